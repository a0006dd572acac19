/*
 * Holds the user's own cleaner and the next appointment as two nested Serializable beans, so the
 * whole entity can travel in an Intent or Bundle as one value.
 */
package com.zaldevex.ziroomcustomer.newServiceList.model;

import java.io.Serializable;

/**
 * The user's own cleaner and the next appointment with her.
 */
public class ExclusiveCleanerEntity implements Serializable {
	/**
	 * Null until set, so a reader must check it before reading the cleaner's fields.
	 */
	private Cleaner cleaner;
	/**
	 * Null until set, so a reader must check it before reading the date or time period.
	 */
	private Appointment appointment;

	public Cleaner getCleaner() {
		return cleaner;
	}

	public void setCleaner(Cleaner cleaner) {
		this.cleaner = cleaner;
	}

	public Appointment getAppointment() {
		return appointment;
	}

	public void setAppointment(Appointment appointment) {
		this.appointment = appointment;
	}

	/** The cleaner. */
	public static class Cleaner implements Serializable {
		private String portrait;
		private String name;
		/**
		 * A double, so a fractional rating such as 4.8 is kept exactly as set.
		 */
		private double score;
		/**
		 * Reads 0 when never set.
		 */
		private int serviceTimes;
		private String mobile;

		public String getPortrait() {
			return portrait;
		}

		public void setPortrait(String portrait) {
			this.portrait = portrait;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public double getScore() {
			return score;
		}

		public void setScore(double score) {
			this.score = score;
		}

		public int getServiceTimes() {
			return serviceTimes;
		}

		public void setServiceTimes(int serviceTimes) {
			this.serviceTimes = serviceTimes;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
	}

	/** The next appointment. */
	public static class Appointment implements Serializable {
		/**
		 * Stored as plain text; nothing here parses it or checks its format.
		 */
		private String date;
		/**
		 * Free text kept apart from date; nothing here checks it.
		 */
		private String timePeroid;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getTimePeroid() {
			return timePeroid;
		}

		public void setTimePeroid(String timePeroid) {
			this.timePeroid = timePeroid;
		}
	}
}
