/*
 * Sends the first configuration commands to a newly set-up device: optionally the device and SEF
 * server URLs, then a cloud bind with the account credentials, then a local-control setting.
 * execute issues them in that fixed order. Each step resolves a SmartDevice from the device type
 * and stripped model, and returns silently on a null context or an unresolved device. Outcomes go
 * to the log, the bind result also goes to analytics, and successful server-URL or local-control
 * responses update the DeviceContextImpl in place.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.config3.CloudConfigHelper;
import app.init.BooleanDefaults;
import app.util8.HashUtils;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libtdp.bean.common.TDPTpapInfo;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseHandler;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.SetDeviceServerRequest;
import com.midetec.iot.devices.common.SetLocalCtrlRequest;
import com.midetec.tpcommon.tpclient.tpap.TPTlsClient;
import com.midetec.tpcommon.tpclient.tpap.TpapUtils;

import java.util.ArrayList;

/**
 * Runs background tasks on a newly configured device: server URLs, cloud binding
 * and local control.
 */
public class PreSetupBackgroundTaskExecutor {
    private static final String logTag = PreSetupBackgroundTaskExecutor.class.getSimpleName();
    private AppConfig account;
    /**
     * Read once from BooleanDefaults.defaultFalse() in the constructor and never changed
     * afterwards, so whether setServerUrls runs is fixed for each instance.
     */
    private boolean setServerUrlEnabled;

    public PreSetupBackgroundTaskExecutor(AppConfig account) {
        this.account = account;
        this.setServerUrlEnabled = BooleanDefaults.defaultFalse();
    }

    /**
     * execute does not check for a null context itself; each step does.
     */
    public void execute(DeviceContext context) {
        if (setServerUrlEnabled) {
            setServerUrls(context);
        }
        bindCloud(context);
        setLocalControl(context);
    }

    private void bindCloud(final DeviceContext context) {
        if (context == null) {
            return;
        }
        String model = context.getModel();
        model = AppIotUtils.stripFromParen(model);
        SmartDevice smartDevice = AppIotUtils.resolveDeviceByModel(context.getDeviceType(), model);
        if (smartDevice == null) {
            return;
        }
        BindCloudRequest bindRequest = new BindCloudRequest();
        // The account's email and password are the bind credentials.
        bindRequest.setUsername(account.getAccountEmail());
        bindRequest.setPassword(account.getAccountPassword());

        IOTContext iotContext = AppIotUtils.newIotContext(account, context);

        // When DeviceUtils reports KLAP enabled, the email on the request's user context is
        // overwritten before sending; the cast requires a UserContextImpl.
        if (DeviceUtils.isKlapEnabled(context)) {
            ((UserContextImpl) iotContext.getUserContext()).setEmail("");
        }

        smartDevice.invoke(new IOTRequest(iotContext, bindRequest), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppLog.debug(logTag, "bind onComplete: ");
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(logTag, "bind onException: " + iotResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(logTag, "bind onFailed: " + iotResponse.getMsg());
            }

            // Analytics are sent from onFinished, after the superclass handling, rather than from
            // the success or failure callbacks.
            @Override
            public void onFinished(IOTResponse response) {
                super.onFinished(response);
                trackBindCloudResult(context, response);
            }
        });
    }

    private void setLocalControl(final DeviceContext context) {
        // The whole step is inside a try block: an exception thrown while building or sending the
        // request is caught and logged at debug level, so execute returns normally.
        try {
            // Devices without TPAP info are skipped entirely.
            if (context == null || context.getTpapInfo() == null) {
                return;
            }
            String model = context.getModel();
            model = AppIotUtils.stripFromParen(model);
            SmartDevice smartDevice = AppIotUtils.resolveDeviceByModel(context.getDeviceType(), model);
            if (smartDevice == null) {
                return;
            }
            // The user hash is the MD5 hex digest of the account password; the request's second
            // argument is null and the control setting comes from TpapUtils.
            String userHash = HashUtils.md5Hex(account.getAccountPassword());
            SetLocalCtrlRequest localCtrlRequest = new SetLocalCtrlRequest(userHash, null, TpapUtils.getLocalCtrlSetting());
            IOTContext iotContext = AppIotUtils.newIotContext(account, context);
            smartDevice.invoke(new IOTRequest(iotContext, localCtrlRequest), new IOTResponseHandler() {
                @Override
                public void onComplete(IOTResponse iotResponse) {
                    AppLog.debug(logTag, "bind onComplete: ");
                    // Only a response that AppIotUtils counts as a success changes the context;
                    // every other completion only logs.
                    if (AppIotUtils.isSuccess(iotResponse)) {
                        // Replace the port list with a single entry and drop the cached TLS session
                        TDPTpapInfo tpapInfo = context.getTpapInfo();
                        ArrayList<Integer> ports = new ArrayList<Integer>() {{add(2);}};
                        // Every other field is copied from the current TPAP info; the cast below
                        // requires the context to be a DeviceContextImpl.
                        TDPTpapInfo oldinfo = new TDPTpapInfo(tpapInfo.getTls(), tpapInfo.getDac(), tpapInfo.getNoc(), ports, tpapInfo.getPort(), tpapInfo.getUserHashType(), tpapInfo.getOwner());
                        ((DeviceContextImpl) context).setTpapInfo(oldinfo);
                        TPTlsClient.removeSession(context);
                    }
                }

                @Override
                public void onException(IOTResponse iotResponse) {
                    AppLog.warn(logTag, "bind onException: " + iotResponse.getException().getMessage());
                }

                @Override
                public void onFailed(IOTResponse iotResponse) {
                    AppLog.warn(logTag, "bind onFailed: " + iotResponse.getMsg());
                }
            });
        } catch (Exception e) {
            AppLog.debug(logTag, "11");
        }
    }

    /**
     * Both URLs come from the current cloud config. The config is read again in the success
     * callback, so the context stores the device URL current at response time.
     */
    private void setServerUrls(final DeviceContext context) {
        if (context == null) {
            return;
        }
        String model = context.getModel();
        model = AppIotUtils.stripFromParen(model);
        SmartDevice smartDevice = AppIotUtils.resolveDeviceByModel(context.getDeviceType(), model);
        if (smartDevice == null) {
            return;
        }

        SetDeviceServerRequest setServerRequest = new SetDeviceServerRequest();
        setServerRequest.setDeviceServer(CloudConfigHelper.getCloudConfig().getDeviceUrl());
        setServerRequest.setSefServer(CloudConfigHelper.getCloudConfig().getSefServerUrl());

        IOTContext iotContext = AppIotUtils.newIotContext(account, context);

        if (DeviceUtils.isKlapEnabled(context)) {
            ((UserContextImpl) iotContext.getUserContext()).setEmail("");
        }

        smartDevice.invoke(new IOTRequest(iotContext, setServerRequest), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppLog.debug(logTag, "setServerURL onComplete: " + CloudConfigHelper.getCloudConfig().getDeviceUrl());
                ((DeviceContextImpl) context).setDeviceServer(CloudConfigHelper.getCloudConfig().getDeviceUrl());
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(logTag, "Set device url onException: " + iotResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(logTag, "setServerURL onFailed: " + iotResponse.getMsg());
            }
        });
    }

    /**
     * Builds a device_control event for the bindCloud method in the onboarding context. It adds
     * the error code derived from the response and the device parameters from AnalyticsUtil, then
     * sends the event.
     */
    private void trackBindCloudResult(DeviceContext deviceContext, IOTResponse response) {
        AnalyticsTracker.sendEvent(
                AnalyticsEvent.builder()
                        .setName("device_control")
                        .putString("method", "bindCloud")
                        .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                        .putString("context", "onboarding")
                        .putAll(AnalyticsUtil.deviceParams(deviceContext)).build());
    }
}
