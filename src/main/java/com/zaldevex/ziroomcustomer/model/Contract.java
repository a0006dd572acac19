/*
 * Holds one contract's house code, effect and stop dates, contract code, old contract code and
 * address, all as Strings behind plain getters and setters. It is Serializable, so Java
 * serialization can write it whole.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A rent contract of the user.
 */
public class Contract implements Serializable {
	private String house_code;
	/**
	 * The dates are kept as text; nothing here parses them or checks that effect_date comes before
	 * stop_date.
	 */
	private String effect_date;
	private String stop_date;
	private String hire_contract_code;
	private String old_contract_code;
	private String address;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHouse_code() {
		return house_code;
	}

	public void setHouse_code(String house_code) {
		this.house_code = house_code;
	}

	public String getEffect_date() {
		return effect_date;
	}

	public void setEffect_date(String effect_date) {
		this.effect_date = effect_date;
	}

	public String getStop_date() {
		return stop_date;
	}

	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}

	public String getHire_contract_code() {
		return hire_contract_code;
	}

	public void setHire_contract_code(String hire_contract_code) {
		this.hire_contract_code = hire_contract_code;
	}

	public String getOld_contract_code() {
		return old_contract_code;
	}

	public void setOld_contract_code(String old_contract_code) {
		this.old_contract_code = old_contract_code;
	}
}
