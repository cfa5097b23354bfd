/*
 * Shows the messages of one notification category, or of one device when the category type is 1,
 * as an important-message list above a normal-message list, with an edit mode for marking messages
 * read or deleting them. initView reads the category type and device id from the intent extras,
 * then builds the header, both adapters and pull-to-refresh. The category observer in
 * subscribeToViewModel rebuilds importantMessages and normalMessages from the matching category
 * bean, switches between the list and the empty layout, and ends every emission with exitEditMode.
 * Deleting and marking read go through the view model, and their results return through observers.
 * While isRefreshing is true, edit, mark-as-read and delete clicks are ignored.
 */
package com.jaltatia.iot.view.home.message

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.cloud.bean.push.NotificationMsgBean
import com.jaltatia.iot.Utils.NotificationUtils
import com.jaltatia.iot.Utils.ViewVisibilityUtils
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.adapter.home.NotificationImportantMsgAdapter
import com.jaltatia.iot.adapter.home.NotificationNormalMsgAdapter
import com.jaltatia.iot.base.BaseAutoSizeActivity
import com.jaltatia.iot.databinding.ActivityNotificationCenterBinding
import com.jaltatia.iot.privacypolicy.view.PrivacyPolicyActivity
import com.jaltatia.iot.view.tapocare.BillingActivity
import com.jaltatia.iot.viewmodel.home.NotificationCenterViewModel
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.iot.widget.actionsheet.BottomActionSheet
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.PlanUtils
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.enumerate.EnumNotificationMsgType
import app.analytics4.logNotificationDuration
import app.ui.menu.ActionItem
import io.reactivex.schedulers.Schedulers

/**
 * Acts as click listener for the toolbar and bottom actions and as the adapter's selection
 * listener, so selection changes reach onDataChanged and message taps reach onMessageClick.
 */
class NotificationCategoryDetailActivity : BaseAutoSizeActivity<ActivityNotificationCenterBinding>(), View.OnClickListener, NotificationNormalMsgAdapter.OnSelectedChangeListener {

    /**
     * Created lazily on first use, after the activity exists; ViewModelProvider(this) scopes the
     * instance to this activity.
     */
    private val viewModel by lazy{
        ViewModelProvider(this).get(NotificationCenterViewModel::class.java)
    }
    /**
     * Looked up by id in initView, so every use goes through a safe call.
     */
    private var markAsReadView: TextView? = null
    private var deleteView: TextView? = null
    private lateinit var mImportantMsgAdapter: NotificationImportantMsgAdapter
    private lateinit var mAdapter: NotificationNormalMsgAdapter
    /**
     * Set true when the confirmation sheet starts a whole-list delete and false for a partial
     * delete; the deleteResult observer clears normalMessages on success only when it is true.
     */
    private var isDeletingAll: Boolean = false
    /**
     * Set in onStart; onStop subtracts it from the current time to log how long the page was
     * visible.
     */
    private var startTime: Long = 0
    /**
     * True from the start of a pull-to-refresh until the next category emission arrives; edit,
     * mark-as-read and delete clicks return early while it is set.
     */
    private var isRefreshing = false
    /** Important messages list */
    private val importantMessages = mutableListOf<NotificationMsgBean>()

    /** Normal messages list */
    private val normalMessages = mutableListOf<NotificationMsgBean>()
    /**
     * Empty when the intent has no such extra; it is only matched against category beans when
     * msgCategoryType is 1.
     */
    private var deviceIdMd5 = ""
    /**
     * Lets only the first category emission dismiss the loading dialog.
     */
    private var isFirstLoad = true

    /**
     * Disables the pull-to-refresh header so a refresh cannot rebuild the list during selection,
     * switches the adapter to mode 1, and replaces the message count in the title with the
     * selection count.
     */
    private fun enterEditMode() {
        mBinding.refreshLayout.setEnableHeader(false)
        markAsReadView?.text = getString(R.string.notification_read_all)
        deleteView?.text = getString(R.string.notification_delete_all)
        mAdapter.itemMode = 1
        setSelectedCount(mAdapter.selectedMessages.size)
        mBinding.toolbarEditBinding.cancelText.visibility = View.INVISIBLE
        mBinding.toolbarEditBinding.doneText.visibility = View.VISIBLE
        mBinding.toolbarEditBinding.navBackIcon.visibility = View.GONE
        mBinding.toolbarEditBinding.editIcon.visibility = View.GONE
        mBinding.categoryHeadBinding.root.visibility = View.GONE
        mBinding.rcvImportantMessages.visibility = View.GONE
        hideBottomOperation()
    }
    
    /**
     * Restores normal mode and the message-count title. The edit icon appears only when there are
     * normal messages to edit. Runs after done or cancel, after mark-as-read finishes, after each
     * delete result and at the end of each category emission.
     */
    private fun exitEditMode() {
        mBinding.refreshLayout.setEnableHeader(true)
        setMessageNumber(getNormalMessageCount())
        mBinding.toolbarEditBinding.cancelText.visibility = View.GONE
        mBinding.toolbarEditBinding.doneText.visibility = View.GONE
        mBinding.toolbarEditBinding.navBackIcon.visibility = View.VISIBLE
        mBinding.toolbarEditBinding.editIcon.visibility =
            if (normalMessages.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.categoryHeadBinding.root.visibility = View.VISIBLE
        mBinding.rcvImportantMessages.visibility = View.VISIBLE
        mAdapter.itemMode = 0
        showBottomOperation()
    }

    private fun showBottomOperation() {
        ViewVisibilityUtils.show(mBinding.bottomOperation)
    }

    private fun hideBottomOperation() {
        ViewVisibilityUtils.hide(mBinding.bottomOperation)
    }

    private fun setMessageNumber(msgNumber: Int) {
        mBinding.toolbarEditBinding.titleText.text =
            getString(R.string.notification_message_number_format, msgNumber.toString())
    }

    /**
     * Picks the singular string only for exactly one selected message; 0 and 2 or more both use
     * the plural form.
     */
    private fun setSelectedCount(selectedMsgNumber: Int) =
        if (selectedMsgNumber == 1) {
            mBinding.toolbarEditBinding.titleText.text =
                getString(R.string.notification_one_message_selected, selectedMsgNumber)
        } else {
            mBinding.toolbarEditBinding.titleText.text =
                getString(R.string.notification_message_selected, selectedMsgNumber)
        }

    /**
     * Category code, 3 when the intent lacks the extra. Type 1 matches category beans by
     * deviceIdMd5 instead of by number, type 2 adds a manage link to billing, and types 4 and 6
     * put every message in the normal list only.
     */
    private var msgCategoryType = 3

    /**
     * Sets the messages shown by the normal message adapter
     * @param dataList MutableList<NotificationMsgBean>
     */
    private fun setNormalMessages(dataList: MutableList<NotificationMsgBean>?) {
        mAdapter.setMessages(dataList)
    }

    private fun getNormalMessageCount(): Int {
        return normalMessages.size
    }

    /**
     * Casting a context that is not a FragmentActivity throws, and the catch below then skips
     * showing the sheet. The sheet is neither cancelable nor hideable, so the user must tap one of
     * its two actions; the cancel action has a null handler.
     */
    private fun showDeleteConfirm(context: Context, msgList: List<NotificationMsgBean>) {
        try {
            val activity = context as FragmentActivity
            BottomActionSheet.Builder(context)
                .setMessage(context.getString(R.string.confirm_delete_all_messages))
                .addFirstAction(
                    ActionItem(
                        R.string.common_delete,
                        R.color.common_iot_red
                    ) {
                        // The deleteResult observer dismisses this loading dialog.
                        DialogUtils.showLoading(activity)
                        isDeletingAll = true
                        NotificationUtils.deleteMessages(msgList, viewModel)
                    }
                )
                .setAction(
                    ActionItem(
                        R.string.common_cancel,
                        R.color.common_iot_main_blue,
                        null
                    )
                )
                .setCancelable(false)
                .setHideable(false)
                .build()
                .showSingle(activity.supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs when the adapter's selection changes. With nothing selected, mark-as-read is enabled if
     * any normal message is unread; otherwise only the selected messages are checked.
     */
    override fun onDataChanged() {
        val selectedMessages = mAdapter.selectedMessages
        val selectedCount = selectedMessages.size
        setSelectedCount(selectedCount)

        markAsReadView?.apply {
            isEnabled = if (selectedCount == 0) {
                viewModel.hasUnread(normalMessages)
            } else {
                viewModel.hasUnread(selectedMessages)
            }

            // Set transparency based on enabled status
            alpha = if (isEnabled) 1f else 0.5f
        }

        // The "all" labels appear when nothing or everything is selected. For example, with 5
        // messages, 2 selected shows "mark as read" and "delete", while 0 or 5 selected shows
        // "read all" and "delete all".
        if (selectedCount == 0 || selectedCount == normalMessages.size) {
            markAsReadView?.text = getString(R.string.notification_read_all)
            deleteView?.text = getString(R.string.notification_delete_all)
        } else {
            markAsReadView?.text = getString(R.string.notification_mark_as_read)
            deleteView?.text = getString(R.string.common_delete)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_notification_center

    /**
     * Extras are read first because the header icon, title and subtitle branches below depend on
     * them. The title shows 0 until the first category emission sets the real count.
     */
    override fun initView() {
        msgCategoryType = intent.extras?.getInt("msgCategoryType") ?: 3
        deviceIdMd5 = intent.extras?.getString("deviceIdMd5") ?: ""
        setMessageNumber(0)
        markAsReadView = findViewById(R.id.tv_mark_as_read)
        deleteView = findViewById(R.id.tv_delete)
        markAsReadView?.setOnClickListener(this)
        deleteView?.setOnClickListener(this)
        mAdapter =
            NotificationNormalMsgAdapter(R.layout.item_notification_normal_message, viewModel)
        mAdapter.setSelectedChangeListener(this)
        mImportantMsgAdapter = NotificationImportantMsgAdapter(
            R.layout.item_notification_important_msg_no_icon,
            viewModel,
            2
        )
        mBinding.run {
            toolbarEditBinding.navBackIcon.setOnClickListener(this@NotificationCategoryDetailActivity)
            toolbarEditBinding.editIcon.setOnClickListener(this@NotificationCategoryDetailActivity)
            toolbarEditBinding.doneText.setOnClickListener(this@NotificationCategoryDetailActivity)

            val categoryHeadBinding = categoryHeadBinding
            when (msgCategoryType) {
                1 -> {
                    // For a device category, the icon comes from the device if it is still known
                    // to TPIoTClientManager; otherwise the removed-device drawable is shown.
                    val device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5)
                    if (device != null) {
                        DeviceIconUtils.setDeviceIconResource(this@NotificationCategoryDetailActivity, device, categoryHeadBinding.icon)
                    } else {
                        categoryHeadBinding.icon.setImageDrawable(ContextCompat.getDrawable(this@NotificationCategoryDetailActivity, R.drawable.ic_notification_device_removed))
                    }
                }
                else -> { categoryHeadBinding.icon.setImageResource(NotificationUtils.getCategoryIcon(msgCategoryType)) }
            }
            categoryHeadBinding.title.text =
                NotificationUtils.getCategoryTitle(this@NotificationCategoryDetailActivity, msgCategoryType, deviceIdMd5)
            // Types outside 1 to 6 leave the subtitle unchanged.
            when (msgCategoryType) {
                2 -> {
                    categoryHeadBinding.subtitleText.setTextColor(ContextCompat.getColor(this@NotificationCategoryDetailActivity, R.color.color_1BCBFF))
                    categoryHeadBinding.subtitleText.text = getString(R.string.common_manage)
                    categoryHeadBinding.subtitleText.setOnClickListener {
                        BillingActivity.startBilling(this@NotificationCategoryDetailActivity, PlanUtils.getBillingUrl())}
                }
                1 -> {
                    categoryHeadBinding.subtitleText.setTextColor(ContextCompat.getColor(this@NotificationCategoryDetailActivity, R.color.color_661D2529))
                    // The device may be null here; it is passed to getDeviceRoomText either way.
                    val device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5)
                    categoryHeadBinding.subtitleText.text = DeviceIconUtils.getDeviceRoomText(this@NotificationCategoryDetailActivity, device)
                }
                3,
                4,
                5,
                6 -> categoryHeadBinding.subtitleText.text = ""
            }
            rcvImportantMessages.layoutManager = LinearLayoutManager(this@NotificationCategoryDetailActivity)
            rcvImportantMessages.adapter = mImportantMsgAdapter
            rcvNormalMessages.run {
                layoutManager = LinearLayoutManager(this@NotificationCategoryDetailActivity)
                adapter = mAdapter
            }
            // The footer is disabled, so onLoadMore stays empty.
            refreshLayout.run {
                setHeader(PullToRefreshHeader())
                setEnableFooter(false)
                setListener(object : PullToRefreshContainer.RefreshListener {
                    // The refresh indicator is not stopped here; the category observer calls
                    // finishRefresh when the next emission arrives with isRefreshing still set.
                    override fun onRefresh() {
                        isRefreshing = true
                        viewModel.clearAll()
                    }

                    override fun onLoadMore() {
                    }
                })
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_toolbar_nav_back->{
                finish()
            }
            R.id.iv_toolbar_edit->{
                if(!isRefreshing) enterEditMode()
            }
            R.id.tv_cancel, R.id.tv_done ->{
                exitEditMode()
            }
            // Runs the selected messages through the view model on the IO scheduler, shows loading
            // on subscribe, and in onFinally dismisses it and leaves edit mode.
            R.id.tv_mark_as_read -> {
                if (isRefreshing) return
                viewModel.markAsRead(mAdapter.selectedMessages)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { DialogUtils.showLoading(this) }
                    .onFinally {
                        DialogUtils.dismissLoadingDialog()
                        exitEditMode()
                    }
                    .execute()
            }
            R.id.tv_delete -> {
                if (isRefreshing) return
                val selectedMessages = mAdapter.selectedMessages
                // Treats the action as delete-all when the selection covers every normal message
                // or when nothing is selected but messages exist; delete-all needs confirmation.
                // For example, with 4 messages, selecting 0 or 4 opens the sheet for all 4, while
                // selecting 2 deletes those 2 at once. When both lists are empty the sizes are
                // equal at 0, so the sheet opens with an empty list.
                if (selectedMessages.size == normalMessages.size || (selectedMessages.isEmpty() && normalMessages.isNotEmpty())) {
                    showDeleteConfirm(this@NotificationCategoryDetailActivity, normalMessages)
                } else {
                    DialogUtils.showLoading(this@NotificationCategoryDetailActivity)
                    isDeletingAll = false
                    viewModel.deleteMessages(mAdapter.selectedMessages)
                }
            }
        }
    }

    /**
     * Marks every remaining normal message read before teardown; exceptions are printed so
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            //Set all unread messages to read
            if (normalMessages.isNotEmpty()) {
                viewModel.markAsRead(normalMessages).execute()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        // Each time the page returns to the front, NotificationUtils cancels all posted system
        // notifications.
        super.onResume()
        //Clear all notifications
        NotificationUtils.cancelAllNotifications(this)
    }

    override fun onStart() {
        super.onStart()
        // Tells the view model the page is visible; onStop resets this to false after
        // super.onStop.
        viewModel.setForegroundStatus(true)
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        // Logged before super.onStop, using the startTime from the matching onStart.
        logNotificationDuration("quit_notification_detail_page", System.currentTimeMillis() - startTime)
        super.onStop()
        viewModel.setForegroundStatus(false)
    }

    /**
     * Tapping a message marks only that one read, wrapped in a single-element list.
     */
    override fun onMessageClick(msgItem: NotificationMsgBean) {
        val list = mutableListOf<NotificationMsgBean>()
        list.add(msgItem)
        viewModel.markAsRead(list).execute()
    }

    override fun subscribeToViewModel() {
        viewModel.categoryMsgLiveData2.observe(this) {
            var isCategoryFound = false
            it.forEach { notificationCategoryBean ->
                if ((msgCategoryType != 1 && msgCategoryType == notificationCategoryBean.msgCategory) || (msgCategoryType == 1 && deviceIdMd5 == notificationCategoryBean.deviceIdMD5)) {
                    importantMessages.clear()
                    normalMessages.clear()
                    when (msgCategoryType) {
                        4, 6 -> {
                            importantMessages.clear()
                            normalMessages.clear()
                            val msgList = notificationCategoryBean.msgList
                            if (!msgList.isNullOrEmpty()) {
                                normalMessages.addAll(msgList)
                            }
                        }
                        else -> {
                            importantMessages.clear()
                            normalMessages.clear()
                            // Every non-null message goes to the normal list; important-type
                            // messages whose important-read flag is false also go to the important
                            // list, so they appear in both.
                            notificationCategoryBean.msgList?.forEach { notificationMsgBean ->
                                notificationMsgBean?.let { msgBean ->
                                    val msgType = EnumNotificationMsgType.fromString(msgBean.msgType)
                                    if (msgType.isImportantMsg() && !msgBean.isImpMsgReadFlag) {
                                        importantMessages.add(msgBean)
                                    }
                                    normalMessages.add(msgBean)
                                }
                            }
                        }
                    }
                    // With no messages in either list, shows the empty layout and forces the
                    // adapter back to normal mode.
                    if (normalMessages.isEmpty() && importantMessages.isEmpty()){
                        mBinding.run {
                            llContainer.visibility = View.GONE
                            tvEmptyLayout.visibility = View.VISIBLE
                        }
                        mAdapter.itemMode = 0
                        mBinding.bottomOperation.visibility = View.GONE
                        mBinding.toolbarEditBinding.editIcon.visibility = View.GONE
                    }else{
                        mBinding.run {
                            tvEmptyLayout.visibility = View.GONE
                            llContainer.visibility = View.VISIBLE
                        }

                        //Set important news
                        mImportantMsgAdapter.o0(NotificationUtils.filterLowBatteryMsgs(importantMessages))

                        //Set normal news
                        setNormalMessages(normalMessages)

                        // Keeps mode 1 and the selection title if the adapter was editing, but
                        // exitEditMode at the end of this observer runs afterwards in every case.
                        if (mAdapter.itemMode == 0) {
                            setMessageNumber(getNormalMessageCount())
                            mAdapter.itemMode = 0
                            mBinding.bottomOperation.visibility = View.GONE
                        } else {
                            mAdapter.itemMode = 1
                            setSelectedCount(mAdapter.selectedMessages.size)
                        }
                        mBinding.toolbarEditBinding.editIcon.visibility = View.VISIBLE
                    }
                    isCategoryFound = true
                }
            }
            // No bean matched this category or device, so the page shows the empty layout, just as
            // it does for a matched but empty category.
            if (!isCategoryFound) {
                mBinding.run {
                    tvEmptyLayout.visibility = View.VISIBLE
                    llContainer.visibility = View.GONE
                }
                mAdapter.itemMode = 0
                mBinding.bottomOperation.visibility = View.GONE
                mBinding.toolbarEditBinding.editIcon.visibility = View.GONE
            }
            when (isFirstLoad) {
                true -> {
                    isFirstLoad = false
                    DialogUtils.dismissLoadingDialog()
                }
                false -> Unit
            }
            when (isRefreshing) {
                true -> {
                    isRefreshing = false
                    mBinding.refreshLayout.finishRefresh()
                }
                false -> Unit
            }
            exitEditMode()
        }
        // A true result counts as success; any other value shows a retry tip. Edit mode is left
        // either way.
        viewModel.deleteResult.observe(this) {
            DialogUtils.dismissLoadingDialog()
            if (it == true) {
                //Deleted successfully, update result
                if (isDeletingAll) {
                    normalMessages.clear()
                }
            } else {
                //Failed to delete, prompt the user
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            }
            exitEditMode()
        }
        // TextUtils.isEmpty is true for null as well as empty, so both show the failure tip; any
        // other string is passed to PrivacyPolicyActivity.start.
        viewModel.unreadData.observe(this) {
            if (TextUtils.isEmpty(it)) {
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            } else {
                it?.let {
                    PrivacyPolicyActivity.start(this, it)
                }
            }
        }
        // True shows loading; false or null dismisses it.
        viewModel.noticeData.observe(this) {
            when (it) {
                true -> {
                    DialogUtils.showLoading(this)
                }
                else -> {
                    DialogUtils.dismissLoadingDialog()
                }
            }
        }
    }

    companion object
}
