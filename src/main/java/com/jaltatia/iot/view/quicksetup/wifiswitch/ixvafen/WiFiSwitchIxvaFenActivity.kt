/*
 * Hosts a paged install guide for a Wi-Fi wall switch, built on a fragment pager base activity.
 * launch puts a device model string into the intent, and onCreate copies it, or a default, into an
 * activity-scoped view model before entering the opening page. initFragmentContainer, a base-class
 * override, registers the page fragment classes by class object. showFirstPage enters a page the
 * same way, by class, and the class it enters is the one registered first.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.jaltatia.iot.devicecommon.view.pager.FragmentPagerBaseActivity
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallAskHaveGroundWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallAskHaveNeutralWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallAttachWallplateFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallBeforeYouStartFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallCheckWiFiStrengthFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallConnectWires1Fragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallConnectWires2Fragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallConnectWires3Fragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallConnectWires4Fragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallDisconnectWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallDoubleCheckPowerFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallDoubleCheckWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallExposeSwitchWiringFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallGatherYourToolsFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallIdentifyLineAndLoadWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallInstallSmartSwitch1Fragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallInstallSmartSwitch2Fragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallLabelGroundWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallLabelLineAndLoadWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallLabelNeutralWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallNeutralRequiredFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallRemoveTheWallplateFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallTurnOffPowerFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallTurnOffPowerFragment2
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallTurnOnPowerFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallTurnOnPowerToCheckFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchLetsGetStartedFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.viewmodel.WiFiSwitchIxvaFenViewModel

class WiFiSwitchIxvaFenActivity : FragmentPagerBaseActivity() {

    /**
     * Scoped to this activity's ViewModelStore, so it outlives configuration changes; onCreate
     * still rewrites deviceModel on each creation from the same intent.
     */
    private val viewModel: WiFiSwitchIxvaFenViewModel by viewModels()

    companion object {
        @JvmStatic
        fun launch(context: Context, deviceModel: String) {
            val intent = Intent(context, WiFiSwitchIxvaFenActivity::class.java).apply {
                // This key must match the one initData reads; if the two differ, every launch
                // falls back to the default model.
                putExtra("device_model", deviceModel)
            }
            context.startActivity(intent)
        }
    }

    private fun showFirstPage() {
        showMessage(null)
        // Enters the same class that initFragmentContainer registers first, so the guide opens on
        // a registered page.
        enterFragment(WiFiSwitchInstallBeforeYouStartFragment::class.java)
    }

    // Falls back to the S500 model when no device model was passed in.
    private fun initData() {
        val deviceModel = intent?.getStringExtra("device_model") ?: "S500"
        // Kept on the view model rather than read from the intent again, so the value lives in
        // activity scope.
        viewModel.deviceModel = deviceModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before showFirstPage so the device model is already set on the view model when
        // the first page is entered.
        initData()
        showFirstPage()
    }

    /**
     * Registration follows the listing order below, from preparation and power-off through wire
     * checks and labelling to rewiring, mounting and power-on.
     */
    override fun initFragmentContainer() {
        // Registered first, matching the class showFirstPage enters; keep the two in step when
        // changing the opening page.
        registerFragment(WiFiSwitchInstallBeforeYouStartFragment::class.java)
        registerFragment(WiFiSwitchLetsGetStartedFragment::class.java)
        registerFragment(WiFiSwitchInstallCheckWiFiStrengthFragment::class.java)
        registerFragment(WiFiSwitchInstallGatherYourToolsFragment::class.java)
        registerFragment(WiFiSwitchInstallTurnOffPowerFragment::class.java)
        registerFragment(WiFiSwitchInstallRemoveTheWallplateFragment::class.java)
        registerFragment(WiFiSwitchInstallExposeSwitchWiringFragment::class.java)
        registerFragment(WiFiSwitchInstallDoubleCheckPowerFragment::class.java)
        registerFragment(WiFiSwitchInstallAskHaveNeutralWiresFragment::class.java)
        registerFragment(WiFiSwitchInstallNeutralRequiredFragment::class.java)
        registerFragment(WiFiSwitchInstallLabelNeutralWiresFragment::class.java)
        registerFragment(WiFiSwitchInstallAskHaveGroundWiresFragment::class.java)
        registerFragment(WiFiSwitchInstallLabelGroundWiresFragment::class.java)
        registerFragment(WiFiSwitchInstallTurnOnPowerToCheckFragment::class.java)
        registerFragment(WiFiSwitchInstallIdentifyLineAndLoadWiresFragment::class.java)
        // A distinct class from WiFiSwitchInstallTurnOffPowerFragment, registered after the
        // power-on check page, so each power-off step has its own registration.
        registerFragment(WiFiSwitchInstallTurnOffPowerFragment2::class.java)
        registerFragment(WiFiSwitchInstallLabelLineAndLoadWiresFragment::class.java)
        registerFragment(WiFiSwitchInstallDisconnectWiresFragment::class.java)
        registerFragment(WiFiSwitchInstallConnectWires1Fragment::class.java)
        registerFragment(WiFiSwitchInstallConnectWires2Fragment::class.java)
        registerFragment(WiFiSwitchInstallConnectWires3Fragment::class.java)
        registerFragment(WiFiSwitchInstallConnectWires4Fragment::class.java)
        registerFragment(WiFiSwitchInstallDoubleCheckWiresFragment::class.java)
        registerFragment(WiFiSwitchInstallInstallSmartSwitch1Fragment::class.java)
        registerFragment(WiFiSwitchInstallInstallSmartSwitch2Fragment::class.java)
        registerFragment(WiFiSwitchInstallTurnOnPowerFragment::class.java)
        registerFragment(WiFiSwitchInstallAttachWallplateFragment::class.java)
    }

}
