package com.hyphenate.exceptions;

/** Stand-in for the Hyphenate (Easemob) SDK's checked exception. */
public class HyphenateException extends Exception {
	public HyphenateException(String message) {
		super(message);
	}
}
