package com.zaldevex.ziroomcustomer.minsu.bean;

import java.util.List;

/** Body of the recently-viewed request: the houses kept on the device. */
public class HouseHistoryRequest {
	public List<MsHouseHistoryBean> houseList;
}
