/*
 * A full-screen bottom sheet that cannot be swiped or tapped away guides the user through three
 * steps over a robot map: an introduction, ordering rooms by dragging, and setting cleaning
 * preferences per room. The caller uses show() to store the device id, the introduction flag and
 * the listener. initView then builds the sortable room list and starts loading the map. Only when
 * that load completes are mapContainer set and cleanRooms filled. The operation LiveData holds the
 * current step, and goNext/goBack change it through showOperation. The final next hands
 * cleanRooms, in dragged order with their configs, to the listener.
 */
package com.jaltatia.iot.robot.widget

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.robotmap.RobotMapApi
import app.robotmap2.RobotRoomInfo
import app.dorrobex.RoomCleanItem
import com.jaltatia.iot.databinding.FragmentRobotAdvancedCleanGuidanceBinding
import com.jaltatia.iot.robot.detail.adapter.RobotRoomCleanOrderAdapter
import com.jaltatia.iot.robot.detail.model.RobotCleanConfigType
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import jaltalor.RobotCleanConfigCallback

class RobotAdvancedCleanGuidanceBottomFragment
: BaseBottomSheetFragment<FragmentRobotAdvancedCleanGuidanceBinding>(),
        RobotRoomCleanOrderAdapter.RoomOrderListener,
        RobotMapCleanConfigView.RobotCleanConfigChangedListener,
        View.OnClickListener {

    companion object {
        fun create(): RobotAdvancedCleanGuidanceBottomFragment {
            return RobotAdvancedCleanGuidanceBottomFragment()
        }

        /**
         * Puts the map into room-order display, then turns its room infos into clean items,
         * dropping any without an id or name; each kept room starts with a default
         * RobotCleanConfig. The same id order is pushed to the map and to the adapter. If the map
         * returns no list, cleanRooms and the adapter are left untouched. Example: infos (id 1
         * "Kitchen"), (id null) give only room 1.
         */
        private fun loadRoomList(fragment: RobotAdvancedCleanGuidanceBottomFragment, mapContainer: FrameLayout) {
            RobotMapApi.setMapEditOperation(
                fragment.deviceIdMd5,
                mapContainer,
                RobotMapEditOperation.OPERATION_DISPLAY_ROOM_ORDER
            )
            RobotMapApi.getMapRoomInfoList2(fragment.deviceIdMd5, mapContainer, false)
                ?.filterIsInstance<RobotRoomInfo>()
                ?.mapNotNull { roomInfo ->
                    val id = roomInfo.roomId ?: return@mapNotNull null
                    val name = roomInfo.roomName ?: return@mapNotNull null
                    RoomCleanItem(id, name, RobotCleanConfig())
                }
                ?.also { cleanRooms ->
                    fragment.cleanRooms = cleanRooms
                    RobotMapApi.updateRoomSelectOrder(
                        fragment.deviceIdMd5,
                        mapContainer,
                        cleanRooms.map { it.roomId }
                    )

                    // The adapter holds RobotRoomInfo copies, so drag callbacks report ids and
                    // onOrderChanged maps them back onto cleanRooms.
                    fragment.orderAdapter?.setRoomCleanOrders(cleanRooms.map {
                        RobotRoomInfo(roomId = it.roomId, roomName = it.roomName)
                    })
                }
        }
    }

    private var deviceIdMd5: String? = null
    // Written by the map presenter callback, including to null when no room is reported;
    // onCleanConfigUpdated ignores edits while it is null.
    private var selectedRoomId: String? = null
    private var orderAdapter: RobotRoomCleanOrderAdapter? = null
    private var listener: OnCleanOrderListener? = null
    // Null until the map load completes; showOperation and onOrderChanged skip all map work while
    // it is null.
    private var mapContainer: ViewGroup? = null
    // Disposes the map-load subscription; cleared in onDestroyView so it runs at most once.
    private var mapLoadDispose: (() -> Unit)? = null
    private val _operation = MutableLiveData<RobotAdvancedCleanOperation>()
    val operation: LiveData<RobotAdvancedCleanOperation>
        get() = _operation
    // Its order is the order given to the listener, kept in step with drags by onOrderChanged.
    private var cleanRooms: List<RoomCleanItem> = emptyList()
    // Chooses the first step and whether back from the order step closes the sheet.
    private var needShowIntroduce = true
    // Built once, so every getPresenter call hands the map the same callback. A non-null room
    // shows the config group with that room's config (default if none) and a title of name plus
    // the preferences string; a null room hides the group.
    private val lazyPresenter = lazy {
        object : RobotCleanConfigCallback {
            override fun onCleanConfigUpdated(
                roomId: String?,
                roomName: String?,
                cleanConfig: RobotCleanConfig?
            ) {
                with(mBinding) {
                    configView.apply {
                        selectedRoomId = roomId
                        if (roomId != null) {
                            setRobotCleanConfig(cleanConfig ?: RobotCleanConfig())
                            configGroup.visibility = View.VISIBLE
                            val name = (roomName ?: "")
                            val roomPreference =
                                (context?.getString(R.string.robot_cleaning_preferences) ?: "")
                            mBinding.roomNameText.text =
                                "$name $roomPreference"
                        } else {
                            configGroup.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
    // Sets the fields that initView and later steps read, so it is the entry point rather than
    // showing the fragment directly.
    fun show(
        fm: FragmentManager,
        deviceIdMD5: String,
        needShowIntroduce: Boolean,
        listener: OnCleanOrderListener
    ) {
        this.deviceIdMd5 = deviceIdMD5
        this.needShowIntroduce = needShowIntroduce
        this.listener = listener
        showSingle(fm)
    }

    private fun notifyListenerAndDismiss() {
        // Passes the current order, including any configs edited in the configure step.
        listener?.onOrderChanged(cleanRooms)
        dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_advanced_clean_guidance
    }

    override fun onDestroyView() {
        // Disposing first stops a late map completion or error from touching this view's binding
        // after it is gone.
        mapLoadDispose?.invoke()
        mapLoadDispose = null
        super.onDestroyView()
    }

    override fun getOptions(): BottomSheetOptions {
        // Swipe, outside tap and collapse are all off, so only goBack and goNext close the sheet.
        return BottomSheetOptions()
            .topRoundCorner(true)
            .fullscreen(true)
            .skipCollapsed(true)
            .cancelable(false)
            .hideable(false)
            .draggable(false)
    }

    override fun initView() {
        mBinding.apply {
            setClickListener(this@RobotAdvancedCleanGuidanceBottomFragment)
            lifecycleOwner = this@RobotAdvancedCleanGuidanceBottomFragment
            fragment = this@RobotAdvancedCleanGuidanceBottomFragment

            // Room list
            cleanRoomList.apply {
                // Without a context no adapter is made, orderAdapter stays null and loadRoomList's
                // adapter update is skipped.
                context?.also {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    val adapter =
                        RobotRoomCleanOrderAdapter(requireActivity())
                    // Support dragging the order
                    val helper =
                        ItemTouchHelper(RobotRoomCleanOrderAdapter.SortTouchHelperCallback(adapter))
                    helper.attachToRecyclerView(this)
                    adapter.setTouchHelper(helper)

                    adapter.setRoomOrderListener(this@RobotAdvancedCleanGuidanceBottomFragment)
                    orderAdapter = adapter
                    this.adapter = adapter
                }
            }

            // Map room order
            RobotMapApi.showMapViewForId(
                deviceIdMd5,
                guidanceFrame,
                null,
                false,
                listOf(
                    getPresenter()
                ),
            )
                .doOnComplete {
                    mapContainer = guidanceFrame
                    loadRoomList(this@RobotAdvancedCleanGuidanceBottomFragment, guidanceFrame)
                }
                .doOnError {
                    DialogUtils.showMessage(requireActivity(), R.string.common_operation_failed)
                    dismissAllowingStateLoss()
                }
                .subscribe()
                .also { disposable -> mapLoadDispose = { disposable.dispose() } }

            // Config view
            configView.apply {
                setSettingItemGrayBackground(true)
                setRobotCleanConfigChangedListener(this@RobotAdvancedCleanGuidanceBottomFragment)
            }

            // Set directly, not through showOperation, which would do nothing while mapContainer
            // is null.
            _operation.value = if (needShowIntroduce) {
                RobotAdvancedCleanOperation.OPERATION_INTRODUCE
            } else {
                RobotAdvancedCleanOperation.OPERATION_ORDER_CLEAN_ROOM
            }
        }
    }

    // The map gets the new id order, then cleanRooms is stably sorted by each id's index, with
    // unknown ids moved to the end. Example: dragged list [B, A] and cleanRooms [A, B, C] give [B,
    // A, C].
    override fun onOrderChanged(roomList: List<RobotRoomInfo>) {
        val orderedRoomIdList = roomList.map { it.roomId }
        mapContainer?.also {
            RobotMapApi.updateRoomSelectOrder(deviceIdMd5, it, orderedRoomIdList)
        }
        val idOrderMap = mutableMapOf<String, Int>()
        roomList.forEachIndexed { index, roomInfo2 ->
            roomInfo2.roomId?.let { idOrderMap[it] = index }
        }
        val newCleanRooms = cleanRooms.toMutableList().apply {
            if (this.size > 1) {
                sortBy {
                    idOrderMap[it.roomId] ?: Int.MAX_VALUE
                }
            }
        }
        cleanRooms = newCleanRooms
    }

    override fun onCleanConfigItemChanged(
        configType: RobotCleanConfigType,
        configValue: Int
    ) {
        // Do nothing
    }

    /**
     * Settings in the config view have been adjusted
     */
    override fun onCleanConfigUpdated(cleanConfig: RobotCleanConfig) {
        // Edits count only in the configure step and need a selected room and a loaded map; the
        // matching item is changed in place so the listener later receives it.
        if (_operation.value != RobotAdvancedCleanOperation.OPERATION_CONFIGURE_CLEAN_ROOM) {
            return
        }
        val selectedRoomId = selectedRoomId ?: return
        val mapContainer = mapContainer ?: return
        cleanRooms.find { it.roomId == selectedRoomId }?.apply {
            this.cleanConfig = cleanConfig
        }
        RobotMapApi.updateSingleRoomCleanConfig(deviceIdMd5, mapContainer, selectedRoomId, cleanConfig)
    }

    override fun onClick(v: View?) {
        // The back icon steps back; the next text and the start button both step forward.
        when (v?.id) {
            R.id.iv_robot_advanced_clean_guidance_back -> {
                goBack()
            }
            R.id.tv_robot_advanced_clean_guidance_next,
            R.id.btn_robot_advanced_clean_guidance_start -> {
                goNext()
            }
        }
    }

    // Switches the map mode for the target step, hides the config group and records the step.
    // Everything, including the step change, is skipped while the map has not loaded, so the
    // buttons have no effect until then.
    private fun showOperation(operation: RobotAdvancedCleanOperation) {
        mapContainer?.also {
            when(operation) {
                RobotAdvancedCleanOperation.OPERATION_ORDER_CLEAN_ROOM -> {
                    RobotMapApi.setMapEditOperation(
                        deviceIdMd5,
                        it,
                        RobotMapEditOperation.OPERATION_DISPLAY_ROOM_ORDER
                    )
                    RobotMapApi.updateRoomSelectOrder(deviceIdMd5, it, cleanRooms.map { room -> room.roomId })
                }
                RobotAdvancedCleanOperation.OPERATION_CONFIGURE_CLEAN_ROOM -> {
                    // The configure step starts with only the last room in the current order
                    // selected; for example [B, A, C] selects C, and an empty list selects
                    // nothing.
                    val lastClickRoomId = cleanRooms.lastOrNull()?.roomId
                    RobotMapApi.setMapEditOperation(
                        deviceIdMd5,
                        it,
                        RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN
                    )
                    
                    RobotMapApi.updateCleanRoomConfig(
                        deviceIdMd5,
                        it,
                        cleanRooms.map { item -> item.roomId to item.cleanConfig }
                    )

                    RobotMapApi.updateRoomSelectOrder(
                        deviceIdMd5,
                        it,
                        if (lastClickRoomId == null) emptyList() else listOf(lastClickRoomId)
                    )
                }
                else -> {
                    RobotMapApi.setMapEditOperation(
                        deviceIdMd5,
                        it,
                        RobotMapEditOperation.OPERATION_DISPLAY_CUSTOM_CLEAN
                    )
                }
            }
            mBinding.apply {
                // Hidden on every step change; the presenter callback shows it again when the map
                // reports a room.
                configGroup.visibility = View.GONE
            }
            _operation.value = operation
        }
    }

    private fun getPresenter(): RobotCleanConfigCallback = lazyPresenter.value

    private fun goBack() {
        // Example: with the introduction skipped, back on the order step closes; with it shown,
        // back from the order step returns to the introduction.
        val shouldClose =
            // Do not need show introduce
            (
                    !needShowIntroduce
                            && operation.value == RobotAdvancedCleanOperation.OPERATION_ORDER_CLEAN_ROOM
                    ) ||
                    // First introduce step
                    operation.value == RobotAdvancedCleanOperation.OPERATION_INTRODUCE

        if (shouldClose) {
            dismissAllowingStateLoss()
            return
        }
        operation.value?.also { op ->
            showOperation(op.previousOperation)
        } ?: dismissAllowingStateLoss()
    }

    private fun goNext() {
        // Configure is the last step, so next there finishes instead of advancing.
        if (operation.value == RobotAdvancedCleanOperation.OPERATION_CONFIGURE_CLEAN_ROOM) {
            notifyListenerAndDismiss()
            return
        }
        operation.value?.also { op ->
            showOperation(op.nextOperation)
        }
    }

    // Values run 0 to 2 with no gaps, so next and previous are value plus or minus one.
    enum class RobotAdvancedCleanOperation(val value: Int) {
        OPERATION_INTRODUCE(0),
        OPERATION_ORDER_CLEAN_ROOM(1),
        OPERATION_CONFIGURE_CLEAN_ROOM(2);

        companion object {

            private fun ofValue(value: Int): RobotAdvancedCleanOperation {
                return values().find {
                    it.value == value
                } ?: if (value > OPERATION_CONFIGURE_CLEAN_ROOM.value) {
                    OPERATION_CONFIGURE_CLEAN_ROOM
                } else {
                    OPERATION_INTRODUCE
                }
            }
        }

        val nextOperation: RobotAdvancedCleanOperation
            get() = ofValue(value + 1)

        val previousOperation: RobotAdvancedCleanOperation
            get() = ofValue(value - 1)
    }

    // Receives the final room order, with each room's config.
    interface OnCleanOrderListener {
        fun onOrderChanged(roomList: List<RoomCleanItem>)
    }
}
