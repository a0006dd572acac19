/*
 * Holds one row of a house search list as plain fields with accessors that store and return values
 * unchanged. Identity is defined by house_id alone through equals and hashCode. Entries can
 * therefore be de-duplicated in hash collections or found with List.contains by id, whatever their
 * other fields hold. Most values are text, while house_type, is_duanzu and is_recommend are ints
 * that read 0 when unset.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;
import java.util.List;

/**
 * A house as the search lists give it (fastjson names as the backend sends them). house_type: 1 joint
 * rent, 2 entire rent, 3 sublet; is_recommend 1 marks the header row above recommended houses.
 */
public class HouseListSearchResult implements Serializable {
	/**
	 * id and house_id are separate fields. Equality and hashing use only house_id, never id.
	 */
	private String id;
	private String house_id;
	private String house_code;
	private String house_name;
	private String house_price;
	private String house_area;
	/**
	 * Unset, house_type reads 0, which lies outside the 1 to 3 codes the class comment lists.
	 */
	private int house_type;
	private String huxing;
	private String house_toward;
	private String house_floor;
	private String district_name;
	private String bizcircle_name;
	private String resblock_id;
	private String resblock_name;
	private String subway_station_name;
	private String house_lng;
	private String house_lat;
	/**
	 * Both photo fields are single strings here, unlike the photo lists in HouseDetail.
	 */
	private String house_photos;
	private String house_photos_small;
	private List<String> house_tags;
	private String house_status;
	private int is_duanzu;
	/**
	 * An unset is_recommend reads 0, so only an explicit 1 marks the header row.
	 */
	private int is_recommend;
	private String steward_name;
	private String steward_phone;
	private String steward_code;
	private String to_see_state;
	private String block_id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHouse_id() {
		return house_id;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}

	public String getHouse_code() {
		return house_code;
	}

	public void setHouse_code(String house_code) {
		this.house_code = house_code;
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

	public String getHouse_area() {
		return house_area;
	}

	public void setHouse_area(String house_area) {
		this.house_area = house_area;
	}

	public int getHouse_type() {
		return house_type;
	}

	public void setHouse_type(int house_type) {
		this.house_type = house_type;
	}

	public String getHuxing() {
		return huxing;
	}

	public void setHuxing(String huxing) {
		this.huxing = huxing;
	}

	public String getHouse_toward() {
		return house_toward;
	}

	public void setHouse_toward(String house_toward) {
		this.house_toward = house_toward;
	}

	public String getHouse_floor() {
		return house_floor;
	}

	public void setHouse_floor(String house_floor) {
		this.house_floor = house_floor;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public String getBizcircle_name() {
		return bizcircle_name;
	}

	public void setBizcircle_name(String bizcircle_name) {
		this.bizcircle_name = bizcircle_name;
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

	public String getSubway_station_name() {
		return subway_station_name;
	}

	public void setSubway_station_name(String subway_station_name) {
		this.subway_station_name = subway_station_name;
	}

	public String getHouse_lng() {
		return house_lng;
	}

	public void setHouse_lng(String house_lng) {
		this.house_lng = house_lng;
	}

	public String getHouse_lat() {
		return house_lat;
	}

	public void setHouse_lat(String house_lat) {
		this.house_lat = house_lat;
	}

	public String getHouse_photos() {
		return house_photos;
	}

	public void setHouse_photos(String house_photos) {
		this.house_photos = house_photos;
	}

	public String getHouse_photos_small() {
		return house_photos_small;
	}

	public void setHouse_photos_small(String house_photos_small) {
		this.house_photos_small = house_photos_small;
	}

	public List<String> getHouse_tags() {
		return house_tags;
	}

	public void setHouse_tags(List<String> house_tags) {
		this.house_tags = house_tags;
	}

	public String getHouse_status() {
		return house_status;
	}

	public void setHouse_status(String house_status) {
		this.house_status = house_status;
	}

	public int getIs_duanzu() {
		return is_duanzu;
	}

	public void setIs_duanzu(int is_duanzu) {
		this.is_duanzu = is_duanzu;
	}

	public int getIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(int is_recommend) {
		this.is_recommend = is_recommend;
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

	public String getSteward_code() {
		return steward_code;
	}

	public void setSteward_code(String steward_code) {
		this.steward_code = steward_code;
	}

	/** The same house: the same house_id. */
	@Override
	public boolean equals(Object o) {
		// Only house_id counts. Two rows with house_id "A1" but different prices or names are
		// equal, so a HashSet keeps one of them and List.contains finds either. The instanceof
		// test also lets a subclass instance with the same id compare equal. When this row's
		// house_id is null, the method returns false.
		return o instanceof HouseListSearchResult && house_id != null && house_id.equals(((HouseListSearchResult) o).house_id);
	}

	@Override
	public int hashCode() {
		// Matches equals: rows with equal house_id strings get equal hashes. A null id hashes to
		// 0, so all rows without an id share one bucket.
		return house_id == null ? 0 : house_id.hashCode();
	}

	public String getTo_see_state() {
		return to_see_state;
	}

	public void setTo_see_state(String to_see_state) {
		this.to_see_state = to_see_state;
	}

	public String getBlock_id() {
		return block_id;
	}

	public void setBlock_id(String block_id) {
		this.block_id = block_id;
	}
}
