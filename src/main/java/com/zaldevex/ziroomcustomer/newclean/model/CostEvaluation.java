package com.zaldevex.ziroomcustomer.newclean.model;

/**
 * The checked cost of an order, handed back when the order is created.
 */
public class CostEvaluation {
	private String evaluateId;
	private double price;

	public String getEvaluateId() {
		return evaluateId;
	}

	public void setEvaluateId(String evaluateId) {
		this.evaluateId = evaluateId;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
