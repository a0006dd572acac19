/*
 * Collects the filters of one house search as plain fields with accessors that store and return
 * values unchanged. Every filter except sort_type is text. An unset text field stays null, while
 * sort_type starts at 0. The fields form groups: city and house kind, a rent range, area or subway
 * place, a map box with its centre, and commute settings. Nothing here checks that a group is
 * complete or consistent.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * The conditions of a house search, handed between the search, list and map screens; sent to the
 * backend under the same names.
 */
public class SearchCondition implements Serializable {
	private String city_id;
	private String house_type;
	private String huxing;
	/**
	 * The rent bounds are text. Nothing keeps min_rentfee at or below max_rentfee, so a caller
	 * that needs a valid range must check it.
	 */
	private String min_rentfee;
	private String max_rentfee;
	private String bizcircle_code;
	private String bizcircle_name;
	private String subway_station_name;
	private String subway_link_name;
	private String subWayStr;
	/**
	 * These four values bound the visible map area. Nothing here enforces that min is below max
	 * for either axis.
	 */
	private String min_lat;
	private String min_lng;
	private String max_lat;
	private String max_lng;
	/**
	 * clat and clng hold the centre as two separate strings, whereas longitude_and_latitude below
	 * keeps a point in one string.
	 */
	private String clat;
	private String clng;
	private String longitude_and_latitude;
	/**
	 * The commute flag, time and transport are all text. Setting one does not set or clear the
	 * others, so a caller that turns the commute search off must reset them itself.
	 */
	private String is_commute;
	private String work_time;
	private String tran_sport;
	private String commute_name;
	/**
	 * sort_type is an int, so a condition that never set it sends 0.
	 */
	private int sort_type;

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getHouse_type() {
		return house_type;
	}

	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}

	public String getHuxing() {
		return huxing;
	}

	public void setHuxing(String huxing) {
		this.huxing = huxing;
	}

	public String getMin_rentfee() {
		return min_rentfee;
	}

	public void setMin_rentfee(String min_rentfee) {
		this.min_rentfee = min_rentfee;
	}

	public String getMax_rentfee() {
		return max_rentfee;
	}

	public void setMax_rentfee(String max_rentfee) {
		this.max_rentfee = max_rentfee;
	}

	public String getBizcircle_code() {
		return bizcircle_code;
	}

	public void setBizcircle_code(String bizcircle_code) {
		this.bizcircle_code = bizcircle_code;
	}

	public String getBizcircle_name() {
		return bizcircle_name;
	}

	public void setBizcircle_name(String bizcircle_name) {
		this.bizcircle_name = bizcircle_name;
	}

	public String getSubway_station_name() {
		return subway_station_name;
	}

	public void setSubway_station_name(String subway_station_name) {
		this.subway_station_name = subway_station_name;
	}

	public String getSubway_link_name() {
		return subway_link_name;
	}

	public void setSubway_link_name(String subway_link_name) {
		this.subway_link_name = subway_link_name;
	}

	public String getSubWayStr() {
		return subWayStr;
	}

	public void setSubWayStr(String subWayStr) {
		this.subWayStr = subWayStr;
	}

	public String getMin_lat() {
		return min_lat;
	}

	public void setMin_lat(String min_lat) {
		this.min_lat = min_lat;
	}

	public String getMin_lng() {
		return min_lng;
	}

	public void setMin_lng(String min_lng) {
		this.min_lng = min_lng;
	}

	public String getMax_lat() {
		return max_lat;
	}

	public void setMax_lat(String max_lat) {
		this.max_lat = max_lat;
	}

	public String getMax_lng() {
		return max_lng;
	}

	public void setMax_lng(String max_lng) {
		this.max_lng = max_lng;
	}

	public String getClat() {
		return clat;
	}

	public void setClat(String clat) {
		this.clat = clat;
	}

	public String getClng() {
		return clng;
	}

	public void setClng(String clng) {
		this.clng = clng;
	}

	public String getLongitude_and_latitude() {
		return longitude_and_latitude;
	}

	public void setLongitude_and_latitude(String longitude_and_latitude) {
		this.longitude_and_latitude = longitude_and_latitude;
	}

	public String getIs_commute() {
		return is_commute;
	}

	public void setIs_commute(String is_commute) {
		this.is_commute = is_commute;
	}

	public String getWork_time() {
		return work_time;
	}

	public void setWork_time(String work_time) {
		this.work_time = work_time;
	}

	public String getTran_sport() {
		return tran_sport;
	}

	public void setTran_sport(String tran_sport) {
		this.tran_sport = tran_sport;
	}

	public String getCommute_name() {
		return commute_name;
	}

	public void setCommute_name(String commute_name) {
		this.commute_name = commute_name;
	}

	public int getSort_type() {
		return sort_type;
	}

	public void setSort_type(int sort_type) {
		this.sort_type = sort_type;
	}

}
