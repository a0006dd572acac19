/*
 * Holds four show flags and the mover's code for one move order. The shown code fills it from
 * OrderApi.getMoveOrderControl or from the store's control action.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.model;

/**
 * Which actions a move order offers now (1 shown, 0 hidden), and the mover's code.
 */
public class MvButtonState {
	/**
	 * The state page shows its cancel button only when this value equals 1, so any other number, 2
	 * included, hides the button.
	 */
	private int cancelShow;
	private int payShow;
	private int evaluateShow;
	private int finishShow;
	private String employeeCode;

	public int getCancelShow() {
		return cancelShow;
	}

	public void setCancelShow(int cancelShow) {
		this.cancelShow = cancelShow;
	}

	public int getPayShow() {
		return payShow;
	}

	public void setPayShow(int payShow) {
		this.payShow = payShow;
	}

	public int getEvaluateShow() {
		return evaluateShow;
	}

	public void setEvaluateShow(int evaluateShow) {
		this.evaluateShow = evaluateShow;
	}

	public int getFinishShow() {
		return finishShow;
	}

	public void setFinishShow(int finishShow) {
		this.finishShow = finishShow;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}
}
