/*
 * Builds the JSON discovery queries and parses device replies into DeviceContextImpl objects. A
 * query is a JSON tree with a system get_sysinfo request, which can carry the public RSA key PEM,
 * and it can also hold get_info requests for three cloud modules; TPClientUtils.encode turns it
 * into bytes. Replies go through TPClientUtils.decode in parse. Two reply shapes are handled: a
 * nested system.get_sysinfo object whose fields may sit one level deeper under another system key,
 * and a flat object with keys such as Device Type and Model. Built contexts are then sanitized,
 * which cleans model and type and resolves a device category from configuration or DeviceFactory.
 */
package com.midetec.tpcommon.discovery;

import app.support.RsaKeyHolder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltatia.libtdp.bean.common.TDPTpapInfo;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.schema.Nullable;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.config.Device;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.OnboardingSource;
import com.midetec.iot.devices.common.OnboardingStatus;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.tpcommon.tpclient.TPClientUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TPDiscoveryUtils {
  private static final String METHOD_GET_INFO = "get_info";
  private static final String MODULE_CLOUD = "cnCloud";
  private static final String MODULE_COMMON_CLOUD = "smartlife.iot.common.cloud";
  private static final String MODULE_CAMERA_CLOUD = "smartlife.cam.ipcamera.cloud";
  private static final String CONTENT_USER_NAME = "username";
  /**
   * Sent as-is by getRELocalSendData, without passing through TPClientUtils.encode.
   */
  public static final byte[] UDP_DISCOVERY_MAGIC_NUMBER = {(byte) 0x0a, (byte) 0xba, (byte) 0x10, (byte) 0x00};
  private static SDKLogger logger = SDKLogger.getLogger(TPDiscoveryUtils.class);

  /**
   * Looks up the configured device entry by the context's type and model. It returns null when
   * there is no entry, when the entry's category string is empty, or when any exception occurs
   * (logged), which lets sanitizeDeviceContext fall back to DeviceFactory.
   */
  public static DeviceCategory getDeviceCategoryFromConfig(DeviceContext deviceContext) {
    try {
      SDKConfig config = Configuration.getConfig();
      Device device = config.getFactory().getDevices().getDevice(deviceContext.getDeviceType(), deviceContext.getModel());
      if (device == null) {
        return null;
      } else {
        if (Utils.isEmpty(device.getDeviceCategory()))
          return null;
        return DeviceCategory.fromValue(device.getDeviceCategory());
      }
    } catch (Exception e) {
      logger.logSevere(Utils.exceptionMsg(e));
      return null;
    }

  }

  public static byte[] getLocalSendData(boolean includeRsaKey) {
    JsonObject cmd = new JsonObject();
    JsonObject system = new JsonObject();
    cmd.add("system", system);
    JsonObject getSysInfo = new JsonObject();
    if (includeRsaKey) {
      try {
        // If reading the key throws IOException, the error is logged and get_sysinfo goes out
        // empty rather than the whole query failing.
        getSysInfo.addProperty("rsa_key", RsaKeyHolder.getInstance().getPublicKeyPem());
      } catch (IOException e) {
        logger.logSevere(Utils.exceptionMsg(e));
      }
    }
    system.add("get_sysinfo", getSysInfo);
    JsonObject getCloud = new JsonObject();
    // Each of the three cloud modules gets an empty get_info request, matching the three places
    // parseCloudUserName looks for a username.
    cmd.add(MODULE_CLOUD, getCloud);
    getCloud.add(METHOD_GET_INFO, new JsonObject());
    JsonObject getCommonCloud = new JsonObject();
    cmd.add(MODULE_COMMON_CLOUD, getCommonCloud);
    getCommonCloud.add(METHOD_GET_INFO, new JsonObject());
    JsonObject getCameraCloud = new JsonObject();
    cmd.add(MODULE_CAMERA_CLOUD, getCameraCloud);
    getCameraCloud.add(METHOD_GET_INFO, new JsonObject());
    // The JSON text becomes bytes in the platform default charset before encoding.
    return TPClientUtils.encode(cmd.toString().getBytes());
  }


  public static byte[] getRELocalSendData() {
    // Returns the shared constant array itself, not a copy.
    return UDP_DISCOVERY_MAGIC_NUMBER;
  }

  public static boolean isReachable(DeviceContext context) {
    // Utils.get supplies false and 0 as fallbacks. For example, isLocal null with cloud status 1
    // gives true, and isLocal null with status null gives false.
    return Utils.get(context.isLocal(), false) || Utils.get(context.getCloudStatus(), 0) == 1;
  }

  /**
   * Same as getLocalSendData, but the query asks only for get_sysinfo and holds no cloud module
   * requests.
   */
  public static byte[] onboardingGetLocalSendData(boolean includeRsaKey) {
    JsonObject cmd = new JsonObject();
    JsonObject system = new JsonObject();
    cmd.add("system", system);
    JsonObject getSysInfo = new JsonObject();
    if (includeRsaKey) {
      try {
        getSysInfo.addProperty("rsa_key", RsaKeyHolder.getInstance().getPublicKeyPem());
      } catch (IOException e) {
        logger.logSevere(Utils.exceptionMsg(e));
      }
    }
    system.add("get_sysinfo", getSysInfo);
    return TPClientUtils.encode(cmd.toString().getBytes());
  }

  public static JsonObject parse(byte[] response) {
    // Null or empty input gives null without decoding.
    if (response == null || response.length <= 0) {
      return null;
    }
    response = TPClientUtils.decode(response);
    // The decoded bytes are read as text in the platform default charset.
    return Utils.parseJsonObject(new String(response));
  }

  @Nullable
  public static JsonArray parseChildren(JsonObject response) {
    JsonObject system = response.getAsJsonObject("system");
    if (system == null) {
      return null;
    }
    JsonObject sysinfo = system.getAsJsonObject("get_sysinfo");
    if (sysinfo == null) {
      return null;
    }

    if (sysinfo.has("children")) {
      return sysinfo.get("children").getAsJsonArray();
    } else {
      return null;
    }
  }

  /**
   * Checks the three cloud modules in the order the query lists them and returns the first
   * username found. For example, if cnCloud has no username but the common cloud module has one,
   * that one is returned; a null response gives null.
   */
  public static String parseCloudUserName(JsonObject response) {
    if (response == null) {
      return null;
    }
    JsonObject userModule = response.getAsJsonObject(MODULE_CLOUD);
    if (userModule != null && userModule.has(METHOD_GET_INFO)) {
      JsonObject getInfo = userModule.getAsJsonObject(METHOD_GET_INFO);
      if (getInfo != null && getInfo.has(CONTENT_USER_NAME)) {
        return getInfo.get(CONTENT_USER_NAME).getAsString();
      }
    }
    userModule = response.getAsJsonObject(MODULE_COMMON_CLOUD);
    if (userModule != null && userModule.has(METHOD_GET_INFO)) {
      JsonObject getInfo = userModule.getAsJsonObject(METHOD_GET_INFO);
      if (getInfo != null && getInfo.has(CONTENT_USER_NAME)) {
        return getInfo.get(CONTENT_USER_NAME).getAsString();
      }
    }
    userModule = response.getAsJsonObject(MODULE_CAMERA_CLOUD);
    if (userModule != null && userModule.has(METHOD_GET_INFO)) {
      JsonObject getInfo = userModule.getAsJsonObject(METHOD_GET_INFO);
      if (getInfo != null && getInfo.has(CONTENT_USER_NAME)) {
        return getInfo.get(CONTENT_USER_NAME).getAsString();
      }
    }
    return null;
  }

  public static String parseDeviceType(JsonObject response) {
    // response must be non-null. Without a system object the reply is taken as the flat form and
    // Device Type is read instead.
    JsonObject system = response.getAsJsonObject("system");
    if (system == null) {
      String ret = TPDiscoveryUtils.parseREDeviceType(response);
      if (ret == null) {
        return null;
      }
      return ret;
    }
    JsonObject sysInfo = system.getAsJsonObject("get_sysinfo");
    if (sysInfo == null) {
      return null;
    }
    JsonObject nestSystem = sysInfo.getAsJsonObject("system");
    // First match wins: get_sysinfo.type, then mic_type, then the nested system.type.
    if (sysInfo.has("type")) {
      return sysInfo.get("type").getAsString();
    } else if (sysInfo.has("mic_type")) {
      return sysInfo.get("mic_type").getAsString();
    } else if (nestSystem != null && nestSystem.has("type")) {
      return nestSystem.get("type").getAsString();
    }
    return null;
  }

  /**
   * Reads get_sysinfo.hw_ver, falling back to get_sysinfo.system.hw_ver. Unlike parseModel, it has
   * no flat-form fallback.
   */
  public static String parseHardwareVersion(JsonObject response) {
    JsonObject system = response.getAsJsonObject("system");
    if (system == null) {
      return null;
    }
    JsonObject sysInfo = system.getAsJsonObject("get_sysinfo");
    if (sysInfo == null) {
      return null;
    }

    JsonObject nestSystem = sysInfo.getAsJsonObject("system");
    if (sysInfo.has("hw_ver")) {
      return sysInfo.get("hw_ver").getAsString();
    } else if (nestSystem != null && nestSystem.has("hw_ver")) {
      return nestSystem.get("hw_ver").getAsString();
    }
    return null;
  }

  /**
   * Lookup order is the flat Model when system is missing, otherwise get_sysinfo.model, then the
   * nested system.model.
   */
  public static String parseModel(JsonObject response) {
    JsonObject system = response.getAsJsonObject("system");
    if (system == null) {
      String ret = TPDiscoveryUtils.parseREModel(response);
      if (ret == null) {
        return null;
      }
      return ret;
    }
    JsonObject sysInfo = system.getAsJsonObject("get_sysinfo");
    if (sysInfo == null) {
      return null;
    }

    JsonObject nestSystem = sysInfo.getAsJsonObject("system");
    if (sysInfo.has("model")) {
      return sysInfo.get("model").getAsString();
    } else if (nestSystem != null && nestSystem.has("model")) {
      return nestSystem.get("model").getAsString();
    }
    return null;
  }

  public static String parseREDeviceType(JsonObject response) {
    // Flat-form replies use readable keys containing spaces.
    if (response.has("Device Type")) {
      return response.get("Device Type").getAsString();
    } else {
      return null;
    }
  }


  public static String parseREModel(JsonObject response) {
    if (response.has("Model")) {
      return response.get("Model").getAsString();
    } else {
      return null;
    }
  }

  @Nullable
  public static TDPTpapInfo parseTpapInfo(JsonObject response) {
    try {
      JsonObject system = response.getAsJsonObject("system");
      if (system == null) {
        return null;
      }
      
      JsonObject sysInfo = system.getAsJsonObject("get_sysinfo");
      if (sysInfo == null) {
        return null;
      }

      JsonObject nestSystem = sysInfo.getAsJsonObject("system");
      JsonObject tpap = null;

      if (nestSystem != null && nestSystem.has("tpap")) {
        tpap = nestSystem.getAsJsonObject("tpap");
      }

      if (tpap == null) {
        return null; // No TPAP info available
      }
      
      // Parse TPAP fields, missing numbers default to 0
      Integer tls = Utils.getAsInt(tpap, "tls");
      int tlsValue = Utils.get(tls, 0);
      
      Integer dac = Utils.getAsInt(tpap, "dac");
      int dacValue = Utils.get(dac, 0);
      
      Integer noc = Utils.getAsInt(tpap, "noc");
      int nocValue = Utils.get(noc, 0);
      
      // Stays null, not empty, when pake is missing or is not an array, so an absent list can be
      // told apart from an empty one.
      List<Integer> pakeList = null;
      if (tpap.has("pake") && tpap.get("pake").isJsonArray()) {
        JsonArray pakeArray = tpap.getAsJsonArray("pake");
        pakeList = new ArrayList<>();
        for (int i = 0; i < pakeArray.size(); i++) {
          pakeList.add(pakeArray.get(i).getAsInt());
        }
      }
      
      // Unlike the other numbers, port has no default and is passed as null when missing.
      Integer port = Utils.getAsInt(tpap, "port");
      
      Integer userHashType = Utils.getAsInt(tpap, "user_hash_type");
      int userHashTypeValue = Utils.get(userHashType, 0);
      
      // owner is passed through as read and may be null.
      String owner = Utils.getAsString(tpap, "owner");

      return new TDPTpapInfo(
          tlsValue,
          dacValue,
          nocValue,
          pakeList,
          port,
          userHashTypeValue,
          owner
      );
    } catch (Exception e) {
      logger.logSevereWithCause("Failed to parse TPAP info: " + e.getMessage(), e);
      return null;
    }
  }

  /**
   * Flags the context as remote or local and gives remote ones the configured remote TTL, then
   * runs the common sanitization. Returns false for a null context or an unknown device.
   */
  public static boolean sanitizeDeviceContext(String requestId, DeviceContextImpl deviceContext, DiscoveryAgentConfig config, boolean isRemotelyDiscovered) {
    if (deviceContext == null) {
      return false;
    }
    deviceContext.setIsRemote(isRemotelyDiscovered);
    if (isRemotelyDiscovered) {
      // Local contexts keep whatever cloud TTL they already had.
      deviceContext.setCloudTTL(config.getRemoteTTL());
    }
    return sanitizeDeviceContext(requestId, deviceContext);
  }

  /**
   * Each element must be a DeviceContextImpl or the cast throws ClassCastException; the
   * per-element boolean result is not used.
   */
  public static void sanitizeDeviceContextList(String requestId, List<DeviceContext> list) {
    if (list == null || list.isEmpty()) {
      return;
    }
    for (DeviceContext deviceContext : list) {
      DeviceContextImpl deviceContextImpl = (DeviceContextImpl) deviceContext;
      sanitizeDeviceContext(requestId, deviceContextImpl);
    }
  }

  /**
   * The reply must contain system.get_sysinfo, because both levels are dereferenced without
   * checks. Returns null when neither type nor mic_type is found.
   */
  public static DeviceContextImpl toDeviceContext(JsonObject info) {
    JsonObject sysInfo = info.getAsJsonObject("system").getAsJsonObject("get_sysinfo");
    // In the nested form every later field is read from get_sysinfo.system only, so fields beside
    // it in get_sysinfo are ignored.
    if (sysInfo.has("system")) {
      sysInfo = sysInfo.getAsJsonObject("system");
    }
    DeviceContextImpl deviceContext = new DeviceContextImpl();
    String deviceType = null;
    String model = null;
    if (sysInfo.has("type")) {
      deviceType = sysInfo.get("type").getAsString();
    } else if (sysInfo.has("mic_type")) {
      deviceType = sysInfo.get("mic_type").getAsString();
    } else {
      return null;
    }

    // Only the type goes through cleanUpDeviceType here; all other values are stored as read.
    deviceContext.setDeviceType(DiscoveryUtils.cleanUpDeviceType(deviceType));

    if (sysInfo.has("sw_ver")) {
      deviceContext.setSoftwareVersion(sysInfo.get("sw_ver").getAsString());
    }

    // hw_ver is held in model and passed as the second argument of cleanUpDeviceModel; it stays
    // null when hw_ver is absent.
    if (sysInfo.has("hw_ver")) {
      model = sysInfo.get("hw_ver").getAsString();
      deviceContext.setHardwareVersion(model);
    }

    if (sysInfo.has("model")) {
      deviceContext.setModel(DiscoveryUtils.cleanUpDeviceModel(sysInfo.get("model").getAsString(), model));
    }

    // The raw model string is kept as well, and sanitizeDeviceContext rebuilds the cleaned model
    // from it.
    if (sysInfo.has("model")) {
      deviceContext.setDeviceModel(sysInfo.get("model").getAsString());
    }

    String macAddress = null;
    // The MAC comes from mac, then mic_mac, then ethernet_mac; when none exists, null is passed to
    // checkAndFormatMacAddress.
    if (sysInfo.has("mac")) {
      macAddress = sysInfo.get("mac").getAsString();
    } else if (sysInfo.has("mic_mac")) {
      macAddress = sysInfo.get("mic_mac").getAsString();
    } else if (sysInfo.has("ethernet_mac")) {
      macAddress = sysInfo.get("ethernet_mac").getAsString();
    }
    deviceContext.setDeviceAddress(Utils.checkAndFormatMacAddress(macAddress));

    deviceContext.setDeviceId(Utils.getAsString(sysInfo, "deviceId"));
    deviceContext.setHardwareId(Utils.getAsString(sysInfo, "hwId"));
    deviceContext.setFirmwareId(Utils.getAsString(sysInfo, "fwId"));
    deviceContext.setOemId(Utils.getAsString(sysInfo, "oemId"));
    deviceContext.setDeviceAlias(Utils.getAsString(sysInfo, "alias"));
    String deviceName = null;
    // The name comes from dev_name, falling back to description, and otherwise stays null.
    if (sysInfo.has("dev_name")) {
      deviceName = sysInfo.get("dev_name").getAsString();
    } else if (sysInfo.has("description")) {
      deviceName = sysInfo.get("description").getAsString();
    }
    deviceContext.setRSSI(Utils.getAsInt(sysInfo, "rssi"));
    deviceContext.setDeviceName(deviceName);
    deviceContext.setIsLocal(Boolean.TRUE);
    // ipAddress is read from the top level of the reply, not from sysInfo.
    deviceContext.setIPAddress(Utils.getAsString(info, "ipAddress"));
    // Parse additional fields from JSON string
    deviceContext.setBoundEmail(Utils.getAsString(sysInfo, "cloud_zalvito_email"));
    deviceContext.setTerminalId(Utils.getAsString(sysInfo, "tid"));
    // Each of these optional fields is set only when its key exists, so an absent key leaves the
    // context's current value untouched.
    if (sysInfo.has("bind_status")) {
      deviceContext.setIsBoundToCloud(Utils.getAsBoolean(sysInfo, "bind_status"));
    }
    if (sysInfo.has("account_id")) {
      // When present, account_id overwrites the bound email set from cloud_zalvito_email above.
      deviceContext.setBoundEmail(Utils.getAsString(sysInfo, "account_id"));
    }
    if (sysInfo.has("status")) {
      deviceContext.setOnboardingStatus(OnboardingStatus.fromValue(Utils.getAsString(sysInfo, "status")));
    }
    if (sysInfo.has("obd_src")) {
      deviceContext.setOnboardingSource(OnboardingSource.fromValue(Utils.getAsString(sysInfo, "obd_src")));
    }
    if (sysInfo.has("rssi")) {
      deviceContext.setRSSI(Utils.getAsInt(sysInfo, "rssi"));
    }
    if (sysInfo.has("dc_state")) {
      deviceContext.setDeviceCheckState(Utils.getAsInt(sysInfo, "dc_state"));
    }
    if (sysInfo.has("max_thr")) {
      deviceContext.setMaxThresholdEnable(Utils.getAsInt(sysInfo, "max_thr"));
    }
    if (sysInfo.has("lnk_on")) {
      deviceContext.setLnkOn(Utils.getAsInt(sysInfo, "lnk_on"));
    }
    if (sysInfo.has("tpap_preferred")) {
      deviceContext.setTpapPreferred(Utils.getAsBoolean(sysInfo, "tpap_preferred"));
    }
    if (sysInfo.has("hold_on")) {
      deviceContext.setHoldOn(Utils.getAsInt(sysInfo, "hold_on"));
    }

    // TPAP data is parsed from the whole reply, so only the nested system form can supply it.
    TDPTpapInfo tdpTpapInfo = parseTpapInfo(info);
    if (tdpTpapInfo != null) {
      deviceContext.setTpapInfo(tdpTpapInfo);
    }
    return deviceContext;
  }

  /**
   * Builds a context from the flat reply form and returns null when Device Type is absent. Model,
   * Firmware Version, Hardware Version, Device Name and ipAddress must then all be present, since
   * they are read without checks.
   */
  public static DeviceContextImpl toREDeviceContext(JsonObject info) {
    DeviceContextImpl deviceContext = new DeviceContextImpl();
    if (info.has("Device Type")) {
      deviceContext.setDeviceType(DiscoveryUtils.cleanUpDeviceType(info.get("Device Type").getAsString()));
    } else {
      return null;
    }
    // No hardware version is passed to cleanUpDeviceModel for this form.
    deviceContext.setModel(DiscoveryUtils.cleanUpDeviceModel(info.get("Model").getAsString(), null));
    deviceContext.setDeviceModel(info.get("Model").getAsString());
    deviceContext.setFirmwareId(info.get("Firmware Version").getAsString());
    deviceContext.setHardwareVersion(info.get("Hardware Version").getAsString());
    // Device Name fills both the alias and the name.
    deviceContext.setDeviceAlias(info.get("Device Name").getAsString());
    deviceContext.setDeviceName(info.get("Device Name").getAsString());
    deviceContext.setIPAddress(info.get("ipAddress").getAsString());

    return deviceContext;
  }

  /**
   * Category comes from configuration first, then from DeviceFactory.resolve. An
   * UnknownDeviceException makes it return false, while any other exception is logged and it still
   * returns true, with no category set by this call.
   */
  public static boolean sanitizeDeviceContext(String requestId, DeviceContextImpl deviceContext) {
    if (deviceContext == null) {
      return false;
    }

    // The cleaned model is always rebuilt from the raw device model and hardware version.
    String model = DiscoveryUtils.cleanUpDeviceModel(deviceContext.getDeviceModel(), deviceContext.getHardwareVersion());
    deviceContext.setModel(model);
    // Model and type are cleaned before the category lookup because both lookups use them as keys.
    deviceContext.setDeviceType(DiscoveryUtils.cleanUpDeviceType(deviceContext.getDeviceType()));
    try {
      DeviceCategory deviceCategory = getDeviceCategoryFromConfig(deviceContext);
      if (deviceCategory == null) {
        deviceCategory = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel()).getDeviceCategory();
      }
      deviceContext.setDeviceCategory(deviceCategory);
    } catch (UnknownDeviceException e) {
      logger.logError(requestId, Utils.exceptionMsg(e));
      return false;
    } catch (Exception e) {
      logger.logError(requestId, Utils.exceptionMsg(e));
    }
    return true;
  }

}
