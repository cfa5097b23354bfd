/*
 * Carries a "collectDeviceLogs" call: a device id and an integer code for what to collect, with
 * the nested PA enum listing the codes that are accepted.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class CollectDeviceLogsRequest extends Request
{

	/**
	 * Each constant carries one integer code: 10000, 20000 or 30000.
	 */
	public enum PA
	{
		DEVICE_HEALTH_INFO(10000), ASYNC_DEVICE_SYSLOG(20000), ASYNC_DEVICE_HEALTH_INFO(30000);

		private Integer pa;

		PA(Integer pa)
		{
			this.pa = pa;
		}

		/**
		 * Returns the same value as getPa but is static and visible only inside this package.
		 */
		static Integer getCode(PA pa)
		{
			return pa.pa;
		}

		public Integer getPa()
		{
			return pa;
		}
	}

	private String deviceId;
	/**
	 * Stored as a raw Integer rather than a PA; containsPA tells whether a value matches one of
	 * the constants.
	 */
	private Integer pa;

	/**
	 * Scans all three constants in order, so 20000 returns true and 15000 returns false. Null
	 * returns false because Integer.equals(null) is false.
	 */
	public static boolean containsPA(Integer i)
	{
		PA[] vals = PA.values();
		for (PA type : vals)
		{
			if (PA.getCode(type).equals(i))
			{
				return true;
			}
		}
		return false;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	@Override
	public String getMethod()
	{
		return "collectDeviceLogs";
	}

	public Integer getPa()
	{
		return this.pa;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public void setPa(Integer pa)
	{
		this.pa = pa;
	}

}
