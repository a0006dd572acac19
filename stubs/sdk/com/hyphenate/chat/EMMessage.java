/*
 * Holds string attributes only, so looking up a name never set throws.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a Hyphenate (Easemob) chat message: its string attributes. */
public class EMMessage {
	private final Map<String, String> attributes = new HashMap<String, String>();

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public String getStringAttribute(String name) throws HyphenateException {
		String value = attributes.get(name);
		if (value == null) {
			throw new HyphenateException("attribute not found: " + name);
		}
		return value;
	}
}
