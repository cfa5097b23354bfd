/*
 * Maps the get_firmware_upgrade_statusResponse element to a result string and four optional
 * integers. Each integer is boxed, so a missing element reads as null rather than 0, and text that
 * is not a whole number stops the read.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_firmware_upgrade_statusResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetFirmwareUpgradeStatusResponse {

	@Element(name = "get_firmware_upgrade_statusResult", required = false)
	private String getFirmwareUpgradeStatusResult;
	/**
	 * Kept as the raw integer from the element; nothing here converts it, or the two router times
	 * that follow, into a duration type.
	 */
	@Element(name = "lcd_reflash_time", required = false)
	private Integer lcdReflashTime;
	@Element(name = "router_reboot_time", required = false)
	private Integer routerRebootTime;
	@Element(name = "router_reflash_time", required = false)
	private Integer routerReflashTime;
	/**
	 * An Integer status code; this class does not interpret its values.
	 */
	@Element(name = "status", required = false)
	private Integer status;

	public String getGetFirmwareUpgradeStatusResult() {
		return getFirmwareUpgradeStatusResult;
	}

	public Integer getLcdReflashTime() {
		return lcdReflashTime;
	}

	public Integer getRouterRebootTime() {
		return routerRebootTime;
	}

	public Integer getRouterReflashTime() {
		return routerReflashTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setGetFirmwareUpgradeStatusResult(String getFirmwareUpgradeStatusResult) {
		this.getFirmwareUpgradeStatusResult = getFirmwareUpgradeStatusResult;
	}

	public void setLcdReflashTime(Integer lcdReflashTime) {
		this.lcdReflashTime = lcdReflashTime;
	}

	public void setRouterRebootTime(Integer routerRebootTime) {
		this.routerRebootTime = routerRebootTime;
	}

	public void setRouterReflashTime(Integer routerReflashTime) {
		this.routerReflashTime = routerReflashTime;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
