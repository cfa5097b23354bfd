/*
 * Looks up a device's time zone and shows it as a city name. fetchTimeZone builds a
 * GetTimeZoneRequest for the device context, resolves the device class from its type and model,
 * and invokes it. On success, the returned zone ID is matched against the region config's time
 * zone list and the result is sent to the attached view. Failures are only logged, and the view is
 * left untouched.
 */
package app.timezone;

import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.utils.PowerStripImageUtils;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetTimeZoneRequest;
import com.midetec.iot.devices.common.GetTimeZoneResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import location.CloudStore;
import location.LocationUtils;

public class DeviceTimeZonePresenter extends com.jaltatia.hellotp.ui.mvp.WeakViewPresenter implements TimeZonePresenter {
    private static String TAG = DeviceTimeZonePresenter.class.getSimpleName();
    AppConfig session;
    CloudStore regionConfig;

    public DeviceTimeZonePresenter(AppConfig session, CloudStore regionConfig) {
        this.session = session;
        this.regionConfig = regionConfig;
    }

    @Override
    public void fetchTimeZone(final DeviceContext context) {
        // A null context does nothing. A device that cannot be resolved is logged, and no request
        // is sent.
        if (context != null) {
            // The request carries an IoT context built from the app session and this device
            // context.
            IOTRequest request = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(session, context), new GetTimeZoneRequest());
            AbstractSmartDevice device = null;
            try {
                device = (AbstractSmartDevice) AppIotUtils.resolveDeviceByModel(context.getDeviceType(), context.getModel());
            } catch (IOTRuntimeException e) {
                AppLog.error(TAG, "Resolve device failed", e);
            }
            if (device != null) {
                device.invoke(request, new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        // Only a GetTimeZoneResponse payload is used; any other success reply is
                        // dropped.
                        if (response != null && response.getData() != null && response.getData() instanceof GetTimeZoneResponse) {
                            // The reply may arrive after the view has detached, so the view is
                            // checked first.
                            if (isViewAttached()) {
                                // A null city name shows as an empty string; any other name passes
                                // through fixKievSpelling first.
                                String deviceTimeZone =
                                        LocationUtils.getCityName(((GetTimeZoneResponse) response.getData()).getTimezoneId(),
                                                regionConfig.getTimezoneList());
                                ((TimeZoneView) getView()).showTimeZone(deviceTimeZone == null ? "" : PowerStripImageUtils.fixKievSpelling(deviceTimeZone));
                            }
                        }
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        AppLog.warn(getTag(), Log.getStackTraceString(response.getException()));
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        // The response message is logged only when present; both forms name the
                        // device alias.
                        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                            AppLog.warn(getTag(), "onFailed to get deviceTimeZone - " + response.getMsg()
                                    + " device - " + context.getDeviceAlias());
                        } else {
                            AppLog.warn(getTag(), "onFailed to get deviceTimeZone device - " + context.getDeviceAlias());
                        }
                    }
                });
            }
        }
    }

    static String getTag() {
        return TAG;
    }
}
