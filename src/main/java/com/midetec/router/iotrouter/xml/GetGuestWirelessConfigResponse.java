/*
 * Maps the get_guest_wireless_configResponse element to a result string and a nested
 * GuestWlanConfig, each optional. Simple XML builds the nested object from the GuestWlanConfig
 * child, so the shape of that child is set by the annotations on that class, and the field stays
 * null when the child is absent.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_guest_wireless_configResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetGuestWirelessConfigResponse {

	@Element(name = "get_guest_wireless_configResult", required = false)
	private String getGuestWirelessConfigResult;
	@Element(name = "GuestWlanConfig", required = false)
	private GuestWlanConfig guestWlanConfig;

	public String getGetGuestWirelessConfigResult() {
		return getGuestWirelessConfigResult;
	}

	public GuestWlanConfig getGuestWlanConfig() {
		return guestWlanConfig;
	}

	public void setGetGuestWirelessConfigResult(String getGuestWirelessConfigResult) {
		this.getGuestWirelessConfigResult = getGuestWirelessConfigResult;
	}

	public void setGuestWlanConfig(GuestWlanConfig guestWlanConfig) {
		this.guestWlanConfig = guestWlanConfig;
	}
}
