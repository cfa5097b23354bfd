/*
 * Request whose getMethod always returns "createAccountSetting" and which carries one
 * AccountSetting, stored by reference and null until setAccountSetting is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iot.common.Request;

public class CreateAccountSettingRequest extends Request {

	private AccountSetting accountSetting;

	public AccountSetting getAccountSetting() {
		return accountSetting;
	}

	@Override
	public String getMethod() {
		return "createAccountSetting";
	}

	public void setAccountSetting(AccountSetting accountSetting) {
		this.accountSetting = accountSetting;
	}
}
