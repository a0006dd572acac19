package com.zaldevex.ziroomcustomer.newclean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A cleaning service offered to the user.
 */
public class CleanItem implements Serializable {
	private String serviceInfoId;
	private String serviceInfoName;
	private String picUrl;
	private String remark;
	private boolean isZhengZu;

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

	/** True for the whole-rent cleaning. */
	@JSONField(name = "isZhengZu")
	public boolean isZhengZu() {
		return isZhengZu;
	}

	@JSONField(name = "isZhengZu")
	public void setZhengZu(boolean zhengZu) {
		isZhengZu = zhengZu;
	}
}
