/*
 * Maps the get_iot_device_list root element, which carries the MobileDeviceInfo, a NetworkType, a
 * start index and a device count. Simple XML writes each field as its own child element only when
 * it is set, so any field left null is simply absent from the request.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_iot_device_list")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetIotDeviceList {

	/**
	 * No bounds are enforced on this field or on start_index; whatever integers are set, negative
	 * ones included, are written as they are.
	 */
	@Element(name = "devices_count", required = false)
	private Integer devicesCount;
	@Element(name = "MobileDeviceInfo", required = false)
	private MobileDeviceInfo mobileDeviceInfo;
	@Element(name = "network_type", required = false)
	private NetworkType networkType;
	@Element(name = "start_index", required = false)
	private Integer startIndex;

	public Integer getDevicesCount() {
		return devicesCount;
	}

	public MobileDeviceInfo getMobileDeviceInfo() {
		return mobileDeviceInfo;
	}

	public NetworkType getNetworkType() {
		return networkType;
	}

	public Integer getStartIndex() {
		return startIndex;
	}

	public void setDevicesCount(Integer devicesCount) {
		this.devicesCount = devicesCount;
	}

	public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
		this.mobileDeviceInfo = mobileDeviceInfo;
	}

	public void setNetworkType(NetworkType networkType) {
		this.networkType = networkType;
	}

	public void setStartIndex(Integer startIndex) {
		this.startIndex = startIndex;
	}
}
