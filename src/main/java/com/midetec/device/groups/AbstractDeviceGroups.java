/*
 * Base class for device-group services. It supplies a default for each of six operations and a
 * router that chooses among them by the request's method name. Each default returns the inherited
 * notSupported result, so a subclass overrides only the operations it backs and keeps the routing.
 * Method names outside the six go to the superclass's invoke. The callback form of invoke never
 * routes and always answers through notSupported with the handler.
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
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractDeviceGroups extends ComplianceService implements DeviceGroups {


  /**
   * Each operation from here down to listDeviceGroups is reached through invoke only when the
   * request's method name equals that operation's name. Until a subclass overrides it, the
   * operation hands its request to notSupported.
   */
  public IOTResponse<ExecuteActionResponse> executeAction(IOTRequest<ExecuteActionRequest> executeActionRequest) {
    return notSupported(executeActionRequest);
  }

  public IOTResponse<CreateDeviceGroupResponse> createDeviceGroup(IOTRequest<CreateDeviceGroupRequest> createDeviceGroupRequest) {
    return notSupported(createDeviceGroupRequest);
  }

  public IOTResponse<RetrieveDeviceGroupResponse> retrieveDeviceGroup(IOTRequest<RetrieveDeviceGroupRequest> retrieveDeviceGroupRequest) {
    return notSupported(retrieveDeviceGroupRequest);
  }

  public IOTResponse<UpdateDeviceGroupResponse> updateDeviceGroup(IOTRequest<UpdateDeviceGroupRequest> updateDeviceGroupRequest) {
    return notSupported(updateDeviceGroupRequest);
  }

  public IOTResponse<DeleteDeviceGroupResponse> deleteDeviceGroup(IOTRequest<DeleteDeviceGroupRequest> deleteDeviceGroupRequest) {
    return notSupported(deleteDeviceGroupRequest);
  }

  public IOTResponse<ListDeviceGroupsResponse> listDeviceGroups(IOTRequest<ListDeviceGroupsRequest> listDeviceGroupsRequest) {
    return notSupported(listDeviceGroupsRequest);
  }

  @Override
  public String getModule() {
    // Same string that DeviceGroupsRequestFactory passes to its super constructor, so a rename
    // must change both places.
    return "device-groups";
  }

  @Override
  public IOTResponse invoke(IOTRequest request) {
    IOTResponse ret;
    // Case labels must match the getMethod values of the request classes and the keys registered
    // in DeviceGroupsRequestFactory. For example, a request whose getMethod returns
    // "listDeviceGroups" lands in listDeviceGroups. Passing the raw request to the generic methods
    // compiles only as an unchecked call. A null method name makes the string switch throw
    // NullPointerException.
    switch (request.getMethod()) {

          case "executeAction":
        ret = this.executeAction(request);
        break;
          case "createDeviceGroup":
        ret = this.createDeviceGroup(request);
        break;
          case "retrieveDeviceGroup":
        ret = this.retrieveDeviceGroup(request);
        break;
          case "updateDeviceGroup":
        ret = this.updateDeviceGroup(request);
        break;
          case "deleteDeviceGroup":
        ret = this.deleteDeviceGroup(request);
        break;
          case "listDeviceGroups":
        ret = this.listDeviceGroups(request);
        break;
      
      default:
        // Names not handled here, such as any method of another module, go to ComplianceService's
        // own dispatch.
        ret = super.invoke(request);
        break;
    }
    return ret;
  }

  @Override
  public void invoke(IOTRequest request, ResponseHandler handler){
    // Even the six names routed above are not dispatched in this asynchronous form: every request
    // goes to notSupported together with its handler.
    this.notSupported(request, handler);
  }

  protected AbstractDeviceGroups() {
    super(null);
  }
}
