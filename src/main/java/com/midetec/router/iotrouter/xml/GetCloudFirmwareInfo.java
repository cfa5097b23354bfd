/*
 * Maps the get_cloud_firmware_info root element, which wraps one optional MobileDeviceInfo; Simple
 * XML leaves that child out of the written XML while the field is null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_cloud_firmware_info")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetCloudFirmwareInfo {

	@Element(name = "MobileDeviceInfo", required = false)
	private MobileDeviceInfo mobileDeviceInfo;

	public MobileDeviceInfo getMobileDeviceInfo() {
		return mobileDeviceInfo;
	}

	public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
		this.mobileDeviceInfo = mobileDeviceInfo;
	}
}
