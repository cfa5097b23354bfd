package app.onboarding.discovery

import com.jaltatia.hellotp.ui.mvp.MvpPresenter

/** Presenter side of account-link discovery: starts and stops looking for the device. */
interface DiscoveryListener : MvpPresenter<DiscoverySectionListener> {
    fun startDiscovery()

    fun stopDiscovery()
}
