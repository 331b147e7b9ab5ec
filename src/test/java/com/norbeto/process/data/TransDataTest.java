/*
 * Writes a fully set TransData to a Parcel, reads it back through CREATOR and compares every
 * field. toString joins port, IP, net code, date, sent, unsent and version with pipes, so a read
 * order that differs from the write order shows up as misplaced values.
 */
package com.norbeto.process.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransDataTest {

	@Test
	public void parcelKeepsFieldsInPlace() {
		TransData _mTrans = new TransData();
		_mTrans.setmPort("9000");
		_mTrans.setmIP("127.0.0.1");
		_mTrans.setmNetCode("755001");
		_mTrans.setmDate("20261216");
		_mTrans.setmSended("40");
		_mTrans.setmNoneSend("2");
		_mTrans.setmAppVersion("demo-585-1.0");
		Parcel _mParcel = Parcel.obtain();
		_mTrans.writeToParcel(_mParcel, 0);
		// The parcel must be rewound after writing, or createFromParcel would start reading past
		// the written data.
		_mParcel.setDataPosition(0);
		TransData _mCopy = TransData.CREATOR.createFromParcel(_mParcel);
		_mParcel.recycle();
		assertEquals("9000|127.0.0.1|755001|20261216|40|2|demo-585-1.0", _mCopy.toString());
		// The getters are checked too, tying the sent and unsent values to their accessors and not
		// only to their positions in toString.
		assertEquals("40", _mCopy.getmSended());
		assertEquals("2", _mCopy.getmNoneSend());
	}
}
