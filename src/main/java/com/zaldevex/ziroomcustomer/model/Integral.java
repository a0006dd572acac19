package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's score (积分): the total and the records of score received.
 */
public class Integral implements Serializable {
	private String total_num;
	private List<ScoreRecord> integral_detail;

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public List<ScoreRecord> getIntegral_detail() {
		return integral_detail;
	}

	public void setIntegral_detail(List<ScoreRecord> integral_detail) {
		this.integral_detail = integral_detail;
	}
}
