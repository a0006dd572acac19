package com.zaldevex.ziroomcustomer.newclean.model;

import java.io.Serializable;
import java.util.List;

/**
 * The home cleaning page: its list of cleaning services.
 */
public class HomeCleanData implements Serializable {
	private List<CleanItem> cleanList;

	public List<CleanItem> getCleanList() {
		return cleanList;
	}

	public void setCleanList(List<CleanItem> cleanList) {
		this.cleanList = cleanList;
	}
}
