/*
 * Checked exception declared by the helper setters. Each constructor passes its message and cause
 * straight to Exception.
 */
package com.norbeto.pdahelper.exception;

public class HelperException extends Exception {
	private static final long serialVersionUID = -3387516993124229948L;
	
	public HelperException() {}

	public HelperException(String detailMessage) {
		super(detailMessage);
	}

	public HelperException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public HelperException(Throwable throwable) {
		super(throwable);
	}
	
}
