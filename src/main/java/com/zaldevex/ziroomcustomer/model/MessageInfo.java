package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A push message as it is stored and listed.
 */
public class MessageInfo implements Serializable {
	/**
	 * Holds one push message as seven string fields with plain accessors. No value is parsed, so
	 * the type fields and push_time are compared as text unless a caller converts them.
	 */
	private String msg_id;
	private String alert;
	private String title;
	private String msg_body_type;
	private String msg_sub_type;
	/**
	 * push_time is text. Sorting messages by it orders them character by character, not by time.
	 */
	private String push_time;
	private String content;

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg_body_type() {
		return msg_body_type;
	}

	public void setMsg_body_type(String msg_body_type) {
		this.msg_body_type = msg_body_type;
	}

	public String getMsg_sub_type() {
		return msg_sub_type;
	}

	public void setMsg_sub_type(String msg_sub_type) {
		this.msg_sub_type = msg_sub_type;
	}

	public String getPush_time() {
		return push_time;
	}

	public void setPush_time(String push_time) {
		this.push_time = push_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
