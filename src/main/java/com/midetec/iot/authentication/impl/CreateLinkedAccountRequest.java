/*
 * getMethod returns "createLinkedAccount", matching the operation name, and the single
 * LinkedAccount field is stored by reference and stays null until setLinkedAccount is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedAccount;
import com.midetec.iot.common.Request;

/**
 * Request object for createLinkedAccount operation
 *
 */
public class CreateLinkedAccountRequest extends Request {

	private LinkedAccount linkedAccount;

	public LinkedAccount getLinkedAccount() {
		return linkedAccount;
	}

	@Override
	public String getMethod() {
		return "createLinkedAccount";
	}

	public void setLinkedAccount(LinkedAccount linkedAccount) {
		this.linkedAccount = linkedAccount;
	}

}
