/*
 * Builds the path of a canned JSON reply for a command from the device model and the command's
 * first two JSON keys.
 */
package com.midetec.camera.linkie.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.tpcommon.tpclient.TPStubClient;

import java.util.Iterator;
import java.util.Map;

public class LinkieCameraStubClient extends TPStubClient {
  public LinkieCameraStubClient(IOTRequest request, Object command) {
    super(request, command);
  }

  @Override
  protected String getStubLocation(String cmd) {
    JsonObject cmdObj = Utils.parseJsonObject(cmd);
    String key = null;
    String value = null;
    // Only the first entry at each level is read. An empty object leaves key or value null, which
    // concatenates into the path as the text null.
    Iterator<Map.Entry<String, JsonElement>> iterator = cmdObj.entrySet().iterator();
    if (iterator.hasNext()) {
      Map.Entry<String, JsonElement> next = iterator.next();
      key = next.getKey();
      JsonElement v = next.getValue();
      if (v != null) {
        Iterator<Map.Entry<String, JsonElement>> iterator1 = v.getAsJsonObject().entrySet().iterator();
        if (iterator1.hasNext()) {
          Map.Entry<String, JsonElement> next1 = iterator1.next();
          value = next1.getKey();
        }
      }
    }
    // A blank model falls back to kc120, and any other model is trimmed and lowercased. With
    // command {"upgrade":{"get_download_status":{}}} and model " KC120 ", the path is
    // /stubs/camera/kc120/upgrade/get_download_status.json.
    String model = iotContext.getDeviceContext().getModel();
    if (Utils.isEmpty(model)) {
      model = "kc120";
    } else {
      model = model.trim().toLowerCase();
    }
    return "/stubs/camera/" + model + "/" + key + "/" + value + ".json";
  }
}
