/*
 * Lists trusted terminals from MFASettingsViewModel and lets the user remove any except the
 * current one. Observers are registered before the first load so its result reaches the screen.
 * Pull-to-refresh and the initial call both go through loadBoundTerminals. A removal goes from the
 * adapter callback to a confirmation dialog, then to removeTerminal. The outcome comes back
 * through the removed-position LiveData as a success or failure tip.
 */
package com.jaltatia.iot.mfa.accountsetting.view.trusteddevices

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.cloud.bean.mfa.result.TerminalInfo
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.databinding.LayoutTrustedActivityBinding
import com.jaltatia.iot.mfa.accountsetting.view.MFASettingsViewModel
import com.jaltatia.iot.mfa.accountsetting.view.TerminalListItemDecoration
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import listener.DeviceItemClickListener
import app.dialog.TooManyRequestsDialog
import brand.BrandResources

class TrustedDevicesActivity : BaseActivity(), DeviceItemClickListener {

    private lateinit var mBinding: LayoutTrustedActivityBinding

    private lateinit var mViewModel: MFASettingsViewModel
    private lateinit var adapter: TrustedDevicesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_trusted_activity)
        // Must run before initView, because initView starts a load whose result goes to these
        // observers.
        setupObservers()
        initView()
    }

    private fun setupObservers() {
        this.mViewModel = ViewModelProviders.of(this).get(MFASettingsViewModel::class.java)
        // Each new list ends the refresh animation and, if the list is not empty, replaces the
        // adapter's rows.
        mViewModel.getTerminalInfoList().observe(this, ::updateTrustedDevices)
        mViewModel.getRemovedPosition().observe(this, ::showRemoveResult)
    }

    private fun initView() {
        setToolbarTitle(getString(R.string.trusted_devices))
        // This activity serves as both the context and the DeviceItemClickListener that gets
        // remove clicks.
        this.adapter = TrustedDevicesAdapter(this, this)
        mBinding.apply {
            devicesRecycler.layoutManager = LinearLayoutManager(this@TrustedDevicesActivity)
            devicesRecycler.adapter = adapter
            devicesRecycler.addItemDecoration(TerminalListItemDecoration(this@TrustedDevicesActivity))

            refreshLayout.setHeader(PullToRefreshHeader())
            // Only pull-down refresh is used; onLoadMore is left empty.
            refreshLayout.setEnableFooter(false)
            refreshLayout.setListener(object : PullToRefreshContainer.RefreshListener {
                override fun onRefresh() {
                    mViewModel.loadBoundTerminals()
                }

                override fun onLoadMore() {}
            })
            // The header keeps showing as refreshing until updateTrustedDevices calls
            // finishRefresh.
            refreshLayout.beginRefresh()
        }
        mViewModel.loadBoundTerminals()
    }

    /**
     * Called by the adapter with the row position and its terminal. The remove action shows a
     * loading dialog and passes both values on to the view model; cancel has no handler and just
     * closes the dialog.
     */
    override fun onRemoveTrustedDevice(position: Int, trustedTerminalInfo: TerminalInfo) {
        val builder = TPLongMaterialDialogV2.Builder(this)
        // The dialog shown is the one created before the builder is configured
        val dialog = builder.create()
        builder
            .setTitleString(getString(R.string.remove_trusted_device_title, TooManyRequestsDialog.getDisplayOrUnknown(this, trustedTerminalInfo.terminalName)))
                .setMessageString(getString(
                    R.string.remove_trusted_device_message,
                    getString(BrandResources.getAppNameResId())
                ))
            .setNegativeActionRes(R.string.common_remove, R.color.common_iot_main_blue) {
                dialog.dismiss()
                DialogUtils.showLoading(this@TrustedDevicesActivity)
                // The position travels with the request so the view model can report it back
                // through getRemovedPosition.
                mViewModel.removeTerminal(position, trustedTerminalInfo.terminalUUID)
            }
            .setPositiveActionRes(
                R.string.common_cancel,
                R.color.common_grey, null
            )
            .setDividerVisibility(8, View.VISIBLE)
            .setCancelable(false)
            .setCanceledOnTouchOutsideFlag(false)
            .create()
        dialog.show()
    }

    private fun updateTrustedDevices(list: List<TerminalInfo>?) {
        // Runs for every delivery, including an empty list, so the refresh header always stops.
        mBinding.refreshLayout.finishRefresh()
        // An empty list leaves the rows already shown in the adapter.
        if (list!!.isNotEmpty()) {
            adapter.setDevices(list)
        }
    }

    private fun showRemoveResult(position: Int?) {
        // A non-negative position means the removal succeeded; a negative one means it failed.
        if (position!! >= 0) {
            DialogUtils.showSuccessRes(this, R.string.wss_success, null)
        } else {
            DialogUtils.showTipRes(this, R.string.general_failed)
        }
    }
}
