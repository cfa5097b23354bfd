package app.onboarding.discovery

import com.jaltatia.hellotp.ui.mvp.MvpView
import com.midetec.iot.devices.DeviceContext

/** View side of account-link discovery: the outcomes AmazonOnboardingPresenter reports. */
interface DiscoverySectionListener : MvpView {
    fun onAuthorizationUrlReceived(authorizationUrl: String, deviceContext: DeviceContext)

    fun onLinkFailed(message: String, deviceContext: DeviceContext)

    fun onAccountLinked(deviceContext: DeviceContext)

    fun onDiscoveryTimeout()
}
