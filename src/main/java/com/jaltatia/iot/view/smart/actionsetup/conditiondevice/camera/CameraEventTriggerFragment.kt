/*
 * Lets the user pick one or more camera events as the trigger condition for a smart action.
 * initView builds the list of choices from the events that the view model reports as supported. It
 * gives that list to a multi-choice adapter and links the container's Done button to the selection
 * count through the SelectionCountListener callback. Load-state events from the view model's live
 * data rebuild the choices. Saved triggers are matched back to choices by event name, and on save
 * each selected choice becomes one SmartThingTrigger. mTriggerAdapter is lateinit, so initView
 * must run before any other method that uses it.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.camera

import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.disableChangeAnimations
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams
import com.jaltatia.iot.databinding.FragmentCameraEventTriggerBinding
import com.jaltatia.iot.model.smart.DeviceTriggerSingleChoiceBean
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerBaseFragment
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.common.DeviceTriggerMultiChoiceAdapter
import com.jaltatia.iot.view.smart.utils.getNonNullDeviceId
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.iot.viewmodel.smart.conditiondevice.camera.CameraTriggerViewModel
import com.jaltatia.kasa_android.R
import app.util5.GroupUtils
import event.Event2
import app.device4.handleLoadState

class CameraEventTriggerFragment : DeviceTriggerBaseFragment<FragmentCameraEventTriggerBinding>(),
    DeviceTriggerMultiChoiceAdapter.SelectionCountListener {
    /**
     * Assigned only in initView; refreshTriggers, applyThingTrigger, applyThingTriggers and
     * buildThingTriggers all read it and would throw an UninitializedPropertyAccessException if
     * called first.
     */
    private lateinit var mTriggerAdapter: DeviceTriggerMultiChoiceAdapter

    /**
     * Created on first access, scoped to this fragment, through a factory that is given the
     * fragment and the id from getDeviceIdMd5.
     */
    private val viewModel by lazy { createViewModel(this) }

    companion object {
        private fun createViewModel(fragment: CameraEventTriggerFragment): CameraTriggerViewModel {
            val deviceIdMd5 = fragment.getDeviceIdMd5()
            return ViewModelProvider(fragment, TPBaseDeviceViewModelFactory(fragment, deviceIdMd5)).get(CameraTriggerViewModel::class.java)
        }

        /**
         * Passes the event and a refresh callback to handleLoadState on the host activity; when
         * the fragment has no activity, the event is dropped.
         */
        private fun handleViewModelEvent(
            fragment: CameraEventTriggerFragment,
            event: Event2<Int>?
        ) {
            fragment.activity?.let {
                it.handleLoadState(event) {
                    refreshTriggers(fragment)
                }
            }
        }

        /**
         * Rebuilding calls isTriggerSupported again for every id, so a reload can add or remove
         * choices compared with the list shown in initView.
         */
        private fun refreshTriggers(fragment: CameraEventTriggerFragment) {
            fragment.mTriggerAdapter.updateChoices(fragment.createEventList())
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_camera_event_trigger

    override val triggerViewModel: CameraTriggerViewModel get() = viewModel

    override fun initView() {
        getContainerFragment()?.setDoneVisible(true)

        val triggerList = createEventList()
        mTriggerAdapter = DeviceTriggerMultiChoiceAdapter(this.requireContext()).apply {
            updateChoices(triggerList)
            setSelectedIds(listOf("Motion")) // 默认选中移动探测
            setSelectionListener(this@CameraEventTriggerFragment)
        }
        // Done starts enabled only when at least one listed trigger is selected; afterwards
        // onSelectionCountChanged keeps it in step with the selection count.
        getContainerFragment()?.setDoneEnabled(mTriggerAdapter.getSelectedChoices().isNotEmpty())

        mBinding.triggerRecyclerView.adapter = mTriggerAdapter
        mBinding.triggerRecyclerView.disableChangeAnimations()
    }

    override fun setupListeners() {
        triggerViewModel.getLiveData().observe(this) { event ->
            handleViewModelEvent(this, event)
        }
    }

    /**
     * The order of these calls sets the display order; ids the view model does not support are
     * skipped, so the list can be shorter than thirteen entries or even empty.
     */
    private fun createEventList(): MutableList<DeviceTriggerSingleChoiceBean> {
        val list = mutableListOf<DeviceTriggerSingleChoiceBean>()

        addTrigger(list, "Motion", getString(R.string.camera_motion_title))
        addTrigger(list, "BabyCry", getString(R.string.smart_trigger_camera_baby_crying_detected))
        addTrigger(list, "PersonDetected", getString(R.string.camera_person_detection))
        addTrigger(list, "tapoCameraAreaIntrusionDetection", getString(R.string.smart_trigger_camera_area_intrusion_detected))
        addTrigger(list, "tapoCameraLinecrossingDetection", getString(R.string.smart_trigger_camera_line_crossing_detected))
        addTrigger(list, "tapoCameraCameraTampering", getString(R.string.smart_trigger_camera_camera_tampering_detected))
        addTrigger(list, "PetDetected", getString(R.string.smart_trigger_camera_camera_pet_detected))
        addTrigger(list, "VehicleDetected", getString(R.string.smart_trigger_camera_camera_vehicle_detected))
        addTrigger(list, "deliverPackageDetected", getString(R.string.notification_package_delivery_detected_title))
        addTrigger(list, "pickUpPackageDetected", getString(R.string.notification_package_pickup_detected_title))
        addTrigger(list, "tapoMeowDetected", getString(R.string.smart_trigger_camera_camera_meow_detected))
        addTrigger(list, "tapoBarkDetected", getString(R.string.smart_trigger_camera_camera_bark_detected))
        addTrigger(list, "tapoGlassBreakingDetected", getString(R.string.smart_trigger_camera_camera_glass_detected))

        return list
    }

    /**
     * For an exclusive id, the choice is enabled only if isEnabled is true and
     * GroupUtils.isEnabledForDevice agrees; the description argument is then ignored. The subtitle
     * is the hint when the choice is disabled and null otherwise. Example: an exclusive id that is
     * not enabled for this device gives enabled=false with the hint as subtitle. For any other id,
     * isEnabled and description are used as passed.
     */
    private fun addTrigger(
        list: MutableList<DeviceTriggerSingleChoiceBean>,
        triggerId: String,
        name: String,
        extra: Any? = null,
        isEnabled: Boolean = true,
        description: String? = null,
    ) {
        if (!triggerViewModel.isTriggerSupported(triggerId)) return
        if (GroupUtils.isExclusiveTrigger(triggerId)) {
            // Exclusive triggers are disabled with a hint when not available for this device
            val isReallyEnabled = isEnabled && GroupUtils.isEnabledForDevice(triggerId, getDeviceIdMd5())
            val exclusiveDescription = if (isReallyEnabled) null else
                getString(R.string.smart_action_tapo_care_exclusive_hint)
            list.add(
                DeviceTriggerSingleChoiceBean(
                    triggerId = triggerId,
                    triggerText = name,
                    data = extra,
                    enabled = isReallyEnabled,
                    subTitle = exclusiveDescription,
                )
            )
        } else {
            list.add(
                DeviceTriggerSingleChoiceBean(
                    triggerId = triggerId,
                    triggerText = name,
                    data = extra,
                    enabled = isEnabled,
                    subTitle = description,
                )
            )
        }
    }

    /**
     * Triggers with no event are skipped; if no names remain, the current selection, such as the
     * default Motion, is left unchanged.
     */
    override fun applyThingTriggers(thingTriggers: List<SmartThingTrigger>) {
        if (thingTriggers.isEmpty()) return
        val ids = thingTriggers.mapNotNull { it.event?.name }
        if (ids.isEmpty()) return
        mTriggerAdapter.setSelectedIds(ids)
    }

    /**
     * A null trigger, null event or empty name keeps the current selection; otherwise exactly that
     * one id is selected.
     */
    override fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
        val id = thingTrigger?.event?.name ?: return
        if (id.isEmpty()) return
        mTriggerAdapter.setSelectedIds(listOf(id))
    }

    /**
     * Each selected choice gets a fresh trigger from the initializer, with its event set to the
     * choice id. Example: with Motion and PetDetected selected, this returns two triggers. With
     * nothing selected, the initializer is never called.
     */
    override fun buildThingTriggers(thingTriggerInitializer: () -> SmartThingTrigger): List<SmartThingTrigger> {
        val selectedChoices = mTriggerAdapter.getSelectedChoices()
        if (selectedChoices.isEmpty()) return emptyList()
        return selectedChoices.map { trigger ->
            thingTriggerInitializer().apply {
                event = ThingEventParams(trigger.triggerId)
            }
        }
    }

    /**
     * Null when there is no container fragment or it has no device.
     */
    override fun getTriggerDescription(): String? = getContainerFragment()?.getDevice()?.let {
        getNonNullDeviceId(it)
    }

    /**
     * Called by the adapter; Done is enabled for one or more selections and disabled at zero.
     */
    override fun onSelectionCountChanged(selectedCount: Int) {
        getContainerFragment()?.setDoneEnabled(selectedCount > 0)
    }

    /**
     * Live data observation is set up in setupListeners; this only calls subscribeIfOnline on the
     * view model.
     */
    override fun setupObservers() {
        triggerViewModel.subscribeIfOnline()
    }
}
