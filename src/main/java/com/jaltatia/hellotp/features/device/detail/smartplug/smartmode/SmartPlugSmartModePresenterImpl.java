/*
 * Extends the relay-control presenter so it can also fetch smart-mode state. The constructor binds
 * itself to the given SmartControlPresenter through attachScope. After that, loadSmartModeState
 * asks that presenter for one device's state and hands a successful result to the attached
 * SmartPlugSmartModeView. A result that arrives after the view detaches is dropped.
 */
package com.jaltatia.hellotp.features.device.detail.smartplug.smartmode;

import app.config.AppConfig;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartControlPresenter;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartModeState;
import com.jaltatia.hellotp.model.AppManager;
import com.midetec.iot.devices.DeviceContext;
import relay.ui.RelayControlPresenter;

import concurrent.ResultCallback;

public class SmartPlugSmartModePresenterImpl extends RelayControlPresenter
        implements SmartPlugSmartModePresenter {

    private final AppConfig appConfig;
    private final AppManager appManager;
    private final SmartControlPresenter smartControlPresenter;

    public SmartPlugSmartModePresenterImpl(AppConfig appConfig,
                                           AppManager appManager,
                                           SmartControlPresenter smartControlPresenter) {
        super(appConfig, appManager);
        this.appConfig = appConfig;
        this.appManager = appManager;
        this.smartControlPresenter = smartControlPresenter;
        // Runs in the constructor, so the scope is attached before any loadSmartModeState call can
        // reach smartControlPresenter.
        smartControlPresenter.attachScope(this);
    }

    @Override
    public void loadSmartModeState(DeviceContext context) {
        // Only a success listener is registered here, so a failed load makes no view callback from
        // this code, and the fragment keeps its current indicator.
        smartControlPresenter.createPresenter(context).addSuccessListener(new ResultCallback<SmartModeState>() {

            private void dispatchState(SmartModeState smartModeState) {
                // Attachment is checked when the result arrives, because the load can finish after
                // the fragment's view is gone.
                if (isViewAttached())
                    ((SmartPlugSmartModeView) getView()).onSmartModeStateLoaded(smartModeState);
            }

            @Override
            public void onSuccess(SmartModeState smartModeState) {
                dispatchState(smartModeState);
            }
        });
    }
}
