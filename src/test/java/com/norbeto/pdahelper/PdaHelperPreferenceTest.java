/*
 * Checks the default values of PdaHelperPreference and that values set through it outlive the
 * singleton instance. Each test first clears the static pdaHelperPreference field, so getInstance
 * builds a new object from the context.
 */
package com.norbeto.pdahelper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PdaHelperPreferenceTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// 单例跨测试存活, 每个测试如新进程
		ReflectionHelpers.setStaticField(PdaHelperPreference.class, "pdaHelperPreference", null);
	}

	@Test
	public void defaults() {
		PdaHelperPreference _mPref = PdaHelperPreference.getInstance(context);
		assertEquals("203.0.113.10", _mPref.getPDAHelperIp());
		assertEquals(8091, _mPref.getPDAHelperPort());
		assertEquals("000000", _mPref.getPDANetCode());
		assertEquals("", _mPref.getClientName());
		assertEquals("", _mPref.getModelType());
	}

	@Test
	public void keptValuesOutliveTheInstance() {
		PdaHelperPreference _mPref = PdaHelperPreference.getInstance(context);
		_mPref.setPDAHelperIp("127.0.0.1");
		_mPref.setPDAHelperPort(9000);
		_mPref.setPDANetCode("755001");
		_mPref.setClientName("demo");
		_mPref.setModelType("M1");
		// Dropping the singleton here forces getInstance to build a new object, so the asserts
		// below pass only if every setter persisted its value beyond the old instance's fields.
		ReflectionHelpers.setStaticField(PdaHelperPreference.class, "pdaHelperPreference", null);
		_mPref = PdaHelperPreference.getInstance(context);
		assertEquals("127.0.0.1", _mPref.getPDAHelperIp());
		assertEquals(9000, _mPref.getPDAHelperPort());
		assertEquals("755001", _mPref.getPDANetCode());
		assertEquals("demo", _mPref.getClientName());
		assertEquals("M1", _mPref.getModelType());
	}
}
