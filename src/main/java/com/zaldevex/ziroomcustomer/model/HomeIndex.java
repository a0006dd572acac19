package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/** A shortcut of the smart home page (the older home's index list). */
public class HomeIndex implements Serializable {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
