package com.jaltatia.hellotp.features.onboarding.settingsetup.activitynotification;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter interface for setting up activity notification
 */
interface ActivityNotificationContract extends MvpPresenter {

    /**
     * Enable or disable notification for given device
     *
     * @param enabled if notification is enabled
     */
    void setNotificationEnabled(boolean enabled);
}
