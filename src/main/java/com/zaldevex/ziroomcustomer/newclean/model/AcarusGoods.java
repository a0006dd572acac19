/*
 * Holds one goods id and name with two ints, number and areaFlag, both zero until set.
 */
package com.zaldevex.ziroomcustomer.newclean.model;

import java.io.Serializable;

/**
 * A mite-removal project with its count.
 */
public class AcarusGoods implements Serializable {
	private String goodsId;
	private String name;
	private int number;
	/**
	 * areaFlag is a plain int, and this class gives no meaning to its values.
	 */
	private int areaFlag;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getAreaFlag() {
		return areaFlag;
	}

	public void setAreaFlag(int areaFlag) {
		this.areaFlag = areaFlag;
	}
}
