/*
 * Fills a TransData with the helper's server settings, net code, app version string and
 * sent/unsent counts, then returns that same object. getTransData runs the setters in a fixed
 * order. The IP, port and net code setters first save any value already on the TransData into
 * PdaHelperPreference, so values that arrive with a request become the stored settings that later
 * calls read back. The version string is built from the stored client name, then either a stored
 * model type or the device model, then the installed package version.
 */
package com.norbeto.pdahelper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.norbeto.pdahelper.exception.HelperException;
import com.norbeto.process.data.TransData;

public class BasePdaHelper extends PdaHelper{

	private Context context;
	/** 版本设备型号的前缀 **/
	public static final String DEV_VER_420 = "-420-";
	public static final String DEV_VER_585 = "-585-";
	public static final String DEV_VER_510 = "-510-";
	public static final String DEV_VER_520 = "-520-";
	public static final String DEV_VER_521 = "-521-";
	/**
	 * Every setter changes this object in place, and getTransData returns this same instance
	 * rather than a copy.
	 */
	public TransData _mTrans;
	private String model;
	
	public BasePdaHelper(Context context , TransData transData) {
		this.context = context;
		this._mTrans = transData;
	}
	
	/**
	 * 得到转换后的 TransData
	 * @param notSendCount 未发送数据
	 * @param sendCount 已发送数据
	 * @param netCode 网络代码
	 * @return
	 * @throws HelperException
	 */
	public TransData getTransData(int notSendCount,int sendCount,String netCode) throws HelperException{
		// A HelperException from setPort ends the chain after the IP has already been written, so
		// the remaining fields keep their incoming values.
		setIp();
		setPort();
		setNetCode(netCode);
		setAppVersion();
		setUnsentCount(notSendCount);
		setSentCount(sendCount);
		return _mTrans;
	}
	
	@Override
	public void setUnsentCount(int unsentCount) throws HelperException {
		_mTrans.setmNoneSend(unsentCount + "");
	}

	@Override
	public void setSentCount(int sentCount) throws HelperException {
		_mTrans.setmSended(sentCount + "");
	}

	@Override
	public void setIp() throws HelperException {
		// 将ip地址写入到SharePrefrence   
		if (_mTrans.getmIP() != null) {
			PdaHelperPreference.getInstance(context).setPDAHelperIp(_mTrans.getmIP());
		}
		String _mIPaddr = PdaHelperPreference.getInstance(context).getPDAHelperIp();
		_mTrans.setmIP(_mIPaddr);
	}

	@Override
	public void setPort() throws HelperException {
		// 将Port端口写入到SharePrefrence   
		if (_mTrans.getmPort() != null) {
			try {
				// Integer.valueOf rejects text such as "80a" or a value with spaces, and that
				// error is raised as a HelperException. A stored 9000 is written back as "9000".
				PdaHelperPreference.getInstance(context).setPDAHelperPort(Integer.valueOf(_mTrans.getmPort()));
			} catch (NumberFormatException e) {
				throw new HelperException("端口不是数字: " + _mTrans.getmPort(), e);
			}
		}
		String _mPort = String.valueOf(PdaHelperPreference.getInstance(context).getPDAHelperPort());
		_mTrans.setmPort(_mPort);
	}

	@Override
	public void setNetCode(String netcode) throws HelperException{
		// 将设备编号写入到SharePrefrence   
		if(_mTrans.getmNetCode() != null){
			PdaHelperPreference.getInstance(context).setPDANetCode(_mTrans.getmNetCode());
		}
		_mTrans.setmNetCode(netcode);
	}

	@Override
	public void setAppVersion() throws HelperException {
		String name = PdaHelperPreference.getInstance(context).getClientName();
		String devVer = PdaHelperPreference.getInstance(context).getModelType();
		
		// Example: client "abc", model type "X9" and version "1.2" give "abc-X9-1.2".
		if(!TextUtils.isEmpty(devVer)){//根据设备型号匹配巴枪助手版本区分 customer - productName(model)
			StringBuilder sb = new StringBuilder();
			sb.append(name).append("-").append(devVer).append("-").append(getVersionName());
			System.out.println("巴枪助手：" + sb.toString());
			_mTrans.setmAppVersion(sb.toString());
		} else {
			// With no stored model type, the trimmed device model picks the suffix, so model "420"
			// gives "abc-420-1.2". A model that matches none of these leaves the app version as it
			// was.
			if(Build.MODEL.trim().equals("420")){//客户-产品型号-版本号
				_mTrans.setmAppVersion(name + DEV_VER_420 + getVersionName());
			} else if (Build.MODEL.trim().equals("585") || Build.MODEL.trim().equals("prowave77_ics2")) {
				_mTrans.setmAppVersion(name + DEV_VER_585 + getVersionName());
			} else if (Build.MODEL.trim().equals("510")) {
				_mTrans.setmAppVersion(name + DEV_VER_510 + getVersionName());
			} else if (Build.MODEL.trim().equals("520")) {
				_mTrans.setmAppVersion(name + DEV_VER_520 + getVersionName());
			} else if (Build.MODEL.trim().equals("521")) {
				_mTrans.setmAppVersion(name + DEV_VER_521 + getVersionName());
			}
		}
	}
	
	/**
	 * 得到机器型号
	 * @return
	 */
	public String getModel() {
		return model;
	}

	/**
	 * 设置机器型号
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * 得到app 的版本号
	 * @return
	 * @throws HelperException
	 */
	private String getVersionName() throws HelperException {
		// Stays empty if the package lookup fails, so the version string then ends with the
		// separator.
		String version = "";
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

}
