package com.jaltatia.hellotp.features.devicesettings.common.alertsound.globalsiren;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * A view of {@link GlobalSirenComponentView}.
 */
interface GlobalSirenView extends MvpView {
    /**
     * Show loading state.
     */
    void setLoadingState(boolean showLoading);

    /**
     * Update the status of global siren.
     */
    void setSirenEnabledState(boolean sirenEnabled);
}
