/*
 * Maps the get_device_infoResponse element: an optional result string plus a RouterDeviceInfo
 * whose class is imported from a separate package rather than defined alongside these types.
 */
package com.midetec.router.iotrouter.xml;

import com.midetec.brivalor.re350k.xml.RouterDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_device_infoResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetDeviceInfoResponse {

	@Element(name = "get_device_infoResult", required = false)
	private String getDeviceInfoResult;
	/**
	 * Null when the element has no RouterDeviceInfo child, so callers should check it before
	 * reaching into it.
	 */
	@Element(name = "RouterDeviceInfo", required = false)
	private RouterDeviceInfo routerDeviceInfo;

	public String getGetDeviceInfoResult() {
		return getDeviceInfoResult;
	}

	public RouterDeviceInfo getRouterDeviceInfo() {
		return routerDeviceInfo;
	}

	public void setGetDeviceInfoResult(String getDeviceInfoResult) {
		this.getDeviceInfoResult = getDeviceInfoResult;
	}

	public void setRouterDeviceInfo(RouterDeviceInfo routerDeviceInfo) {
		this.routerDeviceInfo = routerDeviceInfo;
	}
}
