/*
 * Shows the user's manual smart shortcuts in a pull-to-refreshable list or grid, with an empty
 * state and an edit mode shared with the parent host. onCreateView sets up both view models,
 * builds the adapter and views, then wires listeners and observers, in that order. refreshData
 * asks both view models to reload, and their LiveData feeds back into the adapter. Only
 * manual-smart emissions replace the cached shortcut list; the other streams just push that cached
 * list to the adapter again. Edit mode, sortability and add/edit clicks pass to the parent only
 * when it implements SmartShortcutHost.
 */
package com.jaltatia.iot.view.smart.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.accessibility.LayoutModeHelper
import app.smart.trigger.DeleteSmartResultMapper
import com.jaltatia.iot.Utils.HomeListUtils
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.databinding.FragmentBrileNiaListBinding
import com.jaltatia.iot.view.smart.model.DeleteSmartResult
import com.jaltatia.iot.view.smart.utils.SmartDialogHelper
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
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.RunShortCutResultBean
import host.SmartShortcutHost
import systembar.SystemBarUtils
import tracking.SceneTemplateTracker

class BrileNiaFragment : BaseFragment() {

    private var binding: FragmentBrileNiaListBinding? = null
    private lateinit var mActionViewModel: LormeLorViewModel
    private lateinit var mSmartLogViewModel: SmartLogViewModel
    private var adapter: BrileNiaAdapter? = null
    private var shortcuts: List<SmartInfo>? = null
    /**
     * Defaults to 2 when no arguments are set; a Bundle without the column-count key makes
     * onCreate set 0 instead.
     */
    private var columnCount = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view models are created first because initView passes mActionViewModel to the
        // adapter and refreshData checks that both are initialized.
        mActionViewModel = ViewModelProvider(this).get(LormeLorViewModel::class.java)
        mSmartLogViewModel = ViewModelProvider(this).get(SmartLogViewModel::class.java)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.fragment_smart_shortcut_list, container, false
        )
        binding?.run {
            lifecycleOwner = viewLifecycleOwner
            viewModel = mActionViewModel
        }
        initView()
        // Must follow initView: setupListeners registers the edit listener through adapter?, so
        // with no adapter yet that call would be skipped without any error.
        setupListeners()
        subscribeData()
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Entering edit mode reaches here from the adapter's own listener, so the adapter is only told
     * when editing ends. While editing, the add item is disabled and pull-to-refresh is turned
     * off.
     */
    fun setEditMode(edit: Boolean) {
        mActionViewModel.run {
            setEditing(edit)
            addEnabledState.postValue(if (edit) false else isShowAddItem)
        }
        binding?.refreshContainer?.setEnableHeader(!edit)
        if (!edit) {
            adapter?.setEditMode(edit)
        }
    }

    fun refreshData() {
        // setUserVisibleHint and onResume can call this before onCreateView has created the view
        // models, so it returns early instead of touching uninitialized lateinit fields.
        if (!this::mActionViewModel.isInitialized || !this::mSmartLogViewModel.isInitialized) {
            return
        }
        mActionViewModel.run {
            getGroupsLive()
            refreshAutomations()
            refreshSmarts()
            refreshLorleTec()
            refreshCloudVideos()
        }
        mSmartLogViewModel.run {
            // Asks for logs newer than the earliest known timestamp; the result reaches logsLive,
            // which decides whether the add item shows.
            loadLogsAfter(getEarliestTimestamp())
        }
    }

    private fun setupListeners() {
        binding?.rootLayout?.setOnClickListener {
            (parentFragment as? SmartShortcutHost)?.onAddClick()
        }
        binding?.emptyAddButton?.setOnClickListener {
            (parentFragment as? SmartShortcutHost)?.openEditPanel(true)
            trackEdit()
        }
        adapter?.setEditListener(object : BrileNiaAdapter.OnEditModeListener {
            override fun onEditModeEnter() {
                setEditMode(true)
                notifyParentEditMode(true)
            }
        })
    }

    private fun initView() {
        // Without an attached activity no adapter is made, and the later adapter?. calls do
        // nothing.
        activity?.let {
            adapter = BrileNiaAdapter(it, mActionViewModel)
            //  RecyclerView
            binding?.shortcutList?.run {
                // A linear list is used when LayoutModeHelper asks for it, otherwise a grid with
                // columnCount spans.
                layoutManager = if (!LayoutModeHelper.useLinearLayout(requireContext())) {
                    val s = GridLayoutManager(context, columnCount)
                    s
                } else {
                    LinearLayoutManager(context)
                }
                adapter = this@BrileNiaFragment.adapter
                isNestedScrollingEnabled = true
                SystemBarUtils.applyNavigationBarPadding(this)
            }
        }
        binding?.refreshContainer?.run {
            setHeader(PullToRefreshHeader())
            setEnableFooter(false)
            setListener(object : PullToRefreshContainer.RefreshListener {
                override fun onRefresh() {
                    refreshData()
                }
                override fun onPullCancel() {
                }
            })
        }
        // 空列表配置
        val emptyImg = if (ServiceKeys.isProduction()) {
            // Production builds use the shortcut-specific empty icon, while other builds use the
            // generic empty mipmap.
            R.drawable.tapo_smart_shortcut_empty_icon
        } else {
            R.mipmap.empty
        }
        binding?.emptyTipsText?.setCompoundDrawablesWithIntrinsicBounds(null,
            ResourcesCompat.getDrawable(resources, emptyImg, null),
            null, null)

        // Presents both clickable areas to accessibility services as buttons; the history area
        // also gets a spoken description.
        binding?.emptyAddButton?.defaultDelegate()?.withClassName(Button::class.java.name)
        binding?.rootLayout?.defaultDelegate()?.withClassName(Button::class.java.name)?.description { getString(R.string.smart_history) }
    }

    private fun subscribeData() {
        mActionViewModel.run {
            itemsLive.observe(viewLifecycleOwner) {
                if (DialogUtils.isLoadingDialogShowing()) {
                    DialogUtils.dismissLoadingDialog()
                }
                // Any item reload ends a running pull-to-refresh and closes the loading dialog.
                binding?.refreshContainer?.finishRefresh()
            }
            manualSmartsEvent.observe(viewLifecycleOwner) {
                if (DialogUtils.isLoadingDialogShowing()) {
                    DialogUtils.dismissLoadingDialog()
                }
                // Sorting only makes sense with at least two shortcuts: a list of one sends false
                // to the parent, a list of three sends true.
                notifyParentSortable(it.size > 1)
                // This is the only place the cached list changes, so until the first manual
                // emission the other observers' refreshAdapter calls do nothing.
                shortcuts = it
                refreshAdapter()
            }
            automationSmartsLive.observe(viewLifecycleOwner) {
                refreshAdapter()
            }
            smartsLive.observe(viewLifecycleOwner) {
                refreshAdapter()
            }
            smartEventsLive.observe(viewLifecycleOwner) {
                refreshAdapter()
            }
            lorleTecLive.observe(viewLifecycleOwner) {
                refreshAdapter()
            }
            cloudVideosLive.observe(viewLifecycleOwner) {
                refreshAdapter()
            }
            groupsEvent.observe(viewLifecycleOwner) {
                handleDeleteActionResult(it)
            }
            runResultEvent.observe(viewLifecycleOwner) {
                handleRunResult(it)
            }
            // When no manual shortcuts are left, edit mode is closed here and in the parent.
            emptyManualState.observe(viewLifecycleOwner) {
                if (it) {
                    setEditMode(false)
                    notifyParentEditMode(false)
                }
            }
        }
        mSmartLogViewModel.run {
            logsLive.observe(viewLifecycleOwner) {
                // The add item is enabled only when the log list is non-empty.
                mActionViewModel.setShowAddItem(!HomeListUtils.isListEmpty(it))
            }
        }
    }

    private fun refreshAdapter() {
        shortcuts?.let {
            adapter?.setShortcutList(it)
        }
    }

    /**
     * The loading dialog is closed first so every result branch starts with it gone. Only a
     * successful delete reloads data and records a tracking event.
     */
    private fun handleDeleteActionResult(dataWrapper: IoTDataWrapper<Int>) {
        DialogUtils.dismissLoadingDialog()
        val result = DeleteSmartResultMapper.parseDeleteResult(dataWrapper)
        when (result) {
            DeleteSmartResult.SUCCESS -> {
                refreshData()
                trackDelete()
            }

            DeleteSmartResult.FAILURE -> {
                SmartUtils.dismissDialog(activity)
            }

            DeleteSmartResult.ERROR_DEVICE_OFFLINE -> {
                SmartDialogHelper.showApplyFailedDialog(activity)
            }
        }
    }

    private fun handleRunResult(resultBean: RunShortCutResultBean) {
        // Results without a smartId are ignored completely, and the adapter is not told about
        // them.
        if (resultBean.smartId != null) {
            // Code 404 shows the condition-failed tip and reloads the list instead of forwarding
            // the result to the adapter.
            if (resultBean.code == 404) {
                DialogUtils.showTipRes(requireActivity(), R.string.smart_action_condition_fail_toast)
                refreshData()
            } else {
                if (resultBean.isSuccess) {
                    val failedDeviceNames = resultBean.failedDeviceNames
                    // A run can succeed overall and still list failed devices. Those names are
                    // shown in a dialog, while an empty or null list shows nothing.
                    if (failedDeviceNames?.isNotEmpty() == true) {
                        SmartUtils.showFailedDevicesDialog(
                            context, failedDeviceNames,
                            getString(R.string.smart_action_execute_fail_title),
                            getString(R.string.smart_action_execute_fail_summary)
                        )
                    }
                } else {
                    DialogUtils.showTipRes(requireActivity(), R.string.operation_failed_try_again)
                }
                // Reached for both success and failure, so the adapter always gets the outcome of
                // any non-404 run.
                adapter?.onRunResult(resultBean)
            }
        }
    }

    /**
     * Back leaves edit mode in this fragment and in the parent and is consumed by returning true.
     * Otherwise the base class handles it.
     */
    override fun onBackPressed(): Boolean {
        adapter?.run {
            if (isEditMode) {
                this@BrileNiaFragment.setEditMode(false)
                notifyParentEditMode(false)
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshData()
        } else if (isVisible){
            val newSmartInfo = SP.I0().g("new_smart_info", "")
            val shouldClearKey = if (this::mActionViewModel.isInitialized) {
                mActionViewModel.getSmartInfo(newSmartInfo)?.let { SmartUtils.isManualTrigger(it) } ?: false
            } else {
                false
            }
            if (shouldClearKey) {
                // Reached only when the stored "new_smart_info" value names a manual-trigger
                // smart; the key is then passed to SP with null.
                SP.I0().m("new_smart_info", null)
            }
        }
    }

    private fun trackDelete() {
        SceneTemplateTracker.logDelete()
    }

    private fun trackEdit() {
        SceneTemplateTracker.logEdit()
    }

    private fun notifyParentEditMode(edit: Boolean) {
        // If the parent does not implement SmartShortcutHost, nothing is sent.
        if (parentFragment is SmartShortcutHost) {
            (parentFragment as SmartShortcutHost).setEditMode(edit)
        }
    }

    private fun notifyParentSortable(sortable: Boolean) {
        if (parentFragment is SmartShortcutHost) {
            (parentFragment as SmartShortcutHost).setSortable(sortable)
        }
    }

    companion object {
        /**
         * The Bundle key read in onCreate; newInstance must write the same key.
         */
        private const val ARG_COLUMN_COUNT = "smart_shortcut_list_column-count"

        @JvmStatic
        fun newInstance(columnCount: Int): BrileNiaFragment {
            return BrileNiaFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
        }
    }
}
