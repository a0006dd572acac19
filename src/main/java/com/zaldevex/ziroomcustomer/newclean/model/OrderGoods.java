/*
 * Holds a goods id and name with an int count, num, that is zero until set; being Serializable, it
 * can be put into an Intent or Bundle.
 */
package com.zaldevex.ziroomcustomer.newclean.model;

import java.io.Serializable;

/**
 * Goods ordered with a cleaning order.
 */
public class OrderGoods implements Serializable {
	private String goodsId;
	private String goodsName;
	private int num;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
