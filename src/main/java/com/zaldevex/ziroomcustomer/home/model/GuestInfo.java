package com.zaldevex.ziroomcustomer.home.model;

/**
 * A tenant's story on the older home page ("zrk"): title, text, picture and the page it opens.
 */
public class GuestInfo {
	private String title;
	private String content;
	private String pic;
	private String url;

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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
