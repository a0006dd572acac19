/*
 * Plain serializable holder for the steward of a contract. It has six text fields, and each is
 * read and written only through its own getter and setter, with no checks or defaults.
 */
package com.zaldevex.ziroomcustomer.my.model;

import java.io.Serializable;

/**
 * The steward of a contract.
 */
public class MySteweardInfoEntity implements Serializable {
	private String pic;
	private String empName;
	/**
	 * Star and praise are kept as text, not numbers, so code that counts or compares them must
	 * parse them first.
	 */
	private String star;
	private String praise;
	/**
	 * The underscored field name is carried unchanged into getHouse_evaluation_introduction and
	 * setHouse_evaluation_introduction.
	 */
	private String house_evaluation_introduction;
	private String phoneMobile;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public String getHouse_evaluation_introduction() {
		return house_evaluation_introduction;
	}

	public void setHouse_evaluation_introduction(String house_evaluation_introduction) {
		this.house_evaluation_introduction = house_evaluation_introduction;
	}

	public String getPhoneMobile() {
		return phoneMobile;
	}

	public void setPhoneMobile(String phoneMobile) {
		this.phoneMobile = phoneMobile;
	}
}
