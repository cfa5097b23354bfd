/*
 * Shows a device's history report screen: a three-tab pager whose fragments come from an adapter
 * built with the device's MD5 id, a download icon, and a network-error panel with a retry button.
 * On load it fetches the history overview through the view model in the lifecycle coroutine scope,
 * showing a loading message first, then switches to either the content state or the error state.
 * The view model's hasHistory LiveData sets the download icon's alpha, and the icon's click
 * handling branches on that same value.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityKe110HistoryDataBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.adapter.Ke110HistoryDataFragmentAdapter
import com.jaltatia.iot.kasadevices.kasatrv.utils.HistoryDataAvailabilityChecker
import com.jaltatia.iot.kasadevices.kasatrv.view.dialog.KE110DownloadDataFragment
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.Ke110HistoryDataViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class KasaTRVKe110HistoryDataActivity : IoTMVVMBaseActivity<ActivityKe110HistoryDataBinding>(),
    View.OnClickListener {

    /**
     * Created lazily, so the factory reads this activity and mDeviceIdMD5 on first use rather than
     * during construction.
     */
    val viewModel by lazy { createViewModel(this) }

    override fun getLayoutId() = R.layout.activity_ke110_history_data

    override fun configureForAccessibility() {
        mBinding.tvTitle.apply {
            setAccessibilityTextAction(getString(R.string.trv_report))
            defaultDelegate()
        }
    }

    override fun initView() {
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.standard_background)

        mBinding.apply {
            clickListener = this@KasaTRVKe110HistoryDataActivity

            val adapter = Ke110HistoryDataFragmentAdapter(this@KasaTRVKe110HistoryDataActivity, mDeviceIdMD5)
            vp2.adapter = adapter

            // The two true flags are autoRefresh and smoothScroll; titles map by position, so 0 is
            // day, 1 is month and any other position is year.
            TabLayoutMediator(tabLayout, vp2,
                true, true) { tab: TabLayout.Tab, position: Int ->
                tab.setText(
                    when (position) {
                        0 -> R.string.common_day
                        1 -> R.string.pem_month_tab
                        else -> R.string.pem_year_tab
                    }
                )
            }.attach()

            toastTipBar.apply {
                // Tapping the tip bar hides it.
                setOnTipBarClickListener { hide() }
            }
        }

        // Requests the visible state up front, but updateDownloadButton still makes the icon
        // INVISIBLE when cloud history is disabled.
        updateDownloadButton(true)
    }

    override fun loadData() {
        getAllHistoryData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_download -> {
                // A null value counts the same as false, so the download dialog opens until
                // hasHistory has been set to true.
                if (viewModel.hasHistory.value != true) {
                    KE110DownloadDataFragment.newInstance(mDeviceIdMD5).showSingle(supportFragmentManager)
                    return
                }
                // With history present but no data available, the tip bar is shown with 3000
                // passed to it, and the message is announced for accessibility users.
                if (!HistoryDataAvailabilityChecker.isDataAvailable()) {
                    mBinding.toastTipBar.show(3000)
                    mBinding.ivDownload.announceAccessibilityEvent(getString(R.string.no_history_data))
                    return
                }
            }
            R.id.iv_back -> finish()
            R.id.btn_retry -> getAllHistoryData()
        }
    }

    override fun subscribeToViewModel() {
        viewModel.hasHistory.observe(this) {
            // A true value dims the icon to 0.4 alpha; false restores it to 1.0.
            updateDownloadAlpha(it)
        }
    }

    private fun getAllHistoryData() {
        lifecycleScope.launch {
            try {
                this@KasaTRVKe110HistoryDataActivity.showMessageOrDefault()
                // await suspends until the Rx source completes, and any error it raises is caught
                // below.
                viewModel.fetchHistoryOverview().await()
                // The loading dialog is dismissed before the content views are switched back on.
                dismissActiveDialog()
                showContentState()
            } catch (ex: Exception) {
                // Any exception from the steps above ends here, replacing the tabs and pager with
                // the retry panel.
                this@KasaTRVKe110HistoryDataActivity.showCommonFailed()
                showErrorState()
            }
        }
    }

    private fun showContentState() {
        with(mBinding) {
            tvTitle.visibility = View.VISIBLE
            updateDownloadButton(true)
            tabLayout.visibility = View.VISIBLE
            vp2.visibility = View.VISIBLE
            llNetworkError.visibility = View.GONE
        }
    }

    private fun showErrorState() {
        with(mBinding) {
            tvTitle.visibility = View.GONE
            updateDownloadButton(false)
            tabLayout.visibility = View.GONE
            vp2.visibility = View.GONE
            llNetworkError.visibility = View.VISIBLE
        }
    }

    private fun updateDownloadAlpha(shouldBeTranparent: Boolean) {
        if (shouldBeTranparent) {
            mBinding.ivDownload.alpha = .4f
        } else {
            mBinding.ivDownload.alpha = 1.0f
        }
    }

    /**
     * With cloud history enabled, the icon is VISIBLE or GONE; otherwise it is INVISIBLE, so it
     * keeps its layout space in both content and error states.
     */
    private fun updateDownloadButton(isVisible: Boolean) {
        if (viewModel.isCloudHistoryEnabled) {
            mBinding.ivDownload.visibility = if (isVisible) View.VISIBLE else View.GONE
        } else {
            mBinding.ivDownload.visibility = View.INVISIBLE
        }
    }

    companion object Launcher {
        /**
         * Passes the device id under the "device_id_md5" extra key.
         */
        fun launch(context: Context, deviceIdMD5: String) {
            Intent(context, KasaTRVKe110HistoryDataActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
                context.startActivity(this)
            }
        }

        private fun createViewModel(activity: KasaTRVKe110HistoryDataActivity): Ke110HistoryDataViewModel {
            val factory = IoTViewModelFactory(activity, activity.mDeviceIdMD5)
            // Scoped to the activity as owner, so the same view model instance is returned for
            // this activity across configuration changes.
            return ViewModelProvider(activity, factory).get(Ke110HistoryDataViewModel::class.java)
        }
    }
}
