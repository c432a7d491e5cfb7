/*
 * Wraps the standard Java cryptography APIs in static helpers for hex conversion, message digests,
 * DES/DESede secret keys and encryption, public/private key pairs, signatures and Diffie-Hellman
 * key agreement, taking byte arrays, strings or file paths as input. Keys travel as encoded bytes:
 * the generators return or write getEncoded() output, writeFile and readFile store it raw, and
 * getKey, getPubKey and getPrivKey rebuild key objects from it. Most helpers catch every exception
 * and report failure as null or false, so callers must test the result; the byte-array RSA helpers
 * instead let their checked exceptions propagate. A static initializer registers the Bouncy Castle
 * provider at class load, and the RSA helpers request it by the name "BC".
 */
package com.renrano.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.DHParameterSpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 
 * <p>
 * Description: 提供了保密性、完整性、真实性等功能编程
 * </p>
 * <ul>
 * <p>
 * 主要功能：
 * <li>摘要生成
 * <li>密钥生成
 * <li>加密解密 (DES)
 * <li>加密解密 (RSA)
 * <li>密钥对生成
 * <li>签名验证 (RSA)
 * <li>签名验证 (DSA)
 * </ul>
 * 
 */

public class JceUtil {
	/**
	 * Used only by the static initializer, to record a failure to register the Bouncy Castle
	 * provider.
	 */
	private static final Log log = LogFactory.getLog(JceUtil.class);

	/**
	 * Algorithm names to pass as keyType or digestType. The fields are not final, so an assignment
	 * anywhere changes what every later reference passes, including the cipher lookups in
	 * cryptRSA.
	 */
	public static String ARITH_MD5 = "MD5";
	public static String ARITH_SHA1 = "SHA-1";
	public static String ARITH_DES = "DES";
	public static String ARITH_3DES = "DESede";
	public static String ARITH_RSA = "RSA";
	public static String ARITH_DSA = "DSA";
	public static String ARITH_DH = "DH";

	/**
	 * 将字节数组转换为16进制字符串
	 * 
	 * @param b
	 *            字节数组
	 * @return 16进制字符串
	 */
	public static String byte2hex(byte[] b) {
		// Null or empty input gives null, not an empty string.
		if (b == null || b.length < 1)
			return null;
		String hs = "";
		String stmp = "";
		try {
			for (int n = 0; n < b.length; n++) {
				// Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
				// "ffffffff".
				stmp = (Integer.toHexString(b[n] & 0XFF));
				// Values below 16 produce one digit and get a leading zero, e.g. 0x0A gives "a"
				// and is written as "0a", so every byte takes exactly two characters.
				if (stmp.length() == 1)
					hs = hs + "0" + stmp;
				else
					hs = hs + stmp;
			}
		} catch (Exception e) {
			return null;
		}
		// For {0x0A, (byte) 0xFF} the result is "0AFF", always 2 * b.length characters long.
		return hs.toUpperCase();
	}

	/**
	 * 将16进制的字符串转换成字节数组
	 * 
	 * @param hs
	 *            16进制的字符串
	 * @return 字节数组
	 */
	public static byte[] hex2byte(String hs) {
		// Rejects odd lengths because every byte needs exactly two hex digits; "ABC" gives null.
		if (hs == null || hs.length() < 1 || (hs.length() % 2 != 0))
			return null;
		int length = hs.length();
		byte[] retbytes = new byte[length / 2];
		try {
			for (int i = 0, j = 0; j < length; i++, j = j + 2) {
				// The "#" prefix makes Integer.decode read the pair as hex in either case, e.g.
				// "FF" gives 255 and byteValue() gives -1. Any non-hex pair throws, and the catch
				// below turns the whole result into null.
				retbytes[i] = (Integer.decode("#" + hs.substring(j, j + 2)))
						.byteValue();
			}
		} catch (Exception e) {
			retbytes = (byte[]) null;
		}
		return retbytes;

	}

	/**
	 * 摘要函数
	 * 
	 * @param digestType
	 *            摘要类型，比如:"MD5"，"SHA-1"等
	 * @param digestMsg
	 *            要摘要的字符串
	 * @return 摘要返回的字符串，16进制的字符串
	 */
	public static String digest(String digestType, String digestMsg) {
		byte[] tmpbytes = (byte[]) null;
		if (digestMsg != null) {
			// getBytes() uses the platform default charset, so the same string can give different
			// digests on platforms with different defaults.
			tmpbytes = digestMsg.getBytes();
		}
		// A null string passes a null array on; that overload's catch turns any failure into null.
		return digest(digestType, tmpbytes);
	}

	/**
	 * 摘要函数
	 * 
	 * @param digestType
	 *            摘要类型，比如:"MD5"，"SHA-1"等
	 * @param digestMsg
	 *            要摘要的字节数组
	 * @return 摘要返回的字符串，16进制的字符串
	 */
	public static String digest(String digestType, byte[] digestMsg) {
		// A null type falls back to MD5.
		if (digestType == null)
			digestType = "MD5";
		try {
			// An algorithm name no installed provider knows throws here, and the catch returns
			// null.
			MessageDigest alga = MessageDigest.getInstance(digestType);
			alga.update(digestMsg);
			byte[] digesta = alga.digest();
			return byte2hex(digesta);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 文件摘要
	 * 
	 * @param digestType
	 *            摘要方法
	 * @param digestFile
	 *            摘要的文件
	 * @return 摘要的16进制格式的字符串
	 */
	public static String digestFile(String digestType, String digestFile) {

		if (digestFile == null)
			return null;
		if (digestType == null)
			digestType = "MD5";
		FileInputStream fin = null;
		try {
			MessageDigest alga = MessageDigest.getInstance(digestType);
			// Reads the file in 1 KB chunks so that large files are never held in memory at once.
			byte[] tmpBytes = new byte[1024];
			fin = new FileInputStream(digestFile);
			int readlen = fin.read(tmpBytes);
			while (readlen > -1) {
				// Only the readlen bytes just read are hashed, so stale bytes left from an earlier
				// chunk never enter the digest; an empty file gives the digest of empty input.
				alga.update(tmpBytes, 0, readlen);
				readlen = fin.read(tmpBytes);
			}
			byte[] digesta = alga.digest();

			fin.close();
			return byte2hex(digesta);
		} catch (Exception e) {
			// On failure the stream is closed if it was opened, and any close error is ignored.
			try {
				if (fin != null)
					fin.close();
			} catch (Exception e1) {
			}
			return null;
		}
	}

	/**
	 * 根据加密类型肖成密钥，并保存到某一文件中
	 * 
	 * @param keyType
	 *            需要生成的密钥类型，比如："DES"等
	 * @param keyFile
	 *            密钥保存的文件
	 * @return 生成密钥并正确保存为true
	 */
	public static boolean genKey2File(String keyType, String keyFile) {
		return genKey2File(keyType, keyFile, null);
	}

	/**
	 * 根据加密类型生成密钥
	 * 
	 * @param keyType
	 *            需要生成的密钥类型，比如："DES"等
	 * @return 密钥
	 */
	public static byte[] genKey(String keyType) {
		byte[] bSeed = (byte[]) null;
		return genKey(keyType, bSeed);
	}

	/**
	 * Generates a random secret key for keyType and returns its encoded bytes, or null on any
	 * failure.
	 */
	public static byte[] genKey(String keyType, byte[] bSeed) {
		// A null type falls back to DES.
		if (keyType == null)
			keyType = "DES";

		try {
			SecureRandom sr = new SecureRandom();
			// A non-null seed is passed to the random source through setSeed; null leaves the
			// SecureRandom to seed itself.
			if (bSeed != null) {
				sr.setSeed(bSeed);
			}

			KeyGenerator keygen = KeyGenerator.getInstance(keyType);
			keygen.init(sr);
			SecretKey key = keygen.generateKey();
			// These raw bytes (8 for DES, 24 for DESede) are what getKey expects back, and
			// byte2hex can turn them into text for storage.
			return key.getEncoded();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 根据加密类型生成密钥，并保存到某一文件中
	 * 
	 * @param keyType
	 *            需要生成的密钥类型，比如："DES"等
	 * @param keyFile
	 *            密钥保存的文件
	 * @return 生成密钥并正确保存为true
	 */
	public static boolean genKey2File(String keyType, String keyFile,
			byte[] bSeed) {
		// Checks the target file before any key is generated.
		if (keyFile == null)
			return false;
		byte[] keyEncode = (byte[]) null;
		keyEncode = genKey(keyType, bSeed);
		if (keyEncode == null)
			return false;
		// writeFile replaces any existing file at that path.
		return writeFile(keyFile, keyEncode);

	}

	/**
	 * 根据密钥文件获取SECRETKEY对象
	 * 
	 * @param keyType
	 *            密钥的加密类型，比如:DES
	 * @param keyFile
	 *            保存密钥的文件
	 * @return 密钥对象
	 */
	public static SecretKey getKeyByFile(String keyType, String keyFile) {
		if (keyType == null || keyFile == null)
			return null;
		try {
			// The whole file is used as key material, so it must hold only the raw bytes that
			// genKey2File wrote.
			byte[] rawkey = readFile(keyFile);
			if (rawkey == null)
				return null;
			return getKey(keyType, rawkey);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 根据密钥字符串生成密钥对象
	 * 
	 * @param keyType
	 *            密钥的加密类型，比如:"DES"，"DESede"
	 * @param rawkey
	 *            密钥的原始数据(字节数组)，可以通过byte2hex,hex2byte相互转换
	 * @return 密钥对象
	 */
	public static SecretKey getKey(String keyType, byte[] rawkey) {
		if (keyType == null || rawkey == null || rawkey.length < 1)
			return null;
		try {
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(keyType);
			SecretKey key = null;
			// Only "DES" and "DESede" are handled; for any other name the key stays null and null
			// is returned, even if the factory exists.
			if (keyType.equals("DES")) {
				// DESKeySpec uses the first 8 bytes and throws if fewer are given; DESedeKeySpec
				// needs 24. The catch turns a short key into null.
				DESKeySpec dks = new DESKeySpec(rawkey);
				key = keyFactory.generateSecret(dks);
			} else if (keyType.equals("DESede")) {
				DESedeKeySpec dks = new DESedeKeySpec(rawkey);
				key = keyFactory.generateSecret(dks);
			}

			return key;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 加密/解密
	 * 
	 * @param keyType
	 *            加密/解密的算法，比如"DES"
	 * @param key
	 *            加密/解密使用的密钥
	 * @param inBytes
	 *            待加密/解密的原始数据
	 * @param mode
	 *            加密/解密模式
	 * @return 加密/解密后的新数据
	 */
	public static byte[] crypt(String keyType, SecretKey key, byte[] inBytes,
			int mode) {
		// Mode must be a Cipher mode constant from 1 to 4 (ENCRYPT, DECRYPT, WRAP, UNWRAP); empty
		// input is rejected as well.
		if (keyType == null || key == null || inBytes == null
				|| inBytes.length < 1 || mode < 1 || mode > 4)
			return null;
		try {
			// The bare algorithm name is passed, so the cipher mode and padding are the provider's
			// defaults for that algorithm.
			Cipher cipher = Cipher.getInstance(keyType); // 创建实例

			cipher.init(mode, key); // 初始化实例

			int dataLen = inBytes.length;
			int blockSize = cipher.getBlockSize();
			int size = 0;
			// Sized to the input length, which is the likely output size for a block cipher.
			ByteArrayOutputStream bos = new ByteArrayOutputStream(dataLen);
			// Steps through the input one cipher block at a time and feeds each full block to
			// update, which may return bytes held back from earlier blocks.
			for (int i = 0; i < dataLen; i = i + blockSize) {
				if (dataLen - i < blockSize) {
					size = dataLen - i;
					bos.write(cipher.doFinal());
					bos.write(inBytes, i, size);
				} else {
					size = blockSize;
					bos.write(cipher.update(inBytes, i, size));

				}
			}
			// size equals blockSize when the last chunk was a full block, e.g. 16 bytes with block
			// size 8 gives two updates, and doFinal then emits the bytes the cipher still holds.
			if (size == blockSize)
				bos.write(cipher.doFinal());
			// Any exception, including a bad key or bad padding on decryption, makes the method
			// return null.
			return bos.toByteArray();
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * 加密/解密文件
	 * 
	 * @param keyType
	 *            加密/解密算法，比如"DES"
	 * @param key
	 *            加密/解密使用的密钥
	 * @param inFile
	 *            待加密/解密原始数据的文件
	 * @param outFile
	 *            加密/解密后数据输出的文件
	 * @param mode
	 *            加密/解密模式
	 * @return 加密/解密成功为true
	 */
	public static boolean cryptFile(String keyType, SecretKey key,
			String inFile, String outFile, int mode) {
		// Takes the same mode range as crypt; encryptFile and decryptFile pass 1 and 2.
		if (keyType == null || key == null || inFile == null || outFile == null
				|| mode < 1 || mode > 4)
			return false;
		FileInputStream fin = null;
		FileOutputStream fout = null;
		try {
			Cipher cipher = Cipher.getInstance(keyType);
			fin = new FileInputStream(inFile);
			fout = new FileOutputStream(outFile);
			cipher.init(mode, key);
			int blockSize = cipher.getBlockSize();
			// The buffer holds exactly one cipher block, so each read sees at most blockSize
			// bytes.
			byte[] tmpBytes = new byte[blockSize];
			int readlen = fin.read(tmpBytes);
			int size = 0;
			// read returns -1 at end of file, which ends the loop.
			while (readlen > -1) {
				if (readlen < blockSize) // 读取到了文件末尾
				{
					size = readlen; // 当前缓冲区的长度
					fout.write(cipher.doFinal());
					fout.write(tmpBytes, 0, size);
				} else {
					size = blockSize;
					fout.write(cipher.update(tmpBytes, 0, size));
				}
				readlen = fin.read(tmpBytes);
			}
			// Same rule as in crypt: when the last read filled the buffer, doFinal writes what the
			// cipher still holds.
			if (size == blockSize)
				fout.write(cipher.doFinal());

			fin.close();
			fout.close();
			return true;
		} catch (Exception e) {
			// Each stream is closed in its own try, so a failed close on the input still lets the
			// output be closed.
			try {
				if (fin != null)
					fin.close();
			} catch (Exception e1) {
			}
			try {
				if (fout != null)
					fout.close();
			} catch (Exception e1) {
			}
			return false;
		}
	}

	/**
	 * 加密函数
	 * 
	 * @param keyType
	 *            加密算法
	 * @param key
	 *            加密使用的密钥
	 * @param plainBytes
	 *            原始数据(字节数组)
	 * @return 加密后的数据(字节数组)
	 */
	public static byte[] encrypt(String keyType, SecretKey key, byte[] plainBytes) {
		// The literal 1 is Cipher.ENCRYPT_MODE and 2 is Cipher.DECRYPT_MODE; both wrappers return
		// null on failure, as crypt does.
		return crypt(keyType, key, plainBytes, 1); // Cipher.ENCRYPT_MODE
	}

	public static byte[] decrypt(String keyType, SecretKey key, byte[] enBytes) {
		return crypt(keyType, key, enBytes, 2); // Cipher.DECRYPT_MODE
	}

	public static boolean encryptFile(String keyType, SecretKey key,
			String plainFile, String enFile) {
		return cryptFile(keyType, key, plainFile, enFile, 1);
	}

	public static boolean decryptFile(String keyType, SecretKey key,
			String enFile, String plainFile) {
		return cryptFile(keyType, key, enFile, plainFile, 2);
	}

	/**
	 * Builds a key pair of the named algorithm at a fixed size of 1024 bits, or returns null on
	 * any failure, including a null or unknown name.
	 */
	public static KeyPair genKPS(String keyType, byte[] bSeed) {
		try {
			KeyPairGenerator keygen = KeyPairGenerator.getInstance(keyType);
			// With a seed, a SecureRandom fed that seed is supplied; without one, the generator
			// picks its own random source.
			if (bSeed != null) {
				SecureRandom secrand = new SecureRandom();
				secrand.setSeed(bSeed);
				keygen.initialize(1024, secrand);
			} else
				keygen.initialize(1024);
			KeyPair keys = keygen.generateKeyPair();
			return keys;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same as the four-argument form, with no seed.
	 */
	public static boolean genKPS(String keyType, String pubKeyFile,
			String privKeyFile) {
		byte[] bSeed = (byte[]) null;
		return genKPS(keyType, pubKeyFile, privKeyFile, bSeed);
	}

	/**
	 * 根据加密方法产生一个密钥对，并保存在文件中
	 * 
	 * @param keyType
	 *            加密方法，比如："RSA"
	 * @param pubKeyFile
	 *            公钥保存的文件
	 * @param privKeyFile
	 *            私钥保存的文件
	 * @return 生成密钥对保存正确为true
	 */
	public static boolean genKPS(String keyType, String pubKeyFile,
			String privKeyFile, byte[] bSeed) {
		// The public key is written first; if that write fails, the private key file is not
		// written.
		KeyPair keys = genKPS(keyType, bSeed);
		if (keys == null)
			return false;
		try {
			// getEncoded() gives the X.509 form for public keys and PKCS#8 for private keys, the
			// formats getPubKey and getPrivKey expect back.
			if (!writeFile(pubKeyFile, keys.getPublic().getEncoded()))
				return false;
			return writeFile(privKeyFile, keys.getPrivate().getEncoded());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 根据加密类型和公钥文件获取公钥密钥对象
	 * 
	 * @param keyType
	 *            密钥类型，比如："RSA"
	 * @param pubKeyFile
	 *            公钥文件
	 * @return PUBLICKEY对象
	 */
	public static PublicKey getPubKey(String keyType, String pubKeyFile) {

		if (keyType == null || pubKeyFile == null)
			return null;
		// If readFile returns null, the byte-array overload fails inside its try and also returns
		// null.
		byte[] rawkey = readFile(pubKeyFile);
		return getPubKey(keyType, rawkey);
	}

	/**
	 * 根据加密类型和公钥字节数组获取PUBLICKEY对象
	 * 
	 * @param keyType
	 *            密钥加密类型，比如："RSA"
	 * @param rawkey
	 *            公钥密钥字节数组
	 * @return PUBLICKEY对象
	 */
	public static PublicKey getPubKey(String keyType, byte[] rawkey) {
		PublicKey pubkey = null;
		try {
			// Expects DER-encoded X.509 SubjectPublicKeyInfo bytes, as written by genKPS or
			// genKPSByPubKey.
			X509EncodedKeySpec pkspec = new X509EncodedKeySpec(rawkey);
			KeyFactory keyFactory = KeyFactory.getInstance(keyType);
			pubkey = keyFactory.generatePublic(pkspec);
		} catch (Exception e) {
			pubkey = null;
		}
		return pubkey;
	}

	/**
	 * 根据加密类型和私钥文件获取私钥密钥对象
	 * 
	 * @param keyType
	 *            密钥加密类型，比如："RSA"
	 * @param privKeyFile
	 *            私钥加钥文件
	 * @return PRIVATEKEY对象
	 */
	public static PrivateKey getPrivKey(String keyType, String privKeyFile) {
		if (keyType == null || privKeyFile == null)
			return null;
		byte[] rawkey = readFile(privKeyFile);
		return getPrivKey(keyType, rawkey);
	}

	/**
	 * 根据加密类型和私钥字节数组获取私钥对象
	 * 
	 * @param keyType
	 *            密钥加密类型
	 * @param rawkey
	 *            私钥字节数组
	 * @return PRIVATEKEY对象
	 */
	public static PrivateKey getPrivKey(String keyType, byte[] rawkey) {
		if (keyType == null || rawkey == null)
			return null;
		PrivateKey privkey = null;
		try {
			// Expects DER-encoded PKCS#8 bytes, as written by genKPS or genKPSByPubKey.
			PKCS8EncodedKeySpec skspec = new PKCS8EncodedKeySpec(rawkey);
			KeyFactory keyFactory = KeyFactory.getInstance(keyType);
			privkey = keyFactory.generatePrivate(skspec);
		} catch (Exception e) {
			privkey = null;
		}
		return privkey;
	}

	/**
	 * 对给定字节数组签名
	 * 
	 * @param keyType
	 *            签名算法，比如："RSA"
	 * @param privKey
	 *            签名私钥
	 * @param orgBytes
	 *            原始字节数组
	 * @return 签名后字节数组
	 */
	public static byte[] sig(String keyType, PrivateKey privKey, byte[] orgBytes) {
		if (keyType == null || privKey == null || orgBytes == null)
			return null;
		byte[] signed = (byte[]) null;
		try {
			// keyType is handed to Signature.getInstance as the signature algorithm name; a name
			// the registered providers do not know ends in the catch, and null is returned.
			Signature sig = Signature.getInstance(keyType);
			sig.initSign(privKey);
			sig.update(orgBytes);
			// Returns only the signature bytes, not the signed data.
			signed = sig.sign();
		} catch (Exception e) {
			signed = (byte[]) null;
		}
		return signed;
	}

	/**
	 * 对文件签名
	 * 
	 * @param keyType
	 *            签名算法，比如："RSA"
	 * @param privKey
	 *            签名私钥
	 * @param orgFile
	 *            原始文件
	 * @param sigFile
	 *            签名后文件
	 * @return 签名成功标志
	 */
	public static boolean sigFile(String keyType, PrivateKey privKey,
			String orgFile, String sigFile) {
		if (keyType == null || privKey == null || orgFile == null
				|| sigFile == null)
			return false;
		FileInputStream fin = null;
		FileOutputStream fout = null;
		byte[] tmpByteArray = new byte[1024];
		int readNum = -1;
		boolean retval = false;

		try {
			Signature sig = Signature.getInstance(keyType);
			sig.initSign(privKey);
			fin = new FileInputStream(orgFile);
			fout = new FileOutputStream(sigFile);

			// Streams the file through the signature in 1 KB chunks, hashing only the bytes each
			// read returned.
			readNum = fin.read(tmpByteArray);
			while (readNum >= 0) {
				sig.update(tmpByteArray, 0, readNum);
				readNum = fin.read(tmpByteArray);
			}
			byte[] signed = sig.sign();
			// Only the signature goes to sigFile; verifySigFile reads it back and compares it
			// against the original file.
			fout.write(signed);
			fin.close();
			fout.flush();
			fout.close();
			retval = true;
		} catch (Exception e) {
			retval = false;
			try {
				if (fin != null)
					fin.close();
				if (fout != null)
					fout.close();
			} catch (Exception e1) {
			}
		}
		return retval;
	}

	/**
	 * 验证给定的字节数组的签名
	 * 
	 * @param keyType
	 *            算法，比如"RSA"
	 * @param pubKey
	 *            公钥密钥
	 * @param orgBytes
	 *            原始字节数组
	 * @param signed
	 *            要验证的字节数组
	 * @return 验证成功标志
	 */
	public static boolean verifySig(String keyType, PublicKey pubKey,
			byte[] orgBytes, byte[] signed) {
		if (keyType == null || pubKey == null || orgBytes == null
				|| signed == null)
			return false;
		boolean retval = false;
		try {
			Signature sig = Signature.getInstance(keyType);
			sig.initVerify(pubKey);
			sig.update(orgBytes);
			// A signature that does not match returns false, and a malformed one throws, which the
			// catch also maps to false.
			retval = sig.verify(signed);
		} catch (Exception e) {
			retval = false;
		}
		return retval;
	}

	/**
	 * 验证给定文件的签名
	 * 
	 * @param keyType
	 *            算法，比如"RSA"
	 * @param pubKey
	 *            公钥密钥
	 * @param orgFile
	 *            原始文件
	 * @param sigFile
	 *            需要验证的文件
	 * @return 验证成功标志
	 */
	public static boolean verifySigFile(String keyType, PublicKey pubKey,
			String orgFile, String sigFile) {
		if (keyType == null || pubKey == null || orgFile == null
				|| sigFile == null)
			return false;
		FileInputStream fin = null;
		FileInputStream finsig = null;
		byte[] tmpByteArray = new byte[1024];
		byte[] tmpSigned = new byte[1024]; // 这个地方可能过小
		int readNum = -1;
		byte[] signed = null;
		boolean retval = false;
		try {
			Signature sig = Signature.getInstance(keyType);
			// Must run before update; Signature throws if it is updated before initVerify.
			sig.initVerify(pubKey);
			fin = new FileInputStream(orgFile);
			finsig = new FileInputStream(sigFile);
			readNum = fin.read(tmpByteArray);
			while (readNum >= 0) {
				sig.update(tmpByteArray, 0, readNum);
				readNum = fin.read(tmpByteArray);
			}
			// The whole signature is taken from a single read into the buffer above.
			readNum = finsig.read(tmpSigned);
			// An empty signature file makes read return -1, so the array size is negative and
			// throws, and the method then returns false.
			signed = new byte[readNum];
			System.arraycopy(tmpSigned, 0, signed, 0, readNum);

			retval = sig.verify(signed);

			fin.close();
			finsig.close();
		} catch (Exception e) {
			try {
				if (fin != null)
					fin.close();
				if (finsig != null)
					finsig.close();
			} catch (Exception e1) {
			}
		}
		// retval is set only after verify completes, so any exception leaves it false.
		return retval;
	}

	/**
	 * 根据给定公钥产生一个密钥对，并保存在文件中
	 * 
	 * @param keyType
	 *            密钥对算法
	 * @param paramKey
	 *            产生密钥的参考源
	 * @param pubkeyfile
	 *            公钥保存的文件
	 * @param privkeyfile
	 *            私钥保存的文件
	 * @return 成功标志
	 */
	public static boolean genKPSByPubKey(String keyType, PublicKey paramKey,
			String pubkeyfile, String privkeyfile) {
		if (keyType == null || paramKey == null || pubkeyfile == null
				|| privkeyfile == null)
			return false;
		boolean retval = false;
		KeyPair keys = genKPSByPubKey(keyType, paramKey);
		if (keys == null)
			return false;
		try {
			// && skips the private key write if the public one fails.
			retval = writeFile(pubkeyfile, keys.getPublic().getEncoded())
					&& writeFile(privkeyfile, keys.getPrivate().getEncoded());
		} catch (Exception e) {
			retval = false;
		}
		return retval;
	}

	/**
	 * 根据已有密钥产生一个密钥对
	 * 
	 * @param keyType
	 *            密钥对算法
	 * @param paramKey
	 *            产生密钥的参考源
	 * @return 密钥对
	 */
	public static KeyPair genKPSByPubKey(String keyType, PublicKey paramKey) {
		if (keyType == null || paramKey == null)
			return null;
		KeyPair keys = null;
		try {
			// The cast accepts only a Diffie-Hellman public key; any other key throws
			// ClassCastException and gives null. keyType is checked for null but not otherwise
			// used, since the generator is always "DH".
			DHParameterSpec dhParamSpec = ((DHPublicKey) paramKey).getParams();
			KeyPairGenerator kpairGen = KeyPairGenerator.getInstance("DH");
			// Reusing the other party's prime and generator is what lets both sides later reach
			// the same shared secret in genDesKey.
			kpairGen.initialize(dhParamSpec);
			keys = kpairGen.generateKeyPair();
		} catch (Exception e) {
			keys = null;
		}
		return keys;
	}

	/**
	 * 产生DES加密的密钥
	 * 
	 * @param bPubKey
	 *            对方公钥
	 * @param aPrivKey
	 *            自己私钥
	 * @return DES密钥
	 */
	public static SecretKey genDesKey(PublicKey bPubKey, PrivateKey aPrivKey) {
		return genDesKey(bPubKey, aPrivKey, "DES");
	}

	/**
	 * 
	 * @param keyType
	 *            加密算法，比如 ："DES"
	 * @param bPubKey
	 *            另一方的公钥
	 * @param aPrivKey
	 *            自身私钥
	 * @return 密钥
	 */
	public static SecretKey genDesKey(PublicKey bPubKey, PrivateKey aPrivKey,
			String keyType) {
		if (bPubKey == null || aPrivKey == null)
			return null;
		if (keyType == null)
			keyType = "DES";
		SecretKey secretKey = null;
		try {
			// The agreement is always Diffie-Hellman; keyType only names the secret key derived
			// from the shared value.
			KeyAgreement keyAgreement = KeyAgreement.getInstance("DH");
			keyAgreement.init(aPrivKey);
			// true marks this as the last phase, which suits a two-party exchange with one peer
			// key.
			keyAgreement.doPhase(bPubKey, true);
			// Mismatched DH parameters, a key from another algorithm, or a key type the provider
			// cannot derive all end in the catch and yield null.
			secretKey = keyAgreement.generateSecret(keyType);
		} catch (Exception e) {
			secretKey = null;
		}
		return secretKey;
	}

	/**
	 * Reads a whole file into a new array, or returns null if it cannot read every byte.
	 */
	public static byte[] readFile(String filename) {
		if (filename == null)
			return null;
		FileInputStream fin = null;
		byte[] data = (byte[]) null;
		try {
			File file = new File(filename);
			// length() is 0 for a missing file; opening it then throws, so a missing file gives
			// null, while an existing empty file gives an empty array.
			long len = file.length();
			data = new byte[(int) len];
			fin = new FileInputStream(file);
			int r = fin.read(data);

			// Only one read is made; if it returns fewer bytes than the file length, the result is
			// discarded and null is returned.
			if (r != len)
				data = (byte[]) null;
			fin.close();
		} catch (Exception e) {
			data = (byte[]) null;
			try {
				if (fin != null)
					fin.close();
			} catch (Exception e1) {
			}
		}
		return data;
	}

	public static boolean writeFile(String filename, byte[] data) {
		// Empty data is rejected, so this method never creates a zero-length file.
		if (data == null || data.length < 1 || filename == null)
			return false;
		java.io.FileOutputStream out = null;
		try {
			// Opening without append truncates any existing file at that path.
			out = new java.io.FileOutputStream(
					filename);
			out.write(data);
			out.close();
			return true;
		} catch (Exception e) {
			try {
				if (out != null)
					out.close();
			} catch (Exception e1) {
			}
			return false;
		}
	}

	/**
	 * Encrypt or Decrypt the given param using RSA method.<br>
	 * Encrypt : when use <tt>com.renrano.util.JceUtil.ARITH_RSA</tt> as key
	 * type, the key will be a private key and <tt>Cipher.ENCRYPT_MODE</tt> as
	 * mode .<br>
	 * Decrypt : when use <tt>com.renrano.util.JceUtil.ARITH_RSA</tt> as key
	 * type, the key will be a public key and <tt>Cipher.DECRYPT_MODE</tt> as
	 * mode .<br>
	 * 
	 * @param key
	 *            - the key be used ,<tt>PublicKey</tt> or
	 *            <tt>PrivateKey<tt>.
	 * @param in
	 *            - the data to be encrypt or decrypt use RSA method.
	 * @param mode
	 *            - <tt>Cipher.ENCRYPT_MODE</tt> or
	 *            <tt>Cipher.DECRYPT_MODE<tt>
	 */
	public static byte[] cryptRSA(Key key, byte[] in, int mode)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			NoSuchProviderException, InvalidKeyException, BadPaddingException,
			IllegalBlockSizeException, IllegalStateException, IOException {
		// Requests the Bouncy Castle provider by name; if the static initializer did not register
		// it, NoSuchProviderException reaches the caller, since this method catches nothing.
		Cipher cipher = Cipher.getInstance(ARITH_RSA, "BC");

		cipher.init(mode, key);
		int blockSize = cipher.getBlockSize();
		int size = 0;
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		// Each full block is passed to its own doFinal call, so every RSA operation handles
		// exactly blockSize input bytes and the results are joined in order.
		for (int i = 0; i < in.length; i = i + blockSize) {
			if (in.length - blockSize >= i) {
				// 将满块的块挨个取出加密
				size = blockSize;
				byteOut.write(cipher.doFinal(in, i, size));
			} else {
				size = in.length - i;
				byteOut.write(in, i, size);
			}
		}
		byteOut.flush();
		byteOut.close();

		byte[] out = byteOut.toByteArray();

		return out;
	}

	/**
	 * Per the javadoc above, encryption uses the private key and decryption the public one.
	 */
	public static byte[] encryptRSA(PrivateKey privKey, byte[] in)
			throws IOException, IllegalStateException,
			IllegalBlockSizeException, BadPaddingException,
			InvalidKeyException, NoSuchProviderException,
			NoSuchPaddingException, NoSuchAlgorithmException {
		return cryptRSA(privKey, in, Cipher.ENCRYPT_MODE);
	}

	public static byte[] decryptRSA(PublicKey pubKey, byte[] in)
			throws IOException, IllegalStateException,
			IllegalBlockSizeException, BadPaddingException,
			InvalidKeyException, NoSuchProviderException,
			NoSuchPaddingException, NoSuchAlgorithmException {
		return cryptRSA(pubKey, in, Cipher.DECRYPT_MODE);
	}

	/**
	 * Encrypt or Decrypt the given file using RSA method.<br>
	 * Encrypt : when use <tt>com.renrano.util.JceUtil.ARITH_RSA</tt> as key
	 * type, the key will be a private key and <tt>Cipher.ENCRYPT_MODE</tt> as
	 * mode .<br>
	 * Decrypt : when use <tt>com.renrano.util.JceUtil.ARITH_RSA</tt> as key
	 * type, the key will be a public key and <tt>Cipher.DECRYPT_MODE</tt> as
	 * mode .<br>
	 * 
	 * @param key
	 *            - the key be used ,<tt>PublicKey</tt> or
	 *            <tt>PrivateKey<tt>.
	 * @param srcFile
	 *            - the source file to be encrypt or decrypt .
	 * @param destFile
	 *            - the destination file to be write encrypted or decrypted
	 *            data.
	 * @param mode
	 *            - <tt>Cipher.ENCRYPT_MODE</tt> or
	 *            <tt>Cipher.DECRYPT_MODE<tt>
	 */
	public static boolean cryptRSA(Key key, String srcFile, String destFile,
			int mode) throws IOException, IllegalStateException,
			IllegalBlockSizeException, BadPaddingException,
			InvalidKeyException, NoSuchProviderException,
			NoSuchPaddingException, NoSuchAlgorithmException {
		FileInputStream fin = null;
		FileOutputStream fout = null;
		try {
			// Exceptions here are caught below despite the throws clause: the method prints the
			// stack trace and returns false.
			Cipher cipher = Cipher.getInstance(ARITH_RSA, "BC");

			fin = new FileInputStream(srcFile);
			fout = new FileOutputStream(destFile);

			cipher.init(mode, key);
			int blockSize = cipher.getBlockSize();
			// Reads one cipher block at a time, matching the block handling of the byte-array
			// overload.
			byte[] tmpBytes = new byte[blockSize];
			int readlen = fin.read(tmpBytes);
			while (readlen > -1) {
				if (readlen < blockSize) { // 读取到了文件末尾
					fout.write(tmpBytes, 0, readlen);
				} else {
					// Each full block read is a separate RSA operation whose output is written
					// straight to the destination.
					fout.write(cipher.doFinal(tmpBytes, 0, readlen));
				}
				readlen = fin.read(tmpBytes);
			}
			fin.close();
			fout.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (fin != null)
					fin.close();
			} catch (Exception e1) {
			}
			try {
				if (fout != null)
					fout.close();
			} catch (Exception e1) {
			}
			return false;
		}
	}

	public static boolean encryptRSA(PrivateKey privKey, String srcFile,
			String destFile) throws NoSuchAlgorithmException,
			NoSuchPaddingException, NoSuchProviderException,
			InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
			IllegalStateException, IOException {
		return cryptRSA(privKey, srcFile, destFile, Cipher.ENCRYPT_MODE);
	}

	public static boolean decryptRSA(PublicKey pubKey, String srcFile,
			String destFile) throws NoSuchAlgorithmException,
			NoSuchPaddingException, NoSuchProviderException,
			InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
			IllegalStateException, IOException {
		return cryptRSA(pubKey, srcFile, destFile, Cipher.DECRYPT_MODE);
	}

	/**
	 * Demo run: generate a DES key, round-trip it through hex, encrypt a file with it, then
	 * decrypt the encrypted bytes in memory and write the plaintext to a third file.
	 */
	public static void main(String[] argvs) throws ClassNotFoundException,
			FileNotFoundException, IOException, ParseException {
		// Turning the key into hex and back shows it can be kept as text and rebuilt with hex2byte
		// and getKey.
		String key = byte2hex(genKey(ARITH_DES));

		boolean flag = encryptFile(ARITH_DES, getKey(ARITH_DES, hex2byte(key)),
				"d:\\CorpInfoManagerImp.class", "d:\\CorpInfoManagerImp.enc");
		System.out.println("encrypt:" + flag);

		byte[] ed = JceUtil.readFile("d:\\CorpInfoManagerImp.enc");
		byte[] pd = JceUtil.decrypt(ARITH_DES, getKey(ARITH_DES, hex2byte(key)), ed);
		JceUtil.writeFile("d:\\CorpInfoManagerImp.plain", pd);
	}

	public static String getPathOfClass(Class clazz)
			throws UnsupportedEncodingException {
		String path = null;
		// Resolves the directory of the class's package as a URL.
		URL url = clazz.getResource(".");
		String osName = System.getProperty("os.name");

		// Decodes URL escapes such as %20 to spaces so the path can be used on the file system.
		path = URLDecoder.decode(url.getPath(), "UTF-8");
		if (osName.startsWith("Windows")) {
			// On Windows the URL path looks like "/C:/app/com/x/"; dropping the first character
			// and replacing each '/' gives "C:\app\com\x\".
			path = path.substring(1);
			char[] cs = path.toCharArray();
			int length = cs.length;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < length; i++) {
				if (cs[i] == '/')
					sb.append(File.separator);
				else
					sb.append(cs[i]);
			}

			path = sb.toString();
			return path;
		} else if (osName.startsWith("Linux")) {
			// On Linux the decoded path is made absolute; on any other system it is returned as
			// decoded.
			File f = new File(path);
			path = f.getAbsolutePath();
		}
		return path;
	}
	static {

		// Runs once at class load, before any helper can be called; catching Throwable keeps the
		// class usable even if the provider classes are missing, and only the "BC" lookups then
		// fail.
		try {
			BouncyCastleProvider provider = new BouncyCastleProvider();

			if (Security.getProperty(provider.getName()) == null) {
				Security.addProvider(provider);
			}
		} catch (Throwable tr) {
			log.error("init BC .", tr);
		}
	}
}
