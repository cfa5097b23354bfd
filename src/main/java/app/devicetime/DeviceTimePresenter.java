/*
 * Reads a device's clock and shows it on an attached view. syncDeviceTime builds a get-time
 * request whose context comes from AppConfig and the device context. It then resolves the concrete
 * device by type and model and invokes it asynchronously. The success callback turns the response
 * fields into a Date for DeviceTimeView2, while the error and failure callbacks only log. If
 * resolution fails, nothing is sent and the view never hears back.
 */
package app.devicetime;

import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetTimeRequest;
import com.midetec.iot.devices.common.GetTimeResponse;

import java.util.Calendar;

public class DeviceTimePresenter extends WeakViewPresenter<DeviceTimeView2> implements DeviceTimeSyncPresenter {

    private static String TAG = "a";

    AppConfig deviceRepository;

    public DeviceTimePresenter(AppConfig deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    /**
     * Static accessor that the anonymous response handler uses for its log tag.
     */
    static String getTag() {
        return TAG;
    }



    @Override
    public void syncDeviceTime(final DeviceContext deviceContext) {
        GetTimeRequest getTimeRequest = new GetTimeRequest();
        IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(deviceRepository, deviceContext), getTimeRequest);
        // Stays null when resolution throws, and the check below turns that into a silent return.
        AbstractSmartDevice device = null;
        try {
            device = (AbstractSmartDevice) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (IOTRuntimeException e) {
            AppLog.error(TAG, "Resolve device failed", e);
        }

        if (null == device) {
            return;
        }

        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // The view may have detached while the request was in flight, so it is checked
                // before any field is read.
                if (null != iotResponse && null != iotResponse.getData() && isViewAttached()) {
                    GetTimeResponse getTimeResponse = (GetTimeResponse) iotResponse.getData();
                    Calendar deviceTime = Calendar.getInstance();
                    deviceTime.set(Calendar.YEAR, getTimeResponse.getYear());
                    // Calendar months are zero-based, so a device month of 3 becomes index 2.
                    deviceTime.set(Calendar.MONTH, getTimeResponse.getMonth() - 1);
                    deviceTime.set(Calendar.DAY_OF_MONTH, getTimeResponse.getDay());
                    deviceTime.set(Calendar.HOUR_OF_DAY, getTimeResponse.getHour());
                    deviceTime.set(Calendar.MINUTE, getTimeResponse.getMinutes());
                    // The response carries no seconds, so they are set to zero; milliseconds keep
                    // the value of the current instant.
                    deviceTime.set(Calendar.SECOND, 0);
                    getView().setDeviceTime(deviceTime.getTime());
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(DeviceTimePresenter.getTag(), Log.getStackTraceString(iotResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // The device message is added only when it is non-empty; the alias is logged on
                // both branches.
                if (null != iotResponse && !TextUtils.isEmpty(iotResponse.getMsg())) {
                    AppLog.warn(DeviceTimePresenter.getTag(), "onFailed to get deviceTime - " + iotResponse.getMsg() + " device - " + deviceContext.getDeviceAlias());
                } else {
                    AppLog.warn(DeviceTimePresenter.getTag(), "onFailed to get deviceTime device - " + deviceContext.getDeviceAlias());
                }
            }
        });
    }
}
