/*
 * Shows a full-screen sheet of time zones from the location store, sorted by TimeZoneComparator,
 * and applies the chosen zone to the saved devices in one setTimezone call. The selection lives in
 * zoneId, which starts at the default zone and changes through the adapter callback. While a
 * request runs, the isUpdating flag, the disabled confirm button and a loading dialog block repeat
 * taps. On success it shows a toast, waits two seconds, then invokes the caller's success callback
 * and closes. Failures show a toast and leave the sheet open so the user can retry.
 */
package com.jaltatia.iot.tapohome.view.guide

import android.os.Handler
import android.os.Looper
import com.jaltatia.iot.adapter.timezone.TimeZoneAdapter
import com.jaltatia.iot.databinding.BottomSheetTimezoneRuleChangeZonePickerBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTResponse
import app.analytics.events.MeEvents
import app.core.AppController
import location.TimeZoneComparator
import location.TimeZoneItem
import callback.ActionCallback

class TimezoneRuleChangeZonePickerFragment :
    BaseBottomSheetFragment<BottomSheetTimezoneRuleChangeZonePickerBinding>() {

    companion object {
        fun create(): TimezoneRuleChangeZonePickerFragment = TimezoneRuleChangeZonePickerFragment()
    }

    /**
     * Set by the caller through setSuccessCallback; it runs only after a successful update and the
     * two-second delay.
     */
    private var successCallback: (() -> Unit)? = null
    /**
     * Stays true from confirm until onFinished or the exception path resets it, so repeated taps
     * cannot start overlapping updates.
     */
    private var isUpdating = false

    /**
     * defaultZoneId is handed to the adapter, while zoneId holds the current pick. Both start
     * equal, so confirm works even if the user never taps a zone.
     */
    private var defaultZoneId: String = "America/Vancouver"
    private var zoneId: String? = "America/Vancouver"

    override fun getLayoutId(): Int = R.layout.bottom_sheet_timezone_rule_change_zone_picker

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topRoundCorner(true)
            .fullscreen(true)
            .skipCollapsed(true)
            .cancelable(false)
            .hideable(false)
            .draggable(false)
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog_RoundCorner
    }

    /**
     * Returns this so the call chains between create() and showSingle.
     */
    fun setSuccessCallback(callback: (() -> Unit)?): TimezoneRuleChangeZonePickerFragment {
        successCallback = callback
        return this
    }

    private fun showUpdateFailedToast() {
        DialogUtils.showTipRes(
            activity,
            R.string.timezone_rule_change_update_all_failed_toast
        )
    }

    private fun onConfirmClick() {
        val selectedZone = zoneId
        // Ignores the tap when nothing is selected or an update is already in progress.
        if (selectedZone.isNullOrEmpty() || isUpdating) {
            return
        }
        isUpdating = true
        mBinding.btnConfirm.setEnabled(false)
        DialogUtils.showLoading(requireActivity())
        try {
            val appController = AppController.getInstance()
            // Every device in the saved-device list gets the same zone in a single request, and
            // the handler below reports the outcome.
            appController.getAppSettingsManager().setTimezone(
                appController.getAppManager().getSavedDevices(),
                selectedZone,
                object : AndroidResponseHandler() {
                    override fun onError(iotResponse: IOTResponse<*>) {
                        showUpdateFailedToast()
                    }

                    override fun onFailure2(iotResponse: IOTResponse<*>?) {
                        showUpdateFailedToast()
                    }

                    override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                        // If the sheet is already detached, the UI work and the delayed close are
                        // skipped.
                        if (!isAdded) {
                            return
                        }
                        mBinding.btnConfirm.setEnabled(true)
                        MeEvents.onChangeTimeZoneSuccess()
                        DialogUtils.showSuccessRes(
                            activity,
                            R.string.timezone_rule_change_update_success_toast,
                            null
                        )
                        // The 2000 ms delay leaves the success toast visible before the callback
                        // fires and the sheet closes.
                        Handler(Looper.getMainLooper())
                            .postDelayed({ notifySuccessAndDismiss() }, 2000L)
                    }

                    private fun notifySuccessAndDismiss() {
                        DialogUtils.dismissLoadingDialog()
                        successCallback?.invoke()
                        dismissAllowingStateLoss()
                    }

                    override fun onFinished(iotResponse: IOTResponse<*>?) {
                        // Clears the loading dialog and the guard. The button is touched only
                        // while the fragment is still attached, because it is reached through
                        // mBinding.
                        DialogUtils.dismissLoadingDialog()
                        isUpdating = false
                        if (isAdded) {
                            mBinding.btnConfirm.setEnabled(true)
                        }
                    }
                }
            )
        } catch (e: UnknownDeviceException) {
            // When setTimezone throws, this block resets the loading dialog, the guard and the
            // button itself, then reports the failure.
            DialogUtils.dismissLoadingDialog()
            isUpdating = false
            mBinding.btnConfirm.setEnabled(true)
            showUpdateFailedToast()
        }
    }

    private fun setupZoneList() {
        // The sorted copy is the index space for both the initial selection and every later tap.
        val zones = (AppController.getInstance().getDeviceClient().getLocationStore().getTimezoneList() as List<TimeZoneItem>)
            .sortedWith(TimeZoneComparator())
        val adapter = TimeZoneAdapter(zones, defaultZoneId)
        // Gives -1 when zoneId is not in the list, which leaves nothing highlighted and skips the
        // scroll. For example, if the default zone sits at sorted index 12, row 12 is marked and
        // the list scrolls there.
        val selectedPositionIndex = zones.indexOfFirst { it.timezoneId == zoneId }
        adapter.setListener(object : ActionCallback {
            override fun onAction(timeZoneId: String) {
                zoneId = timeZoneId
                // Stores the tapped id and moves the highlight to that zone's index in the sorted
                // list.
                adapter.setSelectedPosition(zones.indexOfFirst { it.timezoneId == timeZoneId })
            }
        })
        adapter.setSelectedPosition(selectedPositionIndex)
        mBinding.zoneList.adapter = adapter
        val targetPosition = selectedPositionIndex
        if (targetPosition != -1) {
            // Posting defers the scroll until the list has laid out with its new adapter.
            mBinding.zoneList.post {
                mBinding.zoneList.scrollToPosition(targetPosition)
            }
        }
    }

    override fun initView() {
        setupZoneList()
        // Closing here dismisses without calling the success callback, so the guide sheet stays
        // open.
        mBinding.ivClose.setOnClickListener({ dismissAllowingStateLoss() })
        mBinding.btnConfirm.setOnClickListener({ onConfirmClick() })
        mBinding.tvTitle.defaultDelegate().asHeading()
        mBinding.ivClose.defaultDelegate().asButton()
        mBinding.btnConfirm.defaultDelegate().asButton()
    }
}
