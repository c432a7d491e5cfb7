/*
 * Declares two native calls implemented in the grmlib library: isOk checks a license file for a
 * product path and drive serial number, and CreateRegMsg builds a registration file from customer
 * details. The static block loads the library when the class is initialised, before either call
 * can run.
 */
package com.renrano.jpas.service;

public class CheckChiper 
{
    /*
     * 
     * 功能：
     *       验证授权文件是否合法
     *
     * @param _driveSerialNumber
     *            指定硬盘的大卷标号
     */
	public native int isOk(String _productPath, String _driveSerialNumber);

    /*
     * 
     * 功能：
     *       生成注册文件
     *
     * @param _driveSerialNumber
     *            指定硬盘的大卷标号
     *
     * @param _customerName
     *            产品用户名
     *
     * @return int 0或者负数   失败
     * 
     */    
	public native int CreateRegMsg(String _productPath, String _driveSerialNumber,
            String _customerName, String _contectName, String _customerTel, 
            String _postno, String _customerAdd, String _customerEmail);  

	static{
		
		// Loads grmlib once at class initialisation; without it both native methods fail when
		// first called.
		System.loadLibrary("grmlib");
	}
	 
	public static void main(String[] args){
		CheckChiper check=new CheckChiper();
		int result = check.isOk("NH10T1C172DM", "E:");
		
		System.out.println(result);
		
		//生成注册文件
		result = check.CreateRegMsg("NH10T1C172DM", "E:",
	            "张三三三", "张三三三", "张三三三", 
	            "nnn@nnn.nn", "12345678", "1234567");
		
		if(result<=0)
			System.out.println("注册失败!");
		
	}
}
