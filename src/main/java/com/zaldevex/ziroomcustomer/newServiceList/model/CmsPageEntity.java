package com.zaldevex.ziroomcustomer.newServiceList.model;

import java.io.Serializable;
import java.util.List;

/**
 * The service page's CMS content: the quality-goods entries, the banner, the hot recommendations and the service stories.
 */
public class CmsPageEntity implements Serializable {
	private List<UpinEntrance> upinEntrance;
	private List<Banner> lunboBanner;
	private List<HotRecommend> hotRecommend;
	private List<ServiceStory> severStory;

	public List<UpinEntrance> getUpinEntrance() {
		return upinEntrance;
	}

	public void setUpinEntrance(List<UpinEntrance> upinEntrance) {
		this.upinEntrance = upinEntrance;
	}

	public List<Banner> getLunboBanner() {
		return lunboBanner;
	}

	public void setLunboBanner(List<Banner> lunboBanner) {
		this.lunboBanner = lunboBanner;
	}

	public List<HotRecommend> getHotRecommend() {
		return hotRecommend;
	}

	public void setHotRecommend(List<HotRecommend> hotRecommend) {
		this.hotRecommend = hotRecommend;
	}

	public List<ServiceStory> getSeverStory() {
		return severStory;
	}

	public void setSeverStory(List<ServiceStory> severStory) {
		this.severStory = severStory;
	}

	/** An entry of a CMS section: its title, subtitle, picture and the address it opens. */
	public static class Item implements Serializable {
		private String title;
		private String subtitle;
		private String pic;
		private String url;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/** A quality-goods entry. */
	public static class UpinEntrance extends Item {
	}

	/** A banner page. */
	public static class Banner extends Item {
	}

	/** A hot recommendation. */
	public static class HotRecommend extends Item {
	}

	/** A service story. */
	public static class ServiceStory extends Item {
	}
}
