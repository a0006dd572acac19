/*
 * Holds a station project's activity entries as serializable beans: DataBean has no fields and
 * only scopes ActivityBean, which keeps five strings with a getter and setter each.
 */
package com.zaldevex.ziroomcustomer.ziroomstation.model;

import java.io.Serializable;

/**
 * A station project's detail; its activities are shown as cards.
 */
public class StationProjectDetailBean implements Serializable {

	/**
	 * Every nested level implements Serializable, so an instance can travel in an Intent extra or
	 * Bundle.
	 */
	public static class DataBean implements Serializable {

		/** An activity of the project: its picture, name, dates and page. */
		public static class ActivityBean implements Serializable {
			private String activityUrl;
			private String activityName;
			/**
			 * The start and end dates are plain strings; nothing here parses them or checks their
			 * order.
			 */
			private String startDate;
			private String endDate;
			private String linkUrl;

			public String getActivityUrl() {
				return activityUrl;
			}

			public void setActivityUrl(String activityUrl) {
				this.activityUrl = activityUrl;
			}

			public String getActivityName() {
				return activityName;
			}

			public void setActivityName(String activityName) {
				this.activityName = activityName;
			}

			public String getStartDate() {
				return startDate;
			}

			public void setStartDate(String startDate) {
				this.startDate = startDate;
			}

			public String getEndDate() {
				return endDate;
			}

			public void setEndDate(String endDate) {
				this.endDate = endDate;
			}

			public String getLinkUrl() {
				return linkUrl;
			}

			public void setLinkUrl(String linkUrl) {
				this.linkUrl = linkUrl;
			}
		}
	}
}
