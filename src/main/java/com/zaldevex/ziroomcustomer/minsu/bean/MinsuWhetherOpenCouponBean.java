package com.zaldevex.ziroomcustomer.minsu.bean;

/** Whether the new-user coupon offer is open (whetherOpen 1). */
public class MinsuWhetherOpenCouponBean extends MinsuBaseJson {
	public DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		public int whetherOpen;

		public int getWhetherOpen() {
			return whetherOpen;
		}
	}
}
