/*
 * Shows a robot's detail tab and turns the view model's LiveData streams into view updates,
 * dialogs, sheets and snackbars. onPreInit binds the main layout and its included layouts to this
 * fragment and the view model, and initViews adds one observer per stream. Every click goes
 * through onClick, which branches on the view id and, for the task and settings buttons, on the
 * last robot state received. onResume calls startStateAnimation, which starts refreshing, polling
 * and a map data request only while the main activity's current fragment is visible. onPause calls
 * stopStateAnimation to dispose the refresh and clean subscriptions and cancel both animators.
 */
package com.jaltatia.iot.robot.tab

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.FragmentRobotDetailBinding
import com.jaltatia.iot.robot.detail.adapter.RobotErrorStatusListAdapter
import com.jaltatia.iot.robot.detail.model.RobotErrorInfo
import com.jaltatia.iot.robot.detail.view.RobotDetailActivity
import com.jaltatia.iot.robot.setting.view.RobotDoNotDisturbModeActivity
import com.jaltatia.iot.robot.setting.view.RobotMaintenanceActivity
import com.jaltatia.iot.robot.tab.adapter.RobotCustomTaskAdapter
import com.jaltatia.iot.robot.widget.RobotFAQBottomFragment
import com.jaltatia.iot.robot.widget.RobotIgnorableConfirmDialog
import com.jaltatia.iot.robot.widget.RobotMapExceptionBottomFragment
import com.jaltatia.iot.view.home.dialog.HomeItemRemoveFragment
import com.jaltatia.iot.view.home.dialog.HomeOfflineDeviceActionSheet
import com.jaltatia.hellotp.activity.MainActivity
import com.jaltatia.iot.widget.actionsheet.BottomActionSheet
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import com.jaltatia.libtpnetwork.brivalio.datamodel.ScheduleRule
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.AtBaseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapDoneState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CleanState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CollectDustState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.GotoChargeState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.PauseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.StandbyState
import app.ui.menu.ActionItem
import jaltalor.RobotToggleCallback
import app.robotmap.RobotMapApi
import app.robot.ui.RobotUiUtils
import toast.ToastMessage

/**
 * Implements RobotToggleCallback so that RobotMapApi.startGetMapData, which is given this
 * fragment, can report the map flags back through onToggleChanged.
 */
class RobotDetailFragment : RobotBaseFragment<FragmentRobotDetailBinding, RobotTabDetailViewModel>(RobotTabDetailViewModel::class.java),
        RobotToggleCallback {
    /**
     * Created in onPreInit, so startStateAnimation and stopStateAnimation must not run before it,
     * or the lateinit access throws.
     */
    private lateinit var stateAnimator: ObjectAnimator
    /**
     * Built only on the first BuildMapState and reused after that; it stays null if mapping never
     * happens, which is why every use is null-safe.
     */
    private var buildMapAnimator: ObjectAnimator? = null
    /**
     * Last state from getRobotStateLiveData. It is null until the first emission, and then the
     * task and settings branches of onClick match no state and do nothing.
     */
    private var currentState: RobotState? = null
    /**
     * Written only by onToggleChanged. While it is still false, both map clicks show the room
     * dialog and ask for map data again.
     */
    private var hasRoom = false
    private lateinit var taskAdapter: RobotCustomTaskAdapter
    /**
     * Root of the offline hint once the ViewStub is inflated; null before that.
     */
    private var detailView: View? = null

    /**
     * The isSupportMapManagement value from the previous mapInfoReceived call; starts false.
     */
    private var notEmpty = false
    /**
     * Lets mapInfoReceived trigger its one-time map data request at most once.
     */
    private var initState = true
    /**
     * True from a successful startStateAnimation until stopStateAnimation; markErrorStatusChecked
     * acts only while it is true.
     */
    private var lastResumed = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_detail
    }

    /**
     * Binds every layout part to this fragment as its click listener, so onClick receives clicks
     * from the main, task, whole-home and alarm views.
     */
    override fun onPreInit() {
        super.onPreInit()
        binding.apply {
            lifecycleOwner = this@RobotDetailFragment
            clickListener = this@RobotDetailFragment
            viewModel = this@RobotDetailFragment.getViewModel()
            taskBinding.apply {
                lifecycleOwner = this@RobotDetailFragment
                clickListener = this@RobotDetailFragment
                viewModel = this@RobotDetailFragment.getViewModel()
            }
            wholeHomeBinding.apply {
                lifecycleOwner = this@RobotDetailFragment
                clickHandler = this@RobotDetailFragment
                viewModel = this@RobotDetailFragment.getViewModel()
                // A tap on the whole-home root goes straight to onWholeHomeCleanClick, which
                // starts a standard clean.
                root.setOnClickListener(this@RobotDetailFragment::onWholeHomeCleanClick)
            }
            // This is an assignment, not a bitwise OR, so the paint keeps only the underline flag.
            textStatus.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // Needed so that clickable spans in textCount react to taps.
            textCount.movementMethod = LinkMovementMethod.getInstance()
            alarmBinding.clickListener = this@RobotDetailFragment
            alarmBinding.viewModel = this@RobotDetailFragment.getViewModel()

            // Pulses iconSpot's alpha from 1.0 to 0.1 and back over 3000 ms. It repeats until
            // stopStateAnimation cancels it.
            stateAnimator = ObjectAnimator.ofFloat(this.iconSpot, "alpha", 1.0f, 0.1f, 1.0f)
            stateAnimator.apply {
                duration = 3000
                repeatCount = ValueAnimator.INFINITE
            }
            recyclerTasks.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                taskAdapter = RobotCustomTaskAdapter()
                // The callbacks go in this order: custom clean mode, standard mode, map entry, map
                // settings.
                taskAdapter.setListeners(this@RobotDetailFragment::setCustomCleanMode,
                        this@RobotDetailFragment::selectStandardMode,
                        this@RobotDetailFragment::onMapEntryClick,
                        this@RobotDetailFragment::onMapSettingClick)
                adapter = taskAdapter
            }
        }
    }

    private fun selectStandardMode() {
        getViewModel().startClean2(RobotCleanModeType.StandardType)
    }

    /**
     * Does nothing when the activity is null or the main activity's current fragment is null or
     * hidden. In that case lastResumed keeps its old value.
     */
    fun startStateAnimation() {
        val activity = activity as MainActivity?
        val fragment = activity?.getCurrentFragment()
        if (fragment != null && !fragment.isHidden) {
            val viewModel = getViewModel()
            viewModel.refreshComponents()
            viewModel.startRefreshing()
            viewModel.startPolling2()
            viewModel.startPolling()
            viewModel.setPaused(false)
            // The result comes back through onToggleChanged and updates hasRoom.
            RobotMapApi.startGetMapData(getDeviceIdMd5(), this)
            lastResumed = true
            stateAnimator.start()
        }
    }

    fun stopStateAnimation() {
        getViewModel().disposeRefresh()
        getViewModel().disposeCleanSubscription()
        lastResumed = false
        stateAnimator.cancel()
        // Cancels only an animator that exists and is running or started.
        if (buildMapAnimator?.isRunning == true || buildMapAnimator?.isStarted == true) {
            buildMapAnimator?.cancel()
        }
    }

    /**
     * The first branches compare the id with binding views. The later ones use R.id constants for
     * views in the included and stub layouts. Each matching branch returns, so at most one action
     * runs per click.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == binding.cardTask.id) {
            RobotDetailActivity.start(requireContext(), getDeviceIdMd5())
            return
        } else if (id == binding.wholeHomeBinding.rootLayout.id) {
            getViewModel().startClean2(RobotCleanModeType.StandardType)
            return
        } else if (id == binding.taskBinding.root.id) {
            // Acts on the last state received. StandbyState calls requestCleanMaps. AtBaseState
            // asks to collect dust if that is available and otherwise shows a snackbar.
            // CollectDustState stops collecting. Any other state does nothing.
            val state = currentState
            if (state is StandbyState) {
                getViewModel().requestCleanMaps().subscribe()
            } else if (state is AtBaseState) {
                if (getViewModel().getCollectDustAvailableLive().value == true) {
                    showStartCollectDustDialog()
                } else {
                    RobotUiUtils.showSnackbar(requireActivity(), getString(R.string.robot_already_in_charge_tips))
                }
            } else if (state is CollectDustState) {
                getViewModel().stopCollectDust()
            }
            return
        } else if (id == binding.iconSettings.id) {
            // Maps the current state to an action. Cleaning or mapping asks to pause. Standby or
            // map done starts a standard clean. PauseState resumes. For example, a GotoChargeState
            // that reports cleaning-or-paused on a model with continue-sweep support resumes;
            // without that support it starts a new standard clean.
            val state = currentState
            if (state is CleanState || state is BuildMapState) {
                toggleCleaningPause(true)
            } else if (state is StandbyState || state is BuildMapDoneState) {
                getViewModel().startClean2(RobotCleanModeType.StandardType)
            } else if (state is GotoChargeState || state is AtBaseState) {
                if (getViewModel().isCleaningOrPaused() && getViewModel().isContinueSweepSupported()) {
                    toggleCleaningPause(false)
                } else {
                    getViewModel().startClean2(RobotCleanModeType.StandardType)
                }
            } else if (state is PauseState) {
                toggleCleaningPause(false)
            } else if (state is CollectDustState) {
                // No clean can start while collecting dust; only a toast is shown.
                DialogUtils.showToastMessage(activity, getString(R.string.robot_clean_after_collect_dust_done_tips))
            }
            return
        } else if (id == binding.textStatus.id) {
            showFinishCleanSheet()
            return
        }
        // This view lives in the lazily inflated offline stub; offlineStateChanged sets its click
        // listener.
        if (id == R.id.tv_view_detail) {
            HomeOfflineDeviceActionSheet.newInstance(getDeviceIdMd5()).apply {
                setRemoveCallback(object : HomeOfflineDeviceActionSheet.RemoveCallback {
                    override fun onRemove() {
                        // Removal uses getDeviceId, while the action sheet itself was created with
                        // getDeviceIdMd5.
                        HomeItemRemoveFragment.show(this@RobotDetailFragment.getDeviceId(), false)
                    }
                })
            }.showSingle(requireActivity().supportFragmentManager)
            return
        }
        if (id == R.id.layout_robot_error_info) {
            onErrorInfoClick()
            return
        } else if (id == R.id.iv_robot_error_status_close) {
            // The close icon always removes the first error, index 0.
            getViewModel().removeErrorAt(0)
            return
        } else if (id == R.id.layout_local_only) {
            RobotCloudConnectStateActivity.start(requireContext(), getDeviceIdMd5())
            return
        } else if (id == R.id.layout_robot_do_not_disturb_info) {
            activity?.let {
                RobotDoNotDisturbModeActivity.start(it, getDeviceIdMd5())
            }
            return
        } else if (id == R.id.iv_robot_do_not_disturb_status_close) {
            // Dismisses the do-not-disturb tip by resetting the view model's timeout flag and
            // storing the tip as not shown for this device.
            getViewModel().resetTimeoutFlag()
            SP.getInstance().setDoNotDisturbTipShown(getDeviceIdMd5(), false)
            return
        } else if (id == R.id.tv_cancel_cleaning) {
            // The sheet cannot be cancelled or hidden, so the user must pick yes or no. Yes calls
            // cancelCleaningSchedule; no has no listener.
            BottomActionSheet.Builder(requireContext())
                    .setMessage(getString(R.string.robot_schedule_cancel_confirm))
                    .addFirstAction(ActionItem(R.string.action_yes, R.color.common_iot_main_blue, this::cancelCleaningSchedule))
                    .setAction(ActionItem(R.string.action_no, R.color.common_iot_main_blue, null))
                    .setCancelable2(false)
                    .setHideable(false)
                    .build().showSingle(childFragmentManager)
            return
        } else if (id == R.id.layout_robot_maintenance_info) {
            RobotMaintenanceActivity.start(requireContext(), getDeviceIdMd5())
            return
        } else if (id == R.id.iv_robot_maintenance_close) {
            getViewModel().clearCache()
            return
        } else if (id == R.id.layout_pause_mapping) {
            // Reads the live state value, not the currentState field. While mapping, a confirm
            // dialog leads to setPauseState(true); in any other state setPauseState(false) runs at
            // once.
            val pause = getViewModel().getRobotStateLiveData().value is BuildMapState
            if (pause) {
                RobotUiUtils.showPauseMappingDialog(requireContext()) {
                    pauseMapping(pause)
                }
            } else {
                getViewModel().setPauseState(pause)
            }
            return
        } else if (id == R.id.layout_stop_mapping) {
            // Only after the user confirms does stopMapping run, which calls loadCleanMaps.
            RobotUiUtils.showStopBuildMapDialog(requireContext()) {
                stopMapping()
            }
            return
        }
    }

    private fun pauseMapping(state: Boolean) {
        getViewModel().setPauseState(state)
    }

    private fun stopMapping() {
        getViewModel().loadCleanMaps()
    }

    private fun onWholeHomeCleanClick(v: View) {
        getViewModel().startClean2(RobotCleanModeType.StandardType)
    }

    /**
     * Each observer uses the fragment itself as the lifecycle owner and hands the value to one
     * private handler further down.
     */
    override fun initViews() {
        getViewModel().deviceLive.observe(this, androidx.lifecycle.Observer {
            binding.textMode.text = DeviceIconUtils.getDeviceDisplayName(requireContext(), it)
        })

        getViewModel().getMapInfoLive().observe(this, androidx.lifecycle.Observer(this::mapInfoReceived))
        getViewModel().getRobotStateLiveData().observe(this, androidx.lifecycle.Observer(this::robotStateReceived))
        getViewModel().getProgressLiveData().observe(this, androidx.lifecycle.Observer { this.requestRobotStates(it) })

        getViewModel().getMapIdLiveData()
                .observe(this, androidx.lifecycle.Observer {
                    // A negative first value is skipped. For example, a pair whose first value is
                    // 57 passes 57 and the second value to setBatteryStatus, while one with -1
                    // leaves the battery view as it is.
                    if (it.first >= 0) {
                        binding.batteryView.setBatteryStatus(it.first, it.second)
                        Log.d("Battery", "subscribeToViewModel: ${it.first}, ${it.second}")
                    }
                })
        getViewModel().getRoomLive()
                .observe(this, androidx.lifecycle.Observer { showMessage(it) })
        getViewModel().getFinishLiveData()
                .observe(this, androidx.lifecycle.Observer { markErrorStatusChecked(it) })
        getViewModel().getErrorLiveData()
                .observe(this, androidx.lifecycle.Observer { showHelpDialog(it) })
        getViewModel().getScheduleLiveData()
                .observe(this, androidx.lifecycle.Observer { showPopupMessage(it) })
        getViewModel().getDirtyLive()
                .observe(this, androidx.lifecycle.Observer { showErrorStatusDialog(it) })

        getViewModel().getDirectionLiveData()
                .observe(this, androidx.lifecycle.Observer { showOperationFailed(it) })

        getViewModel().getSelectedMapIdLive()
                .observe(this, androidx.lifecycle.Observer { mapSelected(it) })
        getViewModel().getMapSwitchLive()
                .observe(this, androidx.lifecycle.Observer { onStateReceived(it) })

        getViewModel().getRobotStatusLiveData()
                .observe(this, androidx.lifecycle.Observer { setMapImage(it) })
        getViewModel().getDrawableLiveData()
                .observe(this, androidx.lifecycle.Observer { setMapName(it) })

        getViewModel().getRuleLive()
                .observe(this, androidx.lifecycle.Observer { dataReceived(it) })
        getViewModel().getOfflineLiveData()
                .observe(this, androidx.lifecycle.Observer { offlineStateChanged(it) })
    }

    private fun offlineStateChanged(its: Boolean) {
        // The offline hint is inflated lazily on first use
        if (!binding.stubProxy.isInflated) {
            detailView = binding.stubProxy.viewStub?.inflate()?.apply {
                findViewById<TextView>(R.id.tv_view_detail)?.setOnClickListener(this@RobotDetailFragment)
            }
        }
        // If inflation gave no view, the flag has nothing to show or hide.
        detailView?.visibility = if (its) View.VISIBLE else View.GONE
    }

    private fun dataReceived(list: List<ScheduleRule>) {
        // The adapter receives the full schedule rule list each time it changes.
        taskAdapter.updateTaskList(list)
    }

    private fun setMapImage(drawable: Drawable?) {
        binding.taskBinding.ivCustomTask.setImageDrawable(drawable)
    }

    private fun setMapName(name: String?) {
        binding.taskBinding.tvCustomTask.text = name
    }

    /**
     * Has three outcomes. With no room known, it shows the room dialog and requests map data again
     * so that hasRoom can change. When waterLiveData is true, it shows only the dialog. Otherwise
     * it opens the detail activity with 0, where onMapSettingClick passes 1.
     */
    private fun onMapEntryClick() {
        if (!hasRoom) {
            showRoomRequiredDialog()
            RobotMapApi.startGetMapData(getDeviceIdMd5(), this)
        } else if (getViewModel().waterLiveData.value == true) {
            showRoomRequiredDialog()
        } else {
            RobotDetailActivity.startWithOpenCustom(requireContext(), getDeviceIdMd5(), 0)
        }
    }

    private fun onMapSettingClick() {
        if (!hasRoom) {
            showRoomRequiredDialog()
            RobotMapApi.startGetMapData(getDeviceIdMd5(), this)
        } else if (getViewModel().waterLiveData.value == true) {
            showRoomRequiredDialog()
        } else {
            RobotDetailActivity.startWithOpenCustom(requireContext(), getDeviceIdMd5(), 1)
        }
    }

    /**
     * The adapter calls this with (mode, plan), and CustomType receives plan first and then mode.
     */
    private fun setCustomCleanMode(mode: Int, plan: Int) {
        getViewModel().startClean2(RobotCleanModeType.CustomType(plan, mode))
    }

    private fun showMapExceptionDialog() {
        RobotMapExceptionBottomFragment.newInstance().showFragment(requireActivity().supportFragmentManager)
    }

    /**
     * Acts only on the first rule of the list. A null list or a null first rule does nothing;
     * otherwise the rule is marked cancelled and submitted.
     */
    private fun cancelCleaningSchedule(v: View) {
        val rules = getViewModel().faultLiveData.value as List<ScheduleRule?>?
        if (rules != null) {
            val rule = rules[0]
            if (rule != null) {
                rule.isCancel = true
                getViewModel().submitScheduleRule(rule)
            }
        }
    }

    /**
     * The value is ignored; every emission, null included, triggers subscribeShadowRefresh.
     */
    private fun requestRobotStates(its: Boolean?) {
        getViewModel().subscribeShadowRefresh()
    }

    /**
     * Pausing skips the confirm dialog when the per-device pause-confirm-ignored flag is set.
     * Resuming never asks.
     */
    private fun toggleCleaningPause(pause: Boolean) {
        if (pause) {
            val doNotDisturbModeEnabled = doNotDisturbModeEnabled()
            if (doNotDisturbModeEnabled) {
                getViewModel().sendPause(true).subscribe()
            } else {
                showPauseConfirmDialog()
            }
        } else {
            getViewModel().sendPause(false).subscribe()
        }
    }

    /**
     * Confirm stores the ignore flag through clearDeviceSetting and then pauses, so later pauses
     * skip this dialog. Ignore pauses without storing anything. Cancel only closes the dialog.
     */
    private fun showPauseConfirmDialog() {
        val dialog = RobotIgnorableConfirmDialog(
                getString(R.string.robot_pause_cleaning),
                getString(R.string.robot_pause_cleaning_tips, 10),
                getString(R.string.robot_pause_task),
                null,
                getString(R.string.robot_pause_cleaning_confirm_and_ignore)
        )

        dialog.setConfirmCallback(object : RobotIgnorableConfirmDialog.ConfirmCallback {
            override fun onConfirm() {
                clearDeviceSetting()
                getViewModel().sendPause(true).subscribe()
                dialog.dismiss()
            }

            override fun onIgnore() {
                getViewModel().sendPause(true).subscribe()
                dialog.dismiss()
            }

            override fun cancel() {
                dialog.dismiss()
            }
        })

        dialog.show(childFragmentManager, "RobotIgnorableConfirmDialog")
    }

    /**
     * The first flag goes to the view model; the second becomes hasRoom, which the map entry and
     * setting clicks check.
     */
    override fun onToggleChanged(mapNotEmpty: Boolean, mapRoomFlag: Boolean) {
        getViewModel().updateNotEmptyState(mapNotEmpty)
        hasRoom = mapRoomFlag
    }

    /**
     * Tells the main activity only when the id changes. For example, ids 3, 3, 5 notify for 3 and
     * 5. The first call notifies unless the id is -1.
     */
    private fun mapSelected(id: Int) {
        if (id != lastResId) {
            (activity as MainActivity).onRobotResourceChanged(id)
        }
        lastResId = id
    }

    /**
     * Starts at -1 so that any real first id counts as a change.
     */
    private var lastResId = -1

    /**
     * Sets the flag that doNotDisturbModeEnabled reads, so toggleCleaningPause stops asking for
     * confirmation on this device.
     */
    fun clearDeviceSetting() {
        SP.getInstance().setPauseConfirmIgnored(getDeviceIdMd5())
    }

    private fun doNotDisturbModeEnabled(): Boolean {
        return SP.getInstance().isPauseConfirmIgnored(getDeviceIdMd5())
    }

    /**
     * This sheet can be cancelled. Its first action calls goToCharge.
     */
    private fun showFinishCleanSheet() {
        BottomActionSheet.Builder(requireContext())
                .setMessage(getString(R.string.robot_confirm_finish_clean_tips))
                .addFirstAction(ActionItem(R.string.robot_stop_task_to_goto_charge, R.color.common_iot_main_blue, this::goToCharge))
                .setAction(ActionItem(R.string.common_cancel, R.color.common_iot_main_blue, null))
                .setCancelable2(true)
                .build().showSingle(childFragmentManager)
    }

    /**
     * Makes the same requestCleanMaps call as a task click in StandbyState.
     */
    private fun goToCharge(v: View) {
        getViewModel().requestCleanMaps().subscribe()
    }

    /**
     * Skips null details and emissions that arrive while the tab is not resumed.
     */
    private fun markErrorStatusChecked(detail: RobotBaseDeviceInfo?) {
        if (detail != null && lastResumed) {
            detail.addCheckedErrorStatus(detail.errorStatusList)
        }
    }

    /**
     * True shows textUnit in place of textCount for 3000 ms. INVISIBLE keeps textCount's space so
     * the layout does not shift. False does nothing, and every true posts its own hide.
     */
    private fun onStateReceived(booleans: Boolean) {
        if (booleans) {
            val textView = binding.textUnit
            textView.visibility = View.VISIBLE
            binding.textCount.visibility = View.INVISIBLE
            textView.postDelayed({ hideHint(textView) }, 3000)
        }
    }

    private fun hideHint(textView: AppCompatTextView) {
        textView.visibility = View.GONE
        binding.textCount.visibility = View.VISIBLE
    }

    /**
     * Asks for the map list each time map management is supported. The one-time map data request
     * fires on the first call where support differs from the previous value, which starts false.
     * For example, false, false, true fetches on the third call only; all-false never fetches.
     */
    private fun mapInfoReceived(info: RobotComponent) {
        if (info.isSupportMapManagement)
            getViewModel().requestMapList()
        if (notEmpty != info.isSupportMapManagement && initState) {
            RobotMapApi.startGetMapData(getDeviceIdMd5(), this)
            initState = false
        }
        notEmpty = info.isSupportMapManagement
    }

    /**
     * A null code is shown as the text "null".
     */
    private fun showOperationFailed(integer: Int?) {
        DialogUtils.showTipMessage(requireActivity(), "Operation Failed: $integer")
    }

    private fun showHelpDialog(error: String) {
        RobotUiUtils.showSnackbar(requireActivity(), error)
    }

    /**
     * When areaNameLiveData is true, the error tip is shown. Otherwise the FAQ opens for the first
     * error, and a null or empty list does nothing.
     */
    private fun onErrorInfoClick() {
        val viewModel = getViewModel()
        if (viewModel.areaNameLiveData.value == true) {
            viewModel.setErrorTipVisible(true)
        } else {
            viewModel.getErrorListLive().value?.let {
                it.firstOrNull()?.let {
                    showErrorFaq(it)
                }
            }
        }
    }

    /**
     * The transition is handled before currentState changes, so handleStateTransition still sees
     * the previous state.
     */
    private fun robotStateReceived(currentState: RobotState) {
        val oldState = this.currentState
        handleStateTransition(oldState, currentState)
        this.currentState = currentState

        when (currentState) {
            is BuildMapState -> {
                // The animator is built once on iconInfo with the same 3000 ms pulse as
                // stateAnimator, then started each time a BuildMapState arrives.
                if (null == buildMapAnimator) {
                    buildMapAnimator = ObjectAnimator.ofFloat(binding.iconInfo, "alpha", 1.0f, 0.1f, 1.0f)
                    buildMapAnimator?.apply {
                        duration = 3000
                        repeatCount = ValueAnimator.INFINITE
                    }
                }
                buildMapAnimator?.start()
            }
            else -> {
                // Every state other than BuildMapState stops the mapping pulse.
                buildMapAnimator?.cancel()
            }
        }
    }

    private fun showMessage(toast: ToastMessage) {
        DialogUtils.showToastMessage(requireActivity(), toast.message)
    }

    /**
     * Only two transitions schedule a refresh: CleanState to GotoChargeState passes 5, and
     * GotoChargeState to AtBaseState passes 2. The first state, with a null old state, schedules
     * nothing.
     */
    private fun handleStateTransition(oldState: RobotState?, currentState: RobotState) {
        if (oldState is CleanState && currentState is GotoChargeState) {
            getViewModel().scheduleRefresh(5)
        } else if (oldState is GotoChargeState && currentState is AtBaseState) {
            getViewModel().scheduleRefresh(2)
        }
    }

    /**
     * The dialog can be closed only with its buttons. View details opens the map exception sheet;
     * OK has no listener and just closes it.
     */
    private fun showRoomRequiredDialog() {
        TPLongMaterialDialogV2.Builder(requireContext())
                .setMessage(R.string.robot_map_schedule_require_room_tips)
                .setNegativeActionResDefault(R.string.view_details, this@RobotDetailFragment::openMapDetails)
                .setPositiveActionRes(R.string.common_ok, R.color.common_iot_main_blue, null)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
                .show()
    }

    private fun openMapDetails(view: View) {
        showMapExceptionDialog()
    }

    private fun showPopupMessage(it: String) {
        RobotUiUtils.showMessageDialog(requireActivity(), it)
    }

    /**
     * Start now calls startCollectDust, which calls refreshSwitchState; cancel has no listener.
     */
    private fun showStartCollectDustDialog() {
        TPMaterialDialogV3.Builder(this.context)
                .setMessage(R.string.robot_confirm_start_collect_dust_tips)
                .setPositiveButtonResListener(R.string.robot_start_now) { view ->
                    startCollectDust(view)
                }
                .setNegativeButtonRes(R.string.common_cancel, R.color.common_iot_light_black, null)
                .show()
    }

    private fun startCollectDust(v: View) {
        getViewModel().refreshSwitchState()
    }

    /**
     * Copies the current error list, so the sheet and its title count show a snapshot. The primary
     * action looks up the position in the live list at click time, and a position that is out of
     * range shows nothing. The secondary action removes that position. Dismissing the sheet calls
     * hideErrorStatus.
     */
    private fun showErrorStatusDialog(its: Boolean) {
        if (its) {
            val errors = ArrayList<RobotErrorInfo>()
            getViewModel().getErrorListLive().value?.let {
                if (it.isNotEmpty()) {
                    errors.addAll(it)
                }
            }
            RobotErrorStatusBottomFragment.newInstance(
                    getString(R.string.robot_error_status_alert, errors.size),
                    errors,
                    object : RobotErrorStatusListAdapter.OnErrorStatusActionListener {
                        override fun onPrimaryActionClick(position: Int) {
                            getViewModel().getErrorListLive().value?.let {
                                it.getOrNull(position)?.let {
                                    showErrorFaq(it)
                                }
                            }
                        }

                        override fun onSecondaryActionClick(position: Int) {
                            getViewModel().removeErrorAt(position)
                        }
                    },
                    this@RobotDetailFragment::hideErrorStatus).show3(requireActivity().supportFragmentManager)
        }
    }

    /**
     * Pairs with onResume, so the refreshing and animations run only while the tab is resumed.
     */
    override fun onPause() {
        super.onPause()
        stopStateAnimation()
    }

    private fun hideErrorStatus() {
        getViewModel().setErrorTipVisible(false)
    }

    /**
     * When no FAQ URL exists for the error code, nothing is shown.
     */
    fun showErrorFaq(errorInfo: RobotErrorInfo) {
        val faqUrl = RobotUiUtils.getErrorFaqUrl(errorInfo.errorCode)
        if (faqUrl != null) {
            RobotFAQBottomFragment.newInstance().showFaq(childFragmentManager, faqUrl)
        }
    }

    /**
     * Starts refreshing and animations again each time the fragment resumes, subject to the
     * visibility check in startStateAnimation.
     */
    override fun onResume() {
        super.onResume()
        startStateAnimation()
    }

    companion object {
        /**
         * Puts both ids into the fragment arguments under the keys "device_id_md5" and
         * "device_id".
         */
        fun newInstance(deviceId: String, deviceIdMD5: String): RobotDetailFragment {
            val res = RobotDetailFragment()
            val args = Bundle()
            args.putString("device_id_md5", deviceIdMD5)
            args.putString("device_id", deviceId)
            res.arguments = args
            return res
        }
    }
}
