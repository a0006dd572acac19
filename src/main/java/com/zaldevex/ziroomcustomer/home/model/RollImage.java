package com.zaldevex.ziroomcustomer.home.model;

/**
 * A banner of the older home page as it is kept on the device per city: picture, link and title.
 */
public class RollImage {
	private String bImageUrl;
	private String url;
	private String type;
	private String title;
	private String lbt_id;

	public String getbImageUrl() {
		return bImageUrl;
	}

	public void setbImageUrl(String bImageUrl) {
		this.bImageUrl = bImageUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLbt_id(String lbt_id) {
		this.lbt_id = lbt_id;
	}
}
