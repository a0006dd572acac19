package com.zaldevex.ziroomcustomer.model;

import java.util.List;

/**
 * A day that a cleaning can be booked on ("yyyy/MM/dd") with its time points.
 */
public class CleanServiceBookTime {
	private String date;
	private List<TimePoint> availableTime;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<TimePoint> getAvailableTime() {
		return availableTime;
	}

	public void setAvailableTime(List<TimePoint> availableTime) {
		this.availableTime = availableTime;
	}

	/** A time point of the day ("hh:mm") and whether it can still be booked. */
	public static class TimePoint {
		private String timePoint;
		private boolean available;

		public String getTimePoint() {
			return timePoint;
		}

		public void setTimePoint(String timePoint) {
			this.timePoint = timePoint;
		}

		public boolean isAvailable() {
			return available;
		}

		public void setAvailable(boolean available) {
			this.available = available;
		}
	}
}
