/*
 * Fills a TransData on a background thread and broadcasts it back through a Handler. The
 * two-argument constructor starts this at once. The Context-only constructor waits for
 * initPdaHelper, which registers the data source, saves the client name and then starts. The
 * thread builds the record with BasePdaHelper and posts it to the handler, which sends it in the
 * respond broadcast.
 */
package com.norbeto.pdahelper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norbeto.pdahelper.exception.HelperException;
import com.norbeto.process.data.TransData;

/**
 * <b>概述</b>：<br>
 * <li>用于以广播发送巴枪数据对象</li><br>
 */
public class PdaHelperSendData {

	private Context context;
	private TransData _mTrans;
	/**
	 * Static, so a source registered once is also used by every later instance, including those
	 * the receiver creates.
	 */
	private static PdaHelperExternal external;
	private final int SEND_TRANS_STATUS = 0x0011;

	private void RunPdaData() {
		Runnable runable = new Runnable() {
			@Override
			public void run() {
				try {
					getPdaData();
				} catch (HelperException e) {
					e.printStackTrace();
				}
			}
		};
		new Thread(runable).start();
	}

	private void initTrans() {
		if (_mTrans == null) {
			_mTrans = new TransData();
		}
	}

	public PdaHelperSendData(Context context, TransData trans) {
		this.context = context;
		_mTrans = trans;
		initTrans();
		RunPdaData();
	}

	public PdaHelperSendData(Context context) {
		this.context = context;
		initTrans();
	}

	public void initPdaHelper(PdaHelperExternal target, String clientName) {
		external = target;
		PdaHelperPreference.getInstance(context).setClientName(clientName);
		RunPdaData();
	}

	/**
	 * Created during construction, so it is bound to the Looper of the constructing thread, and
	 * the broadcast is sent from that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SEND_TRANS_STATUS) {
				// 发送广播接受数据
				Intent _mIntent = new Intent("com.norbeto.KailiHelper.respond");
				_mIntent.putExtra("ACTION_DATA", (TransData)msg.obj);
				Log.e("==========发送巴枪信息=======", msg.obj.toString()); 
				context.sendBroadcast(_mIntent);
			}
		};
	};

	private void getPdaData() throws HelperException {
		Message msg = handler.obtainMessage(SEND_TRANS_STATUS, getExternalData(new BasePdaHelper(context,_mTrans)));
		handler.sendMessage(msg);
	}
	
	private TransData getExternalData(PdaHelper pdaHelper) throws HelperException{
		TransData _mTransData;
		// With no registered source, both counts are zero and the net code is "000000".
		if (external == null)
			_mTransData = ((BasePdaHelper)pdaHelper).getTransData(0, 0, "000000");
		else
			_mTransData = ((BasePdaHelper)pdaHelper).getTransData(external.statisticsUnsentCount(), external.statisticsSentCount(), external.getNetCode());
		return _mTransData;
	}
}
