/*
 * Handles the request broadcast by reading its TransData extra and starting a PdaHelperSendData,
 * which fills the record and broadcasts the reply. Any exception, including a missing action, is
 * printed and dropped.
 */
package com.norbeto.pdahelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbeto.process.data.TransData;

/**
 * <b>概述</b>：<br>
 * <li>巴枪助手的接收者回调</li><br>
 */
public class PdaHelperReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		try {
			if (intent.getAction().equals("com.norbeto.KailiHelper.request")) {
				TransData _mTrans = intent.getParcelableExtra("ACTION_DATA");
				new PdaHelperSendData(context,_mTrans);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
