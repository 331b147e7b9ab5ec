/*
 * Carries the helper's connection and status values as strings between apps in broadcast extras.
 * Parceling writes and reads the seven fields in one fixed order, and toString joins them with "|"
 * for logging.
 */
package com.norbeto.process.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TransData implements Parcelable {

	private String mPort; // 端口
	private String mIP; // IP地址
	private String mNetCode; // 设备编号,网络代码
	private String mDate; // 时间
	/**
	 * Counts are kept as decimal text, e.g. "12", which the helper sets from ints.
	 */
	private String mSended; // 已发送数量
	private String mNoneSend;// 未发送数量
	private String mAppVersion; // 巴枪助手版本号

	/**
	 * Zero, because the parcel holds only strings and no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * This order must match createFromParcel exactly: port, IP, net code, date, sent, unsent,
	 * version. A field added on one side only shifts every later value.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mPort);
		dest.writeString(mIP);
		dest.writeString(mNetCode);
		dest.writeString(mDate);
		dest.writeString(mSended);
		dest.writeString(mNoneSend);
		dest.writeString(mAppVersion);
	}

	public String getmPort() {
		return mPort;
	}

	public void setmPort(String mPort) {
		this.mPort = mPort;
	}

	public String getmIP() {
		return mIP;
	}

	public void setmIP(String mIP) {
		this.mIP = mIP;
	}

	public String getmNetCode() {
		return mNetCode;
	}

	public void setmNetCode(String mNetCode) {
		this.mNetCode = mNetCode;
	}

	public String getmDate() {
		return mDate;
	}

	public void setmDate(String mDate) {
		this.mDate = mDate;
	}

	public String getmSended() {
		return mSended;
	}

	public void setmSended(String mSended) {
		this.mSended = mSended;
	}

	public String getmNoneSend() {
		return mNoneSend;
	}

	public void setmNoneSend(String mNoneSend) {
		this.mNoneSend = mNoneSend;
	}

	public String getmAppVersion() {
		return mAppVersion;
	}

	public void setmAppVersion(String mAppVersion) {
		this.mAppVersion = mAppVersion;
	}

	/**
	 * Android uses this to rebuild the object when a receiver reads the parcelable extra.
	 */
	public static final Parcelable.Creator<TransData> CREATOR = new Parcelable.Creator<TransData>() {

		@Override
		public TransData createFromParcel(Parcel source) {
			TransData _mTransData = new TransData();
			_mTransData.mPort = source.readString();
			_mTransData.mIP = source.readString();
			_mTransData.mNetCode = source.readString();
			_mTransData.mDate = source.readString();
			_mTransData.mSended = source.readString();
			_mTransData.mNoneSend = source.readString();
			_mTransData.mAppVersion = source.readString();
			return _mTransData;
		}

		@Override
		public TransData[] newArray(int size) {
			return new TransData[size];
		}

	};
	
	@Override
	public String toString() {
		// Null fields print as "null", so a record with only port 8091 set gives
		// "8091|null|null|null|null|null|null".
		StringBuilder _mSB = new StringBuilder();
		_mSB.append(getmPort()).append("|");
		_mSB.append(getmIP()).append("|");
		_mSB.append(getmNetCode()).append("|");
		_mSB.append(getmDate()).append("|");
		_mSB.append(getmSended()).append("|");
		_mSB.append(getmNoneSend()).append("|");
		_mSB.append(getmAppVersion());
		return _mSB.toString();
	}

}
