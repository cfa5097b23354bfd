/*
 * Builds and caches one cloud client per module and environment. A static block maps each module
 * key to a client class name. getDefaultClient looks the key up in the per-environment cache held
 * in clientsByEnvironment. On a miss it loads the class by reflection and constructs it with the
 * default message broker and an endpoint config, which starts from the environment's cloud
 * settings and has any per-module settings merged in. The instance is then cached, and the named
 * getters are one-line shortcuts to the default environment. IOTCloudClientBuilder shares the same
 * cache through getClientCache and cacheClient, so a client cached by one path is returned by the
 * other.
 */
package com.midetec.iotclient;

import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.config.IOTCloud;
import com.midetec.iot.config.providers.EnvironmentConfigProvider;
import com.midetec.iot.exceptions.ConfigurationException;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.iot.util.IOTUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClientFactory {

  /**
   * Optional source of per-environment cloud settings. While it is null, getEndpointConfig uses
   * the SDK configuration for every environment name.
   */
  protected static EnvironmentConfigProvider environmentConfigProvider;

  /**
   * Two-level cache from environment name to a map of module name to CloudClient. Both levels are
   * ConcurrentHashMaps, which reject null keys, so neither the environment nor the module may be
   * null at lookup time.
   */
  protected static Map clientsByEnvironment = new ConcurrentHashMap();

  /**
   * Module key to fully qualified client class name. It is written only from the static block and
   * afterwards only read.
   */
  private static final Map moduleProviders = new HashMap<>();

  /**
   * Creates and stores an empty module map on the first request for an environment.
   * computeIfAbsent makes concurrent first callers receive the same inner map.
   */
  public static Map getClientCache(String environment) {
    return (Map) clientsByEnvironment.computeIfAbsent(environment, k -> new ConcurrentHashMap());
  }

  static {
    // These are class names as plain strings, so a class missing from the classpath is not
    // detected here. It surfaces as a GeneralException on the first lookup of its module.
    registerModule("auth", "com.midetec.iot.authentication.client.AuthenticationClient");
    registerModule("device", "com.midetec.iot.device.client.DeviceClient");
    registerModule("dimmable", "com.midetec.factory.device.client.DimmableDeviceClient");
    registerModule("scenes", "com.midetec.scenes.client.SceneClient");
    registerModule("userfeedback", "com.midetec.iot.userfeedback.client.UserFeedbackClient");
    registerModule("router/rules", "com.midetec.router.iotrouter.client.RouterRuleClient");
    registerModule("nest", "com.midetec.nest.client.NestClient");
    registerModule("camera-server", "com.midetec.camera.client.CameraClient");
    registerModule("activitycenter", "com.midetec.activitycenter.client.ActivityCenterClient");
    registerModule("notifications", "com.midetec.notifications.client.NotificationsClient");
    registerModule("camera-storage", "com.midetec.camera.client.CameraStorageClient");
    registerModule("sgw", "com.midetec.subscriptiongateway.v2.client.SubscriptionGatewayClient");
    registerModule("lanmetro", "com.midetec.lanmetro.v2.client.LanmeTroClient");
    registerModule("legalese", "com.midetec.legalese.client.LegaleseClient");
    registerModule("tpra-iam","com.midetec.iam.client.IAMClient");
    registerModule("device-discovery", "com.midetec.iot.device.client.DeviceDiscoveryClient");
    registerModule("device-control", "com.midetec.factory.device.client.DeviceControlClient");
    registerModule("device-groups", "com.midetec.devicegroups.client.DeviceGroupsClient");
    registerModule("selrelix-token-factory", "com.midetec.apple.selrelix.client.SelrelixTokenFactoryClient");
    registerModule("video-analytics", "com.midetec.video.analytics.client.VideoAnalyticsClient");
    registerModule("healthCheck", "com.midetec.iotclient.HealthCheckClient");
    registerModule("tplink-appserver", "com.midetec.tplink.appserver.client.AppServerClient");
    registerModule("smart-actions", "com.midetec.obvotec.client.ObvoTecClient");
    registerModule("app-setting", "com.midetec.appsetting.client.AppSettingClient");
    registerModule("video-sharing", "com.midetec.video.sharing.client.VideoSharingClient");
    registerModule("device-cache", "com.midetec.devicecache.client.DeviceCacheClient");
    registerModule("websocket", "com.midetec.websocket.client.WebSocketClient");
    registerModule("webrtc-signaling", "com.midetec.webrtc.signaling.client.WebrtcSignalingClient");
    registerModule("shortener", "com.midetec.shortener.client.ShortenerClient");
    registerModule("campaigns", "com.midetec.campaigns.client.CampaignClient");
    registerModule("timezone-index", "com.midetec.timezone.index.client.TimezoneIndexClient");
    registerModule("lighting-effects", "com.midetec.lorletec.client.LorleTecClient");
    registerModule("relay-storage", "com.midetec.camera.client.RelayStorageClient");
    registerModule("amazon", "com.midetec.amazon.client.AmazonClient");
    registerModule("directed-customer", "com.midetec.directedcustomer.client.DirectedCustomerClient");
    registerModule("account-features", "com.midetec.accountfeatures.client.AccountFeaturesClient");
    registerModule("elasticsearch-proxy", "com.midetec.elasticsearch.proxy.client.ElasticsearchProxyClient");
    registerModule("sgw-v3", "com.midetec.subscriptiongateway.v3.client.SubscriptionGatewayClient");
    registerModule("lanmetro-v3", "com.midetec.lanmetro.v3.client.LanmeTroV3Client");
    registerModule("device-meta", "com.midetec.devicemeta.client.DeviceMetaClient");
    registerModule("user-place", "com.midetec.useraccount.userplace.client.UserPlaceClient");
    registerModule("user-profile", "com.midetec.useraccount.userprofile.client.UserProfileClient");
    registerModule("messagebroker", "com.midetec.iotclient.MessageBrokerClient");

    registerModule("device-control-jms", "com.midetec.devicecontroljms.client.DeviceControlJmsClient");
    registerModule("kasasmart/lanmetro-v3", "com.midetec.lanmetro.kasasmart.client.LanmeTroSmartClient");
  }

  /**
   * A key registered twice keeps the later class name, because put replaces the earlier entry.
   */
  private static void registerModule(String module, String provider) {
    IOTUtils.checkMandatoryParameter(module, "module");
    IOTUtils.checkMandatoryParameter(provider, "provider");
    moduleProviders.put(module, provider);
  }

  /**
   * Always uses the "default" environment, which getEndpointConfig maps to the SDK configuration's
   * IOTCloud even when an environment provider is set.
   */
  public static CloudClient getDefaultClient(String module) {
    return getEnvironmentClient("default", module);
  }

  /**
   * On a cache hit the existing instance is returned without reading any configuration. On a miss
   * the class is loaded, constructed and cached. Example: the first getDefaultClient("nest")
   * builds the class registered for "nest", and the second call returns that same object.
   */
  private static CloudClient getEnvironmentClient(String environment, String module) {
    IOTUtils.checkMandatoryParameter(environment, "environment");
    // The cache is checked before the registry. A module absent from moduleProviders is therefore
    // still served if IOTCloudClientBuilder has cached a client under that name.
    CloudClient cloudClient = (CloudClient) getClientCache(environment).get(module);
    if (cloudClient != null) {
      return cloudClient;
    }
    IOTUtils.checkMandatoryParameter(module, "module");
    String providerName = (String) moduleProviders.get(module);
    // This InvalidRequestException is thrown before the try block, so it reaches the caller
    // unwrapped.
    if (Utils.isEmpty(providerName)) {
      throw new InvalidRequestException("No registered client found for module: " + module);
    }

    try {
      // Class.forName also initializes the class, so its static initializers run on the first
      // lookup of the module.
      Class clazz = Class.forName(providerName);
      MessageBroker messageBroker = MessageBrokerFactory.getDefaultMessageBroker();
      // The environment settings are the base. Any per-module client settings from the SDK
      // configuration are then merged in with mergeFrom, and a module without such settings uses
      // the environment values as they are.
      EndpointConfig endpointConfig = getEndpointConfig(environment);
      EndpointConfig moduleEndpointConfig = Configuration.getConfig().getIot().getClient(module);
      if (moduleEndpointConfig != null) {
        endpointConfig.mergeFrom(moduleEndpointConfig);
      }

      // getConstructor finds only a public constructor with exactly these parameter types. A class
      // without one fails with NoSuchMethodException, which is rethrown below as a
      // GeneralException.
      Constructor constructor = clazz.getConstructor(MessageBroker.class, EndpointConfig.class);
      cloudClient = (CloudClient) constructor.newInstance(messageBroker, endpointConfig);
      // The client is cached under cloudClient.getModule(), not under the requested key. A later
      // lookup hits only if the class reports the same name it was registered under;
      // HealthCheckClient, for example, returns "healthCheck", which matches its registration.
      cacheClient(environment, cloudClient);
      return cloudClient;
    } catch (ClassNotFoundException e) {
      throw new GeneralException("Client " + providerName + " not found in classpath");
    } catch (Exception e) {
      throw new GeneralException(Utils.exceptionMsg(e), e);
    }
  }

  /**
   * Example: with no provider set, "staging" resolves to the SDK IOTCloud config. With a provider
   * set, "Default" still does, because the comparison ignores case; only a non-default name with a
   * provider present asks the provider. A missing config throws ConfigurationException on the SDK
   * path and GeneralException on the provider path.
   */
  protected static EndpointConfig getEndpointConfig(String environment) {
    IOTCloud config;
    if (environmentConfigProvider == null || "default".equalsIgnoreCase(environment)) {
      config = Configuration.getConfig().getIot().getIotCloud();
      if (config == null) {
        throw new ConfigurationException("SDKConfig > IOT > IOTCloud config is required in sdk-config.xml");
      }
    } else {
      config = environmentConfigProvider.getIotCloud(environment);
      if (config == null) {
        throw new GeneralException("IOTCloud config not found for environment: " + environment);
      }
    }
    return config.toEndpointConfig();
  }

  /**
   * IOTCloudClientBuilder calls this too. An existing entry for the same module in that
   * environment is overwritten.
   */
  protected static void cacheClient(String environment, CloudClient cloudClient) {
    getClientCache(environment).put(cloudClient.getModule(), cloudClient);
  }

  /**
   * Each getter from here on calls getDefaultClient with one key registered in the static block
   * and returns the shared cached instance typed as CloudClient.
   */
  public static CloudClient getAccountFeaturesClient() {
    return getDefaultClient("account-features");
  }

  public static CloudClient getActivityCenterClient() {
    return getDefaultClient("activitycenter");
  }

  public static CloudClient getAmazonClient() {
    return getDefaultClient("amazon");
  }

  public static CloudClient getAppServerClient() {
    return getDefaultClient("tplink-appserver");
  }

  public static CloudClient getAppSettingClient() {return getDefaultClient("app-setting");}

  public static CloudClient getAuthenticationClient() {
    return getDefaultClient("auth");
  }

  public static CloudClient getCameraClient() {
    return getDefaultClient("camera-server");
  }

  public static CloudClient getCameraStorageClient() {
    return getDefaultClient("camera-storage");
  }

  public static CloudClient getCampaignClient() {
    return getDefaultClient("campaigns");
  }

  public static CloudClient getDeviceCacheClient() {return getDefaultClient("device-cache");}

  public static CloudClient getDeviceClient() {
    return getDefaultClient("device");
  }

  public static CloudClient getDeviceControlClient() {
    return getDefaultClient("device-control");
  }

  public static CloudClient getDeviceControlJmsClient() {
    return getDefaultClient("device-control-jms");
  }

  public static CloudClient getDeviceDiscoveryClient() {
    return getDefaultClient("device-discovery");
  }

  public static CloudClient getDeviceGroupsClient() {
    return getDefaultClient("device-groups");
  }

  public static CloudClient getDeviceMetaClient() {return getDefaultClient("device-meta");}

  public static CloudClient getDimmableDeviceClient() {
    return getDefaultClient("dimmable");
  }

  public static CloudClient getDirectedCustomerClient() {
    return getDefaultClient("directed-customer");
  }

  public static CloudClient getElasticsearchProxyClient() {
    return getDefaultClient("elasticsearch-proxy");
  }

  /**
   * Returns the provider last passed to setEnvironmentConfigProvider, or null if none has been
   * set.
   */
  public static EnvironmentConfigProvider getEnvironmentConfigProvider() {
    return environmentConfigProvider;
  }

  public static CloudClient getHealthCheckClient() {
    return getDefaultClient("healthCheck");
  }

  public static CloudClient getSelrelixTokenFactoryClient() {
    return getDefaultClient("selrelix-token-factory");
  }

  public static CloudClient getIamClient() {
    return getDefaultClient("tpra-iam");
  }

  public static CloudClient getLanmeTroClient() {
    return getDefaultClient("lanmetro");
  }

  public static CloudClient getLanmeTroSmartClient() {
    return getDefaultClient("kasasmart/lanmetro-v3");
  }

  public static CloudClient getLanmeTroV3Client() {
    return getDefaultClient("lanmetro-v3");
  }

  public static CloudClient getLegaleseClient() {
    return getDefaultClient("legalese");
  }

  public static CloudClient getLorleTecClient() {
    return getDefaultClient("lighting-effects");
  }

  public static CloudClient getMessageBrokerClient() {return getDefaultClient("messagebroker");}

  public static CloudClient getNestClient() {
    return getDefaultClient("nest");
  }

  public static CloudClient getNotificationsClient() {
    return getDefaultClient("notifications");
  }

  public static CloudClient getRelayStorageClient() {
    return getDefaultClient("relay-storage");
  }

  public static CloudClient getRuleClient() {
    return getDefaultClient("router/rules");
  }

  public static CloudClient getSceneClient() {
    return getDefaultClient("scenes");
  }

  public static CloudClient getShortenerClient() {
    return getDefaultClient("shortener");
  }

  public static CloudClient getObvoTecClient() {
    return getDefaultClient("smart-actions");
  }

  public static CloudClient getSubscriptionGatewayClient() {
    return getDefaultClient("sgw");
  }

  /**
   * This method looks up the "sgw-v3" module, while getSubscriptionGatewayClient looks up "sgw".
   */
  public static CloudClient getSubscriptionGatewayV3Client() {
    return getDefaultClient("sgw-v3");
  }

  public static CloudClient getTimezoneIndexClient() {
    return getDefaultClient("timezone-index");
  }

  public static CloudClient getUserFeedbackClient() {
    return getDefaultClient("userfeedback");
  }

  public static CloudClient getUserPlaceClient() {
    return getDefaultClient("user-place");
  }

  public static CloudClient getUserProfilesClient() {
    return getDefaultClient("user-profile");
  }

  public static CloudClient getVideoAnalyticsClient() {
    return getDefaultClient("video-analytics");
  }

  public static CloudClient getVideoSharingClient() {
    return getDefaultClient("video-sharing");
  }

  public static CloudClient getWebRTCSignalingClient() {return getDefaultClient("webrtc-signaling"); }

  public static CloudClient getWebSocketClient() {
    return getDefaultClient("websocket");
  }

  /**
   * The provider is static and shared by the whole process, and it is read only when a client is
   * created. Clients already cached keep the settings they were built with.
   */
  public static void setEnvironmentConfigProvider(EnvironmentConfigProvider environmentConfigProvider) {
    ClientFactory.environmentConfigProvider = environmentConfigProvider;
  }
}
