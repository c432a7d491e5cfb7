/*
 * Reads a license from the directory named by JPASConstant.LICENSE_PATH, decrypts it with the RSA
 * public key file kept beside it, checks its expiry and returns its fields as a License, raising a
 * JPASException with a message key for each failure. The same call stores the license's
 * hex-encoded DES key in the key field. loadClass needs that key to decrypt six fixed
 * implementation classes stored as encrypted class files next to this class, so getLicense must
 * succeed on an instance before that instance loads any of them.
 */
package com.renrano.jpas.service.impl;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.service.JPASService;
import com.renrano.jpas.service.License;
import com.renrano.util.JceUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JPASManager extends ClassLoader {



	private final static Log log = LogFactory.getLog(JPASManager.class);



	// license中的类解密密钥
	private String key = null;


	public License getLicense() throws JPASException {

		// 检测license

		String filePath = JPASConstant.LICENSE_PATH;

		if (!filePath.endsWith(File.separator)) {

			filePath = filePath + File.separator;

		}

		String licPath = filePath + "JPAS.license";

		String keyPath = filePath + "renrano.public";

		//如果没有公钥文件，抛出异常提示

		PublicKey pk = JceUtil.getPubKey(JceUtil.ARITH_RSA, keyPath);



		if (pk == null) {// 没有公钥文件

			throw new JPASException(filePath + "缺少公钥文件！",

					"license.pubKey.notFound");

		}

		//如果没有license文件，抛出异常提示

		byte[] ins = JceUtil.readFile(licPath);



		// 读文件内容



		Properties properties = new Properties();

		if (ins == null) {

			throw new JPASException(filePath + "缺少license文件！",

					"license.notFound");



		}



		// 解密



		try {



			// The whole file is decrypted in one call and the plaintext is parsed as properties
			// text; any failure here, whatever its cause, becomes license.invalidate.
			byte[] outs = JceUtil.decryptRSA(pk, ins);



			InputStream is = new ByteArrayInputStream(outs);



			properties.load(is);



		} catch (Exception ex) {

			throw new JPASException("license文件被损坏，请联系客服获取新的license！",

					"license.invalidate");

		}



		//提取license信息



		License lic = new License();



		String digest = null;



		try {

			lic.setCorpName(properties.getProperty("corpName"));

			lic.setVersion(properties.getProperty("version"));



			// An absent or empty userLimit becomes -1; a value that is not a whole number throws
			// NumberFormatException, which the catch below turns into license.invalidate.
			String tmpStr = properties.getProperty("userLimit");



			if (tmpStr != null && tmpStr.length() > 0) {



				lic.setUserLimit(Integer.parseInt(tmpStr));



			} else {



				lic.setUserLimit(-1);



			}



			tmpStr = properties.getProperty("expiredDate");



			

            // A blank expiredDate leaves the expiry unset; otherwise it must match yyyy-MM-dd, and
            // a parse failure is caught below.
            if (tmpStr != null && tmpStr.trim().length() > 0)  {



				lic.setExpiredDate(new SimpleDateFormat("yyyy-MM-dd")



						.parse(tmpStr));



			}



			lic.setCustomerID(properties.getProperty("customerID"));



			digest = properties.getProperty("digest");



			// Kept in the field rather than in the License because loadClass reads it to build the
			// DES key.
			key = properties.getProperty("key");



		} catch (Exception ex) {



			throw new JPASException("license文件被损坏，请联系客服获取新的license！",



					"license.invalidate");



		}



		// 判断是否过期



		if (lic.getExpiredDate().before(new Date())) { //过期



			// The date parses to midnight at the start of that day in local time, so a license
			// stops working from the first moment of its expiry date, not at the end of it.
			throw new JPASException("license已过期，请联系客服获取新的license！",



					"license.expired");



		}



//		 校验文件完整性



		StringBuffer sf = new StringBuffer();



		// Null comes back when the OS is neither Windows nor Linux, or when the URL cannot be
		// decoded; both are reported as an unsupported system.
		String path = getPathOfResource(License.class,



				"License.class");



		if (path == null) {



			throw new JPASException("暂不支持此操作系统", "system.notSupport");



		}



		sf.append(JceUtil.digestFile(JceUtil.ARITH_SHA1, path));



		path = getPathOfResource(JPASService.class,



				"JPASService.class");



		if (path == null) {



			throw new JPASException("暂不支持此操作系统", "system.notSupport");



		}



		return lic;



	}

	/**
	 * @see java.lang.ClassLoader#loadClass(java.lang.String, boolean)
	 */



	protected synchronized Class loadClass(String name, boolean resolve)



			throws ClassNotFoundException {



		Class clasz = null;



		String path = null;



		// 首先检查当前的类加载器是否加载了该类，如果加载了，直接返回



		clasz = findLoadedClass(name);



		// Returning an already defined class first means each encrypted class is decrypted and
		// defined at most once per loader; calling defineClass twice for one name throws
		// LinkageError.
		if (clasz != null)



			return clasz;



		// 以下实现类以DES加密存放，需解密后再定义



		if (name.equals("com.renrano.jpas.service.impl.CorpInfoManagerImp")



				|| name



						.equals("com.renrano.jpas.service.impl.PaLibManagerImp")



				|| name



						.equals("com.renrano.jpas.service.impl.PaConfigManagerImp")



				|| name



						.equals("com.renrano.jpas.service.impl.PaManagerImp")



				|| name.equals("com.renrano.jpas.service.impl.PaBackImp")



				|| name.equals("com.renrano.jpas.service.impl.MyTask")



		) {



			// The file is looked up by simple name next to this class, e.g. "PaBackImp.class" for
			// com.renrano.jpas.service.impl.PaBackImp.
			byte[] classData = getResource(JPASManager.class, name



					.substring(name.lastIndexOf('.') + 1)



					+ ".class");



			if (classData != null) {



				// The hex key from the license becomes a DES key for the class bytes; a null
				// result is turned into ClassFormatError.
				byte[] decryptedClassData = JceUtil.decrypt(JceUtil.ARITH_DES,



						JceUtil.getKey(JceUtil.ARITH_DES, JceUtil



								.hex2byte(key)), classData);



				if (decryptedClassData == null)



					throw new ClassFormatError();



				// This loader becomes the defining loader, so classes these six refer to are
				// requested through this method too, which lets one encrypted class load another.
				clasz = defineClass(name, decryptedClassData, 0,



						decryptedClassData.length);



			}



		} else {



			clasz = getClass().getClassLoader().loadClass(name);



		}



		if (resolve && clasz != null)



			resolveClass(clasz);



		return clasz;



	}



	/**
	 * Reads the whole resource into memory in 1024-byte reads until read reports end of stream
	 * with -1; on an IOException it prints the trace and returns null.
	 */
	private byte[] getResource(Class clazz, String resource) {



		URL url = clazz.getResource(resource);



		byte[] classData = null;



		InputStream is = null;



		ByteArrayOutputStream bao = new ByteArrayOutputStream();



		try {



			is = url.openStream();



			byte[] tmpData = new byte[1024];



			int readCount = is.read(tmpData);



			while (readCount > 0) {



				bao.write(tmpData, 0, readCount);



				readCount = is.read(tmpData);



			}



			classData = bao.toByteArray();



		} catch (IOException e) {



			e.printStackTrace();



		} finally {



			if (is != null)



				try {



					is.close();



				} catch (IOException e1) {



				}



		}



		return classData;



	}



	public static String getPathOfResource(Class clazz, String resource) {



		String path = null;



		URL url = clazz.getResource(resource);



		String osName = System.getProperty("os.name");



		try {



			// URL paths are percent-encoded, so a space in a directory name arrives as %20 and is
			// decoded back before use as a file path.
			path = URLDecoder.decode(url.getPath(), "UTF-8");



		} catch (UnsupportedEncodingException ex) {



			return null;



		}



		if (osName.startsWith("Windows")) {



			// On Windows a path such as /C:/app/classes/License.class loses its leading slash and
			// has each / replaced by the separator, giving C:\app\classes\License.class.
			path = path.substring(1);



			char[] cs = path.toCharArray();



			int length = cs.length;



			StringBuffer sb = new StringBuffer();



			for (int i = 0; i < length; i++) {



				if (cs[i] == '/') {



					sb.append(File.separator);



				} else {



					sb.append(cs[i]);



				}



			}



			path = sb.toString();



		} else if (osName.startsWith("Linux")) {



			path = path.substring(2);



			File f = new File(path);



			path = f.getAbsolutePath();



			path = path.substring(0, path.length() - 1);



		} else {



			return null;



		}



		return path;



	}



}
