/*
 * Shows a device's subscription plan in two passes: first from the repository's cache, then again
 * from a server fetch that either replaces it or reports an error. The view is reached through the
 * WeakViewPresenter base. Every view update first checks isViewAttached, because the fetch
 * callbacks may arrive after the view has gone.
 */
package lanmetro.ui;

import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;
import com.jaltatia.hellotp.features.lanmetro.model.legacy.DeviceLanmeTroInfo;
import com.jaltatia.hellotp.features.lanmetro.model.legacy.GetDeviceLanmeTroInfoResponse;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

public class LanmeTroPresenter extends WeakViewPresenter implements LanmeTroInfoView {

    private LanmeTroInfoRepository service;

    public LanmeTroPresenter(LanmeTroInfoRepository service) {
        this.service = service;
    }

    @Override
    public void onDeviceLoaded(DeviceContext deviceContext) {
        // Load data cache
        DeviceLanmeTroInfo deviceLanmeTroInfo = service.getCachedDeviceInfo(deviceContext);
        // The cached plan is shown only when both cached info and a matching plan exist; otherwise
        // the screen waits for the server result.
        if (deviceLanmeTroInfo != null) {
            LanmeTroSubscriptionPlan subscriptionPlan = service.findPlan(deviceLanmeTroInfo.getLanmeTroId());
            if (subscriptionPlan != null && isViewAttached()) {
                ((LanmeTroPlanView) getView()).showPlan(subscriptionPlan);
            }
        }
        // Load data from server
        service.fetchDeviceInfo(deviceContext, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // Responses whose data is not a GetDeviceLanmeTroInfoResponse are ignored, with no
                // call to the view.
                if (AppIotUtils.isDataOfType(iotResponse, GetDeviceLanmeTroInfoResponse.class)) {
                    DeviceLanmeTroInfo deviceLanmeTroInfo = ((GetDeviceLanmeTroInfoResponse) iotResponse.getData()).getDeviceLanmeTroInfo();
                    if (deviceLanmeTroInfo != null && isViewAttached()) {
                        LanmeTroSubscriptionPlan subscriptionPlan = (service.findPlan(deviceLanmeTroInfo.getLanmeTroId()));
                        ((LanmeTroPlanView) getView()).showPlan(subscriptionPlan);
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // onError shows the exception message, while onFailure2 below shows the response
                // message instead.
                String text = AppIotUtils.getExceptionMessage(iotResponse);
                if (isViewAttached()) {
                    ((LanmeTroPlanView) getView()).showError(text);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                String text = AppIotUtils.getResponseMessage(iotResponse);
                if (isViewAttached()) {
                    ((LanmeTroPlanView) getView()).showError(text);
                }
            }
        });
    }
}
