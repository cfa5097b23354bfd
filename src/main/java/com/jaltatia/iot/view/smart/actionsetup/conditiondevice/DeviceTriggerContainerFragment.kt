/*
 * Hosts the editor for one device's automation trigger, placing a child editor in the container
 * chosen from the device read from the activity-scoped ActionSetupViewModel. After attach,
 * initView reads the device, sets up the toolbar, commits the first-level child and passes it the
 * stored triggers for that device. Camera editing can push a second-level classified child over it
 * through setCameraType. Back presses go to the classified child first, then the first-level
 * child. On Done the triggers are either replaced by thingTriggerId or merged into the device's
 * entries in the view model's smart info.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice

import android.content.Context
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo
import com.jaltatia.iot.databinding.FragmentDeviceTriggerContainerCardUiBinding
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.camera.CameraEventTriggerFragment
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.camera.CameraTriggerTypeFragment
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.common.DeviceOnOffTriggerFragment
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.common.EmptyDeviceTriggerFragment
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.hub.DorviDorTriggerFragment
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.hub.IoTHubTriggerFragment
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.robot.RobotTriggerFragment
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.sensor.SensorEventTriggerFragment
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.sensor.THSTriggerFragment
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.switches.SwitchTriggerFragment
import com.jaltatia.iot.view.smart.model.CameraTriggerClassifyType
import com.jaltatia.iot.view.smart.utils.classifyTrigger
import com.jaltatia.iot.view.smart.utils.filterThingTriggers
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.accessibility.AccessibilityActions.setDelegateClassName
import app.temperature.TemperatureUtils

/**
 * The fragment is its own toolbar menu listener, so the Done item reaches onMenuItemClick.
 */
class DeviceTriggerContainerFragment : IoTMVVMBaseFragment<FragmentDeviceTriggerContainerCardUiBinding>(),
    Toolbar.OnMenuItemClickListener {

    /**
     * Assigned in onAttach; the lazy viewModel reads it, so viewModel must not be touched before
     * the fragment is attached.
     */
    private lateinit var mActivity: FragmentActivity
    private var device: BaseALIoTDevice? = null
    private var callback: DoneCallback? = null
    private var doneMenuItem: MenuItem? = null

    /**
     * First-level child built by createTriggerFragment; for a camera with an already classified
     * stored trigger, this is the classified editor itself.
     */
    private var triggerFragment: DeviceTriggerBaseFragment<*>? = null

    /**
     * Second-level child pushed over triggerFragment on the child back stack; it is cleared in
     * onBackPressed once triggerFragment is visible again.
     */
    private var classifiedFragment: DeviceTriggerBaseFragment<*>? = null

    /**
     * Scoped to the activity, so other fragments that get ActionSetupViewModel from the same
     * activity share this instance and its smart info.
     */
    private val viewModel: ActionSetupViewModel by lazy {
        ViewModelProvider(mActivity).get(
            ActionSetupViewModel::class.java
        )
    }

    private val toolbar: Toolbar by lazy {
        mBinding.root.findViewById(R.id.toolbar)
    }

    private val titleView: TextView by lazy {
        mBinding.root.findViewById(R.id.toolbar_title)
    }
    private var title: String = ""

    /**
     * The first-level child's description wins; saveTrigger uses this value only when the view
     * model holds no current trigger id.
     */
    private val fragmentTriggerId: String?
        get() = triggerFragment?.getTriggerDescription() ?: classifiedFragment?.getTriggerDescription()

    interface DoneCallback {
        fun onDone()
    }

    fun setCallback(callback: DoneCallback) {
        this.callback = callback
    }

    override fun getLayoutId(): Int = R.layout.fragment_device_trigger_container_card_ui

    /**
     * If there is no device, the screen navigates back and skips all setup. The MD5 must be stored
     * before createTriggerFragment, because every child is built with getDeviceIdMd5().
     */
    override fun initView() {
        setHasOptionsMenu(true)
        device = viewModel.getBaseALIoTDevice()
        if (device == null) {
            navigateBack()
            return
        }
        device?.let {
            setDeviceIdMd5(it.deviceIdMD5)
        }

        // doneMenuItem is cached here; until this runs, setDoneEnabled and setDoneVisible do
        // nothing.
        toolbar.run {
            inflateMenu(R.menu.menu_done)
            setOnMenuItemClickListener(this@DeviceTriggerContainerFragment)
            setNavigationOnClickListener { onBackPressed() }
            doneMenuItem = menu.findItem(R.id.action_done)
        }
        title = DeviceIconUtils.getDeviceTypeName(
            mActivity,
            device?.deviceType,
            device?.deviceName,
            device?.deviceModel
        )
        setTitle(title)

        // createTriggerFragment has already committed the child; binding afterwards hands it the
        // existing triggers.
        triggerFragment = device?.let {
            createTriggerFragment(it)
        }

        device?.let {
            bindTriggerToFragment(it, triggerFragment)
        }
    }

    /**
     * If the host is not a FragmentActivity, mActivity stays unset and the fragment navigates
     * back.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            mActivity = context
        } else {
            navigateBack()
        }
    }

    /**
     * backed stays null only when no classified child exists. For example, if the classified child
     * declines the press, the child back stack is popped, which removes it and reveals the hidden
     * triggerFragment. The pop runs immediately, so the isVisible check below already sees that
     * state. The method always returns true, so the host never handles the press itself.
     */
    override fun onBackPressed(): Boolean {
        var backed: Boolean? = null
        if (classifiedFragment != null) {
            backed = classifiedFragment!!.onBackPressed()
            if (!backed) {
                childFragmentManager.popBackStackImmediate()
                backed = true
            }
        }
        if (backed == null) {
            val handled = triggerFragment?.onBackPressed() ?: false
            if (!handled) {
                parentFragmentManager.popBackStackImmediate()
            }
        }
        if (triggerFragment?.isVisible == true) {
            classifiedFragment = null
        }
        return true
    }

    /**
     * Replaces any previous classified child, pushes the new one and binds the stored triggers to
     * it.
     */
    fun setCameraType(classifyType: CameraTriggerClassifyType) {
        classifiedFragment = createClassifiedFragment(classifyType)
        refreshTriggerFragment()
    }

    /**
     * The first matching flag wins, so a device matching several flags gets the earlier branch. An
     * unmatched device yields null, nothing is committed and later binding is skipped. Robots also
     * recolour the root and toolbar.
     */
    private fun createTriggerFragment(device: BaseALIoTDevice): DeviceTriggerBaseFragment<*>? {
        val fragment = when {
            device.isTapoSensor -> {
                if (TemperatureUtils.supportsTempAndHumidity(device)) {
                    THSTriggerFragment.newInstance(getDeviceIdMd5())
                } else {
                    SensorEventTriggerFragment.newInstance(getDeviceIdMd5())
                }
            }
            device.isTapoSwitch -> SwitchTriggerFragment.newInstance(getDeviceIdMd5())
            device.isTapoProtocolHub -> {
                if (device.isDorviDor) DorviDorTriggerFragment.newInstance(getDeviceIdMd5())
                else IoTHubTriggerFragment.newInstance(getDeviceIdMd5())
            }
            device.isTapoCamera -> createCameraFragment(device)
            device.isTapoEnergy -> THSTriggerFragment.newInstance(getDeviceIdMd5())
            device.isRobot -> RobotTriggerFragment.newInstance(getDeviceIdMd5())
            device.isTapoProtocolPlug -> DeviceOnOffTriggerFragment.newInstance(getDeviceIdMd5())
            device.isTapoBulb -> DeviceOnOffTriggerFragment.newInstance(getDeviceIdMd5())
            device.isKasaCamera -> CameraEventTriggerFragment().withDeviceIdMd5(getDeviceIdMd5())
            device.isKasaPlug -> DeviceOnOffTriggerFragment.newInstance(getDeviceIdMd5())
            device.isKasaBulb -> DeviceOnOffTriggerFragment.newInstance(getDeviceIdMd5())
            device.isTapoRemodelKasaSwitch -> DeviceOnOffTriggerFragment.newInstance(getDeviceIdMd5())
            device.isTapoRemodelKasaEnergy -> THSTriggerFragment.newInstance(getDeviceIdMd5())
            else -> null
        }
        if (device.isRobot) {
            val color = ResourceUtils.getColor(R.color.robot_common_bg_color)
            mBinding.root.setBackgroundColor(color)
            toolbar.setBackgroundColor(color)
        }
        return fragment?.also {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it, "SubFragment")
                .commit()
        }
    }

    /**
     * If the device already has a stored trigger with a known classification, the type chooser is
     * skipped and the matching editor opens directly. Otherwise CameraTriggerTypeFragment is
     * shown.
     */
    private fun createCameraFragment(device: BaseALIoTDevice): DeviceTriggerBaseFragment<*> {
        val things = viewModel.getSmartInfo()?.triggerSetting?.things
        val thingTrigger = things?.firstOrNull { trigger ->
            trigger.thingName == device.deviceId
        }
        if (thingTrigger != null) {
            val classifiedType = classifyTrigger(thingTrigger)
            if (classifiedType != CameraTriggerClassifyType.UNKNOWN) {
                return createClassifiedFragment(classifiedType)
            }
        }
        return CameraTriggerTypeFragment().withDeviceIdMd5(
            getDeviceIdMd5()
        )
    }

    /**
     * This when is an expression with no else branch, so every CameraTriggerClassifyType value
     * must have a branch here.
     */
    private fun createClassifiedFragment(classifyType: CameraTriggerClassifyType): DeviceTriggerBaseFragment<*> = when (classifyType) {
        CameraTriggerClassifyType.EVENT_DETECTED -> CameraEventTriggerFragment().withDeviceIdMd5(getDeviceIdMd5())
        CameraTriggerClassifyType.UNKNOWN -> EmptyDeviceTriggerFragment().withDeviceIdMd5(getDeviceIdMd5())
    }

    /**
     * With a trigger id, the child receives every stored trigger for this device and id, and
     * nothing if none match. Without an id, it receives the first stored trigger for the device,
     * which may be null.
     */
    private fun bindTriggerToFragment(device: BaseALIoTDevice, fragment: DeviceTriggerBaseFragment<*>?) {
        fragment ?: return
        val thingTriggerId = findThingTriggerId(device)
        val setting = viewModel.getSmartInfo()
        if (!thingTriggerId.isNullOrEmpty()) {
            val thingTriggers = setting?.triggerSetting?.filterThingTriggers(device.deviceId, thingTriggerId)
            if (!thingTriggers.isNullOrEmpty()) {
                fragment.setThingTriggers(thingTriggers)
            }
        } else {
            val thingTrigger = setting?.triggerSetting?.things?.firstOrNull { trigger ->
                trigger.thingName == device.deviceId
            }
            fragment.setThingTrigger(thingTrigger)
        }
    }

    /**
     * Done acts only when a callback is set. Every click is reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_done && callback != null) {
            saveTrigger()
            callback?.onDone()
        }
        return true
    }

    /**
     * The id comes from the view model first, then from the children. It is cleared after saving,
     * so the next edit does not reuse it.
     */
    private fun saveTrigger() {
        val thingTriggerId = viewModel.getCurrentThingTriggerId() ?: fragmentTriggerId
        if (!thingTriggerId.isNullOrEmpty()) {
            updateTriggerSetting(thingTriggerId)
        } else {
            addOrUpdateTrigger()
        }
        viewModel.setCurrentThingTriggerId(null)
    }

    /**
     * New triggers go first, followed by the original entries minus those for this device with the
     * same non-empty id. For example, [A(dev1,x), B(dev2)] with new [A'] and id x gives [A', B].
     * The builder lambda lets a child create any number of triggers, each stamped with the id.
     */
    private fun updateTriggerSetting(thingTriggerId: String) {
        val bDevice = device ?: return
        val triggerBuilder: () -> SmartThingTrigger = {
            buildTrigger(bDevice).apply {
                this.thingTriggerId = thingTriggerId
            }
        }
        val newThingTriggers: List<SmartThingTrigger> = triggerFragment?.buildThingTriggers(triggerBuilder)
            ?: classifiedFragment?.buildThingTriggers(triggerBuilder) ?: listOf()
        val setting = viewModel.getSmartInfo()
        val trigger = setting.triggerSetting ?: SmartTriggerSetting()
        val things = trigger.things?.toMutableList() ?: mutableListOf()
        val originThings = mutableListOf<SmartThingTrigger>()
        things.forEach {
            originThings.add(it)
        }
        things.clear()
        things.addAll(newThingTriggers)
        originThings.removeAll {
            val deviceIdEquals = it.thingName == bDevice.deviceId
            val idNotEmpty = !it.thingTriggerId.isNullOrEmpty()
            val idEquals = it.thingTriggerId == thingTriggerId
            return@removeAll deviceIdEquals && idNotEmpty && idEquals
        }
        things.addAll(originThings)
        trigger.things = things
        trigger.isManual = false
        setting.triggerSetting = trigger
        viewModel.updateSmartInfo(setting)
    }

    /**
     * 添加或更新本Fragment对应的trigger
     */
    private fun addOrUpdateTrigger() {
        // Children write their edited state into the fresh trigger through onThingTriggerChanged.
        // Unlike updateTriggerSetting, the existing list is edited in place rather than copied.
        val bDevice = device ?: return
        val thingTrigger = buildTrigger(bDevice)
        triggerFragment?.onThingTriggerChanged(thingTrigger)
        classifiedFragment?.onThingTriggerChanged(thingTrigger)
        val setting = viewModel.getSmartInfo()
        val trigger = setting.triggerSetting ?: SmartTriggerSetting()
        val things = trigger.things ?: mutableListOf()
        var modifiedOnce = false
        // stateReported and event are copied into every stored entry for this device. Only when
        // none exists is the new trigger inserted at index 0.
        things.forEach {
            if (bDevice.deviceId == it.thingName) {
                it.stateReported = thingTrigger.stateReported
                it.event = thingTrigger.event
                modifiedOnce = true
            }
        }
        if (!modifiedOnce) {
            things.add(0, thingTrigger)
        }
        trigger.things = things
        trigger.isManual = false
        setting.triggerSetting = trigger
        viewModel.updateSmartInfo(setting)
    }

    /**
     * For each field, the view model's ThingInfo value is used when present; the device's own
     * value fills any null.
     */
    private fun buildTrigger(device: BaseALIoTDevice): SmartThingTrigger {
        val thingTrigger = SmartThingTrigger()
        thingTrigger.thingName = device.deviceId
        val thingInfo: ThingInfo? = viewModel.getThingInfo(device.deviceId)
        thingTrigger.nickname = thingInfo?.nickname ?: device.deviceName
        thingTrigger.avatarUrl = thingInfo?.avatarUrl ?: device.deviceIcon
        thingTrigger.isSubThing = thingInfo?.isSubThing ?: device.isSubDevice
        thingTrigger.category = thingInfo?.category ?: device.category
        thingTrigger.deviceType = thingInfo?.deviceType ?: device.deviceType
        thingTrigger.model = thingInfo?.model ?: device.deviceModel
        thingTrigger.hwVer = thingInfo?.hwVer ?: device.deviceHwVer
        return thingTrigger
    }

    /**
     * The classified child is added before binding, so it is attached when it receives its
     * triggers.
     */
    private fun refreshTriggerFragment() {
        addChildFragment()

        device?.let {
            bindTriggerToFragment(it, classifiedFragment)
        }
    }

    /**
     * triggerFragment is hidden, not removed, so it keeps its state. Because the transaction is on
     * the back stack, one pop in onBackPressed undoes both the hide and the add. The four
     * animations are the enter, exit, pop-enter and pop-exit animations.
     */
    private fun addChildFragment() {
        val targetFragment = classifiedFragment ?: return
        val ft = childFragmentManager.beginTransaction()
        triggerFragment?.let {
            ft.setCustomAnimations(
                R.anim.push_in_from_right,
                R.anim.push_out_to_left,
                R.anim.push_in_from_left,
                R.anim.push_out_to_right
            )
                .hide(it)
        }
        ft.setCustomAnimations(
            R.anim.push_in_from_right,
            R.anim.push_out_to_left,
            R.anim.push_in_from_left,
            R.anim.push_out_to_right
        )
            .add(R.id.fragment_container, targetFragment, targetFragment::class.simpleName)
            .addToBackStack(null)
            .commit()
    }

    /**
     * A non-empty current id in the view model wins. Otherwise the id of the first stored trigger
     * for this device with a non-empty id is used, or null.
     */
    private fun findThingTriggerId(device: BaseALIoTDevice): String? {
        val thingTriggerId = viewModel.getCurrentThingTriggerId()
        if (!thingTriggerId.isNullOrEmpty()) {
            return thingTriggerId
        }
        return viewModel.getSmartInfo()?.triggerSetting?.things?.firstOrNull { trigger ->
            trigger.thingName == device.deviceId && !trigger.thingTriggerId.isNullOrEmpty()
        }?.thingTriggerId
    }

    /**
     * Has no effect before initView has inflated the menu.
     */
    fun setDoneEnabled(enabled: Boolean) {
        doneMenuItem?.isEnabled = enabled
    }

    fun getSetupViewModel(): ActionSetupViewModel = viewModel

    fun setDoneVisible(visable: Boolean) {
        doneMenuItem?.isVisible = visable
    }

    fun getDevice(): BaseALIoTDevice? = device

    /**
     * A null title shows as empty, and the same text is set as the title view's accessibility
     * class name.
     */
    fun setTitle(title: String?) {
        titleView.text = title ?: ""
        titleView.defaultDelegate()
        setDelegateClassName(titleView, title ?: "")
    }
}
