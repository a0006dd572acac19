package com.zaldevex.ziroomcustomer.credit.bean;

/**
 * One point of the score history: the month and the score then.
 */
public class GraphsData {
	private String date;
	private String score;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
