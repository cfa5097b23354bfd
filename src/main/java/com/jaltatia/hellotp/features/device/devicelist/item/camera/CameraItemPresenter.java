/*
 * Presenter for a camera row in the device list: it sends two kinds of asynchronous device
 * requests and shows their results in the attached view. Both requests are built the same way,
 * from an IOT context made of the user and the row's device context, a request object, and a
 * DeviceRequestContext with status checking on. Each is handed to deviceService with a
 * DeviceResponseHandler subclass. Motor rectify queries only update the view's correcting
 * indicator. Power changes update and save the camera state on success, roll it back on error or
 * failure, and then start a one-off discovery pass on a new thread.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.camera;

import app.discovery.DiscoveryManager;
import app.device.util.DeviceUtils;

import android.util.Log;

import com.jaltatia.hellotp.data.lanmetro.FreeOfferingPopupRepository;
import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.features.device.detail.camera.pantilt.motorrectify.MotorRectifyState;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.GetPtzRectifyStateRequest;
import com.midetec.iot.devices.camera.impl.GetPtzRectifyStateResponse;
import com.midetec.iot.devices.camera.impl.SetEnableRequest;
import com.midetec.iot.factory.ContextFactory;

public class CameraItemPresenter extends CoroutinePresenter
    implements CameraItemPresenterApi {
  private static final String TAG = "c";

  private final UserContext userContext;
  private final AppManager appManager;
  /**
   * Used only for the background discovery pass that follows a failed power change.
   */
  private final DiscoveryManager refresher;

  private final DeviceRequestInvoker deviceService;
  private final FreeOfferingPopupRepository lanmeTroManager;

  @Override
  public CameraItemView getView() {
    return (CameraItemView) super.getView();
  }

  public CameraItemPresenter(
      UserContext userContext,
      AppManager appManager,
      DiscoveryManager refresher,
      FreeOfferingPopupRepository freeOfferingPopupRepository,
      DeviceRequestInvoker deviceRequestInvoker) {
    this.userContext = userContext;
    this.appManager = appManager;
    this.refresher = refresher;
    this.lanmeTroManager = freeOfferingPopupRepository;
    // Both collaborators receive this presenter through attachScope in the constructor, before any
    // request can be sent.
    this.lanmeTroManager.attachScope(this);
    this.deviceService = deviceRequestInvoker;
    this.deviceService.attachScope(this);
  }

  /**
   * Runs discoverOnce on a new, unpooled thread so the response callback does not wait for
   * discovery; each call starts another thread.
   */
  private void refreshInBackground() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        refresher.discoverOnce();
      }
    }).start();
  }

  /**
   * The switch state is changed and saved only when the device context holds a CameraDeviceState,
   * but the model is refreshed with the context either way.
   */
  private void applyPowerState(DeviceListItemViewModel model, boolean isOn) {
    // Update device state
    final DeviceContext deviceContext = model.getDeviceContext();
    CameraDeviceState deviceState = DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
    if (deviceState != null) {
      deviceState.setSwitchState(isOn ? CameraSwitchState.ON : CameraSwitchState.OFF);
      // Only reached when a camera state exists.
      appManager.getDiscoveryManager().saveDevice(deviceContext);
    }
    model.updateDeviceContext(deviceContext);
  }

  @Override
  public void queryMotorRectifyState(DeviceListItemViewModel model) {
    DeviceContext deviceContext = model.getDeviceContext();

    IOTContext iotContext = ContextFactory.newIOTContext(userContext, deviceContext);
    GetPtzRectifyStateRequest getPtzRectifyStateRequest = new GetPtzRectifyStateRequest();

    IOTRequest iotRequest = IOTRequest.builder()
        .withIotContext(iotContext)
        .withRequest(getPtzRectifyStateRequest)
        .build();

    // Built the same way in both request methods, with status checking turned on.
    DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
        .setDeviceContext(deviceContext)
        .setCheckStatus(Boolean.TRUE)
        .setUserContext(userContext)
        .build();

    deviceService.invokeByDeviceAsync(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
      @Override
      public void onSuccess2(IOTResponse iotResponse) {
        // The superclass callback runs before this presenter reads the response or touches the
        // view.
        super.onSuccess2(iotResponse);
        AppLog.debug(TAG, "queryMotorRectifyState success");

        if (iotResponse != null) {
          // The data is cast to the rectify response type; a null response or null data leaves the
          // view unchanged.
          GetPtzRectifyStateResponse getPtzRectifyStateResponse = (GetPtzRectifyStateResponse) iotResponse.getData();
          if (getPtzRectifyStateResponse != null) {
            MotorRectifyState motorRectifyState = MotorRectifyState.fromValue(getPtzRectifyStateResponse.getRectifyStatus());
            // Only the RECTIFYING value turns the correcting indicator on.
            boolean motorRectifying = MotorRectifyState.RECTIFYING.equals(motorRectifyState);

            // Each view access is guarded because the row may be detached by the time the response
            // arrives.
            if (isViewAttached()) {
              getView().showTerraceCorrecting(motorRectifying);
            }
          }
        }
      }

      @Override
      public void onError(IOTResponse iotResponse) {
        super.onError(iotResponse);

        // On error or failure the indicator is cleared rather than left as it was.
        if (isViewAttached()) {
          getView().showTerraceCorrecting(false);
        }

        AppLog.warn(TAG, "queryMotorRectifyState exception");
      }

      @Override
      public void onFailure2(IOTResponse iotResponse) {
        if (isViewAttached()) {
          getView().showTerraceCorrecting(false);
        }
        AppLog.warn(TAG, "queryMotorRectifyState failed");
      }
    });
  }

  /**
   * This method enables or disables the camera.
   *
   * @param model  viewModel that stores data of camera
   * @param enable whether to enable the camera.
   */
  @Override
  public void setCameraEnabled(final DeviceListItemViewModel model, final boolean enable) {
    // The request carries only the desired flag; the model and the button change only inside the
    // callbacks, not before sending.
    final DeviceContext deviceContext = model.getDeviceContext();
    IOTContext iotContext = ContextFactory.newIOTContext(userContext, deviceContext);
    SetEnableRequest request = new SetEnableRequest();
    request.setEnable(enable);

    IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(request).build();
    DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder().setDeviceContext(deviceContext).setCheckStatus(Boolean.TRUE).setUserContext(userContext).build();
    deviceService.invokeByDeviceAsync(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
      @Override
      public void onSuccess2(IOTResponse iotResponse) {
        super.onSuccess2(iotResponse);
        AppLog.info(TAG, "On Success to enable camera: " + String.valueOf(enable));
        // Apply the new power state to the model
        applyPowerState(model, enable);

        // Refresh button state
        if (isViewAttached()) {
          // The button is controllable only while the model reports online.
          boolean isControl = model.isOnline();
          getView().setPowerButtonView(enable, isControl);
        }
      }

      @Override
      public void onError(IOTResponse iotResponse) {
        super.onError(iotResponse);

        AppLog.warn(TAG, "On Exception to enable camera " + Log.getStackTraceString(iotResponse.getException()));
        if (isViewAttached()) {
          //Rollback device state and button state to avoid inconsistency
          applyPowerState(model, !enable);
          // Rollback writes and saves the opposite of the requested state and resets the button to
          // match; it is skipped entirely when the view is detached.
          boolean isControl = model.isOnline();
          getView().setPowerButtonView(!enable, isControl);
        }
        // Discovery runs whether or not the view is attached, so a fresh discovery pass follows
        // every error.
        refreshInBackground();
      }

      @Override
      public void onFailure2(IOTResponse iotResponse) {
        AppLog.warn(TAG, "On failed to enable camera");
        if (isViewAttached()) {
          //Rollback device state and button state to avoid inconsistency
          applyPowerState(model, !enable);
          boolean isControl = model.isOnline();
          getView().setPowerButtonView(!enable, isControl);
        }
        // Same rollback and discovery as onError, without logging an exception.
        refreshInBackground();
      }
    });
  }
}
