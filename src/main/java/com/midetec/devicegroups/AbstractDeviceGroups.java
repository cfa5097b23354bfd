/*
 * Base service for the device-groups module. It extends the compliance service and routes each
 * synchronous request, by its method name, to one of seven handler methods, and each handler
 * answers not-supported until a subclass overrides it. Creating an instance registers a
 * DeviceGroupsRequestFactory with RequestFactory, and that factory maps the same method names to
 * request and response classes. Method names that match no case fall through to the superclass
 * invoke.
 */
package com.midetec.devicegroups;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractDeviceGroups extends ComplianceService implements DeviceGroups
{
   /**
    * Every construction registers a new factory instance, so building several services registers
    * several factories. How repeat registrations are treated is up to RequestFactory.
    */
   public AbstractDeviceGroups(MessageBroker broker)
   {
      super(broker);
      RequestFactory.register(new DeviceGroupsRequestFactory());
   }

   public IOTResponse createDeviceGroup(IOTRequest request)
   {
      return notSupported(request);
   }

   public IOTResponse deleteDeviceFromDeviceGroups(IOTRequest request)
   {
      return notSupported(request);
   }

   public IOTResponse deleteDeviceGroup(IOTRequest request)
   {
      return notSupported(request);
   }

   public IOTResponse executeAction(IOTRequest request)
   {
      return notSupported(request);
   }

   /**
    * Returns the same module string that DeviceGroupsRequestFactory passes to its superclass,
    * which ties this service to those mappings.
    */
   @Override
   public String getModule()
   {
      return "device-groups";
   }

   public IOTResponse listDeviceGroups(IOTRequest request)
   {
      return notSupported(request);
   }

   public IOTResponse retrieveDeviceGroup(IOTRequest request)
   {
      return notSupported(request);
   }

   /**
    * The handler-based overload answers every request as not supported, whatever its method. Only
    * the synchronous invoke below dispatches by method name.
    */
   @Override
   public void invoke(IOTRequest request, ResponseHandler handler)
   {
      notSupported(request, handler);
   }

   public IOTResponse updateDeviceGroup(IOTRequest request)
   {
      return notSupported(request);
   }

   /**
    * Matches exact, case-sensitive method strings, which must equal the keys registered in
    * DeviceGroupsRequestFactory. For example, "listDeviceGroups" goes to listDeviceGroups, while
    * "retrieveUserAccountData" matches no case and goes to super.invoke. A null method makes the
    * switch throw NullPointerException.
    */
   @Override
   public IOTResponse invoke(IOTRequest request)
   {
      switch (request.getMethod())
      {
         case "deleteDeviceGroup":
         {
            return deleteDeviceGroup(request);
         }
         case "deleteDeviceFromDeviceGroups":
         {
            return deleteDeviceFromDeviceGroups(request);
         }
         case "createDeviceGroup":
         {
            return createDeviceGroup(request);
         }
         case "executeAction":
         {
            return executeAction(request);
         }
         case "retrieveDeviceGroup":
         {
            return retrieveDeviceGroup(request);
         }
         case "listDeviceGroups":
         {
            return listDeviceGroups(request);
         }
         case "updateDeviceGroup":
         {
            return updateDeviceGroup(request);
         }
      }
      return super.invoke(request);
   }
}
