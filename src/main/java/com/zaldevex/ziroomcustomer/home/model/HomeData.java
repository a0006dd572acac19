package com.zaldevex.ziroomcustomer.home.model;

import java.util.List;

/**
 * The older home page's data: its banners, the recommended house (tjfy), the latest activity
 * (zxhd) and a tenant's story (zrk); a part the reply lacks is null.
 */
public class HomeData {
	private List<CarouselItem> pics;
	private HouseInfo house;
	private ActivityInfo huodong;
	private GuestInfo ziker;

	public List<CarouselItem> getPics() {
		return pics;
	}

	public void setPics(List<CarouselItem> pics) {
		this.pics = pics;
	}

	public HouseInfo getHouse() {
		return house;
	}

	public void setHouse(HouseInfo house) {
		this.house = house;
	}

	public ActivityInfo getHuodong() {
		return huodong;
	}

	public void setHuodong(ActivityInfo huodong) {
		this.huodong = huodong;
	}

	public GuestInfo getZiker() {
		return ziker;
	}

	public void setZiker(GuestInfo ziker) {
		this.ziker = ziker;
	}
}
