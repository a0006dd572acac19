package com.zaldevex.ziroomcustomer.newmovehouse.model;

/**
 * An entry of a backend dictionary (such as the cancel reasons): its key and its shown value.
 */
public class MHDicTag {
	private String tagKey;
	private String tagValue;

	public String getTagKey() {
		return tagKey;
	}

	public void setTagKey(String tagKey) {
		this.tagKey = tagKey;
	}

	public String getTagValue() {
		return tagValue;
	}

	public void setTagValue(String tagValue) {
		this.tagValue = tagValue;
	}
}
