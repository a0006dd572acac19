/*
 * Holds one room's type, name, area and list of large photos as plain getters and setters, and is
 * serializable with Java serialization.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;
import java.util.List;

/**
 * A bedroom of a whole-flat house (an entry of the detail's bed_rooms); room_type -1 marks the public area.
 */
public class BedRooms implements Serializable {
	private int room_type;
	private String room_name;
	private String room_area;
	/**
	 * Each entry of room_photos_big is a String; the list is stored and returned as the same
	 * reference, not copied.
	 */
	private List<String> room_photos_big;

	public int getRoom_type() {
		return room_type;
	}

	public void setRoom_type(int room_type) {
		this.room_type = room_type;
	}

	public String getRoom_name() {
		return room_name;
	}

	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}

	public String getRoom_area() {
		return room_area;
	}

	public void setRoom_area(String room_area) {
		this.room_area = room_area;
	}

	public List<String> getRoom_photos_big() {
		return room_photos_big;
	}

	public void setRoom_photos_big(List<String> room_photos_big) {
		this.room_photos_big = room_photos_big;
	}
}
