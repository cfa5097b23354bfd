/*
 * Response that carries one AccountSetting through a getter and setter; the field is null until
 * setAccountSetting is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iot.common.Response;

public class DeleteAccountSettingResponse extends Response {

	private AccountSetting accountSetting;

	public AccountSetting getAccountSetting() {
		return accountSetting;
	}

	public void setAccountSetting(AccountSetting accountSetting) {
		this.accountSetting = accountSetting;
	}
}
