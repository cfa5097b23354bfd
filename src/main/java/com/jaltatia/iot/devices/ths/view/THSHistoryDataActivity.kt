/*
 * Shows a sensor's history charts on day, month and year tabs, with a button to download the data
 * and a retry screen for when loading fails. On start it asks the view model for the sensor status
 * and the latest data. It then watches loadingLiveData to switch between the charts, a network
 * error layout and a failure tip. The download button is enabled only when the loaded sensor data
 * has at least one entry in any period. Tab changes, downloads and retries are each logged through
 * EventTracker with the device id.
 */
package com.jaltatia.iot.devices.ths.view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.analytics4.EventTracker
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.databinding.ActivityThsHistoryDataBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.ths.view.adapter.HistoryDataFragmentAdapter
import com.jaltatia.iot.devices.ths.viewmodel.THSHistoryDataViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.DialogUtils

class THSHistoryDataActivity : IoTMVVMBaseActivity<ActivityThsHistoryDataBinding>(),
    View.OnClickListener {
    /**
     * Built on first access from the device id, so it is created when subscribeToViewModel or
     * initView first touches it.
     */
    val viewModel by lazy { createViewModel() }

    companion object {

        /**
         * The device id goes into the launch intent under the "device_id_md5" extra.
         */
        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, THSHistoryDataActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    /**
     * The export event is logged before the bottom sheet is shown, so it is recorded on every tap.
     */
    fun showDownloadSheet() {
        EventTracker.exportData(mDeviceIdMD5)
        val sheetFragment: BaseBottomSheetFragment<*> =
            THSDownloadDataFragment.newInstance(mDeviceIdMD5)
        sheetFragment.showSingle(supportFragmentManager)
    }

    private fun createViewModel(): THSHistoryDataViewModel {
        return ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        )[THSHistoryDataViewModel::class.java]
    }

    /**
     * Greys out and disables the download icon unless some period has data. For example, empty day
     * and month lists with one year entry leave it enabled at full alpha. A null sensor value is
     * treated the same as all three lists being empty.
     */
    private fun updateDownloadButton() {
        if (viewModel.sensorLiveData.value != null) {
            val data = viewModel.sensorLiveData.value!!.data
            if (CollectionUtils.isEmpty(data.day) && CollectionUtils.isEmpty(data.month) && CollectionUtils.isEmpty(
                    data.year
                )
            ) {
                mBinding.ivDownload.isEnabled = false
                mBinding.ivDownload.alpha = 0.4f
            } else {
                mBinding.ivDownload.isEnabled = true
                mBinding.ivDownload.alpha = 1.0f
            }
        } else {
            mBinding.ivDownload.isEnabled = false
            mBinding.ivDownload.alpha = 0.4f
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ths_history_data
    }

    /**
     * getContentIfNotHandled is checked for null before the event is used, so a null result leaves
     * the screen as it is.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // true: data loaded; false: loading failed
        viewModel.loadingLiveData.observe(this) { event ->
            val value = event.getContentIfNotHandled()
            if (value != null) {
                // On success, the error layout is hidden and the download button's state is
                // refreshed from the loaded data.
                if (value) {
                    mBinding.ivDownload.visibility = View.VISIBLE
                    mBinding.networkErrorLayout.visibility = View.GONE
                    updateDownloadButton()
                    DialogUtils.dismissLoadingDialog()
                } else {
                    // On failure, charts that already hold data stay visible and only a tip is
                    // shown. The error layout appears only when nothing has been loaded. The
                    // loading dialog is not dismissed in the tip branch.
                    val result = viewModel.sensorLiveData.value
                    if (result != null) {
                        if (!CollectionUtils.isEmpty(result.data.day)
                            || !CollectionUtils.isEmpty(result.data.month)
                            || !CollectionUtils.isEmpty(result.data.year)
                        ) {
                            DialogUtils.showTipRes(
                                this@THSHistoryDataActivity,
                                R.string.common_operation_failed
                            )
                        } else {
                            mBinding.ivDownload.visibility = View.GONE
                            mBinding.networkErrorLayout.visibility = View.VISIBLE
                            DialogUtils.dismissLoadingDialog()
                        }
                    } else {
                        mBinding.ivDownload.visibility = View.GONE
                        mBinding.networkErrorLayout.visibility = View.VISIBLE
                        DialogUtils.dismissLoadingDialog()
                    }
                }
            }
        }
    }

    override fun initView() {
        // Both requests start before the pager is built, and their outcome reaches the screen
        // through the loadingLiveData observer.
        viewModel.requestSensorStatus()
        viewModel.requestLatestData()
        window.statusBarColor = ContextCompat.getColor(this, R.color.standard_background)
        mBinding.setClickListener(this)
        mBinding.viewPager.adapter =
            HistoryDataFragmentAdapter(this, mDeviceIdMD5)
        // Tab titles come from the pager position: 0 is day, 1 is month and 2 is year. Any other
        // position also falls back to the year title.
        val tabLayoutMediator = TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPager, true, true
        ) { tab: TabLayout.Tab, position: Int ->

            val title = when (position) {
                0 -> R.string.common_day
                1 -> R.string.pem_month_tab
                2 -> R.string.pem_year_tab
                else -> R.string.pem_year_tab
            }
            tab.setText(title)
        }
        tabLayoutMediator.attach()
        // Each tab selection logs its own chart event, and positions past 2 log nothing.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        EventTracker.enterDayChart(mDeviceIdMD5)
                    }

                    1 -> {
                        EventTracker.enterMonthChart(mDeviceIdMD5)
                    }

                    2 -> {
                        EventTracker.enterYearChart(mDeviceIdMD5)
                    }
                }
            }
        })
        // Retry shows the loading dialog and repeats both requests. The loadingLiveData observer
        // is what hides the dialog or the error layout afterwards.
        mBinding.btnRetry.setOnClickListener {
            EventTracker.retrySensorChartData(mDeviceIdMD5)
            DialogUtils.showLoading(this)
            viewModel.requestSensorStatus()
            viewModel.requestLatestData()
        }
        // The tab background, the indicator, the retry button animator and the back icon are
        // changed only when isProduction is true.
        if (ServiceKeys.isProduction()) {
            mBinding.tabLayout.run {
                background =
                    ContextCompat.getDrawable(context, R.drawable.shape_sliding_selector_tab_bgd_tapo)
                setSelectedTabIndicator(
                    ContextCompat.getDrawable(context, R.drawable.bg_tablayout_indicator_corners_pad1)
                )
            }
            mBinding.btnRetry.stateListAnimator = null
            mBinding.ivBack.setImageResource(2131234823)
        }
    }

    /**
     * Clicks arrive here through the binding's click listener. The retry button has its own
     * listener and is not handled here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_download -> showDownloadSheet()
            R.id.iv_back -> finish()
        }
    }
}
