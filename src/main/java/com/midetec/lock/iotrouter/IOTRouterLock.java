/*
 * Changes a door lock's state by sending one CONTROL_DOOR_LOCK control through the router resolved
 * from the lock's IoT context, then checking the result by reading the device context back.
 * setLockState checks each per-control status, waits, reads state through getDeviceContext, and
 * maps the outcome to TIMEOUT, PROGRESS, SUCCESS or FAILED. Context reads, alias updates and the
 * timeout and in-progress checks all go through the lock's one IOTRouterDeviceHelper.
 */
package com.midetec.lock.iotrouter;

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
import com.midetec.iot.devices.lock.AbstractLock;
import com.midetec.iot.devices.lock.impl.LockDeviceState;
import com.midetec.iot.devices.lock.impl.SetLockStateRequest;
import com.midetec.iot.devices.lock.impl.SetLockStateResponse;
import com.midetec.iot.devices.router.Router;
import com.midetec.iot.devices.router.impl.ControlCategory;
import com.midetec.iot.devices.router.impl.ControlIOTDeviceRequest;
import com.midetec.iot.devices.router.impl.ControlIOTDeviceResponse;
import com.midetec.iot.devices.router.impl.DeviceControl;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.router.iotrouter.IOTRouterDeviceHelper;
import com.midetec.router.iotrouter.api.IOTRouterUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IOTRouterLock extends AbstractLock {
	private static final SDKLogger logger = SDKLogger.getLogger(IOTRouterLock.class);
	private IOTRouterDeviceHelper iotRouterDeviceHelper = new IOTRouterDeviceHelper();

	public IOTRouterLock(MessageBroker messageBroker) {
		super(messageBroker);
	}

	@Override
	public DeviceCategory getDeviceCategory() {
		return DeviceCategory.DEVICE_DOOR_LOCK;
	}

	@Override
	public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> iotRequest) {
		// Unlike setDeviceAlias this has no catch, so a failed check or a helper error is thrown
		// to the caller; setLockState's read-back catches it.
		checkRequired(iotRequest);
		return iotRouterDeviceHelper.getDeviceContext(iotRequest);
	}

	@Override
	public String getDeviceType() {
		return "IOT.ROUTER.DEVICE_DOOR_LOCK";
	}

	@Override
	public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> iotRequest) {
		try {
			checkRequired(iotRequest);
			return iotRouterDeviceHelper.setDeviceAlias(iotRequest);
		} catch (Exception e) {
			// Any failure, including a failed checkRequired, comes back as a response built by
			// handleException instead of an exception.
			return IOTUtils.handleException(iotRequest, e);
		}
	}

	@Override
	public IOTResponse<SetLockStateResponse> setLockState(IOTRequest<SetLockStateRequest> setLockStateRequestIOTRequest) {
		try {
			// No checkRequired here; missing data or a missing lock state throws at the
			// getLockState call and ends in the outer catch's handleException response.
			SetLockStateRequest setLockStateRequest = setLockStateRequestIOTRequest.getData();
			ControlIOTDeviceRequest controlRequest = new ControlIOTDeviceRequest();
			List<DeviceControl> deviceControls = new ArrayList<>();
			controlRequest.setDeviceControls(deviceControls);

			DeviceControl control = new DeviceControl();
			deviceControls.add(control);
			control.setControlCategory(ControlCategory.CONTROL_DOOR_LOCK);
			control.setConfig(setLockStateRequest.getLockState().getState());
			IOTRequest clonedIotRequest = setLockStateRequestIOTRequest.clone(controlRequest);

			// The router is the device DeviceFactory resolves from the router context that
			// IOTRouterUtils derives from the lock's own IoT context.
			Router router = (Router) DeviceFactory.resolve(IOTRouterUtils.getRouterContext(setLockStateRequestIOTRequest.getIotContext()));
			IOTResponse<ControlIOTDeviceResponse> response = router.controlIOTDevice(clonedIotRequest);
			IOTUtils.checkError(response);
			SetLockStateResponse lockResponse = new SetLockStateResponse();
			List<IOTResponse> controlStatus = response.getData().getControlStatus();
			// Overall errors are caught by checkError first; then each per-control status must be
			// SUCCESS. A null list counts as no failures, and the first other status, e.g. in
			// statuses [SUCCESS, FAILED], returns FAILED at once, skipping the wait and the
			// read-back.
			for (IOTResponse controlStatusItem : controlStatus == null ? Collections.<IOTResponse>emptyList() : controlStatus) {
				if (!IOTResponseStatus.SUCCESS.equals(controlStatusItem.getStatus())) {
					return setLockStateRequestIOTRequest.clone(IOTResponseStatus.FAILED, new SetLockStateResponse());
				}
			}

			try {
				// Fixed 2.8 s wait so the device can apply the command before its state is read
				// back. An interrupt is logged and the flag restored, and the read-back still runs.
				Thread.sleep(2800);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				logger.logErrorWithException(e.getMessage(), e);
			}

			// Stays null unless the read-back succeeds with a LockDeviceState, and a null value
			// here ends in FAILED.
			LockDeviceState currentLockState = null;
			try {
				GetDeviceContextRequest getIotRequest = new GetDeviceContextRequest();
				IOTRequest<GetDeviceContextRequest> clonedRequest = setLockStateRequestIOTRequest.clone(getIotRequest);
				IOTResponse<GetDeviceContextResponse> deviceContext = getDeviceContext(clonedRequest);
				IOTUtils.checkError(deviceContext);
				DeviceContext context = deviceContext.getData().getDeviceContext();
				if (context != null && context.getDeviceState() != null) {

					// The timeout check looks at CONTROL_DOOR_LOCK, the control the command was
					// sent as.
					boolean isTimeout = setLockStateRequest.getLockState() != null ? iotRouterDeviceHelper.isDeviceControlTimeout(context.getDeviceState(),
																																												ControlCategory.CONTROL_DOOR_LOCK) : false;
					boolean anyDeviceControlInProgress = iotRouterDeviceHelper.isAnyDeviceControlInProgress(context.getDeviceState());
					// Timeout is checked before progress, so a state reporting both a timed-out
					// door-lock control and a control in progress yields TIMEOUT.
					if (isTimeout) {
						return setLockStateRequestIOTRequest.clone(IOTResponseStatus.TIMEOUT, new SetLockStateResponse());
					}
					if (context.getDeviceState() instanceof LockDeviceState) {
						currentLockState = (LockDeviceState) context.getDeviceState();
					}
					// When the helper reports a control in progress, PROGRESS is returned before
					// any state comparison.
					if (anyDeviceControlInProgress) {
						return setLockStateRequestIOTRequest.clone(IOTResponseStatus.PROGRESS, lockResponse);
					}
				}
			} catch (Exception ex) {
				//ignore
				IOTUtils.handleException(setLockStateRequestIOTRequest, ex);
			}
			// Also reached when the read-back threw: that exception goes to handleException and
			// its response is dropped, so the result depends only on whether currentLockState was
			// set before the throw.
			if (currentLockState != null) {

				if (currentLockState.getLockState() != null) {

					// SUCCESS needs the reported state to equal the requested one; a read-back
					// showing any other state, or no lock state, falls through to FAILED.
					if (setLockStateRequest.getLockState().getState().equals(currentLockState.getLockState().getState())) {
						return setLockStateRequestIOTRequest.clone(IOTResponseStatus.SUCCESS, lockResponse);
					}
				}
			}
			return setLockStateRequestIOTRequest.clone(IOTResponseStatus.FAILED, lockResponse);
		} catch (Exception e) {
			return IOTUtils.handleException(setLockStateRequestIOTRequest, e);
		}
	}
}
