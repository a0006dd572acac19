/*
 * Holds one item of the rent home page's content: picture, link, title and subtitle, a colour
 * string, a type string, and the ids of a house or of the item itself. Being Serializable, it can
 * travel in an intent or a bundle. Every field is a plain string with no checks, so a value that
 * was never set stays null.
 */
package com.zaldevex.ziroomcustomer.home.bean;

import java.io.Serializable;

/** An item of the home page's content (brand image, banner, entry, recommended house). */
public class ContentBean implements Serializable {
	private String pic;
	private String link;
	private String title;
	private String subtitle;
	/**
	 * Kept as text exactly as received; nothing in this class parses the colour.
	 */
	private String rgb;
	/**
	 * A string, not a number, so any test on the type is made against its text.
	 */
	private String types;
	private String house_id;
	private String id;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getRgb() {
		return rgb;
	}

	public void setRgb(String rgb) {
		this.rgb = rgb;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public String getHouse_id() {
		return house_id;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
