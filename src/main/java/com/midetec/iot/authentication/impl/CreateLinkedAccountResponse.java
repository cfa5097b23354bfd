/*
 * Carries one LinkedAccount back to the caller through a getter and setter; the field keeps
 * whatever reference is set and starts as null.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedAccount;
import com.midetec.iot.common.Response;

/**
 * Response object for createLinkedAccount operation
 *
 */
public class CreateLinkedAccountResponse extends Response {

	private LinkedAccount linkedAccount;

	public LinkedAccount getLinkedAccount() {
		return linkedAccount;
	}

	public void setLinkedAccount(LinkedAccount linkedAccount) {
		this.linkedAccount = linkedAccount;
	}

}
