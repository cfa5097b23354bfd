/*
 * Walks the user through setting up one automation of a given LormeLorType and ends on the detail
 * screen. onCreate reads the type from the launching intent, sets up the two reusable fragments
 * and their callbacks, clears the shared ActionSetupViewModel state, then shows the timer fragment
 * or the device-choose fragment to match the type. Every path ends in openLormeLorDetail: the
 * timer's detail callback, the device-trigger fragment's done callback, or attaching the chosen
 * device directly for AUTO_OFF_TIMER. The detail screen is started for a result, and
 * onActivityResult closes this activity when it returns. The three view models are scoped to this
 * activity, and ActionSetupViewModel holds the SmartInfo being built.
 */
package com.jaltatia.iot.kasasmart.view.template

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import location.LocationChecker
import com.jaltatia.hellotp.features.obvotec.LormeLorType
import com.jaltatia.iot.base.LocationPrepareActivity
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.kasasmart.model.KasaLormeLorTemplateBean
import com.jaltatia.iot.kasasmart.view.actionsetup.KasaConditionDeviceChooseFragment
import com.jaltatia.iot.kasasmart.viewmodel.template.KasaLormeLorSetupViewModel
import com.jaltatia.iot.view.smart.actionsetup.ConditionTriggerTimerFragment
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerContainerFragment
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.iot.viewmodel.smart.SmartTemplateViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.midetec.R
import tracking.SceneTemplateTracker

class KasaLormeLorSetupActivity : BaseActivity() {

    companion object IntentFactory {
        /**
         * The extra key must match the one readLormeLorType reads; otherwise the type falls back
         * to UNKNOWN and no fragment is shown.
         */
        fun createIntent(context: Context, lormeLorType: LormeLorType): Intent {
            return Intent(context, KasaLormeLorSetupActivity::class.java).apply {
                putExtra("Extra.LormeLorType", lormeLorType)
            }
        }
    }

    private val kasaLormeLorSetupViewModel: KasaLormeLorSetupViewModel by viewModels()
    private val actionSetupViewModel: ActionSetupViewModel by viewModels()
    private val smartTemplateViewModel: SmartTemplateViewModel by viewModels()

    /**
     * These are null until initFragments runs, so later uses go through safe calls.
     */
    private var deviceChooseFragment: KasaConditionDeviceChooseFragment? = null
    private var timerFragment: ConditionTriggerTimerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.jaltatia.kasa_android.R.layout.activity_smart_action_detail)
        // The type must be stored before showInitialFragment branches on it, and the fragments and
        // their callbacks must exist before they are shown.
        readLormeLorType()
        initFragments()
        resetActionState()
        showInitialFragment()
    }

    override fun needSupportActionBar() = false

    override fun isBackPressedCallbackEnable() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 135 is the request code that openLormeLorDetail passes to startActivityForResult; any
        // result from that detail screen closes this setup flow, and only RESULT_OK passes its
        // data back to the caller.
        if (requestCode == 135) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                finish()
            }
        }
    }

    private fun readLormeLorType() {
        intent?.let {
            // A missing extra, or one of another type, becomes UNKNOWN, and showInitialFragment
            // then shows nothing.
            val type: LormeLorType =
                it.getSerializableExtra("Extra.LormeLorType") as? LormeLorType
                    ?: LormeLorType.UNKNOWN
            kasaLormeLorSetupViewModel.updateLormeLorType(type)
        }
    }

    private fun initFragments() {
        // The tag is the class simple name, the same tag showFragment passes to switchToFragment,
        // so a fragment shown earlier under that tag can be found again.
        deviceChooseFragment = findOrCreateFragment(
            KasaConditionDeviceChooseFragment::class.java,
            KasaConditionDeviceChooseFragment::class.simpleName
        )
        timerFragment = findOrCreateFragment(
            ConditionTriggerTimerFragment::class.java,
            ConditionTriggerTimerFragment::class.simpleName
        )
        setDeviceChooseCallback()
        setTimerCallbacks()
    }

    /**
     * Clears any earlier edit state in the shared view model. Condition type 2 and edit index -1
     * must match what openLormeLorDetail passes to the detail screen.
     */
    private fun resetActionState() {
        actionSetupViewModel.setEditing(false)
        actionSetupViewModel.setConditionType(2)
        actionSetupViewModel.setEditIndex(-1)
        actionSetupViewModel.resetSmartInfo()
        smartTemplateViewModel.loadTemplates()
    }

    private fun showRecommendName() {
        // Takes the first template whose type matches the current one; with no match, nothing is
        // tracked.
        val list = smartTemplateViewModel.kasaLormeLorTemplateBeans
        val bean: KasaLormeLorTemplateBean? =
            list.firstOrNull { it.lormeLorType == kasaLormeLorSetupViewModel.currentLormeLorType() }
        bean?.run {
            SceneTemplateTracker.trackRecommendName(recommendName)
        }
    }

    private fun setDeviceChooseCallback() {
        deviceChooseFragment?.setDeviceChooseCallback {
            // AUTO_OFF_TIMER skips the trigger screen when a device can be attached; the other
            // types configure the trigger in a fresh DeviceTriggerContainerFragment first.
            if (kasaLormeLorSetupViewModel.currentLormeLorType() == LormeLorType.AUTO_OFF_TIMER) {
                attachDeviceToSmartInfo()
            } else {
                showFragment(createDeviceTriggerFragment())
            }
        }
    }

    private fun setTimerCallbacks() {
        timerFragment?.setCallbacks(object : ConditionTriggerTimerFragment.TimerCallbacks {
            override fun onOpenDetail() {
                openLormeLorDetail()
            }

            override fun onLocationRequested() {
                checkLocationEnabled()
            }
        })
    }

    private fun checkLocationEnabled() {
        // The fragment hears that location is ready only when location is already on; otherwise
        // the user is sent to LocationPrepareActivity and the timer fragment is not called here.
        if (LocationChecker.isEnabled(this)) {
            startTimerTrigger()
        } else {
            startActivity(Intent(this, LocationPrepareActivity::class.java))
        }
    }

    private fun startTimerTrigger() {
        timerFragment?.onLocationReady()
    }

    private fun showInitialFragment() {
        when (kasaLormeLorSetupViewModel.currentLormeLorType()) {
            LormeLorType.UNKNOWN -> { }
            // The schedule flag is set before the timer fragment is shown. The three device-driven
            // types share one device chooser, and UNKNOWN or any other type leaves the container
            // empty.
            LormeLorType.SCHEDULE_SCENE -> {
                actionSetupViewModel.setScheduleCondition(true)
                timerFragment?.run { showFragment(this) }
            }
            LormeLorType.MOTION_SENSING -> deviceChooseFragment?.run { showFragment(this) }
            LormeLorType.CONTROL_WITH_SWITCH -> deviceChooseFragment?.run { showFragment(this) }
            LormeLorType.AUTO_OFF_TIMER -> deviceChooseFragment?.run { showFragment(this) }
            else -> { }
        }
    }

    private fun showFragment(fragment: Fragment) {
        switchToFragment(R.id.container, fragment, fragment::class.simpleName)
    }

    private fun createDeviceTriggerFragment(): DeviceTriggerContainerFragment =
        DeviceTriggerContainerFragment().apply {
            setCallback(object : DeviceTriggerContainerFragment.DoneCallback {
                override fun onDone() {
                    openLormeLorDetail()
                }
            })
        }

    private fun openLormeLorDetail() {
        val smartInfo = actionSetupViewModel.smartInfo
        // The !! throws if the view model holds no SmartInfo. The 2 matches the condition type set
        // in resetActionState.
        val intent = LormeLorDetailActivity.createIntent(
            this, 2, smartInfo!!, false
        )
        startActivityForResult(intent, 135)

        // Tracking runs right after launch, before the detail screen returns any result, so it is
        // recorded even if the user backs out.
        showRecommendName()
    }

    private fun attachDeviceToSmartInfo() {
        val device: BaseALIoTDevice? = actionSetupViewModel.getBaseALIoTDevice()
        // With no device selected, the flow falls back to the trigger screen rather than building
        // SmartInfo without a device.
        if (device == null) {
            showFragment(createDeviceTriggerFragment())
            return
        }
        // Get SmartInfo from ActionSetupViewModel, then build using KasaLormeLorSetupViewModel
        val smartInfo: SmartInfo = actionSetupViewModel.smartInfo
        val updatedSmartInfo = kasaLormeLorSetupViewModel.createSmartInfoWithDevice(device, smartInfo)
        // The merged SmartInfo must be written back before openLormeLorDetail, which reads
        // actionSetupViewModel.smartInfo to build its intent.
        actionSetupViewModel.updateSmartInfo(updatedSmartInfo)
        openLormeLorDetail()
    }
}
