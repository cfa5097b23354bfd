/*
 * Base for device trigger screens that offer a single-choice list of trigger events. Subclasses
 * build the rows in createTriggerItems, usually through addTriggerItem, which skips events the
 * trigger view model does not support. initView creates the adapter and enables the container's
 * done action only when at least one row exists. applyThingTrigger selects the row matching the
 * stored event name. onThingTriggerChanged turns the selected row into the trigger's event, with
 * parameters from buildParamList.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.common

import androidx.recyclerview.widget.SimpleItemAnimator
import com.jaltatia.iot.adapter.smart.DeviceTriggerSingleChoiceAdapter
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerState
import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams
import com.jaltatia.iot.databinding.FragmentDeviceTriggerSingleChoiceBinding
import com.jaltatia.iot.model.smart.DeviceTriggerSingleChoiceBean
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerBaseFragment
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions.getRotateDirection
import com.jaltatia.kasa_android.R

/**
 * 自动化设备 - 单选列表
 */
abstract class DeviceTriggerSingleChoiceFragment :
    DeviceTriggerBaseFragment<FragmentDeviceTriggerSingleChoiceBinding>() {

    /**
     * Null until initView runs; until then the apply and change callbacks do nothing.
     */
    private var choiceAdapter: DeviceTriggerSingleChoiceAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_trigger_single_choice
    }

    abstract fun createTriggerItems(): MutableList<DeviceTriggerSingleChoiceBean>

    protected fun addTriggerItem(
        beanList: MutableList<DeviceTriggerSingleChoiceBean>,
        triggerId: String,
        text: String,
        state: Any? = null,
        enabled: Boolean = true,
        disableReason: String? = null,
    ) {
        // 仅添加设备支持的触发事件
        if (triggerViewModel.isTriggerSupported(triggerId)) {
            beanList.add(
                DeviceTriggerSingleChoiceBean(
                    triggerId,
                    text,
                    state,
                    enabled,
                    disableReason
                )
            )
        }

    }

    override fun initView() {
        mBinding.recyclerView.apply {

            choiceAdapter = DeviceTriggerSingleChoiceAdapter(requireContext(), createTriggerItems())

            // An empty list or a missing adapter gives false, so the done action stays disabled.
            val doneEnabled = choiceAdapter?.itemCount?.let { it > 0 } ?: false
            getContainerFragment()?.setDoneEnabled(doneEnabled)

            adapter = choiceAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    override fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
        // 摇头需要进一步判断
        val rotateDirection =
            if (thingTrigger?.event?.let { it.name == "rotation" } == true) thingTrigger.getRotateDirection()
            else null
        // A trigger without an event leaves the list unselected; the rotation direction, worked
        // out before this return, refines the match for "rotation" events.
        val name = thingTrigger?.event?.name ?: return
        choiceAdapter?.selectItem(name, rotateDirection)
    }

    override fun onThingTriggerChanged(thingTrigger: SmartThingTrigger) {
        choiceAdapter?.let {
            // With nothing selected the trigger is left unchanged.
            val choice = it.selectedItemOrNull ?: return
            thingTrigger.event = ThingEventParams().apply {
                this.name = choice.triggerId
                paramList = buildParamList(choice)
            }
            // The event replaces any reported-state condition, so the trigger carries only the
            // event.
            thingTrigger.stateReported = null
        }
    }

    /**
     * Hook for subclasses to attach event parameters to the chosen row; the default attaches none.
     */
    open fun buildParamList(triggerItem: DeviceTriggerSingleChoiceBean): List<SmartThingTriggerState>? {
        return null
    }

}
