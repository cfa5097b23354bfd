/*
 * ListingResponse of DeviceGroup that Gson builds through the nested Deserializer named by
 * @JsonAdapter. The deserializer reads the "listing" array, converts its elements with
 * DeviceGroupsUtils.parseDeviceGroups and stores them through the inherited setListing. No other
 * JSON field is read, so other inherited ListingResponse fields are not filled from the payload.
 */
package com.midetec.device.groups.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.midetec.device.groups.DeviceGroupsUtils;
import com.midetec.device.groups.model.DeviceGroup;
import com.midetec.iot.common.ListingResponse;

import java.lang.reflect.Type;

@JsonAdapter(ListDeviceGroupsResponse.Deserializer.class)
public class ListDeviceGroupsResponse extends ListingResponse<DeviceGroup> {

  public static final class Deserializer implements JsonDeserializer<ListDeviceGroupsResponse> {

    public ListDeviceGroupsResponse fromJson(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
      ListDeviceGroupsResponse listDeviceGroupsResponse = null;
      if (jsonElement != null) {
        JsonObject j_data = jsonElement.getAsJsonObject();
        if (j_data != null) {
          JsonArray j_device_groups = null;
          // Without a "listing" key setListing is never called, and the listing keeps whatever
          // ListingResponse starts it as. A "listing" that is not an array makes getAsJsonArray
          // throw IllegalStateException.
          if (j_data.has("listing")) {
            j_device_groups = j_data.get("listing").getAsJsonArray();
          }

          listDeviceGroupsResponse = new ListDeviceGroupsResponse();
          if (j_device_groups != null) {
            listDeviceGroupsResponse.setListing(DeviceGroupsUtils.parseDeviceGroups(j_device_groups));
          }
        }
      }

      return listDeviceGroupsResponse;
    }

    @Override
    public ListDeviceGroupsResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
      // Gson's entry point; it delegates unchanged to fromJson.
      return this.fromJson(jsonElement, type, jsonDeserializationContext);
    }
  }
}
