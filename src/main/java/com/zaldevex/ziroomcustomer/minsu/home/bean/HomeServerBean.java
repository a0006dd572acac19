/*
 * Parsed reply of the minsu home's server sections. The @JSONField names map the upper-case JSON
 * keys onto camelCase fields, and the two special sections extend the plain house list with their
 * own extra fields.
 */
package com.zaldevex.ziroomcustomer.minsu.home.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuBaseJson;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuHouseBean;

import java.util.List;

/** The minsu home's server sections: TOP50, today's special and the newest houses. */
public class HomeServerBean extends MinsuBaseJson {
	public DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		/**
		 * The JSON key is "TOP50"; without this name the field would not match it.
		 */
		@JSONField(name = "TOP50")
		public Top50Bean top50;
		@JSONField(name = "TODAYDISCOUNT")
		public TodayDiscountBean todayDiscount;
		@JSONField(name = "LASTHOUSE")
		public HouseListBean lastHouse;

		/**
		 * Getters keep the upper-case key names.
		 */
		public Top50Bean getTOP50() {
			return top50;
		}

		public TodayDiscountBean getTODAYDISCOUNT() {
			return todayDiscount;
		}

		public HouseListBean getLASTHOUSE() {
			return lastHouse;
		}
	}

	/**
	 * Holds the same house item as MinsuHouseBean, so every section's list can be shown and
	 * counted down the same way.
	 */
	public static class HouseListBean {
		public List<MinsuHouseBean.DataBean.ListBean> list;

		public List<MinsuHouseBean.DataBean.ListBean> getList() {
			return list;
		}
	}

	public static class Top50Bean extends HouseListBean {
		public String top50ListShareTitle;

		public String getTop50ListShareTitle() {
			return top50ListShareTitle;
		}
	}

	public static class TodayDiscountBean extends HouseListBean {
		public String zhTitle;
		public String enTitle;
		/**
		 * Named like the "todayDiscountCode" extra that the house list posts to the server.
		 */
		public String todayDiscountCode;

		public String getZhTitle() {
			return zhTitle;
		}

		public String getEnTitle() {
			return enTitle;
		}

		public String getTodayDiscountCode() {
			return todayDiscountCode;
		}
	}
}
