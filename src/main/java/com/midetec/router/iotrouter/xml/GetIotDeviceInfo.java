/*
 * Maps the get_iot_device_info root element, which names a device by a DeviceAddress child, a
 * device_uid string or both, next to the MobileDeviceInfo. All three are optional, so the mapper
 * writes whichever are set, and with none set the element is written with no children.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_iot_device_info")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetIotDeviceInfo {

	@Element(name = "DeviceAddress", required = false)
	private DeviceAddress deviceAddress;
	@Element(name = "device_uid", required = false)
	private String deviceUid;
	@Element(name = "MobileDeviceInfo", required = false)
	private MobileDeviceInfo mobileDeviceInfo;

	public DeviceAddress getDeviceAddress() {
		return deviceAddress;
	}

	public String getDeviceUid() {
		return deviceUid;
	}

	public MobileDeviceInfo getMobileDeviceInfo() {
		return mobileDeviceInfo;
	}

	public void setDeviceAddress(DeviceAddress deviceAddress) {
		this.deviceAddress = deviceAddress;
	}

	public void setDeviceUid(String deviceUid) {
		this.deviceUid = deviceUid;
	}

	public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
		this.mobileDeviceInfo = mobileDeviceInfo;
	}
}
