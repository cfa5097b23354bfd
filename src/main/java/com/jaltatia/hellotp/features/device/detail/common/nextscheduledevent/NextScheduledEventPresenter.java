/*
 * Stores the app configuration, the app manager and a scheduled time that starts as null. The
 * class as shown adds no behaviour beyond keeping these three fields.
 */
package com.jaltatia.hellotp.features.device.detail.common.nextscheduledevent;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;

import app.config.AppConfig;
import nextevent.NextEventPresenter;

class NextScheduledEventPresenter extends WeakViewPresenter implements NextEventPresenter {

    private AppConfig gateway;
    private AppManager appManager;
    private Long scheduledTime = null;


    NextScheduledEventPresenter(AppConfig gateway, AppManager appManager) {
        this.gateway = gateway;
        this.appManager = appManager;
    }
}
