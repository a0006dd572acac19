/*
 * Keeps three plain strings behind getters and setters, with no parsing or checks; the date stays
 * text and is never turned into a date value.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * The booking notice shown before a booking: content1, the date, content2.
 */
public class BookingOrderTextEntity implements Serializable {
	private String content1;
	private String date;
	private String content2;

	public String getContent1() {
		return content1;
	}

	public void setContent1(String content1) {
		this.content1 = content1;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent2() {
		return content2;
	}

	public void setContent2(String content2) {
		this.content2 = content2;
	}
}
