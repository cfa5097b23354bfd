/*
 * Lets the user edit a robot's custom clean rule over its map, either adjusting settings room by
 * room or reordering rooms, depending on the show type passed at launch. The launcher passes the
 * device id and show type as extras. `initData` reads them before anything else touches the lazily
 * built view model, so the factory gets the real id. On each `onStart` the view model is asked to
 * apply the rule, and `cleanRuleLiveData` then rebuilds the local room list and reloads the map.
 * Map taps, settings edits and drag reordering all write into the shared room list, and saving
 * sends that list back to the view model, whose result live data closes the page or shows an
 * error.
 */
package com.jaltatia.iot.robot.detail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.robot.ui.RobotMapHelper
import app.robotmap.RobotMapApi
import app.dorrobex.RoomCleanItem
import app.robotmap2.RobotRoomInfo
import cloud.BleUtils
import com.jaltatia.iot.databinding.ActivityRobotAdvancedCleanConfigBinding
import com.jaltatia.iot.robot.detail.adapter.RobotRoomCleanOrderAdapter
import com.jaltatia.iot.robot.detail.model.RobotCleanConfigType
import com.jaltatia.iot.robot.detail.viewmodel.RobotAdvancedCleanConfigViewModel
import com.jaltatia.iot.robot.factory.RobotViewModelFactory
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView
import com.jaltatia.iot.robot.widget.RobotMopLevelGuidanceBottomFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import jaltalor.RobotCleanConfigCallback

/**
 * Acts as its own click listener for the back and save buttons bound through data binding.
 */
class RobotAdvancedCleanConfigActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Stays empty until `initData` runs, and a missing extra also leaves it empty.
     */
    private var deviceIdMd5: String = ""
    private lateinit var mBinding: ActivityRobotAdvancedCleanConfigBinding
    /**
     * The factory captures `deviceIdMd5` on first access, so the first read must come after
     * `initData` assigns the id, as it does inside `initData` itself.
     */
    private val viewModelHolder: RobotAdvancedCleanConfigViewModel by lazy {
        ViewModelProvider(this, RobotViewModelFactory(this, deviceIdMd5))
            .get(RobotAdvancedCleanConfigViewModel::class.java)
    }
    /**
     * Holds the rooms of the current rule with their settings. It is replaced on every rule
     * emission, edited by settings and order changes, and handed to `saveAdvancedCleanRules`.
     */
    private val roomListHolder: MutableList<RoomCleanItem> by lazy { mutableListOf() }
    private val callbackHolder: CleanConfigCallback by lazy { CleanConfigCallback() }
    /**
     * Set by the map callback when a room is chosen; while null, settings edits are not pushed
     * anywhere.
     */
    private var selectedRoomId: String? = null
    /**
     * Taken from the binding in `initView`; every map call in this class is skipped while it is
     * null.
     */
    private var containerView: ViewGroup? = null

    private var roomOrderAdapter: RobotRoomCleanOrderAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Disposes the running map-load subscription; it is invoked before each new load and in
     * `onDestroy`.
     */
    private var mapLoadDisposer: (() -> Unit)? = null

    private fun closePage() {
        finish()
    }

    private fun getViewModel(): RobotAdvancedCleanConfigViewModel = viewModelHolder
    private fun getRoomList(): MutableList<RoomCleanItem> = roomListHolder
    private fun getCleanConfigCallback(): CleanConfigCallback = callbackHolder

    companion object Launcher {
        /**
         * With a null request code the caller gets no result; otherwise it receives `RESULT_OK`
         * after a successful save.
         */
        fun start(context: Activity, deviceIdMD5: String, showType: Int, requestCode: Int?) {
            val intent = Intent(context, RobotAdvancedCleanConfigActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
                putExtra("intent_robot_advanced_clean_show_type", showType)
            }
            if (requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Whether the callback is enabled comes from `BleUtils`. It turns itself off while calling
        // the overridden `onBackPressed`, which simply finishes, and then restores the flag.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(
                BleUtils.isBackCallbackEnabled()
            ) {
                override fun handleOnBackPressed() {
                    this.isEnabled = false
                    onBackPressed()
                    this.isEnabled = BleUtils.isBackCallbackEnabled()
                }
            })
        // Must come before the binding assigns `viewModel`, because this is where the device id
        // the view model is built with gets set.
        initData()
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_robot_advanced_clean_config)
        with(mBinding) {
            setLifecycleOwner(this@RobotAdvancedCleanConfigActivity)
            clickListener = this@RobotAdvancedCleanConfigActivity
            viewModel = getViewModel()
        }
        initView()
        // Must follow `initView`, since the order listener is attached through `roomOrderAdapter`,
        // which stays null until then.
        bindSettingsListeners()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the page, so the rule and the map can reload each time the
        // screen becomes visible again.
        getViewModel().applyAdvancedCleanRule()
    }

    private fun initData() {
        deviceIdMd5 = intent?.getStringExtra("device_id_md5") ?: ""
        // Defaults to 1 when absent. Show type 1 selects the room-order display in
        // `applyCustomRule`, and only show type 2 makes the settings panel appear in
        // `CleanConfigCallback`.
        intent?.getIntExtra("intent_robot_advanced_clean_show_type", 1)?.let {
            getViewModel().setShowType(it)
        }
    }

    private fun initView() {
        containerView = mBinding.container
        recyclerView = mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The touch helper provides drag sorting; the adapter also keeps a reference to it so
            // it can start drags itself.
            val orderAdapter = RobotRoomCleanOrderAdapter(this@RobotAdvancedCleanConfigActivity)
            val itemTouchHelper =
                ItemTouchHelper(RobotRoomCleanOrderAdapter.SortTouchHelperCallback(orderAdapter))
            itemTouchHelper.attachToRecyclerView(this)
            roomOrderAdapter =
                orderAdapter.also {
                    it.setTouchHelper(itemTouchHelper)
                }
            adapter = roomOrderAdapter
        }
    }

    private fun bindSettingsListeners() {
        mBinding.mapCleanConfigView.apply {
            setSettingItemGrayBackground(true)
            setRobotCleanConfigChangedListener(object :
                RobotMapCleanConfigView.RobotCleanConfigChangedListener {
                override fun onCleanConfigUpdated(cleanConfig: RobotCleanConfig) {
                    // Pushes the edit to the map and mirrors it into the local list so the save
                    // includes it. If the room is missing from the list, only the map is updated.
                    containerView?.let { container ->
                        selectedRoomId?.let { roomId ->
                            RobotMapApi.updateSingleRoomCleanConfig(
                                deviceIdMd5,
                                container,
                                roomId,
                                cleanConfig
                            )
                            getRoomList().firstOrNull { it.roomId == roomId }
                                ?.cleanConfig = cleanConfig
                        }
                    }
                }

                // Per-item changes are ignored; only the complete config in `onCleanConfigUpdated`
                // is applied.
                override fun onCleanConfigItemChanged(
                    configType: RobotCleanConfigType,
                    index: Int
                ) {
                }
            })
            setShowMopQuestionIcon(true, (object :
                RobotMapCleanConfigView.QuestionIconListener {
                override fun onQuestionIconClick() {
                    // Opens the mop-level guidance sheet when the question icon next to the mop
                    // setting is tapped.
                    RobotMopLevelGuidanceBottomFragment.create()
                        .showGuidance(supportFragmentManager)
                }
            }))
        }
        roomOrderAdapter?.setRoomOrderListener(object : RobotRoomCleanOrderAdapter.RoomOrderListener {
            /**
             * 房间排序变化的回调
             */
            override fun onOrderChanged(roomList: List<RobotRoomInfo>) {
                containerView?.let {
                    // Sorts the local list by each room's position in the new order, and rooms not
                    // found there go last. For example, with new order ["3","1"] and rooms 1, 2,
                    // 3, the keys are 1, 2 (unknown) and 0, giving 3, 1, 2.
                    val resultList = roomList.map { room -> room.roomId }
                    RobotMapApi.updateRoomSelectOrder(deviceIdMd5, it, resultList)
                    getRoomList().run {
                        if (size > 1)
                            sortWith(compareBy<RoomCleanItem> { item ->
                                resultList.indexOf(item.roomId).run {
                                    if (this < 0) resultList.size
                                    else this
                                }
                            })
                    }
                }

            }

        })
    }


    override fun onBackPressed() {
        closePage()
    }

    override fun onDestroy() {
        // Cancels any map load still in flight so its completion block cannot run after the page
        // is gone.
        mapLoadDisposer?.invoke()
        mapLoadDisposer = null
        super.onDestroy()
    }


    private fun observeViewModel() {
        getViewModel().apply {
            selectedRoomIdLiveData.observe(this@RobotAdvancedCleanConfigActivity) { roomId ->
                updateTitle(roomId)
            }
            // True means the save succeeded, so the result is set and the page closes; false keeps
            // the page open and shows a retry tip.
            loadingLiveData.observe(this@RobotAdvancedCleanConfigActivity) { hasLoaded ->
                handleSaveResult(hasLoaded)
            }
            // Shows or hides the shared loading dialog while a save is running.
            savingLiveData.observe(this@RobotAdvancedCleanConfigActivity) { isSaving ->
                handleLoadingState(isSaving)
            }
            cleanRuleLiveData.observe(this@RobotAdvancedCleanConfigActivity) { rule ->
                applyCustomRule(this, rule)
            }
        }
    }

    private fun updateTitle(roomId: String?) {
        // The title changes only when a container, a room id and a map room name all exist;
        // otherwise the previous title stays.
        containerView?.let { container ->
            roomId?.let { id ->
                val roomName = RobotMapApi.getMapRoomInfo2(
                    deviceIdMd5,
                    container,
                    id,
                    false
                )?.roomName
                if (roomName != null) {
                    mBinding.cleanTimesText.text =
                        "$roomName ${getString(R.string.robot_schedule_cleaning_settings)}"
                }
            }
        }
    }

    private fun handleSaveResult(hasLoaded: Boolean) {
        if (hasLoaded) {
            setResult(RESULT_OK)
            finish()
        } else {
            DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
        }
    }

    private fun handleLoadingState(isSaving: Boolean) {
        if (isSaving) {
            DialogUtils.showLoading(this)
        } else {
            DialogUtils.dismissLoadingDialog()
        }
    }

    private fun applyCustomRule(
        viewModel: RobotAdvancedCleanConfigViewModel,
        rule: CustomCleanRuleData
    ) {
        // Does nothing until `initView` has set the container.
        containerView?.let { container ->
            // 进高级设置时，将缓存中的房间排列覆盖
            val list = rule.cleanItemList
                ?.map {
                    // Items with a null id are dropped by `filterNotNull`, and a room the map
                    // cannot name gets an empty name.
                    val roomIdStr = it.id?.toString()
                    val roomName = roomIdStr?.let { id ->
                        RobotMapApi.getMapRoomInfo2(
                            deviceIdMd5,
                            container,
                            id,
                            false
                        )?.roomName
                    } ?: ""
                    roomIdStr?.let { id ->
                        RoomCleanItem(
                            id, roomName, RobotCleanConfig(
                                it.cleanTimes, it.sweepLevel, it.mopLevel
                            )
                        )
                    }
                }?.filterNotNull()
            // A null item list leaves the current room list untouched instead of clearing it.
            if (list != null) {
                with(getRoomList()) {
                    clear()
                    addAll(list)
                }
            }
            // Disposing the previous load first ensures that only the newest rule's completion
            // block configures the map.
            mapLoadDisposer?.invoke()
            // Registers `CleanConfigCallback` so that room selections on the map reach this
            // activity.
            val mapLoad = RobotMapApi.showMapViewForId(
                deviceIdMd5,
                container,
                null,
                false,
                listOf(getCleanConfigCallback())
            ).doOnComplete {
                val modeType = RobotCleanModeType.CustomType.CustomType
                val cleanConfigPairParam = RobotMapHelper.getCleanConfigPairs(rule)
                val cleanConfigParams = RobotMapHelper.getViewItemsForCleanMode(modeType)
                RobotMapApi.setCleanRooms(deviceIdMd5, container, cleanConfigParams)
                // Any show type other than 1 enters per-room editing: all rule configs are
                // applied, but only the first pair's room is selected. For example, pairs ("5", …)
                // and ("7", …) select ["5"], and a null or empty list selects nothing.
                if (viewModel.showTypeLiveData.value != 1) {
                    // 选中第一个
                    RobotMapApi.setMapEditOperation(
                        deviceIdMd5,
                        container,
                        RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN
                    )
                    RobotMapApi.updateCleanRoomConfig(
                        deviceIdMd5,
                        container,
                        cleanConfigPairParam
                    )
                    RobotMapApi.updateRoomSelectOrder(
                        deviceIdMd5,
                        container,
                        cleanConfigPairParam?.firstOrNull()?.first?.let { listOf(it) }
                            ?: emptyList<String>()
                    )
                } else {
                    // Show type 1 displays every room in rule order and fills the drag-sort list
                    // with the same rooms.
                    RobotMapApi.setMapEditOperation(
                        deviceIdMd5,
                        container,
                        RobotMapEditOperation.OPERATION_DISPLAY_ROOM_ORDER
                    )
                    val roomList = cleanConfigPairParam?.map { it.first }
                    RobotMapApi.updateRoomSelectOrder(deviceIdMd5, container, roomList)
                    // 将房间列表的数据更新到adapter的list
                    rule.cleanItemList?.map {
                        val roomName =
                            RobotMapApi.getMapRoomInfo2(
                                deviceIdMd5,
                                container,
                                it.id.toString(),
                                false
                            )?.roomName ?: ""
                        RobotRoomInfo(
                            it.id.toString(),
                            roomName
                        )
                    }?.let { roomOrderAdapter?.setRoomCleanOrders(it) }

                }
            }.subscribe()
            mapLoadDisposer = { mapLoad.dispose() }
        }
    }

    private fun saveConfig() {
        // Sends the local room list, including edits and reordering made on this page.
        getViewModel().saveAdvancedCleanRules(getRoomList())
    }

    override fun onClick(v: View?) {
        // Clicks from any other view are ignored.
        when (v?.id) {
            R.id.iv_back_advanced_clean_detail -> closePage()
            R.id.tv_advanced_clean_save -> saveConfig()
        }
    }


    /**
     * Receives room selections from the map loaded in `applyCustomRule`.
     */
    inner class CleanConfigCallback : RobotCleanConfigCallback {
        override fun onCleanConfigUpdated(
            roomId: String?,
            roomName: String?,
            config: RobotCleanConfig?
        ) {
            val viewModel = getViewModel()
            // Recorded here so later settings edits know which room to update.
            selectedRoomId = roomId
            viewModel.setSelectedRoomId(roomId)
            // Only in show type 2: a selected room shows the panel with its config, or a default
            // config when none is given, and a null room hides it.
            viewModel.showTypeLiveData.value?.takeIf { it == 2 }
                ?.let {
                    mBinding.mapCleanConfigView.apply {
                        roomId?.run {
                            visibility = View.VISIBLE
                            setRobotCleanConfig(config ?: RobotCleanConfig())
                        } ?: run {
                            visibility = View.GONE
                        }
                    }
                }
        }
    }

}
