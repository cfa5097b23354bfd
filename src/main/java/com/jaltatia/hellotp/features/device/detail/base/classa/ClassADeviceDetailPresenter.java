/*
 * Fetches a device's slots info over the IoT layer, merges it into the device context and saves
 * it, then passes the slot list to the attached view. A request is sent only when a device
 * implementation can be resolved from the context's type and model; otherwise the call ends with a
 * log line and the view gets no callback. Errors and failures are only logged.
 */
package com.jaltatia.hellotp.features.device.detail.base.classa;

import android.util.Log;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.slot.impl.GetSlotsInfoRequest;
import com.midetec.iot.devices.slot.impl.GetSlotsInfoResponse;
import com.midetec.iot.factory.ContextFactory;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import selmelin.DeviceContextView;
import selmelin.ItemListView;

import java.util.List;

public class ClassADeviceDetailPresenter extends WeakViewPresenter implements DeviceContextView {

    private static final String TAG = "a";
    private final AppConfig session;
    private final AppManager appManager;

    /**
     * Package-private, so the activity in this package creates it through createPresenter.
     */
    ClassADeviceDetailPresenter(AppConfig session, AppManager appManager) {
        this.session = session;
        this.appManager = appManager;
    }

    @Override
    public void onDeviceContext(final DeviceContext deviceContext) {
        // The request context joins a user context built from the session with the device context
        // passed in.
        IOTContext context = ContextFactory.newIOTContext(AppIotUtils.newUserContext(this.session), deviceContext);
        GetSlotsInfoRequest requestData = new GetSlotsInfoRequest();

        final IOTRequest request = new IOTRequest(context, requestData);

        SmartDevice smartDevice = null;
        try {
            // An unknown type and model is logged here and handled by the null check that follows.
            smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice == null) {
            AppLog.trace(TAG, "Could find implementation for smart device");
            return;
        }

        // Status checking is turned off for this request.
        final DeviceRequestContext rctx = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(context.getUserContext())
                .setCheckStatus(Boolean.FALSE)
                .build();

        smartDevice.invoke(request, new DeviceResponseHandler(rctx) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                AppLog.info(TAG, "onComplete : getSlotsInfo");
                // Any other type of response data is ignored, so neither the save nor the view
                // callback happens.
                if (AppIotUtils.isDataOfType(response, GetSlotsInfoResponse.class)) {
                    GetSlotsInfoResponse responseData = (GetSlotsInfoResponse) response.getData();
                    // The merged context is saved before the view is told, and it is saved even
                    // when the view is already detached.
                    applySlotInfo(responseData.getSlotInfoList(), deviceContext);
                    if (isViewAttached()) {
                        ((ItemListView) getView()).onItems(responseData.getSlotInfoList());
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.warn(TAG, "onException : getSlotsInfo" + AppLog.getStackTraceString(response.getException()));
            }

            // Unlike onError, this does not call the superclass handler.
            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "onFailed : getSlotsInfo" + AppLog.getStackTraceString(response.getException()));
            }

            @Override
            public void onFinished(IOTResponse response) {
                AppLog.debug(TAG, "onFinish : getSlotsInfo");
            }
        });
    }

    /**
     * The merged context returned by DeviceUtils is what gets saved; the context passed in is not
     * used afterwards.
     */
    private void applySlotInfo(List slotInfoList, DeviceContext deviceContext) {
        // Merges the slot list into the device context and saves the result.
        DeviceContext updatedDeviceContext = DeviceUtils.applyChildSlotsInfo(slotInfoList, deviceContext);
        appManager.getDiscoveryManager().saveDevice(updatedDeviceContext);
    }
}
