/*
 * Carries one balance as a double, 0.0 until set; being Serializable, it can be put into an Intent
 * or Bundle.
 */
package com.zaldevex.ziroomcustomer.newclean.cardpay.model;

import java.io.Serializable;

/**
 * The user's cleaning card balance.
 */
public class CardPayInfo implements Serializable {
	private double balance;

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}
}
