/*
 * A siren settings item view that keeps all of the parent view's behaviour and changes only the
 * presenter it creates. That presenter is a SirenConfigPresenter built from the app controller's
 * executor and the app configuration for this view's context.
 */
package com.jaltatia.hellotp.features.devicesettings.hub.alertsettings.itemview;

import android.content.Context;
import android.util.AttributeSet;

import app.config.AppConfig;
import app.core.AppController;
import camera.siren.CameraSirenPresenter;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.view.itemview.KCSirenSettingItemView;
import siren.presenter.SirenConfigPresenter;

public class AlertSoundSettingItemView extends KCSirenSettingItemView {
    public AlertSoundSettingItemView(final Context context) {
        super(context);
    }

    public AlertSoundSettingItemView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertSoundSettingItemView(Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This overrides the parent's presenter factory, so SirenConfigPresenter has to be assignable
     * to CameraSirenPresenter for this to compile.
     */
    @Override
    public CameraSirenPresenter createPresenter() {
        AppController appController = AppController.getInstance();
        return new SirenConfigPresenter(
                appController.getExecutor(),
                AppConfig.getOrCreateInstance(getContext()));
    }
}
