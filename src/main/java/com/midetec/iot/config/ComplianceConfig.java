/*
 * Holds thread pool sizing and timeout values plus a temporary local storage path, bound by the
 * Simple XML framework.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ComplianceConfig
{

	/**
	 * The three thread values are optional Integer fields, so each is null when its element is
	 * absent and callers must supply their own default.
	 */
	@Element(name = "ThreadPoolSize", required = false)
	private Integer threadPoolSize;

	@Element(name = "ThreadPoolTimeoutInSecs", required = false)
	private Integer threadPoolTimeoutInSecs;

	@Element(name = "ThreadShutdownTimeoutInSecs", required = false)
	private Integer threadShutdownTimeoutInSecs;

	/**
	 * Unlike the other fields this element lacks required=false, so Simple treats it as required
	 * and parsing fails when TmpLocalStoragePath is missing.
	 */
	@Element(name = "TmpLocalStoragePath")
	private String tmpLocalStoragePath;

	public Integer getThreadPoolSize()
	{
		return threadPoolSize;
	}

	public Integer getThreadPoolTimeoutInSecs()
	{
		return threadPoolTimeoutInSecs;
	}

	public Integer getThreadShutdownTimeoutInSecs()
	{
		return threadShutdownTimeoutInSecs;
	}

	public String getTmpLocalStoragePath()
	{
		return tmpLocalStoragePath;
	}

	public void setThreadPoolSize(Integer threadPoolSize)
	{
		this.threadPoolSize = threadPoolSize;
	}

	public void setThreadPoolTimeoutInSecs(Integer threadPoolTimeoutInSecs)
	{
		this.threadPoolTimeoutInSecs = threadPoolTimeoutInSecs;
	}

	public void setThreadShutdownTimeoutInSecs(Integer threadShutdownTimeoutInSecs)
	{
		this.threadShutdownTimeoutInSecs = threadShutdownTimeoutInSecs;
	}

	public void setTmpLocalStoragePath(String tmpLocalStoragePath)
	{
		this.tmpLocalStoragePath = tmpLocalStoragePath;
	}
}
