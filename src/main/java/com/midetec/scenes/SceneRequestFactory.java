/*
 * Tells the shared request parsing which request and response classes belong to each scene method
 * name, plus two account-data methods, and builds createScene and editScene requests itself from
 * their JSON data. initialize fills the two class maps with one pair per method name. parseRequest
 * handles the two scene-editing names by converting the data's scene object and passes every other
 * name to AbstractRequestFactory. AbstractScene registers one of these with RequestFactory when it
 * is constructed.
 */
package com.midetec.scenes;

import com.google.gson.JsonObject;
import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.common.Request;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;
import com.midetec.scenes.impl.AddControlRequest;
import com.midetec.scenes.impl.AddControlResponse;
import com.midetec.scenes.impl.ApplyChangesRequest;
import com.midetec.scenes.impl.ApplyChangesResponse;
import com.midetec.scenes.impl.BeginChangesRequest;
import com.midetec.scenes.impl.BeginChangesResponse;
import com.midetec.scenes.impl.CleanUpRequest;
import com.midetec.scenes.impl.CleanUpResponse;
import com.midetec.scenes.impl.CreateSceneRequest;
import com.midetec.scenes.impl.CreateSceneResponse;
import com.midetec.scenes.impl.DeviceRemovedRequest;
import com.midetec.scenes.impl.DeviceRemovedResponse;
import com.midetec.scenes.impl.EditControlRequest;
import com.midetec.scenes.impl.EditControlResponse;
import com.midetec.scenes.impl.EditSceneRequest;
import com.midetec.scenes.impl.EditSceneResponse;
import com.midetec.scenes.impl.GetSceneRequest;
import com.midetec.scenes.impl.GetSceneResponse;
import com.midetec.scenes.impl.ListScenesRequest;
import com.midetec.scenes.impl.ListScenesResponse;
import com.midetec.scenes.impl.PlaySceneRequest;
import com.midetec.scenes.impl.PlaySceneResponse;
import com.midetec.scenes.impl.ReindexScenesRequest;
import com.midetec.scenes.impl.ReindexScenesResponse;
import com.midetec.scenes.impl.RemoveControlRequest;
import com.midetec.scenes.impl.RemoveControlResponse;
import com.midetec.scenes.impl.RemoveSceneRequest;
import com.midetec.scenes.impl.RemoveSceneResponse;
import com.midetec.scenes.impl.ReorderControlRequest;
import com.midetec.scenes.impl.ReorderControlResponse;
import com.midetec.scenes.impl.ScenePlayedRequest;
import com.midetec.scenes.impl.ScenePlayedResponse;

public class SceneRequestFactory extends AbstractRequestFactory {

  public SceneRequestFactory() {
    // Passes the scenes module name, tying this factory to the same module that AbstractScene
    // reports from getModule.
    super(AbstractScene.MODULE);
  }


  @Override
  protected void initialize() {

    // Each method name gets one request class and one response class, both keyed by the same
    // AbstractScene constant; a new method needs both entries here and a case in
    // AbstractScene.invoke to be dispatched.
    requestClzMap.put(AbstractScene.createScene, CreateSceneRequest.class);
    responseClzMap.put(AbstractScene.createScene, CreateSceneResponse.class);

    requestClzMap.put(AbstractScene.editScene, EditSceneRequest.class);
    responseClzMap.put(AbstractScene.editScene, EditSceneResponse.class);

    requestClzMap.put(AbstractScene.removeScene, RemoveSceneRequest.class);
    responseClzMap.put(AbstractScene.removeScene, RemoveSceneResponse.class);

    requestClzMap.put(AbstractScene.getScene, GetSceneRequest.class);
    responseClzMap.put(AbstractScene.getScene, GetSceneResponse.class);

    requestClzMap.put(AbstractScene.listScenes, ListScenesRequest.class);
    responseClzMap.put(AbstractScene.listScenes, ListScenesResponse.class);

    requestClzMap.put(AbstractScene.addControl, AddControlRequest.class);
    responseClzMap.put(AbstractScene.addControl, AddControlResponse.class);

    requestClzMap.put(AbstractScene.editControl, EditControlRequest.class);
    responseClzMap.put(AbstractScene.editControl, EditControlResponse.class);

    requestClzMap.put(AbstractScene.removeControl, RemoveControlRequest.class);
    responseClzMap.put(AbstractScene.removeControl, RemoveControlResponse.class);

    requestClzMap.put(AbstractScene.reorderControl, ReorderControlRequest.class);
    responseClzMap.put(AbstractScene.reorderControl, ReorderControlResponse.class);

    requestClzMap.put(AbstractScene.deviceRemoved, DeviceRemovedRequest.class);
    responseClzMap.put(AbstractScene.deviceRemoved, DeviceRemovedResponse.class);

    requestClzMap.put(AbstractScene.beginChanges, BeginChangesRequest.class);
    responseClzMap.put(AbstractScene.beginChanges, BeginChangesResponse.class);

    requestClzMap.put(AbstractScene.applyChanges, ApplyChangesRequest.class);
    responseClzMap.put(AbstractScene.applyChanges, ApplyChangesResponse.class);

    requestClzMap.put(AbstractScene.cleanUp, CleanUpRequest.class);
    responseClzMap.put(AbstractScene.cleanUp, CleanUpResponse.class);

    requestClzMap.put(AbstractScene.scenePlayed, ScenePlayedRequest.class);
    responseClzMap.put(AbstractScene.scenePlayed, ScenePlayedResponse.class);

    requestClzMap.put(AbstractScene.playScene, PlaySceneRequest.class);
    responseClzMap.put(AbstractScene.playScene, PlaySceneResponse.class);

    requestClzMap.put(AbstractScene.reindexScenes, ReindexScenesRequest.class);
    responseClzMap.put(AbstractScene.reindexScenes, ReindexScenesResponse.class);

    // The compliance methods are keyed by literal names because AbstractScene has no constants for
    // them; AbstractScene.invoke reaches them through its default case.
    requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
    responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);

    requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
    responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);
  }

  @Override
  protected Request parseRequest(String resource, JsonObject parameters, JsonObject data) {
    // Only createScene and editScene are built here; every other name, including those mapped in
    // initialize, is built by super.parseRequest.
    switch (resource) {
      case AbstractScene.createScene:
        CreateSceneRequest createSceneRequest = new CreateSceneRequest();
        // Gson's getAsJsonObject yields null for a missing scene member and throws
        // ClassCastException if it is not an object; SceneUtils.convert receives that value with
        // true as its second argument.
        createSceneRequest.setScene(SceneUtils.convert(data.getAsJsonObject("scene"), true));
        return createSceneRequest;

      case AbstractScene.editScene:
        // EditSceneRequest is held as a CreateSceneRequest, which compiles only because it extends
        // that class, so both cases share setScene and the same conversion.
        CreateSceneRequest editSceneRequest = new EditSceneRequest();
        editSceneRequest.setScene(SceneUtils.convert(data.getAsJsonObject("scene"), true));
        return editSceneRequest;

      default:
        // parameters is used only on this path.
        return super.parseRequest(resource, parameters, data);
    }
  }

}
