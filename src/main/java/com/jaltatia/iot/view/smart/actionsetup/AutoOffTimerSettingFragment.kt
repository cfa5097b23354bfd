/*
 * Lets the user choose an auto-off delay for the device held in the activity-scoped
 * ActionSetupViewModel, and stores it as the smart rule's action. initView limits the picker to
 * 0–3 hours and sets it to one minute, then replaces that with the saved delay of the matching
 * thing, if there is one. Every picker change is clamped to 1–180 minutes. Leaving by the toolbar
 * arrow or the back key builds one SmartThingAction that switches the device off after the delay,
 * puts it on the smart info, pushes that to the view model and navigates back.
 */
package com.jaltatia.iot.view.smart.actionsetup

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.createViewModelLazy
import app.accessibility.setAccessibleText
import app.logging2.AppLog
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentAutoOffTimerSettingBinding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment

class AutoOffTimerSettingFragment : IoTMVVMBaseFragment<FragmentAutoOffTimerSettingBinding>() {
    /**
     * Scoped to the activity's ViewModelStore, so this fragment reads and writes the same
     * ActionSetupViewModel instance as other fragments under the same activity.
     */
    private val actionSetupViewModelLazy: Lazy<ActionSetupViewModel> =
        createViewModelLazy(
            ActionSetupViewModel::class,
            { requireActivity().viewModelStore },
            factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun getLayoutId(): Int {
        return R.layout.fragment_auto_off_timer_setting
    }

    override fun initView() {
        val title = mBinding.root.findViewById<TextView>(R.id.toolbar_title)
        setAccessibleText(title, R.string.auto_off)

        // Looked up as nullable, so a layout without a toolbar only skips the navigation setup.
        val toolbar = mBinding.root.findViewById<Toolbar?>(R.id.toolbar)
        toolbar?.let {
            it.setNavigationIcon(R.mipmap.back)
            // The arrow saves before leaving rather than only popping the screen.
            it.setNavigationOnClickListener { saveAutoOffAction() }
            QuickSetupUtils.fitStatusBar(activity, it)
        }

        mBinding.innerTimeSelectView.apply {
            setTimeSelectEnabled(true)
            setHourRange(0, 3)
            setOnTimePickerChangeListener { validateTimerMinutes() }
            // One minute is just a starting value; loadTimerSetting runs afterwards and overrides
            // it when a saved delay exists.
            setMinuteOfDay(1)
        }
        loadTimerSetting()
    }

    /**
     * Keeps the picked value within 1 to 180 minutes; for example 0 becomes 1 and 200 becomes 180.
     */
    private fun validateTimerMinutes() {
        val curMinutes = mBinding.innerTimeSelectView.minutesOfDay
        AppLog.logAlert("Smart", "AutoOffTimerSettingFragment time: $curMinutes")
        if (curMinutes < 1) {
            mBinding.innerTimeSelectView.setMinuteOfDay(1)
        } else if (curMinutes > 3 * 60) {
            mBinding.innerTimeSelectView.setMinuteOfDay(180)
        }
    }

    private fun getViewModel(): ActionSetupViewModel {
        return actionSetupViewModelLazy.value
    }

    /**
     * Picks the thing whose thingName equals the current device id and shows its delay in whole
     * minutes, so 150 seconds shows as 2. With no device or no match, the picker keeps its value.
     */
    private fun loadTimerSetting() {
        val baseALIoTDevice = getViewModel().getBaseALIoTDevice() ?: return
        val lormeLor = getViewModel().getSmartInfo()?.getActionSetting()
        lormeLor?.let { action ->
            val selectedThing = action.getThings()?.find {
                it.thingName == baseALIoTDevice.deviceId
            }
            selectedThing?.let {
                mBinding.innerTimeSelectView.setMinuteOfDay(it.delaySeconds / 60)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        saveAutoOffAction()
        // Returning true consumes the back press, since saveAutoOffAction already navigates.
        return true
    }

    private fun saveAutoOffAction() {
        val baseALIoTDevice = getViewModel().getBaseALIoTDevice()
        // With no device there is nothing to save, so the screen closes without touching the smart
        // info.
        if (baseALIoTDevice == null) {
            navigateBack()
            return
        }

        val smartInfo = getViewModel().getSmartInfo()
        val selectedAction = SmartThingAction()
        selectedAction.thingName = baseALIoTDevice.getDeviceId()
        // Minutes are stored as seconds, for example 90 minutes gives 5400.
        selectedAction.delaySeconds = mBinding.innerTimeSelectView.minutesOfDay * 60
        // Device metadata, including hardware and firmware versions, is copied only when thing
        // info exists for this id.
        getViewModel().getThingInfo(baseALIoTDevice.deviceId)?.let {
            selectedAction.nickname = it.nickname
            selectedAction.avatarUrl = it.avatarUrl
            selectedAction.isSubThing = it.isSubThing
            selectedAction.category = it.category
            selectedAction.deviceType = it.deviceType
            selectedAction.model = it.model
            selectedAction.hwVer = baseALIoTDevice.getDeviceHwVer()
            selectedAction.fwVer = baseALIoTDevice.getDeviceFwVer()
        }
        // The desired state turns the device off once the delay has passed.
        selectedAction.stateDesired = mapOf("on" to false)

        val actionSetting = LormeLor()
        // The action list is replaced by this single entry, so any other things in the previous
        // action setting are dropped.
        actionSetting.things = mutableListOf(selectedAction)
        smartInfo.actionSetting = actionSetting

        getViewModel().updateSmartInfo(smartInfo)
        navigateBack()
    }

    companion object
}
