/*
 * Maps the get_iot_device_list_by_category root element. The category is a free-form string, not
 * an enum, so any text that is set goes out unchanged next to the optional NetworkType and
 * MobileDeviceInfo.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_iot_device_list_by_category")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetIotDeviceListByCategory {

	/**
	 * Null leaves the device_category element out of the XML entirely rather than writing an empty
	 * one.
	 */
	@Element(name = "device_category", required = false)
	private String deviceCategory;
	@Element(name = "MobileDeviceInfo", required = false)
	private MobileDeviceInfo mobileDeviceInfo;
	@Element(name = "network_type", required = false)
	private NetworkType networkType;

	public String getDeviceCategory() {
		return deviceCategory;
	}

	public MobileDeviceInfo getMobileDeviceInfo() {
		return mobileDeviceInfo;
	}

	public NetworkType getNetworkType() {
		return networkType;
	}

	public void setDeviceCategory(String deviceCategory) {
		this.deviceCategory = deviceCategory;
	}

	public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
		this.mobileDeviceInfo = mobileDeviceInfo;
	}

	public void setNetworkType(NetworkType networkType) {
		this.networkType = networkType;
	}

}
