package customactions;

import android.util.Log;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DefaultBehavior;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DimmerParameters;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Request;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

/**
 * Reads the dimmer parameters and the default behavior of a dimmer and hands them to the view.
 */
public class CustomActionEntrancePresenter extends WeakViewPresenter<CustomActionEntranceView>
        implements CustomActionEntrancePresenterApi {

    private static final String TAG = "CustomActionEntrancePresenter";

    private final AppConfig appConfig;

    /**
     * The device is the one the page shows; each load is given it again.
     */
    public CustomActionEntrancePresenter(AppConfig appConfig, DeviceContext deviceContext) {
        this.appConfig = appConfig;
    }

    @Override
    public void loadParameters(DeviceContext deviceContext) {
        invoke(deviceContext, new GetDimmerParameterRequest(), new Handler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (!isViewAttached()) {
                    return;
                }
                if (AppIotUtils.isDataOfType(iotResponse, GetDimmerParameterResponse.class)) {
                    getView().showDimmerParameters(DimmerParameters.fromResponse((GetDimmerParameterResponse) iotResponse.getData()));
                } else {
                    getView().setProgressVisible(false);
                }
            }
        });
    }

    @Override
    public void loadBehavior(DeviceContext deviceContext) {
        invoke(deviceContext, new GetDefaultBehaviorRequest(), new Handler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (!isViewAttached()) {
                    return;
                }
                if (AppIotUtils.isDataOfType(iotResponse, GetDefaultBehaviorResponse.class)) {
                    getView().showDefaultBehavior(DefaultBehavior.fromResponse((GetDefaultBehaviorResponse) iotResponse.getData()));
                } else {
                    getView().setProgressVisible(false);
                }
            }
        });
    }

    private void invoke(DeviceContext device, Request request, AndroidResponseHandler handler) {
        IOTRequest iotRequest = new IOTRequest.RequestBuilder<>()
                .withIotContext(AppIotUtils.newIotContext(appConfig, device))
                .withRequest(request)
                .build();
        try {
            DeviceFactory.resolve(device.getDeviceType(), device.getModel())
                    .invoke(iotRequest, handler);
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            if (isViewAttached()) {
                getView().showError(String.valueOf(e.getMessage()));
            }
        }
    }

    private class Handler extends AndroidResponseHandler {
        @Override
        public void onSuccess2(IOTResponse iotResponse) {
        }

        @Override
        public void onError(IOTResponse iotResponse) {
            AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            if (isViewAttached()) {
                getView().showError(String.valueOf(iotResponse.getException() == null ? iotResponse.getMsg() : iotResponse.getException().getMessage()));
            }
        }

        @Override
        public void onFailure2(IOTResponse iotResponse) {
            AppLog.warn(TAG, "onFailure: " + iotResponse.getMsg());
            if (isViewAttached()) {
                getView().showError(String.valueOf(iotResponse.getMsg()));
            }
        }
    }
}
