/*
 * Holds the latest activity shown on the older home page: its id, title, time added, text, picture
 * address, type and link. When types is "1", the activity is only a web page at link_url. All
 * fields are plain strings with no checks, so a value that was never set stays null.
 */
package com.zaldevex.ziroomcustomer.home.model;

/**
 * The latest activity on the older home page ("zxhd"); types "1" is an activity that is just a web
 * page (link_url).
 */
public class ActivityInfo {
	private String id;
	private String title;
	/**
	 * Kept as text as received; nothing here parses it into a time.
	 */
	private String add_time;
	private String content;
	private String image_url;
	/**
	 * A string, so the web-page case is matched on the text "1".
	 */
	private String types;
	private String link_url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
}
