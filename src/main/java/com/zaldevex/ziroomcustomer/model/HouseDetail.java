/*
 * Holds one house's full detail as plain fields with getter and setter pairs. No method checks,
 * converts or copies a value, so whatever a caller or a deserializer stores is returned unchanged.
 * Most values are kept as text, even prices, areas and coordinates, so any arithmetic or
 * comparison needs parsing first. The list fields are kept by reference, and two of them hold
 * HouseRoommate and BedRooms entries. Because the class is Serializable, Java serialization also
 * writes those lists' elements.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;
import java.util.List;

/**
 * A house's detail as the backend's detail reply gives it.
 */
public class HouseDetail implements Serializable {
	/**
	 * A String field that is never set stays null. A caller shows or parses these only after a
	 * null check, since no getter supplies a default.
	 */
	private String bizcircle_name;
	private String cengshu;
	private String house_area;
	private String house_code;
	private String house_company;
	private String house_evaluation_circum;
	private String house_evaluation_traffic;
	private String house_id;
	private String house_index;
	/**
	 * Latitude and longitude are separate strings here, not numbers. A caller placing the house on
	 * a map must parse both and handle null or non-numeric text itself.
	 */
	private String house_lat;
	private String house_lng;
	private String house_name;
	/**
	 * Price and area are text. Compared as strings, "900" sorts after "1200", so parse them before
	 * sorting or summing.
	 */
	private String house_price;
	private String house_status;
	private String house_toward;
	/**
	 * house_type is a String in this class. HouseListSearchResult and MapHouse keep it as an int,
	 * so moving a value between them needs a conversion.
	 */
	private String house_type;
	private String huxing;
	/**
	 * huxing_photos is a single string, while the other photo fields are lists.
	 */
	private String huxing_photos;
	private String is_newsign;
	private String is_reserve;
	private String resblock_id;
	private String resblock_name;
	/**
	 * The three steward fields are independent. Any one of them can be null while the others are
	 * set.
	 */
	private String steward_code;
	private String steward_name;
	private String steward_phone;
	private String subway_line_code;
	private String subway_station_name;
	private String subway_station_info;
	private String supply_heat;
	private String walktime;
	private String web_url;
	private String room_config;
	private String room_evaluation;
	private String room_evaluation_price;
	private String cityCode;
	/**
	 * Each photo setter keeps the list object it is given, and each getter returns that same
	 * object. Editing a returned list therefore edits this detail. Nothing here keeps the big and
	 * small lists the same length or order.
	 */
	private List<String> house_photos;
	private List<String> house_photos_big;
	private List<String> house_photos_small;
	private List<String> public_photos;
	/**
	 * These two fields and their accessors are spelled puplic_, unlike public_photos.
	 * Property-based mapping matches by these exact names, so a rename has to change the field,
	 * the getter, the setter and the incoming key together.
	 */
	private List<String> puplic_photos_big;
	private List<String> puplic_photos_small;
	private List<String> house_tags;
	/**
	 * Java serialization of a HouseDetail also writes these lists' elements, so it succeeds only
	 * if HouseRoommate and BedRooms are serializable. HouseRoommate implements Serializable.
	 */
	private List<HouseRoommate> house_roommate;
	private List<BedRooms> bed_rooms;
	/**
	 * is_duanzu and sign_date are ints. If unset they read 0 rather than null, so a missing value
	 * cannot be told apart from an explicit 0.
	 */
	private int is_duanzu;
	private int sign_date;

	public String getBizcircle_name() {
		return bizcircle_name;
	}

	public void setBizcircle_name(String bizcircle_name) {
		this.bizcircle_name = bizcircle_name;
	}

	public String getCengshu() {
		return cengshu;
	}

	public void setCengshu(String cengshu) {
		this.cengshu = cengshu;
	}

	public String getHouse_area() {
		return house_area;
	}

	public void setHouse_area(String house_area) {
		this.house_area = house_area;
	}

	public String getHouse_code() {
		return house_code;
	}

	public void setHouse_code(String house_code) {
		this.house_code = house_code;
	}

	public String getHouse_company() {
		return house_company;
	}

	public void setHouse_company(String house_company) {
		this.house_company = house_company;
	}

	public String getHouse_evaluation_circum() {
		return house_evaluation_circum;
	}

	public void setHouse_evaluation_circum(String house_evaluation_circum) {
		this.house_evaluation_circum = house_evaluation_circum;
	}

	public String getHouse_evaluation_traffic() {
		return house_evaluation_traffic;
	}

	public void setHouse_evaluation_traffic(String house_evaluation_traffic) {
		this.house_evaluation_traffic = house_evaluation_traffic;
	}

	public String getHouse_id() {
		return house_id;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}

	public String getHouse_index() {
		return house_index;
	}

	public void setHouse_index(String house_index) {
		this.house_index = house_index;
	}

	public String getHouse_lat() {
		return house_lat;
	}

	public void setHouse_lat(String house_lat) {
		this.house_lat = house_lat;
	}

	public String getHouse_lng() {
		return house_lng;
	}

	public void setHouse_lng(String house_lng) {
		this.house_lng = house_lng;
	}

	public String getHouse_name() {
		return house_name;
	}

	public void setHouse_name(String house_name) {
		this.house_name = house_name;
	}

	public String getHouse_price() {
		return house_price;
	}

	public void setHouse_price(String house_price) {
		this.house_price = house_price;
	}

	public String getHouse_status() {
		return house_status;
	}

	public void setHouse_status(String house_status) {
		this.house_status = house_status;
	}

	public String getHouse_toward() {
		return house_toward;
	}

	public void setHouse_toward(String house_toward) {
		this.house_toward = house_toward;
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

	public String getHuxing_photos() {
		return huxing_photos;
	}

	public void setHuxing_photos(String huxing_photos) {
		this.huxing_photos = huxing_photos;
	}

	public String getIs_newsign() {
		return is_newsign;
	}

	public void setIs_newsign(String is_newsign) {
		this.is_newsign = is_newsign;
	}

	public String getIs_reserve() {
		return is_reserve;
	}

	public void setIs_reserve(String is_reserve) {
		this.is_reserve = is_reserve;
	}

	public String getResblock_id() {
		return resblock_id;
	}

	public void setResblock_id(String resblock_id) {
		this.resblock_id = resblock_id;
	}

	public String getResblock_name() {
		return resblock_name;
	}

	public void setResblock_name(String resblock_name) {
		this.resblock_name = resblock_name;
	}

	public String getSteward_code() {
		return steward_code;
	}

	public void setSteward_code(String steward_code) {
		this.steward_code = steward_code;
	}

	public String getSteward_name() {
		return steward_name;
	}

	public void setSteward_name(String steward_name) {
		this.steward_name = steward_name;
	}

	public String getSteward_phone() {
		return steward_phone;
	}

	public void setSteward_phone(String steward_phone) {
		this.steward_phone = steward_phone;
	}

	public String getSubway_line_code() {
		return subway_line_code;
	}

	public void setSubway_line_code(String subway_line_code) {
		this.subway_line_code = subway_line_code;
	}

	public String getSubway_station_name() {
		return subway_station_name;
	}

	public void setSubway_station_name(String subway_station_name) {
		this.subway_station_name = subway_station_name;
	}

	public String getSubway_station_info() {
		return subway_station_info;
	}

	public void setSubway_station_info(String subway_station_info) {
		this.subway_station_info = subway_station_info;
	}

	public String getSupply_heat() {
		return supply_heat;
	}

	public void setSupply_heat(String supply_heat) {
		this.supply_heat = supply_heat;
	}

	public String getWalktime() {
		return walktime;
	}

	public void setWalktime(String walktime) {
		this.walktime = walktime;
	}

	public String getWeb_url() {
		return web_url;
	}

	public void setWeb_url(String web_url) {
		this.web_url = web_url;
	}

	public String getRoom_config() {
		return room_config;
	}

	public void setRoom_config(String room_config) {
		this.room_config = room_config;
	}

	public String getRoom_evaluation() {
		return room_evaluation;
	}

	public void setRoom_evaluation(String room_evaluation) {
		this.room_evaluation = room_evaluation;
	}

	public String getRoom_evaluation_price() {
		return room_evaluation_price;
	}

	public void setRoom_evaluation_price(String room_evaluation_price) {
		this.room_evaluation_price = room_evaluation_price;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public List<String> getHouse_photos() {
		return house_photos;
	}

	public void setHouse_photos(List<String> house_photos) {
		this.house_photos = house_photos;
	}

	public List<String> getHouse_photos_big() {
		return house_photos_big;
	}

	public void setHouse_photos_big(List<String> house_photos_big) {
		this.house_photos_big = house_photos_big;
	}

	public List<String> getHouse_photos_small() {
		return house_photos_small;
	}

	public void setHouse_photos_small(List<String> house_photos_small) {
		this.house_photos_small = house_photos_small;
	}

	public List<String> getPublic_photos() {
		return public_photos;
	}

	public void setPublic_photos(List<String> public_photos) {
		this.public_photos = public_photos;
	}

	public List<String> getPuplic_photos_big() {
		return puplic_photos_big;
	}

	public void setPuplic_photos_big(List<String> puplic_photos_big) {
		this.puplic_photos_big = puplic_photos_big;
	}

	public List<String> getPuplic_photos_small() {
		return puplic_photos_small;
	}

	public void setPuplic_photos_small(List<String> puplic_photos_small) {
		this.puplic_photos_small = puplic_photos_small;
	}

	public List<String> getHouse_tags() {
		return house_tags;
	}

	public void setHouse_tags(List<String> house_tags) {
		this.house_tags = house_tags;
	}

	/**
	 * Returns the stored list itself, which may be null. Callers iterate it only after a null
	 * check.
	 */
	public List<HouseRoommate> getHouse_roommate() {
		return house_roommate;
	}

	public void setHouse_roommate(List<HouseRoommate> house_roommate) {
		this.house_roommate = house_roommate;
	}

	public List<BedRooms> getBed_rooms() {
		return bed_rooms;
	}

	public void setBed_rooms(List<BedRooms> bed_rooms) {
		this.bed_rooms = bed_rooms;
	}

	/**
	 * Returns 0 when nothing was set.
	 */
	public int getIs_duanzu() {
		return is_duanzu;
	}

	public void setIs_duanzu(int is_duanzu) {
		this.is_duanzu = is_duanzu;
	}

	public int getSign_date() {
		return sign_date;
	}

	public void setSign_date(int sign_date) {
		this.sign_date = sign_date;
	}
}
