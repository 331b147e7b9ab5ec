/*
 * Contract for filling a transfer record. Each setter handles one field group and may fail with
 * HelperException; BasePdaHelper implements it and calls the setters in sequence.
 */
package com.norbeto.pdahelper;

import com.norbeto.pdahelper.exception.HelperException;

public abstract class PdaHelper {
	
	public abstract void setPort() throws HelperException;
	public abstract void setIp() throws HelperException;
	public abstract void setNetCode(String netcode) throws HelperException;
	public abstract void setAppVersion() throws HelperException;
	public abstract void setUnsentCount(int unsentCount) throws HelperException;
	public abstract void setSentCount(int sentCount) throws HelperException;
	
}
