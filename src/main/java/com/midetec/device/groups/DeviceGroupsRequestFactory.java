/*
 * Registers, in the request and response class maps inherited from AbstractRequestFactory, one
 * request class and one response class for each of the six device-group method names. The module
 * name is given to the superclass at construction. The keys must equal the getMethod values of the
 * request classes and the case labels in AbstractDeviceGroups.invoke, or a name will resolve on
 * one side but not the other.
 */
package com.midetec.device.groups;

import com.midetec.device.groups.impl.CreateDeviceGroupRequest;
import com.midetec.device.groups.impl.CreateDeviceGroupResponse;
import com.midetec.device.groups.impl.DeleteDeviceGroupRequest;
import com.midetec.device.groups.impl.DeleteDeviceGroupResponse;
import com.midetec.device.groups.impl.ExecuteActionRequest;
import com.midetec.device.groups.impl.ExecuteActionResponse;
import com.midetec.device.groups.impl.ListDeviceGroupsRequest;
import com.midetec.device.groups.impl.ListDeviceGroupsResponse;
import com.midetec.device.groups.impl.RetrieveDeviceGroupRequest;
import com.midetec.device.groups.impl.RetrieveDeviceGroupResponse;
import com.midetec.device.groups.impl.UpdateDeviceGroupRequest;
import com.midetec.device.groups.impl.UpdateDeviceGroupResponse;
import com.midetec.iot.AbstractRequestFactory;

public class DeviceGroupsRequestFactory extends AbstractRequestFactory {

  public DeviceGroupsRequestFactory() {
    // Matches AbstractDeviceGroups.getModule.
    super("device-groups");
  }

  @Override
  protected void initialize() {

          // Each method name needs an entry in both maps. Adding an operation means adding a pair
          // here, a getMethod override in its request class and a case in
          // AbstractDeviceGroups.invoke.
          requestClzMap.put("executeAction", ExecuteActionRequest.class);
          responseClzMap.put("executeAction", ExecuteActionResponse.class);
          
          requestClzMap.put("createDeviceGroup", CreateDeviceGroupRequest.class);
          responseClzMap.put("createDeviceGroup", CreateDeviceGroupResponse.class);
          
          requestClzMap.put("retrieveDeviceGroup", RetrieveDeviceGroupRequest.class);
          responseClzMap.put("retrieveDeviceGroup", RetrieveDeviceGroupResponse.class);
          
          requestClzMap.put("updateDeviceGroup", UpdateDeviceGroupRequest.class);
          responseClzMap.put("updateDeviceGroup", UpdateDeviceGroupResponse.class);
          
          requestClzMap.put("deleteDeviceGroup", DeleteDeviceGroupRequest.class);
          responseClzMap.put("deleteDeviceGroup", DeleteDeviceGroupResponse.class);
          
          // The response class registered here carries its own Gson deserializer that fills only
          // the listing.
          requestClzMap.put("listDeviceGroups", ListDeviceGroupsRequest.class);
          responseClzMap.put("listDeviceGroups", ListDeviceGroupsResponse.class);
          
      }
}
