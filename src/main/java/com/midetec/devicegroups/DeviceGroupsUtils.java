/*
 * Static helpers for device-group actions. toDeviceRequest turns one Action into a device request.
 * The parse methods rebuild results from JSON arrays: parseActionResponses walks each action
 * entry, passes its actionIotResponses array to parseResponses and wraps the resulting list in an
 * ActionResponse, while parseDeviceGroups maps each element straight to a DeviceGroup with
 * Utils.fromJSON. The returned lists are raw, so callers cast their elements.
 */
package com.midetec.devicegroups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.devicecapability.actions.Action;
import com.midetec.devicegroups.exceptions.DeviceGroupsGeneralException;
import com.midetec.devicegroups.impl.ActionResponse;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.factory.JsonIotRequestBuilder;
import com.midetec.kasadevicecapability.KasaDeviceRequestSupplier;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroupsUtils
{
   private static final SDKLogger logger = SDKLogger.getLogger(DeviceGroupsUtils.class);

   /**
    * An UnknownDeviceException is logged as severe and the method then returns null, so callers
    * must check for null. Any other exception is rethrown as DeviceGroupsGeneralException, which
    * carries only the message and not the original exception.
    */
   public static IOTRequest toDeviceRequest(Action action, DeviceContext deviceContext, UserContext userContext)
   {
      try
      {
         return KasaDeviceRequestSupplier.buildIotRequest(action, deviceContext, userContext);
      }
      catch (Exception e)
      {
         if (e instanceof UnknownDeviceException)
         {
            logger.logSevere("##EXECUTE_ACTION_ERROR: Unable to resolve device in a group. " + e.getMessage());
         }
         else
         {
            throw new DeviceGroupsGeneralException(e.getMessage());
         }

      }
      return null;
   }

   /**
    * Each element must be a JSON object holding a "request" object. If that member is missing, get
    * returns null and the following getAsJsonObject call throws. The request is rebuilt separately
    * through JsonIotRequestBuilder and attached to the response, which is parsed from the same
    * element. An empty array gives an empty list.
    */
   public static List parseResponses(JsonArray actionIotResponses)
   {
      List iotResponses = new ArrayList<>();

      for (int i = 0; i < actionIotResponses.size(); i++)
      {
         JsonObject actionIotResponseObject = actionIotResponses.get(i).getAsJsonObject();
         JsonObject actionIotRequestObject = actionIotResponseObject.get("request").getAsJsonObject();
         IOTRequest actionIotRequest = JsonIotRequestBuilder.builder().request(actionIotRequestObject).build()
               .build();

         IOTResponse actionIotResponse = Utils.fromJSON(actionIotResponseObject, IOTResponse.class);
         actionIotResponse.setRequest(actionIotRequest);
         iotResponses.add(actionIotResponse);
      }
      return iotResponses;
   }

   /**
    * Returns null, not an empty list, when Utils.isEmpty reports the array as empty. Entries that
    * lack actionIotResponses are skipped, so the result can be shorter than the input: for
    * example, three entries where the second has no such member give a two-element list.
    */
   public static List parseActionResponses(JsonArray actionsResponseArray)
   {
      if (!Utils.isEmpty(actionsResponseArray))
      {
         List actionResponses = new ArrayList<>();
         for (int i = 0; i < actionsResponseArray.size(); i++)
         {
            JsonObject actionsResponseObject = actionsResponseArray.get(i).getAsJsonObject();
            // Only entries with an actionIotResponses member produce an ActionResponse, and that
            // member must be a JSON array.
            if (actionsResponseObject != null && actionsResponseObject.has("actionIotResponses"))
            {
               JsonArray actionIotResponsesArray = actionsResponseObject.get("actionIotResponses")
                     .getAsJsonArray();
               ActionResponse actionResponse = new ActionResponse();
               actionResponse.setActionIotResponses(parseResponses(actionIotResponsesArray));
               actionResponses.add(actionResponse);
            }
         }
         return actionResponses;
      }
      return null;
   }

   /**
    * Unlike parseActionResponses, an empty array here gives an empty list. Each element must be a
    * JSON object, or getAsJsonObject throws.
    */
   public static List parseDeviceGroups(JsonArray deviceGroupsArray)
   {
      List deviceGroups = new ArrayList<>();
      for (int i = 0; i < deviceGroupsArray.size(); i++)
      {
         JsonObject deviceObject = deviceGroupsArray.get(i).getAsJsonObject();
         DeviceGroup deviceGroup = Utils.fromJSON(deviceObject, DeviceGroup.class);
         deviceGroups.add(deviceGroup);
      }
      return deviceGroups;
   }
}
