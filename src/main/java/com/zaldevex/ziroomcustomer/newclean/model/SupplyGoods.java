/*
 * Holds a supply's id and name with a double price and an int count.
 */
package com.zaldevex.ziroomcustomer.newclean.model;

import java.io.Serializable;

/**
 * Cleaning supplies that can be bought with an order.
 */
public class SupplyGoods implements Serializable {
	private String goodsId;
	private String name;
	/**
	 * No total is kept: price and num are stored apart and never multiplied here.
	 */
	private double price;
	private int num;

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

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
