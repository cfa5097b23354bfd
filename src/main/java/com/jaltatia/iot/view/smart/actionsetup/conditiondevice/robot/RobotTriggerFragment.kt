/*
 * Lets the user choose what a robot vacuum must report to fire a smart action, and converts
 * between that choice and a SmartThingTrigger. It shows a status list (start cleaning or an
 * exception) and an exception list, which is visible only while the exception status is chosen.
 * Each component from the view model decides whether the dust-bag entry exists. The exception list
 * is then rebuilt and the saved trigger re-applied so the matching rows are checked.
 * onThingTriggerChanged writes the current selection back into the trigger, and the index helpers
 * rebuild the same lists to map trigger ids to row positions.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.robot

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.disableChangeAnimations
import com.jaltatia.iot.adapter.smart.DeviceTriggerSingleChoiceAdapter
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingStateReported
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerState
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerStateValue
import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams
import com.jaltatia.iot.cloud.enumerate.StateOperator
import com.jaltatia.iot.cloud.enumerate.StateValueDataType
import com.jaltatia.iot.databinding.FragmentRobotTriggerBinding
import com.jaltatia.iot.model.smart.DeviceTriggerSingleChoiceBean
import com.jaltatia.iot.robot.factory.RobotViewModelFactory
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerBaseFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent

class RobotTriggerFragment : DeviceTriggerBaseFragment<FragmentRobotTriggerBinding>() {

    private var typeAdapter: DeviceTriggerSingleChoiceAdapter? = null
    private var errorCodeAdapter: DeviceTriggerSingleChoiceAdapter? = null
    /**
     * A row position in the exception list, not a trigger id. It is compared with indexOfTriggerId
     * results, so with dust collection position 0 means "6", and without it position 0 means "11".
     */
    private var selectedErrorCode: Int = 0
    /**
     * Stays false until the first component arrives. While false, the exception list has no "6"
     * row.
     */
    private var hasDustCollection: Boolean = false

    /**
     * Keyed through the factory by getDeviceIdMd5(). The first access, in setupListeners, creates
     * the view model, whose init starts loading the component.
     */
    private val viewModel: RobotTriggerViewModel by lazy {
        ViewModelProvider(
            this,
            RobotViewModelFactory(this, getDeviceIdMd5())
        )[RobotTriggerViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_trigger
    }

    override fun initView() {
        val itemList = buildStatusItems()
        typeAdapter = DeviceTriggerSingleChoiceAdapter(requireContext(), itemList).apply {
            setCheckable(true)
            // The same call is made again for the exception adapter below, so that list's item
            // count is the last value passed here.
            getContainerFragment()?.setDoneEnabled(itemCount > 0)
            setSelectionListener { bean, pos, _ -> onStatusSelected(bean, pos) }
        }
        typeAdapter?.run { mBinding.triggerList.adapter = this }
        mBinding.triggerList.disableChangeAnimations()

        val errorCodeList = buildErrorCodeItems()
        errorCodeAdapter = DeviceTriggerSingleChoiceAdapter(requireContext(), errorCodeList).apply {
            setCheckable(true)
            getContainerFragment()?.setDoneEnabled(itemCount > 0)
            setSelectionListener { bean, pos, _ -> onErrorCodeSelected(bean, pos) }
        }
        errorCodeAdapter?.run { mBinding.triggerExceptionList.adapter = this }
        mBinding.triggerExceptionList.disableChangeAnimations()
    }

    override fun setupListeners() {
        // Runs for every component emission, including a cached one. Each run rebuilds the
        // exception list and reselects rows.
        viewModel.getComponent().observe(this) { component ->
            onComponentChanged(component)
        }
    }

    /**
     * Reads the status adapter's selection. With nothing selected, the trigger is left untouched.
     */
    override fun onThingTriggerChanged(thingTrigger: SmartThingTrigger) {
        typeAdapter?.selectedItemOrNull?.let {
            var newEvent: ThingEventParams? = null
            var newStateReported: SmartThingStateReported? = null

            when (it.triggerId) {
                "vacStatus" -> {
                    // Start cleaning is matched as the integer state vacStatus equal to 1.
                    newStateReported = SmartThingStateReported().apply {
                        val trigger = SmartThingTriggerState().apply {
                            val stateValue = SmartThingTriggerStateValue().apply {
                                data = "1"
                            }
                            value = stateValue
                            dataType = StateValueDataType.INT
                            op = StateOperator.EQ
                            key = "vacStatus"
                        }
                        stateList = listOf(trigger)
                    }
                }
                "errorCode" -> {
                    // Each branch recomputes a row position for a code from the current
                    // dust-collection flag. A branch whose code is absent yields null and never
                    // equals the stored position, so no branch runs.
                    when (selectedErrorCode) {
                        // The dust bag code is reported as a prompt event, not as a state
                        indexOfTriggerId("6") -> {
                            newEvent = ThingEventParams(
                                "prompt", listOf(
                                SmartThingTriggerState().apply {
                                    val stateValue = SmartThingTriggerStateValue().apply {
                                        // A regex that matches the code between two @ separators
                                        // with any word characters on either side, for example
                                        // "a@6@b".
                                        data = "(\\w*)@6@(\\w*)"
                                    }
                                    value = stateValue
                                    dataType = StateValueDataType.STRING
                                    op = StateOperator.REGEX
                                    key = "prompt_code"
                                }
                            )
                            )
                        }
                        indexOfTriggerId("11") -> {
                            newStateReported = SmartThingStateReported().apply {
                                val trigger = SmartThingTriggerState().apply {
                                    val stateValue = SmartThingTriggerStateValue().apply {
                                        data = "(\\w*)@11@(\\w*)"
                                    }
                                    value = stateValue
                                    dataType = StateValueDataType.STRING
                                    op = StateOperator.REGEX
                                    key = "errorCode"
                                }
                                stateList = listOf(trigger)
                            }
                        }
                        indexOfTriggerId("10") -> {
                            newStateReported = SmartThingStateReported().apply {
                                val trigger = SmartThingTriggerState().apply {
                                    val stateValue = SmartThingTriggerStateValue().apply {
                                        data = "(\\w*)@10@(\\w*)"
                                    }
                                    value = stateValue
                                    dataType = StateValueDataType.STRING
                                    op = StateOperator.REGEX
                                    key = "errorCode"
                                }
                                stateList = listOf(trigger)
                            }
                        }
                        indexOfTriggerId("1") -> {
                            newStateReported = SmartThingStateReported().apply {
                                val trigger = SmartThingTriggerState().apply {
                                    val stateValue = SmartThingTriggerStateValue().apply {
                                        data = "(\\w*)@1@(\\w*)"
                                    }
                                    value = stateValue
                                    dataType = StateValueDataType.STRING
                                    op = StateOperator.REGEX
                                    key = "errorCode"
                                }
                                stateList = listOf(trigger)
                            }
                        }
                    }
                }
            }
            // Both fields are always assigned. Choosing start cleaning therefore clears a previous
            // prompt event. An exception position that matches no branch leaves both null.
            thingTrigger.apply {
                event = newEvent
                stateReported = newStateReported
            }
        }
    }

    override fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
        thingTrigger?.let {
            // Only the dust-bag code is stored as an event, so only "6" is looked for here.
            if (it.event?.name == "prompt") {
                val promptCode =
                    it.event?.paramList?.find { param -> param.key == "prompt_code" }?.value?.data
                        ?: ""
                // Splitting the stored pattern "(\\w*)@6@(\\w*)" gives ["(\\w*)", "6", "(\\w*)"].
                // contains then compares whole pieces, so "16" would not count as "6".
                val errorCodes = promptCode.split(Regex("@"))
                if (errorCodes.contains("6")) {
                    indexOfStatusId("errorCode")?.let { index -> typeAdapter?.selectIndex(index) }
                    // "6" is in the list only when dust collection is supported. Otherwise
                    // buildErrorCodeItems puts "11" first.
                    indexOfTriggerId("6")?.let { index -> errorCodeAdapter?.selectIndex(index) }
                }
            }

            // Handled after the event, so any selectIndex calls made here come after the event's.
            it.stateReported?.run {
                stateList?.forEach { trigger ->
                    when (trigger.key) {
                        "vacStatus" -> {
                            indexOfStatusId("vacStatus")?.let { index -> typeAdapter?.selectIndex(index) }
                        }
                        "errorCode" -> {
                            indexOfStatusId("errorCode")?.let { index -> typeAdapter?.selectIndex(index) }
                            val errorCodes =
                                trigger.value?.data?.split(Regex("@")) ?: return
                            // The checks run in the order 1, 11, 10, and each one that matches
                            // calls selectIndex on its own row.
                            if (errorCodes.contains("1")) {
                                indexOfTriggerId("1")?.let { index -> errorCodeAdapter?.selectIndex(index) }
                            }
                            if (errorCodes.contains("11")) {
                                indexOfTriggerId("11")?.let { index -> errorCodeAdapter?.selectIndex(index) }
                            }
                            if (errorCodes.contains("10")) {
                                indexOfTriggerId("10")?.let { index -> errorCodeAdapter?.selectIndex(index) }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onStatusSelected(bean: DeviceTriggerSingleChoiceBean, pos: Int) {
        // Kept for reference only. The trigger itself is built from the status adapter's
        // selection.
        selectedTriggerId = bean.triggerId
        // The exception list is shown only for the errorCode entry.
        when (bean.triggerId) {
            "vacStatus" -> {
                mBinding.triggerExceptionList.visibility = View.GONE
            }
            "errorCode" -> {
                mBinding.triggerExceptionList.visibility = View.VISIBLE
            }
        }
    }

    private fun onErrorCodeSelected(bean: DeviceTriggerSingleChoiceBean, pos: Int) {
        selectedErrorCode = pos
    }

    private fun onComponentChanged(component: RobotComponent) {
        // The flag must be set before the list is rebuilt. The list must be replaced before
        // applyThingTrigger, so the indices it selects point at the new rows.
        hasDustCollection = component.isSupportDustCollection()
        errorCodeAdapter?.setData(buildErrorCodeItems())
        applyThingTrigger(getThingTrigger())
    }

    /**
     * With dust collection the order is 6, 11, 10, 1. Without it the dust-bag row is dropped and
     * every other row moves up one position.
     */
    fun buildErrorCodeItems(): List<DeviceTriggerSingleChoiceBean> {
        val errorCodeList = mutableListOf<DeviceTriggerSingleChoiceBean>()
        if (hasDustCollection) {
            errorCodeList.add(
                DeviceTriggerSingleChoiceBean(
                    "6",
                    getString(R.string.robot_dust_bag_full)
                )
            )
        }
        errorCodeList.add(
            DeviceTriggerSingleChoiceBean(
                "11",
                getString(R.string.robot_main_brush_exception)
            )
        )
        errorCodeList.add(
            DeviceTriggerSingleChoiceBean(
                "10",
                getString(R.string.robot_side_brush_exception)
            )
        )
        errorCodeList.add(
            DeviceTriggerSingleChoiceBean(
                "1",
                getString(R.string.robot_main_wheel_is_stuck)
            )
        )
        return errorCodeList
    }

    /**
     * Rebuilds the list on each call so positions follow the current dust-collection flag. Returns
     * null when the id is not in that list.
     */
    private fun indexOfTriggerId(triggerId: String): Int? {
        val list = buildErrorCodeItems()
        for (index in list.indices) {
            if (list[index].triggerId == triggerId) {
                return index
            }
        }
        return null
    }

    private fun indexOfStatusId(triggerId: String): Int? {
        // Uses the same support filter as the status adapter. If vacStatus is unsupported,
        // errorCode is at index 0.
        val index = buildStatusItems().indexOfFirst { it.triggerId == triggerId }
        return if (index >= 0) index else null
    }

    private var selectedTriggerId = "vacStatus"

    // Adds the item only when the device supports this trigger
    private fun addTriggerItem(
        beanList: MutableList<DeviceTriggerSingleChoiceBean>,
        triggerId: String,
        text: String,
        data: Any? = null,
        enabled: Boolean = true,
        subTitle: String? = null
    ) {
        // Rows are dropped when the base class's triggerViewModel does not support the id, so
        // status positions depend on that support.
        if (triggerViewModel.isTriggerSupported(triggerId)) {
            beanList.add(DeviceTriggerSingleChoiceBean(triggerId, text, data, enabled, subTitle))
        }
    }

    private fun buildStatusItems(): ArrayList<DeviceTriggerSingleChoiceBean> {
        val statusList = arrayListOf<DeviceTriggerSingleChoiceBean>()
        addTriggerItem(statusList, "vacStatus", getString(R.string.robot_start_cleaning))
        addTriggerItem(statusList, "errorCode", getString(R.string.robot_trigger_an_exception))
        return statusList
    }

    companion object {
        /**
         * Stores the device id in the arguments, which getDeviceIdMd5 later reads for the view
         * model factory.
         */
        fun newInstance(deviceIdMD5: String): RobotTriggerFragment {
            return RobotTriggerFragment().apply {
                setDeviceIdArguments(deviceIdMD5)
            }
        }
    }
}
