/*
 * Contract for scene services. Most operations come in two forms: one returns an IOTResponse to
 * the caller, the other takes a ResponseHandler and returns nothing, so its answer is delivered
 * through the handler. applyChanges, beginChanges and cleanUp exist only in the handler form,
 * while reindexScenes and scenePlayed exist only in the returning form.
 */
package com.midetec.scenes;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;
import com.midetec.scenes.impl.AddControlRequest;
import com.midetec.scenes.impl.AddControlResponse;
import com.midetec.scenes.impl.ApplyChangesRequest;
import com.midetec.scenes.impl.BeginChangesRequest;
import com.midetec.scenes.impl.CleanUpRequest;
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

public interface Scene {

  /**
   * The returning form gives its response straight to the caller; in AbstractScene it is what
   * invoke dispatches to by method name.
   */
  IOTResponse<AddControlResponse> addControl(IOTRequest<AddControlRequest> request);
  /**
   * The handler form returns void, so its result or error reaches the caller only through
   * handler.handle.
   */
  void addControl(IOTRequest<AddControlRequest> request, ResponseHandler handler);

  /**
   * applyChanges, beginChanges and cleanUp have no returning form, so their result must come
   * through the handler.
   */
  void applyChanges(IOTRequest<ApplyChangesRequest> request, ResponseHandler handler);

  void beginChanges(IOTRequest<BeginChangesRequest> request, ResponseHandler handler);

  void cleanUp(IOTRequest<CleanUpRequest> request, ResponseHandler handler);

  /**
   * Each operation below has the same shape: a typed request goes in and a typed response comes
   * out, with the matching request and response classes paired by method name in
   * SceneRequestFactory.
   */
  IOTResponse<CreateSceneResponse> createScene(IOTRequest<CreateSceneRequest> request);
  void createScene(IOTRequest<CreateSceneRequest> request, ResponseHandler handler);

  IOTResponse<DeviceRemovedResponse> deviceRemoved(IOTRequest<DeviceRemovedRequest> request);
  void deviceRemoved(IOTRequest<DeviceRemovedRequest> request, ResponseHandler handler);

  IOTResponse<EditControlResponse> editControl(IOTRequest<EditControlRequest> request);
  void editControl(IOTRequest<EditControlRequest> request, ResponseHandler handler);

  IOTResponse<EditSceneResponse> editScene(IOTRequest<EditSceneRequest> request);
  void editScene(IOTRequest<EditSceneRequest> request, ResponseHandler handler);

  IOTResponse<GetSceneResponse> getScene(IOTRequest<GetSceneRequest> request);
  void getScene(IOTRequest<GetSceneRequest> request, ResponseHandler handler);

  IOTResponse<ListScenesResponse> listScenes(IOTRequest<ListScenesRequest> request);
  void listScenes(IOTRequest<ListScenesRequest> request, ResponseHandler handler);

  IOTResponse<PlaySceneResponse> playScene(IOTRequest<PlaySceneRequest> request);
  void playScene(IOTRequest<PlaySceneRequest> request, ResponseHandler handler);

  /**
   * Has only the returning form, like scenePlayed below.
   */
  IOTResponse<ReindexScenesResponse> reindexScenes(
      IOTRequest<ReindexScenesRequest> iotRequest);

  IOTResponse<RemoveControlResponse> removeControl(IOTRequest<RemoveControlRequest> request);
  void removeControl(IOTRequest<RemoveControlRequest> request,
      ResponseHandler handler);

  IOTResponse<RemoveSceneResponse> removeScene(IOTRequest<RemoveSceneRequest> request);
  void removeScene(IOTRequest<RemoveSceneRequest> request, ResponseHandler handler);

  IOTResponse<ReorderControlResponse> reorderControl(
      IOTRequest<ReorderControlRequest> request);
  void reorderControl(IOTRequest<ReorderControlRequest> request,
      ResponseHandler handler);

  /**
   * scenePlayed has only the returning form, so through this interface it can be answered only
   * synchronously.
   */
  IOTResponse<ScenePlayedResponse> scenePlayed(IOTRequest<ScenePlayedRequest> request);
}
