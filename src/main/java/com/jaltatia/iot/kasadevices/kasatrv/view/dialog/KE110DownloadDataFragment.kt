/*
 * Adapts the shared history-download screen to KE110 data. It swaps in the KE110 history view
 * model, its own tip texts and a fixed report type. Both calendars are held at a one-year range,
 * including when the parent's two-year hook runs.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.dialog

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.jaltatia.iot.databinding.FragmentThsDownloadDataBinding
import com.jaltatia.iot.devices.ths.view.THSDownloadDataFragment
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.Ke110HistoryDataViewModel
import com.jaltatia.iot.widget.ths.THSCalendarView
import com.jaltatia.kasa_android.R

class KE110DownloadDataFragment : THSDownloadDataFragment() {

    /**
     * Scoped to the activity, so it is shared with the screen that opened this fragment.
     */
    override val historyViewModel: Ke110HistoryDataViewModel by activityViewModels()

    override fun requestDownload() {
        // Combines the parent's report parameters with this fixed report type string.
        historyViewModel.exportHistoryDataReport(buildReportParams(), "temp-hmdt-heat")
    }

    override fun initView() {
        super.initView()
        mBinding.tvExportSuccessTips.text = getString(R.string.export_data_success_tips)
        mBinding.tvExportTips.text = getString(R.string.export_data_tips)
        // Set after super.initView, so the one-year mode replaces any mode applied during base
        // setup.
        mBinding.startCalendarView.setCalendarRangeMode(THSCalendarView.Range.ONE_YEAR)
        mBinding.endCalendarView.setCalendarRangeMode(THSCalendarView.Range.ONE_YEAR)
    }

    override fun FragmentThsDownloadDataBinding.applyTwoYearRange() {
        // Reset the selection when the range mode changes
        if (startCalendarView.getCalendarRangeMode() != THSCalendarView.Range.ONE_YEAR) {
            // The selection is reset only when the start calendar was in another mode, so an
            // existing one-year selection survives.
            resetSelection()
        }
        // This override keeps both calendars at one year instead of applying a two-year range.
        startCalendarView.setCalendarRangeMode(THSCalendarView.Range.ONE_YEAR)
        endCalendarView.setCalendarRangeMode(THSCalendarView.Range.ONE_YEAR)
    }

    companion object {
        fun newInstance(deviceIdMD5: String): KE110DownloadDataFragment {
            val f = KE110DownloadDataFragment()
            // The device id is stored in the fragment arguments under the "device_id_md5" key.
            f.arguments = Bundle().apply { putString("device_id_md5", deviceIdMD5) }
            return f
        }
    }
}
