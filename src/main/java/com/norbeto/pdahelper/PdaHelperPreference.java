/*
 * Keeps the helper's settings (server IP and port, net code, client name and received model type)
 * in one private SharedPreferences file, behind a single process-wide instance. Each getter
 * supplies a default when its key is missing. Each setter commits synchronously, so a value
 * written by one call is visible to the next read.
 */
package com.norbeto.pdahelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <b>概述</b>：<br>
 * <li>用于管理巴枪助手所有的配置数据</li><br>
 */
public class PdaHelperPreference {
	/** 巴枪助手配置文件名 **/
	private final String HELPER_PREFERENCE_NAME = "helper_file_name";
	/** 巴枪助手服务器端口，对应Key **/
	private final String PDA_HELPER_PORT = "pda_helper_port";
	/** 巴枪助手服务器IP，对应Key **/
	private final String PDA_HELPER_IP = "pda_helper_ip";
	/** 网络编号，默认为000000，对应Key **/
	private final String PAD_NET_CODE = "pda_net_code";
	/** 客户名称 **/
	private final String CLIENT_NAME = "client_name";
	/** 默认端口号 **/
	private final int DEFAULT_PAD_HELPER_PORT = 8091;
	/** 默认IP **/
	public static final String DEFULT_PDA_HELPER_IP = "203.0.113.10";

	private static final String PDA_HELPER_SYNCHRONIZED = "pda_helper_synchronized";

	private Context context;
	private SharedPreferences preferences;
	/**
	 * Created once, so the Context passed to the first getInstance call is the one kept for all
	 * later callers.
	 */
	private static PdaHelperPreference pdaHelperPreference;

	private PdaHelperPreference(Context context) {
		this.context = context;
		try{
			preferences = context.getSharedPreferences(HELPER_PREFERENCE_NAME, Context.MODE_PRIVATE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	public static PdaHelperPreference getInstance(Context context) {
		// Locks on a String constant so that concurrent first calls create only one instance.
		synchronized (PDA_HELPER_SYNCHRONIZED) {
			if (null == pdaHelperPreference) {
				pdaHelperPreference = new PdaHelperPreference(context);
			}
		}
		return pdaHelperPreference;
	}

	/**
	 * 设置端口号
	 * @param pdaHelperPort
	 */
	public void setPDAHelperPort(int pdaHelperPort) {
		preferences.edit().putInt(PDA_HELPER_PORT, pdaHelperPort).commit();
	}

	/**
	 * 得到巴枪助手服务器端口号
	 * @return
	 */
	public int getPDAHelperPort() {
		// Returns port 8091 until a port has been stored.
		return preferences.getInt(PDA_HELPER_PORT, DEFAULT_PAD_HELPER_PORT);
	}

	/**
	 * 设置巴枪助手服务器IP
	 * @param pdaHelperIp
	 */
	public void setPDAHelperIp(String pdaHelperIp) {
		preferences.edit().putString(PDA_HELPER_IP, pdaHelperIp).commit();
	}

	/**
	 * 获取巴枪助手服务器IP
	 */
	public String getPDAHelperIp() {
		return preferences.getString(PDA_HELPER_IP, DEFULT_PDA_HELPER_IP);
	}

	/**
	 * 设置网络编号
	 * @param netcode
	 */
	public void setPDANetCode(String netcode) {
		preferences.edit().putString(PAD_NET_CODE, netcode).commit();
	}

	/**
	 * 获取网络编号
	 */
	public String getPDANetCode() {
		// The default "000000" is the same net code used when no external source is registered.
		return preferences.getString(PAD_NET_CODE, "000000");
	}
	
	/**
	 * 设置客户名称
	 * @param clientName
	 */
	public void setClientName(String clientName) {
		preferences.edit().putString(CLIENT_NAME, clientName).commit();
	}

	/**
	 * 获取客户名称
	 */
	public String getClientName() {
		// With the empty default, BasePdaHelper builds versions that start with the separator,
		// e.g. "-420-1.2".
		return preferences.getString(CLIENT_NAME, "");
	}
	
	/**
	 * 保存接收到的设备型号  
	 */
	public void setModelType(String type) {
		preferences.edit().putString("ModelType",type).commit();
	}
	
	/**
	 * 获得接收到的设备型号 
	 */
	public String getModelType() {
		 // An empty result makes BasePdaHelper fall back to the device model.
		 return preferences.getString("ModelType","");
	}
	
}
