/*
 * Hosts one device's control screen inside the smart action setup flow. It picks a child fragment
 * by device kind and writes the user's choice back into the action setup view model. initView
 * reads the device from that view model, sets up the toolbar with a done item, installs the
 * primary child, and pre-fills it from any thing action already saved for that device. Camera
 * devices can push a detail child over the primary one, and back handling unwinds the detail child
 * first, then the primary one, then this fragment. The view model is scoped to the host activity,
 * so onAttach must assign mActivity before anything reads it.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice

import android.content.Context
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.accessibility.setAccessibleText
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentTaskDeviceControlContainerCardUiBinding
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.CameraControlTypeFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.CameraLightingControlFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.CameraPanTiltControlFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.CameraPatrolModeControlFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.CameraPrivacyModeControlFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.CameraSoundAlarmControlFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.CameraTargetTrackControlFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.common.EmptyDeviceControlFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.energy.ThermostatControlFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.hub.DorviDorControlFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.hub.TaskHubControlFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.kasa.KasaAutoOffTimerActionFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.robot.RobotControlFragment
import com.jaltatia.iot.view.smart.model.CameraActionClassifyType
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.iot.view.smart.utils.SmartUtils
import com.jaltatia.iot.view.smart.utils.classifyAction
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment

class DeviceControlContainerFragment : IoTMVVMBaseFragment<FragmentTaskDeviceControlContainerCardUiBinding>(),
    Toolbar.OnMenuItemClickListener {

    /**
     * Notified only after the done item has saved the thing action; while no callback is set,
     * tapping done saves nothing.
     */
    interface Callback {
        fun onDone()
    }

    private lateinit var mActivity: LormeLorDetailActivity
    private var device: BaseALIoTDevice? = null
    /**
     * Null before initView runs, and also when the view model holds no device.
     */
    fun getDevice(): BaseALIoTDevice? = device
    private var callback: Callback? = null
    private var doneItem: MenuItem? = null
    /**
     * deviceFragment is the primary child in the container; detailFragment is a camera editor
     * pushed over it and is cleared only once back handling shows the primary child again.
     */
    private var deviceFragment: DeviceControlBaseFragment<*>? = null
    private var detailFragment: DeviceControlBaseFragment<*>? = null
    /**
     * Lazy so ViewModelProvider is not reached until onAttach has assigned the lateinit mActivity;
     * reading it earlier, or under another host, throws UninitializedPropertyAccessException.
     */
    private val viewModelHolder = lazy { ViewModelProvider(mActivity).get(ActionSetupViewModel::class.java) }
    /**
     * Lazy lookups that need mBinding to be inflated, so they are first used from initView onward.
     */
    private val toolbarHolder = lazy { mBinding.root.findViewById<Toolbar>(R.id.toolbar) }
    private val titleViewHolder = lazy { mBinding.root.findViewById<TextView>(R.id.toolbar_title) }
    /**
     * Caches the device type name so applyTitle can restore it after setTitleText has shown other
     * text.
     */
    private var title: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_task_device_control_container_card_ui

    override fun initView() {
        setHasOptionsMenu(true)

        device = actionViewModel().baseALIoTDevice
        if (device == null) {
            navigateBack()
            return
        }

        // The MD5 is stored before setupDeviceFragment runs, because the camera factories read it
        // back through getDeviceIdMd5.
        setDeviceIdMd5(device?.deviceIdMD5 ?: "")
        getToolbar().inflateMenu(R.menu.menu_done)
        getToolbar().setOnMenuItemClickListener(this)
        getToolbar().setNavigationOnClickListener {
            onBackPressed()
        }
        doneItem =  getToolbar().menu.findItem(R.id.action_done)
        // Shows the device type name and keeps a copy in title through also.
        setAccessibleText(getTitleView(), DeviceIconUtils.getDeviceTypeName(mActivity, device?.deviceType, device?.deviceName, device?.deviceModel).also { title = it })
        // setupDeviceFragment must assign deviceFragment first; bindThingAction returns early on a
        // null fragment.
        setupDeviceFragment(device!!)
        bindThingAction(device!!, deviceFragment)
    }

    /**
     * The view model is scoped to LormeLorDetailActivity, so any other host closes this
     * fragment instead of leaving mActivity unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LormeLorDetailActivity) {
            mActivity = context
        } else {
            navigateBack()
        }
    }

    /**
     * Example: with a detail child that does not consume back, the child back stack is popped,
     * which removes the detail child and shows the hidden primary one again. With no detail child
     * and a primary child that returns false, or no primary child at all, the parent stack is
     * popped and this container closes. Every path returns true.
     */
    override fun onBackPressed(): Boolean {
        var handled = false
        detailFragment?.let {
            handled = it.onBackPressed()
            if (!handled) {
                childFragmentManager.popBackStackImmediate()
                handled = true
            }
        }
        if (!handled && deviceFragment?.onBackPressed() != true) {
            parentFragmentManager.popBackStackImmediate()
        }
        // popBackStackImmediate has already reversed the hide, so a visible primary child means
        // the detail child is gone and must not receive the next back press.
        if (deviceFragment?.isVisible == true) {
            detailFragment = null
        }
        return true
    }

    /**
     * Consumes every menu item, but only done with a callback set has an effect.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_done && callback != null) {
            saveThingAction()
            callback?.onDone()
        }
        return true
    }

    /**
     * Builds a SmartThingAction for this device and merges it into the action setting held by the
     * view model.
     */
    private fun saveThingAction() {
        val device = this.device ?: return
        val thingAction = SmartThingAction()
        thingAction.thingName = device.deviceId
        thingAction.delaySeconds = actionViewModel().getDelaySeconds()

        val thingInfo = actionViewModel().getThingInfo(device.deviceId)
        // Each descriptive field prefers the view model's thing info and falls back to the
        // device's own value.
        thingAction.nickname = thingInfo?.nickname ?: device.deviceName
        thingAction.avatarUrl = thingInfo?.avatarUrl ?: device.deviceIcon
        thingAction.isSubThing = thingInfo?.isSubThing ?: device.isSubDevice
        thingAction.category = thingInfo?.category ?: device.category
        thingAction.deviceType = thingInfo?.deviceType ?: device.deviceType
        thingAction.model = thingInfo?.model ?: device.deviceModel
        thingAction.hwVer = thingInfo?.hwVer ?: device.deviceHwVer
        thingAction.fwVer = thingInfo?.fwVer ?: device.deviceFwVer
        // stateDesired, service and futureAction are not set earlier in this method; only these
        // two children's onThingActionChanged calls can set them before the merge below.
        deviceFragment?.onThingActionChanged(thingAction)
        detailFragment?.onThingActionChanged(thingAction)

        val smartInfo = actionViewModel().smartInfo
        val action = smartInfo.actionSetting ?: LormeLor()
        // A missing setting or list starts fresh, so the first save creates both.
        val things = action.things ?: mutableListOf()
        var isNew = true
        // Every entry with this device's id is updated in place, and only its state, service,
        // delay and future action are copied; nickname and the other descriptive fields of an
        // existing entry are kept.
        things.forEach {
            if (device.deviceId == it.thingName) {
                it.stateDesired = thingAction.stateDesired
                it.service = thingAction.service
                it.delaySeconds = thingAction.delaySeconds
                it.futureAction = thingAction.futureAction
                isNew = false
            }
        }
        // New entries go first. Example: things [A, B] and device C gives [C, A, B], while device
        // B updates B and keeps the order.
        if (isNew) {
            things.add(0, thingAction)
        }
        action.things = things
        // Empty smarts and groups lists become null; null lists stay null.
        if (action.smarts?.isEmpty() == true) {
            action.smarts = null
        }
        if (action.groups?.isEmpty() == true) {
            action.groups = null
        }
        smartInfo.actionSetting = action
        actionViewModel().updateSmartInfo(smartInfo)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Has no effect before initView has looked up doneItem.
     */
    fun setDoneEnabled(enabled: Boolean) {
        doneItem?.isEnabled = enabled
    }

    fun setDoneVisible(visible: Boolean) {
        doneItem?.isVisible = visible
    }

    /**
     * Pushes the detail child, then pre-fills it from the saved thing action of the same device.
     */
    private fun refreshDetailFragment() {
        pushDetailFragment()
        device?.let { bindThingAction(it, detailFragment) }
    }

    private fun pushDetailFragment() {
        val fragment = detailFragment ?: return
        // Hiding the primary child and adding the detail child share one back-stack entry, so a
        // single pop reverses both. Animations are set before each operation because
        // setCustomAnimations applies only to operations added after it.
        childFragmentManager.beginTransaction().apply {
            deviceFragment?.let {
                setCustomAnimations(
                    R.anim.push_in_from_right,
                    R.anim.push_out_to_left,
                    R.anim.push_in_from_left,
                    R.anim.push_out_to_right
                )
                    .hide(it)
            }
            setCustomAnimations(
                R.anim.push_in_from_right,
                R.anim.push_out_to_left,
                R.anim.push_in_from_left,
                R.anim.push_out_to_right
            )
                .add(R.id.fragment_container, fragment, fragment.javaClass.simpleName)
                .addToBackStack(null)
                .commit()
        }
    }

    private fun setupDeviceFragment(device: BaseALIoTDevice) {
        // Branches are tried in order: hub, camera, energy, robot, then auto-off timer, so a
        // device matching several checks gets the first. Otherwise the current value is kept,
        // which is null on the first call from initView, and nothing is added.
        deviceFragment = when {
            device.isTapoProtocolHub -> {
                if (device.isDorviDor) {
                    DorviDorControlFragment.newInstance(device.deviceIdMD5)
                } else {
                    TaskHubControlFragment.newInstance(device.deviceIdMD5)
                }
            }

            device.isTapoCamera -> {
               createCameraControlFragment(device)
            }

            device.isTapoProtocolEnergy -> {
                ThermostatControlFragment.newInstance(device.deviceIdMD5)
            }

            device.isRobot -> {
                RobotControlFragment.newInstance(
                    device.deviceIdMD5,
                    device.deviceModel ?: "RV10",
                    device.isOnline()
                )
            }

            hasAutoOffTimer(device) -> {
                KasaAutoOffTimerActionFragment.newInstance(device.deviceIdMD5)
            }

            else -> {
                deviceFragment
            }
        }

        // Robot screens also recolour the root and the toolbar.
        if (device.isRobot) {
            val backgroundColor =
                ResourceUtils.getColor(R.color.robot_common_bg_color)
            mBinding.root.setBackgroundColor(backgroundColor)
            getToolbar().setBackgroundColor(backgroundColor)
        }

        // replace is not added to the back stack, so back from the primary child pops the parent
        // stack instead.
        deviceFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it, "SubFragment")
                .commit()
        }
    }

    /**
     * Unlike saveThingAction, only the first entry matching the device id is used; it returns
     * silently when the fragment, action setting or thing list is missing.
     */
    private fun bindThingAction(device: BaseALIoTDevice, fragment: DeviceControlBaseFragment<*>?) {
        fragment ?: return
        val action = actionViewModel().smartInfo?.actionSetting ?: return
        val things = action.things ?: return
        var thingAction: SmartThingAction? = null
        things.forEach {
            if (thingAction == null && it.thingName == device.deviceId) {
                thingAction = it
            }
        }
        thingAction?.let { fragment.setThingAction(it) }
    }

    private fun actionViewModel(): ActionSetupViewModel = viewModelHolder.value
    private fun getToolbar(): Toolbar = toolbarHolder.value
    private fun getTitleView(): TextView = titleViewHolder.value

    fun getSetupViewModel(): ActionSetupViewModel = actionViewModel()

    /**
     * True only when the device passes isSmartCompatible and the trigger thing found for it counts
     * as on.
     */
    private fun hasAutoOffTimer(device: BaseALIoTDevice): Boolean {
        val fromTrigger = SmartUtils.findTriggerThing(actionViewModel().smartInfo, device)
        return SmartUtils.isSmartCompatible(device) && SmartTriggerDescriptions.isTriggerOn(fromTrigger)
    }

    /**
     * A null title shows as empty text.
     */
    fun setTitleText(title: String?) {
        setAccessibleText(getTitleView(), title ?: "")
    }

    /**
     * Sets the cached name directly, without setAccessibleText.
     */
    fun applyTitle() {
        getTitleView().text = title
    }

    /**
     * Replaces the detailFragment reference before pushing; an earlier detail child stays on the
     * back stack.
     */
    fun showCameraControl(cameraAction: CameraActionClassifyType) {
        detailFragment = createCameraFragment(cameraAction)
        refreshDetailFragment()
    }

    /**
     * A saved action of a known type opens its editor as the primary child; no saved action, or
     * one classified as UNKNOWN, falls back to the type picker.
     */
    private fun createCameraControlFragment(device: BaseALIoTDevice): DeviceControlBaseFragment<*> {
        val cameraAction = actionViewModel().smartInfo?.actionSetting?.things?.firstOrNull {
            it.thingName == device.deviceId
        }
        if (cameraAction != null) {
            val actionType = classifyAction(cameraAction)
            if (actionType != CameraActionClassifyType.UNKNOWN) {
                return createCameraFragment(actionType)
            }
        }
        return CameraControlTypeFragment().withDeviceIdMd5(getDeviceIdMd5())
    }


    /**
     * The when covers every CameraActionClassifyType value; UNKNOWN gets an empty control
     * fragment.
     */
    private fun createCameraFragment(cameraAction: CameraActionClassifyType): DeviceControlBaseFragment<*> {
        return when (cameraAction) {
            CameraActionClassifyType.PRIVACY_MODE -> CameraPrivacyModeControlFragment().withDeviceIdMd5(
                getDeviceIdMd5()
            )

            CameraActionClassifyType.SOUND_ALARM -> CameraSoundAlarmControlFragment().withDeviceIdMd5(
                getDeviceIdMd5()
            )

            CameraActionClassifyType.LIGHTING_CONTROL -> CameraLightingControlFragment().withDeviceIdMd5(
                getDeviceIdMd5()
            )

            CameraActionClassifyType.TARGET_TRACK -> CameraTargetTrackControlFragment().withDeviceIdMd5(
                getDeviceIdMd5()
            )

            CameraActionClassifyType.PATROL_MODE -> CameraPatrolModeControlFragment().withDeviceIdMd5(
                getDeviceIdMd5()
            )

            CameraActionClassifyType.PAN_TILT -> CameraPanTiltControlFragment().withDeviceIdMd5(
                getDeviceIdMd5()
            )

            CameraActionClassifyType.UNKNOWN -> EmptyDeviceControlFragment().withDeviceIdMd5(
                getDeviceIdMd5()
            )
        }
    }
}
