package com.zaldevex.ziroomcustomer.newclean.model;

import java.io.Serializable;

/**
 * The count of the user's open cleaning orders.
 */
public class CleanOrderNum implements Serializable {
	private int cleanNum;

	public int getCleanNum() {
		return cleanNum;
	}

	public void setCleanNum(int cleanNum) {
		this.cleanNum = cleanNum;
	}
}
