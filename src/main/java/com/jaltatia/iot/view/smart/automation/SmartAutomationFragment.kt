/*
 * Shows a pull-to-refresh list of automations fed by LormeLorViewModel, plus a log view model that
 * decides whether the add item appears. onCreateView creates both view models, inflates and binds
 * the layout, then sets up views, click listeners and LiveData observers. Both view models reload
 * on resume, on pull-down, on becoming visible and after a successful delete. Most observed
 * streams only push the cached list back into the adapter; only automationsEvent replaces that
 * list. Delete and edit results arrive as wrapped integers and become dialogs, error messages or
 * tracking calls, while clicks go to the parent fragment when it implements ActionCallback.
 */
package com.jaltatia.iot.view.smart.automation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import tracker.SceneTemplateTracker
import app.util5.ErrorCodeMapper
import com.jaltatia.iot.Utils.HomeListUtils
import com.jaltatia.iot.databinding.FragmentSmartAutomationListBinding
import com.jaltatia.iot.view.smart.model.DeleteSmartResult
import com.jaltatia.iot.view.smart.utils.SmartDialogHelper
import com.jaltatia.iot.view.smart.utils.SmartDisplayUtils
import com.jaltatia.iot.view.smart.utils.SmartUtils
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel
import com.jaltatia.iot.viewmodel.smart.SmartLogViewModel
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper
import callback.ActionCallback
import event.SmartInfoEvent
import result.DeleteResultMapper
import systembar.SystemBarUtils

class SmartAutomationFragment : BaseFragment(), PullToRefreshContainer.RefreshListener {
    private var binding: FragmentSmartAutomationListBinding? = null
    private lateinit var logViewModel: SmartLogViewModel
    private lateinit var actionViewModel: LormeLorViewModel
    /**
     * Last list delivered by automationsEvent; it stays null until the first delivery, and while
     * it is null refreshAdapterList does nothing.
     */
    private var list: List<Any>? = null
    private var adapter: SmartAutomationAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(): SmartAutomationFragment {
            return SmartAutomationFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both view models are scoped to this fragment instance, so the adapter built in initView
        // and the binding share the same LormeLorViewModel.
        actionViewModel = ViewModelProvider(this)[LormeLorViewModel::class.java]
        logViewModel = ViewModelProvider(this)[SmartLogViewModel::class.java]
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_smart_automation_list, container, false
        )
        // The view lifecycle owns the bindings, so bound values keep updating
        // as long as the view lives.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.model = actionViewModel
        initView()
        bindListeners()
        observeViewModels()
        return binding!!.root
    }

    override fun onRefresh() {
        reloadData()
    }

    /**
     * The footer is switched off in initView, so there is no load-more gesture to handle here.
     */
    override fun onLoadMore() {

    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads all data sets.
        reloadData()
    }

    private fun bindListeners() {
        binding?.mContainer?.setOnClickListener {
            (parentFragment as? ActionCallback)?.onContainerClick()
        }
        binding?.btnAutomationEmptyAdd?.setOnClickListener {
            (parentFragment as? ActionCallback)?.addAutomation(false)
            reportAddEvent()
        }
        // Installs the library's default accessibility delegate on the empty-state add button.
        binding?.let { binding ->
            binding.btnAutomationEmptyAdd.defaultDelegate().install()
        }
    }

    private fun reportAddEvent() {
        SceneTemplateTracker.reportAdd()
    }

    private fun observeViewModels() {
        // The payload is ignored; this stream only ends the pull-to-refresh animation.
        actionViewModel.itemsLive.observe(viewLifecycleOwner) { logs -> finishRefreshing(logs) }

        actionViewModel.automationsEvent.observe(viewLifecycleOwner) { items ->
            applyNewList(items)
        }
        actionViewModel.smartEvent.observe(
            viewLifecycleOwner
        ) { integerIoTDataWrapper ->
            handleEditActionResult(integerIoTDataWrapper)
        }
        actionViewModel.groupsEvent.observe(
            viewLifecycleOwner
        ) { integerIoTDataWrapper ->
            handleDeleteActionResult(integerIoTDataWrapper)
        }
        // This stream and the four after it ignore their payload and only re-push the cached list
        // to the adapter.
        actionViewModel.smartEventListLive.observe(
            viewLifecycleOwner
        ) { smartEvents -> onSmartRefresh(smartEvents) }
        actionViewModel.smartsLive.observe(
            viewLifecycleOwner
        ) { obvoTec -> onAutomationRefresh(obvoTec) }
        actionViewModel.smartEventsLive.observe(
            viewLifecycleOwner
        ) { smartInfoEvent -> onSmartInfoRefresh(smartInfoEvent) }
        actionViewModel.lorleTecLive.observe(
            viewLifecycleOwner
        ) { smartAutomations -> onAutomationsRefresh(smartAutomations) }
        actionViewModel.cloudVideosLive.observe(
            viewLifecycleOwner
        ) { smartLogEvents -> onLogRefresh(smartLogEvents) }
        // The add item shows only when the log list is non-empty, as judged by
        // HomeListUtils.isListEmpty.
        logViewModel.logsLive.observe(viewLifecycleOwner) { items -> updateEmptyState(items) }
    }

    private fun applyNewList(items: List<Any>) {
        list = items
        refreshAdapterList()
    }

    private fun onSmartRefresh(smartEvents: List<*>) {
        refreshAdapterList()
    }

    private fun onAutomationRefresh(obvoTec: List<*>) {
        refreshAdapterList()
    }

    private fun initView() {
        activity?.let {
            // The adapter is built only while an activity is attached; otherwise it stays null and
            // every list update is skipped.
            adapter = SmartAutomationAdapter(it, actionViewModel)
            binding?.mRecyclerView?.run {
                layoutManager = LinearLayoutManager(context)
                // The qualified reference is needed because inside run a bare adapter would name
                // the RecyclerView's own property.
                adapter = this@SmartAutomationFragment.adapter
                isNestedScrollingEnabled = true
                SystemBarUtils.applyNavigationBarPadding(this)
            }
        }
        binding?.mRefreshContainer?.apply {
            setHeader(PullToRefreshHeader())
            // Only pull-down refresh is offered; onLoadMore has no trigger.
            setEnableFooter(false)
            setListener(this@SmartAutomationFragment)
        }
        // The drawable above the empty hint depends on the build: production uses smart_empty, any
        // other build uses the mipmap empty image.
        binding?.mEmptyHint?.setCompoundDrawablesWithIntrinsicBounds(
            null,
            ResourcesCompat.getDrawable(
                resources,
                if (ServiceKeys.isProduction()) R.drawable.smart_empty else R.mipmap.empty,
                null
            ),
            null,
            null
        )
    }

    private fun onSmartInfoRefresh(smartInfoEvent: SmartInfoEvent) {
        refreshAdapterList()
    }

    private fun onAutomationsRefresh(smartAutomations: List<*>) {
        refreshAdapterList()
    }

    private fun onLogRefresh(smartLogEvents: List<*>) {
        refreshAdapterList()
    }

    private fun finishRefreshing(logs: List<Any>) {
        binding?.mRefreshContainer?.finishRefresh()
    }

    private fun updateEmptyState(items: List<Any>) {
        actionViewModel.setShowAddItem(!HomeListUtils.isListEmpty(items))
    }

    private fun refreshAdapterList() {
        list?.let { adapter?.setAutomationList(it) }
    }

    /**
     * The loading dialog is closed first, whatever the outcome. On SUCCESS every list reloads and
     * the delete is tracked. On ERROR_DEVICE_OFFLINE the apply-failed dialog opens, and on FAILURE
     * SmartUtils.dismissDialog runs.
     */
    private fun handleDeleteActionResult(dataWrapper: IoTDataWrapper<Int>) {
        DialogUtils.dismissLoadingDialog()
        val result: DeleteSmartResult = DeleteResultMapper.toDeleteResult(dataWrapper)
        when (result) {
            DeleteSmartResult.SUCCESS -> {
                reloadData()
                reportDeleteEvent()
            }

            DeleteSmartResult.ERROR_DEVICE_OFFLINE -> {
                SmartDialogHelper.showApplyFailedDialog(activity)
            }

            DeleteSmartResult.FAILURE -> {
                SmartUtils.dismissDialog(activity)
            }
        }
    }

    private fun reportDeleteEvent() {
        SceneTemplateTracker.reportDelete()
    }

    private fun handleEditActionResult(dataWrapper: IoTDataWrapper<Int>?) {
        dataWrapper?.run {
            // Null or 0 counts as success and shows nothing. For example, data 5 maps the wrapped
            // throwable through ErrorCodeMapper and shows that code, but only while an activity is
            // attached.
            if (data != null && data != 0) {
                val errorCode = ErrorCodeMapper.getErrorCode(throwable)
                activity?.let { SmartDisplayUtils.showError(it, errorCode) }
            }
        }
    }

    fun reloadData() {
        // setUserVisibleHint can call this before onCreateView has set the lateinit view models,
        // and touching them then would throw, so the method returns instead.
        if (!this::actionViewModel.isInitialized || !this::logViewModel.isInitialized) {
            return
        }
        // Each list is refreshed independently; results come back through the observers registered
        // in observeViewModels.
        actionViewModel.refreshGroups()
        actionViewModel.refreshAutomations()
        actionViewModel.refreshSmarts()
        actionViewModel.refreshLorleTec()
        actionViewModel.refreshCloudVideos()
        // Logs are requested starting from the earliest timestamp the log view model currently
        // holds.
        logViewModel.loadLogsAfter(logViewModel.getEarliestTimestamp())
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser){
            reloadData()
        }else {
            // Runs only when the fragment is being hidden while its view is still shown.
            if (isVisible){
                // Clear the stored new smart id once it refers to an automatically triggered smart
                val smartId: String = SP.getInstance().getString("new_smart_info", "")
                val autoTrigger = if (this::actionViewModel.isInitialized) {
                    // The comparison with true turns an unknown smart id (null info) into false,
                    // so the stored value is kept.
                    actionViewModel.getSmartInfo(smartId)?.let { SmartUtils.isAutoTrigger(it) } == true
                } else {
                    false
                }
                if (autoTrigger){
                    // Writing null removes the stored new-smart id once its smart is
                    // auto-triggered.
                    SP.getInstance().putString("new_smart_info", null)
                }
            }
        }

    }
}
