/*
 * Holds the string fields of one prepared WeChat payment, each null until set; fields named with
 * underscores keep that form in their accessors, such as getTrans_id and getWechat_package.
 */
package com.zaldevex.ziroomcustomer.newclean.cardpay.model;

import java.io.Serializable;

/**
 * What the backend prepares for a WeChat payment of an order.
 */
public class WechatPayInfo implements Serializable {
	/**
	 * Every value, including timestamp, is kept as a string and returned unchanged by its getter.
	 */
	private String partnerid;
	private String trans_id;
	private String merorder_id;
	private String timestamp;
	private String wechat_package;
	/**
	 * The sign is held as given; nothing here computes or checks it.
	 */
	private String sign;

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getTrans_id() {
		return trans_id;
	}

	public void setTrans_id(String trans_id) {
		this.trans_id = trans_id;
	}

	public String getMerorder_id() {
		return merorder_id;
	}

	public void setMerorder_id(String merorder_id) {
		this.merorder_id = merorder_id;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getWechat_package() {
		return wechat_package;
	}

	public void setWechat_package(String wechat_package) {
		this.wechat_package = wechat_package;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
