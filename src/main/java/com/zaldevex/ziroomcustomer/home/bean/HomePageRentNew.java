/*
 * Models the rent home page's reply as one data object whose fields are the page's sections. Most
 * sections are SectionBean instances: a title, a subtitle and a list of ContentBean items. The
 * brand image and the shared, whole-flat and owner-let lists are SectionBean subclasses, and the
 * last three add a MoreBean preset for the list they open. The empty nested subclasses give a
 * section its own type without new fields. No field has a default, so a section the reply leaves
 * out stays null and readers must check before use.
 */
package com.zaldevex.ziroomcustomer.home.bean;

import java.util.List;

/** The rent home page's data (HomePageFragment_Rent): its sections, each a titled list. */
public class HomePageRentNew {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/** A titled list of content items. */
	public static class SectionBean<T extends ContentBean> {
		private String title;
		private String subtitle;
		/**
		 * Null until set; getContent returns this list itself, not a copy, so edits through it
		 * change the section.
		 */
		private List<T> content;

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

		public List<T> getContent() {
			return content;
		}

		public void setContent(List<T> content) {
			this.content = content;
		}
	}

	/**
	 * One field per section of the page; a field stays null until set.
	 */
	public static class DataBean {
		private BrandImgBean brandImg;
		private SectionBean<ContentBean> choiceness;
		private SectionBean<ContentBean> community;
		private SectionBean<ContentBean> banner;
		private SectionBean<ContentBean> service;
		private SectionBean<ContentBean> stories;
		/**
		 * This field, roomsZz and yezhu are SectionBean subclasses that also carry a more preset,
		 * read through their own getMore.
		 */
		private RoomsFzBean roomsFz;
		private RoomsZzBean roomsZz;
		private YezhuBean yezhu;
		/** The picture over the entrust page. */
		private String entrustPic;

		public BrandImgBean getBrandImg() {
			return brandImg;
		}

		public void setBrandImg(BrandImgBean brandImg) {
			this.brandImg = brandImg;
		}

		public SectionBean<ContentBean> getChoiceness() {
			return choiceness;
		}

		public void setChoiceness(SectionBean<ContentBean> choiceness) {
			this.choiceness = choiceness;
		}

		public SectionBean<ContentBean> getCommunity() {
			return community;
		}

		public void setCommunity(SectionBean<ContentBean> community) {
			this.community = community;
		}

		public SectionBean<ContentBean> getBanner() {
			return banner;
		}

		public void setBanner(SectionBean<ContentBean> banner) {
			this.banner = banner;
		}

		public SectionBean<ContentBean> getService() {
			return service;
		}

		public void setService(SectionBean<ContentBean> service) {
			this.service = service;
		}

		public SectionBean<ContentBean> getStories() {
			return stories;
		}

		public void setStories(SectionBean<ContentBean> stories) {
			this.stories = stories;
		}

		public RoomsFzBean getRoomsFz() {
			return roomsFz;
		}

		public void setRoomsFz(RoomsFzBean roomsFz) {
			this.roomsFz = roomsFz;
		}

		public RoomsZzBean getRoomsZz() {
			return roomsZz;
		}

		public void setRoomsZz(RoomsZzBean roomsZz) {
			this.roomsZz = roomsZz;
		}

		public YezhuBean getYezhu() {
			return yezhu;
		}

		public void setYezhu(YezhuBean yezhu) {
			this.yezhu = yezhu;
		}

		public String getEntrustPic() {
			return entrustPic;
		}

		public void setEntrustPic(String entrustPic) {
			this.entrustPic = entrustPic;
		}

		/** The brand picture over the rent page. */
		public static class BrandImgBean extends SectionBean<BrandImgBean.ContentBeanXXXXXXXXX> {
			/**
			 * Adds nothing to ContentBean; brand items are read through the same fields.
			 */
			public static class ContentBeanXXXXXXXXX extends ContentBean {
			}
		}

		/** Shared flats recommended, with the preset of their list. */
		public static class RoomsFzBean extends SectionBean<ContentBean> {
			/**
			 * Null when the reply gives no preset for this list.
			 */
			private MoreBeanXXX more;

			public MoreBeanXXX getMore() {
				return more;
			}

			public void setMore(MoreBeanXXX more) {
				this.more = more;
			}

			/**
			 * Adds nothing to MoreBean; it only gives this section a nested type of its own.
			 */
			public static class MoreBeanXXX extends MoreBean {
			}
		}

		/** Whole flats recommended, with the preset of their list. */
		public static class RoomsZzBean extends SectionBean<ContentBean> {
			private MoreBeanXXXX more;

			public MoreBeanXXXX getMore() {
				return more;
			}

			public void setMore(MoreBeanXXXX more) {
				this.more = more;
			}

			/**
			 * Like MoreBeanXXX, an empty subclass of MoreBean.
			 */
			public static class MoreBeanXXXX extends MoreBean {
			}
		}

		/** Flats let by their owners, with the preset of their list. */
		public static class YezhuBean extends SectionBean<ContentBean> {
			private MoreBeanXXXXX more;

			public MoreBeanXXXXX getMore() {
				return more;
			}

			public void setMore(MoreBeanXXXXX more) {
				this.more = more;
			}

			/**
			 * Also an empty subclass of MoreBean, holding only the inherited title and house_type.
			 */
			public static class MoreBeanXXXXX extends MoreBean {
			}
		}
	}
}
