/*
 * Static helpers that move scene controls between JSON, typed objects and stored bytes. Parsing
 * rebuilds each control's IOTContext from its "iotContext" JSON and finds a module for the device,
 * falling back to DeviceFactory.resolve when getModule gives nothing. RequestFactory then picks a
 * request class from that module and the control's "method" to deserialize its "data". Sanitizing
 * builds fresh contexts holding only selected device fields, checks that mandatory ones are
 * present, and drops the user context. setScenesData assigns missing control ids before encoding,
 * and getSceneData reads that form back. The throwUnknownDeviceException flag decides whether an
 * unresolvable device aborts parsing or is logged and skipped.
 */
package com.midetec.scenes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.listing.ListingUtils;
import com.midetec.common.listing.Paginator;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.util.IOTUtils;
import com.midetec.scenes.impl.IOTScene;
import com.midetec.scenes.impl.ListScenesRequest;
import com.midetec.scenes.impl.SceneControl;
import com.midetec.scenes.impl.SceneControls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class SceneUtils {

  /**
   * The same charset is used for encoding in setScenesData and decoding in getSceneData, so stored
   * bytes round-trip.
   */
  private final static String ENCODING = "UTF-8";

  private static final SDKLogger logger = SDKLogger.getLogger(SceneUtils.class);

  /**
   * Mutates the request's ListScenesRequest in place: it gets an empty filter list, a default
   * paginator, a start offset of 0 and a sort on updatedOn when these are unset.
   */
  public static void applyFilterDefaults(IOTRequest<ListScenesRequest> request) {
    ListScenesRequest listScenesRequest = request.getData();
    if (listScenesRequest.getFilters() == null) {
      listScenesRequest.setFilters(new ArrayList<>());
    }
    Paginator paginator = listScenesRequest.getPaginator();
    if (paginator == null) {
      paginator = Paginator.getDefault();
      listScenesRequest.setPaginator(paginator);
    }
    // Only caps the page size, for example 250 becomes 100; a null page size is left null.
    if (paginator.getPageSize() != null && paginator.getPageSize() > 100) {
      paginator.setPageSize(100L);
    }
    if (paginator.getFrom() == null) {
      paginator.setFrom(0L);
    }
    if (listScenesRequest.getSortBy() == null) {
      listScenesRequest.setSortBy(ListingUtils.getSortBy("updatedOn", false));
    }
  }

  /**
   * Lenient overload: a control whose device cannot be resolved is logged and left out.
   */
  public static IOTScene convert(JsonObject jsonObject) {
    return convert(jsonObject, false);
  }

  public static SceneControl getSceneControl(IOTContext iotContext, Request request) {
    SceneControl sceneControl = new SceneControl(iotContext, request);
    return sceneControl;
  }

  /**
   * Null bytes give null rather than an empty SceneControls; otherwise the UTF-8 text must be an
   * object with a "controls" array, parsed by parseSceneData.
   */
  public static SceneControls getSceneData(byte[] data) throws IOException, UnknownDeviceException {
    SceneControls sceneControls = null;
    if (data != null) {
      String scenesJson = IOUtils.toString(data, ENCODING);
      sceneControls = new SceneControls();
      sceneControls.setControls(parseSceneData(scenesJson));
    }
    return sceneControls;
  }

  /**
   * Returns null when there is no "iotContext", or when the device is unresolvable and the flag is
   * false. Only UnknownDeviceException is caught, so other failures propagate.
   */
  public static SceneControl parseSceneControl(JsonObject jsonObject, boolean throwUnknownDeviceException) {
    try {
      JsonObject sceneControlJson = jsonObject.getAsJsonObject();
      JsonObject iotContextJson = sceneControlJson.getAsJsonObject("iotContext");
      if (iotContextJson == null) {
        return null;
      }
      JsonObject deviceContextJson = iotContextJson.getAsJsonObject("deviceContext");
      JsonObject userContextJson = iotContextJson.getAsJsonObject("userContext");
      DeviceContext deviceContext = Utils.fromJSON(deviceContextJson, DeviceContextImpl.class);
      UserContext userContext = Utils.fromJSON(userContextJson, UserContextImpl.class);
      IOTContextImpl iotContextImpl = new IOTContextImpl(userContext, deviceContext);
      // The module decides which request class "data" becomes; if the context yields none, the
      // device is resolved from its type and model and asked for its module.
      String module = DeviceFactory.getModule(deviceContext);
      if (Utils.isEmpty(module)) {
        AbstractSmartDevice smartDevice = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        module = smartDevice.getModule();
      }
      Class requestClass = RequestFactory.getRequestClass(module, sceneControlJson.get("method").getAsString());
      Request request = (Request) Utils.fromJSON(sceneControlJson.getAsJsonObject("data"), requestClass);
      SceneControl sceneControl = new SceneControl(iotContextImpl, request);
      // requestId is optional and stays unset when absent.
      if (sceneControlJson.has("requestId")) {
        sceneControl.setRequestId(sceneControlJson.get("requestId").getAsString());
      }
      return sceneControl;
    } catch (UnknownDeviceException ex) {
      logger.logSevere("##SCENE_ERROR: Unable to resolve device in a scene. " + ex.getMessage());
      if (throwUnknownDeviceException) {
        throw ex;
      }
    }
    return null;
  }

  /**
   * A null or empty string gives an empty list without parsing.
   */
  public static List<SceneControl> parseSceneControls(String scenesJson, boolean throwUnknownDeviceException) throws UnknownDeviceException {
    List<SceneControl> sceneControls = new ArrayList<>();
    if (Utils.isEmpty(scenesJson)) {
      return sceneControls;
    }
    JsonArray sceneControlsJson = Utils.parseJsonArray(scenesJson);
    return parseSceneControls(sceneControlsJson, throwUnknownDeviceException);
  }

  /**
   * Each element needs a "request" object, which is removed from it before the rest becomes an
   * IOTResponse. An unresolvable device yields a response with a null request, while any exception
   * drops that response after logging.
   */
  public static List<IOTResponse> parseSceneControlsResponse(JsonArray jsonArray) {
    List<IOTResponse> sceneControlResponses = new ArrayList<>();
    for (int index = 0; index < jsonArray.size(); index++) {
      JsonObject jsonObject = jsonArray.get(index).getAsJsonObject();
      // The request is taken out before the response itself is deserialized
      JsonObject sceneControlJson = jsonObject.remove("request").getAsJsonObject();
      IOTResponse response = Utils.fromJSON(jsonObject, IOTResponse.class);
      try {
        SceneControl sceneControl = parseSceneControl(sceneControlJson, false);
        response.setRequest(sceneControl);
        sceneControlResponses.add(response);
      } catch (Exception ex) {
        logger.logSevere("##SCENE_ERROR: Unable to resolve scene. " + ex.getMessage());
      }
    }
    return sceneControlResponses;
  }

  /**
   * Reads the stored form: unlike parseSceneControl, it strips "deviceCategory", never catches
   * UnknownDeviceException, and sets controlId instead of requestId.
   */
  public static List<SceneControl> parseSceneData(String scenesJson) throws UnknownDeviceException {
    List<SceneControl> sceneControls = new ArrayList<>();
    JsonObject jsonObject = Utils.parseJsonObject(scenesJson);
    JsonArray sceneControlsJson = jsonObject.getAsJsonArray("controls");
    for (JsonElement jsonElement : sceneControlsJson) {
      JsonObject sceneControlJson = jsonElement.getAsJsonObject();
      JsonObject iotContextJson = sceneControlJson.getAsJsonObject("iotContext");
      if (iotContextJson == null) {
        continue;
      }
      JsonObject deviceContextJson = iotContextJson.getAsJsonObject("deviceContext");
      JsonObject userContextJson = iotContextJson.getAsJsonObject("userContext");
      // Removing the key keeps deviceCategory out of the rebuilt DeviceContextImpl.
      if (deviceContextJson.has("deviceCategory")) {
        deviceContextJson.remove("deviceCategory");
      }
      DeviceContext deviceContext = Utils.fromJSON(deviceContextJson, DeviceContextImpl.class);
      UserContext userContext = Utils.fromJSON(userContextJson, UserContextImpl.class);
      IOTContextImpl iotContextImpl = new IOTContextImpl(userContext, deviceContext);
      String module = DeviceFactory.getModule(deviceContext);
      if (Utils.isEmpty(module)) {
        AbstractSmartDevice smartDevice = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        module = smartDevice.getModule();
      }
      Class requestClass = RequestFactory.getRequestClass(module, sceneControlJson.get("method").getAsString());
      Request request = (Request) Utils.fromJSON(sceneControlJson.getAsJsonObject("data"), requestClass);
      SceneControl sceneControl = new SceneControl(iotContextImpl, request);

      // For a control holding only "requestId": "r1", controlId becomes "r1"; with neither key it
      // stays null.
      String controlId = Utils.getAsString(sceneControlJson, "controlId");
      if (controlId == null) {
        controlId = Utils.getAsString(sceneControlJson, "requestId");
      }
      sceneControl.setControlId(controlId);
      sceneControls.add(sceneControl);
    }
    return sceneControls;
  }

  /**
   * Builds a new context holding only type, id, key, model, app server URL and a sanitized parent.
   * A device without a parent must have a model; a device with a parent has its model optional.
   * Each checkMandatoryParameter call names the field path it checks.
   */
  public static DeviceContext sanitizeDeviceContext(DeviceContext deviceContext) {
    DeviceContextImpl sanitizedDeviceContext = new DeviceContextImpl();
    IOTUtils.checkMandatoryParameter(deviceContext.getDeviceType(), "scene.controls[].deviceContext.deviceType");
    sanitizedDeviceContext.setDeviceType(deviceContext.getDeviceType());
    String deviceId = deviceContext.getDeviceId();
    IOTUtils.checkMandatoryParameter(deviceId, "scene.controls[].deviceContext.deviceId");
    sanitizedDeviceContext.setDeviceId(deviceId);
    sanitizedDeviceContext.setDeviceKey(deviceContext.getDeviceKey());
    if (deviceContext.getParentDeviceContext() == null) {
      String model = deviceContext.getModel();
      IOTUtils.checkMandatoryParameter(model, "scene.controls[].deviceContext.model");
      sanitizedDeviceContext.setModel(model);
      sanitizedDeviceContext.setAppServerUrl(Utils.get(deviceContext.getAppServerUrl(), null));
    } else {
      DeviceContext actParentDeviceContext = deviceContext.getParentDeviceContext();
      IOTUtils.checkMandatoryParameter(actParentDeviceContext, "scene.controls[].deviceContext.parentDeviceContext");
      DeviceContext sanitizedParentDeviceContext = sanitizeParentDeviceContext(actParentDeviceContext);
      sanitizedDeviceContext.setParentDeviceContext(sanitizedParentDeviceContext);
      sanitizedDeviceContext.setModel(Utils.get(deviceContext.getModel(), null));
    }
    return sanitizedDeviceContext;
  }

  /**
   * The user context is replaced with null, so sanitized controls carry device information only.
   */
  public static IOTContext sanitizeIOTContext(IOTContext iotContext) {
    DeviceContext deviceContext = sanitizeDeviceContext(iotContext.getDeviceContext());
    return new IOTContextImpl(null, deviceContext);
  }

  /**
   * The parent keeps type, id, model and URL but no key and no parent of its own, so nesting is
   * cut to one level.
   */
  private static DeviceContext sanitizeParentDeviceContext(DeviceContext parentDeviceContext) {
    DeviceContextImpl sanitizedParentDeviceContext = new DeviceContextImpl();
    String deviceType = parentDeviceContext.getDeviceType();
    IOTUtils.checkMandatoryParameter(deviceType, "scene.controls[].deviceContext.parentDeviceContext.deviceType");
    sanitizedParentDeviceContext.setDeviceType(deviceType);
    String deviceId = parentDeviceContext.getDeviceId();
    IOTUtils.checkMandatoryParameter(deviceId, "scene.controls[].deviceContext.parentDeviceContext.deviceId");
    sanitizedParentDeviceContext.setDeviceId(deviceId);
    String model = parentDeviceContext.getModel();
    IOTUtils.checkMandatoryParameter(model, "scene.controls[].deviceContext.parentDeviceContext.model");
    sanitizedParentDeviceContext.setModel(model);
    sanitizedParentDeviceContext.setAppServerUrl(Utils.get(parentDeviceContext.getAppServerUrl(), null));
    return sanitizedParentDeviceContext;
  }

  /**
   * Copies requestId, data and method; controlId is not copied. A missing iotContext or empty
   * method raises InvalidRequestException.
   */
  public static SceneControl sanitizeSceneControl(SceneControl sceneControl) {
    SceneControl sanitizedSceneControl = new SceneControl();
    sanitizedSceneControl.setRequestId(sceneControl.getRequestId());
    if (sceneControl.getIotContext() == null) {
      throw new InvalidRequestException("Mandatory parameter missing: scene.controls[].iotContext");
    }
    sanitizedSceneControl.setIotContext(sanitizeIOTContext(sceneControl.getIotContext()));
    sanitizedSceneControl.setData(sceneControl.getData());
    if (Utils.isEmpty(sceneControl.getMethod())) {
      throw new InvalidRequestException("Mandatory parameter missing: scene.controls[].method");
    }
    sanitizedSceneControl.setMethod(sceneControl.getMethod());
    return sanitizedSceneControl;
  }

  /**
   * Null gives null, and the first invalid control throws, so no partial list is returned.
   */
  public static List<SceneControl> sanitizeSceneControls(List<SceneControl> sceneControls) {
    if (sceneControls == null) {
      return null;
    }
    List<SceneControl> sanitizedSceneControls = new ArrayList<>();
    for (SceneControl sceneControl : sceneControls) {
      SceneControl sanitizedSceneControl = sanitizeSceneControl(sceneControl);
      sanitizedSceneControls.add(sanitizedSceneControl);
    }
    return sanitizedSceneControls;
  }

  /**
   * Mutates the caller's controls, giving each one with an empty controlId a generated id, so the
   * same ids appear in both the objects and the encoded JSON. Null input gives null.
   */
  public static byte[] setScenesData(SceneControls sceneControls) throws IOException {
    if (sceneControls == null) {
      return null;
    }
    List<SceneControl> sceneControlList = sceneControls.getControls();
    for (SceneControl sceneControl : sceneControlList) {
      if (Utils.isEmpty(sceneControl.getControlId())) {
        sceneControl.setControlId(Utils.generateId());
      }
    }
    return Utils.toJSON(sceneControls).getBytes(ENCODING);
  }


  /**
   * A missing "controls" key gives a null array, which parseSceneControls turns into an empty
   * list.
   */
  public static IOTScene convert(JsonObject jsonObject, boolean throwUnknownDeviceException) {
    IOTScene scene = new IOTScene();
    scene.setId(Utils.getAsLong(jsonObject, "id"));
    scene.setAccountId(Utils.getAsLong(jsonObject, "accountId"));
    scene.setAlias(Utils.getAsString(jsonObject, "alias"));
    scene.setImageUrl(Utils.getAsString(jsonObject, "imageUrl"));
    scene.setUsageCount(Utils.getAsLong(jsonObject, "usageCount"));
    scene.setLastPlayed(Utils.getAsDate(jsonObject, "lastPlayed"));
    JsonArray controlsJsonArray = jsonObject.getAsJsonArray("controls");
    scene.setControls(parseSceneControls(controlsJsonArray, throwUnknownDeviceException));
    scene.setCreatedOn(Utils.getAsDate(jsonObject, "createdOn"));
    scene.setUpdatedOn(Utils.getAsDate(jsonObject, "updatedOn"));
    return scene;
  }

  /**
   * Null input gives an empty list, and controls that parse to null are skipped, so the result can
   * be shorter than the array.
   */
  public static List<SceneControl> parseSceneControls(JsonArray sceneControlsJson, boolean throwUnknownDeviceException) throws UnknownDeviceException {
    List<SceneControl> sceneControls = new ArrayList<>();
    if (sceneControlsJson != null) {
      for (JsonElement jsonElement : sceneControlsJson) {
        SceneControl sceneControl = parseSceneControl(jsonElement.getAsJsonObject(), throwUnknownDeviceException);
        if (sceneControl == null) {
          continue;
        }
        sceneControls.add(sceneControl);
      }
    }
    return sceneControls;
  }
}
