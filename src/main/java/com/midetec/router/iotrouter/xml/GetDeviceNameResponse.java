/*
 * Maps the get_device_nameResponse element to a name and a result string, both optional.
 * getDeviceName reads the device_name field and getGetDeviceNameResult reads the result, so the
 * two similar getters are not interchangeable.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_device_nameResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetDeviceNameResponse {

	@Element(name = "device_name", required = false)
	private String deviceName;
	@Element(name = "get_device_nameResult", required = false)
	private String getDeviceNameResult;

	public String getDeviceName() {
		return deviceName;
	}

	public String getGetDeviceNameResult() {
		return getDeviceNameResult;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setGetDeviceNameResult(String getDeviceNameResult) {
		this.getDeviceNameResult = getDeviceNameResult;
	}
}
