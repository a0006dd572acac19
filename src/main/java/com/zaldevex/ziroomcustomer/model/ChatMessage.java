/*
 * Holds the steward's uid, name and mobile along with a list of HouseCard entries. Both classes
 * expose only setters, so the shown code can write these values but has no getters to read them.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;
import java.util.List;

/**
 * The opening of a chat with a steward: who he is, and the house cards sent with it.
 */
public class ChatMessage implements Serializable {
	private String uid;
	private String name;
	private String mobile;
	private List<HouseCard> house_list;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setHouse_list(List<HouseCard> house_list) {
		this.house_list = house_list;
	}

	/** A house shown in the chat. */
	public class HouseCard implements Serializable {
		private String house_code;
		private String house_id;
		private String house_name;
		private String house_price;
		private String image_url;
		private int house_type;

		public void setHouse_code(String house_code) {
			this.house_code = house_code;
		}

		public void setHouse_id(String house_id) {
			this.house_id = house_id;
		}

		public void setHouse_name(String house_name) {
			this.house_name = house_name;
		}

		public void setHouse_price(String house_price) {
			this.house_price = house_price;
		}

		public void setImage_url(String image_url) {
			this.image_url = image_url;
		}

		public void setHouse_type(int house_type) {
			this.house_type = house_type;
		}
	}
}
