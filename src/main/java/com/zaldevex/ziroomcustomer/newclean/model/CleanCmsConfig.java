package com.zaldevex.ziroomcustomer.newclean.model;

import java.util.List;

/**
 * The cleaning page's content from the CMS: the top banner and the service tips.
 */
public class CleanCmsConfig {
	private TopBanner topBanner;
	private List<ServiceTip> tips;

	public TopBanner getTopBanner() {
		return topBanner;
	}

	public void setTopBanner(TopBanner topBanner) {
		this.topBanner = topBanner;
	}

	public List<ServiceTip> getTips() {
		return tips;
	}

	public void setTips(List<ServiceTip> tips) {
		this.tips = tips;
	}

	public static class TopBanner {
		private String pic;

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}
	}

	/** A tip: its title opens its page. */
	public static class ServiceTip {
		private String title;
		private String url;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
