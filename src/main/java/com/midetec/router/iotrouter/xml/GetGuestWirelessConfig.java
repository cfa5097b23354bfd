/*
 * Maps the get_guest_wireless_config root element, which holds one optional MobileDeviceInfo that
 * is left out of the XML while the field is null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_guest_wireless_config")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetGuestWirelessConfig {

	@Element(name = "MobileDeviceInfo", required = false)
	private MobileDeviceInfo mobileDeviceInfo;

	public MobileDeviceInfo getMobileDeviceInfo() {
		return mobileDeviceInfo;
	}

	public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
		this.mobileDeviceInfo = mobileDeviceInfo;
	}
}
