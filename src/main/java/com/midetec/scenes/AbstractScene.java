/*
 * Base scene service that routes each request, by its method name, to one of the synchronous scene
 * methods, which here all answer through notSupported until a subclass overrides them. The
 * handler-taking forms either answer notSupported at once or go through invoke(request, handler),
 * which runs invoke(request) on a pooled executor and passes the result or an error to the
 * handler. The pool size comes from the scenes config at construction, and shutdown stops that
 * executor before the parent shuts down.
 */
package com.midetec.scenes;

import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.SceneConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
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

public abstract class AbstractScene extends ComplianceService implements Scene {

  /**
   * Key under which ExecutorFactory supplies the scene executor; invoke and shutdown must use the
   * same key.
   */
  private static final String EXECUTOR_ID = "iot.scenes.abstractScene";
  public static final String MODULE = "scenes";
  /**
   * Method names used by the switch in invoke and by the class maps in SceneRequestFactory; a
   * request's method must match one of these exactly, case included, to reach its scene method.
   */
  public static final String addControl = "addControl";
  public static final String applyChanges = "applyChanges";
  public static final String beginChanges = "beginChanges";
  public static final String cleanUp = "cleanUp";
  public static final String createScene = "createScene";
  public static final String deviceRemoved = "deviceRemoved";
  public static final String editControl = "editControl";
  public static final String editScene = "editScene";
  public static final String getScene = "getScene";
  public static final String listScenes = "listScenes";
  public static final String playScene = "playScene";
  public static final String reindexScenes = "reindexScenes";
  public static final String removeControl = "removeControl";
  public static final String removeScene = "removeScene";
  public static final String reorderControl = "reorderControl";
  public static final String scenePlayed = "scenePlayed";

  /**
   * Threads asked of ExecutorFactory; stays 1 when the config has no scenes section.
   */
  private int poolSize = 1;

  public AbstractScene(MessageBroker messageBroker) {
    super(messageBroker);
    // Registers the request factory on every construction and before the config check, so parsing
    // is set up even when the scenes section is missing.
    RequestFactory.register(new SceneRequestFactory());
    SceneConfig sceneConfig = Configuration.getConfig().getScenes();
    if (sceneConfig == null) {
      return;
    }
    // Utils.get is given 1 as the fallback for the configured pool size.
    this.poolSize = Utils.get(sceneConfig.getPoolSize(), 1);
  }


  @Override
  public void addControl(IOTRequest<AddControlRequest> request,
      ResponseHandler handler) {
    // Answers at once on the caller's thread, without using the executor.
    notSupported(request, handler);
  }

  @Override
  public void applyChanges(IOTRequest<ApplyChangesRequest> request,
      ResponseHandler handler) {
    notSupported(request, handler);
  }

  @Override
  public void beginChanges(IOTRequest<BeginChangesRequest> request,
      ResponseHandler handler) {
    notSupported(request, handler);
  }

  @Override
  public void cleanUp(IOTRequest<CleanUpRequest> request, ResponseHandler handler) {
    notSupported(request, handler);
  }

  @Override
  public void createScene(IOTRequest<CreateSceneRequest> request,
      ResponseHandler handler) {
    // Goes through the executor, where the worker dispatches on the request's own method string,
    // not on which of these methods was called; overriding createScene(IOTRequest) is enough to
    // serve this path.
    invoke(request, handler);
  }

  @Override
  public void deviceRemoved(IOTRequest<DeviceRemovedRequest> request,
      ResponseHandler handler) {
    notSupported(request, handler);
  }

  @Override
  public void editControl(IOTRequest<EditControlRequest> request,
      ResponseHandler handler) {
    notSupported(request, handler);
  }

  @Override
  public void editScene(IOTRequest<EditSceneRequest> request, ResponseHandler handler) {
    invoke(request, handler);
  }

  @Override
  public String getModule() {
    return MODULE;
  }

  @Override
  public void getScene(IOTRequest<GetSceneRequest> request, ResponseHandler handler) {
    notSupported(request, handler);
  }

  @Override
  public IOTResponse invoke(IOTRequest iotRequest) {
    // A null method makes the string switch throw NullPointerException; under invoke(request,
    // handler) that is caught and becomes an error response.
    String method = iotRequest.getMethod();
    // The raw IOTRequest is passed to the typed methods unchecked; beginChanges, applyChanges and
    // cleanUp have no case here, so, like unknown names, they go to ComplianceService.invoke.
    switch (method) {
      case createScene:
        return createScene(iotRequest);
      case listScenes:
        return listScenes(iotRequest);
      case getScene:
        return getScene(iotRequest);
      case editScene:
        return editScene(iotRequest);
      case removeScene:
        return removeScene(iotRequest);
      case addControl:
        return addControl(iotRequest);
      case editControl:
        return editControl(iotRequest);
      case removeControl:
        return removeControl(iotRequest);
      case reorderControl:
        return reorderControl(iotRequest);
      case deviceRemoved:
        return deviceRemoved(iotRequest);
      case scenePlayed:
        return scenePlayed(iotRequest);
      case playScene:
        return playScene(iotRequest);
      case reindexScenes:
        return reindexScenes(iotRequest);
      default:
        return super.invoke(iotRequest);
    }
  }

  @Override
  public void listScenes(IOTRequest<ListScenesRequest> request,
      ResponseHandler handler) {
    invoke(request, handler);
  }

  @Override
  public void playScene(IOTRequest<PlaySceneRequest> request,
      ResponseHandler handler) {
    // Asynchronous like createScene, so a subclass overriding playScene(IOTRequest) has it run on
    // the pool.
    invoke(request, handler);
  }

  @Override
  public IOTResponse<ReindexScenesResponse> reindexScenes(
      IOTRequest<ReindexScenesRequest> iotRequest) {
    // Has no handler-taking form; the asynchronous path reaches it only through invoke when the
    // request's method is reindexScenes.
    return notSupported(iotRequest);
  }

  @Override
  public void removeControl(IOTRequest<RemoveControlRequest> request,
      ResponseHandler handler) {
    notSupported(request, handler);
  }

  @Override
  public void removeScene(IOTRequest<RemoveSceneRequest> request,
      ResponseHandler handler) {
    notSupported(request, handler);
  }

  @Override
  public void reorderControl(IOTRequest<ReorderControlRequest> request,
      ResponseHandler handler) {
    notSupported(request, handler);
  }

  @Override
  public IOTResponse<ScenePlayedResponse> scenePlayed(
      IOTRequest<ScenePlayedRequest> iotRequest) {
    return notSupported(iotRequest);
  }

  @Override
  public void shutdown() {
    // Stops the scene executor first, then lets ComplianceService shut down.
    ExecutorFactory.shutdown(EXECUTOR_ID);
    super.shutdown();
  }


  @Override
  public IOTResponse<AddControlResponse> addControl(
      IOTRequest<AddControlRequest> request) {
    // Default for each synchronous scene method below: a notSupported response, which subclasses
    // replace one method at a time.
    return notSupported(request);
  }

  @Override
  public IOTResponse<CreateSceneResponse> createScene(
      IOTRequest<CreateSceneRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse<DeviceRemovedResponse> deviceRemoved(
      IOTRequest<DeviceRemovedRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse<EditControlResponse> editControl(
      IOTRequest<EditControlRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse<EditSceneResponse> editScene(IOTRequest<EditSceneRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse<GetSceneResponse> getScene(IOTRequest<GetSceneRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse<ListScenesResponse> listScenes(
      IOTRequest<ListScenesRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse<PlaySceneResponse> playScene(
      IOTRequest<PlaySceneRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse<RemoveControlResponse> removeControl(
      IOTRequest<RemoveControlRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse<RemoveSceneResponse> removeScene(
      IOTRequest<RemoveSceneRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse<ReorderControlResponse> reorderControl(
      IOTRequest<ReorderControlRequest> request) {
    return notSupported(request);
  }

  @Override
  public void invoke(IOTRequest iotRequest, ResponseHandler handler) {
    // Each call fetches the executor by EXECUTOR_ID with the configured poolSize and submits a
    // task, so this returns before the request runs.
    ExecutorFactory.getExecutor(EXECUTOR_ID, poolSize).submit(new Runnable() {
      @Override
      public void run() {
        try {
          // On success the response goes to the handler; an exception from invoke, or from
          // handler.handle itself, is caught, and iotRequest.clone(ex) is passed to the handler
          // instead.
          IOTResponse iotResponse = invoke(iotRequest);
          handler.handle(iotResponse);
        } catch (Exception ex) {
          handler.handle(iotRequest.clone(ex));
        }
      }
    });
  }

}
