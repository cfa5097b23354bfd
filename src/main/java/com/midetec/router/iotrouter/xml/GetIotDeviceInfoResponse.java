/*
 * Maps the get_iot_device_infoResponse element to a result string, one nested DeviceInfo and a
 * num_devices count, all optional.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_iot_device_infoResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetIotDeviceInfoResponse {

	@Element(name = "DeviceInfo", required = false)
	private DeviceInfo deviceInfo;
	@Element(name = "get_iot_device_infoResult", required = false)
	private String getIotDeviceInfoResult;
	/**
	 * A boxed Integer taken from num_devices, so an absent count is null rather than 0; it is
	 * stored as sent and is not compared with the single DeviceInfo held above.
	 */
	@Element(name = "num_devices", required = false)
	private Integer numDevices;

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public String getGetIotDeviceInfoResult() {
		return getIotDeviceInfoResult;
	}

	public Integer getNumDevices() {
		return numDevices;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setGetIotDeviceInfoResult(String getIotDeviceInfoResult) {
		this.getIotDeviceInfoResult = getIotDeviceInfoResult;
	}

	public void setNumDevices(Integer numDevices) {
		this.numDevices = numDevices;
	}
}
