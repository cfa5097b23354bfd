/*
 * Reads and writes a smart switch's hold-on configuration, a supHoldOn value and a hoTime value,
 * for the attached view. Each call builds a fresh IOT context and request from the stored
 * AppConfig and DeviceContext, resolves the SmartDevice through DeviceFactory, then invokes it
 * with a response handler. The handler later reports success, data or an error back to the view.
 * The view returned by getView() is cast to SupHoldOnView, so the attached view has to implement
 * that interface or the cast throws ClassCastException.
 */
package app.holdon;

import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetSupHoldOnRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetSupHoldOnResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetSupHoldOnRequest;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

public class SupHoldOnPresenterImpl extends WeakViewPresenter implements SupHoldOnPresenter {
    private static final String TAG = "d";
    /**
     * Both are reused for every request: each goes into AppIotUtils.newIotContext, and
     * deviceContext is also passed to DeviceFactory.resolve.
     */
    private AppConfig appContext;
    private DeviceContext deviceContext;

    public SupHoldOnPresenterImpl(AppConfig appContext, DeviceContext deviceContext) {
        this.appContext = appContext;
        this.deviceContext = deviceContext;
    }

    @Override
    public void setHoldOn(Integer supHoldOn, Integer hoTime) {
        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
        SetSupHoldOnRequest query = new SetSupHoldOnRequest();
        query.setHoldOnConfig(supHoldOn, hoTime);
        IOTRequest request = IOTRequest.builder().withIotContext(iotContext).withRequest(query).build();
        SmartDevice smartDevice = null;
        try {
            // An UnknownDeviceException is caught and logged, which leaves smartDevice null so the
            // branch below reports it. A resolve call that returns null ends up in the same
            // branch.
            smartDevice = DeviceFactory.resolve(request, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        // An unresolved device is logged and reported to the view as an error.
        if (smartDevice == null) {
            Log.e(TAG, "Could not resolve smart device");
            // The view may already be detached, so every call into it is guarded by a null check.
            if (getView() != null) {
                ((SupHoldOnView) getView()).showError();
            }
        } else {
            // The callbacks run after invoke returns, possibly once the view has gone, which is
            // why each one checks getView() again.
            smartDevice.invoke(request, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    if (getView() != null) {
                        ((SupHoldOnView) getView()).onHoldOnSet();
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    // onError logs the exception's message and onFailure2 logs the response
                    // message, but both show the same error on the view.
                    Log.e(TAG, "onFailed: " + iotResponse.getException().getMessage());
                    if (getView() != null) {
                        ((SupHoldOnView) getView()).showError();
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    Log.e(TAG, "onFailed: " + iotResponse.getMsg());
                    if (getView() != null) {
                        ((SupHoldOnView) getView()).showError();
                    }
                }
            });
        }

    }

    @Override
    public void fetchHoldOn() {
        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
        GetSupHoldOnRequest query = new GetSupHoldOnRequest();
        IOTRequest request = IOTRequest.builder().withIotContext(iotContext).withRequest(query).build();
        SmartDevice smartDevice = null;
        try {
            // Resolution failure is handled as in setHoldOn: logged and reported to the view as an
            // error.
            smartDevice = DeviceFactory.resolve(request, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice == null) {
            Log.e(TAG, "Could not resolve smart device");
            if (getView() != null) {
                ((SupHoldOnView) getView()).showError();
            }
        } else {
            // Success is reported through showHoldOn with the device's values rather than through
            // onHoldOnSet.
            smartDevice.invoke(request, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    // Only data of type GetSupHoldOnResponse is shown. Any other data type, null
                    // data or a detached view ends the callback with no view call at all, not even
                    // showError.
                    if (AppIotUtils.isDataOfType(response, GetSupHoldOnResponse.class)) {
                        GetSupHoldOnResponse dat = (GetSupHoldOnResponse) response.getData();
                        if (dat != null) {
                            if (isViewAttached()) {
                                // Both values are Integers and are handed to the view as they are,
                                // null included.
                                Integer supHoldOn = dat.getSupHoldOn();
                                Integer hoTime = dat.getHoTime();
                                if (getView() != null) {
                                    ((SupHoldOnView) getView()).showHoldOn(supHoldOn, hoTime);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    Log.e(TAG, "onFailed: " + response.getException().getMessage());
                    if (getView() != null) {
                        ((SupHoldOnView) getView()).showError();
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    Log.e(TAG, "onFailed: " + response.getMsg());
                    if (getView() != null) {
                        ((SupHoldOnView) getView()).showError();
                    }
                }
            });
        }
    }
}
