/*
 * Parsed reply of the minsu home content, one list of items for each section. Every list holds the
 * same item type, so all sections share picture, link, colour, title, subtitle and types fields.
 */
package com.zaldevex.ziroomcustomer.minsu.home.bean;

import com.zaldevex.ziroomcustomer.minsu.bean.MinsuBaseJson;

import java.util.List;

/**
 * The minsu home CMS: top banners (syt), ads (jchd), destinations (mdd), hostels (zry), columns
 * (hxzl), landlord stories (fdgs) and brands (ppg).
 */
public class HomeListModel extends MinsuBaseJson {
	/**
	 * Null when the reply has no data object.
	 */
	public DataBean data;

	public DataBean getData() {
		return data;
	}

	/**
	 * Each list is null when its key is missing from the reply.
	 */
	public static class DataBean {
		public List<HomeListItem> syt;
		public List<HomeListItem> jchd;
		public List<HomeListItem> mdd;
		public List<HomeListItem> zry;
		public List<HomeListItem> hxzl;
		public List<HomeListItem> fdgs;
		public List<HomeListItem> ppg;

		public List<HomeListItem> getSyt() {
			return syt;
		}

		public List<HomeListItem> getJchd() {
			return jchd;
		}

		public List<HomeListItem> getMdd() {
			return mdd;
		}

		public List<HomeListItem> getZry() {
			return zry;
		}

		public List<HomeListItem> getHxzl() {
			return hxzl;
		}

		public List<HomeListItem> getFdgs() {
			return fdgs;
		}

		public List<HomeListItem> getPpg() {
			return ppg;
		}
	}

	/**
	 * Public fields, so the JSON parser can fill them straight from the matching keys.
	 */
	public static class HomeListItem {
		public String pic;
		public String url;
		public String rgb;
		public String title;
		public String subtitle;
		public String types;

		public String getPic() {
			return pic;
		}

		public String getUrl() {
			return url;
		}

		public String getRgb() {
			return rgb;
		}

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public String getTypes() {
			return types;
		}
	}
}
