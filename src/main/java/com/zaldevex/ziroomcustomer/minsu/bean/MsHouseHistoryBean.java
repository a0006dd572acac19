package com.zaldevex.ziroomcustomer.minsu.bean;

/** A house the user has looked at, as kept on the device and sent to the server. */
public class MsHouseHistoryBean {
	public String fid;
	public String rentWay;
}
