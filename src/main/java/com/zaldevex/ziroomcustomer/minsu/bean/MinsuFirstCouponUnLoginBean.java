package com.zaldevex.ziroomcustomer.minsu.bean;

/** The new-user coupon offer shown to a visitor: its text, picture and button. */
public class MinsuFirstCouponUnLoginBean extends MinsuBaseJson {
	public DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		public int whetherOpen;
		public String contentHint;
		public String picHint;
		public String buttonHint;

		public int getWhetherOpen() {
			return whetherOpen;
		}

		public String getContentHint() {
			return contentHint;
		}

		public String getPicHint() {
			return picHint;
		}

		public String getButtonHint() {
			return buttonHint;
		}
	}
}
