/*
 * Lets the user pick which setup version of a chosen device model to onboard, then passes a code
 * to CategoryDeviceProvider.startDeviceOnboarding. The model string arrives as an intent extra set
 * by createIntent and is read once in initData. Both click paths map it through the same ordered
 * substring checks: the Bluetooth row passes a short model code and the SoftAP row passes a
 * KasaDeviceOnboardingType value. While started, the activity listens on the default EventBus and
 * closes itself on any OnboardingEvent.
 */
package com.jaltatia.iot.view.quicksetup.common

import app.accessibility.AccessibilityActions.markAsHeading
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaltatia.hellotp.features.onboarding.OnboardingEvent
import com.jaltatia.iot.databinding.ActivityFurtherSelectDeviceModelBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.kasa.KasaDeviceOnboardingType
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import de.greenrobot.event.EventBus

@Route(path = "/ob/furtherselectmodel")
class FurtherSelectDeviceModelActivity : IoTMVVMBaseActivity<ActivityFurtherSelectDeviceModelBinding>(),
    View.OnClickListener {
    /**
     * Raw model string from the launch intent; it stays empty when the extra is absent, and then
     * every matcher returns false.
     */
    private var selectDeviceModel: String = ""

    companion object FurtherSelectDeviceModelLauncher {
        private const val EXTRA_SELECT_DEVICE_MODEL = "EXTRA_SELECT_DEVICE_MODEL"

        @JvmStatic
        fun createIntent(
            context: Context,
            deviceModel: String,
        ): Intent = Intent(context, FurtherSelectDeviceModelActivity::class.java).apply {
            putExtra(EXTRA_SELECT_DEVICE_MODEL, deviceModel)
        }

        @JvmStatic
        fun start(
            context: Context,
            deviceModel: String,
        ) {
            context.startActivity(createIntent(context, deviceModel))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_further_select_device_model

    override fun initData() {
        super.initData()
        selectDeviceModel = intent?.getStringExtra(EXTRA_SELECT_DEVICE_MODEL) ?: ""
    }

    private fun matchesHs200(): Boolean = selectDeviceModel.contains("HS200")

    private fun matchesHs220(): Boolean = selectDeviceModel.contains("HS220")

    private fun matchesKp125OrEp25(): Boolean =
        selectDeviceModel.contains("KP125") || selectDeviceModel.contains("EP25")

    /**
     * Order decides overlaps: KP125 or EP25 is checked before HS200 and HS220, so a model string
     * containing both "KP125" and "HS200" yields "EP25". With no match the code is empty, and
     * onClick still passes it on.
     */
    private fun getSelectedModelCode(): String =
        when {
            matchesKp125OrEp25() -> "EP25"
            matchesHs200() -> "HS200"
            matchesHs220() -> "HS220"
            else -> ""
        }

    /**
     * Uses the same match order as getSelectedModelCode but returns the onboarding type value; the
     * !! makes a matched type with a null value throw.
     */
    private fun getOnboardingTypeValue(): String =
        when {
            matchesKp125OrEp25() -> KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP125.value!!
            matchesHs200() -> KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_HS200.value!!
            matchesHs220() -> KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_HS220.value!!
            else -> ""
        }

    override fun initView() {
        setToolbarTitle(R.string.ob_opt_choose_device_version)

        mBinding.llBle.setOnClickListener(this)
        mBinding.llSoftap.setOnClickListener(this)

        // Clones the container's current constraints so only the image's aspect ratio changes,
        // then reapplies them.
        val set = ConstraintSet()
        set.clone(mBinding.clContainer)
        set.setDimensionRatio(mBinding.imgDes.id, "334:190")
        set.applyTo(mBinding.clContainer)
        mBinding.imgDes.setImageResource(R.drawable.ic_kasa_ob_opt_find_bluetooth)
    }

    override fun onClick(v: View?) {
        // The Bluetooth row sends the short model code and the SoftAP row sends the onboarding
        // type value; clicks from any other view are ignored.
        when (v?.id) {
            mBinding.llBle.id -> {
                CategoryDeviceProvider.startDeviceOnboarding(this, getSelectedModelCode())
            }
            mBinding.llSoftap.id -> {
                CategoryDeviceProvider.startDeviceOnboarding(this, getOnboardingTypeValue())
            }
        }
    }

    override fun configureForAccessibility() {
        markAsHeading(mBinding.tvTitle, true)
        mBinding.llSoftap.defaultDelegate().description {
            getString(R.string.ob_opt_soft_ap_version)
        }
        mBinding.llBle.defaultDelegate().description {
            getString(R.string.ob_opt_ble_setup_version)
        }
    }

    /**
     * Any OnboardingEvent closes this screen, whatever it contains; events arrive only between
     * onStart and onStop, because registration is tied to those callbacks.
     */
    fun onEventMainThread(event: OnboardingEvent) {
        finish()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
