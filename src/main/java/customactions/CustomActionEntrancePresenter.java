/*
 * Loads a dimmer's parameters and its default behavior as two separate device requests, each with
 * its own handler. No code here makes one load wait for the other. Each handler drops its result
 * if the view is gone. It shows the typed payload when the reply carries one, and otherwise only
 * hides the progress indicator.
 */
package customactions;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DefaultBehavior;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DimmerParameters;
import com.midetec.iot.IOTResponse;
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
public class CustomActionEntrancePresenter extends DimmerRequestPresenter<CustomActionEntranceView>
        implements CustomActionEntrancePresenterApi {

    private static final String TAG = "CustomActionEntrancePresenter";

    /**
     * The device is the one the page shows; each load is given it again.
     */
    public CustomActionEntrancePresenter(AppConfig appConfig, DeviceContext deviceContext) {
        super(TAG, appConfig);
    }

    /**
     * Sends GetDimmerParameterRequest to the device passed in, not to the one given to the
     * constructor.
     */
    @Override
    public void loadParameters(DeviceContext deviceContext) {
        invoke(deviceContext, new GetDimmerParameterRequest(), new Handler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // The reply can arrive after the screen has detached. Returning here keeps the
                // handler from calling a view that no longer exists.
                if (!isViewAttached()) {
                    return;
                }
                // Only a payload of type GetDimmerParameterResponse gets converted and shown. Any
                // other reply falls through to the else branch.
                if (AppIotUtils.isDataOfType(iotResponse, GetDimmerParameterResponse.class)) {
                    getView().showDimmerParameters(DimmerParameters.fromResponse((GetDimmerParameterResponse) iotResponse.getData()));
                } else {
                    // A reply without the expected payload only hides the progress indicator. No
                    // error is sent to the view from here, and whatever the page shows stays as it
                    // was.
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
                // The same check applies to the behavior load: only a GetDefaultBehaviorResponse
                // payload reaches showDefaultBehavior.
                if (AppIotUtils.isDataOfType(iotResponse, GetDefaultBehaviorResponse.class)) {
                    getView().showDefaultBehavior(DefaultBehavior.fromResponse((GetDefaultBehaviorResponse) iotResponse.getData()));
                } else {
                    getView().setProgressVisible(false);
                }
            }
        });
    }
}
