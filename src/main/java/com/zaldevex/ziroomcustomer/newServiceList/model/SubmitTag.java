package com.zaldevex.ziroomcustomer.newServiceList.model;

/**
 * A text the service pages show at a place of the order form.
 */
public class SubmitTag {
	private String fdetailDocument;

	public String getFdetailDocument() {
		return fdetailDocument;
	}

	public void setFdetailDocument(String fdetailDocument) {
		this.fdetailDocument = fdetailDocument;
	}
}
