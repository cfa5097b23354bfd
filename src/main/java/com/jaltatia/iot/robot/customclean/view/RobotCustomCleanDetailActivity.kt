/*
 * Shows a robot's map together with one custom clean rule and lets the user rename, reorder,
 * re-tune or delete that rule. Launch extras give the device hash, map id and rule id; the rule
 * ids go to a view model whose LiveData drives the screen. The map view's callbacks and the
 * room-order list push edits into the view model, and the view model's data is pushed back onto
 * the map. A page mode (0 overview, 1 room order, 2 per-room preferences) decides which map
 * operation is active and which callbacks react. Back steps from an edit mode to the overview
 * before leaving.
 */
package com.jaltatia.iot.robot.customclean.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ActivityRobotCustomCleanDetailBinding
import com.jaltatia.iot.robot.customclean.viewmodel.RobotCustomCleanDetailViewModel
import com.jaltatia.iot.robot.detail.adapter.RobotRoomCleanOrderAdapter
import com.jaltatia.iot.robot.detail.model.RobotCleanConfigType
import com.jaltatia.iot.robot.factory.RobotViewModelFactory
import com.jaltatia.iot.robot.widget.CommonRenameBottomFragment
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView
import com.jaltatia.iot.robot.widget.RobotMopLevelGuidanceBottomFragment
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import app.logging2.AppLog
import app.robotmap.RobotMapApi
import jaltalor.ListCallback
import jaltalor.RobotCallback
import jaltalor.RobotCleanConfigCallback
import app.robotmap2.RobotRoomInfo

class RobotCustomCleanDetailActivity : BaseActivity(), View.OnClickListener, CommonRenameBottomFragment.SaveListener {

    companion object Launcher {

        /**
         * A null requestCode starts the screen plainly. Otherwise the caller can receive RESULT_OK
         * carrying the delete flag set when the rule turns out deleted or missing.
         */
        fun start(context: Activity, deviceIdMD5: String, mapId:String, customRuleId: String, requestCode: Int?) {
            val intent = Intent(context, RobotCustomCleanDetailActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            intent.putExtra("map_id", mapId)
            intent.putExtra("custom_rule_id", customRuleId)

            if (requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * The factory captures deviceIdMd5 when the view model is first built, so the first access
     * must happen after initData has read the extras.
     */
    private val viewModel: RobotCustomCleanDetailViewModel by lazy {
        ViewModelProvider(this, RobotViewModelFactory(this, deviceIdMd5)).get(RobotCustomCleanDetailViewModel::class.java)
    }
    /**
     * The map reports the room the user picked. Its uid becomes currentRoomId, which
     * applyCleanConfig later edits. A null uid hides the panel, and a null config falls back to a
     * default RobotCleanConfig. For roomName "Kitchen" the title reads "Kitchen " followed by the
     * preferences string.
     */
    private val configListener: RobotCleanConfigCallback by lazy { object: RobotCleanConfigCallback {
        override fun onCleanConfigUpdated(uid: String?, roomName: String?, cleanConfig: RobotCleanConfig?) {
            currentRoomId = uid
            viewModel.setRoomId(uid)
            (binding.viewRobotCustomCleanSetting as RobotMapCleanConfigView?)?.let {
                // only while editing the clean preference page
                if (showType == 2) {
                    if (uid != null) {
                        binding.groupRobotCustomCleanConfig.visibility = View.VISIBLE
                        it.setRobotCleanConfig(cleanConfig ?: RobotCleanConfig())
                        binding.tvConfigTitle.text = "${roomName ?: ""} ${it.context?.getString(R.string.robot_cleaning_preferences) ?: ""}"
                    } else {
                        binding.groupRobotCustomCleanConfig.visibility = View.GONE
                    }
                }
            }
        }
    } }
    /**
     * In room-order mode a selection change on the map rebuilds the list and passes the new id
     * order on to the view model.
     */
    private val roomListener: ListCallback by lazy { object : ListCallback {
        override fun onItemsSelected(list: MutableList<Any?>?) {
            // only while editing the room order page
            if (showType == 1) {
                refreshRoomOrderList(true)
            }
        }
    } }
    private var mapContainer: ViewGroup? = null
    private var deviceIdMd5: String = ""

    /**
     * This is null when the extra is absent or not numeric, for example "12a".
     */
    private var mapId: Int? = null

    private var customRuleId: Int? = null

    /**
     * Mirrors the last mode applied by showPage. It stays null until showPage runs with a map
     * container, and the map callbacks consult it.
     */
    private var showType: Int? = null
    private lateinit var binding: ActivityRobotCustomCleanDetailBinding

    /**
     * The room last reported by the map, used as the target of per-room config changes.
     */
    private var currentRoomId: String? = null
    private var roomOrderAdapter: RobotRoomCleanOrderAdapter? = null

    private var renameFragment: CommonRenameBottomFragment? = null

    private fun initData() {
        intent?.let { intent ->
            deviceIdMd5 = intent.getStringExtra("device_id_md5") ?: ""
            // Both ids arrive as strings and are parsed to Int. If either is missing or
            // unparsable, finish is requested.
            mapId = intent.getStringExtra("map_id")?.toIntOrNull()
            customRuleId = intent.getStringExtra("custom_rule_id")?.toIntOrNull()

            if (mapId == null || customRuleId == null) {
                finish()
            }

            viewModel.setRuleIds(mapId, customRuleId)
        }
    }

    private fun initView() {
        QuickSetupUtils.setStatusBarColor(this, R.color.transparent)
        // The view model's observers may have fired before the map finished showing. On
        // completion, the current rule data and page mode are therefore applied again so the map
        // reflects them.
        RobotMapApi.showMapViewForId(deviceIdMd5, binding.layoutRobotMapContainer, null, false,
            listOf<RobotCallback>(configListener, roomListener)
        ).doOnComplete {
            AppLog.logDebugTagged("TPRobotMapAPI", "displayRobotMapView done")
            viewModel.ruleSourceData.value?.let {
                showRuleData(it)
            }
            viewModel.showTypeData.value?.let {
                showPage(it)
            }
        }.subscribe()
        mapContainer = binding.layoutRobotMapContainer

        binding.rvCleanOrder.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Drag sorting is provided by an ItemTouchHelper built on the adapter's callback. The
            // adapter is also given the helper.
            val ga = RobotRoomCleanOrderAdapter(this@RobotCustomCleanDetailActivity)
            val cb = RobotRoomCleanOrderAdapter.SortTouchHelperCallback(ga)
            val ith = ItemTouchHelper(cb)
            ith.attachToRecyclerView(this)
            ga.setTouchHelper(ith)
            this@RobotCustomCleanDetailActivity.roomOrderAdapter = ga
            this.adapter = ga
        }
    }

    private fun initListeners() {
        roomOrderAdapter?.setRoomOrderListener(object : RobotRoomCleanOrderAdapter.RoomOrderListener {
            override fun onOrderChanged(roomList: List<RobotRoomInfo>) {
                // Rooms without an id are dropped for the view model. The map still receives the
                // full ordered list.
                updateRoomIds(roomList.mapNotNull { it.roomId })

                mapContainer?.let {
                    RobotMapApi.updateRoomSelectOrder(deviceIdMd5, it, roomList.map { it.roomId })
                }
            }
        })

        (binding.viewRobotCustomCleanSetting as RobotMapCleanConfigView).setShowMopQuestionIcon(true, object: RobotMapCleanConfigView.QuestionIconListener {
            override fun onQuestionIconClick() {
                RobotMopLevelGuidanceBottomFragment.create().showGuidance(supportFragmentManager)
            }
        })

        (binding.viewRobotCustomCleanSetting as RobotMapCleanConfigView).setRobotCleanConfigChangedListener(object : RobotMapCleanConfigView.RobotCleanConfigChangedListener {
            // Single item changes are ignored. Only the complete config reported in
            // onCleanConfigUpdated is applied.
            override fun onCleanConfigItemChanged(type: RobotCleanConfigType, value: Int) {
                // do nothing
            }

            override fun onCleanConfigUpdated(cleanConfig: RobotCleanConfig) {
                applyCleanConfig(cleanConfig)
            }
        })
    }

    private fun observeViewModel() {
        // A successful save closes any open rename sheet and ends the screen.
        viewModel.saveStatusData.observe(this) { suc ->
            if (suc) {
                renameFragment?.dismissAllowingStateLoss()
                renameFragment = null

                finish()
            }
        }

        viewModel.ruleSourceData.observe(this) {
            showRuleData(it)
        }

        // A rule that no longer exists, including one just deleted, returns RESULT_OK with the
        // delete flag so the caller can drop it.
        viewModel.notFoundData.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("intent_flag_delete_custom_clean_rule", true)
                })
                finish()
            }
        }

        viewModel.errorData.observe(this) {
            if (it) {
                DialogUtils.showToast(this, R.string.operation_failed_try_again)
            }
        }

        viewModel.loadingData.observe(this) {
            if (it) {
                DialogUtils.showLoading(this)
            } else {
                DialogUtils.hideLoading()
            }
        }

        viewModel.showTypeData.observe(this) {
            showPage(it)
        }
    }

    /**
     * Each clean item with an id becomes a pair of id string and config. For example, id 3 with
     * cleanTimes 2 becomes "3" paired with RobotCleanConfig(2, sweepLevel, mopLevel). Items
     * without an id are skipped, and nothing happens before mapContainer is set.
     */
    private fun showRuleData(ruleData: CustomCleanRuleData) {
        mapContainer?.let { container ->
            ruleData.cleanItemList?.filter { it.id != null }?.map { it.id.toString() to RobotCleanConfig(it.cleanTimes, it.sweepLevel, it.mopLevel) }?.apply {
                RobotMapApi.updateCleanRoomConfig(deviceIdMd5, container, this)
            }
        }
    }

    /**
     * Switches the map's edit operation and selection for the mode. showType changes only when the
     * map container exists.
     */
    private fun showPage(type: Int) {
        mapContainer?.let { container ->
            when(type) {
                // overview of the custom clean rule
                0 -> {
                    RobotMapApi.setMapEditOperation(deviceIdMd5, container, RobotMapEditOperation.OPERATION_DISPLAY_CUSTOM_CLEAN)
                    // The overview starts with no room selected.
                    RobotMapApi.updateRoomSelectOrder(deviceIdMd5, container, listOf<String>())
                }
                // editing the room order
                1 -> {
                    RobotMapApi.setMapEditOperation(deviceIdMd5, container, RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER)
                    RobotMapApi.updateRoomSelectOrderByCleanOrder(deviceIdMd5, container)
                    refreshRoomOrderList(false)
                }
                // editing the clean preference, starting with the first room
                2 -> {
                    // Takes the id of the rule's first clean item. If the rule has no items, the
                    // selection is cleared instead.
                    val roomId = viewModel.ruleSourceData.value?.cleanItemList?.firstOrNull()?.id?.toString()
                    RobotMapApi.setMapEditOperation(deviceIdMd5, container, RobotMapEditOperation.OPERATION_CUSTOM_ROOM_CLEAN)
                    RobotMapApi.updateRoomSelectOrder(deviceIdMd5, container, roomId?.let { listOf(it) } ?: listOf<String>())
                }
            }

            showType = type
        }

        // The preferences panel is hidden on every mode switch and reappears only once the map
        // reports a room in mode 2.
        binding.groupRobotCustomCleanConfig.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Any value other than 0, including null, resets to the overview instead of leaving.
        viewModel.let { viewModel ->
            if (viewModel.showTypeData.value == 0) {
                super.onBackPressed()
            } else {
                viewModel.setShowType(0)
            }
        }
    }

    /**
     * Applies only when both the map container and a reported room exist. The view model and that
     * single room on the map get the same config.
     */
    private fun applyCleanConfig(cleanConfig: RobotCleanConfig) {
        mapContainer?.let { container ->
            currentRoomId?.let { id ->
                viewModel.updateCleanItem(id, cleanConfig)
                RobotMapApi.updateSingleRoomCleanConfig(deviceIdMd5, container, id, cleanConfig)
            }
        }
    }

    private fun updateRoomIds(roomIdList: List<String>) {
        viewModel.updateCleanRooms(roomIdList)
    }

    /**
     * The sheet is dismissed here, but its reference is kept until a successful save clears it.
     */
    override fun onSave(saveName: String) {
        viewModel.setRuleName(saveName)
        renameFragment?.dismissAllowingStateLoss()
    }

     override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_robot_custom_clean_detail_back,
            R.id.iv_back_custom_clean_detail -> {
                onBackPressed()
            }

            R.id.tv_robot_custom_clean_detail_title -> {
                renameFragment = CommonRenameBottomFragment.create().apply {
                    // The rename sheet opens prefilled with the rule's current name.
                    show(supportFragmentManager ,this@RobotCustomCleanDetailActivity ,viewModel.ruleNameData.value)
                }
            }

            R.id.tv_robot_custom_clean_detail_save -> {
                viewModel.saveRule()
            }

            R.id.layout_robot_edit_custom_clean_order -> {
                viewModel.setShowType(1)
            }

            R.id.layout_robot_edit_custom_clean_preference -> {
                viewModel.setShowType(2)
            }

            R.id.tv_robot_delete_custom_clean -> {
                showDeleteDialog()
            }
        }
    }

    private fun showDeleteDialog() {
        TPMaterialDialogV3.Builder(this).setMessage(R.string.robot_delete_custom_confirm_tips)
            .setPositiveButtonResStyled(R.string.common_delete, R.color.common_iot_red, {
                // The result returns through notFoundData, which sets the delete flag and finishes.
                viewModel.deleteRule()
            })
            .setNegativeButtonRes(R.string.common_cancel, R.color.common_iot_main_blue, null)
            .create()
            .show()
    }

    /**
     * Reads the map's segments, keeping only String pairs, and turns each into a RobotRoomInfo for
     * the list. When entering mode 1 (false), only the list is filled. After a map selection
     * change (true), the room ids are also written to the view model.
     */
    private fun refreshRoomOrderList(needRefreshData: Boolean) {
        mapContainer?.let { container ->
            RobotMapApi.getMapSegments(deviceIdMd5, container)?.filterIsInstance<Pair<String, String?>>()?.map {
                RobotRoomInfo(it.first, it.second)
            }?.apply {
                roomOrderAdapter?.setRoomCleanOrders(this)

                if (needRefreshData) {
                    updateRoomIds(this.mapNotNull { it.roomId })
                }
            }

        }
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the binding is set up, because assigning the view model there creates it
        // with deviceIdMd5.
        initData()

        (DataBindingUtil.setContentView(this, R.layout.activity_robot_custom_clean_detail) as ActivityRobotCustomCleanDetailBinding).apply {
            lifecycleOwner = this@RobotCustomCleanDetailActivity
            setClickListener(this@RobotCustomCleanDetailActivity)
            viewModel = this@RobotCustomCleanDetailActivity.viewModel

            binding = this
        }

        // initView creates roomOrderAdapter. initListeners reaches it through a safe call, so
        // reversing these two would silently skip the order listener.
        initView()
        initListeners()

        // Observers are registered last, after the map container and list exist, so their first
        // delivery can reach them.
        observeViewModel()
    }
}
