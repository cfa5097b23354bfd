package com.jaltatia.iot.view.iotplug.energymonitor.bill

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.BillAllSetDoneFragment
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.BillCustomizePeriodKasaStyleFragment
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.BillSettingKasaStyleFragment
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.BillTypeKasaStyleFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2

/**
 * Hosts the bill setting pages of one device. The pages are stacked on the fragment back stack, so
 * a page's own back pops it; every page gets the device id in its "device_id_md5" argument.
 */
class BillSettingActivity : BaseActivity() {

    private val deviceIdMd5 by lazy { intent.getStringExtra(EXTRA_DEVICE_ID_MD5).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container_no_toolbar)
        if (savedInstanceState == null) {
            // The classic-style pages are used when ServiceKeys.isProduction() is true.
            val fragment = if (ServiceKeys.isProduction()) BillSettingKasaStyleFragment() else BillSettingFragment()
            fragment.arguments = withDeviceId(null)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }

    /**
     * Pushes the page named by its class name; an unknown name shows nothing.
     */
    fun showFragment(tag: String, bundle: Bundle?) {
        val fragment: Fragment = when (tag) {
            "BillTypeFragment" -> BillTypeFragment()
            "BillCustomizePeriodFragment" -> BillCustomizePeriodFragment()
            "BillTypeKasaStyleFragment" -> BillTypeKasaStyleFragment()
            "BillCustomizePeriodKasaStyleFragment" -> BillCustomizePeriodKasaStyleFragment()
            "BillAllSetDoneFragment" -> BillAllSetDoneFragment()
            else -> return
        }
        fragment.arguments = withDeviceId(bundle)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    private fun withDeviceId(bundle: Bundle?): Bundle {
        return (bundle ?: Bundle()).apply { putString(EXTRA_DEVICE_ID_MD5, deviceIdMd5) }
    }

    /**
     * The page shown decides first (it may ask about unsaved edits); otherwise one page is popped,
     * or the activity closes on the first page.
     */
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (current is BaseFragment && current.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun isBackPressedCallbackEnable() = true

    fun showUnsavedChangesDialog() {
        showDiscardDialog()
    }

    fun showExitConfirmDialog() {
        showDiscardDialog()
    }

    /**
     * Discarding closes the whole setting; keeping stays on the page.
     */
    private fun showDiscardDialog() {
        TPMaterialDialogV2.Builder(this)
            .setMessageRes(R.string.discard_changes_tip, R.color.common_tplink_light_gray)
            .setPositiveButton(R.string.common_discard, R.color.common_iot_main_blue) { finish() }
            .setNegativeButton(R.string.keep_editing, R.color.common_iot_light_black, null)
            .setCancelable(false)
            .create()
            .show()
    }
}
