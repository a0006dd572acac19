package com.zaldevex.ziroomcustomer.model;

/**
 * A banner of the life tab: its picture, and where a tap leads.
 */
public class LifeBanner {
	private String pic;
	private String types;
	private String url;
	private String activity_id;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}
}
