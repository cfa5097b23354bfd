/*
 * Checks whether the cloud can be reached and reports a yes/no result to the pre-setup view. If
 * the platform reports no Wi-Fi network, the result is false and no request is made. Otherwise a
 * health check runs: success reports true, while error or failure reports false. When the request
 * finishes, the view's onNetworkCheckStarted is called, which NoInternetFragment uses to hide its
 * progress dialog. Every view call is guarded by isViewAttached, because the response can arrive
 * after the view has gone.
 */
package com.jaltatia.hellotp.features.onboarding.presetupvalidation;

import android.content.Context;

import app.core.WifiNetworkManager;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.hellotp.util.HealthCheckUtils;
import com.midetec.iot.IOTResponse;

public class NetworkReachabilityPresenter extends WeakViewPresenter implements PreSetupValidationPresenter {
    private static final String TAG = "c";

    @Override
    public void rescanNetwork(Context context) {
        // Without Wi-Fi the check fails at once, so the view gets false without any network
        // request.
        if (!WifiNetworkManager.getInstance().isNetworkTypeAvailable(context, "WIFI")) {
            if (isViewAttached()) {
                ((PreSetupValidationView) getView()).onNetworkCheckResult(false);
            }
            return;
        }
        DeviceRequestContext context2 = new DeviceRequestContext.Builder().setCheckStatus(false).build();
        // The handler's results are reported only through the view methods, and nothing is
        // returned to the caller.
        HealthCheckUtils.checkHealth(new DeviceResponseHandler(context2) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                AppLog.info(NetworkReachabilityPresenter.TAG, "cloud is reachable");
                // A successful health response is the only path that reports the cloud as
                // reachable.
                if (isViewAttached()) {
                    ((PreSetupValidationView) getView()).onNetworkCheckResult(true);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.info(NetworkReachabilityPresenter.TAG, "cloud is not reachable");
                if (isViewAttached()) {
                    ((PreSetupValidationView) getView()).onNetworkCheckResult(false);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // Failure is reported the same way as an error response, so the view cannot tell
                // the two apart.
                AppLog.info(NetworkReachabilityPresenter.TAG, "cloud is not reachable");
                if (isViewAttached()) {
                    ((PreSetupValidationView) getView()).onNetworkCheckResult(false);
                }
            }

            @Override
            public void onFinished(IOTResponse iotResponse) {
                // Runs after the result callbacks and lets the view drop its progress indicator.
                super.onFinished(iotResponse);
                if (isViewAttached()) {
                    ((PreSetupValidationView) getView()).onNetworkCheckStarted();
                }
            }
        });
    }
}
