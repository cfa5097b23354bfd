/*
 * Shows a bottom-sheet dialog where the user picks which video event types to filter by, and
 * reports the chosen set to a FilterCallback when Apply is pressed. On setup, initViews builds the
 * list of offered types from the camera's components, or from the whole enum when the camera can't
 * be found or is offline. It then copies the applied selection into a working set that the list
 * adapter edits. The Apply button is enabled only while that working set differs from the applied
 * one. Apply commits the working set into the applied set and notifies the callback; Back and
 * Clear never touch the applied set.
 */
package com.jaltatia.iot.view.cloudvideo.filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.adapter.cloudvideo.CloudVideoTypeFilterAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.colorbulb.BaseBottomSheetDialogFragment
import com.jaltatia.libiotcloud.bean.cloudvideo.EnumVideoEventType
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.model.ComponentType
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import util.Md5Utils

class CloudVideoFilterDialog() : BaseBottomSheetDialogFragment() {

    /**
     *已选择的事件类型，作为对外接口使用
     */
    private val appliedTypes = HashSet<EnumVideoEventType>()

    /**
     * 进入页面预选择的事件类型，作为adapter使用
     */
    private val pendingTypes = HashSet<EnumVideoEventType>()

    /**
     * Rows offered to the adapter, in the order added; initViews rebuilds this list each time it
     * runs.
     */
    private val eventTypes = ArrayList<EnumVideoEventType>()

    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: CloudVideoTypeFilterAdapter

    private lateinit var tvApply: TextView
    private lateinit var tvBack: TextView
    private lateinit var tvClear: TextView

    /**
     * Assigned only by the two-argument constructor, and initViews reads it, so a dialog built
     * with the no-argument constructor alone has no device id to read.
     */
    private lateinit var deviceId: String

    private var callback: FilterCallback? = null


    /**
     * Both the callback and the device id arrive here; the primary constructor leaves them unset.
     */
    constructor(deviceId: String, filterCallBack: FilterCallback) : this() {
        this.callback = filterCallBack
        this.deviceId = deviceId
    }

    companion object {
    }


    /**
     * 初始化点击事件
     */
    private fun bindClickListeners() {
        tvApply.setOnClickListener { onApplyClicked(it) }
        tvBack.setOnClickListener { onBackClicked(it) }
        tvClear.setOnClickListener { onClearClicked(it) }
    }

    private fun onApplyClicked(view: View) {
        commitSelection()
        dismiss()
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    /**
     * Empties only the working selection and redraws the rows; the applied set stays unchanged
     * until Apply is pressed.
     */
    private fun onClearClicked(view: View) {
        pendingTypes.clear()
        adapter.notifyDataSetChanged()
        updateApplyButton()
    }

    private fun initViews(view: View) {
        tvApply = view.findViewById(R.id.tv_apply)
        tvBack = view.findViewById(R.id.tv_back)
        tvClear = view.findViewById(R.id.tv_clear)
        recyclerView = view.findViewById(R.id.recycler_view)


        // Starting the working set as a copy of the applied set lets edits be compared with, and
        // discarded against, the last applied choice.
        eventTypes.clear()
        pendingTypes.clear()
        pendingTypes.addAll(appliedTypes)

        // The device context is looked up by the MD5 of the device id rather than by the raw id.
        val device = TPIoTClientManager.getDeviceContext(Md5Utils.getMD5String(deviceId))?.getCameraDevice<ALCameraDevice>()
        if (device != null && device.isOnline && device.cameraComponent != null) {
            device.cameraComponent?.apply {
                if (hasComponent(ComponentType.DETECTION)) {
                    eventTypes.add(EnumVideoEventType.MOTION)
                }
                if (isSupportPersonDetection || isSupportPersonEnhanced) {
                    eventTypes.add(EnumVideoEventType.PERSON)
                }
                if (hasComponent(ComponentType.BABY_CRYING_DETECTION)) {
                    eventTypes.add(EnumVideoEventType.BABY_CRY)
                }
                if (hasComponent(ComponentType.INTRUSION_DETECTION)) {
                    eventTypes.add(EnumVideoEventType.INTRUSION)
                }
                if (hasComponent(ComponentType.LINE_CROSSING_DETECTION)) {
                    eventTypes.add(EnumVideoEventType.LINE_CROSSING)
                }
                if (hasComponent(ComponentType.TAMPER_DETECTION)) {
                    eventTypes.add(EnumVideoEventType.OCCLUSION)
                }
                if (hasComponent(ComponentType.VEHICLE_DETECTION)) {
                    eventTypes.add(EnumVideoEventType.VEHICLE)
                }
                if (hasComponent(ComponentType.PET_DETECTION)) {
                    eventTypes.add(EnumVideoEventType.PET)
                }
                // One package component yields two filter rows, delivery and pick-up; the ring
                // component likewise yields missed and answered rows.
                if (hasComponent(ComponentType.PACKAGE_DETECTION)) {
                    eventTypes.add(EnumVideoEventType.PACKAGE_DELIVERY)
                    eventTypes.add(EnumVideoEventType.PACKAGE_PICK_UP)
                }
                if (hasComponent(ComponentType.RING)) {
                    eventTypes.add(EnumVideoEventType.MISSED_RING)
                    eventTypes.add(EnumVideoEventType.ANSWERED_RING)
                }
                if (hasComponent(ComponentType.ANTI_THEFT)) {
                    eventTypes.add(EnumVideoEventType.ANTI_THEFT)
                }
                if (hasComponent(ComponentType.GLASS_DETECTION)) {
                    eventTypes.add(EnumVideoEventType.GLASS_BREAKING)
                }
                if (hasComponent(ComponentType.MEOW_DETECTION)) {
                    eventTypes.add(EnumVideoEventType.MEOW)
                }
                if (hasComponent(ComponentType.BARK_DETECTION)) {
                    eventTypes.add(EnumVideoEventType.BARK)
                }
            }
        } else { // 设备不存在或离线时，显示全部类型
            // Every enum value except PERSON_ENHANCED is offered in this fallback case.
            EnumVideoEventType.values().forEach {
                if (it != EnumVideoEventType.PERSON_ENHANCED) {
                    eventTypes.add(it)
                }
            }

        }


        // The adapter is handed this same pendingTypes set, so any change it makes to that set is
        // what isSameSelection compares.
        adapter = CloudVideoTypeFilterAdapter(requireContext(), eventTypes, pendingTypes)
        adapter.setDeviceIdMD5(Md5Utils.getMD5String(deviceId))

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        adapter.setActionCallback(object :
            CloudVideoTypeFilterAdapter.ActionCallback {
            // Each toggle in the list rechecks whether Apply should be enabled.
            override fun onEventTypeChanged(eventType: EnumVideoEventType) {
                updateApplyButton()
            }
        })


        updateApplyButton()
    }


    /**
     * For example, applied {MOTION} against pending {MOTION, PET} differ in size, so this returns
     * false and Apply is enabled.
     */
    private fun isSameSelection(): Boolean {
        return appliedTypes.size == pendingTypes.size && appliedTypes.containsAll(pendingTypes)
    }

    private fun commitSelection() {
        appliedTypes.clear()
        appliedTypes.addAll(pendingTypes) // 赋值到作为对外接口使用的appliedTypes
        // The callback is handed the dialog's own appliedTypes set object.
        callback?.onTypesSelected(appliedTypes)
    }

    private fun updateApplyButton() {
        // Apply stays disabled while nothing has changed, so pressing it always delivers a
        // different selection.
        tvApply.isEnabled = !isSameSelection()
    }


    override fun setupContentView(view: View) {
        cancelableByDrag = false
        // initViews must run before bindClickListeners, because the listeners are attached to
        // views that initViews looks up.
        initViews(view)
        bindClickListeners()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_video_filter
    }


    /**
     * 接口，外部提供回调
     */
    interface FilterCallback {
        fun onTypesSelected(types: HashSet<EnumVideoEventType>)
    }

}
