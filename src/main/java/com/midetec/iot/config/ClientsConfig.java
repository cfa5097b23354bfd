/*
 * Holds client endpoint configs bound from Client elements and looks one up by id.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.util.ConfigUtils;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class ClientsConfig
{

  /**
   * Inline, so each Client element sits directly under the parent with no wrapping element; with
   * none present the field stays null.
   */
  @ElementList(entry = "Client", inline = true, name = "Client", required = false)
  private List<EndpointConfig> client;

  public List<EndpointConfig> getClient()
  {
    return client;
  }

  public void setClient(List<EndpointConfig> client)
  {
    this.client = client;
  }

  /**
   * Scans in list order and returns the first entry whose non-empty id equals clientName, so with
   * duplicate ids the earlier wins; null if the list is null or nothing matches.
   */
  public EndpointConfig getClient(String clientName)
  {
    if (client == null)
    {
      return null;
    }
    for (EndpointConfig endpointConfig : client)
    {
      if (!ConfigUtils.isEmpty(endpointConfig.getId()) && endpointConfig.getId().equals(clientName))
      {
        return endpointConfig;
      }
    }
    return null;
  }
}
