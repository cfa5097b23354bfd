/*
 * Hosts the trusted-devices screen. It receives candidate terminals as a JSON string extra, puts
 * an entry for the current terminal at the top and lets the user choose which to keep through
 * ManageTrustDeviceAdapter. Done passes the adapter's selection to
 * MFASettingsViewModel.bindTerminals. The view model's bind status then either closes the screen
 * and opens LoginSecurityActivity or shows a retry tip. Back and Skip share one path that uses the
 * adapter's hasChanges flag to show a confirmation dialog at most once before leaving. The adapter
 * is lateinit, so initView must run before any back press.
 */
package com.jaltatia.iot.mfa.accountsetting.view.turnonoff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import app.support.GsonUtils
import appcontext.AppContextHolder
import brand.BrandResources
import com.jaltatia.cloud.bean.mfa.result.CandidateTerminalInfo
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.databinding.ActivityManageTrustedDevicesBinding
import com.jaltatia.iot.mfa.accountsetting.view.LoginSecurityActivity
import com.jaltatia.iot.mfa.accountsetting.view.MFASettingsViewModel
import com.jaltatia.iot.mfa.accountsetting.view.TerminalListItemDecoration
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction

class ManageTrustDevicesActivity : BaseActivity() {

    private lateinit var mBinding: ActivityManageTrustedDevicesBinding

    private lateinit var mViewModel: MFASettingsViewModel

    private lateinit var adapter: ManageTrustDeviceAdapter

    companion object {
        /**
         * Shared by start, which writes the JSON, and initView, which reads it back.
         */
        private const val INPUT_TERMINAL_LIST_KEY = "CANDIDATE_TERMINAL_INFO_LIST"
        /**
         * Serializes the list with GsonUtils into one string extra under INPUT_TERMINAL_LIST_KEY.
         */
        fun start(
            activity: Activity,
            candidateTerminalInfoList: List<CandidateTerminalInfo>
        ) {
            val intent = Intent(activity, ManageTrustDevicesActivity::class.java).apply {
                putExtra(
                    INPUT_TERMINAL_LIST_KEY,
                    GsonUtils.toJson2(candidateTerminalInfoList)
                )
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_manage_trusted_devices)
        // Registers the bind-status observer before initView wires up the Done button that calls
        // bindTerminals.
        observeViewModel()
        initView()
    }

    private fun observeViewModel() {
        mViewModel = ViewModelProviders.of(this).get(MFASettingsViewModel::class.java)

        mViewModel.getBindStatus().observe(this) {
            this.handleMfaResult(it)
        }
    }

    private fun handleMfaResult(success: Boolean) {
        // Runs for both outcomes. On success this screen finishes and LoginSecurityActivity opens;
        // on failure the user stays here to retry.
        mBinding.btnDone.hideLoading()
        if (success) {
            finish()
            gotoActivity(LoginSecurityActivity::class.java)
        } else {
            DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // With no deselection, the first back shows the dialog and marks a change, so a second
        // back leaves at once. Once any row has been deselected, the flag is already set and the
        // first back leaves directly.
        if (!adapter.getHasChanges()) {
            showExitConfirmDialog()
            adapter.markChanged()
        } else {
            gotoActivity(LoginSecurityActivity::class.java)
            finish()
        }
    }

    private fun showExitConfirmDialog() {
        val builder = TPLongMaterialDialogV2.Builder(this)
        val dialog = builder.create()
        // Kept so the dialog callback can call gotoActivity on this activity.
        val that = this
        builder.setTitleString(
            getString(
                R.string.unselect_candidate_terminal_title,
                getString(BrandResources.getAppNameResId()),
                getString(BrandResources.getAppNameResId())
            )
        )
            .setNegativeActionRes(R.string.common_ok, R.color.common_iot_main_blue) {
                dialog.dismiss()
                that.gotoActivity(LoginSecurityActivity::class.java)
                finish()
            }
            .setDividerVisibility(8, 0)
            .setCancelable(false)
            .setCanceledOnTouchOutsideFlag(false)
            .create()
        dialog.show()
    }

    private fun initView() {
        mBinding.collapsingToolbarLayout.defaultDelegate().asButton()
        mBinding.collapsingToolbarLayout.setAccessibilityTextAction(getString(R.string.manage_trusted_devices))
        mBinding.toolbar.setAccessibilityTextAction(getString(R.string.manage_trusted_devices))
        mBinding.tvSubToolbar.text = getString(
            R.string.manage_trusted_devices_subtitle,
            getString(BrandResources.getAppNameResId()),
            getString(BrandResources.getAppNameResId())
        )
        if (ServiceKeys.isProduction()) {
            mBinding.btnSkip.setTextColor(resources.getColor(R.color.common_iot_main_blue))
        } else {
            mBinding.btnSkip.setTextColor(resources.getColor(R.color.color_3742FA))
        }

        val input = intent ?: throw IllegalArgumentException("Required value was null.")
        val candidateTerminalInfo = input.getStringExtra(INPUT_TERMINAL_LIST_KEY)
        // A missing or empty extra yields an empty list, so the screen then shows only the current
        // device.
        val candidateTerminalInfoList = if (candidateTerminalInfo.isNullOrEmpty()) {
            mutableListOf<CandidateTerminalInfo>()
        } else {
            // Cast to a mutable list because the current device is inserted at index 0 right
            // after.
            GsonUtils.fromJsonList(candidateTerminalInfo, CandidateTerminalInfo::class.java) as MutableList<CandidateTerminalInfo>
        }
        // The current device is always listed first.
        val currentDevice = CandidateTerminalInfo().apply {
            terminalMeta = "1"
            appType = AppContextHolder.getAppContext().appInfo.appType
            terminalUUID = AppConfig.getInstance().terminalUuid
            terminalName = AppContextHolder.getAppContext().appInfo.terminalName
        }
        // Its UUID matches AppConfig's, so the adapter tags this row as current and makes it
        // impossible to deselect. It also starts selected.
        candidateTerminalInfoList.add(0, currentDevice)
        adapter = ManageTrustDeviceAdapter(this, candidateTerminalInfoList)
        mBinding.candidateTerminalRecycler.layoutManager = LinearLayoutManager(this)
        mBinding.candidateTerminalRecycler.adapter = adapter
        mBinding.candidateTerminalRecycler.addItemDecoration(TerminalListItemDecoration(this))
        mBinding.btnDone.setOnClickListener { onSaveClick() }
        mBinding.btnSkip.setOnClickListener { onCancelClick() }
    }

    private fun onSaveClick() {
        // Sends the adapter's live selection, which always includes the current device because its
        // row cannot be toggled off.
        mViewModel.bindTerminals(adapter.getSelectedDevices())
    }

    private fun onCancelClick() {
        // Skip reuses the back-press logic, including its one-time dialog.
        onBackPressed()
    }
}
