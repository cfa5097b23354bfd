package com.jaltatia.iot.devices.ths.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.util5.LocaleFormatter
import appcontext.AppContextHolder
import com.jaltatia.iot.cloud.bean.thing.params.ThingHistoryDataReportParams
import com.jaltatia.iot.databinding.FragmentThsDownloadDataBinding
import com.jaltatia.iot.devices.ths.viewmodel.THSHistoryDataViewModel
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.iot.widget.ths.THSCalendarView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DateTimeUtils
import com.jaltatia.libbaseui.base.utils.DialogUtils
import java.util.Locale

/**
 * Sheet that mails the sensor's history between a start and an end day to the account's email.
 * The history view model is the one of the opening activity.
 */
open class THSDownloadDataFragment : BaseBottomSheetFragment<FragmentThsDownloadDataBinding>() {

    open val historyViewModel: THSHistoryDataViewModel by activityViewModels()

    /** Set once the report was sent; the button then only closes the sheet. */
    private var exported = false

    override fun getLayoutId(): Int = R.layout.fragment_ths_download_data

    override fun initView() {
        mBinding.tvExportTips.text = getString(R.string.ths_export_data_desc)
        mBinding.tvExportSuccessTips.text = getString(R.string.ths_export_data_done)
        mBinding.tvExportSuccessTips.visibility = View.GONE
        mBinding.actionButton.setText(R.string.ths_export_data)
        mBinding.applyTwoYearRange()
        mBinding.actionButton.setOnClickListener {
            if (exported) {
                dismiss()
            } else {
                DialogUtils.showLoading(requireActivity())
                requestDownload()
            }
        }
        historyViewModel.resultCodeLiveData.observe(viewLifecycleOwner) { event ->
            val code = event.getContentIfNotHandled() ?: return@observe
            DialogUtils.hideLoading()
            if (code == 0) {
                exported = true
                mBinding.tvExportSuccessTips.visibility = View.VISIBLE
                mBinding.actionButton.setText(R.string.common_ok)
            } else {
                DialogUtils.showFailure(requireActivity(), R.string.common_operation_failed)
            }
        }
    }

    /** Both calendars reach two years back. */
    protected open fun FragmentThsDownloadDataBinding.applyTwoYearRange() {
        startCalendarView.setCalendarRangeMode(THSCalendarView.Range.TWO_YEARS)
        endCalendarView.setCalendarRangeMode(THSCalendarView.Range.TWO_YEARS)
    }

    /** Forgets the picked start and end days. */
    protected fun resetSelection() {
        mBinding.startCalendarView.clearSelection()
        mBinding.endCalendarView.clearSelection()
    }

    protected open fun requestDownload() {
        historyViewModel.exportHistoryDataReport(buildReportParams())
    }

    /**
     * The time frame runs from the start of the start day to the end of the end day, in seconds;
     * a calendar with no picked day stands for today.
     */
    protected fun buildReportParams(): ThingHistoryDataReportParams {
        val now = System.currentTimeMillis()
        val start = mBinding.startCalendarView.getSelectedDayStart() ?: DateTimeUtils.getStartOfDayMillis(now)
        val end = mBinding.endCalendarView.getSelectedDayEnd() ?: now
        val params = ThingHistoryDataReportParams()
        params.setEmailAddress(AppContextHolder.get()?.accountBean?.cloudUserName ?: "")
        params.setLang(LocaleFormatter.format(Locale.getDefault()))
        // The sheet offers no interval choice: the report has one row per hour.
        params.interval = REPORT_INTERVAL_SECONDS
        params.startTimestamp = start / 1000
        params.endTimestamp = end / 1000
        return params
    }

    companion object {
        private const val REPORT_INTERVAL_SECONDS = 3600L

        fun newInstance(deviceIdMD5: String): THSDownloadDataFragment {
            val f = THSDownloadDataFragment()
            f.arguments = Bundle().apply { putString("device_id_md5", deviceIdMD5) }
            return f
        }
    }
}
