/*
 * Response carrying one LinkedTerminal through a getter and setter; the field is null until
 * setLinkedTerminal is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedTerminal;
import com.midetec.iot.common.Response;

public class CreateLinkedTerminalResponse extends Response {

	private LinkedTerminal linkedTerminal;

	public LinkedTerminal getLinkedTerminal() {
		return linkedTerminal;
	}

	public void setLinkedTerminal(LinkedTerminal linkedTerminal) {
		this.linkedTerminal = linkedTerminal;
	}
}
