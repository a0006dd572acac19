package com.zaldevex.ziroomcustomer.minsu.bean;

/** The coupon offer shown to a signed-in user; isNew 1 when it is the new-user coupon. */
public class MinsuFirstCouponLoginBean extends MinsuBaseJson {
	public DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean extends MinsuFirstCouponUnLoginBean.DataBean {
		public int isNew;

		public int getIsNew() {
			return isNew;
		}
	}
}
