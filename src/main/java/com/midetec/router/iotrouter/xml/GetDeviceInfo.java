/*
 * Maps the get_device_info root element, which carries only an optional MobileDeviceInfo and has
 * the same shape as the other single-field request types here.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_device_info")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetDeviceInfo {

	@Element(name = "MobileDeviceInfo", required = false)
	private MobileDeviceInfo mobileDeviceInfo;

	public MobileDeviceInfo getMobileDeviceInfo() {
		return mobileDeviceInfo;
	}

	public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
		this.mobileDeviceInfo = mobileDeviceInfo;
	}
}
