package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * The house search page's recommendations: one house of each kind (entire, joint, short rent and
 * sublet), with the reply's status; public fields named as the JSON.
 */
public class Find_Tab_list implements Serializable {
	public String status;
	public String error_message;
	public Data data;

	public static class Data implements Serializable {
		public TabHouse all_rent_info;
		public TabHouse joint_rent_info;
		public TabHouse short_rent_info;
		public TabHouse relet_info;
	}

	public static class TabHouse implements Serializable {
		public String house_id;
		public String house_code;
		public String house_type;
		public String house_price;
		public String house_dw;
		public String house_photo;
		public String district_name;
		public String bizcircle_name;
		public String subway_station_code;
	}
}
