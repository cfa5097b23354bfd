/*
 * Checks where a device sits relative to its uplink Wi-Fi by sending two device calls in parallel,
 * one for uplink access-point info and one for uplink RSSI on both bands, and writing their
 * results into a fresh model. Each call has its own retry chain, but both share one AsyncHelper
 * error count and one latch of two. Each chain counts the latch down once, when it succeeds or
 * gives up. A background thread waits on the latch, then posts to the main looper. There it shows
 * the model's location result, or the unable view if the error count went past maxRetryCount.
 */
package app.bralerix;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.features.bralerix.model.BraleRixEnum;
import com.jaltatia.hellotp.features.bralerix.model.BraleRixModel;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.helpers.AsyncHelper;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.RssiInfo;
import com.midetec.iot.devices.common.WirelessBand;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiInfoResponse;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiRSSIRequest;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiRSSIResponse;

import java.util.concurrent.CountDownLatch;

public class BraleRixPresenter extends WeakViewPresenter<BraleRixResultView> implements BraleRixView {
    /**
     * Log tag used by every message in this presenter.
     */
    private static String tag = "c";

    /**
     * Retry budget shared by both request chains, not given to each chain separately.
     */
    int maxRetryCount = 10;
    /**
     * Delay before each retry, in milliseconds.
     */
    long retryDelayMillis = 8000;
    /**
     * Replaced on each startRssiCheck; both response handlers write into whichever model this
     * field holds when their response arrives.
     */
    private BraleRixModel model = null;
    /**
     * Used with the device context to build the IOT context of every request.
     */
    private AppConfig callback;
    private DeviceContext deviceContext;

    public BraleRixPresenter(DeviceContext deviceContext, AppConfig callback) {
        super();
        this.deviceContext = deviceContext;
        this.callback = callback;
    }

    /**
     * Handles the access-point info reply. Any outcome other than a well-typed success goes
     * through scheduleInfoRetry, which either sends the request again or counts the latch down.
     */
    private class UplinkInfoHandler extends AndroidResponseHandler {
        AsyncHelper helper;
        CountDownLatch latch;

        public UplinkInfoHandler(AsyncHelper helper, CountDownLatch latch) {
            this.helper = helper;
            this.latch = latch;
        }

        @Override
        public void onFailure2(IOTResponse iotResponse) {
            scheduleInfoRetry(helper, latch);
        }

        @Override
        public void onError(IOTResponse iotResponse) {
            scheduleInfoRetry(helper, latch);
        }

        @Override
        public void onSuccess2(IOTResponse iotResponse) {
            // A response that is null or of the wrong type goes to the shared retry path, like a
            // failure.
            if (iotResponse == null || iotResponse.getData() == null || !(iotResponse.getData() instanceof GetUplinkWiFiInfoResponse)) {
                scheduleInfoRetry(helper, latch);
                return;
            }

            GetUplinkWiFiInfoResponse deviceResponse = (GetUplinkWiFiInfoResponse) iotResponse.getData();
            // A null list still counts as done: the latch is counted down and the model's SSID and
            // enabled fields stay as they were.
            if (deviceResponse.getUplinkWifiInfo() != null) {
                for (AccessPoint accessPoint: deviceResponse.getUplinkWifiInfo()) {
                    applyUplinkAccessPoint(accessPoint);
                }
            }
            latch.countDown();
        }

    }

    /**
     * Sets the SSID and enabled flags for the access point's band, matching the band by its string
     * value. An access point on any other band changes nothing, and an SSID that is null or empty
     * gives hasSsid false.
     */
    private void applyUplinkAccessPoint(AccessPoint accessPoint) {
        boolean hasSsid = !TextUtils.isEmpty(accessPoint.getSsid());
        if (WirelessBand.BAND_2G.getValue().equals(accessPoint.getWirelessBand())) {
            model.setHasSsid2G(hasSsid);
            model.setEnabled2G(accessPoint.getEnabled());
        } else if (WirelessBand.BAND_5G.getValue().equals(accessPoint.getWirelessBand())) {
            model.setHasSsid5G(hasSsid);
            model.setEnabled5G(accessPoint.getEnabled());
        }
    }

    /**
     * Handles the RSSI reply like UplinkInfoHandler, but matches bands by enum equality and fills
     * the connected flag and signal level for each band.
     */
    private class UplinkRssiHandler extends AndroidResponseHandler {
        AsyncHelper helper;
        CountDownLatch latch;

        public UplinkRssiHandler(AsyncHelper helper, CountDownLatch latch) {
            this.helper = helper;
            this.latch = latch;
        }

        @Override
        public void onFailure2(IOTResponse iotResponse) {
            scheduleRssiRetry(helper, latch);
        }

        @Override
        public void onError(IOTResponse iotResponse) {
            scheduleRssiRetry(helper, latch);
        }

        @Override
        public void onSuccess2(IOTResponse iotResponse) {
            if (iotResponse == null || iotResponse.getData() == null || !(iotResponse.getData() instanceof GetUplinkWiFiRSSIResponse)) {
                scheduleRssiRetry(helper, latch);
                return;
            }

            GetUplinkWiFiRSSIResponse rssiResponse = (GetUplinkWiFiRSSIResponse) iotResponse.getData();
            if (rssiResponse.getRssiInfoList() != null) {
                for (RssiInfo rssiInfo: rssiResponse.getRssiInfoList()) {
                    if (WirelessBand.BAND_2G.equals(rssiInfo.getBand())) {
                        model.setConnected2G(rssiInfo.getConnected());
                        model.setRssi2G(rssiInfo.getRssi().intValue());
                    } else if (WirelessBand.BAND_5G.equals(rssiInfo.getBand())) {
                        model.setConnected5G(rssiInfo.getConnected());
                        model.setRssi5G(rssiInfo.getRssi().intValue());
                    }
                }
            }
            latch.countDown();
        }

    }

    /**
     * Asks for RSSI on both bands in one request. If no device resolves from the type and model,
     * or the device is not an AbstractSmartDevice, the error is logged and handled as a failed
     * call.
     */
    private void requestUplinkRssi(DeviceContext deviceContext, AsyncHelper helper, CountDownLatch latch) {
        GetUplinkWiFiRSSIRequest deviceRequest = new GetUplinkWiFiRSSIRequest();
        deviceRequest.setBand(WirelessBand.BAND_BOTH);

        IOTRequest request = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(callback, deviceContext), deviceRequest);

        try {
            AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(),  deviceContext.getModel());
            device.invoke(request, new UplinkRssiHandler(helper, latch));
        } catch (UnknownDeviceException | ClassCastException e) {
            AppLog.warn(tag, Log.getStackTraceString(e));
            scheduleRssiRetry(helper, latch);
        }
    }

    /**
     * Same shape as requestUplinkRssi, but no band is set on the request and failures feed the
     * info retry chain.
     */
    private void requestUplinkInfo(DeviceContext deviceContext, AsyncHelper helper, CountDownLatch latch) {
        GetUplinkWiFiInfoRequest deviceRequest = new GetUplinkWiFiInfoRequest();

        IOTRequest request = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(callback, deviceContext), deviceRequest);

        try {
            AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(),  deviceContext.getModel());
            device.invoke(request, new UplinkInfoHandler(helper, latch));
        } catch (UnknownDeviceException | ClassCastException e) {
            AppLog.warn(tag, Log.getStackTraceString(e));
            scheduleInfoRetry(helper, latch);
        }
    }

    private void scheduleRssiRetry(AsyncHelper helper, CountDownLatch latch) {
        // Checked before incrementing, so retries stop at maxRetryCount; once it is reached, any
        // further failure pushes the count past it and counts the latch down instead of retrying.
        if (helper.getErrorCount() < maxRetryCount) {
            // Worked example: at count 0 a failure makes it 1 and sends again after 8000 ms. If
            // failures of either chain have already brought the count to 10, the next failure
            // makes it 11 and ends this chain.
            helper.incrementErrorCount();
            // The retry is posted on the main looper, so the new request starts on the main thread
            // after retryDelayMillis.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The retry reads the stored context through getDeviceContext rather than
                    // reusing the argument of the first call.
                    requestUplinkRssi(getDeviceContext(), helper, latch);
                }
            }, retryDelayMillis);
            AppLog.debug(tag, "Location Assistant call failed, retry cnt"+helper.getErrorCount());
        } else {
            helper.incrementErrorCount();
            latch.countDown();
            AppLog.debug(tag, "Location Assistant call failed, show unable view");
        }
    }

    /**
     * Mirror of scheduleRssiRetry for the info chain. Both chains draw on the same count, so
     * failures in one leave fewer retries for the other.
     */
    private void scheduleInfoRetry(AsyncHelper helper, CountDownLatch latch) {
        if (helper.getErrorCount() < maxRetryCount) {
            helper.incrementErrorCount();
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestUplinkInfo(getDeviceContext(), helper, latch);
                }
            }, retryDelayMillis);
            AppLog.debug(tag, "Location Assistant call failed, retry cnt"+helper.getErrorCount());
        } else {
            helper.incrementErrorCount();
            latch.countDown();
            AppLog.debug(tag, "Location Assistant call failed, show unable view");
        }
    }


    private DeviceContext getDeviceContext() {
        return deviceContext;
    }

    @Override
    public void startRssiCheck() {
        model = new BraleRixModel();
        // The stored context is cast to DeviceContextImpl, so startRssiCheck expects that concrete
        // type.
        DeviceContextImpl deviceContext = (DeviceContextImpl)getDeviceContext();

        // One count per request chain; await returns only after both chains have either succeeded
        // or given up.
        final CountDownLatch latch = new CountDownLatch(2);

        // A fresh error count for each check, shared by both chains.
        AsyncHelper helper = new AsyncHelper();
        // uplink Wi-Fi info
        requestUplinkInfo(deviceContext, helper, latch);
        // uplink RSSI
        requestUplinkRssi(deviceContext, helper, latch);

        // Waiting runs on its own thread, so latch.await does not block the main thread while
        // retries are posted there.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // waiting for request complete
                    latch.await();
                    // The result is shown on the main looper, so the view is touched only from the
                    // main thread.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // If the view detached while the check ran, the result is dropped.
                            if (isViewAttached()) {
                                // The shared error count goes past maxRetryCount only when a retry
                                // path gave up, so the count separates a finished check from an
                                // unreachable device.
                                if (helper.getErrorCount() <= maxRetryCount) {
                                    // Example: info fails twice and then succeeds, and RSSI
                                    // succeeds at once; the count ends at 2, which is within 10,
                                    // so the location is shown.
                                    BraleRixEnum result = model.getLocation();
                                    getView().showLocationResult(result);
                                } else {
                                    AppLog.warn(tag, "can not connect to device");
                                    getView().showUnableView();
                                }
                            }
                        }
                    };
                    mainHandler.post(myRunnable);
                } catch (InterruptedException e) {
                    // If the wait is interrupted, only an error is logged and neither view is
                    // shown.
                    AppLog.error(tag, "get Rssi failed", e);
                }
            }
        });
        thread.start();
    }
}
