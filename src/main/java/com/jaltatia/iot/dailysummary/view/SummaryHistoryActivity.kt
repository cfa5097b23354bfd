/*
 * Shows one camera device's daily-summary history as a pull-to-refresh list, with an edit mode for
 * selecting and deleting entries. initToolbar inflates mBinding, and initView, initListener and
 * loadData all read it, so it has to run before them. Clicks and refresh-layout state changes are
 * forwarded to the view model. The activity reacts to its LiveData by closing the refresh layout,
 * locking refresh during edit mode, showing snackbars, the loading and error dialogs and the
 * expiry dialog, and finishing when the list is empty. Polling runs between onStart and onStop.
 */
package com.jaltatia.iot.dailysummary.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.jaltatia.iot.dailysummary.view.adapter.SummaryHistoryAdapter
import com.jaltatia.iot.dailysummary.viewmodel.SummaryHistoryViewModel
import com.jaltatia.iot.dailysummary.widget.SummaryDeleteDialogFragment
import com.jaltatia.iot.dailysummary.widget.SummaryExpiredDialogFragment
import com.jaltatia.iot.databinding.ActivitySummaryHistoryBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.widget.SmartRefreshFooter
import com.jaltatia.libbaseui.base.widget.refreshlayout.SmartRefreshHeader
import com.jaltatia.design.layout.TPRefreshLayout
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import app.playback.CameraStateHolder
import app.playback.showSnackbar
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnMultiListener

class SummaryHistoryActivity : BaseSummaryActivity<SummaryHistoryViewModel>(SummaryHistoryViewModel::class.java) {

    /**
     * Set in initToolbar; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivitySummaryHistoryBinding
    /**
     * Assigned in initView; the loadData observers and startAutoRefresh read it, so they must not
     * run before initView.
     */
    private lateinit var mRefreshLayout: TPRefreshLayout

    companion object {

        /**
         * The device travels as the "cloud_video_device" extra, so whatever reads it must use that
         * same key.
         */
        fun start(activity: Activity, alCameraDevice: ALCameraDevice) {
            val intent = Intent(activity, SummaryHistoryActivity::class.java)
            intent.putExtra("cloud_video_device", alCameraDevice)
            activity.startActivity(intent)
        }
    }

    /**
     * Opens the header programmatically and puts the layout into its refreshing states, which also
     * drives onStateChanged below.
     */
    private fun startAutoRefresh() {
        mRefreshLayout.autoRefresh()
    }

    /**
     * Only the non-append path does anything; with isAppend true the call is a no-op, matching
     * load-more being disabled in initView.
     */
    private fun loadHistory(isAppend: Boolean) {
        if (!isAppend) {
            viewModel.refresh()
        }
    }

    override fun initView() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SummaryHistoryActivity)
            adapter = SummaryHistoryAdapter(this@SummaryHistoryActivity, viewModel)
            isNestedScrollingEnabled = false
        }
        mRefreshLayout = mBinding.refreshLayout
        // The number 30 fills the format argument of the history tips string.
        mBinding.fourthTextView.text = getString(R.string.daily_summary_create_tips_info_in_history, 30)
        mRefreshLayout.apply {
            setRefreshHeader(SmartRefreshHeader(this@SummaryHistoryActivity))
            setRefreshFooter(SmartRefreshFooter(this@SummaryHistoryActivity))
            setEnableRefresh(true)
            // Pull-to-refresh stays on while load-more is off, so the footer is never pulled open
            // by the user.
            setEnableLoadMore(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a device, no auto refresh is started; onDestroy checks the same flag before
        // calling disposeAll.
        if (!hasDevice) return
        startAutoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (hasDevice) viewModel.disposeAll()
    }

    /**
     * Back while in edit mode only leaves edit mode; otherwise the activity finishes. Other keys
     * are ignored, and the method returns false for all keys.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if ((viewModel.editMode.value) == true) {
                viewModel.setEditMode(false)
            } else {
                finish()
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Each start re-runs the auto refresh while CameraStateHolder.isSelected is true, in
        // addition to the one onCreate starts.
        if (CameraStateHolder.isSelected) {
            startAutoRefresh()
        }

        // Paired with disposeSubscription in onStop, so polling only runs while the activity is
        // started.
        viewModel.startPolling()
    }

    override fun onStop() {
        super.onStop()
        viewModel.disposeSubscription()
    }

    override fun bindViewModel(viewModel: SummaryHistoryViewModel) {
    }

    override fun initToolbar() {
        // Inflates the layout through data binding; the lifecycle owner lets LiveData used in the
        // layout expressions update the views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_summary_history)
        mBinding.setViewModel(viewModel)
        mBinding.setLifecycleOwner(this)
    }

    override fun initListener() {
        mBinding.thirdImageView.setOnClickListener {
            finish()
        }
        mBinding.textView.setOnClickListener {
            setEditMode(true)
        }
        mBinding.imageView.setOnClickListener {
            setEditMode(false)
        }
        mBinding.linearLayout.setOnClickListener {
            // A null selected count leaves without opening the delete dialog.
            val count = viewModel.selectedCount2.value ?: return@setOnClickListener
            showDeleteDialog(count)
        }
        mBinding.secondImageView.setOnClickListener {
            generateSummary()
        }
        mBinding.refreshLayout.setOnMultiListener(object : OnMultiListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onHeaderReleased(header: RefreshHeader, offset: Int, extendedHeight: Int) {
            }

            override fun onFooterMoving(footer: RefreshFooter, pullToExtend: Boolean, percent: Float, offset: Int, extendedHeight: Int, viewExtendedHeight: Int) {
            }

            override fun onHeaderStartAnimator(header: RefreshHeader, offset: Int, extendedHeight: Int) {
            }

            override fun onHeaderMoving(header: RefreshHeader, pullToExtend: Boolean, percent: Float, offset: Int, extendedHeight: Int, viewExtendedHeight: Int) {
            }

            override fun onFooterFinish(footer: RefreshFooter, pullToExtend: Boolean) {
            }

            override fun onFooterReleased(footer: RefreshFooter, offset: Int, footerHeight: Int) {
                loadHistory(false)
            }

            override fun onFooterStartAnimator(footer: RefreshFooter, offset: Int, footerHeight: Int) {
            }

            override fun onHeaderFinish(header: RefreshHeader, isDragging: Boolean) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {

            }

            // Any state flag listed here marks the view model as refreshing; for example, dragging
            // the header sets true, and returning to the idle state, where none of these flags
            // hold, sets false.
            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                viewModel.setRefreshing(
                    newState.isDragging ||
                            newState.isReleaseToOpening ||
                            newState.isOpening ||
                            newState.isHeader ||
                            newState.isFooter ||
                            newState.isFinishing
                )
            }
        })
    }

    override fun loadData() {
        viewModel.run {
            getSummaryLoadedLiveData().observe(this@SummaryHistoryActivity) { loaded ->
                // reset the refresh layout's states
                if (!loaded) {
                    // The 500 ms delay keeps the header visible briefly before it collapses once
                    // loading ends.
                    if (mRefreshLayout.isRefreshing) {
                        mRefreshLayout.postDelayed({
                            mRefreshLayout.finishRefresh()
                        }, 500)
                    }
                    // Load-more is disabled, but the footer state is still reset in case it was
                    // left open.
                    if (mRefreshLayout.isLoading) {
                        // 防止加载更多状态未还原
                        mRefreshLayout.finishLoadMore()
                    }
                }
            }
            getSummaryCreatingLiveData().observe(this@SummaryHistoryActivity) { created ->
                if (created) {
                    showSnackbar(
                        this@SummaryHistoryActivity,
                        getString(R.string.daily_summary_create_successfully_hint),
                        true,
                    )
                }
            }
            // Entering edit mode ends any refresh or load in progress, and pull-to-refresh stays
            // disabled until edit mode is left, when it is re-enabled.
            editMode.observe(this@SummaryHistoryActivity){
                // end pending refresh and load when entering edit mode
                if (it) {
                    if (mRefreshLayout.isRefreshing) {
                        mRefreshLayout.finishRefresh()
                    }
                    if (mRefreshLayout.isLoading) {
                        // 防止加载更多状态未还原
                        mRefreshLayout.finishLoadMore()
                    }
                }
                mRefreshLayout.setEnableRefresh(!it)
            }
            // An empty history closes the screen at once.
            hasItems.observe(this@SummaryHistoryActivity) { has ->
                if (!has) {
                    finish() // 无记录时，直接finish
                }
                getLoadingState().observe(this@SummaryHistoryActivity) { isLoading ->
                    if (isLoading) {
                        DialogUtils.showLoading(this@SummaryHistoryActivity)
                    } else if (DialogUtils.isLoadingDialogShowing()) {
                        DialogUtils.dismissLoadingDialog()
                    }
                }
                getErrorLiveData().observe(this@SummaryHistoryActivity) { isError ->
                    if (isError) {
                        DialogUtils.showTipMessage(this@SummaryHistoryActivity, getString(R.string.home_network_unstable))
                    }
                }
            }

            // true shows the expiry dialog in its open-auto-create status, false in its
            // close-auto-create status.
            getSummaryConfigStateLiveData().observe(this@SummaryHistoryActivity) {
                showExpiredDialog(if (it) SummaryExpiredDialogFragment.ExpiredStatus.STATUS_OPEN_AUTO_CREATE else SummaryExpiredDialogFragment.ExpiredStatus.STATUS_CLOSE_AUTO_CREATE)
            }

            getConfigSavedLiveData().observe(this@SummaryHistoryActivity) {
                if (it) {
                    showSnackbar(
                        this@SummaryHistoryActivity,
                        getString(R.string.daily_summary_open_auto_create_successfully_hint),
                        true,
                    )
                }
            }
        }
    }

    /**
     * total is the selected count read from selectedCount2 and passed to the dialog.
     */
    private fun showDeleteDialog(total: Int) {
        val dialog = SummaryDeleteDialogFragment(total)
        dialog.setDeleteDialogListener(DeleteDialogHandler(dialog,this))
        dialog.show(supportFragmentManager, "SummaryDeleteDialogFragment")
    }

    private fun showExpiredDialog(status: SummaryExpiredDialogFragment.ExpiredStatus) {
        val dialog = SummaryExpiredDialogFragment(status)
        dialog.setExpiredDialogListener(ExpiredDialogHandler(dialog,this))
        dialog.show(supportFragmentManager, "SummaryDeleteDialogFragment")
    }

    class DeleteDialogHandler internal constructor(
        private val deleteDialogFragment: SummaryDeleteDialogFragment,
        private val activity: SummaryHistoryActivity,
    ) : SummaryDeleteDialogFragment.DeleteDialogListener {
        override fun onConfirm() {
            deleteDialogFragment.dismiss()
        }

        override fun onCancel() {
            deleteDialogFragment.dismiss()
            activity.viewModel.deleteSelected()
        }
    }

    class ExpiredDialogHandler internal constructor(
        private val expiredDialogFragment: SummaryExpiredDialogFragment,
        private val activity: SummaryHistoryActivity,
    ) : SummaryExpiredDialogFragment.ExpiredDialogListener {
        /**
         * Dismisses the dialog before asking the view model to refresh the summary configuration.
         */
        override fun onOpenAutoCreate() {
            expiredDialogFragment.dismiss()
            activity.viewModel.refreshSummaryConfig()
        }

        override fun cancel() {
            expiredDialogFragment.dismiss()
        }
    }

    private fun generateSummary() {
        viewModel.toggleSelectAll()
    }

    /**
     * Public entry point used by the edit and close-edit clicks; the editMode observer in loadData
     * then adjusts the refresh layout.
     */
    fun setEditMode(isEdit: Boolean) {
        viewModel.setEditMode(isEdit)
    }
}
