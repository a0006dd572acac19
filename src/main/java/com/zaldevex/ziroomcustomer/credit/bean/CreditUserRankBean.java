/*
 * Holds the user's credit rank response: the inherited base fields plus one nested
 * CreditUserRankData record, which the ring fragment reads for its rank description, percentile,
 * date and period.
 */
package com.zaldevex.ziroomcustomer.credit.bean;

/**
 *
 * 信用排名bean类
 *
 */
public class CreditUserRankBean extends CreditBaseJson{

	public class CreditUserRankData{
		private String rankDes;
		private String uid;
		private String rankPeriod;
		/**
		 * Integer rather than int, so an absent value stays null; the ring fragment uses it as the
		 * count-up target and in the "surpassed N%" text.
		 */
		private Integer rankPercent;
		private String date;
		public String getRankDes() {
			return rankDes;
		}
		public void setRankDes(String rankDes) {
			this.rankDes = rankDes;
		}
		public String getUid() {
			return uid;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public String getRankPeriod() {
			return rankPeriod;
		}
		public void setRankPeriod(String rankPeriod) {
			this.rankPeriod = rankPeriod;
		}
		public Integer getRankPercent() {
			return rankPercent;
		}
		public void setRankPercent(Integer rankPercent) {
			this.rankPercent = rankPercent;
		}
		public String getDate() {
			return date;
		}
		public void setDate(String date) {
			this.date = date;
		}
	}
	private CreditUserRankData data;

	public CreditUserRankData getData() {
		return data;
	}

	public void setData(CreditUserRankData data) {
		this.data = data;
	}
	
	
}
