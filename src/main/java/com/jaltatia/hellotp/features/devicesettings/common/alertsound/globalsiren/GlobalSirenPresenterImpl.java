/*
 * Runs global siren requests for GlobalSirenView: updateGlobalSiren writes a new enabled value and
 * fetchGlobalSiren reads the current one, both through the GlobalSirenSettings object passed in.
 * Each request gets a user context from AppConfig, with error toasts and retries turned off, and
 * its result arrives in an AbstractCallbackHandler. Success pushes the enabled value to the view,
 * errors and failures are only logged, and onFinished clears the view's loading state. Every view
 * call is skipped once the view is detached, since replies can arrive after the screen is gone.
 */
package com.jaltatia.hellotp.features.devicesettings.common.alertsound.globalsiren;

import com.jaltatia.hellotp.data.appsetting.AppSettingExtensionsKt;
import com.jaltatia.hellotp.data.appsetting.AppSettingRegistry;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.network.callback.AbstractCallbackHandler;
import appsetting.siren.GlobalSirenSettings;

/**
 * A presenter of {@link GlobalSirenView}
 */
public class GlobalSirenPresenterImpl extends CoroutinePresenter implements GlobalSirenPresenter {
    private static final String TAG = "c";
    /**
     * Used only to build the UserContext for each request.
     */
    private AppConfig context;
    private GlobalSirenSettings sirenRepository;

    public GlobalSirenPresenterImpl(AppConfig appContext,
                                    GlobalSirenSettings sirenRepository) {
        context = appContext;
        this.sirenRepository = sirenRepository;
        // Registers this presenter with the settings object through attachScope; a null settings
        // object fails here.
        this.sirenRepository.attachScope(this);
    }

    @Override
    public void updateGlobalSiren(boolean enabled) {
        UserContext userContext = AppIotUtils.newUserContext(context);
        DeviceRequestContext deviceRequestContext = DeviceRequestContext.newBuilder()
                                    .setShowErrorToast(Boolean.FALSE)
                                    .setUserContext(userContext)
                                    .setRetryEnabled(false)
                                    .build();

        // On success the view gets the requested value, not one read back from the response, so it
        // shows exactly what the user asked for.
        sirenRepository.setGlobalSiren(enabled).addCallback(new AbstractCallbackHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                if (!isViewAttached()) {
                    return;
                }
                ((GlobalSirenView) getView()).setSirenEnabledState(enabled);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, AppLog.getStackTraceString(iotResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // Failures are only logged, and unlike the other callbacks this one does not call
                // super.
                AppLog.warn(TAG, "onFailed " + iotResponse.getMsg());
            }

            @Override
            public void onFinished(IOTResponse iotResponse) {
                // The spinner is cleared here and not in onSuccess2, so it also ends after errors;
                // this relies on the base handler calling onFinished for every outcome.
                super.onFinished(iotResponse);
                if (!isViewAttached()) {
                    return;
                }
                ((GlobalSirenView) getView()).setLoadingState(false);
            }
        });
    }

    @Override
    public void fetchGlobalSiren() {
        UserContext userContext = AppIotUtils.newUserContext(context);
        DeviceRequestContext deviceRequestContext = DeviceRequestContext.newBuilder()
                .setShowErrorToast(Boolean.FALSE)
                .setUserContext(userContext)
                .setRetryEnabled(false)
                .build();

        sirenRepository.getGlobalSiren().addCallback(new AbstractCallbackHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                if (!isViewAttached()) {
                    return;
                }
                // Example: if the response parses to null, enabled falls back to false and the
                // switch is shown off.
                AppSettingRegistry.Settings.GlobalSiren settings = AppSettingExtensionsKt.parseAppSettingResponse(iotResponse,
                                                                        AppSettingRegistry.Settings.GlobalSiren.class);
                boolean enabled = (settings == null ? false : settings.getEnabled());
                ((GlobalSirenView) getView()).setSirenEnabledState(enabled);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                // Same logging as the update path; the view is not touched here, and onFinished
                // below ends the loading state.
                AppLog.warn(TAG, AppLog.getStackTraceString(iotResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "onFailed " + iotResponse.getMsg());
            }

            @Override
            public void onFinished(IOTResponse iotResponse) {
                super.onFinished(iotResponse);
                if (!isViewAttached()) {
                    return;
                }
                ((GlobalSirenView) getView()).setLoadingState(false);
            }
        });
    }
}
