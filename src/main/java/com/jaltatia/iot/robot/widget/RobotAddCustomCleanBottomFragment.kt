/*
 * Runs a full-screen bottom sheet wizard that cannot be cancelled and builds a custom cleaning
 * rule in four stages: an optional introduction, picking rooms on a robot map, setting options for
 * each room, then naming the rule. The current step lives in operationLiveData, exposed as
 * operationState. handleNext and handleBack move it through applyOperation, which switches the
 * map's edit mode and pushes the room order or configs to the map. Map callbacks flow back the
 * other way: room selections rebuild roomList and the order adapter, a reported room opens the
 * config panel, and config edits are written into roomList. show must store the device id and
 * listeners before the sheet opens, and steps only change once the map has loaded and mapContainer
 * is set.
 */
package com.jaltatia.iot.robot.widget

import android.text.Editable
import android.text.TextWatcher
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
import app.dorrobex.RoomCleanItem
import com.jaltatia.iot.databinding.FragmentRobotAddCustomCleanBinding
import com.jaltatia.iot.robot.detail.adapter.RobotRoomCleanOrderAdapter
import com.jaltatia.iot.robot.detail.model.RobotCleanConfigType
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import app.robotmap2.RobotRoomInfo
import jaltalor.ListCallback
import jaltalor.RobotCleanConfigCallback

class RobotAddCustomCleanBottomFragment :
    BaseBottomSheetFragment<FragmentRobotAddCustomCleanBinding>(), RobotRoomCleanOrderAdapter.RoomOrderListener,
    RobotMapCleanConfigView.RobotCleanConfigChangedListener, TextWatcher, View.OnClickListener {

    /**
     * Device id passed to every RobotMapApi call; show sets it before initView reads it.
     */
    private var deviceIdMd5 : String? = null
    private var roomCleanOrderAdapter: RobotRoomCleanOrderAdapter? = null
    /**
     * Stays null until the map view finishes loading; applyOperation, updateNextButtonState and
     * the map callbacks do nothing while it is null.
     */
    private var mapContainer : ViewGroup? = null
    /**
     * Selected rooms in cleaning order, each with its own config; submitCustomRule hands this
     * list, not the adapter's, to the listener.
     */
    private var roomList : List<RoomCleanItem> = emptyList()
    private val operationLiveData = MutableLiveData<RobotCustomCleanOperation>()

    val operationState : LiveData<RobotCustomCleanOperation> = operationLiveData

    /**
     * Wizard steps; value fixes their order, and nextOperation and previousOperation move by one.
     */
    enum class RobotCustomCleanOperation(val value: Int) {
        OPERATION_INTRODUCE(0),
        OPERATION_SELECTED_CLEAN_ROOM(1),
        OPERATION_CONFIGURE_CLEAN_ROOM(2),
        OPERATION_NAME_CUSTOM_RULE(3);

        val nextOperation: RobotCustomCleanOperation
            get() = fromValue(value + 1)

        val previousOperation: RobotCustomCleanOperation
            get() = fromValue(value - 1)

        companion object {
            // Looks up a step by value and clamps values out of range: NAME_CUSTOM_RULE.value + 1
            // = 4 yields NAME_CUSTOM_RULE again, and INTRODUCE.value - 1 = -1 yields INTRODUCE.
            private fun fromValue(value: Int): RobotCustomCleanOperation =
                values().find { it.value == value } ?: if (value > OPERATION_NAME_CUSTOM_RULE.value) {
                    OPERATION_NAME_CUSTOM_RULE
                } else {
                    OPERATION_INTRODUCE
                }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_add_custom_clean

    override fun initView() {
        isCancelable = false
        with(mBinding) {
            setClickListener(this@RobotAddCustomCleanBottomFragment)
            lifecycleOwner = this@RobotAddCustomCleanBottomFragment
            setFragment(this@RobotAddCustomCleanBottomFragment)
            ruleNameEdit.addTextWatcher(this@RobotAddCustomCleanBottomFragment)
            val mapContainer = configContainer
            // Loads the map into the config container with both callbacks registered. mapContainer
            // is only stored on completion, so steps and the next button stay inert until then,
            // and a load error shows a failure tip and closes the sheet.
            val mapLoad = RobotMapApi.showMapViewForId(
                deviceIdMd5,
                mapContainer,
                null,
                false,
                listOf(configCallbacks, roomSelectCallbacks)
            ).doOnComplete {
                this@RobotAddCustomCleanBottomFragment.mapContainer = mapContainer
                resetMapRooms(mapContainer)
            }.doOnError { showOperationFailed(it) }.subscribe()
            // Kept as a lambda so onDestroyView can cancel the load.
            disposeMapLoad = { mapLoad.dispose() }

            mBinding.roomList.run {
                // Without a context the list gets no adapter, and roomCleanOrderAdapter stays
                // null, so selection updates skip it.
                context?.let {
                    layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                    val adapter = RobotRoomCleanOrderAdapter(requireActivity())
                    val callback = RobotRoomCleanOrderAdapter.SortTouchHelperCallback(adapter)
                    // Enables drag to reorder; the adapter reports each new order through
                    // onOrderChanged.
                    val touchHelper = ItemTouchHelper(callback)
                    touchHelper.attachToRecyclerView(this@run)
                    adapter.setTouchHelper(touchHelper)
                    adapter.setRoomOrderListener(this@RobotAddCustomCleanBottomFragment)
                    roomCleanOrderAdapter = adapter
                    this.adapter = adapter
                }
            }
            viewRobotAddCustomCleanConfig.run {
                setSettingItemGrayBackground(true)
                setRobotCleanConfigChangedListener(this@RobotAddCustomCleanBottomFragment)
                setShowMopQuestionIcon(true, showMopLevelGuidanceListener)
            }
        }
        // The first step is set directly rather than through applyOperation because the map is not
        // loaded yet; resetMapRooms later puts the map in room order mode.
        operationLiveData.value = if (needShowIntroduce) {
            RobotCustomCleanOperation.OPERATION_INTRODUCE
        } else {
            RobotCustomCleanOperation.OPERATION_SELECTED_CLEAN_ROOM
        }
    }

    /**
     * Fullscreen and neither draggable, hideable nor cancelable, so the sheet cannot be swiped or
     * tapped away; handleBack and showOperationFailed dismiss it.
     */
    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .topRoundCorner(true)
        .fullscreen(true)
        .skipCollapsed(true)
        .cancelable(false)
        .hideable(false)
        .draggable(false)

    private var disposeMapLoad: (() -> Unit)? = null

    /**
     * Cancels the map load before the view is torn down so its completion callback does not reach
     * the destroyed binding; cleared so it runs once.
     */
    override fun onDestroyView() {
        disposeMapLoad?.invoke()
        disposeMapLoad = null
        super.onDestroyView()
    }

    /**
     * Called after a drag reorder: the map first gets the new order, then roomList is sorted to
     * match it.
     */
    override fun onOrderChanged(roomList: List<RobotRoomInfo>) {
        val roomIds = roomList.map { it.roomId }
        mapContainer?.let { RobotMapApi.updateRoomSelectOrder(deviceIdMd5, it, roomIds) }
        val selections = HashMap<String?, Int>()
        roomList.mapIndexed { index, s ->
            selections[s.roomId] = index
        }
        // Rooms missing from the new order sort last with Int.MAX_VALUE, and sortWith is stable,
        // so they keep their relative order. E.g. roomList [A, B, C] with new order [C, A] gives
        // [C, A, B].
        val customRoomListInternal = this@RobotAddCustomCleanBottomFragment.roomList.toMutableList()
        if (customRoomListInternal.size > 1) {
            customRoomListInternal.sortWith { o1, o2 ->
                val index1 = selections[o1.roomId] ?: Int.MAX_VALUE
                val index2 = selections[o2.roomId] ?: Int.MAX_VALUE
                compareValues(index1, index2)
            }
        }
        this@RobotAddCustomCleanBottomFragment.roomList = customRoomListInternal
    }

    override fun onCleanConfigUpdated(cleanConfig: RobotCleanConfig) {
        // Only applies while configuring a room the map has reported, and only after the map has
        // loaded; config changes at any other time are ignored.
        if (operationLiveData.value == RobotCustomCleanOperation.OPERATION_CONFIGURE_CLEAN_ROOM &&
            configuringRoomId != null &&
            mapContainer != null
        ) {
            val roomItem = roomList.find { it.roomId == configuringRoomId }
            // Mutates the shared RoomCleanItem in place, so the config survives step changes and
            // is included when the rule is submitted; the map is then updated to show it.
            roomItem?.cleanConfig = cleanConfig
            RobotMapApi.updateSingleRoomCleanConfig(
                deviceIdMd5,
                mapContainer!!,
                configuringRoomId!!,
                cleanConfig
            )
        }
    }

    /**
     * Changes to single items are not handled; whole configs arrive through onCleanConfigUpdated.
     */
    override fun onCleanConfigItemChanged(configType: RobotCleanConfigType, configValue: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Re-evaluates the next button so that an empty rule name disables it on the naming step.
     */
    override fun afterTextChanged(s: Editable?) {
        updateNextButtonState()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both the top next text and the bottom start button advance the wizard.
            R.id.tv_robot_add_custom_clean_next,
            R.id.btn_robot_add_custom_clean_start -> handleNext()

            R.id.iv_robot_add_custom_clean_back -> handleBack()
        }
    }

    // 处理返回事件
    private fun handleBack() {
        // Back walks one step back; leaving from the first visible step closes the sheet, and that
        // step is the introduction, or room selection when the introduction is skipped.
        when (operationLiveData.value) {
            RobotCustomCleanOperation.OPERATION_INTRODUCE,
            RobotCustomCleanOperation.OPERATION_SELECTED_CLEAN_ROOM -> {
                if (!needShowIntroduce || operationLiveData.value == RobotCustomCleanOperation.OPERATION_INTRODUCE) {
                    dismissAllowingStateLoss()
                } else {
                    val currentOperation = operationLiveData.value ?: RobotCustomCleanOperation.OPERATION_SELECTED_CLEAN_ROOM
                    // Only reached on room selection with the introduction shown, so
                    // previousOperation returns INTRODUCE.
                    applyOperation(currentOperation.previousOperation)
                }
            }
            RobotCustomCleanOperation.OPERATION_CONFIGURE_CLEAN_ROOM -> {
                applyOperation(RobotCustomCleanOperation.OPERATION_SELECTED_CLEAN_ROOM)
            }
            RobotCustomCleanOperation.OPERATION_NAME_CUSTOM_RULE -> {
                applyOperation(RobotCustomCleanOperation.OPERATION_CONFIGURE_CLEAN_ROOM)
            }
            // No step is set yet, so back simply closes the sheet.
            null -> dismissAllowingStateLoss()
        }
    }

    /**
     * Next moves INTRODUCE to SELECTED_CLEAN_ROOM, then to CONFIGURE_CLEAN_ROOM, then to
     * NAME_CUSTOM_RULE; on the naming step it submits the rule instead of advancing.
     */
    private fun handleNext() {
        when (operationLiveData.value) {
            RobotCustomCleanOperation.OPERATION_NAME_CUSTOM_RULE -> submitCustomRule()
            RobotCustomCleanOperation.OPERATION_INTRODUCE,
            RobotCustomCleanOperation.OPERATION_SELECTED_CLEAN_ROOM,
            RobotCustomCleanOperation.OPERATION_CONFIGURE_CLEAN_ROOM -> {
                applyOperation(operationLiveData.value!!.nextOperation)
            }
            null -> { }
        }
    }

    private fun submitCustomRule() {
        val customName = mBinding.ruleNameEdit.text.toString()
        // Hands over the typed name and roomList in its current cleaning order, with each room's
        // config; the sheet does not dismiss itself here.
        customRuleListener?.onCustomRuleCreated(customName, roomList)
    }

    /**
     * Switches the map's edit mode for the target step and pushes the matching data before
     * publishing the step; does nothing at all until the map has loaded.
     */
    private fun applyOperation(operation : RobotCustomCleanOperation) {
        if (mapContainer != null) {
            when (operation) {
                RobotCustomCleanOperation.OPERATION_SELECTED_CLEAN_ROOM -> {
                    RobotMapApi.setMapEditOperation(
                        deviceIdMd5,
                        mapContainer!!,
                        RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER
                    )
                    // Shows the current selection again in its current order, so the map matches
                    // roomList when returning from a later step.
                    val roomOrder = roomList.map { it.roomId }
                    RobotMapApi.updateRoomSelectOrder(deviceIdMd5, mapContainer!!, roomOrder)
                }
                RobotCustomCleanOperation.OPERATION_CONFIGURE_CLEAN_ROOM -> {
                    // The first room in order is preselected for configuration; with an empty
                    // roomList nothing is selected.
                    val roomId = roomList.firstOrNull()?.roomId
                    RobotMapApi.setMapEditOperation(
                        deviceIdMd5,
                        mapContainer!!,
                        RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN
                    )
                    val params = roomList.map { it.roomId to it.cleanConfig }
                    RobotMapApi.updateCleanRoomConfig(deviceIdMd5, mapContainer!!, params)
                    // 如果已确定当前配置的房间，添加默认选中房间
                    val selectRooms = roomId?.let { listOf(it) } ?: emptyList()
                    RobotMapApi.updateRoomSelectOrder(deviceIdMd5, mapContainer!!, selectRooms)
                }
                else -> {
                    RobotMapApi.setMapEditOperation(
                        deviceIdMd5,
                        mapContainer!!,
                        RobotMapEditOperation.OPERATION_DISPLAY_CUSTOM_CLEAN
                    )
                }
            }
            operationLiveData.value = operation
            // Hides the room config panel on every step change; configCallbacks reopens it when
            // the map reports a room.
            mBinding.groupRobotAddCustomCleanConfig.visibility = View.GONE
            // 更新下一步按钮状态
            updateNextButtonState()
        }
    }

    private fun updateNextButtonState() {
        if (mapContainer != null) {
            // Naming needs a non-empty name and room selection needs at least one room; every
            // other step leaves the button enabled.
            val isEnabled = when (operationState.value) {
                RobotCustomCleanOperation.OPERATION_NAME_CUSTOM_RULE -> {
                    mBinding.ruleNameEdit.text.isNotEmpty()
                }
                RobotCustomCleanOperation.OPERATION_SELECTED_CLEAN_ROOM -> roomList.isNotEmpty()
                else -> true
            }
            mBinding.nextButton.isEnabled = isEnabled
        }
    }

    /**
     * Room whose config panel is open, as last reported by the map; when it is null,
     * onCleanConfigUpdated ignores edits.
     */
    private var configuringRoomId: String? = null
    /**
     * Created lazily on first use, when the map load registers it.
     */
    private val configCallbacks by lazy {
        object : RobotCleanConfigCallback{
            override fun onCleanConfigUpdated(
                roomId: String?,
                name: String?,
                cleanConfig: RobotCleanConfig?
            ) {
                mBinding.apply {
                    val robotMapCleanConfig = viewRobotAddCustomCleanConfig
                    // A null room id from the map closes the panel.
                    configuringRoomId = roomId
                    if (configuringRoomId != null) {
                        val roomName = name.orEmpty()
                        // A missing config falls back to a default RobotCleanConfig, so the panel
                        // always has values to show.
                        robotMapCleanConfig.setRobotCleanConfig(cleanConfig ?: RobotCleanConfig())
                        groupRobotAddCustomCleanConfig.visibility = View.VISIBLE
                        val cleanPreferences = robotMapCleanConfig.context?.getString(
                            R.string.robot_cleaning_preferences
                        ) ?: ""
                        // Title is the room name, a space, then the localised preferences label;
                        // an unnamed room gives a leading space.
                        val title = "$roomName $cleanPreferences"
                        tvRobotAddCustomCleanRoomName.text = title
                    } else {
                        groupRobotAddCustomCleanConfig.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Starts the map in room order mode with no room configs and no selection, then refreshes the
     * button. The refresh works here because mapContainer was set just before this call.
     */
    private fun resetMapRooms(container: FrameLayout) {
        RobotMapApi.setMapEditOperation(
            deviceIdMd5,
            container,
            RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER
        )

        RobotMapApi.updateCleanRoomConfig(deviceIdMd5, container, emptyList<Any>())
        RobotMapApi.updateRoomSelectOrder(deviceIdMd5, container, emptyList<String>())
        updateNextButtonState()
    }

    /**
     * Used for map load errors: shows a generic failure tip and closes the sheet, so the wizard
     * does not continue without a map.
     */
    private fun showOperationFailed(throwable: Throwable? = null) {
        DialogUtils.showTipRes(requireActivity(), R.string.common_operation_failed)
        dismissAllowingStateLoss()
    }

    /**
     * Map selection callback that rebuilds roomList from the map's segments, and only during room
     * selection.
     */
    private val roomSelectCallbacks by lazy {
        object : ListCallback {
            override fun onItemsSelected(items: MutableList<Any?>?) {
                val container = mapContainer ?: return
                if (operationLiveData.value != RobotCustomCleanOperation.OPERATION_SELECTED_CLEAN_ROOM) return
                val segments = RobotMapApi.getMapSegments(deviceIdMd5, container)
                // Keeps only Pair entries, each read as a room id and an optional name, in the
                // order getMapSegments returns them; that order becomes the cleaning order.
                segments?.filterIsInstance<Pair<String, String?>>()?.run {
                    // Existing items are reused by id so configs already set survive reselection;
                    // new rooms get an empty name when none is given, plus a default config.
                    val createRoomList = map { room ->
                        roomList.find { room.first == it.roomId }
                            ?: RoomCleanItem(room.first, room.second.orEmpty(), RobotCleanConfig())
                    }
                    roomList = createRoomList
                    roomCleanOrderAdapter?.setRoomCleanOrders(createRoomList.map { RobotRoomInfo(it.roomId, it.roomName) })
                }
                updateNextButtonState()
            }
        }
    }

    /**
     * Set through show before the sheet is displayed; initView and handleBack read it.
     */
    private var needShowIntroduce = true
    private var customRuleListener: CustomRuleListener? = null
    private var showMopLevelGuidanceListener : RobotMapCleanConfigView.QuestionIconListener? = null

    /**
     * Stores the device id, the flag and the listeners that initView and later callbacks need,
     * then displays the sheet; it has to be called in place of a plain show.
     */
    fun show(
        fm: FragmentManager,
        deviceIdMD5 : String,
        needShowIntroduce: Boolean,
        listener: CustomRuleListener,
        showMopLevelGuidanceListener: RobotMapCleanConfigView.QuestionIconListener?
    ) {
        this.deviceIdMd5 = deviceIdMD5
        this.needShowIntroduce = needShowIntroduce
        this.customRuleListener = listener
        this.showMopLevelGuidanceListener = showMopLevelGuidanceListener
        showSingle(fm)
    }

    interface CustomRuleListener {
        fun onCustomRuleCreated(ruleName: String, roomList: List<RoomCleanItem>)
    }

    companion object {
        /**
         * Creates an empty instance; its configuration comes only from show.
         */
        fun newInstance() : RobotAddCustomCleanBottomFragment {
            return RobotAddCustomCleanBottomFragment()
        }
    }
}
