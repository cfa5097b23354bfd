/*
 * Response holding one AccountSetting through a plain getter and setter; the field stays null
 * unless setAccountSetting is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iot.common.Response;

public class CreateAccountSettingResponse extends Response {

	private AccountSetting accountSetting	;

	public AccountSetting getAccountSetting() {
		return accountSetting;
	}

	public void setAccountSetting(AccountSetting accountSetting) {
		this.accountSetting = accountSetting;
	}
}
