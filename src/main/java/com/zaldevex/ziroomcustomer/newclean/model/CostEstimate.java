/*
 * Holds an order's appointment, service name and address as strings, with four double prices:
 * servicePrice, discountPrice, price and goodsPrice.
 */
package com.zaldevex.ziroomcustomer.newclean.model;

import java.io.Serializable;

/**
 * The cost estimate of a cleaning order.
 */
public class CostEstimate implements Serializable {
	private String appointDate;
	private String appointTime;
	private String serviceInfoName;
	private String address;
	/**
	 * The prices are doubles, 0.0 until set, and nothing here relates them, so price is taken as
	 * given rather than computed from servicePrice, discountPrice and goodsPrice.
	 */
	private double servicePrice;
	private double discountPrice;
	private double price;
	private double goodsPrice;

	public String getAppointDate() {
		return appointDate;
	}

	public void setAppointDate(String appointDate) {
		this.appointDate = appointDate;
	}

	public String getAppointTime() {
		return appointTime;
	}

	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}

	public String getServiceInfoName() {
		return serviceInfoName;
	}

	public void setServiceInfoName(String serviceInfoName) {
		this.serviceInfoName = serviceInfoName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(double servicePrice) {
		this.servicePrice = servicePrice;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
}
