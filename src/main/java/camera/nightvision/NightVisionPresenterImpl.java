/*
 * Sends camera night-vision requests to a device and reports the results to a NightVisionView. The
 * constructor builds one IOTContext and resolves the SmartDevice once. Each of the four public
 * methods wraps a typed request in an IOTRequest with that shared context, then calls
 * device.invoke with an AndroidResponseHandler whose callbacks cast getView() to NightVisionView.
 * If resolution failed, device stays null and every method reports onError instead of sending.
 * Callbacks check getView() each time because no view may be attached when a response arrives.
 */
package camera.nightvision;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import app.device.util.AppIotUtils;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.DayNightMode;
import com.midetec.iot.devices.camera.NightVisionMode;
import com.midetec.iot.devices.camera.impl.GetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.GetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.GetNightVisionModeResponse;
import com.midetec.iot.devices.camera.impl.GetNightVisionMotionSettingRequest;
import com.midetec.iot.devices.camera.impl.GetNightVisionMotionSettingResponse;
import com.midetec.iot.devices.camera.impl.SetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.SetNightVisionModeRequest;

public class NightVisionPresenterImpl extends WeakViewPresenter implements NightVisionPresenter {

    /**
     * Shared by every request this presenter sends; built once from the user and device contexts.
     */
    private IOTContext iotContext;

    /**
     * Null when DeviceFactory could not resolve the type and model; each public method checks this
     * before invoking.
     */
    private SmartDevice device;

    public NightVisionPresenterImpl(DeviceContext deviceContext, UserContext userContext) {
        iotContext = new IOTContextImpl(userContext, deviceContext);
        // Resolution failure is only printed, not rethrown, so the presenter is still built and
        // the null device is handled per call.
        try {
            device = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the chosen mode to the camera; on success the view gets back the same dayNightMode
     * that was passed in, not a value read from the response.
     */
    @Override
    public void setDayNightMode(final DayNightMode dayNightMode) {
        SetDayNightModeRequest setDayNightModeRequest = new SetDayNightModeRequest();
        setDayNightModeRequest.setDayNightMode(dayNightMode);
        IOTRequest iotRequest = new IOTRequest(iotContext, setDayNightModeRequest);
        // The request is built before this check, so with no device it is discarded and the view
        // only sees onError.
        if (device == null) {
            if (getView() != null) {
                ((NightVisionView) getView()).onError();
            }
            return;
        }
        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug("KCNightVisionPresenter", "KC setMode: onComplete" + setDayNightModeRequest.getDayNightMode());
                if (getView() != null) {
                    ((NightVisionView) getView()).onDayNightModeSet(dayNightMode);
                }
            }

            // onError logs the exception's message and onFailure2 logs the error code; both end in
            // the same argument-free onError on the view.
            @Override
            public void onError(IOTResponse response) {
                AppLog.debug("KCNightVisionPresenter", "KC setMode: onFailed " + response.getException().getMessage());
                if (getView() != null) {
                    ((NightVisionView) getView()).onError();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug("KCNightVisionPresenter", "KC setMode: onFailed " + response.getErrorCode());
                if (getView() != null) {
                    ((NightVisionView) getView()).onError();
                }
            }
        });
    }

    /**
     * One request returns two nested sub-responses, night-vision mode and motion detection, which
     * are unpacked separately below.
     */
    @Override
    public void fetchNightVisionMotionSetting() {
        GetNightVisionMotionSettingRequest getNightVisionMotionSettingRequest = new GetNightVisionMotionSettingRequest();
        IOTRequest iotRequest = new IOTRequest(iotContext, getNightVisionMotionSettingRequest);

        if (device == null) {
            if (getView() != null) {
                ((NightVisionView) getView()).onError();
            }
            return;
        }
        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // Without a view, a response or response data, nothing is delivered, so the view
                // gets no callback at all in that case.
                if (getView() != null && response != null && response.getData() != null) {
                    GetNightVisionMotionSettingResponse getNightVisionMotionSettingResponse =
                            (GetNightVisionMotionSettingResponse) response.getData();

                    // Stays null if the nested night-vision sub-response does not hold
                    // GetNightVisionModeResponse data; the view then receives that null.
                    NightVisionMode nightVisionMode = null;
                    // isDataOfType guards the cast on the next line, so only data of the expected
                    // type is unpacked.
                    if (AppIotUtils.isDataOfType(getNightVisionMotionSettingResponse.getGetNightVisionModeResponse(),
                            GetNightVisionModeResponse.class)) {
                        GetNightVisionModeResponse getNightVisionModeResponse = (GetNightVisionModeResponse) getNightVisionMotionSettingResponse.getGetNightVisionModeResponse().getData();
                        nightVisionMode = getNightVisionModeResponse.getNightVisionMode();
                    }
                    // Defaults to true: if the motion sub-response is not a
                    // GetMotionDetectEnableResponse, the view is told motion is enabled. For
                    // example, a valid mode part with a non-matching motion part yields
                    // onNightVisionMotionSettingLoaded(mode, true).
                    boolean isMotionEnabled = true;
                    if (AppIotUtils.isDataOfType(getNightVisionMotionSettingResponse.getGetMotionDetectionResponse(),
                            GetMotionDetectEnableResponse.class)) {
                        GetMotionDetectEnableResponse getMotionDetectEnableResponse = (GetMotionDetectEnableResponse) getNightVisionMotionSettingResponse.getGetMotionDetectionResponse().getData();
                        isMotionEnabled = getMotionDetectEnableResponse.getEnabled();
                    }
                    ((NightVisionView) getView()).onNightVisionMotionSettingLoaded(nightVisionMode, isMotionEnabled);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                if (getView() != null) {
                    ((NightVisionView) getView()).onError();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (getView() != null) {
                    ((NightVisionView) getView()).onError();
                }
            }
        });
    }

    /**
     * Reads the current day/night mode and hands it to onDayNightModeLoaded; the response data is
     * cast to GetDayNightModeResponse without a type check.
     */
    @Override
    public void getMode() {
        final GetDayNightModeRequest getDayNightModeRequest = new GetDayNightModeRequest();
        IOTRequest iotRequest = new IOTRequest(iotContext, getDayNightModeRequest);
        if (device == null) {
            if (getView() != null) {
                ((NightVisionView) getView()).onError();
            }
            return;
        }
        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug("KCNightVisionPresenter", "KC getMode: onComplete");
                // A missing view or null data drops the result silently, with no onError either.
                if (getView() != null && response != null && response.getData() != null) {
                    GetDayNightModeResponse getDayNightModeResponse = (GetDayNightModeResponse) response.getData();
                    ((NightVisionView) getView()).onDayNightModeLoaded(getDayNightModeResponse.getDayNightMode());
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.debug("KCNightVisionPresenter", "KC getMode: onFailed " + response.getException().getMessage());
                if (getView() != null) {
                    ((NightVisionView) getView()).onError();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug("KCNightVisionPresenter", "KC getMode: onFailed " + response.getErrorCode());
                if (getView() != null) {
                    ((NightVisionView) getView()).onError();
                }
            }
        });
    }

    /**
     * A successful set produces no view callback, because onSuccess2 below only reads the response
     * data; the view hears back only through onError on the failure paths or when no device was
     * resolved.
     */
    @Override
    public void setNightVisionMode(final NightVisionMode nightVisionMode) {
        SetNightVisionModeRequest setNightVisionModeRequest = new SetNightVisionModeRequest();
        setNightVisionModeRequest.setNightVisionMode(nightVisionMode);
        IOTRequest iotRequest = new IOTRequest(iotContext, setNightVisionModeRequest);
        if (device == null) {
            if (getView() != null) {
                ((NightVisionView) getView()).onError();
            }
            return;
        }
        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                if (getView() != null && response != null) {
                    response.getData();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                if (getView() != null) {
                    ((NightVisionView) getView()).onError();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (getView() != null) {
                    ((NightVisionView) getView()).onError();
                }
            }
        });
    }
}
