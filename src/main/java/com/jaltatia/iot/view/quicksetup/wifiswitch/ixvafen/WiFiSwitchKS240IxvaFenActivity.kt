/*
 * Runs the KS240 installation guide as a sequence of fragment pages inside
 * FragmentPagerBaseActivity. launch puts the device model into the intent under "device_model".
 * onCreate writes that value, or "KS240" if it is missing, into an activity-scoped
 * WiFiSwitchIxvaFenViewModel and then enters the before-you-start page. initFragmentContainer
 * registers 25 page classes in a fixed order, first among them the page entered at startup. The
 * view model has to be filled before that first page is entered.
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
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallDoubleCheckPowerFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallExposeSwitchWiringFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallGatherYourToolsFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallIdentifyFanLightLoadWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallIdentifyLineWireFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallInstallSmartSwitch2Fragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallLabelGroundWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallLabelLineWireFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallLabelLoadWireFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallLabelNeutralWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallNeutralRequiredFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallRemoveTheWallplateFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallSnapshotPictureFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallTurnOffPowerFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallTurnOffPowerFragment2
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallTurnOnPowerToCheckFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchKS240InstallDoubleCheckPowerFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchKS240InstallDoubleCheckWiresFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchLetsGetStartedFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WifiSwitchSafetyInformationFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.viewmodel.WiFiSwitchIxvaFenViewModel

/**
 * Apart from the default model and its own page classes, this mirrors the Kasa-style activity
 * beside it.
 */
class WiFiSwitchKS240IxvaFenActivity : FragmentPagerBaseActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context, deviceModel: String) {
            val intent = Intent(context, WiFiSwitchKS240IxvaFenActivity::class.java).apply {
                // Must stay equal to the key read in initData, or the default "KS240" is used on
                // every start.
                putExtra("device_model", deviceModel)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The viewModels delegate builds this lazily, ties it to the activity and keeps it across
     * configuration changes. initData reads it only after super.onCreate.
     */
    private val viewModel: WiFiSwitchIxvaFenViewModel by viewModels()

    private fun showFirstPage() {
        // Enters the class that initFragmentContainer also registers first.
        enterFragment(WiFiSwitchInstallBeforeYouStartFragment::class.java)
    }

    private fun initData() {
        // A missing extra makes getStringExtra return null, so the let block is skipped. When the
        // block does run, it evaluates to Unit, so the run fallback is not reached.
        intent?.getStringExtra("device_model")?.let {
            viewModel.deviceModel = it
        } ?: kotlin.run {
            // The model used whenever the intent carries no "device_model" string.
            viewModel.deviceModel = "KS240"
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called after super.onCreate so the view model exists, and before showFirstPage so the
        // model is in place when the first page opens.
        initData()
        showFirstPage()
    }

    override fun initFragmentContainer() {
        // Registration happens in the order written here, and the first entry matches
        // showFirstPage.
        registerFragment(WiFiSwitchInstallBeforeYouStartFragment::class.java)
        registerFragment(WiFiSwitchLetsGetStartedFragment::class.java)
        registerFragment(WiFiSwitchInstallCheckWiFiStrengthFragment::class.java)
        registerFragment(WiFiSwitchInstallGatherYourToolsFragment::class.java)
        registerFragment(WifiSwitchSafetyInformationFragment::class.java)
        registerFragment(WiFiSwitchInstallTurnOffPowerFragment::class.java)
        registerFragment(WiFiSwitchInstallRemoveTheWallplateFragment::class.java)
        registerFragment(WiFiSwitchInstallExposeSwitchWiringFragment::class.java)
        registerFragment(WiFiSwitchInstallSnapshotPictureFragment::class.java)

        registerFragment(WiFiSwitchInstallDoubleCheckPowerFragment::class.java)
        registerFragment(WiFiSwitchInstallAskHaveNeutralWiresFragment::class.java)
        registerFragment(WiFiSwitchInstallNeutralRequiredFragment::class.java)
        registerFragment(WiFiSwitchInstallLabelNeutralWiresFragment::class.java)
        registerFragment(WiFiSwitchInstallAskHaveGroundWiresFragment::class.java)
        registerFragment(WiFiSwitchInstallLabelGroundWiresFragment::class.java)

        registerFragment(WiFiSwitchInstallTurnOnPowerToCheckFragment::class.java)
        registerFragment(WiFiSwitchInstallIdentifyLineWireFragment::class.java)
        registerFragment(WiFiSwitchKS240InstallDoubleCheckPowerFragment::class.java)
        registerFragment(WiFiSwitchInstallIdentifyFanLightLoadWiresFragment::class.java)
        // A separate class from the earlier WiFiSwitchInstallTurnOffPowerFragment, so both
        // turn-off-power pages are registered.
        registerFragment(WiFiSwitchInstallTurnOffPowerFragment2::class.java)
        registerFragment(WiFiSwitchInstallLabelLineWireFragment::class.java)
        registerFragment(WiFiSwitchInstallLabelLoadWireFragment::class.java)
        registerFragment(WiFiSwitchKS240InstallDoubleCheckWiresFragment::class.java)
        registerFragment(WiFiSwitchInstallInstallSmartSwitch2Fragment::class.java)
        // Last page registered. New steps need an import and a registerFragment call placed where
        // they belong in this sequence.
        registerFragment(WiFiSwitchInstallAttachWallplateFragment::class.java)
    }
}
