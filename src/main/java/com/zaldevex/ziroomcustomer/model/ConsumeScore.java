/*
 * Pairs the used-score total, kept as a String, with the list of ScoreRecord entries behind it,
 * through plain Serializable getters and setters with no checks.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;
import java.util.List;

/**
 * The score the user has used: the total and its records.
 */
public class ConsumeScore implements Serializable {
	private String total_num;
	private List<ScoreRecord> consume_detail;

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public List<ScoreRecord> getConsume_detail() {
		return consume_detail;
	}

	public void setConsume_detail(List<ScoreRecord> consume_detail) {
		this.consume_detail = consume_detail;
	}
}
