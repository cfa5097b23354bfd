/*
 * Edits a robot task action inside a smart-action setup: the user picks "start cleaning" or "go to
 * charge" and, for cleaning, sets clean options. newInstance passes device arguments, and onCreate
 * reads the online flag from them. initView builds the trigger list and wires the clean-settings
 * view; setupListeners observes the robot view model. Each robot component update sets map
 * support, fills the view, loads maps and rules, and then decodes any stored action.
 * onThingActionChanged writes the choice back as stateDesired["lormeLor"]. The shared fields mode,
 * supportMapManagement and cleanAttr carry state between these steps.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.robot

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.jaltatia.iot.Utils.extension.disableChangeAnimations
import com.jaltatia.iot.adapter.smart.DeviceTriggerSingleChoiceAdapter
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentRobotControlBinding
import com.jaltatia.iot.model.smart.DeviceTriggerSingleChoiceBean
import com.jaltatia.iot.robot.factory.RobotViewModelFactory
import com.jaltatia.iot.robot.setting.viewmodel.RobotScheduleViewModel
import app.robot.model3.TextSource
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.DeviceControlBaseFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.Action
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanAttr
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import com.jaltatia.libtpnetwork.brivalio.datamodel.LormeLor
import com.jaltatia.libtpnetwork.brivalio.datamodel.LormeLorCleanAttr

class RobotControlFragment : DeviceControlBaseFragment<FragmentRobotControlBinding>() {

    private var triggerAdapter: DeviceTriggerSingleChoiceAdapter? = null

    /**
     * Held as a separate Lazy so the view model is built by createViewModel only when viewModel is
     * first read.
     */
    private val viewModelLazy = lazy { createViewModel() }

    private val viewModel: RobotScheduleViewModel by viewModelLazy

    // 0: start cleaning, 1: go to charge
    private var mode: Int = 0
    private var initialized: Boolean = false
    private var supportMapManagement: Boolean = false
    /**
     * Starts as an empty CleanAttr, so the first component update can pass non-null defaults to
     * setData; applyThingAction replaces it when a stored clean action is decoded.
     */
    private var cleanAttr: CleanAttr? = CleanAttr()
    /**
     * Defaults to true until onCreate reads the argument.
     */
    private var deviceOnline = true

    /**
     * The provider is scoped to this fragment, so repeated reads return the same view model built
     * by the factory for this device id hash.
     */
    private fun createViewModel(): RobotScheduleViewModel = ViewModelProvider(
        this,
        RobotViewModelFactory(this, getDeviceIdMd5())
    ).get(RobotScheduleViewModel::class.java)

    companion object {
        // The "DEVICE_ONLINE" key written here is the one onCreate reads back.
        fun newInstance(deviceIdMD5: String, deviceModel: String, deviceOnline: Boolean): RobotControlFragment {
            return RobotControlFragment().apply {
                val args = Bundle().apply {
                    putString("device_id_md5", deviceIdMD5)
                    putString("device_model", deviceModel)
                    putBoolean("DEVICE_ONLINE", deviceOnline)
                }
                arguments = args
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_control
    }

    override fun initView() {
        // Done is enabled first; initTriggerAdapter, called next, can turn it off again.
        getContainerFragment()?.setDoneEnabled(true)
        initTriggerAdapter()
        mBinding.viewCleanSetting.apply {
            setOnMapSelected {
                onMapSelected(it)
            }
            // The clean-settings view reports whether its values can be saved, and that flag
            // drives the Done button through onSaveChanged.
            setSaveListener {
                onSaveChanged(it)
            }
        }
    }

    override fun setupListeners() {
        // All three observers are tied to this fragment's lifecycle; the component update is what
        // starts loading maps, rules and the stored action.
        with(viewModel) {
            getMapList().observe(this@RobotControlFragment) {
                onMapShortcutsChanged(it)
            }
            componentLiveData.observe(this@RobotControlFragment) {
                onRobotComponentChanged(it)
            }
            getCustomRuleLiveData().observe(this@RobotControlFragment) {
                onCustomConfigChanged(it)
            }
        }
    }

    override fun initContent(thingAction: SmartThingAction?) {
    }

    /**
     * The whole stateDesired map is replaced, not merged. For example, mode 1 yields
     * Action(suction 1, cistern 1, cleanNumber 1, workMode 2). Mode 0 reads the current values
     * from the clean-settings view with workMode 1. Any other mode leaves the map empty.
     */
    override fun onThingActionChanged(thingAction: SmartThingAction) {
        val stateDesiredMap = HashMap<String, Any>()
        when (mode) {
            0 -> {
                with(mBinding.viewCleanSetting.getCleanAttr()) {
                    // Map, order, room and custom-rule fields are attached only when the robot
                    // supports map management; null entries in cleanItemList are dropped.
                    val lormeLorCleanAttr = if (supportMapManagement) {
                        with(this) {
                            LormeLorCleanAttr(
                                cleanMode,
                                mapId,
                                cleanOrder,
                                roomList,
                                cleanItemList?.filterNotNull(),
                                customRuleId
                            )
                        }
                    } else {
                        null
                    }

                    val action = with(this) {
                        // The same suction value fills both suction and suctionLevel.
                        Action(
                            suction = suction,
                            cistern = cistern,
                            cleanNumber = cleanNumber,
                            workMode = 1,
                            suctionLevel = suction,
                            cleanAttr = lormeLorCleanAttr
                        )
                    }
                    stateDesiredMap["lormeLor"] = LormeLor(action)
                }
            }
            1 -> {
                val action = Action(
                    suction = 1,
                    cistern = 1,
                    cleanNumber = 1,
                    workMode = 2
                )
                stateDesiredMap["lormeLor"] = LormeLor(action)
            }
        }
        thingAction.stateDesired = stateDesiredMap
        // The action is expressed only through stateDesired, with no service set.
        thingAction.service = null
    }


    private fun initTriggerAdapter() {
        triggerAdapter = DeviceTriggerSingleChoiceAdapter(
            requireContext(),
            buildTriggerList()
        ).apply {
            // The adapter always shows the check mark on the selected row.
            // The Done state set in initView is overridden here, so Done stays disabled when no
            // trigger is supported.
            getContainerFragment()?.setDoneEnabled(itemCount > 0)
            setSelectionListener { triggerBean: DeviceTriggerSingleChoiceBean, position: Int, enabled: Boolean ->
                onTriggerSelected(triggerBean, position, enabled)
            }
        }
        mBinding.recyclerView.apply {
            adapter = triggerAdapter
            disableChangeAnimations()
        }
    }

    private fun addItemIfSupported(
        beanList: MutableList<DeviceTriggerSingleChoiceBean>,
        triggerId: String,
        text: String,
        data: Any? = null,
        enabled: Boolean = true,
        subTitle: String? = null
    ) {
        // Entries appear only when the base view model reports the property. Both entries ask
        // about the same id, so normally both appear or neither does.
        if (getViewModel().hasThingProperty(triggerId)) {
            beanList.add(
                DeviceTriggerSingleChoiceBean(
                    triggerId,
                    text,
                    data,
                    enabled,
                    subTitle
                )
            )
        }
    }

    /**
     * Both entries share the trigger id "lormeLor", so they are told apart only by list
     * position. Position 0 is clean and position 1 is charge, matching mode.
     */
    private fun buildTriggerList(): MutableList<DeviceTriggerSingleChoiceBean> {
        return arrayListOf<DeviceTriggerSingleChoiceBean>().apply {
            addItemIfSupported(
                this,
                "lormeLor",
                getString(R.string.robot_start_cleaning)
            )
            addItemIfSupported(
                this,
                "lormeLor",
                getString(R.string.robot_goto_charge)
            )

        }
    }

    private fun onTriggerSelected(triggerBean: DeviceTriggerSingleChoiceBean, position: Int, enabled: Boolean) {
        // The list position is stored directly as mode; positions other than 0 and 1 leave the
        // view's visibility as it was.
        mode = position
        when (position) {
            0 -> mBinding.viewCleanSetting.visibility = View.VISIBLE
            1 -> mBinding.viewCleanSetting.visibility = View.GONE
        }
    }

    private fun onRobotComponentChanged(component: RobotComponent) {
        // The offline state is pushed to the view only for robots with map management.
        supportMapManagement = component.isSupportMapManagement()
        if (supportMapManagement) {
            if (!deviceOnline) {
                mBinding.viewCleanSetting.setOffline(true)
            }
        }

        mBinding.viewCleanSetting.setRobotSupportMop(component.isSupportMopMode())
        // The view is filled with the current clean attributes before maps load, so it shows
        // values at once.
        cleanAttr?.let {
            mBinding.viewCleanSetting.setData(it, getDeviceIdMd5(), supportMapManagement)
        }

        if (supportMapManagement) {
            viewModel.loadMapList()
            viewModel.loadCustomCleanRules()
            // Rules already cached in the live data are applied now, since the observer only
            // forwards later non-empty lists.
            viewModel.getCustomRuleLiveData().value?.apply {
                mBinding.viewCleanSetting.setCustomCleanConfig(this)
            }
        }
        // The stored action is decoded after the view has data and map support is known, so it can
        // overwrite those defaults. This repeats on every component update.
        applyThingAction(getThingAction())
        initialized = true
    }

    private fun applyThingAction(thingAction: SmartThingAction?) {
        val stateDesired = thingAction?.stateDesired
        // With no stored state, the screen defaults to cleaning with a fresh CleanAttr.
        if (stateDesired == null) {
            mode = 0
            triggerAdapter?.selectIndex(mode)
            mBinding.viewCleanSetting.setData(CleanAttr(), getDeviceIdMd5(), supportMapManagement)
            mBinding.viewCleanSetting.visibility = View.VISIBLE
            return
        }

        // stateDesired["lormeLor"] may hold a LormeLor or a generic map, depending on where
        // the action came from. Round-tripping it through JSON turns either form into a
        // LormeLor.
        val gson = Gson()
        gson.fromJson(
            gson.toJson(stateDesired["lormeLor"]),
            LormeLor::class.java
        )?.action?.apply {
            // workMode 1 means clean and 2 means charge. Other values keep the current mode but
            // still reselect it. If the JSON holds no LormeLor or no action, nothing in this block
            // runs.
            if (workMode == 1) {
                mBinding.viewCleanSetting.visibility = View.VISIBLE
                // Inside this block cleanAttr names the action's nested attribute, so the fragment
                // field is qualified. Without map management suction is read from suctionLevel;
                // with it, suction is read from suction, and map and room fields are read from the
                // nested attribute.
                this@RobotControlFragment.cleanAttr = if (!supportMapManagement) {
                    with(this) {
                        CleanAttr(
                            cistern = cistern,
                            suction = suctionLevel,
                            cleanNumber = cleanNumber
                        )
                    }
                } else {
                    with(this) {
                        CleanAttr(
                            cistern = cistern, suction = suction, cleanNumber = cleanNumber,
                            cleanMode = cleanAttr?.cleanMode,
                            mapId = cleanAttr?.mapId,
                            cleanOrder = cleanAttr?.cleanOrder,
                            roomList = cleanAttr?.roomList,
                            cleanItemList = cleanAttr?.cleanItemList,
                            customRuleId = cleanAttr?.customRuleId
                        )
                    }
                }
                // The map flag here comes from the component live data's current value, and is
                // false when none has arrived.
                mBinding.viewCleanSetting.setData(this@RobotControlFragment.cleanAttr!!, getDeviceIdMd5(), viewModel.componentLiveData.value?.isSupportMapManagement() ?: false)
                mode = 0
            } else if (workMode == 2) {
                mBinding.viewCleanSetting.visibility = View.GONE
                mode = 1
            }
            triggerAdapter?.selectIndex(mode)
        }
    }

    private fun onSaveChanged(enabled: Boolean) {
        getContainerFragment()?.setDoneEnabled(enabled)
    }

    private fun onCustomConfigChanged(list: List<CustomCleanRuleInfo>?) {
        // Null or empty lists are ignored, so the view keeps its previous rules.
        if (!list.isNullOrEmpty()) {
            mBinding.viewCleanSetting.setCustomCleanConfig(list)
        }
    }

    private fun onMapShortcutsChanged(list: List<TextSource>?) {
        // A null list is passed on to the view unchanged.
        mBinding.viewCleanSetting.setRobotMapShortCuts(list)
    }

    private fun onMapSelected(mapId: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle gives true, but a bundle without the key gives false, since
        // Bundle.getBoolean returns false for absent keys.
        deviceOnline = arguments?.getBoolean("DEVICE_ONLINE") ?: true
    }
}
