/*
 * Runs both sides of the broadcast exchange in one Robolectric process and prints every answer
 * instead of asserting anything. A receiver registered for the respond action prints each answer's
 * ACTION_DATA. The host registers its counts and net code through PdaHelperSendData.initPdaHelper,
 * which already produces one answer. A request broadcast carrying a server IP and port then
 * produces a second answer. After each sending step the main looper is drained, so work queued on
 * it runs and the printing receiver is reached.
 */
package com.norbeto.pdahelper;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.norbeto.process.data.TransData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * <b>概述</b>：<br>
 * <li>示例, 不是测试: 一边是扫描程序(宿主), 一边是巴枪助手, 打印每个应答。运行: mvn -q test -Dtest=HelperExample</li><br>
 */
@RunWith(RobolectricTestRunner.class)
public class HelperExample {

	/**
	 * The Robolectric runner supplies the application context, so this runs under JUnit even
	 * though it checks nothing.
	 */
	@Test
	public void run() throws InterruptedException {
		Context context = RuntimeEnvironment.getApplication();
		// 巴枪助手: 接收应答并打印
		context.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				System.out.println("应答: " + intent.getParcelableExtra("ACTION_DATA"));
			}
		}, new IntentFilter("com.norbeto.KailiHelper.respond"), Context.RECEIVER_EXPORTED);
		// 宿主: 提供未发送、已发送数量和网络代码
		new PdaHelperSendData(context).initPdaHelper(new PdaHelperExternal() {
			public int statisticsUnsentCount() {
				return 2;
			}

			public int statisticsSentCount() {
				return 40;
			}

			public String getNetCode() {
				return "755001";
			}
		}, "demo");
		// PdaHelperTest expects registration alone to trigger an answer, so this drain prints the
		// host's counts before any request is sent.
		waitAndDeliver();
		// 巴枪助手: 请求, 带上服务器 IP 和端口
		TransData _mTrans = new TransData();
		_mTrans.setmIP("127.0.0.1");
		_mTrans.setmPort("9000");
		context.sendBroadcast(new Intent("com.norbeto.KailiHelper.request").putExtra("ACTION_DATA", _mTrans));
		// The second drain prints the answer to the request, which echoes the server just sent.
		waitAndDeliver();
	}

	/**
	 * Alternates a 20 ms sleep with a main-looper drain 25 times, about half a second in all, so
	 * results that reach the main looper late are still delivered.
	 */
	private void waitAndDeliver() throws InterruptedException {
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
