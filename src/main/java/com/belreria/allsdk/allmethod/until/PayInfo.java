/*
 * A mutable holder with a getter and setter per field and no checks on any value. Nothing is
 * required: every String field stays null and amount stays 0 until its setter is called.
 */
package com.belreria.allsdk.allmethod.until;

/**
 * Role and pay data handed to sdkPay and sdkSubmitExtendData.
 */
public class PayInfo {

	private String roleId;
	private String roleName;
	private String roleLevel;
	private String partyName;
	private String serverName;
	private String paySerial;
	/**
	 * A float, so an amount such as 0.1 is held only approximately; callers that need exact money
	 * values must round when they read it.
	 */
	private float amount;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getPaySerial() {
		return paySerial;
	}

	public void setPaySerial(String paySerial) {
		this.paySerial = paySerial;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}
}
