/*
 * Maps the score history reply into data.graphs, the points CreditChartView draws in list order.
 */
package com.zaldevex.ziroomcustomer.credit.bean;

import java.util.List;

/**
 * The score history reply: data.graphs.
 */
public class CreditUserBrokenLineBean extends CreditBaseJson {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * Null when the reply has no graphs; setRankData draws null as an empty chart.
		 */
		private List<GraphsData> graphs;

		public List<GraphsData> getGraphs() {
			return graphs;
		}

		public void setGraphs(List<GraphsData> graphs) {
			this.graphs = graphs;
		}
	}
}
