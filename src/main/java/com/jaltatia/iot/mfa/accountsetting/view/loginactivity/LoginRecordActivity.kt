/*
 * Shows the account's terminals in a pull-to-refresh list and lets the user untrust any terminal
 * other than the current one. MFASettingsViewModel is the single data source. The first load and
 * every pull gesture call loadCandidateTerminals, and the terminal-list LiveData closes the
 * refresh header and feeds the adapter. Row taps come back through openBottomSheet, and the
 * sheet's untrust click lands in onUntrustClick. That method confirms with the user and calls
 * deleteTerminal, whose outcome arrives through the delete-success LiveData as a success or
 * failure dialog.
 */
package com.jaltatia.iot.mfa.accountsetting.view.loginactivity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.ThemeColors
import app.dialog.TooManyRequestsDialog
import com.jaltatia.cloud.bean.mfa.result.TerminalInfo
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.databinding.ActivityLoginRecordBinding
import com.jaltatia.iot.mfa.accountsetting.view.MFASettingsViewModel
import com.jaltatia.iot.mfa.accountsetting.view.TerminalListItemDecoration
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import terminal.TerminalActionListener

class LoginRecordActivity : BaseActivity(), TerminalActionListener,
    LoginRecordBottomSheetDialog.UntrustDeviceClickListener {
    private lateinit var binding: ActivityLoginRecordBinding
    private lateinit var adapter: LoginRecordAdapter
    private lateinit var viewModel: MFASettingsViewModel

    /**
     * Despite its name, this holds the last-seen 24-hour-format setting. refreshDarkMode compares
     * against it so the adapter rebinds only when the setting really changes.
     */
    private var darkMode: Boolean = true

    /**
     * Order matters: observeViewModel assigns viewModel, and initView uses it in the refresh
     * listener and in loadCandidateTerminals, so it must run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_record)
        binding.lifecycleOwner = this
        // Seeding the value before the first onResume keeps an unchanged setting from triggering a
        // needless rebind.
        darkMode = TimeFormatUtils.is24HourFormat(this)
        observeViewModel()
        initView()
    }

    override fun onResume() {
        super.onResume()
        refreshDarkMode()
    }

    private fun initView() {
        setToolbarTitle(R.string.login_activity)
        // The activity is passed as both Context and TerminalActionListener, so row taps come back
        // to openBottomSheet.
        adapter = LoginRecordAdapter(this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(TerminalListItemDecoration(this))
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setHeader(PullToRefreshHeader())
        binding.refreshLayout.setEnableFooter(false)
        binding.refreshLayout.setListener(object : PullToRefreshContainer.RefreshListener {
            override fun onRefresh() {
                viewModel.loadCandidateTerminals()
            }

            override fun onLoadMore() {}
        })
        // This shows the refresh header for the first load; the list observer's finishRefresh
        // closes it once data arrives.
        binding.refreshLayout.beginRefresh()
        viewModel.loadCandidateTerminals()
    }

    // Rebinds the list when the 12/24-hour time setting has changed
    private fun refreshDarkMode() {
        val darkMode = TimeFormatUtils.is24HourFormat(this)
        if (darkMode != this.darkMode) {
            this.darkMode = darkMode
            // Each row picks its time format in onBindViewHolder, so a full rebind is enough to
            // switch every timestamp.
            adapter.notifyDataSetChanged()
        }
    }

    private fun observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(MFASettingsViewModel::class.java)
        viewModel.getTerminalList().observe(this, Observer<List<TerminalInfo>?> { terminalList ->
            binding.refreshLayout.finishRefresh()
            if (terminalList!!.isNotEmpty()) {
                adapter.setRecords(terminalList)
            }
        })
        viewModel.getEmailResult().observe(this, Observer { result ->
            if (result.errorCode >= 0) {
                DialogUtils.showSuccessRes(this, R.string.wss_success, null)
            } else {
                DialogUtils.showTipRes(this, R.string.general_failed)
            }
        })
        // This reports the result of the deleteTerminal call started in onUntrustClick; the
        // terminal list is not reloaded here.
        viewModel.getDeleteSuccess().observe(this, Observer { result ->
            if (result) {
                DialogUtils.showSuccessDefault(this, null)
            } else {
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            }
        })
    }

    /**
     * The dialog's title names the terminal, or a placeholder from getDisplayOrUnknown. The
     * untrust action dismisses the dialog, shows loading and deletes the terminal by UUID, while
     * cancel has no handler. Because the dialog is not cancelable, only its buttons close it.
     */
    override fun onUntrustClick(terminalInfo: TerminalInfo) {
        val untrustBuilder = TPLongMaterialDialogV2.Builder(this)
        // The dialog is built before the setters run, and it is the instance that show() displays;
        // the untrust lambda captures it to dismiss itself.
        val untrustDialog = untrustBuilder.create()
        untrustBuilder.setTitleString(
            getString(
                R.string.untrust_terminal_title,
                TooManyRequestsDialog.getDisplayOrUnknown(
                    this,
                    terminalInfo.terminalName
                )
            )
        )
            .setMessageString(
                getString(
                    R.string.remove_trusted_device_message,
                    getString(TooManyRequestsDialog.getAppNameRes())
                )
            )
            .setNegativeActionRes(
                R.string.common_untrust,
                ThemeColors.getPrimaryColorId(this)
            ) { view: View? ->
                untrustDialog.dismiss()
                DialogUtils.showLoading(this)
                // The result comes back through getDeleteSuccess, which observeViewModel observes.
                viewModel.deleteTerminal(terminalInfo.terminalUUID)
            }
            .setPositiveActionRes(
                R.string.common_cancel,
                ThemeColors.getSecondaryTextColorId(this), null
            )
            .setDividerVisibility(8, View.VISIBLE)
            .setCancelable(false)
            .setCanceledOnTouchOutsideFlag(false)
            .create()
        untrustDialog.show()
    }

    /**
     * The position is ignored; the bottom sheet receives the terminal and this activity as its
     * untrust listener.
     */
    override fun openBottomSheet(position: Int, loginTerminalInfo: TerminalInfo) {
        LoginRecordBottomSheetDialog.show(loginTerminalInfo, this, supportFragmentManager)
    }
}
