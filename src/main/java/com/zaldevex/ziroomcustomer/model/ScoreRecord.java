package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * One record of score received or used: what for, how much, when.
 */
public class ScoreRecord implements Serializable {
	private String name;
	private String integral;
	private String create_time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
