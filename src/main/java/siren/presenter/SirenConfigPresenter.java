/*
 * Reads a camera's siren settings by sending a siren-config request and an audio-config request
 * together as one multi-command on the injected executor. The two replies are then merged into a
 * CameraSirenConfig and handed to the attached CameraSirenView. Exceptions and failures are only
 * logged. No state is kept between calls beyond the executor and app config passed to the
 * constructor.
 */
package siren.presenter;

import camera.siren.CameraSirenPresenter;
import camera.siren.CameraSirenView;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.multicommand.MultiCommandExecutor;
import app.multicommand.MultiCommandRequest;
import app.multicommand.MultiCommandResponse;
import app.multicommand.MultiCommandResults;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.AlertSoundVolume;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.CameraSirenConfig;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.SirenDuration;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.hub.impl.GetAudioConfigRequest;
import com.midetec.iot.devices.hub.impl.GetAudioConfigResponse;
import com.midetec.iot.devices.siren.impl.GetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SirenConfigPresenter extends WeakViewPresenter implements CameraSirenPresenter {
    private static final String TAG = "a";

    private Executor executor;
    private AppConfig appContext;

    /**
     * The executor runs the multi-command request, and appContext is used to build the IoT context
     * for each call.
     */
    public SirenConfigPresenter(Executor executor, AppConfig appContext){
        this.executor = executor;
        this.appContext = appContext;
    }

    @Override
    public void getSirenConfig(final DeviceContext device) {
        // Both requests travel in a single batch, so one round trip returns the siren and audio
        // results together.
        List requests = new ArrayList<>();
        requests.add(new GetSirenConfigRequest());
        requests.add(new GetAudioConfigRequest());

        MultiCommandRequest requestData = new MultiCommandRequest();
        requestData.setCommands(requests);
        // The same IoT context is used for the request and, through its user context, for the
        // response handler below.
        IOTContext iotContext = AppIotUtils.newIotContext(appContext, device);
        IOTRequest multiCommandRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(requestData).build();

        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(device)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(Boolean.FALSE)
                .build();
        // Results come back through the anonymous handler's callbacks rather than as a return
        // value, so getSirenConfig returns before the view is updated.
        new MultiCommandExecutor(executor).execute(multiCommandRequest, new DeviceResponseHandler(deviceRequestContext) {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // The base handler runs before the response is unpacked here.
                super.onSuccess2(iotResponse);

                // Response data of any other type is ignored, and the view is not updated.
                if(AppIotUtils.isDataOfType(iotResponse, MultiCommandResponse.class)) {
                    MultiCommandResponse data = (MultiCommandResponse) iotResponse.getData();
                    // Each result is looked up by its command name, and it is cast to the matching
                    // response type.
                    GetSirenConfigResponse sirenConfig = (GetSirenConfigResponse) MultiCommandResults
                            .findResponseData(data, "getSirenConfig");
                    GetAudioConfigResponse audioConfig = (GetAudioConfigResponse) MultiCommandResults
                            .findResponseData(data, "getAudioConfig");

                    // The view is updated only when both results are present and a view is still
                    // attached to this weak-view presenter; otherwise the reply is dropped.
                    if(sirenConfig != null && audioConfig != null && isViewAttached()) {
                        // the siren counts as enabled only when both siren and audio are enabled
                        boolean enable = Utils.get(sirenConfig.getEnable(), false) &&
                                Utils.get(audioConfig.getEnable(), false);
                        // A null volume falls back to 80 before
                        // AlertSoundVolume.resolveSirenSetting maps it for the device, and a null
                        // duration falls back to SirenDuration.SHORT. For example, siren enable
                        // true with audio enable null gives enabled false.
                        CameraSirenConfig config = new CameraSirenConfig(Utils.get(enable, true),
                                AlertSoundVolume.resolveSirenSetting(device,
                                        Utils.get(sirenConfig.getVolume(), 80)),
                                Utils.get(sirenConfig.getDuration(),
                                        SirenDuration.SHORT.getValue()));
                        ((CameraSirenView)getView()).showSirenConfig(config);
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // The base error handling runs first, and the exception is then logged under TAG.
                super.onError(iotResponse);
                AppLog.error(TAG, "siren + audio get config multi request onException", iotResponse.getException());
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // Unlike the other two callbacks, this one does not call the base handler; it only
                // writes a debug log.
                AppLog.debug(TAG, "siren + audio get config multi request onFailed");
            }
        });
    }
}
