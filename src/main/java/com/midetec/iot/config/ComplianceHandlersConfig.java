/*
 * Splits compliance handlers into an External and an Internal group, each a
 * ComplianceHandlerService with its own Handler list; either group is null when its element is
 * absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ComplianceHandlersConfig
{
	@Element(name = "External", required = false)
	private ComplianceHandlerService external;

	@Element(name = "Internal", required = false)
	private ComplianceHandlerService internal;

	public ComplianceHandlerService getExternal()
	{
		return external;
	}

	public ComplianceHandlerService getInternal()
	{
		return internal;
	}

	public void setExternal(ComplianceHandlerService external)
	{
		this.external = external;
	}

	public void setInternal(ComplianceHandlerService internal)
	{
		this.internal = internal;
	}
}
