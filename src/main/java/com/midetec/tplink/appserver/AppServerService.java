/*
 * Holds one process-wide service object that answers every app server operation by handing the
 * request to an AppServerHelperV2FA and turning any exception into an error response built from
 * the request. The instance is made through AppServerServiceBuilder: build takes a shared lock,
 * fills unset fields from the default message broker and the global configuration, and either
 * creates the instance or, if one exists, swaps in a new helper built from the new settings.
 * Callers such as AppServerUtils reach the instance through requireInstance, which throws until
 * build has run once.
 */
package com.midetec.tplink.appserver;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.AppServerParams;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.TPLINKAppServer;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tplink.appserver.internal.AppServerHelperV2FA;

/**
 * Fronts TPLinkAppServer
 */
public class AppServerService extends AbstractAppServer {

  /**
   * Volatile so a thread that reads a non-null instance outside the lock also sees the fully built
   * object, since requireInstance and build's return read it outside the lock.
   */
  private static volatile AppServerService instance;
  private static final SDKLogger logger = SDKLogger.getLogger(AppServerService.class);
  /**
   * Shared monitor for build, so creation and helper replacement never overlap.
   */
  private static final Object lock = new Object();

  /**
   * Target of every delegating method except unsubscribeNotification; a later build replaces it on
   * the existing instance rather than creating a second service.
   */
  private AppServerHelperV2FA helper;

  /**
   * Gets the singleton instance of AppServerService
   */
  static AppServerService getInstance() {
    // Reads the field without the lock and returns null until the first build.
    return instance;
  }

  static Object getLock() {
    return lock;
  }

  /**
   * The shown code calls it only from build, while holding the lock.
   */
  static void setInstance(AppServerService instance) {
    AppServerService.instance = instance;
  }

  /**
   * Returns the singleton instance
   *
   * @throws GeneralException if the service has not been built yet
   */
  static AppServerService requireInstance() {
    // Fails fast with GeneralException instead of returning null, so callers never delegate to a
    // missing service.
    if (getInstance() == null) {
      throw new GeneralException("AppServer service not initialized");
    }
    return getInstance();
  }

  /**
   * Gets a builder instance
   */
  static AppServerServiceBuilder newBuilder() {
    // Each builder starts with every field null; unset fields are filled by applyDefaults when
    // build runs.
    return new AppServerServiceBuilder();
  }

  /**
   * Every delegating method uses this shape: an Exception from the helper is caught and returned
   * as request.clone(e), so failures reach the caller as a response built from the request, not as
   * a thrown exception.
   */
  @Override
  public IOTResponse resendRegEmail(IOTRequest request) {
    try {
      return helper.resendRegEmail(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse resetPasswordWithVerifyCode(IOTRequest request) {
    try {
      return helper.resetPasswordWithVerifyCode(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse setAlias(IOTRequest request) {
    try {
      return helper.setAlias(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse setBadge(IOTRequest request) {
    try {
      return helper.setBadge(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse subscribeMsg(IOTRequest request) {
    try {
      return helper.subscribeMsg(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse transferDeviceOwnership(IOTRequest request) {
    try {
      return helper.transferDeviceOwnership(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse unbindDevice(IOTRequest request) {
    try {
      return helper.unbindDevice(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * The only operation here not routed to the helper; it keeps the superclass behaviour.
   */
  @Override
  public IOTResponse unsubscribeNotification(IOTRequest request) {
    return super.unsubscribeNotification(request);
  }

  @Override
  public IOTResponse passthrough(IOTRequest request) {
    try {
      return helper.passthrough(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse addDeviceUser(IOTRequest request) {
    try {
      return helper.addDeviceUser(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse changeEmail(IOTRequest request) {
    try {
      return helper.changeEmail(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse changePhone(IOTRequest request) {
    try {
      return helper.changePhone(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse checkPassword(IOTRequest request) {
    try {
      return helper.checkPassword(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse checkVerifyCode(IOTRequest request){
    try {
      return helper.checkVerifyCode(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse getAccountInfo(IOTRequest request){
    try {
      return helper.getAccountInfo(request);
    } catch (Exception e){
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse getDeviceInfo(IOTRequest request) {
    try {
      return helper.getDeviceInfo(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse getDeviceList(IOTRequest request) {
    try {
      return helper.getDeviceList(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse getAccountStatusAndUrl(IOTRequest request) {
    try {
      return helper.getAccountStatusAndUrl(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse getAppVersions(IOTRequest request) {
    try {
      return helper.getAppVersions(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse getCloudAccountStatus(IOTRequest request) {
    try {
      return helper.getCloudAccountStatus(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse getDeviceUserInfo(IOTRequest request) {
    try {
      return helper.getDeviceUserInfo(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse login(IOTRequest request) {
    try {
      return helper.login(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse logout(IOTRequest request) {
    try {
      return helper.logout(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Public name and helper method differ: getSecureFwList is served by the helper's getIntlFwList.
   */
  @Override
  public IOTResponse getSecureFwList(IOTRequest request) {
    try {
      return helper.getIntlFwList(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse getIntlFwVersions(IOTRequest request) {
    try {
      return helper.getIntlFwVersions(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse getNewestAppVersion(IOTRequest request) {
    try {
      return helper.getNewestAppVersion(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse getNotice(IOTRequest request) {
    try {
      return helper.getNotice(request);
    } catch (Exception e) {
      return request.clone(e);
    }

  }

  @Override
  public IOTResponse getResetPasswordEmail(IOTRequest request) {
    try {
      return helper.getResetPasswordEmail(request);
    } catch (Exception e) {
      return request.clone(e);
    }

  }

  @Override
  public IOTResponse register(IOTRequest request) {
    try {
      return helper.register(request);
    } catch (Exception e) {
      return request.clone(e);
    }

  }

  @Override
  public IOTResponse getSubscribeMsgType(IOTRequest request) {
    try {
      return helper.getSubscribeMsgType(request);
    } catch (Exception e) {
      return request.clone(e);
    }

  }

  @Override
  public IOTResponse getVerifyCode(IOTRequest request) {
    try {
      return helper.getVerifyCode(request);
    } catch (Exception e) {
      return request.clone(e);
    }

  }

  @Override
  public IOTResponse helloCloud(IOTRequest request){
    try {
      return helper.helloCloud(request);
    } catch (Exception e){
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse updateAccountInfo(IOTRequest request) {
    try {
      return helper.updateAccountInfo(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse modifyCloudPassword(IOTRequest request) {
    try {
      return helper.modifyCloudPassword(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse postPushInfo(IOTRequest request){
    try {
      return helper.postPushInfo(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse refreshToken(IOTRequest request) {
    try {
      return helper.refreshToken(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse registerWithVerifyCode(IOTRequest request) {
    try {
      return helper.registerWithVerifyCode(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse removeDeviceUser(IOTRequest request) {
    try {
      return helper.removeDeviceUser(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse checkMFACodeAndLogin(IOTRequest request) {
    try {
      return helper.checkMFACodeAndLogin(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse getMultiVersionConfig(IOTRequest request) {
    try {
      return helper.getMultiVersionConfig(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override
  public IOTResponse terminalBind(IOTRequest request) {
    try {
      return helper.terminalBind(request);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Builds an AppServerService
   */
  static class AppServerServiceBuilder {

    /**
     * No builder method sets config or broker, so applyDefaults fills them from the global
     * configuration and the default message broker.
     */
    private TPLINKAppServer config;
    private AppServerParams params;
    private MessageBroker broker;
    /**
     * May stay null; it is passed to the helper unchanged.
     */
    private TokenExpiryHandler tokenExpiryHandler;

    /**
     * Add defaults
     */
    private void applyDefaults() {
      // Order matters: config must be resolved and checked before params, since the params default
      // reads config.getEndpointParams().
      if (broker == null) {
        broker = MessageBrokerFactory.getDefaultMessageBroker();
      }
      if (config == null) {
        config = Configuration.getConfig().getTplinkAppServer();
      }
      // Throws here if neither a builder value nor the global configuration supplied a config,
      // before any endpoint params are read from it.
      IOTUtils.checkMandatoryParameter(config, "AppServerConfig");
      if (params == null) {
        params = config.getEndpointParams();
      }
    }

    /**
     * Build the instance; an existing instance gets a new helper instead
     */
    public AppServerService build() {
      // The null check runs under the lock, so only the first caller creates an instance.
      synchronized (getLock()) {
        // Defaults are applied inside the lock, so the values used to create or re-create are
        // settled before the instance is checked.
        applyDefaults();
        if (getInstance() == null) {
          setInstance(new AppServerService(broker, config, params, tokenExpiryHandler));
        } else {
          // When an instance already exists, only its helper changes; this builder's broker is not
          // used, since the superclass keeps the broker given at first creation.
          getInstance().helper = new AppServerHelperV2FA(config, params, tokenExpiryHandler);
        }
      }
      // Returns the instance read after the lock is released, which is the one created or updated
      // above.
      return getInstance();
    }

    /**
     * Passing null leaves params unset, so build falls back to the config's endpoint params.
     */
    public AppServerServiceBuilder withParams(AppServerParams params) {
      this.params = params;
      return this;
    }

    public AppServerServiceBuilder withTokenExpiryHandler(TokenExpiryHandler tokenExpiryHandler) {
      this.tokenExpiryHandler = tokenExpiryHandler;
      return this;
    }
  }

  /**
   * Create the object; falls back to the config's endpoint params when none are given
   */
  private AppServerService(MessageBroker broker, TPLINKAppServer config, AppServerParams params, TokenExpiryHandler tokenExpiryHandler) {
    // The broker goes to the superclass; this class keeps no field of its own for it.
    super(broker);
    IOTUtils.checkMandatoryParameter(config, "AppServerConfig");
    // Repeats applyDefaults' fallback, so a null params here still ends up as the config's
    // endpoint params.
    AppServerParams params1 = params == null ? config.getEndpointParams() : params;
    helper = new AppServerHelperV2FA(config, params1, tokenExpiryHandler);
  }

}
