/*
 * Shows a list of devices the user can pick as the condition device while setting up an action.
 * The device list comes from ActionSetupViewModel's LiveData. It is filtered by a predicate set
 * that depends on the actionType held in KasaLormeLorSetupViewModel. The result is shown either in
 * the RecyclerView or as an empty layout with a learn-more link. Tapping a device stores it back
 * in ActionSetupViewModel and then notifies the DeviceChooseCallback. All three view models are
 * activity-scoped, so this state is shared with the other screens hosted by the same activity.
 */
package com.jaltatia.iot.kasasmart.view.actionsetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.ThemeColors
import app.device.filter.DevicePredicate
import app.device.filter.IoTCloudSupportFilter
import app.device.filter.ThingModelEventFilter
import app.filter.CameraFilter
import app.filter.RejectAllFilter
import app.filter.SmartSupportFilter
import app.filter.TapoRemodelFilter
import com.jaltatia.hellotp.features.obvotec.LormeLorType
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.adapter.smart.SmartDeviceTriggerAdapter
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.iot.kasasmart.viewmodel.template.KasaLormeLorSetupViewModel
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.iot.viewmodel.smart.DeviceChooseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class KasaConditionDeviceChooseFragment : BaseFragment(), SmartDeviceTriggerAdapter.TriggerListener {

    /**
     * Fired only after the chosen device has been stored in ActionSetupViewModel, so the host can
     * read the selection when it moves on.
     */
    interface DeviceChooseCallback {
        fun onComplete()
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyLayout: View
    private lateinit var emptyTipTextView: TextView
    private lateinit var adapter: SmartDeviceTriggerAdapter
    /**
     * Stays null until setDeviceChooseCallback is called; a selection made before that is still
     * stored, but nobody is notified.
     */
    private var callback: DeviceChooseCallback? = null
    private val kasaLormeLorSetupViewModel: KasaLormeLorSetupViewModel by activityViewModels()
    private val actionSetupViewModel: ActionSetupViewModel by activityViewModels()
    private val deviceChooseViewModel: DeviceChooseViewModel by activityViewModels()

    fun setDeviceChooseCallback(callback: DeviceChooseCallback) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_smart_task_item_add_list_card_ui, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        val titleTextView: TextView = view.findViewById(R.id.toolbar_title)
        titleTextView.setText(R.string.smart_action_add_tasks_control_devices_choose)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)

        // Navigation closes the whole hosting activity rather than popping just this fragment.
        toolbar.setNavigationOnClickListener {
            finishActivity()
        }
        // The adapter reports taps back through onDeviceSelected because this fragment registers
        // itself as the listener.
        adapter = SmartDeviceTriggerAdapter(requireActivity())
        adapter.setListener(this)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        emptyLayout = view.findViewById(R.id.layout_empty)
        emptyTipTextView = view.findViewById(R.id.tv_tip)

        // The link span is applied to learnMoreTips found inside allTips, so the two strings must
        // share that exact substring for the link to appear.
        val allTips = getString(R.string.nor_available_device) + " " + getString(R.string.wss_function_learn_more)
        val learnMoreTips = getString(R.string.wss_function_learn_more)
        // Passes a lambda to the accessibility delegate, so the hint string is fetched through
        // getLearnMoreText when it is needed.
        emptyTipTextView.defaultDelegate().withEnabledState { getLearnMoreText() }
        SpannableTextUtils.setFormattedLinkText(
            emptyTipTextView, allTips, learnMoreTips, ThemeColors.getPrimaryColor(context)
        ) { openLearnMorePage() }
        observeDeviceList()
    }

    private fun observeDeviceList() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; each new
        // emission is filtered and shown again.
        actionSetupViewModel.getDeviceListLiveData().observe(viewLifecycleOwner) { deviceList ->
            showDeviceList(deviceList)
        }
    }

    private fun showDeviceList(iotDeviceList: List<BaseALIoTDevice>?) {
        val filteredDeviceList = filterDevices(iotDeviceList)
        // A null list, an empty list, or a list in which every device is rejected all end up here;
        // the adapter is left as it was, only hidden.
        if (filteredDeviceList.isEmpty()) {
            emptyLayout.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            adapter.updateItems(filteredDeviceList)

        }
    }

    private fun filterDevices(iotDeviceList: List<BaseALIoTDevice>?): List<BaseALIoTDevice> {
        return if (!iotDeviceList.isNullOrEmpty()) {
            // A device is kept only if every filter accepts it
            val filters = createDeviceFilters()
            iotDeviceList.filter { iotDevice ->
                filters.all { filter -> filter.test(iotDevice) }
            }
        } else {
            emptyList()
        }
    }

    private fun createDeviceFilters(): List<DevicePredicate> {
        // ThingModelEventFilter looks up each device's ThingModel lazily through getThingModel.
        val defaultFilters = listOf<DevicePredicate>(IoTCloudSupportFilter(),
            ThingModelEventFilter { device: BaseALIoTDevice -> this.getThingModel(device) }
        )
        // For example, MOTION_SENSING gives three predicates: the two defaults plus CameraFilter.
        // SCHEDULE_SCENE and UNKNOWN drop the defaults and use RejectAllFilter alone.
        return when (kasaLormeLorSetupViewModel.actionType) {
            LormeLorType.MOTION_SENSING -> defaultFilters + listOf(CameraFilter()) // 移动侦测
            LormeLorType.CONTROL_WITH_SWITCH -> defaultFilters + listOf(TapoRemodelFilter()) // 遥控
            LormeLorType.SCHEDULE_SCENE -> listOf(RejectAllFilter()) // 定时场景
            LormeLorType.AUTO_OFF_TIMER -> defaultFilters + listOf(SmartSupportFilter())// 定时开关
            LormeLorType.UNKNOWN -> listOf(RejectAllFilter()) // 缺省
        }
    }

    private fun getThingModel(device: BaseALIoTDevice): ThingModel? {
        return deviceChooseViewModel.findThingModelForDevice(device)
    }

    override fun onDeviceSelected(bean: ThingInfo?) {
        // A null bean yields a null id, which is still passed to getDevice.
        val deviceId = bean?.thingName;
        val deviceObjId = actionSetupViewModel.getDevice(deviceId)
        actionSetupViewModel.setSelectedDevice(deviceObjId)
        callback?.onComplete()
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun getLearnMoreText(): String {
        return getString(R.string.hint_link_learn_more)
    }

    private fun openLearnMorePage() {
        WebViewerActivity.start(activity, "https://www.smartdevices.example")
    }


}
