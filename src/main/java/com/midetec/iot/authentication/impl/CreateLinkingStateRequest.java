/*
 * Request whose getMethod always returns "createLinkingState" and which carries one LinkingState,
 * null until setLinkingState is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkingState;
import com.midetec.iot.common.Request;

public class CreateLinkingStateRequest extends Request {
	
	private LinkingState linkingState;

	public LinkingState getLinkingState() {
		return linkingState;
	}

	@Override
	public String getMethod() {
		return "createLinkingState";
	}

	public void setLinkingState(LinkingState linkingState) {
		this.linkingState = linkingState;
	}

}
