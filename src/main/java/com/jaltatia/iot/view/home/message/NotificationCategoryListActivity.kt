/*
 * Shows the notification center as two lists, important messages and category messages, fed by
 * NotificationCenterViewModel through two LiveData observers. A pull-to-refresh clears the view
 * model's data, and the spinner is closed when the next category list arrives. Each observer
 * copies its data into a local list, rebinds its adapter and then recomputes the empty state,
 * which also logs page entry once both lists have reported. More than three important messages
 * switch the important section into a collapsible mode driven by isImportantCollapsed. Lifecycle
 * callbacks track foreground status, time spent on the page and opened-notification reporting.
 */
package com.jaltatia.iot.view.home.message

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics4.logEnterNotificationPage
import app.analytics4.logNotificationDuration
import app.analytics4.logSettingClick
import com.jaltatia.cloud.bean.push.NotificationMsgBean
import com.jaltatia.iot.Utils.NotificationUtils
import com.jaltatia.iot.adapter.home.NotificationCategoryMsgAdapter
import com.jaltatia.iot.adapter.home.NotificationImportantMsgAdapter
import com.jaltatia.iot.base.BaseAutoSizeActivity
import com.jaltatia.iot.databinding.ActivityNotificationCenterV2Binding
import com.jaltatia.iot.viewmodel.home.NotificationCenterViewModel
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import constants.AnalyticsConstants
import tracking.AnalyticsTracker
import java.util.concurrent.atomic.AtomicInteger

class NotificationCategoryListActivity :
    BaseAutoSizeActivity<ActivityNotificationCenterV2Binding>(), View.OnClickListener {

    private val viewModel: NotificationCenterViewModel by lazy {
        ViewModelProvider(this).get(NotificationCenterViewModel::class.java)
    }

    private lateinit var importantMsgAdapter: NotificationImportantMsgAdapter
    private lateinit var categoryMsgAdapter: NotificationCategoryMsgAdapter

    /**
     * Set by the pull-to-refresh listener and cleared by the category observer, so finishRefresh
     * runs once per pull and not on other category updates.
     */
    private var isRefreshing = false
    /**
     * Set in onStart; onStop subtracts it to log the visible duration, e.g. started at 10000 ms
     * and stopped at 25000 ms logs 15000.
     */
    private var startTimeMillis: Long = 0
    private var notificationId: String? = null

    private val importantMsgList = mutableListOf<NotificationMsgBean>()
    private val categoryMsgList = mutableListOf<NotificationMsgBean>()
    /**
     * Starts collapsed; it only matters when more than three important messages exist, and is
     * flipped by the more-click and foldLayout click handlers.
     */
    private var isImportantCollapsed = true

    /**
     * 统计网络请求结果
     */
    private val requestNum = AtomicInteger(0)

    override fun getLayoutId(): Int {
        return R.layout.activity_notification_center_v2
    }

    override fun initView() {
        importantMsgAdapter = NotificationImportantMsgAdapter(
            R.layout.item_notification_important_msg, viewModel, 1
        )
        categoryMsgAdapter = NotificationCategoryMsgAdapter(
            R.layout.item_notification_category_msg, viewModel
        )
        mBinding.importantMessageList.run {
            layoutManager = LinearLayoutManager(this@NotificationCategoryListActivity)
        }
        mBinding.categoryMessageList.run {
            layoutManager = LinearLayoutManager(this@NotificationCategoryListActivity)
        }
        mBinding.refreshContainer.run {
            setHeader(PullToRefreshHeader())
            setEnableFooter(false)
            setListener(object : PullToRefreshContainer.RefreshListener {
                override fun onRefresh() {
                    // Flagged before clearAll so that the next category delivery ends the spinner.
                    isRefreshing = true
                    viewModel.clearAll()
                }

                override fun onLoadMore() {
                }

            })
        }
    }

    override fun loadData() {
        mBinding.refreshContainer.autoRefresh()
        // Read after the refresh starts; onResume reports it as opened every time the page resumes
        // while it is set, not just once.
        notificationId = intent.getStringExtra(AnalyticsConstants.KEY_NOTIFICATION_ID)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_setting -> {
                logSettingClick()
                gotoActivity(NotificationSettingActivity::class.java)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        NotificationUtils.cancelAllNotifications(this)
        notificationId?.let {
            AnalyticsTracker.getInstance().reportNotificationOpened(it)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.setForegroundStatus(true)
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        logNotificationDuration("quit_notification_page", System.currentTimeMillis() - startTimeMillis)
        super.onStop()
        viewModel.setForegroundStatus(false)
    }

    override fun setupDataBinding() {
        mBinding.viewModel = viewModel
        mBinding.clickHandler = this
    }

    override fun subscribeToViewModel() {
        viewModel.getImportantMsgLiveData2().observe(this) { data ->
            if (data != null) {
                importantMsgList.clear()
                if (data.isNotEmpty()) {
                    importantMsgList.addAll(data)
                }
            }
            // Four or more messages use the fold UI; three or fewer are all shown with the fold
            // controls hidden.
            if (importantMsgList.size > 3) {
                updateImportantSection()
            } else {
                hideImportantSection()
            }
            mBinding.importantMessageList.run {
                adapter = importantMsgAdapter
            }
            updateEmptyState()
        }
        viewModel.getCategoryMsgLiveData2().observe(this) { data ->
            if (isRefreshing) {
                isRefreshing = false
                mBinding.refreshContainer.finishRefresh()
            }
            if (data != null) {
                categoryMsgList.clear()
                if (data.isNotEmpty()) {
                    categoryMsgList.addAll(data)
                }
            }
            mBinding.categoryMessageList.run {
                adapter = categoryMsgAdapter
            }
            categoryMsgAdapter.o0(categoryMsgList)
            updateEmptyState()
        }
        viewModel.deleteResult.observe(this) {
            DialogUtils.dismissLoadingDialog()
            // Only an explicit false shows the failure tip; null or true just closes the loading
            // dialog.
            if (it != null && !it) {
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            }
        }
    }

    private fun hideImportantSection() {
        mBinding.run {
            foldLayout.visibility = View.GONE
            cardFoldShadow.visibility = View.GONE
            importantMsgAdapter.o0(importantMsgList)
        }
    }

    private fun updateEmptyState() {
        if (importantMsgList.isEmpty() && categoryMsgList.isEmpty()) {
            mBinding.emptyLayoutText.visibility = View.VISIBLE
            mBinding.contentLayout.visibility = View.GONE
        } else {
            mBinding.emptyLayoutText.visibility = View.GONE
            mBinding.contentLayout.visibility = View.VISIBLE
        }
        if (requestNum.incrementAndGet() == 2) {
            logEnterNotificationPage(importantMsgList.size, categoryMsgList.size)
        }
    }

    private fun updateImportantSection() {
        mBinding.run {
            // Collapsed: the adapter gets a list of just the first message, in display mode 1,
            // with the shadow card shown; with five messages, one is listed until the more-click
            // expands it.
            if (isImportantCollapsed) {
                foldLayout.visibility = View.GONE
                cardFoldShadow.visibility = View.VISIBLE
                importantMsgAdapter.setDisplayMode(1)
                importantMsgAdapter.o0(listOf(importantMsgList[0]))
                // The listener is set again on every collapsed pass; it expands only if still
                // collapsed, so repeated clicks do not re-run the expand.
                importantMsgAdapter.setOnMoreClickListener(object : NotificationImportantMsgAdapter.OnMoreClickListener {
                    override fun onMoreClick() {
                        if (isImportantCollapsed) {
                            isImportantCollapsed = false
                            updateImportantSection()
                        }
                    }
                })
            } else {
                // Expanded: all messages in display mode 0, and a tap on foldLayout collapses back
                // to one.
                foldLayout.visibility = View.VISIBLE
                cardFoldShadow.visibility = View.GONE
                foldLayout.setOnClickListener {
                    isImportantCollapsed = true
                    updateImportantSection()
                }
                importantMsgAdapter.setDisplayMode(0)
                importantMsgAdapter.o0(importantMsgList)
            }
        }
    }
}
