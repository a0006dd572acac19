/*
 * Holds the name and time of one state step as plain strings, both null until set.
 */
package com.zaldevex.ziroomcustomer.newclean.bean;

/**
 * One step of a biweekly cleaning order's state.
 */
public class BiweeklyOrderState {
	private String stateName;
	private String stateTime;

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getStateTime() {
		return stateTime;
	}

	public void setStateTime(String stateTime) {
		this.stateTime = stateTime;
	}
}
