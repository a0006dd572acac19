package com.zaldevex.ziroomcustomer.home.model;

/**
 * A banner of the older home page as the reply gives it ("640_pic" is its picture).
 */
public class CarouselItem {
	private String title;
	private String url;
	private String types;
	private String lbt_id;
	private String pic;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public String getLbt_id() {
		return lbt_id;
	}

	public void setLbt_id(String lbt_id) {
		this.lbt_id = lbt_id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
