/*
 * Builds LinkieCameraCommand payloads by reflection, chooses the transport client for a camera
 * request, and turns transport, cloud and per-method failures into IOTResponse values. getClient
 * is the main entry: it first writes the request's context source onto the command, then walks a
 * fixed priority of device checks to pick a client. When a local device with TPAP info has no
 * cached session, a login can be started in the background while the current call falls back to
 * the cloud client. The checkError overloads are layered: the transport-level check runs first,
 * and the per-method err_code check runs only when that one finds nothing.
 */
package com.midetec.camera.linkie.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.hub.kasa.KasaHubClient;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPCloudClient;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;
import com.midetec.tpcommon.tpclient.TPHTTPClient;
import com.midetec.tpcommon.tpclient.TPTCPClient;
import com.midetec.tpcommon.tpclient.tpap.TPTlsClient;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LinkieCameraUtils extends TPClientUtils {

  private static final SDKLogger logger = SDKLogger.getLogger(LinkieCameraUtils.class);

  /**
   * Threshold compared against the device's stream version in getClient; a version of 2 or higher
   * selects the TPHTTPClient constructor that takes the extra true flag.
   */
  private static final int STREAM_VERSION_V2 = 2;

  /**
   * Returns the transport or cloud error if there is one; only when that check returns null is the
   * single method's err_code examined, so a transport error hides any method error.
   */
  public static IOTResponse checkError(TPDeviceResponse response, Method method) {
    IOTResponse iotResponse = checkError(response);
    if (iotResponse == null) {
      iotResponse = checkError(method);
    }
    return iotResponse;
  }

  /**
   * The checks run in strict priority order and the first match wins: hub child device, test stub,
   * TCP protocol, local device (TLS, cloud or HTTP), and otherwise cloud. Reordering them changes
   * which transport a device gets.
   */
  public static DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest, LinkieCameraCommand command) {
    IOTContext iotContext = iotRequest.getIotContext();
    // Runs before any client is built, so every client type receives the command with its context
    // already set; it changes the command object passed in.
    setContextSource(iotRequest, command);

    // Both DeviceFactory checks must hold for the request to be routed through KasaHubClient.
    if (DeviceFactory.isClassBChildDevice(iotContext.getDeviceContext()) && DeviceFactory.isChildDevice(iotContext.getDeviceContext())) {
      return new KasaHubClient(iotRequest, command);
    }

    // Any configured stub type overrides every real transport below, including TCP and local
    // routing.
    if (Configuration.getConfig().getTest() != null && Configuration.getConfig().getTest().getStubType() != null) {
      return new LinkieCameraStubClient(iotRequest, command);
    }

    if (iotContext.getDeviceContext().getProtocol() != null && iotContext.getDeviceContext().getProtocol() == Protocol.TCP) {
      return new TPTCPClient(iotRequest, command);
    }

    // Utils.get with a false default means a null local flag is treated as not local, so the
    // request goes to the cloud client.
    if (Utils.get(iotContext.getDeviceContext().isLocal(), false)) {
      DeviceContext deviceContext = iotContext.getDeviceContext();
      if (deviceContext != null && deviceContext.getTpapInfo() != null) {
        // A cached TLS session is reused directly, whether or not the device is also remote.
        if (TPTlsClient.hasCachedSession(deviceContext)) {
          return TPTlsClient.getOrCreate(iotRequest, command);
        } else if (Utils.get(deviceContext.isRemote(), false)
            && !Utils.get(iotRequest.getWaitLogin(), false)) {
          // The login is started without waiting; this call still returns a cloud client, so the
          // current request goes over the cloud while a TLS session may be set up for later calls.
          if (!TPTlsClient.isSessionActive(deviceContext)) {
            loginForTpap(iotRequest, command);
          }
          return new TPCloudClient(iotRequest, command);
        }
        // Reached when there is no cached session and the device is either not remote or the
        // request has its wait-login flag set; the TLS client is used even though no session
        // exists yet.
        return TPTlsClient.getOrCreate(iotRequest, command);
      } else if (iotContext.getDeviceContext().getStreamVersion() != null
              && iotContext.getDeviceContext().getStreamVersion() >= STREAM_VERSION_V2) {
        // Example: stream version 2 or 3 reaches this branch; version 1 or a null version falls
        // through to the two-argument HTTP client.
        return new TPHTTPClient(iotRequest, command, true);
      } else {
        return new TPHTTPClient(iotRequest, command);
      }
    } else {
      // Devices that are not local always use the cloud client, whatever their TPAP info or stream
      // version.
      return new TPCloudClient(iotRequest, command);
    }
  }

  /**
   * A null string yields null instead of a parse attempt; non-null text is parsed as JSON into a
   * LinkieCameraCommand.
   */
  public static LinkieCameraCommand getResponse(String response) {
    if (response != null) {
      return Utils.fromJSON(response, LinkieCameraCommand.class);
    }
    return null;
  }

  /**
   * defer keeps tryToLogin from running until subscription, so the login happens on an io
   * scheduler thread, not the caller's. The caller returns at once, the emitted value is ignored,
   * and any error only reaches the log.
   */
  public static void loginForTpap(IOTRequest iotRequest, LinkieCameraCommand command) {
    Observable
        .defer(() -> tryToLogin(iotRequest, command))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> { }, throwable -> logger.log(Level.SEVERE, throwable.getMessage(), throwable));
  }

  /**
   * Starts a background login for each camera that is local, has TPAP info, and has neither a
   * cached nor an active TLS session. A null list does nothing. Each device gets its own context
   * and a GetSystemInfo request paired with a GetSysInfo command.
   */
  public static void loginForTpapCameras(List<DeviceContext> devices, UserContext userContext) {
    if (devices == null) {
      return;
    }
    for (DeviceContext device : devices) {
      // Calling equals on the literal means a device with a null type is skipped instead of
      // throwing.
      if ("IOT.IPCAMERA".equals(device.getDeviceType())) {
        if (Utils.get(device.isLocal(), false) && device.getTpapInfo() != null) {
          if (!TPTlsClient.hasCachedSession(device) && !TPTlsClient.isSessionActive(device)) {
            IOTContext iotContext = ContextFactory.newIOTContext(userContext, device);
            GetSystemInfoRequest sysInfoRequest = new GetSystemInfoRequest();
            IOTRequest request = IOTRequest.builder().withIotContext(iotContext).withRequest(sysInfoRequest).build();
            LinkieCameraCommand command = newSysInfoCommand(LinkieCameraCommand.SysInfo.GetSysInfo.class);
            loginForTpap(request, command);
          }
        }
      }
    }
  }

  /**
   * Every single-module factory below follows this pattern: reflection failures are logged and
   * null is returned, so callers must check for null before sending the command.
   */
  public static LinkieCameraCommand newAudioCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Audio.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newBatteryCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Battery.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newCloudCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.CameraCloud.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  /**
   * methodType needs a public no-argument constructor and moduleType a public constructor whose
   * declared parameter is exactly methodType; getConstructor matches exact types, so a constructor
   * taking a supertype is not found and NoSuchMethodException is thrown. Example: GetSysInfo with
   * SysInfo yields a command wrapping new SysInfo(new GetSysInfo()).
   */
  public static LinkieCameraCommand newCommand(Class methodType, Class moduleType) throws NoSuchMethodException, IllegalAccessException, java.lang.reflect.InvocationTargetException, InstantiationException {
    Method method = (Method) methodType.getConstructor(null).newInstance(null);
    com.midetec.tpcommon.model.smartlife.iot.Module module = (com.midetec.tpcommon.model.smartlife.iot.Module) moduleType.getConstructor(methodType).newInstance(method);
    return new LinkieCameraCommand(module);
  }

  public static LinkieCameraCommand newDateTimeCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.CameraTimeSetting.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newDayNightCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.DayNight.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newDebugCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Debug.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newDeliveryCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Delivery.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newDndCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.DoNotDisturb.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newIntelligenceCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Intelligence.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newLedCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.LED.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  /**
   * Builds the module as CameraSystem, the same module type that newSystemCommand uses.
   */
  public static LinkieCameraCommand newMediaPskCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.CameraSystem.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newMotionDetectCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.MotionDetect.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  /**
   * Same null-on-failure contract as the single-module factories, applied to a command that holds
   * several modules.
   */
  public static LinkieCameraCommand newMultiCameraSettingCommand(Map<Class<?>, List<Class<?>>> multiCommands) {
    try {
      return newMultiCommand(multiCommands);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  /**
   * One module is built per map entry, in the map's iteration order. An entry with exactly one
   * method class uses the module constructor that takes that class; any other size, including an
   * empty list, uses the constructor that takes a List of Method instances.
   */
  private static LinkieCameraCommand newMultiCommand(Map<Class<?>, List<Class<?>>> multiCommands) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
    List<com.midetec.tpcommon.model.smartlife.iot.Module> modules = new ArrayList<>();
    for (Map.Entry<Class<?>, List<Class<?>>> multipCommand : multiCommands.entrySet()) {
      Class<?> moduleType = multipCommand.getKey();
      List<Class<?>> moduleCommands = multipCommand.getValue();
      // Example: SysInfo mapped to [GetSysInfo] calls SysInfo(GetSysInfo), while SysInfo mapped to
      // two method classes calls SysInfo(List) with both instances in list order.
      if (moduleCommands.size() == 1) {
        Class methodType = moduleCommands.get(0);
        Method method = (Method) methodType.getConstructor(null).newInstance(null);
        com.midetec.tpcommon.model.smartlife.iot.Module module = (com.midetec.tpcommon.model.smartlife.iot.Module) moduleType.getConstructor(methodType).newInstance(method);
        modules.add(module);
      } else {
        List<Method> methodList = new ArrayList<>();
        for (int index = 0; index < moduleCommands.size(); index++) {
          Method method = (Method) moduleCommands.get(index).getConstructor(null).newInstance(null);
          methodList.add(method);
        }
        com.midetec.tpcommon.model.smartlife.iot.Module module = (com.midetec.tpcommon.model.smartlife.iot.Module) moduleType.getConstructor(List.class).newInstance(methodList);
        modules.add(module);
      }
    }
    return new LinkieCameraCommand(modules);
  }

  public static LinkieCameraCommand newOSDCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.OSD.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newPanTiltZoomControlCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.PanTiltZoomControl.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  /**
   * Builds the module as Intelligence, the same module type that newIntelligenceCommand uses.
   */
  public static LinkieCameraCommand newPersonDetectCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Intelligence.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newRelayCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Relay.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newRtpCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Rtp.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newScheduleCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Schedule.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newSdCardCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.SdCard.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newSirenCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.CameraSiren.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newSoundDetectCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.SoundDetect.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newSwitchCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Switch.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newSysInfoCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.SysInfo.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  /**
   * Shares the CameraSystem module with newMediaPskCommand; the two differ only in the method
   * class the caller passes.
   */
  public static LinkieCameraCommand newSystemCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.CameraSystem.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newUPNPCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.UPNP.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newUpgradeCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Upgrade.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newVideoControlCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.VideoControl.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newVideoOnDemandCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.VideoOnDemand.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  public static LinkieCameraCommand newWirelessCommand(Class type) {
    try {
      return newCommand(type, LinkieCameraCommand.Wireless.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return null;
  }

  /**
   * For a class-B child device the command is left unchanged; otherwise the context is set only
   * when the source from TPClientUtils is neither null nor empty.
   */
  private static void setContextSource(IOTRequest iotRequest, LinkieCameraCommand command) {
    if (shouldSkipSetContextSource(iotRequest)) {
      return;
    }
    String contextSource = TPClientUtils.getContextSource(iotRequest);
    if (!TextUtils.isEmpty(contextSource)) {
      command.setContext(contextSource);
    }
  }

  /**
   * Null at any level returns false, so those requests still go through the normal context-source
   * lookup.
   */
  private static boolean shouldSkipSetContextSource(IOTRequest iotRequest) {
    if (iotRequest == null) {
      return false;
    }
    if (iotRequest.getIotContext() == null) return false;
    if (iotRequest.getIotContext().getDeviceContext() == null) return false;
    return DeviceFactory.isClassBChildDevice(iotRequest.getIotContext().getDeviceContext());
  }

  /**
   * Builds its own GetSysInfo command for the TLS client rather than using the command argument.
   * login() runs on the thread that subscribes to the deferred observable; if it throws, the
   * exception reaches the subscriber's error handler and TRUE is not emitted.
   */
  private static Observable<Boolean> tryToLogin(IOTRequest iotRequest, LinkieCameraCommand command) {
    TPTlsClient.getOrCreate(iotRequest, newSysInfoCommand(LinkieCameraCommand.SysInfo.GetSysInfo.class)).login();
    return Observable.just(Boolean.TRUE);
  }


  /**
   * Methods are checked in list order and the first one with a nonzero err_code is returned; later
   * methods are not examined. A transport or cloud error is returned before any method is looked
   * at.
   */
  public static IOTResponse checkError(TPDeviceResponse response, List<Method> methods) {
    IOTResponse iotResponse = checkError(response);
    if (iotResponse == null) {
      for (Method method : methods) {
        iotResponse = checkError(method);
        if (iotResponse != null) {
          return iotResponse;
        }
      }
    }
    return iotResponse;
  }


  /**
   * Checks for errors in the iot device response. If there is any, returns it as a response
   */

  public static IOTResponse checkError(TPDeviceResponse deviceResponse) {
    // An exception takes precedence over any cloud response and is reported as ERROR, which
    // differs from the FAILED status used for cloud and method failures. deviceResponse itself
    // must not be null.
    if (deviceResponse.getException() != null) {
      return new IOTResponse<>(IOTResponseStatus.ERROR, deviceResponse.getException());
    }
    // No cloud response, or one with SUCCESS status, returns null, which the other overloads treat
    // as no transport error.
    if (deviceResponse.getCloudResponse() != null && deviceResponse.getCloudResponse().getStatus() != IOTResponseStatus.SUCCESS) {

      IOTResponse iotResponse = new IOTResponse();
      iotResponse.setStatus(IOTResponseStatus.FAILED);
      iotResponse.setMsg(deviceResponse.getCloudResponse().getMsg());
      iotResponse.setErrorCode(deviceResponse.getCloudResponse().getErrorCode());
      // Data is copied only when present, so the failure response keeps its default data when the
      // cloud sent none.
      if (deviceResponse.getCloudResponse().getData() != null) {
        iotResponse.setData(deviceResponse.getCloudResponse().getData());
      }
      return iotResponse;
    } else {
      return null;
    }
  }


  /**
   * Checks for errors in the iot commands. If there is any, returns it as a response
   */

  public static IOTResponse checkError(Method module) {
    // A null or zero err_code counts as success. Example: err_code -1 gives a FAILED response
    // carrying -1 and the method's err_msg.
    if (module != null && module.err_code != null && module.err_code != 0) {
      IOTResponse iotResponse = new IOTResponse();
      iotResponse.setStatus(IOTResponseStatus.FAILED);
      iotResponse.setErrorCode(module.err_code);
      iotResponse.setMsg(module.err_msg);
      return iotResponse;
    }
    return null;
  }

}
