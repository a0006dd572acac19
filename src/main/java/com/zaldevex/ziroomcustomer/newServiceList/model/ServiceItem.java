package com.zaldevex.ziroomcustomer.newServiceList.model;

/**
 * An entry of the service page: its icon (a drawable, or a picture address), title and what it
 * opens (a screen of the app, or a web page).
 */
public class ServiceItem {
	private int resIcon;
	private String pic;
	private String title;
	private String subtitle;
	private String url;
	private Class<?> activity;

	public ServiceItem(int resIcon, String title, Class<?> activity, String url) {
		this.resIcon = resIcon;
		this.title = title;
		this.activity = activity;
		this.url = url;
	}

	public ServiceItem(String pic, String title, String subtitle, String url) {
		this.pic = pic;
		this.title = title;
		this.subtitle = subtitle;
		this.url = url;
	}

	public int getResIcon() {
		return resIcon;
	}

	public String getPic() {
		return pic;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getUrl() {
		return url;
	}

	public Class<?> getActivity() {
		return activity;
	}
}
