/*
 * Lists a robot's maps, draws the chosen map into a container view through RobotMapApi, and runs
 * rename, switch, delete, new-map building and the map edit operations (split, merge, room info,
 * virtual wall, exclusion area, rotate). onCreate reads the device id, binds the layout, asks the
 * view model to load maps, hooks up the list and switch listeners, then observes the view model's
 * LiveData. User taps call the view model, and its LiveData answers come back through the
 * observers, which show dialogs or sheets or load the map view. The container, the editing flag
 * and the rotation and room-info snapshots are shared between the edit-start, map-callback and
 * leave-edit paths.
 */
package com.jaltatia.iot.robot.mapmanage.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.databinding.ActivityRobotMapManageBinding
import com.jaltatia.iot.robot.factory.RobotViewModelFactory
import com.jaltatia.iot.robot.mapmanage.adapter.RobotMapManageListAdapter
import com.jaltatia.iot.robot.mapmanage.viewmodel.RobotMapManageViewModel
import com.jaltatia.iot.robot.widget.CommonRenameBottomFragment
import com.jaltatia.iot.robot.widget.RobotAboutMapManagementBottomFragment
import com.jaltatia.iot.robot.widget.RobotEditRoomInfoBottomFragment
import com.jaltatia.iot.robot.widget.RobotMapExceptionBottomFragment
import com.jaltatia.iot.robot.widget.RobotMapIntroduceDialogFragment
import com.jaltatia.iot.robot.widget.RobotMappingGuidanceBottomFragment
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem
import app.mapgeometry.MapGeometry
import app.robot.ui.RobotMapHelper
import app.robot.ui.RobotUiUtils
import app.robotmap.RobotMapApi
import app.robotmap2.RobotMapViewLayoutParams
import app.robotmap2.RobotRoomInfo
import app.robot.model3.TextSource
import jaltalor.BooleanPairCallback
import jaltalor.ListCallback
import jaltalor.MapEditCallback

class RobotMapManageActivity : BaseActivity(), View.OnClickListener,
    CommonRenameBottomFragment.SaveListener {
    /**
     * start passes the id as an extra under KEY_DEV_ID, and initData reads it back from there.
     */
    companion object {
        private const val KEY_DEV_ID = "device_id_md5"
        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotMapManageActivity::class.java)
            intent.putExtra(KEY_DEV_ID, deviceIdMD5)
            context.startActivity(intent)
        }
    }

    /**
     * Keys every RobotMapApi call and the view model factory; it stays empty when the extra is
     * missing.
     */
    private var deviceIdMd5: String = ""
    private lateinit var mBinding: ActivityRobotMapManageBinding

    /**
     * Lazy so the factory sees the id set by initData; the first access is the binding assignment
     * in onCreate, after initData.
     */
    private val viewModel: RobotMapManageViewModel by lazy { createViewModel() }
    /**
     * One instance is kept so onSwitchChanged can detach and then re-attach the same listener.
     */
    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener by lazy { createCheckedListener() }
    /**
     * This and the next two callbacks are handed to displayMapView each time a map is loaded.
     */
    private val mapStateListener: BooleanPairCallback by lazy { createMapStateListener() }
    private val editOperationListener: MapEditCallback by lazy { createEditOperationListener() }
    private val roomListListener: ListCallback by lazy { createRoomListListener() }

    /**
     * Kept so the hide path can dismiss the sheet that was last shown.
     */
    private var commonRenameFragment: CommonRenameBottomFragment? = null
    private var roomInfoFragment: RobotEditRoomInfoBottomFragment? = null
    private var listAdapter: RobotMapManageListAdapter? = null
    private var popupWindow: PopupWindow? = null

    /**
     * Set in initView; every map call here does nothing while it is null.
     */
    private var mapContainer: ViewGroup? = null
    /**
     * Snapshot taken when a rotate edit starts; saveEdit re-applies it, falling back to ANGLE_0
     * when null.
     */
    private var rotateAngle: RobotMapAngle? = null
    /**
     * Snapshot of the room info taken when a room-info edit starts; saveEdit writes it back.
     */
    private var roomInfoList: List<RobotRoomInfo>? = null
    /**
     * Set true by the map edit and room selection callbacks and cleared when an operation
     * finishes; confirmLeaveEdit asks before leaving only while it is true.
     */
    private var editing = false

    /**
     * initData must come before the first viewModel access at the binding, and initView needs the
     * binding. bindListeners needs the adapter created in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        mBinding = DataBindingUtil.setContentView<ActivityRobotMapManageBinding>(
            this,
            R.layout.activity_robot_map_manage
        )
        mBinding.lifecycleOwner = this
        mBinding.handler = this
        mBinding.viewModel = viewModel
        initView()
        loadMaps()
        bindListeners()
        observeData()
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    /**
     * Each press unwinds one layer in this order: room editor, edit mode, rename sheet, selected
     * map, then the screen. For example, with a room's editor open in edit mode, the first press
     * closes the editor and the second asks about leaving edit.
     */
    override fun onBackPressed() {
        val vm = viewModel
        if (vm.editRoomLiveData.value != null) {
            vm.selectRoomForEdit(null)
            return
        }
        if (vm.editModeLiveData.value == true) {
            confirmLeaveEdit()
            return
        }
        // showLoadingLiveData drives the rename sheet through onRenameVisibilityChanged, so
        // clearing it dismisses the sheet.
        if (vm.showLoadingLiveData.value == true) {
            updateRenameState(false)
            return
        }
        if (vm.mapSelectedLiveData.value == true) {
            vm.selectMap(null)
            return
        }
        finish()
    }

    private fun initData() {
        deviceIdMd5 = intent?.getStringExtra(KEY_DEV_ID) ?: ""
    }

    /**
     * The adapter is kept in listAdapter for bindListeners and onRoomListChanged.
     */
    private fun initView() {
        QuickSetupUtils.fitStatusBar(this, mBinding.toolbar)
        val recycler = mBinding.recyclerView
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        listAdapter = RobotMapManageListAdapter(this)
        recycler.adapter = listAdapter
        mapContainer = mBinding.mapContainer
    }

    private fun loadMaps() {
        viewModel.loadMaps(true)
    }

    /**
     * Depends on initView having created the adapter; without it only the switch listener is set.
     */
    private fun bindListeners() {
        listAdapter?.let { adapter ->
            adapter.setListener(object : RobotMapManageListAdapter.MapActionListener {
                // Old map views are removed before the new selection so the next displayMapView
                // starts on an empty container.
                override fun onMapSelect(selectedMapId: String) {
                    this@RobotMapManageActivity.mapContainer?.removeAllViews()
                    viewModel.selectMap(selectedMapId)
                    mBinding.switchLayout.visibility = View.GONE
                }

                // A null or non-numeric id is dropped with no feedback; otherwise the switch
                // confirmation opens, with a null name shown as empty.
                override fun onMapRename(mapId: String?, mapName: String?) {
                    val mapIdValue = mapId?.toIntOrNull()
                    if (mapIdValue != null) {
                        confirmSwitchMap(mapIdValue, mapName.orEmpty())
                    }
                }

                // Same numeric check as above before the delete confirmation.
                override fun onMapDelete(deletedMapId: String) {
                    val mapIdValue = deletedMapId.toIntOrNull()
                    if (mapIdValue != null) {
                        confirmDeleteMap(mapIdValue)
                    }
                }
            })
        }
        mBinding.pathSwitch.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Every observer is tied to this activity's lifecycle and maps one LiveData to one handler
     * below.
     */
    private fun observeData() {
        viewModel.robotStateLiveData.observe(this, ::onStateChanged)
        viewModel.mapListLiveData.observe(this, ::onRoomListChanged)
        viewModel.selectedMapIdLiveData.observe(this, ::onMapLoadRequested)
        viewModel.showLoadingLiveData.observe(this, ::onRenameVisibilityChanged)
        viewModel.editRoomLiveData.observe(this, ::onRoomInfoEditing)
        viewModel.progressLiveData.observe(this, ::onUpdatingChanged)
        viewModel.errorLiveData.observe(this, ::onOperationFailed)
        viewModel.mapLoadedLiveData.observe(this, ::onSwitchChanged)
        viewModel.pathVisibleLiveData.observe(this, ::onPathDisplayChanged)
        viewModel.tipsLiveData.observe(this, ::showSaveHint)
        viewModel.toastLiveData.observe(this, ::showTempMessage)
        viewModel.buildMapSuccessLiveData.observe(this, ::finishOnTrue)
        viewModel.editOperationLiveData.observe(this, ::onEditOperationFinished)
        viewModel.mapSelectedLiveData.observe(this, ::showIntroduceIfNeeded)
        viewModel.displayItemLiveData.observe(this, ::onViewItemSelected)
    }

    /**
     * Views are dispatched by id. Split and merge need the room flag on and the robot idle, while
     * room info needs only the flag. Virtual wall and exclusion area have no gate.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_robot_map_manage_back -> {
                // With a map open, back returns to the list instead of closing the screen.
                if (viewModel.mapSelectedLiveData.value == true) {
                    viewModel.selectMap(null)
                } else {
                    finish()
                }
            }
            R.id.tv_robot_map_edit_item_room -> {
                viewModel.setDisplayItem(RobotMapViewItem.ROOM)
            }
            R.id.tv_robot_map_edit_item_exclusion_area -> {
                viewModel.setDisplayItem(RobotMapViewItem.VIRTUAL_WALL)
            }
            R.id.iv_robot_map_manage_more -> {
                // The same icon opens the popup for an open map, or starts adding a map from the
                // list.
                if (viewModel.mapSelectedLiveData.value == true) {
                    showMorePopup(v)
                } else {
                    onAddMapClicked()
                }
            }
            R.id.iv_robot_map_manage_question -> {
                RobotAboutMapManagementBottomFragment().show(supportFragmentManager)
            }
            R.id.layout_robot_map_edit_room_split -> {
                // roomFlagLiveData is fed by mapStateListener; when it is off, the switch shakes
                // instead of starting the edit.
                if (viewModel.roomFlagLiveData.value == true) {
                    if (viewModel.isRobotWorking()) {
                        showDisableCleaningTips()
                    } else {
                        startEditOperation(RobotMapEditOperation.OPERATION_SPLIT_ROOM)
                    }
                } else {
                    shakeSwitch()
                }
            }
            R.id.layout_robot_map_edit_room_merge -> {
                if (viewModel.roomFlagLiveData.value == true) {
                    if (viewModel.isRobotWorking()) {
                        showDisableCleaningTips()
                    } else {
                        startEditOperation(RobotMapEditOperation.OPERATION_MERGE_ROOM)
                    }
                } else {
                    shakeSwitch()
                }
            }
            R.id.layout_robot_map_edit_room_more -> {
                if (viewModel.roomFlagLiveData.value == true) {
                    startEditOperation(RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO)
                } else {
                    shakeSwitch()
                }
            }
            R.id.layout_robot_map_edit_virtual_wall -> {
                startEditOperation(RobotMapEditOperation.OPERATION_EDIT_VIRTUAL_WALL)
            }
            R.id.layout_robot_map_edit_exclusion_area -> {
                startEditOperation(RobotMapEditOperation.OPERATION_EDIT_EXCLUSION_AREA)
            }
            R.id.tv_edit_robot_map_cancel -> {
                confirmLeaveEdit()
            }
            R.id.tv_edit_robot_map_save -> {
                // Save finishes with true, while cancel goes through confirmLeaveEdit and
                // saveEdit, which finish with false.
                viewModel.finishEdit(mapContainer, true)
            }
            R.id.iv_reverse_robot_map -> {
                // Reverse is 180, anticlockwise is 270 and clockwise is 90.
                rotateMap(RobotMapAngle.ANGLE_180)
            }
            R.id.iv_anticlockwise_rotate_robot_map -> {
                rotateMap(RobotMapAngle.ANGLE_270)
            }
            R.id.iv_clockwise_rotate_robot_map -> {
                rotateMap(RobotMapAngle.ANGLE_90)
            }
            R.id.iv_edit_robot_map_float_btn -> {
                viewModel.onMapContainerReady(mapContainer)
            }
            R.id.iv_display_robot_path_switch -> {
                viewModel.togglePathDisplay()
            }
            R.id.layout_robot_map_require_room_tips -> {
                RobotMapExceptionBottomFragment.newInstance().showFragment(supportFragmentManager)
            }
        }
    }

    private fun onStateChanged(state: RobotState?) {

    }

    /**
     * Replaces the adapter's list with each new emission.
     */
    private fun onRoomListChanged(list: List<TextSource>) {
        listAdapter?.setMapList(list)
    }

    /**
     * Each new selected id loads that map into the container.
     */
    private fun onMapLoadRequested(mapId: String) {
        loadMap(mapId)
    }

    private fun onRenameVisibilityChanged(visible: Boolean) {
        showRenameFragment(visible)
    }

    private fun onRoomInfoEditing(roomInfo: RobotRoomInfo?) {
        showRoomInfoEditor(roomInfo)
    }

    /**
     * The loading dialog stays up while updating is true and is dismissed on false.
     */
    private fun onUpdatingChanged(updating: Boolean) {
        if (updating) {
            DialogUtils.showLoadingMessage(this, getString(R.string.robot_updating_map_tips))
        } else {
            DialogUtils.dismissLoadingDialog()
        }
    }

    /**
     * Only true shows the tip; false is ignored.
     */
    private fun onOperationFailed(failed: Boolean) {
        if (failed) {
            DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
        }
    }

    private fun onSwitchChanged(value: Boolean) {
        // Detach the listener so setting the state here is not reported back as a user change
        mBinding.pathSwitch.also { sw ->
            sw.setOnCheckedChangeListener(null)
            sw.isChecked = value
            sw.setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    /**
     * Applies the path visibility to the map currently in the container.
     */
    private fun onPathDisplayChanged(enabled: Boolean) {
        mapContainer?.let { container ->
            RobotMapApi.setMapEnabled(deviceIdMd5, container, enabled)
        }
    }

    private fun showSaveHint(message: String) {
        RobotUiUtils.showSnackbar(this, message)
    }

    /**
     * A null or empty message leaves the view unchanged.
     */
    private fun showTempMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            val view = mBinding.tempMessageView
            view.text = message
            view.visibility = View.VISIBLE
            // The message view hides itself after 3 seconds.
            view.postDelayed({ hideView(view) }, 3000L)
        }
    }

    private fun hideView(view: TextView) {
        view.visibility = View.GONE
    }

    /**
     * A successful map build closes the screen.
     */
    private fun finishOnTrue(isFinished: Boolean) {
        if (isFinished) {
            finish()
        }
    }

    /**
     * editing is cleared now and again after 500 ms, so an editing = true set by map callbacks
     * within that window is overwritten.
     */
    private fun onEditOperationFinished(operation: RobotMapEditOperation) {
        editing = false
        mBinding.root.postDelayed({ resetEditing() }, 500L)
    }

    private fun resetEditing() {
        editing = false
    }

    private fun showIntroduceIfNeeded(shouldShow: Boolean) {
        // The introduction is shown at most once: the flag read by isRobotMapIntroShown is set through setRobotMapIntroShown right
        // after showing.
        if (shouldShow && !SP.getInstance().isRobotMapIntroShown()) {
            mBinding.introContainer
            RobotMapIntroduceDialogFragment.create(0)
                .show(supportFragmentManager, "")
            SP.getInstance().setRobotMapIntroShown()
        }
    }

    /**
     * Exclusion area and virtual wall share one introduction; the first time only the dialog is
     * shown and the flag is set through setRobotMapAreaIntroShown, later selections switch the display to VIRTUAL_WALL.
     */
    private fun onViewItemSelected(viewItem: RobotMapViewItem) {
        when (viewItem) {
            RobotMapViewItem.EXCLUSION_AREA,
            RobotMapViewItem.VIRTUAL_WALL -> {
                if (!SP.getInstance().isRobotMapAreaIntroShown()) {
                    RobotMapIntroduceDialogFragment.create(1)
                        .show(supportFragmentManager, "")
                    SP.getInstance().setRobotMapAreaIntroShown()
                } else {
                    viewModel.setDisplayItem(RobotMapViewItem.VIRTUAL_WALL)
                }
            }

            else -> Unit
        }
    }

    /**
     * Called by the rename sheet, which showRenameFragment opens with this activity as its
     * listener.
     */
    override fun onSave(saveName: String) {
        viewModel.renameMap(saveName)
    }

    /**
     * If the robot is working, only a tip is shown. If maps exist, the user must confirm that the
     * new map will cover them. With no maps, the guidance opens at once.
     */
    fun onAddMapClicked() {
        if (viewModel.isRobotWorking()) {
            showInCleanTaskTips()
        } else if (!viewModel.isMapEmpty()) {
            showAddMapConfirm()
        } else {
            showMappingGuidance()
        }
    }

    private fun showInCleanTaskTips() {
        TPLongMaterialDialogV2.Builder(this)
            .setMessage(R.string.robot_in_clean_task_tips)
            .setNegativeActionResDefault(R.string.common_ok) { this.onInCleanTaskConfirmed(it) }
            .show()
    }

    private fun onInCleanTaskConfirmed(v: View) {}

    /**
     * Continue opens the mapping guidance; cancel has no handler.
     */
    private fun showAddMapConfirm() {
        TPMaterialDialogV3.Builder(this)
            .setMessage(R.string.robot_add_map_will_cover_tips)
            .setPositiveButtonResStyled(
                R.string.common_continue,
                R.color.common_iot_main_blue
            ) { this.onAddMapConfirmed(it) }
            .setNegativeButtonRes(R.string.common_cancel, R.color.common_iot_main_blue, null)
            .show()
    }

    private fun onAddMapConfirmed(v: View) {
        showMappingGuidance()
    }

    private fun showDisableCleaningTips() {
        TPLongMaterialDialogV2.Builder(this)
            .setMessage(R.string.robot_disable_for_cleaning_tips)
            .setNegativeActionResDefault(R.string.common_ok) { this.onDisableTipsConfirmed(it) }
            .create().show()
    }

    private fun onDisableTipsConfirmed(v: View) {
    }

    /**
     * The message depends on whether the list item marked selected is saved. A saved one gives the
     * tip with mapName filled in, while an unsaved one or no selected item gives the unsaved-map
     * tip.
     */
    private fun confirmSwitchMap(mapId: Int, mapName: String) {
        val tip = if ((viewModel.mapListLiveData.value?.firstOrNull { it.selected }?.isSaved
                ?: false)
        ) {
            getString(R.string.robot_switch_map_tips, mapName)
        } else {
            getString(R.string.robot_switch_unsaved_map_tips)
        }
        TPMaterialDialogV3.Builder(this).setMessageText(tip).setPositiveButtonResStyled(
            R.string.setting_switch,
            R.color.common_iot_main_blue
        ) { this.onSwitchConfirmed(mapId, it) }
            .setNegativeButtonRes(R.string.common_cancel, R.color.common_iot_main_blue, null)
            .show()
    }

    /**
     * The confirmed id is passed to viewModel.startMapDeletion.
     */
    private fun onSwitchConfirmed(mapId: Int, v: View) {
        viewModel.startMapDeletion(mapId)
    }

    /**
     * Delete sits on the red negative action and cancel on the positive one. Back and outside
     * touch also close the dialog.
     */
    private fun confirmDeleteMap(mapId: Int) {
        TPLongMaterialDialogV2.Builder(this)
            .setMessage(R.string.robot_map_confirm_delete_map_content)
            .setNegativeActionRes(R.string.common_delete, R.color.common_iot_red) {
                this.onDeleteConfirmed(mapId, it)
            }
            .setPositiveActionRes(R.string.common_cancel, R.color.common_iot_main_blue, null)
            .setDividerVisibility(0, 8)
            .setCancelable(true)
            .setCanceledOnTouchOutsideFlag(true)
            .create().show()
    }

    /**
     * Runs only after the user confirms in the dialog above.
     */
    private fun onDeleteConfirmed(mapId: Int, v: View) {
        viewModel.deleteMap(mapId)
    }

    /**
     * Pending changes from map callbacks trigger a leave prompt; with none, saveEdit runs straight
     * away.
     */
    private fun confirmLeaveEdit() {
        if (editing) {
            TPMaterialDialogV3.Builder(this)
                .setMessage(R.string.not_save_tip)
                .setPositiveButtonResStyled(
                    R.string.common_leave,
                    R.color.common_iot_red
                ) { this.onLeaveConfirmed(it) }
                .setNegativeButtonRes(R.string.common_cancel, R.color.common_iot_main_blue, null)
                .show()
        } else {
            saveEdit()
        }
    }

    private fun onLeaveConfirmed(v: View) {
        saveEdit()
    }

    /**
     * Re-applies the snapshot taken by startEditOperation for rotate or room-info edits, then ends
     * edit mode with false. With no container it returns before finishEdit, so edit mode is not
     * ended.
     */
    private fun saveEdit() {
        val vm = viewModel
        val container = mapContainer ?: return
        when (vm.editOperationLiveData.value) {
            RobotMapEditOperation.OPERATION_ROTATE_MAP -> {
                // rotateMap changes the angle live, so writing the snapshot back restores the
                // angle from before the edit.
                RobotMapApi.setMapRotation(deviceIdMd5, container, rotateAngle ?: RobotMapAngle.ANGLE_0)
            }
            RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO -> {
                // The snapshot may be null if the room info list was null when the edit started.
                RobotMapApi.updateRoomInfo(deviceIdMd5, container, roomInfoList)
            }

            else -> Unit
        }
        vm.finishEdit(container, false)
    }

    /**
     * Each true creates a new sheet prefilled with the selected map name, and false dismisses the
     * last one. dismissAllowingStateLoss lets this run even after state is saved.
     */
    private fun showRenameFragment(visible: Boolean) {
        if (visible) {
            val fragment = CommonRenameBottomFragment.create()
            fragment.show(supportFragmentManager, this, viewModel.selectedMapNameLiveData.value)
            commonRenameFragment = fragment
        } else {
            commonRenameFragment?.dismissAllowingStateLoss()
        }
    }

    private fun updateRenameState(status: Boolean) {
        viewModel.setShowLoading(status)
    }

    /**
     * A non-null room opens a new editor sheet and null dismisses the last one. Confirming writes
     * just that room, then clears the selection, which emits null and closes the sheet through the
     * else branch.
     */
    private fun showRoomInfoEditor(roomInfo: RobotRoomInfo?) {
        if (roomInfo != null) {
            RobotEditRoomInfoBottomFragment.newInstance().also { fragment ->
                fragment.showRoomInfoEditor(supportFragmentManager, roomInfo, object : RobotEditRoomInfoBottomFragment.RoomInfoListener {
                    override fun onConfirm(roomInfo: RobotRoomInfo) {
                        mapContainer?.let { container ->
                            RobotMapApi.updateRoomInfo(deviceIdMd5, container, listOf(roomInfo))
                            viewModel.selectRoomForEdit(null)
                        }
                    }
                })
                roomInfoFragment = fragment
            }
        } else {
            roomInfoFragment?.dismissAllowingStateLoss()
        }
    }

    /**
     * Start asks the view model to build a map; success arrives through buildMapSuccessLiveData
     * and finishes the screen.
     */
    private fun showMappingGuidance() {
        val fragment = RobotMappingGuidanceBottomFragment.create()
        fragment.showGuidance(supportFragmentManager, object: RobotMappingGuidanceBottomFragment.GuidanceListener {
            override fun onStartClicked() {
                viewModel.buildMap()
            }
        })
    }

    /**
     * Only one popup at a time; each call builds a new focusable 190 by 120 dp window under the
     * anchor, shifted -8 dp sideways and 6 dp down and aligned to its end.
     */
    private fun showMorePopup(anchor: View?) {
        if (popupWindow?.isShowing == true) return

        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.layout_robot_map_manage_popup, null)

        popupWindow = PopupWindow(
            contentView,
            MapGeometry.dpToPxInt(190, this),
            MapGeometry.dpToPxInt(120, this),
            true
        ).apply {
            this.contentView = contentView
            elevation = MapGeometry.dpToPxInt(4, this@RobotMapManageActivity).toFloat()
            isOutsideTouchable = true
            animationStyle = R.style.popupAnim
        }

        contentView.findViewById<View>(R.id.layout_robot_manage_popup_rename)
            .setOnClickListener { onRenameClicked(it) }

        contentView.findViewById<View>(R.id.layout_robot_manage_popup_rotate)
            .setOnClickListener { onRotateClicked(it) }

        popupWindow?.showAsDropDown(
            anchor,
            MapGeometry.dpToPxInt(-8, this),
            MapGeometry.dpToPxInt(6, this),
            Gravity.END
        )
    }

    /**
     * Raising showLoading opens the rename sheet through the observer, then the popup closes.
     */
    private fun onRenameClicked(v: View) {
        updateRenameState(true)
        popupWindow?.dismiss()
    }

    /**
     * The popup closes first, then a rotate edit starts, which snapshots the current angle.
     */
    private fun onRotateClicked(v: View) {
        popupWindow?.dismiss()
        startEditOperation(RobotMapEditOperation.OPERATION_ROTATE_MAP)
    }

    /**
     * Sets the layout from two Rects built from dp values (20, 100, 20, 200 and 50, 150, 50, 250)
     * converted with dpToPxInt. It then displays the map with the default view items and the three
     * callbacks that feed roomFlag, editing and room selection.
     */
    private fun loadMap(mapId: String) {
        mapContainer?.let { container ->
            val layoutParams = RobotMapViewLayoutParams(
                Rect(MapGeometry.dpToPxInt(20, this), MapGeometry.dpToPxInt(100, this), MapGeometry.dpToPxInt(20, this), MapGeometry.dpToPxInt(200, this)),
                Rect(MapGeometry.dpToPxInt(50, this), MapGeometry.dpToPxInt(150, this), MapGeometry.dpToPxInt(50, this), MapGeometry.dpToPxInt(250, this))
            )
            RobotMapApi.setMapLayout(deviceIdMd5, container, layoutParams)
            RobotMapApi.displayMapView(
                deviceIdMd5,
                container,
                mapId,
                RobotMapHelper.getDefaultViewItems(),
                false,
                listOf(roomListListener, editOperationListener, mapStateListener)
            ).subscribe()
        }
    }

    /**
     * The angle is applied at once; rotateAngle still holds the value from before the edit for
     * saveEdit.
     */
    private fun rotateMap(angle: RobotMapAngle) {
        mapContainer?.let { container ->
            RobotMapApi.setMapAngle(deviceIdMd5, container, angle)
        }
    }

    /**
     * Without a container, nothing happens and the view model is not told about the operation.
     */
    private fun startEditOperation(operation: RobotMapEditOperation) {
        mapContainer?.let { container ->
            // Remember the current state so that a cancelled edit can be restored
            when (operation) {
                RobotMapEditOperation.OPERATION_ROTATE_MAP -> {
                    rotateAngle = RobotMapApi.getMapAngle(deviceIdMd5, container)
                }
                RobotMapEditOperation.OPERATION_EDIT_ROOM_INFO -> {
                    // Only RobotRoomInfo elements are kept; a null list leaves the snapshot null.
                    roomInfoList = RobotMapApi.getMapRoomInfoList2(deviceIdMd5, container, true)?.filterIsInstance<RobotRoomInfo>()
                }

                else -> Unit
            }
            viewModel.setEditOperation(container, operation)
        }
    }

    /**
     * Vibrates for 100 ms when enabled and shakes the switch row to show that the room toggle must
     * be on first.
     */
    private fun shakeSwitch() {
        VibratorUtils.vibrateIfEnabled(this, 100L)
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_shake)
        mBinding.switchLayout.startAnimation(animation)
    }

    private fun createCheckedListener(): CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(buttonView, isChecked)
        }

    /**
     * Only user toggles reach here, because onSwitchChanged detaches this listener while it sets
     * the state.
     */
    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setAutoSwitch(isChecked)
    }

    /**
     * The factory receives deviceIdMd5 as it is when the view model is first created.
     */
    private fun createViewModel(): RobotMapManageViewModel {
        return ViewModelProvider(this, RobotViewModelFactory(this, deviceIdMd5))
            .get(RobotMapManageViewModel::class.java)
    }

    /**
     * The room flag is on only when both reported values are true, so true and false gives false.
     */
    private fun createMapStateListener(): BooleanPairCallback = object : BooleanPairCallback {
        override fun onToggleChanged(first: Boolean, second: Boolean) {
            viewModel.setRoomFlag(first && second)
        }
    }

    /**
     * Every edit callback marks the edit as changed before the status is forwarded.
     */
    private fun createEditOperationListener(): MapEditCallback = object : MapEditCallback {
        override fun onMapEditOperation(operation: RobotMapEditOperation, status: Int) {
            editing = true
            viewModel.onMapOperationStatusChanged(operation, status)
        }
    }

    /**
     * The first selected item's string form is used as the room id, so a list holding 3 gives "3".
     * A missing container, empty list or unknown room stops here, but editing is already set.
     */
    private fun createRoomListListener(): ListCallback = object : ListCallback {
        override fun onItemsSelected(list: MutableList<Any?>?) {
            editing = true
            val container = mapContainer ?: return

            val roomId = list?.firstOrNull()?.toString() ?: return
            val roomInfo = RobotMapApi.getMapRoomInfo2(deviceIdMd5, container, roomId, true) ?: return
            viewModel.selectRoomForEdit(roomInfo)
        }
    }
}
