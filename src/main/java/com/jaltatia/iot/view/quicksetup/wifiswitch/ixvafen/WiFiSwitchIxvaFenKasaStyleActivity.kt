/*
 * Hosts a paged installation guide for a wall switch on top of FragmentPagerBaseActivity. Callers
 * go through launch, which stores the device model in the intent under "device_model". onCreate
 * copies that model, or "HS200" when it is absent, into an activity-scoped
 * WiFiSwitchIxvaFenViewModel and then enters the before-you-start page. initFragmentContainer
 * registers 23 page classes in a fixed order. initData must run before showFirstPage so the model
 * is already set when the first page opens.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.jaltatia.iot.devicecommon.view.pager.FragmentPagerBaseActivity
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchAttachWallplateKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchConnectWiresKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchDisconnectWiresKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchDoubleCheckWiresKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstalDoYouHaveNeutralWireKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallBeforeYouStartKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallCheckGroundWiresKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallCheckWifiStrengthKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallDeviceKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallDoubleCheckPowerKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallExposeSwitchWiringKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallGatherYourToolsKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallIdentifyLabelLoadWiresKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallIdentifyLineAndLoadKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallLabelGroundWiresKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallLabelNeutralWiresKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallNeutralRequiredKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallRemoveTheWallplateKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallTurnOffPowerKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallTurnOnPowerKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchInstallTurnOnPowerV2KasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchLabelWiresKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages.WiFiSwitchLetsGetStartedKasaStyleFragment
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.viewmodel.WiFiSwitchIxvaFenViewModel

/**
 * The pager, page registry and navigation come from FragmentPagerBaseActivity. This subclass
 * supplies the page list, the first page and the model setup.
 */
class WiFiSwitchIxvaFenKasaStyleActivity : FragmentPagerBaseActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context, deviceModel: String) {
            val intent = Intent(context, WiFiSwitchIxvaFenKasaStyleActivity::class.java).apply {
                // This key must match the one read in initData. If they differ, every launch
                // silently falls back to "HS200".
                putExtra("device_model", deviceModel)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The viewModels delegate creates this lazily and scopes it to the activity, so it survives
     * configuration changes. It is first touched in initData, after super.onCreate.
     */
    private val viewModel: WiFiSwitchIxvaFenViewModel by viewModels()

    private fun showFirstPage() {
        // Enters the same class that initFragmentContainer registers first.
        enterFragment(WiFiSwitchInstallBeforeYouStartKasaStyleFragment::class.java)
    }

    private fun initData() {
        // getStringExtra gives null when the extra is missing, so let runs only for a real string.
        // The assignment inside makes let return Unit, never null, so the elvis branch cannot also
        // run.
        intent?.getStringExtra("device_model")?.let {
            viewModel.deviceModel = it
        } ?: kotlin.run {
            // Used when the activity is started without the extra, for example by a plain Intent
            // naming this class.
            viewModel.deviceModel = "HS200"
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This call sits between super.onCreate and showFirstPage. The view model is ready by
        // then, and the model is set before any page is entered.
        initData()
        showFirstPage()
    }

    override fun initFragmentContainer() {
        // Pages are registered one by one in the order listed, starting with the class
        // showFirstPage enters.
        registerFragment(WiFiSwitchInstallBeforeYouStartKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchLetsGetStartedKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallCheckWifiStrengthKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallGatherYourToolsKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallTurnOffPowerKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallRemoveTheWallplateKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallExposeSwitchWiringKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallDoubleCheckPowerKasaStyleFragment::class.java)

        registerFragment(WiFiSwitchInstalDoYouHaveNeutralWireKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallNeutralRequiredKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallLabelNeutralWiresKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallCheckGroundWiresKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallIdentifyLabelLoadWiresKasaStyleFragment::class.java)

        registerFragment(WiFiSwitchInstallLabelGroundWiresKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallTurnOnPowerKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallIdentifyLineAndLoadKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchLabelWiresKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchDisconnectWiresKasaStyleFragment::class.java)

        registerFragment(WiFiSwitchConnectWiresKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchDoubleCheckWiresKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallDeviceKasaStyleFragment::class.java)
        registerFragment(WiFiSwitchInstallTurnOnPowerV2KasaStyleFragment::class.java)
        // The final registered page. A new step needs its class imported and registered here at
        // the position it should take.
        registerFragment(WiFiSwitchAttachWallplateKasaStyleFragment::class.java)
    }
}
