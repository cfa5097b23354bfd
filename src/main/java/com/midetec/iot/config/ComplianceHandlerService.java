/*
 * Wraps a list of handler configs read from inline Handler elements; with no Handler element the
 * list stays null rather than empty.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class ComplianceHandlerService
{
	@ElementList(entry = "Handler", inline = true, name = "Handler", required = false)
	private List<ComplianceHandlersServiceConfig> handlers;

	public List<ComplianceHandlersServiceConfig> getHandlers()
	{
		return handlers;
	}

	public void setHandlers(List<ComplianceHandlersServiceConfig> handlers)
	{
		this.handlers = handlers;
	}
}
