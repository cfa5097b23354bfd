/*
 * Listing response for device groups that Gson builds through the nested Deserializer named in
 * @JsonAdapter. The deserializer looks for a listing array in the JSON object and, when found,
 * converts it into DeviceGroup values with DeviceGroupsUtils.parseDeviceGroups and sets it on the
 * response.
 */
package com.midetec.devicegroups.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.midetec.devicegroups.DeviceGroupsUtils;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.common.ListingResponse;

import java.lang.reflect.Type;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(ListDeviceGroupsResponse.Deserializer.class)
public class ListDeviceGroupsResponse extends ListingResponse<DeviceGroup> {

  public static final class Deserializer implements JsonDeserializer<ListDeviceGroupsResponse> {

    @Override
    public ListDeviceGroupsResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context)
        throws JsonParseException {
      if (json == null) {
        return null;
      }
      JsonObject jsonObject = json.getAsJsonObject();
      if (jsonObject == null) {
        return null;
      }
      JsonArray listArray = null;
      if (jsonObject.has("listing")) {
        // A listing value that is not an array makes getAsJsonArray throw.
        listArray = jsonObject.get("listing").getAsJsonArray();
      }
      ListDeviceGroupsResponse response = new ListDeviceGroupsResponse();
      // Without a listing key setListing is never called, so the listing keeps whatever the base
      // class starts with; no other base fields are read from the JSON here.
      if (listArray != null) {
        response.setListing(DeviceGroupsUtils.parseDeviceGroups(listArray));
      }
      return response;
    }
  }
}
