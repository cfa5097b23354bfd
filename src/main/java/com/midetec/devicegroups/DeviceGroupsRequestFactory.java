/*
 * Request factory for the device-groups module. It passes the module name to
 * AbstractRequestFactory, and its initialize() fills the inherited requestClzMap and
 * responseClzMap so that each method name maps to a request class and a response class. The keys
 * are the same strings that AbstractDeviceGroups switches on, plus retrieveUserAccountData and
 * deleteUserAccount, whose classes come from the compliance package. The AbstractDeviceGroups
 * constructor registers an instance of this factory with RequestFactory.
 */
package com.midetec.devicegroups;

import com.midetec.devicegroups.impl.CreateDeviceGroupRequest;
import com.midetec.devicegroups.impl.CreateDeviceGroupResponse;
import com.midetec.devicegroups.impl.DeleteDeviceFromDeviceGroupsRequest;
import com.midetec.devicegroups.impl.DeleteDeviceFromDeviceGroupsResponse;
import com.midetec.devicegroups.impl.DeleteDeviceGroupRequest;
import com.midetec.devicegroups.impl.DeleteDeviceGroupResponse;
import com.midetec.devicegroups.impl.ExecuteActionRequest;
import com.midetec.devicegroups.impl.ExecuteActionResponse;
import com.midetec.devicegroups.impl.ListDeviceGroupsRequest;
import com.midetec.devicegroups.impl.ListDeviceGroupsResponse;
import com.midetec.devicegroups.impl.RetrieveDeviceGroupRequest;
import com.midetec.devicegroups.impl.RetrieveDeviceGroupResponse;
import com.midetec.devicegroups.impl.UpdateDeviceGroupRequest;
import com.midetec.devicegroups.impl.UpdateDeviceGroupResponse;
import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;

public class DeviceGroupsRequestFactory extends AbstractRequestFactory
{

    /**
     * Uses the same module string that AbstractDeviceGroups.getModule() returns, so the service
     * and these mappings line up.
     */
    public DeviceGroupsRequestFactory()
    {
        super("device-groups");
    }

    /**
     * Every key goes into both maps, which keeps request and response classes paired. A method
     * missing from either map has no class there. Adding a device-groups method needs an entry in
     * both maps here and a matching case in AbstractDeviceGroups.invoke; otherwise the request
     * falls through to the superclass invoke.
     */
    @Override
    protected void initialize()
    {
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

        requestClzMap.put("listDeviceGroups", ListDeviceGroupsRequest.class);
        responseClzMap.put("listDeviceGroups", ListDeviceGroupsResponse.class);

        requestClzMap.put("deleteDeviceFromDeviceGroups", DeleteDeviceFromDeviceGroupsRequest.class);
        responseClzMap.put("deleteDeviceFromDeviceGroups", DeleteDeviceFromDeviceGroupsResponse.class);

        // The two compliance methods are registered here as well, although AbstractDeviceGroups
        // has no case for them and leaves them to its superclass invoke.
        requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
        responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);

        requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
        responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);
    }
}
