/*
 * Maps the get_iot_device_listResponse element to a nested DeviceList, a result string and a
 * device count, each optional and null when its child element is missing.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_iot_device_listResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetIotDeviceListResponse {

	@Element(name = "DeviceList", required = false)
	private DeviceList deviceList;
	@Element(name = "get_iot_device_listResult", required = false)
	private String getIotDeviceListResult;
	/**
	 * An Integer parse of num_devices, so non-numeric text fails the read; nothing here checks it
	 * against the entries in the DeviceList.
	 */
	@Element(name = "num_devices", required = false)
	private Integer numDevices;

	public DeviceList getDeviceList() {
		return deviceList;
	}

	public String getGetIotDeviceListResult() {
		return getIotDeviceListResult;
	}

	public Integer getNumDevices() {
		return numDevices;
	}

	public void setDeviceList(DeviceList deviceList) {
		this.deviceList = deviceList;
	}

	public void setGetIotDeviceListResult(String getIotDeviceListResult) {
		this.getIotDeviceListResult = getIotDeviceListResult;
	}

	public void setNumDevices(Integer numDevices) {
		this.numDevices = numDevices;
	}

}
