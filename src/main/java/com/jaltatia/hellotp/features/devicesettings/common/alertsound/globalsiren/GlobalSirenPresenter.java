package com.jaltatia.hellotp.features.devicesettings.common.alertsound.globalsiren;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * A presenter of {@link GlobalSirenView}.
 */
interface GlobalSirenPresenter extends MvpPresenter {
    /**
     * Update the global siren.
     *
     * @param enabled True indicates update this global siren to be enabled ; otherwise disabled.
     */
    void updateGlobalSiren(boolean enabled);

    /**
     * Fetch the global siren settings.
     */
    void fetchGlobalSiren();
}
