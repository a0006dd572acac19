/*
 * Holds the data of a whole-flat detail reply. DataBean carries the flat's own fields plus lists
 * of tags and spaces and one community block, and each space carries its own photos and facility
 * entries. All fields are public and most have plain getters, so nothing here computes or checks
 * values.
 */
package com.zaldevex.ziroomcustomer.findhouse.presenter.model;

import java.util.List;

/**
 * The whole-flat detail reply's data (fastjson names as the backend sends them): the flat, its
 * spaces (rooms) with their facilities and photos, and its community.
 */
public class EntireHouseDetail {

	/**
	 * One flat. Price, floor, area, room counts and coordinates are all kept as text, so any
	 * caller must parse them.
	 */
	public static class DataBean {
		public String house_id;
		public String house_code;
		public String name;
		public String price;
		public String price_unit;
		public String price_desc;
		public String floor;
		public String floor_total;
		public String bedroom;
		public String parlor;
		public String area;
		public String face;
		public String subway_primary;
		public String introduction;
		/** dzz: can be signed; sfz: signing opens in sign_date seconds; ycz: let; yxd: booked. */
		public String status;
		/**
		 * A long number of seconds, read together with status sfz.
		 */
		public long sign_date;
		public List<String> photos;
		public List<TagsBean> tags;
		/**
		 * Each space has its own name, area, facing, facility text and list, and photos.
		 */
		public List<SpaceBean> space;
		public ResblockBean resblock;

		public String getName() {
			return name;
		}

		public String getPrice() {
			return price;
		}

		public String getPrice_unit() {
			return price_unit;
		}

		public String getPrice_desc() {
			return price_desc;
		}

		public String getFloor() {
			return floor;
		}

		public String getFloor_total() {
			return floor_total;
		}

		public String getBedroom() {
			return bedroom;
		}

		public String getParlor() {
			return parlor;
		}

		public String getArea() {
			return area;
		}

		public String getFace() {
			return face;
		}

		public String getSubway_primary() {
			return subway_primary;
		}

		public String getIntroduction() {
			return introduction;
		}

		public List<TagsBean> getTags() {
			return tags;
		}

		/**
		 * A tag carries only its title text.
		 */
		public static class TagsBean {
			public String title;

			public String getTitle() {
				return title;
			}
		}

		public static class SpaceBean {
			public String name;
			public String area;
			public String face;
			public String config_desc;
			public List<String> photos;
			public List<ConfigBean> config;

			public String getName() {
				return name;
			}

			public String getArea() {
				return area;
			}

			public String getFace() {
				return face;
			}

			public String getConfig_desc() {
				return config_desc;
			}

			public List<ConfigBean> getConfig() {
				return config;
			}

			/** A facility of the space. */
			public static class ConfigBean {
				/**
				 * Only the facility's name is kept.
				 */
				public String name;
			}
		}

		/**
		 * The community. Its coordinates are strings, and subway is a list of texts.
		 */
		public static class ResblockBean {
			public String id;
			public String name;
			public String build_year;
			public String build_type;
			public String heating_type;
			public String greening_ratio;
			public String lng;
			public String lat;
			public List<String> subway;

			public String getBuild_year() {
				return build_year;
			}

			public String getBuild_type() {
				return build_type;
			}

			public String getHeating_type() {
				return heating_type;
			}

			public String getGreening_ratio() {
				return greening_ratio;
			}

			public String getLng() {
				return lng;
			}

			public String getLat() {
				return lat;
			}

			public List<String> getSubway() {
				return subway;
			}
		}
	}
}
