/*
 * Maps the get_iot_device_list_by_categoryResponse element to the same three fields as the plain
 * list response: a nested DeviceList, a result string and a num_devices count. Only the root and
 * result element names differ, so the two classes cannot be swapped when parsing.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_iot_device_list_by_categoryResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetIotDeviceListByCategoryResponse {

	@Element(name = "DeviceList", required = false)
	private DeviceList deviceList;
	@Element(name = "get_iot_device_list_by_categoryResult", required = false)
	private String getIotDeviceListByCategoryResult;
	/**
	 * Null when the element carries no count; the value is kept as sent.
	 */
	@Element(name = "num_devices", required = false)
	private Integer numDevices;

	public DeviceList getDeviceList() {
		return deviceList;
	}

	public String getGetIotDeviceListByCategoryResult() {
		return getIotDeviceListByCategoryResult;
	}

	public Integer getNumDevices() {
		return numDevices;
	}

	public void setDeviceList(DeviceList deviceList) {
		this.deviceList = deviceList;
	}

	public void setGetIotDeviceListByCategoryResult(String getIotDeviceListByCategoryResult) {
		this.getIotDeviceListByCategoryResult = getIotDeviceListByCategoryResult;
	}

	public void setNumDevices(Integer numDevices) {
		this.numDevices = numDevices;
	}
}
