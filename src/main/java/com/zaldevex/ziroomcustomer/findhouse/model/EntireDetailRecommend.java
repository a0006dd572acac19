package com.zaldevex.ziroomcustomer.findhouse.model;

import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;

/**
 * The houses recommended on the whole-flat detail screen.
 */
public class EntireDetailRecommend {

	/** A recommended house; type is the kind of detail screen it opens (1, 2: shared, 3: whole, 5: whole flat). */
	public static class DataBean extends HouseListSearchResult {
		private int type;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
