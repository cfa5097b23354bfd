/*
 * Maps the get_device_name root element, whose single optional child is the MobileDeviceInfo; that
 * child is omitted from the output while it is null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_device_name")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetDeviceName {

	@Element(name = "MobileDeviceInfo", required = false)
	private MobileDeviceInfo mobileDeviceInfo;

	public MobileDeviceInfo getMobileDeviceInfo() {
		return mobileDeviceInfo;
	}

	public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
		this.mobileDeviceInfo = mobileDeviceInfo;
	}
}
