package com.jaltatia.hellotp.features.onboarding.hubsetup;

import android.os.Handler;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.discovery.CloudDiscoveryAgent;
import app.discovery.DiscoveryManager;
import app.discovery.OnboardingDeviceCollector;

import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupBackgroundTasks;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.PreSetupBackgroundTaskExecutor;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.OnboardingStatus;
import com.midetec.iot.discovery.ClientConnectionType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

/**
 * Presenter for finding a new hub: a local discovery pass picks a hub, then a cloud discovery pass
 * waits for that chosen hub to appear as a remote device before it is saved and confirmed.
 */
public class HubDiscoveryPresenter extends WeakViewPresenter<DorviDorSetupView>
    implements DorviDorSetupPresenter, OnboardingDeviceCollector.OnboardingListener {

  private static final String TAG = "c";

  // All new hubs found by discovery; the remote ones are also kept in cloudDevices
  private HashSet localDevices;
  private HashSet cloudDevices;

  private OnboardingDeviceCollector discovery;
  private PreSetupBackgroundTaskExecutor backgroundTaskExecutor;
  private DeviceSetupBackgroundTasks backgroundTaskHandler;
  private UserContext userContext;
  private DiscoveryManager deviceStore;
  private DeviceContext cloudDeviceContext;

  private Handler handler;
  /**
   * Fires 20 seconds after startDeviceDiscovery. Zero hubs shows the not-found screen, exactly one
   * goes straight to configuration, and two or more show a list to choose from.
   */
  private Runnable localDiscoveryTimeoutRunnable = new Runnable() {
    @Override
    public void run() {
      stopDiscovery();
      if (isViewAttached()) {
        if (localDevices.isEmpty()) {
          getView().showNoHubFound();

          AppLog.debug(TAG, " localDiscoveryTimeoutRunnable: showSetupFailure()");
        } else if (localDevices.size() == 1) {
          // The set is copied so the view callback does not iterate the live set while discovery
          // callbacks may still add to it.
          List devices = new ArrayList<>(localDevices);
          for (Object localDevice : devices) {
            getView().showConfigHub((DeviceContext) localDevice);

            AppLog.debug(TAG, " localDiscoveryTimeoutRunnable: showConfigProgress()");
          }

        } else {
          getView().showHubList(new ArrayList<>(localDevices));

          AppLog.debug(TAG, " localDiscoveryTimeoutRunnable: showSelectHubView()");
        }
      }
    }
  };

  /**
   * Fires 90 seconds after loadFirmwareInfo. It succeeds only if the hub passed there is among the
   * remote hubs collected so far. Otherwise the view shows a setup failure.
   */
  private Runnable cloudDiscoveryTimeoutRunnable = new Runnable() {
    @Override
    public void run() {
      stopDiscovery();
      List cloudDevices = new ArrayList<>(HubDiscoveryPresenter.this.cloudDevices);
      if (!cloudDevices.isEmpty()) {
        for (Object cloudDevice : cloudDevices) {
          // The null check matters because equals is called on the discovered device, and the
          // timeout may run before any hub was chosen.
          if (cloudDeviceContext != null && cloudDevice.equals(cloudDeviceContext)) {
            handleDiscoveredDevice((DeviceContext) cloudDevice);

            AppLog.debug(TAG, " cloudDiscoveryTimeoutRunnable: discovered cloud device, showSetupSuccess()");
            return;
          }
        }
      }
      if (isViewAttached()) {
        getView().showSetupFailure();
      }

      AppLog.debug(TAG, " cloudDiscoveryTimeoutRunnable: discovered local device, showSetupSuccess()");
    }
  };

  private AppConfig credentialsProvider;

  public HubDiscoveryPresenter(AppConfig credentialsProvider, UserContext userContext,
                               DiscoveryManager deviceStore, PreSetupBackgroundTaskExecutor backgroundTaskExecutor,
                               DeviceSetupBackgroundTasks backgroundTaskHandler) {
    this.credentialsProvider = credentialsProvider;
    this.userContext = userContext;
    this.deviceStore = deviceStore;
    this.backgroundTaskExecutor = backgroundTaskExecutor;
    this.backgroundTaskHandler = backgroundTaskHandler;

    localDevices = new HashSet();
    cloudDevices = new HashSet();

    handler = new Handler();
  }

  private OnboardingDeviceCollector createCloudDiscovery(DeviceContext device) {
    DiscoveryAgentConfig config = new DiscoveryAgentConfig();
    // The cloud pass polls remote discovery every 3000 ms and is limited to the single hub given
    // as parent context.
    config.setLocalTTL(2);
    config.setRemoteDiscoveryInterval(3000);

    DiscoveryAgent agent = new CloudDiscoveryAgent(config);
    DiscoveryContext discoveryContext = new DiscoveryContext();
    discoveryContext.setClientConnectionType(ClientConnectionType.LOCAL);

    List<DeviceContext> devices = new ArrayList<>();
    devices.add(device);

    discoveryContext.setParentDeviceContexts(devices);
    discoveryContext.setUserContext(userContext);
    // The hub flag is set to false for both passes, so these agents do not report themselves as
    // hubs.
    discoveryContext.setHub(Boolean.FALSE);
    agent.setDiscoveryContext(discoveryContext);

    return new OnboardingDeviceCollector(this, agent);
  }

  private OnboardingDeviceCollector createLocalDiscovery() {
    DiscoveryAgentConfig config = new DiscoveryAgentConfig();
    config.setLocalTTL(2);
    config.setLocalDiscoveryInterval(2000);

    DiscoveryAgent agent = new CloudDiscoveryAgent(config);
    DiscoveryContext discoveryContext = new DiscoveryContext();
    discoveryContext.setClientConnectionType(ClientConnectionType.LOCAL);
    discoveryContext.setUserContext(userContext);
    discoveryContext.setHub(Boolean.FALSE);
    agent.setDiscoveryContext(discoveryContext);

    return new OnboardingDeviceCollector(this, agent);
  }

  @Override
  public void loadFirmwareInfo(DeviceContext device) {
    // cloudDeviceContext is set before the collector is replaced, so a matching device reported
    // during start is recognised in onDeviceDiscovered.
    cloudDeviceContext = device;
    discovery = createCloudDiscovery(device);
    discovery.start(true);

    AppLog.debug(TAG, " startCloudDiscovery");

    // Removing the callback first keeps repeated calls from stacking several 90 second timeouts.
    handler.removeCallbacks(cloudDiscoveryTimeoutRunnable);
    handler.postDelayed(cloudDiscoveryTimeoutRunnable, 90000L);
  }

  @Override
  public void loadHubDetails(DeviceContext hub) {
    DeviceUtils.setDefaultCredentials(hub);
    backgroundTaskExecutor.execute(hub);
  }

  @Override
  public void onDeviceDiscovered(DeviceContext device) {
    // Only hubs whose onboarding status is NEW are collected. Every other device type and status
    // is ignored.
    if ("IOT.HUB".equals(device.getDeviceType())) {
      OnboardingStatus onboardingStatus = device.getOnboardingStatus();
      if (OnboardingStatus.NEW.equals(onboardingStatus)) {
        localDevices.add(device);

        AppLog.debug(TAG, " added local device: " + device.getDeviceId());

        // Remote hubs are also tracked as cloud devices
        if (BooleanUtils.isTrue(device.isRemote())) {
          cloudDevices.add(device);

          AppLog.debug(TAG, " added cloud device: " + device.getDeviceId());

          // When the chosen hub shows up remotely, setup completes at once and the pending timeout
          // is cancelled through stopDiscovery.
          if (device.equals(cloudDeviceContext)) {
            stopDiscovery();
            handleDiscoveredDevice(device);

            AppLog.debug(TAG, " onDiscoverNewDevice: discovered cloud device, showSetupSuccess()");
          }
        }
      }
    }
  }

  @Override
  public void startDeviceDiscovery() {
    discovery = createLocalDiscovery();
    discovery.start(false);

    AppLog.debug(TAG, " startLocalDiscovery");

    // The local timer is replaced rather than added to, so only one 20 second timeout is pending
    // at a time.
    handler.removeCallbacks(localDiscoveryTimeoutRunnable);
    handler.postDelayed(localDiscoveryTimeoutRunnable, 20000L);
  }

  /**
   * This stops the current collector and cancels both timeouts. It is safe to call before any
   * discovery has started.
   */
  public void stopDiscovery() {
    if (discovery != null) {
      discovery.stop();

      AppLog.debug(TAG, " stopDiscovery");
    }

    handler.removeCallbacks(localDiscoveryTimeoutRunnable);
    handler.removeCallbacks(cloudDiscoveryTimeoutRunnable);
  }

  /**
   * Credentials must be set before the device is saved, so the stored copy carries them.
   */
  private void handleDiscoveredDevice(DeviceContext device) {
    applyCloudCredentials(device);

    deviceStore.saveDevice(device);

    backgroundTaskHandler.dispatchByDeviceType(device);
    if (isViewAttached()) {
      getView().onHubConfirmed(device);
    }
  }

  private void applyCloudCredentials(DeviceContext device) {
    // Only hubs bound to the cloud get the credentials, and a null binding flag counts as unbound.
    // The cast assumes the discovered context is a DeviceContextImpl.
    if(BooleanUtils.isTrue(device.isBoundToCloud())) {
      AppConfig appConfig = credentialsProvider;
      DeviceContextImpl deviceContext = (DeviceContextImpl) device;
      deviceContext.setUsername(appConfig.getAccountEmail());
      deviceContext.setPassword(appConfig.getAccountPassword());
    }
  }

}
