/*
 * Response carrying one LinkingState through a getter and setter; the field is null until it is
 * set.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkingState;
import com.midetec.iot.common.Response;

public class CreateLinkingStateResponse extends Response {
	
	private LinkingState linkingState;

	public LinkingState getLinkingState() {
		return linkingState;
	}

	public void setLinkingState(LinkingState linkingState) {
		this.linkingState = linkingState;
	}

}
