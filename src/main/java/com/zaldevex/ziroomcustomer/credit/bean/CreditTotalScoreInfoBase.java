/*
 * Maps the total-score reply into nested beans, so callers read data.scoreLevelModel.score, with
 * the error code from CreditBaseJson; field names must match the JSON keys.
 */
package com.zaldevex.ziroomcustomer.credit.bean;

/**
 * The total score reply: data.scoreLevelModel, the score and its level.
 */
public class CreditTotalScoreInfoBase extends CreditBaseJson {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private ScoreLevelModelBean scoreLevelModel;

		public ScoreLevelModelBean getScoreLevelModel() {
			return scoreLevelModel;
		}

		public void setScoreLevelModel(ScoreLevelModelBean scoreLevelModel) {
			this.scoreLevelModel = scoreLevelModel;
		}

		public static class ScoreLevelModelBean {
			/**
			 * Kept as the String it arrives as; CreditScoreAnalysisTotalFr shows it as text
			 * unchanged.
			 */
			private String score;

			public String getScore() {
				return score;
			}

			public void setScore(String score) {
				this.score = score;
			}
		}
	}
}
