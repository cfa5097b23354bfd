/*
 * Hosts the daily summary screen for one camera: it shows the current summary card, plays or opens
 * its history, and starts, cancels, retries or deletes summary creation through
 * DailySummaryViewModel. The view model is the source of truth. loadData subscribes to its
 * LiveData, and each observer turns a value into a snackbar, tip, loading dialog, settings sheet
 * or dialog. User actions go the other way as view model calls. The settings sheet reports back
 * through SettingsChangedListener. Edit mode is mirrored in a local field so the back key can read
 * it without going through LiveData.
 */
package com.jaltatia.iot.dailysummary.view

import android.app.Activity
import android.content.Intent
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.Utils.ItemPopupWindow
import com.jaltatia.iot.dailysummary.view.adapter.SummaryHomeAdapter
import com.jaltatia.iot.dailysummary.viewmodel.DailySummaryViewModel
import com.jaltatia.iot.dailysummary.widget.SummaryDeleteDialogFragment
import com.jaltatia.iot.dailysummary.widget.SummaryExpiredDialogFragment
import com.jaltatia.iot.dailysummary.widget.SummaryGuidanceBottomFragment
import com.jaltatia.iot.dailysummary.widget.SummaryRetryCreateDialogFragment
import com.jaltatia.iot.dailysummary.widget.SummarySettingDialogFragment
import com.jaltatia.iot.dailysummary.widget.SummarySettingsBottomFragment
import com.jaltatia.iot.databinding.ActivityDailySummaryBinding
import com.jaltatia.iot.view.feedback.FeedBackWebActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.widget.refreshlayout.SmartRefreshHeader
import com.jaltatia.design.layout.TPRefreshLayout
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.bean.DeviceModel
import cloud.LocationUtils
import feedback.FeedbackUtils
import app.summary.model.SummarySetting
import app.playback.showSnackbar
import app.playback.CameraStateHolder
import app.common2.AppPreferences
import java.util.Locale

class DailySummaryActivity : BaseSummaryActivity<DailySummaryViewModel>(DailySummaryViewModel::class.java),
    SummarySettingsBottomFragment.SettingsChangedListener {

    /**
     * Built in initView once the view model is available; nullable until then.
     */
    private var adapter: SummaryHomeAdapter? = null
    private lateinit var binding: ActivityDailySummaryBinding
    private lateinit var refreshLayout: TPRefreshLayout
    /**
     * Holds the most recently shown settings sheet so setting and save-button updates can reach
     * it; replaced each time edit mode turns on.
     */
    private var settingsFragment: SummarySettingsBottomFragment? = null
    /**
     * Mirror of the view model's edit-mode LiveData, updated in onEditModeChanged, read by
     * onKeyDown.
     */
    private var editMode = false

    companion object {

        /**
         * Launches this screen with a trimmed copy of the camera. When cameraDevice is null it
         * shows the generic "try again" tip instead of navigating.
         */
        fun start(activity: Activity, cameraDevice: ALCameraDevice?) {
            val intent = Intent(
                activity,
                DailySummaryActivity::class.java
            )
            if (cameraDevice != null) {
                // A fresh ALCameraDevice is built rather than passing the caller's object, so only
                // the fields set below travel in the intent extra.
                val cloudDevice = ALCameraDevice()
                val mCameraBasicInfo = cameraDevice.cameraBasicInfo
                // The basic info is cloned before the camera component and siren status are
                // nulled, so the caller's own device object keeps those values.
                val clone = mCameraBasicInfo?.clone()
                if (clone != null) {
                    clone.setCameraComponent(null)
                    clone.setDorviDorSirenStatus(null)
                    cloudDevice.setCameraBasicInfo(clone)
                }
                cloudDevice.setCloudIoTDevice(cameraDevice.cloudCameraDevice)
                // The launch and CameraStateHolder.reset() run only inside this block, and the
                // early return skips the failure tip.
                intent.putExtra("cloud_video_device", cloudDevice)?.let {
                    activity.startActivity(intent)
                    CameraStateHolder.reset()
                    return
                }
            }
            DialogUtils.showTipRes(activity, R.string.operation_failed_try_again)
        }
    }

    override fun bindViewModel(vm: DailySummaryViewModel) {
    }

    /**
     * Relies on binding and refreshLayout having been assigned in initToolbar. It ends by sizing
     * the player and starting the first load.
     */
    override fun initView() {
        adapter = SummaryHomeAdapter(this, viewModel)
        binding.summaryList.run {
            layoutManager = LinearLayoutManager(this@DailySummaryActivity)
            adapter = this@DailySummaryActivity.adapter
        }
        refreshLayout.run {
            setRefreshHeader(SmartRefreshHeader(this@DailySummaryActivity))
            H(true)
            // Pulling down the list asks the view model to reload summaries.
            O { refreshSummaries() }
        }
        adjustVideoSize()
        triggerRefresh()
    }

    override fun initToolbar() {
        // Inflating here assigns the lateinit binding and refreshLayout. Any method that reads
        // them, such as initView or initListener, must run after this or it throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_summary)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        refreshLayout = binding.refreshLayout
    }

    override fun initListener() {
        binding.run {
            retryButton.setOnClickListener { onRetryClick(it) }
            backButton.setOnClickListener { onBackClick(it) }
            editButton.setOnClickListener { onEditClick(it) }
            historyButton.setOnClickListener { onHistoryClick(it) }
            playView.setOnClickListener { openPlayback() }
            createButton.setOnClickListener { startCreateSummary() }
            cancelCreateButton.setOnClickListener { cancelCreateSummary() }
            summaryCard.setOnClickListener { retryCreateSummary() }
            summaryCard.setOnLongClickListener { onDeleteLongClick(it) }
            guidanceButton.setOnClickListener { onGuidanceClick(it) }
        }
    }

    /**
     * Each observer is tied to this activity's lifecycle, so callbacks stop after destruction.
     */
    override fun loadData() {
        viewModel.run {
            getRefreshing().observe(this@DailySummaryActivity) { refreshAfterDelay(it) }
            getEditMode().observe(this@DailySummaryActivity) { onEditModeChanged(it) }
            getSummarySetting().observe(this@DailySummaryActivity) { onSettingsUpdated(it) }
            getCreateSuccess().observe(this@DailySummaryActivity) { showCreateSuccessHint(it) }
            getLoading().observe(this@DailySummaryActivity) { updateLoadingState(it) }
            getNetworkUnstable().observe(this@DailySummaryActivity) { showNetworkUnstable(it) }
            getExpiredStatus().observe(this@DailySummaryActivity) { showExpiredStatus(it) }
            getAutoCreateSuccess().observe(this@DailySummaryActivity) { showAutoCreateSuccessHint(it) }
            getSaveEnabled().observe(this@DailySummaryActivity) { onAutoCreateChanged(it) }
        }
    }

    /**
     * Back leaves edit mode first when it is on, and finishes the screen only from normal mode.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (editMode) {
                    viewModel.setEditMode(false)
                } else {
                    finish()
                }
            }
        }
        return false
    }

    /**
     * Runs only when refreshing turns false, and then waits 500 ms before finishRefreshing touches
     * the layout.
     */
    private fun refreshAfterDelay(isLoading: Boolean) {
        if (!isLoading) {
            refreshLayout.postDelayed({ finishRefreshing() }, 500)
        }
    }

    private fun finishRefreshing() {
        refreshLayout.r()
    }

    /**
     * Storing the flag before showing or hiding the sheet keeps onKeyDown consistent with what is
     * on screen.
     */
    private fun onEditModeChanged(isEditMode: Boolean) {
        editMode = isEditMode
        showSettingsFragment(isEditMode)
    }

    /**
     * A null setting is ignored, and nothing happens if no sheet has been shown yet.
     */
    private fun onSettingsUpdated(summarySetting: SummarySetting?) {
        summarySetting?.let {
            settingsFragment?.bindSummarySetting(it)
        }
    }

    private fun showCreateSuccessHint(success: Boolean) {
        if (success) {
            val message = getString(R.string.daily_summary_create_successfully_hint)
            showSnackbar(this, message, true)
        }
    }

    /**
     * Dismissal is guarded by isLoadingDialogShowing, so a false value with no dialog open does
     * nothing.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        if (isLoading) {
            DialogUtils.showLoading(this)
        } else if (DialogUtils.isLoadingDialogShowing()) {
            DialogUtils.dismissLoadingDialog()
        }
    }

    private fun showNetworkUnstable(unstable: Boolean) {
        if (unstable) {
            DialogUtils.showTipMessage(this, getString(R.string.home_network_unstable))
        }
    }

    private fun showExpiredStatus(status: SummaryExpiredDialogFragment.ExpiredStatus?) {
        showExpiredDialog(status!!)
    }

    private fun showAutoCreateSuccessHint(success: Boolean) {
        if (success) {
            val message = getString(R.string.daily_summary_open_auto_create_successfully_hint)
            showSnackbar(this, message, true)
        }
    }

    private fun onAutoCreateChanged(enabled: Boolean) {
        settingsFragment?.setSaveButtonEnabled(enabled)
    }

    private fun refreshSummaries() {
        viewModel.refresh()
    }

    /**
     * The player and thumbnail take the real screen width minus 24 dp. Height is 4:3 for the D230
     * doorbell model and 16:9 otherwise. The math is integer, dividing before multiplying. For
     * example, 1080 px width at density 3 gives 1080 − 72 = 1008. That yields 1008/16*9 = 567, or
     * 1008/4*3 = 756 for the D230. A width of 1010 gives 63*9 = 567, not 568.
     */
    private fun adjustVideoSize() {
        val cameraDevice = viewModel.getDevice()
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(outMetrics)
        val playerWidth = outMetrics.widthPixels - LocationUtils.dpToPx(this, 24f)
        val cameraModel = DeviceModel.fromValue(cameraDevice.model)
        val playerHeight =
            if (cameraModel == DeviceModel.CAMERA_DOORBELL_D230) playerWidth / 4 * 3 else playerWidth / 16 * 9
        val playerParams = binding.playerContainer.layoutParams
        val thumbnailParams = binding.thumbnailContainer.layoutParams
        playerParams.apply {
            width = playerWidth
            height = playerHeight
        }
        thumbnailParams.apply {
            width = playerWidth
            height = playerHeight
        }
    }

    private fun triggerRefresh() {
        refreshLayout.j()
    }

    private fun showGuidanceFragment() {
        SummaryGuidanceBottomFragment.newInstance()
            .showGuidance(supportFragmentManager)
    }

    /**
     * Turning edit mode on creates and shows a new sheet seeded with the current setting value.
     * Turning it off dismisses the held sheet with state loss allowed, which avoids the exception
     * a plain dismiss throws after state is saved.
     */
    private fun showSettingsFragment(isEditMode: Boolean) {
        when {
            isEditMode -> {
                settingsFragment =
                    SummarySettingsBottomFragment.newInstance()
                        .also { it.showSettings(supportFragmentManager, viewModel.getSummarySetting().value, this) }
            }
            else -> {
                settingsFragment?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Choosing to open auto-create closes the dialog before asking the view model, and cancel only
     * closes it.
     */
    private fun showExpiredDialog(status: SummaryExpiredDialogFragment.ExpiredStatus) {
        SummaryExpiredDialogFragment(status).run {
            setExpiredDialogListener(object : SummaryExpiredDialogFragment.ExpiredDialogListener {
                override fun onOpenAutoCreate() {
                    dismiss()
                    viewModel.openAutoCreate()
                }

                override fun cancel() {
                    dismiss()
                }
            })
            show(supportFragmentManager, "SummaryDeleteDialogFragment")
        }
    }

    /**
     * Confirming deletes the summary at the given position. Cancelling leaves data untouched.
     */
    private fun showDeleteDialog(position: Int) {
        SummaryDeleteDialogFragment(1).run {
            setDeleteDialogListener(object :
                SummaryDeleteDialogFragment.DeleteDialogListener {
                override fun onConfirm() {
                    dismiss()
                    viewModel.deleteSummary(position)
                }

                override fun onCancel() {
                    dismiss()
                }
            })
            show(supportFragmentManager, "SummaryDeleteDialogFragment")
        }
    }

    /**
     * Starts creation for position 0 with a second argument of 1. cancelCreateSummary passes 0 for
     * the same position.
     */
    private fun startCreateSummary() {
        viewModel.createSummary(0, 1)
    }

    private fun cancelCreateSummary() {
        viewModel.createSummary(0, 0)
    }

    /**
     * Tapping the card retries only when the current summary's status is -3. With no current
     * summary, or any other status, the tap does nothing.
     */
    private fun retryCreateSummary() {
        viewModel.getCurrentSummary().value?.let {
            if (it.getStatus() == -3) {
                viewModel.retryCreate()
            }
        }
    }

    /**
     * Returns false, leaving the long press unconsumed and showing no menu, when the current
     * summary's status is 0 or 1. With no current summary, or any other status, the delete menu
     * opens for position 0.
     */
    private fun onDeleteLongClick(v: View): Boolean {
        viewModel.getCurrentSummary().value?.run {
            getStatus().let {
                if (it == 0 || it == 1) return false
            }
        }
        showPopupMenu(v, 0)
        return true
    }

    private fun onRetryClick(v: View) {
        showRetryCreateDialog(0)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onEditClick(v: View) {
        viewModel.setEditMode(true)
    }

    override fun onSettingsClosed() {
        viewModel.setEditMode(false)
    }

    /**
     * Saving asks for confirmation first. The loading dialog is shown before saveSettings runs, so
     * it covers the save request.
     */
    override fun onSaveClicked() {
        SummarySettingDialogFragment().run {
            setSettingDialogListener(object :
                SummarySettingDialogFragment.SettingDialogListener {
                override fun onConfirm() {
                    dismiss()
                    DialogUtils.showLoading(this@DailySummaryActivity)
                    viewModel.saveSettings()
                }

                override fun onCancel() {
                    dismiss()
                }
            })
            show(supportFragmentManager, "SummarySettingDialogFragment")
        }
    }

    override fun onAlertEnabledChanged(isEnabled: Boolean) {
        viewModel.setAlertEnabled(isEnabled)
    }

    override fun onReportEnabledChanged(isEnabled: Boolean) {
        viewModel.setReportEnabled(isEnabled)
    }

    private fun onGuidanceClick(v: View) {
        showGuidanceFragment()
    }

    private fun onHistoryClick(v: View) {
        openHistory()
    }

    private fun openHistory() {
        SummaryHistoryActivity.start(this, getCameraDevice())
    }

    /**
     * Does nothing when there is no current summary. Otherwise it passes that summary's play info
     * and the camera to the player screen.
     */
    private fun openPlayback() {
        viewModel.getCurrentSummary().value?.run {
            SummaryPlayActivity.start(this@DailySummaryActivity, getPlayInfo(), getCameraDevice())
        }
    }

    /**
     * The view model is released before super.onDestroy, and only when hasDevice is true.
     */
    override fun onDestroy() {
        if (hasDevice) viewModel.release()
        super.onDestroy()
    }

    /**
     * The dialog is not cancelable, so it closes only through retry, feedback or cancel. Retry
     * re-runs creation for the given position with a second argument of 1.
     */
    fun showRetryCreateDialog(position: Int) {
        SummaryRetryCreateDialogFragment().run {
            setRetryCreateListener(object :
                SummaryRetryCreateDialogFragment.RetryCreateListener {
                override fun onRetry() {
                    viewModel.createSummary(position, 1)
                    dismiss()
                }

                override fun onFeedback() {
                    val intent = Intent().apply {
                        setClass(this@DailySummaryActivity, FeedBackWebActivity::class.java)
                        // this@run is the dialog, so its context is read while it is still
                        // attached, before dismiss below.
                        putExtra("feed_back_faq_params", FeedbackUtils.getFaqParams(this@run.requireContext()))
                    }
                    startActivity(intent)
                    dismiss()
                }

                override fun cancel() {
                    dismiss()
                }
            })
            isCancelable = false
            show(supportFragmentManager, "SummaryRetryCreateDialogFragment")
        }
    }

    /**
     * The guidance sheet appears only while the first-use flag is set. The flag is then marked
     * done on every start, so later starts skip it.
     */
    override fun onStart() {
        super.onStart()
        if (AppPreferences.isDailySummaryFirstWork()) {
            showGuidanceFragment()
        }
        AppPreferences.setDailySummaryFirstWorkDone()
        // A refresh here happens only when CameraStateHolder reports available and summary data
        // already exists. A start before any data has loaded does not trigger it from here.
        if (CameraStateHolder.isAvailable() && viewModel.getSummaryData().value != null) {
            triggerRefresh()
        }

        viewModel.onViewStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onViewStop()
    }

    /**
     * Offers a single upper-cased delete item in the default locale. The clicked index is ignored,
     * and any click opens the delete dialog for the given position.
     */
    fun showPopupMenu(
        anchor: View,
        position: Int
    ) {
        showPopupWindow(
            listOf(getString(R.string.common_delete).uppercase(Locale.getDefault())),
            R.color.color_FF2954,
            { view, index ->
                showDeleteDialog(position)
            },
            anchor
        )
    }

    /**
     * textColor is a color resource id, resolved here with ContextCompat before being applied to
     * the items.
     */
    private fun showPopupWindow(
        list: List<String>,
        textColor: Int,
        onItemClick: (View?, Int) -> Unit,
        anchor: View
    ) {
        ItemPopupWindow(this, list).run {
            setAnimationStyle(R.style.popupAnimLeft)
            setItemTextColor(ContextCompat.getColor(this@DailySummaryActivity, textColor))
            setOnItemClickListener(onItemClick)
            show(anchor)
        }
    }
}
