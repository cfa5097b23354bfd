/*
 * Drives a remote-control switch for one device: it reads the device's cloud binding, binds the
 * device to the signed-in account or unbinds it, and tells the attached view to show the switch
 * on, off, disabled text or an error. Bind and cloud-info requests go to the device resolved from
 * its type and cleaned-up model, while unbind and rename requests go to the app server. Each
 * successful bind or unbind writes the new state into the DeviceContextImpl and saves it through
 * the discovery manager, then queries cloud info to settle what the view shows. A successful bind
 * chains BindCloudCallback, an alias update and CloudInfoCallback, which also sends an analytics
 * event. Every view call is guarded by isViewAttached, so replies that arrive with no view
 * attached change no screen.
 */
package com.jaltatia.hellotp.features.devicesettings.common.remotecontrol;

import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import cloud.zalvito.CloudBindUtils;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.Invokable;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.network.response.ResponseHandler;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.SetAliasRequest;
import com.midetec.tplink.appserver.impl.UnbindDeviceRequest;

import org.apache.commons.lang.BooleanUtils;

class RemoteControlPresenter2 extends WeakViewPresenter<RemoteControlView> implements RemoteControlPresenter {

    /**
     * Log tag used by every AppLog call in this class, including those in BindCloudCallback.
     */
    private static final String TAG = "c";

    /**
     * Source of the account email and password, of the user and IoT contexts built through
     * AppIotUtils, and of the readiness and platform checks; screen updates go through getView
     * instead.
     */
    private final AppConfig view;
    /**
     * Only its discovery manager is used, to save a device after its binding fields change.
     */
    private final AppManager appManager;


    public RemoteControlPresenter2(AppConfig appConfig, AppManager appManager) {
        this.view = appConfig;
        this.appManager = appManager;
    }

    @Override
    public void loadRemoteControl(DeviceContext deviceContext) {
        // Every DeviceResponseHandler in this class gets a request context of this shape: the
        // device, a fresh user context, and status checking turned on.
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(AppIotUtils.newUserContext(view))
                .setCheckStatus(true)
                .build();
        // On success the reply is written into the device and mapped to a switch state by
        // updateCloudStatus. Any reply that is not a success ends in disabled text through
        // onFinished. If the device cannot be resolved, invokeGetCloudInfo shows disabled text
        // itself and this handler is never called.
        invokeGetCloudInfo(deviceContext, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                updateCloudStatus(deviceContext, response);
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Could not get bind information");
            }

            @Override
            public void onFinished(IOTResponse response) {
                if (!AppIotUtils.isSuccess(response) && isViewAttached()) {
                    getView().showDisabledText();
                }
            }
        });
    }

    @Override
    public void enableRemoteControl(DeviceContext deviceContext) {
        // The IoT context and bind request are built before the device is resolved; if resolution
        // fails they are dropped without being sent.
        IOTContext iotContext = AppIotUtils.newIotContext(view, deviceContext);
        BindCloudRequest request = new BindCloudRequest();
        // The credentials are the account's email and password; that same email is what
        // updateCloudStatus later compares the device's bound email against.
        request.setUsername(view.getAccountEmail());
        request.setPassword(view.getAccountPassword());
        IOTRequest iotRequest = AppIotUtils.newIotRequest(iotContext, request);
        try {
            // The cast fails with ClassCastException when the resolved device is not an
            // AbstractSmartDevice. That case, UnknownDeviceException and a null result all end
            // with disabled text and no bind attempt.
            AbstractSmartDevice smartDevice = (AbstractSmartDevice) DeviceFactory.resolve(
                    deviceContext.getDeviceType(),
                    DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(),
                            deviceContext.getHardwareVersion()));
            if (smartDevice == null) {
                AppLog.warn(TAG, "Could not resolve device");
                if (isViewAttached()) {
                    getView().showDisabledText();
                }
                return;
            }
            DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(AppIotUtils.newUserContext(view))
                    .setCheckStatus(true)
                    .build();
            // BindCloudCallback gets both contexts: requestContext for its own base handler, and
            // iotContext to build the request context of the follow-up cloud-info query.
            smartDevice.invoke(iotRequest, new BindCloudCallback(this, requestContext,
                    deviceContext, iotContext));
        } catch (UnknownDeviceException | ClassCastException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            if (isViewAttached()) {
                getView().showDisabledText();
            }
        }
    }

    @Override
    public void disableRemoteControl(DeviceContext deviceContext) {
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(AppIotUtils.newUserContext(view))
                .setCheckStatus(true)
                .build();
        // Unbinding goes to the app server, not the device. On success the device is marked not
        // remote and unbound in place and saved, then cloud info is queried again. For any reply
        // that is not a success, onFinished turns the switch back on.
        unbindDevice(deviceContext, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                ((DeviceContextImpl) deviceContext).setIsRemote(false);
                applyBindState(deviceContext, false, "");
                // This query's reply is not written into the context. Whatever it returns,
                // onFinished picks the view state from isLocal: true shows the switch off, while
                // false or null shows disabled text.
                invokeGetCloudInfo(deviceContext, new DeviceResponseHandler(requestContext) {
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        super.onSuccess2(response);
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {

                    }

                    @Override
                    public void onFinished(IOTResponse response) {
                        if (isViewAttached()) {
                            if (BooleanUtils.isTrue(deviceContext.isLocal())) {
                                getView().showSwitchState(false);
                            } else {
                                getView().showDisabledText();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    getView().showError(response);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "unbind fail");
                if (isViewAttached()) {
                    getView().showError(response);
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                if (!AppIotUtils.isSuccess(response) && isViewAttached()) {
                    getView().showSwitchState(true);
                }
            }
        });
    }

    /**
     * The app server URL from the context is set only when non-empty, so a null or empty URL
     * leaves the request's URL unset.
     */
    private void unbindDevice(final DeviceContext context, ResponseHandler responseHandler) {
        UnbindDeviceRequest request = new UnbindDeviceRequest();
        request.setDeviceId(context.getDeviceId());
        // The unbind identifies the account by the same email that bind uses as its username.
        request.setEmail(view.getAccountEmail());
        if (!TextUtils.isEmpty(context.getAppServerUrl())) {
            request.setAppServerUrl(context.getAppServerUrl());
        }
        AppServerFactory.getInstance().invoke(
                IOTRequest.builder()
                        .withUserContext((UserContextImpl) AppIotUtils.newUserContext(view))
                        .withRequest(request).build(), responseHandler);
    }

    /**
     * Cloud info is saved into the device before any view check, so the device is updated even
     * with no view attached, and the checks below read the values just written. Trace on a
     * supported platform: isBinded true and bound to the account email per CloudBindUtils gives
     * switch on; isBinded true with another account gives disabled text; isBinded false or null
     * gives switch off.
     */
    private void updateCloudStatus(DeviceContext context, IOTResponse response) {
        if (response.getData() != null && response.getData() instanceof GetCloudInfoResponse) {
            applyCloudInfo(context, (GetCloudInfoResponse) response.getData());
            String accountEmail = view.getAccountEmail();
            // There are three outcomes. Cloud supported and bound to this account's email shows the
            // switch on. Cloud supported and not bound shows it off. Bound to another account, or
            // cloud unsupported, shows disabled text.
            if (isCloudSupported() && BooleanUtils.isTrue(context.isBoundToCloud())
                    && CloudBindUtils.isBoundToEmail(context, accountEmail)
                    && isViewAttached()) {
                getView().showSwitchState(true);
            } else if (isCloudSupported() && !BooleanUtils.isTrue(context.isBoundToCloud())
                    && isViewAttached()) {
                getView().showSwitchState(false);
            } else if (isViewAttached()) {
                getView().showDisabledText();
            }
        } else if (isViewAttached()) {
            getView().showDisabledText();
        }
    }

    /**
     * Both flags are read on every call, so support can change between the load and a later bind.
     */
    private boolean isCloudSupported() {
        return view.isAppReady() && view.isSupportedPlatform();
    }

    // A bind failing with error code -30 disables the control instead of resetting the switch
    private boolean isBindError(IOTResponse response) {
        // A null response or a null error code never counts. Trace: error code -30 returns true,
        // and -1 returns false.
        return response != null && response.getErrorCode() != null && response.getErrorCode()
                .intValue() == -30;
    }

    /**
     * Shared by the load, post-bind and post-unbind paths. When the device cannot be resolved or
     * the request is rejected, the handler is never called and disabled text is shown directly. In
     * that case the caller's onFinished logic does not run; after a bind, for example, no
     * analytics event is sent.
     */
    private void invokeGetCloudInfo(DeviceContext context, AndroidResponseHandler responseHandler) {
        IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(view, context),
                new GetCloudInfoRequest());
        try {
            AbstractSmartDevice smartDevice = (AbstractSmartDevice) DeviceFactory.resolve(
                    context.getDeviceType(),
                    DiscoveryUtils.cleanUpDeviceModel(context.getModel(), context.getHardwareVersion()));
            if (smartDevice != null) {
                smartDevice.invoke(iotRequest, responseHandler);
            } else {
                AppLog.warn(TAG, "Could not resolve device");
                if (isViewAttached()) {
                    getView().showDisabledText();
                }
            }
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            if (isViewAttached()) {
                getView().showDisabledText();
            }
        } catch (InvalidRequestException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            if (isViewAttached()) {
                getView().showDisabledText();
            }
        }
    }

    /**
     * Sends the device's current alias to the app server after a successful bind. The outcome is
     * only logged and does not touch the view or the saved device.
     */
    private void applyDeviceAlias(DeviceContext context) {
        SetAliasRequest aliasRequest = new SetAliasRequest();
        aliasRequest.setAlias(context.getDeviceAlias());
        aliasRequest.setDeviceId(context.getDeviceId());
        if (!TextUtils.isEmpty(context.getAppServerUrl())) {
            aliasRequest.setAppServerUrl(context.getAppServerUrl());
        }
        Invokable invokable = AppServerFactory.getInstance();
        IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext(AppIotUtils.newUserContext(view))
                .withRequest(aliasRequest).build();
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(context)
                .setUserContext(AppIotUtils.newUserContext(view))
                .setCheckStatus(true)
                .build();
        invokable.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                AppLog.info(TAG, "change name succeed");
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "change name failed");
            }
        });
    }

    /**
     * Called from CloudInfoCallback.onFinished, so error_code comes from the cloud-info reply that
     * follows a successful bind; a failed bind sends no event from this class.
     */
    private void reportBindCloud(DeviceContext context, IOTResponse response) {
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "bindCloud")
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                .putString("context", "device_settings")
                .putAll(AnalyticsUtil.deviceParams(context))
                .build());
    }

    /**
     * Cloud status becomes 1 only when the connection-active flag is true, and 0 when it is false
     * or null.
     */
    private void applyCloudInfo(DeviceContext context, GetCloudInfoResponse cloudInfoResponse) {
        DeviceContextImpl deviceContextImpl = (DeviceContextImpl) context;
        deviceContextImpl.setIsBoundToCloud(cloudInfoResponse.getIsBinded());
        deviceContextImpl.setBoundEmail(cloudInfoResponse.getUsername());
        deviceContextImpl.setDeviceServer(cloudInfoResponse.getServer());
        deviceContextImpl.setCloudStatus(BooleanUtils.isTrue(cloudInfoResponse.getIsCloudConnectionActive()) ?
                1 : 0);
        String accountEmail = view.getAccountEmail();
        // isBoundToCloud is read back from the object just updated above, so this result depends
        // on setIsBoundToCloud running first.
        deviceContextImpl.setIsRemote(isCloudSupported()
                && BooleanUtils.isTrue(context.isBoundToCloud())
                && CloudBindUtils.isBoundToEmail(context, accountEmail));
        // Every caller must pass a DeviceContextImpl, or the cast above throws ClassCastException.
        // The context is updated in place first and then saved.
        appManager.getDiscoveryManager().saveDevice(deviceContextImpl);
    }

    /**
     * Bind passes true with the account's email, and unbind passes false with an empty string. In
     * both cases the updated device is saved.
     */
    private void applyBindState(DeviceContext deviceContext, boolean isBind, String bindEmail) {
        DeviceContextImpl deviceContextImpl = (DeviceContextImpl) deviceContext;
        deviceContextImpl.setIsBoundToCloud(isBind);
        deviceContextImpl.setBoundEmail(bindEmail);
        appManager.getDiscoveryManager().saveDevice(deviceContextImpl);
    }

    /**
     * Handles the device's reply to the bind request. It is a static class that holds the
     * presenter in a field, and CloudInfoCallback reaches the presenter and the device context
     * through it.
     */
    private static class BindCloudCallback extends DeviceResponseHandler {
        final RemoteControlPresenter2 presenter;

        final DeviceContext context;

        final IOTContext iotContext;

        BindCloudCallback(RemoteControlPresenter2 presenter,
                          DeviceRequestContext requestContext,
                          DeviceContext context,
                          IOTContext iotContext) {
            super(requestContext);
            this.presenter = presenter;
            this.context = context;
            this.iotContext = iotContext;
        }

        @Override
        public void onSuccess2(IOTResponse response) {
            super.onSuccess2(response);
            // This marks the device as bound to the account's email before the device confirms
            // it. The cloud-info query below then replaces these values with what the device
            // reports.
            presenter.applyBindState(context, true,
                    presenter.view.getAccountEmail());
            // The alias update and the cloud-info query both start from here, one after the other.
            presenter.applyDeviceAlias(context);
            // The follow-up request context is built from iotContext's device and user contexts,
            // not from presenter state.
            DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(iotContext.getDeviceContext())
                    .setUserContext(iotContext.getUserContext())
                    .setCheckStatus(true)
                    .build();
            presenter.invokeGetCloudInfo(context, new CloudInfoCallback(this, requestContext));
        }

        @Override
        public void onError(IOTResponse response) {
            super.onError(response);
            AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            if (presenter.isViewAttached()) {
                presenter.getView().showError(response);
            }
        }

        @Override
        public void onFailure2(IOTResponse response) {
            AppLog.warn(TAG, "bind fail");
            if (presenter.isViewAttached()) {
                presenter.getView().showError(response);
            }
        }

        @Override
        public void onFinished(IOTResponse response) {
            // Trace: a reply with error code -30 shows disabled text, and any other reply that is
            // not a success, such as -1, sets the switch off. A successful bind leaves the view to
            // CloudInfoCallback.
            if (!AppIotUtils.isSuccess(response) && presenter.isViewAttached()) {
                if (presenter.isBindError(response)) {
                    presenter.getView().showDisabledText();
                } else {
                    presenter.getView().showSwitchState(false);
                }
            }
        }
    }

    /**
     * Finishes the bind chain. It maps the fresh cloud info to a view state and then, in
     * onFinished, sends the bindCloud analytics event.
     */
    private static class CloudInfoCallback extends DeviceResponseHandler {
        final BindCloudCallback bindCallback;

        CloudInfoCallback(BindCloudCallback bindCallback, DeviceRequestContext requestContext) {
            super(requestContext);
            this.bindCallback = bindCallback;
        }

        @Override
        public void onSuccess2(IOTResponse response) {
            super.onSuccess2(response);
            bindCallback.presenter.updateCloudStatus(bindCallback.context, response);
        }

        @Override
        public void onError(IOTResponse response) {
            super.onError(response);
        }

        @Override
        public void onFailure2(IOTResponse response) {

        }

        @Override
        public void onFinished(IOTResponse response) {
            bindCallback.presenter.reportBindCloud(bindCallback.context, response);
            // The bind itself has already succeeded here. So if this query is not a success, the
            // switch is shown on and the context keeps the bound state written by applyBindState.
            if (!AppIotUtils.isSuccess(response) && bindCallback.presenter.isViewAttached()) {
                bindCallback.presenter.getView().showSwitchState(true);
            }
        }
    }
}
