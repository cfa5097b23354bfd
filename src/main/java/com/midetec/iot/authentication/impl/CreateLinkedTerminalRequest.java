/*
 * Request whose getMethod always returns "createLinkedTerminal" and which carries one
 * LinkedTerminal, stored by reference and null until setLinkedTerminal is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedTerminal;
import com.midetec.iot.common.Request;

public class CreateLinkedTerminalRequest extends Request {

	private LinkedTerminal linkedTerminal;

	public LinkedTerminal getLinkedTerminal() {
		return linkedTerminal;
	}

	@Override
	public String getMethod() {
		return "createLinkedTerminal";
	}

	public void setLinkedTerminal(LinkedTerminal linkedTerminal) {
		this.linkedTerminal = linkedTerminal;
	}
}
