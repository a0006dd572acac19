package com.zaldevex.ziroomcustomer.minsu.bean;

import java.util.List;

/** A page of minsu houses (recently viewed, today's special, new in). */
public class MinsuHouseBean extends MinsuBaseJson {
	public DataBean data;

	public static class DataBean {
		public int total;
		public List<ListBean> list;

		public static class ListBean {
			public String fid;
			public int rentWay;
			public int isTop50Online;
			public String houseName;
			public String picUrl;
			/** Price a night, in yuan. */
			public int price;
			public String cityName;
			/** Seconds left of today's special price; counted down by TodayDiscountCountdown. */
			public long surplusTime;
		}
	}
}
