/*
 * Carries one move order's detail as plain fields with getters and setters. The shown screens ask
 * for it through OrderApi.getMoveDetail, using an ObjectResponseParser for this class. The detail
 * page shows the code, route, time and amount, the state page shows the status name, and
 * MovingVanItemAdapter lists the items. Fields that are never set stay null or 0.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.model;

import java.util.List;

/**
 * A move order's detail: its codes, route, time, state and the amount to pay (in fen).
 */
public class MovingVanDetail {
	/**
	 * A second code for the order. The detail page shows logicCode, not this one.
	 */
	private String employeeOrderCode;
	/**
	 * Shown as the order code on the detail page.
	 */
	private String logicCode;
	/**
	 * The detail page joins the start and end addresses with an arrow, so an address that was
	 * never set shows as the text "null".
	 */
	private String orderStartAddress;
	private String orderEndAddress;
	/**
	 * Kept as the text the server sends and shown without change.
	 */
	private String appointmentTime;
	/**
	 * In fen, as a long. The detail page divides it by 100 and shows two decimals, so 12345 reads
	 * as 123.45.
	 */
	private long actualAllAmount;
	/**
	 * The state page shows this text as the order's state.
	 */
	private String statusName;

	public String getEmployeeOrderCode() {
		return employeeOrderCode;
	}

	public void setEmployeeOrderCode(String employeeOrderCode) {
		this.employeeOrderCode = employeeOrderCode;
	}

	public String getLogicCode() {
		return logicCode;
	}

	public void setLogicCode(String logicCode) {
		this.logicCode = logicCode;
	}

	public String getOrderStartAddress() {
		return orderStartAddress;
	}

	public void setOrderStartAddress(String orderStartAddress) {
		this.orderStartAddress = orderStartAddress;
	}

	public String getOrderEndAddress() {
		return orderEndAddress;
	}

	public void setOrderEndAddress(String orderEndAddress) {
		this.orderEndAddress = orderEndAddress;
	}

	public String getAppointmentTime() {
		return appointmentTime;
	}

	public void setAppointmentTime(String appointmentTime) {
		this.appointmentTime = appointmentTime;
	}

	public long getActualAllAmount() {
		return actualAllAmount;
	}

	public void setActualAllAmount(long actualAllAmount) {
		this.actualAllAmount = actualAllAmount;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	private String specialNeed;
	private String userMessage;
	private String createTime;
	private String connectPhone;
	private String payType;
	/**
	 * The mover who serves the order; null when never set.
	 */
	private SupplierEmployeeInfoVOBean supplierEmployeeInfoVO;
	/**
	 * MovingVanItemAdapter takes this list as it is and needs it to be non-null. It stays null if
	 * it is never set.
	 */
	private List<UserOrderItemVOsBean> userOrderItemVOs;

	public String getSpecialNeed() {
		return specialNeed;
	}

	public void setSpecialNeed(String specialNeed) {
		this.specialNeed = specialNeed;
	}

	public String getUserMessage() {
		return userMessage;
	}

	public void setUserMessage(String userMessage) {
		this.userMessage = userMessage;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getConnectPhone() {
		return connectPhone;
	}

	public void setConnectPhone(String connectPhone) {
		this.connectPhone = connectPhone;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public SupplierEmployeeInfoVOBean getSupplierEmployeeInfoVO() {
		return supplierEmployeeInfoVO;
	}

	public void setSupplierEmployeeInfoVO(SupplierEmployeeInfoVOBean supplierEmployeeInfoVO) {
		this.supplierEmployeeInfoVO = supplierEmployeeInfoVO;
	}

	public List<UserOrderItemVOsBean> getUserOrderItemVOs() {
		return userOrderItemVOs;
	}

	public void setUserOrderItemVOs(List<UserOrderItemVOsBean> userOrderItemVOs) {
		this.userOrderItemVOs = userOrderItemVOs;
	}

	/** The mover who serves the order. */
	public static class SupplierEmployeeInfoVOBean {
		private String employeeCode;
		private String headPicture;
		private String trueName;
		private String contactWay;
		/**
		 * The mover's score arrives as text, not as a number.
		 */
		private String evaluateScore;
		private int totalOrderCount;

		public String getEmployeeCode() {
			return employeeCode;
		}

		public void setEmployeeCode(String employeeCode) {
			this.employeeCode = employeeCode;
		}

		public String getHeadPicture() {
			return headPicture;
		}

		public void setHeadPicture(String headPicture) {
			this.headPicture = headPicture;
		}

		public String getTrueName() {
			return trueName;
		}

		public void setTrueName(String trueName) {
			this.trueName = trueName;
		}

		public String getContactWay() {
			return contactWay;
		}

		public void setContactWay(String contactWay) {
			this.contactWay = contactWay;
		}

		public String getEvaluateScore() {
			return evaluateScore;
		}

		public void setEvaluateScore(String evaluateScore) {
			this.evaluateScore = evaluateScore;
		}

		public int getTotalOrderCount() {
			return totalOrderCount;
		}

		public void setTotalOrderCount(int totalOrderCount) {
			this.totalOrderCount = totalOrderCount;
		}
	}

	/** One service item of the order: its name, count and price (fen). */
	public static class UserOrderItemVOsBean {
		private String itemName;
		/**
		 * Shown after an "x", as in "Sofa x2".
		 */
		private int itemNum;
		/**
		 * In fen, as a long. The item row divides it by 100, so 2500 shows as 25.00.
		 */
		private long itemPrice;

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public int getItemNum() {
			return itemNum;
		}

		public void setItemNum(int itemNum) {
			this.itemNum = itemNum;
		}

		public long getItemPrice() {
			return itemPrice;
		}

		public void setItemPrice(long itemPrice) {
			this.itemPrice = itemPrice;
		}
	}
}
