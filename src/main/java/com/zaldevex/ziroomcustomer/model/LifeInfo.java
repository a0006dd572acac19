package com.zaldevex.ziroomcustomer.model;

/**
 * A recommended life activity of the life tab.
 */
public class LifeInfo {
	private String title;
	private String pic;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
