/*
 * Holds one set of module clients per named environment, created on first request and cached.
 * getEnvironmentInstance maps a null name to "default" and builds an instance under a lock. The
 * constructor reads the IOT cloud settings from the SDK configuration for "default" or when no
 * provider is set, and otherwise from the environment provider. It turns them into one endpoint
 * config, takes the default message broker, and builds each client on them. Clients extending
 * AbstractIOTCloudClient are also recorded by environment and module name; the device control and
 * discovery clients only get the endpoint.
 */
package com.midetec.iotcloud;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.config.IOTCloud;
import com.midetec.iot.config.providers.EnvironmentConfigProvider;
import com.midetec.iot.exceptions.ConfigurationException;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.messagebroker.MessageBroker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class IOTCloudClient {

  private static final SDKLogger logger = SDKLogger.getLogger(IOTCloudClient.class);
  /**
   * Consulted only when an instance is first built, so it must be set before the first
   * getEnvironmentInstance call for a non-default environment to take effect.
   */
  private static EnvironmentConfigProvider environmentConfigProvider;
  /**
   * Outer key is the environment name; inner key is the module name returned by getModule.
   */
  private static Map<String, Map<String, AbstractIOTCloudClient>> clientsByEnvironment;
  /**
   * Concurrent so lookups outside the lock see fully stored instances; only creation takes the
   * lock.
   */
  private static ConcurrentMap<String, IOTCloudClient> instances =
      new ConcurrentHashMap<String, IOTCloudClient>();
  private static final Object lock = new Object();
  private AuthenticationClient authenticationClient;
  private DeviceClient deviceClient;
  private DimmableDeviceClient dimmableDeviceClient;
  private SceneClient sceneClient;
  private UserFeedbackClient userFeedbackClient;
  private RouterRuleClient routerRuleClient;
  private DeviceDiscoveryClient deviceDiscoveryClient;
  private DeviceControlClient deviceControlClient;
  private NestClient nestClient;
  private CameraClient cameraClient;
  private ActivityCenterClient activityCenterClient;
  private NotificationsClient notificationsClient;
  private SubscriptionGatewayClient subscriptionGatewayClient;
  private CameraStorageClient cameraStorageClient;
  private LanmeTroClient lanmeTroClient;
  private LegaleseClient legaleseClient;
  private IAMClient iamClient;
  private DeviceGroupsClient deviceGroupsClient;
  private SelrelixTokenFactoryClient selrelixTokenFactoryClient;

  /* PRIVATE CONSTRUCTOR, INSTANCES ARE CACHED PER ENVIRONMENT */
  private IOTCloudClient(String environment) {
    initialize(environment);
  }

  /**
   * A null environment maps to "default". Creation is guarded by a lock, so each environment is
   * built once.
   */
  public static IOTCloudClient getEnvironmentInstance(String environment) {
    environment = Utils.defaultString(environment, "default");
    // First check without the lock; the second check inside it stops two threads that both saw
    // null from building the same environment twice.
    IOTCloudClient INSTANCE = instances.get(environment);
    if (INSTANCE == null) {
      synchronized (lock) {
        INSTANCE = instances.get(environment);
        if (INSTANCE == null) {
          INSTANCE = new IOTCloudClient(environment);
          // Stored only after the constructor returns, so a failed initialize leaves nothing
          // cached and the next call tries again.
          instances.put(environment, INSTANCE);
        }
      }
    }
    return INSTANCE;
  }

  private void registerClient(String environment, AbstractIOTCloudClient cloudClient) {
    Map<String, AbstractIOTCloudClient> map = clientsByEnvironment.get(environment);
    if (map == null) {
      map = new HashMap<String, AbstractIOTCloudClient>();
      clientsByEnvironment.put(environment, map);
    }
    // Keyed by module name, so a second client with the same module replaces the first in the map.
    map.put(cloudClient.getModule(), cloudClient);
  }

  private void initialize(String environment) {
    IOTCloud iotCloud;
    // The "default" environment, matched ignoring case, always uses the SDK configuration even
    // when a provider is set.
    if (environmentConfigProvider == null || "default".equalsIgnoreCase(environment)) {
      iotCloud = Configuration.getConfig().getIot().getIotCloud();
      if (iotCloud == null) {
        // Missing configuration fails the constructor, so getEnvironmentInstance throws for that
        // environment.
        throw new ConfigurationException(
            "SDKConfig > IOT > IOTCloud config is required in sdk-config.xml");
      }
    } else {
      iotCloud = environmentConfigProvider.getIotCloud(environment);
      if (iotCloud == null) {
        throw new GeneralException("IOTCloud config not found for environment: " + environment);
      }
    }
    // Every client built below shares this endpoint config and this broker.
    EndpointConfig endpoint = iotCloud.toEndpointConfig();
    MessageBroker messageBroker = MessageBrokerFactory.getDefaultMessageBroker();

    clientsByEnvironment = new HashMap<String, Map<String, AbstractIOTCloudClient>>();

    // Several client constructors register request factories with RequestFactory, so building an
    // instance also fills that registry.
    authenticationClient = new AuthenticationClient(messageBroker, endpoint);
    registerClient(environment, authenticationClient);

    deviceClient = new DeviceClient(messageBroker, endpoint);
    registerClient(environment, deviceClient);

    dimmableDeviceClient = new DimmableDeviceClient(messageBroker, endpoint);
    registerClient(environment, dimmableDeviceClient);

    sceneClient = new SceneClient(messageBroker, endpoint);
    registerClient(environment, sceneClient);

    userFeedbackClient = new UserFeedbackClient(messageBroker, endpoint);
    registerClient(environment, userFeedbackClient);

    routerRuleClient = new RouterRuleClient(messageBroker, endpoint);
    registerClient(environment, routerRuleClient);

    nestClient = new NestClient(messageBroker, endpoint);
    registerClient(environment, nestClient);

    cameraClient = new CameraClient(messageBroker, endpoint);
    registerClient(environment, cameraClient);

    activityCenterClient = new ActivityCenterClient(messageBroker, endpoint);
    registerClient(environment, activityCenterClient);

    notificationsClient = new NotificationsClient(messageBroker, endpoint);
    registerClient(environment, notificationsClient);

    subscriptionGatewayClient = new SubscriptionGatewayClient(messageBroker, endpoint);
    registerClient(environment, subscriptionGatewayClient);

    cameraStorageClient = new CameraStorageClient(messageBroker, endpoint);
    registerClient(environment, cameraStorageClient);

    lanmeTroClient = new LanmeTroClient(messageBroker, endpoint);
    registerClient(environment, lanmeTroClient);

    legaleseClient = new LegaleseClient(messageBroker, endpoint);
    registerClient(environment, legaleseClient);

    iamClient = new IAMClient(messageBroker, endpoint);
    registerClient(environment, iamClient);

    // These two do not extend AbstractIOTCloudClient, so they are not recorded by module.
    deviceDiscoveryClient = new DeviceDiscoveryClient(endpoint);
    deviceControlClient = new DeviceControlClient(endpoint);

    deviceGroupsClient = new DeviceGroupsClient(messageBroker, endpoint);
    registerClient(environment, deviceGroupsClient);

    selrelixTokenFactoryClient = new SelrelixTokenFactoryClient(messageBroker, endpoint);
    registerClient(environment, selrelixTokenFactoryClient);
  }

  public static EnvironmentConfigProvider getEnvironmentConfigProvider() {
    return environmentConfigProvider;
  }

  /**
   * Same as getEnvironmentInstance with "default", so it always reads the SDK configuration.
   */
  public static IOTCloudClient getInstance() {
    return getEnvironmentInstance("default");
  }

  public static void setEnvironmentConfigProvider(EnvironmentConfigProvider environmentConfigProvider) {
    IOTCloudClient.environmentConfigProvider = environmentConfigProvider;
  }

  public ActivityCenterClient getActivityCenterClient() {
    return activityCenterClient;
  }

  public AuthenticationClient getAuthenticationClient() {
    return authenticationClient;
  }

  public CameraClient getCameraClient() {
    return cameraClient;
  }

  public CameraStorageClient getCameraStorageClient() {
    return cameraStorageClient;
  }

  public DeviceClient getDeviceClient() {
    return deviceClient;
  }

  /**
   * DeviceContextSupplierClient reaches this through the default instance.
   */
  public DeviceControlClient getDeviceControlClient() {
    return deviceControlClient;
  }

  public DeviceDiscoveryClient getDeviceDiscoveryClient() {
    return deviceDiscoveryClient;
  }

  public DeviceGroupsClient getDeviceGroupsClient() {
    return deviceGroupsClient;
  }

  public DimmableDeviceClient getDimmableDeviceClient() {
    return dimmableDeviceClient;
  }

  public SelrelixTokenFactoryClient getSelrelixTokenFactoryClient() {
    return selrelixTokenFactoryClient;
  }

  public IAMClient getIamClient() {
    return iamClient;
  }

  public LanmeTroClient getLanmeTroClient() {
    return lanmeTroClient;
  }

  public LegaleseClient getLegaleseClient() {
    return legaleseClient;
  }

  public NestClient getNestClient() {
    return nestClient;
  }

  public NotificationsClient getNotificationsClient() {
    return notificationsClient;
  }

  public RouterRuleClient getRuleClient() {
    return routerRuleClient;
  }

  public SceneClient getSceneClient() {
    return sceneClient;
  }

  public SubscriptionGatewayClient getSubscriptionGatewayClient() {
    return subscriptionGatewayClient;
  }

  public UserFeedbackClient getUserFeedbackClient() {
    return userFeedbackClient;
  }
}
