/*
 * Parsed reply for today's special houses with the section's two titles; it reuses
 * MinsuHouseBean's house item.
 */
package com.zaldevex.ziroomcustomer.minsu.bean;

import java.util.List;

/** Today's special houses with the section's Chinese and English titles. */
public class MinsuHouseBeanToday extends MinsuBaseJson {
	public DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		/**
		 * Shares MinsuHouseBean's ListBean, so these items carry surplusTime and can be counted
		 * down.
		 */
		public List<MinsuHouseBean.DataBean.ListBean> list;
		public String zhTitle;
		public String enTitle;

		public List<MinsuHouseBean.DataBean.ListBean> getList() {
			return list;
		}

		public String getZhTitle() {
			return zhTitle;
		}

		public String getEnTitle() {
			return enTitle;
		}
	}
}
