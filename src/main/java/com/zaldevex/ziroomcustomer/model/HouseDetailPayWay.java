package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * The prices of a house by pay way: rent, deposit and service fee, each for paying by month,
 * quarter, half year or year.
 */
public class HouseDetailPayWay implements Serializable {
	private Fee rentFee;
	private Fee deposit;
	private Fee serviceFee;

	public Fee getRentFee() {
		return rentFee;
	}

	public void setRentFee(Fee rentFee) {
		this.rentFee = rentFee;
	}

	public Fee getDeposit() {
		return deposit;
	}

	public void setDeposit(Fee deposit) {
		this.deposit = deposit;
	}

	public Fee getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(Fee serviceFee) {
		this.serviceFee = serviceFee;
	}

	/** One fee for each pay way. */
	public static class Fee implements Serializable {
		private String month;
		private String quarter;
		private String halfYear;
		private String year;

		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public String getQuarter() {
			return quarter;
		}

		public void setQuarter(String quarter) {
			this.quarter = quarter;
		}

		public String getHalfYear() {
			return halfYear;
		}

		public void setHalfYear(String halfYear) {
			this.halfYear = halfYear;
		}

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}
	}
}
