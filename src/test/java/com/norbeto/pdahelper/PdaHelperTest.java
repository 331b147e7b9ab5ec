/*
 * Plays the helper app against PdaHelperReceiver. Each request broadcast carries a TransData in
 * ACTION_DATA, and a receiver registered in setUp collects every respond broadcast into answers.
 * awaitAnswer drains answers in arrival order. setUp also clears the static preference singleton
 * and PdaHelperSendData.external, so the kept server, client name and host callbacks never leak
 * from one test into the next.
 */
package com.norbeto.pdahelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.norbeto.pdahelper.exception.HelperException;
import com.norbeto.process.data.TransData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * 以巴枪助手的身份发送请求广播, 读取应答广播
 */
@RunWith(RobolectricTestRunner.class)
public class PdaHelperTest {

	/**
	 * This is the only action PdaHelperReceiver answers; otherActionIsIgnored shows that the
	 * respond action gets no reply.
	 */
	private static final String REQUEST = "com.norbeto.KailiHelper.request";
	private Context context;
	/**
	 * The receiver fills this on the main looper and awaitAnswer consumes it from the front, so an
	 * empty list after a test proves that no extra answer was sent.
	 */
	private final List<TransData> answers = new ArrayList<TransData>();

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// 静态状态跨测试存活, 每个测试如新进程
		ReflectionHelpers.setStaticField(PdaHelperPreference.class, "pdaHelperPreference", null);
		ReflectionHelpers.setStaticField(PdaHelperSendData.class, "external", null);
		context.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				answers.add(intent.getParcelableExtra("ACTION_DATA"));
			}
		}, new IntentFilter("com.norbeto.KailiHelper.respond"), Context.RECEIVER_EXPORTED);
	}

	/** 等待应答在主线程上发出, 最多约两秒 */
	private TransData awaitAnswer() throws InterruptedException {
		// Stops at the first answer or after 100 rounds of 20 ms. On timeout it yields null, which
		// tests use to assert that nothing was answered.
		for (int i = 0; i < 100 && answers.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return answers.isEmpty() ? null : answers.remove(0);
	}

	/**
	 * A null ip and port send a request without a server, which tests use to read back the kept
	 * values. The version comes back unchanged only when no model rule applies.
	 */
	private TransData ask(String ip, String port, String version) throws InterruptedException {
		TransData _mTrans = new TransData();
		_mTrans.setmIP(ip);
		_mTrans.setmPort(port);
		_mTrans.setmAppVersion(version);
		context.sendBroadcast(new Intent(REQUEST).putExtra("ACTION_DATA", _mTrans));
		return awaitAnswer();
	}

	/**
	 * The host callbacks return ints, but the answer carries them as strings, so the expected
	 * values are strings.
	 */
	private static void assertCounts(String unsent, String sent, String netCode, TransData answer) {
		assertEquals(unsent, answer.getmNoneSend());
		assertEquals(sent, answer.getmSended());
		assertEquals(netCode, answer.getmNetCode());
	}

	@Test
	public void requestIsAnsweredAndItsServerKept() throws Exception {
		TransData _mAnswer = ask("127.0.0.1", "9000", null);
		assertEquals("127.0.0.1", _mAnswer.getmIP());
		assertEquals("9000", _mAnswer.getmPort());
		// With no PdaHelperExternal registered, both counts come back as zero and the net code as
		// the preference default.
		assertCounts("0", "0", "000000", _mAnswer);
		// This request names no server, so seeing the first request's IP and port again proves
		// they were kept.
		_mAnswer = ask(null, null, null);
		assertEquals("127.0.0.1|9000", _mAnswer.getmIP() + "|" + _mAnswer.getmPort());
	}

	@Test
	public void nonNumericPortGetsNoAnswerAndIsNotKept() throws Exception {
		final List<Throwable> _mUncaught = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler _mOld = Thread.getDefaultUncaughtExceptionHandler();
		// Any exception thrown while the bad port is handled is caught in this list rather than
		// lost. The old handler is restored in finally so later tests keep normal crash handling.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable e) {
				_mUncaught.add(e);
			}
		});
		try {
			assertEquals(null, ask("127.0.0.1", "abc", null));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(_mOld);
		}
		assertTrue(_mUncaught.isEmpty());
		// The kept port is still the default, which proves the rejected port was never stored.
		assertEquals("8091", ask(null, null, null).getmPort());
	}

	@Test
	public void requestWithoutDataGetsDefaults() throws Exception {
		// Even an intent with no ACTION_DATA is answered, with the preference defaults.
		context.sendBroadcast(new Intent(REQUEST));
		TransData _mAnswer = awaitAnswer();
		assertEquals("203.0.113.10|8091", _mAnswer.getmIP() + "|" + _mAnswer.getmPort());
	}

	@Test
	public void otherActionIsIgnored() throws Exception {
		// Calling onReceive directly keeps the respond broadcast from reaching the collecting
		// receiver, so a null from awaitAnswer can only mean PdaHelperReceiver sent nothing.
		new PdaHelperReceiver().onReceive(context, new Intent("com.norbeto.KailiHelper.respond"));
		assertEquals(null, awaitAnswer());
	}

	@Test
	public void hostAppCountsAndNetCodeAreAnswered() throws Exception {
		new PdaHelperSendData(context).initPdaHelper(new PdaHelperExternal() {
			public int statisticsUnsentCount() throws HelperException {
				return 2;
			}

			public int statisticsSentCount() throws HelperException {
				return 40;
			}

			public String getNetCode() throws HelperException {
				return "755001";
			}
		}, "demo");
		// Registration pushes one answer by itself, and a later request is answered from the same
		// callbacks. answers being empty afterwards shows that each step sent exactly one answer.
		assertCounts("2", "40", "755001", awaitAnswer());
		assertCounts("2", "40", "755001", ask(null, null, null));
		assertTrue(answers.isEmpty());
	}

	@Test
	public void versionFollowsModelType() throws Exception {
		PdaHelperPreference.getInstance(context).setClientName("demo");
		PdaHelperPreference.getInstance(context).setModelType("M1");
		// The client name, the model type and 1.0 are joined with hyphens, so demo and M1 give
		// demo-M1-1.0.
		assertEquals("demo-M1-1.0", ask(null, null, null).getmAppVersion());
	}

	@Test
	public void versionFollowsBuildModel() throws Exception {
		PdaHelperPreference.getInstance(context).setClientName("demo");
		// Each pair holds a Build.MODEL and the model part expected in the version. prowave77_ics2
		// becomes 585, while the others appear unchanged.
		String[][] _mModels = { { "420", "420" }, { "585", "585" }, { "prowave77_ics2", "585" },
				{ "510", "510" }, { "520", "520" }, { "521", "521" } };
		for (String[] _mModel : _mModels) {
			ShadowBuild.setModel(_mModel[0]);
			assertEquals("demo-" + _mModel[1] + "-1.0", ask(null, null, null).getmAppVersion());
		}
		ShadowBuild.setModel("other");
		// For an unlisted model, the version the request carried is returned as sent.
		assertEquals("as-sent", ask(null, null, "as-sent").getmAppVersion());
	}
}
