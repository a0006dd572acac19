/*
 * Holds one service's id, name, picture URL, remark and a boolean flag, each set through its
 * setter.
 */
package com.zaldevex.ziroomcustomer.newclean.model;

import java.io.Serializable;

/**
 * A cleaning service the user can book (the backend's clean type list).
 */
public class CleanItem implements Serializable {
	private String serviceInfoId;
	private String serviceInfoName;
	private String picUrl;
	/**
	 * remark may stay null; CleanTypeAdapter then shows the name alone.
	 */
	private String remark;
	/**
	 * zhengZu is false until set, and its getter is isZhengZu.
	 */
	private boolean zhengZu;

	public String getServiceInfoId() {
		return serviceInfoId;
	}

	public void setServiceInfoId(String serviceInfoId) {
		this.serviceInfoId = serviceInfoId;
	}

	public String getServiceInfoName() {
		return serviceInfoName;
	}

	public void setServiceInfoName(String serviceInfoName) {
		this.serviceInfoName = serviceInfoName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isZhengZu() {
		return zhengZu;
	}

	public void setZhengZu(boolean zhengZu) {
		this.zhengZu = zhengZu;
	}
}
