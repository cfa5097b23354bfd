/*
 * Handles a sensor reached through a router. Context and alias requests are checked and then
 * delegated to an IOTRouterDeviceHelper. setSensitivity wraps the requested sensitivity in a
 * single control command and sends it to the router resolved from the sensor's IOT context. It
 * then fails if any control status is not SUCCESS, waits half a second, and reads the device
 * context so that the helper can classify the outcome as TIMEOUT, PROGRESS or SUCCESS.
 */
package com.midetec.sensor.iotrouter;

import com.midetec.common.logging.SDKLogger;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.SetDeviceAliasResponse;
import com.midetec.iot.devices.router.Router;
import com.midetec.iot.devices.router.impl.ControlCategory;
import com.midetec.iot.devices.router.impl.ControlIOTDeviceRequest;
import com.midetec.iot.devices.router.impl.ControlIOTDeviceResponse;
import com.midetec.iot.devices.router.impl.DeviceControl;
import com.midetec.iot.devices.sensor.AbstractSensor;
import com.midetec.iot.devices.sensor.impl.SetSensitivityRequest;
import com.midetec.iot.devices.sensor.impl.SetSensitivityResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.router.iotrouter.IOTRouterDeviceHelper;
import com.midetec.router.iotrouter.api.IOTRouterUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IOTRouterSensor
    extends AbstractSensor {

  /**
   * Used in this class only to log an interrupted wait in setSensitivity.
   */
  private static final SDKLogger logger = SDKLogger
      .getLogger(IOTRouterSensor.class);

  /**
   * Created once per sensor in the constructor. It serves context and alias requests and
   * interprets device state after a sensitivity change.
   */
  private IOTRouterDeviceHelper iotRouterDeviceHelper;

  public IOTRouterSensor(MessageBroker messageBroker) {
    super(messageBroker);
    iotRouterDeviceHelper = new IOTRouterDeviceHelper();
  }

  @Override
  public DeviceCategory getDeviceCategory() {
    return DeviceCategory.DEVICE_SENSOR;
  }

  @Override
  public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> iotRequest) {
    // Validation runs before delegation; setSensitivity's own state read comes through this method
    // and so passes the same check.
    checkRequired(iotRequest);
    return iotRouterDeviceHelper.getDeviceContext(iotRequest);
  }

  @Override
  public String getDeviceType() {
    return "IOT.ROUTER.DEVICE_SENSOR";
  }

  @Override
  public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> iotRequest) {
    checkRequired(iotRequest);
    return iotRouterDeviceHelper.setDeviceAlias(iotRequest);
  }

  @Override
  public IOTResponse<SetSensitivityResponse> setSensitivity(IOTRequest<SetSensitivityRequest> iotRequest) {
    try {
      SetSensitivityRequest setSensitivityRequest = iotRequest.getData();

      ControlIOTDeviceRequest controlIOTDeviceRequest = new ControlIOTDeviceRequest();

      // The control request carries a list of exactly one control, of category
      // CONTROL_TP_SENSITIVITY, with the requested sensitivity as its config. A null sensitivity
      // is passed through as is.
      List<DeviceControl> deviceControlList = new ArrayList<>();
      controlIOTDeviceRequest.setDeviceControls(deviceControlList);

      DeviceControl deviceControl = new DeviceControl();
      deviceControlList.add(deviceControl);
      deviceControl.setControlCategory(ControlCategory.CONTROL_TP_SENSITIVITY);
      deviceControl.setConfig(setSensitivityRequest.getSensitivity());

      // Derived from the incoming request by clone, and its request id is the one logged if the
      // wait is interrupted.
      IOTRequest<ControlIOTDeviceRequest> controlIOTDeviceIOTRequest = iotRequest.clone(controlIOTDeviceRequest);

      // The resolved device is cast to Router. A ClassCastException, like any other exception
      // before the state read, is turned into a response by the outer catch.
      Router device = (Router) DeviceFactory.resolve(IOTRouterUtils.getRouterContext(iotRequest.getIotContext()));
      IOTResponse<ControlIOTDeviceResponse> iotResponse = device.controlIOTDevice(controlIOTDeviceIOTRequest);
      IOTUtils.checkError(iotResponse);

      SetSensitivityResponse setSensitivityResponse = new SetSensitivityResponse();
      List<IOTResponse> controlStatus = iotResponse.getData().getControlStatus();
      // A missing status list counts as empty, so the loop below finds no failure and the method
      // goes on to the wait and state read.
      if (controlStatus == null) {
        controlStatus = Collections.EMPTY_LIST;
      }

      // The first status that is not SUCCESS ends the call with FAILED and an empty response. For
      // example, [SUCCESS, PROGRESS] gives FAILED at the second entry.
      for (IOTResponse response : controlStatus) {
        if (!IOTResponseStatus.SUCCESS.equals(response.getStatus())) {
          return iotRequest.clone(IOTResponseStatus.FAILED, new SetSensitivityResponse());
        }
      }

      // Waits half a second before reading state. An interrupt is logged and the thread's
      // interrupted flag is restored.
      try {
        Thread.sleep(500);
      } catch (InterruptedException e) {
        logger.logErrorWithCause(controlIOTDeviceIOTRequest.getRequestId(), e.getMessage(), e);
        Thread.currentThread().interrupt();
      }

      // Both flags start false, so a missing context or device state leads to SUCCESS.
      boolean timeout = false;
      boolean progress = false;

      try {
        GetDeviceContextRequest getDeviceContextRequest = new GetDeviceContextRequest();
        IOTRequest<GetDeviceContextRequest> getDeviceContextIOTRequest = iotRequest.clone(getDeviceContextRequest);
        IOTResponse<GetDeviceContextResponse> getDeviceContextIOTResponse = getDeviceContext(getDeviceContextIOTRequest);

        IOTUtils.checkError(getDeviceContextIOTResponse);

        GetDeviceContextResponse getDeviceContextResponse = getDeviceContextIOTResponse.getData();
        DeviceContext deviceContext = getDeviceContextResponse.getDeviceContext();
        if ((deviceContext != null) && (deviceContext.getDeviceState() != null)) {
          // The timeout check runs only when a sensitivity value was sent; the in-progress check
          // runs either way.
          if (setSensitivityRequest.getSensitivity() != null) {
            timeout = iotRouterDeviceHelper
                .isDeviceControlTimeout(deviceContext.getDeviceState(), ControlCategory.CONTROL_TP_SENSITIVITY);
          }

          if (iotRouterDeviceHelper.isAnyDeviceControlInProgress(deviceContext.getDeviceState())) {
            progress = true;
          }

          // Timeout takes priority: when both flags are true the result is TIMEOUT, not PROGRESS.
          if (timeout) {
            return iotRequest.clone(IOTResponseStatus.TIMEOUT, new SetSensitivityResponse());
          }
          if (progress) {
            // PROGRESS carries the same empty SetSensitivityResponse that the SUCCESS path
            // returns.
            return iotRequest.clone(IOTResponseStatus.PROGRESS, setSensitivityResponse);
          }
        }
      } catch (Exception e) {
        IOTUtils.handleException(iotRequest, e);
      }

      // Reached when every control status was SUCCESS and the state read showed neither a timeout
      // nor a control in progress.
      return iotRequest.clone(IOTResponseStatus.SUCCESS, setSensitivityResponse);
    } catch (Exception e) {
      // Turns any exception from building, resolving or sending the control into the response
      // produced by handleException.
      return IOTUtils.handleException(iotRequest, e);
    }
  }
}
