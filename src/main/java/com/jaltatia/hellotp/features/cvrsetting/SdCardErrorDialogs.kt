/*
 * Turns an SDCardStatus into a title, a detail text and a dialog builder, then shows them as an
 * AlertStyleDialogFragment under one fixed tag. OK and any status without a builder case show
 * nothing. A new dialog is not shown while a fragment with that tag is still present.
 * Card-presence and partition problems get an OK button that dismisses and calls onConfirmed.
 * File-system, read-only, space and I/O problems get Cancel plus a format button that calls
 * onFormatRequested.
 */
package com.jaltatia.hellotp.features.cvrsetting

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.resources4.StringIds
import app.resources4.StyleIds
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.midetec.iot.devices.DeviceContext

/**
 * Dispatches the appropriate CVR SD card error dialog or confirmation based on SDCardStatus.
 * Use #showStatusDialog to dispatch the error dialog/confirmation.
 */
class SdCardErrorDialogs(private val resource: Resources) {

    /**
     * onConfirmed runs after the OK button has dismissed the dialog. onFormatRequested runs when
     * the format-card button is pressed.
     */
    interface SdCardErrorListener  {
        fun onConfirmed()
        fun onFormatRequested()
    }

    /**
     * deviceContext is used only for the capacity message and may be null. In that case the
     * smaller size limit is used.
     */
    fun showStatusDialog(sdCardStatus: SDCardStatus,
                         fragmentManager: FragmentManager,
                         lister: SdCardErrorListener,
                         activity: FragmentActivity,
                         deviceContext: DeviceContext?) {

        if (sdCardStatus == SDCardStatus.OK) {
            return
        }

        val title = getTitleMessage(sdCardStatus)
        val message = getDetailMessage(sdCardStatus, deviceContext)
        val builder = buildErrorDialog(sdCardStatus, lister, activity)

        // A null builder means the status has no dialog, so the title and message worked out above
        // go unused.
        builder?.let {
            val previousDialog = fragmentManager
                    .findFragmentByTag(TAG) as?  AlertStyleDialogFragment
            // Stops a second dialog from stacking when the status is reported again while one is
            // still open.
            if (previousDialog == null) {
                AlertStyleDialogFragment
                        .newInstanceWithTextAndBuilder(title, message, builder)
                        ?.showSafely(activity, TAG)
            }
        }
    }

    private fun getTitleMessage(sdCardStatus: SDCardStatus): String {
        var titleResId: Int? = null
        // Statuses not listed, including OK, keep a null id and give an empty title.
        when (sdCardStatus) {
            SDCardStatus.NO_SD_CARD -> titleResId = StringIds.camera_cvr_format_no_SD_card_title
            SDCardStatus.UNMOUNT -> titleResId = StringIds.camera_cvr_format_unmount_title
            SDCardStatus.CAPACITY_NOT_SUPPORTED -> titleResId = StringIds.camera_cvr_format_capacity_not_support_title
            SDCardStatus.NO_PARTITION -> titleResId = StringIds.camera_cvr_format_no_partition_title
            SDCardStatus.MULTI_PARTITIONS -> titleResId = StringIds.camera_cvr_format_multi_partitions_title
            SDCardStatus.FORMAT_NOT_SUPPORTED -> titleResId = StringIds.camera_cvr_format_file_system_not_support_title
            SDCardStatus.READ_ONLY -> titleResId = StringIds.camera_cvr_format_read_only_title
            SDCardStatus.INSUFFICIENT_SPACE -> titleResId = StringIds.camera_cvr_format_insufficient_space_title
            SDCardStatus.IO_ERROR -> titleResId = StringIds.camera_cvr_format_io_error_title
            else -> {
            }
        }

        return titleResId?.let {
            resource.getString(it)
        } ?: ""
    }

    private fun getDetailMessage(sdCardStatus: SDCardStatus,
                                 deviceContext: DeviceContext?): String {

        // This case needs a message with model-dependent size limits
        if (sdCardStatus == SDCardStatus.CAPACITY_NOT_SUPPORTED) {
            return buildCapacityNotSupportedDetail(deviceContext)
        }

        // CAPACITY_NOT_SUPPORTED has no case here because it returned above. Other unlisted
        // statuses give an empty detail.
        var detailResId: Int? = null
        when (sdCardStatus) {
            SDCardStatus.NO_SD_CARD -> detailResId = StringIds.camera_cvr_format_no_SD_card_detail
            SDCardStatus.UNMOUNT -> detailResId = StringIds.camera_cvr_format_unmount_detail
            SDCardStatus.NO_PARTITION -> detailResId = StringIds.camera_cvr_format_no_partition_detail
            SDCardStatus.MULTI_PARTITIONS -> detailResId = StringIds.camera_cvr_format_multi_partitions_detail
            SDCardStatus.FORMAT_NOT_SUPPORTED -> detailResId = StringIds.camera_cvr_format_file_system_not_support_detail
            SDCardStatus.READ_ONLY -> detailResId = StringIds.camera_cvr_format_read_only_detail
            SDCardStatus.INSUFFICIENT_SPACE -> detailResId = StringIds.camera_cvr_format_insufficient_space_detail
            SDCardStatus.IO_ERROR -> detailResId = StringIds.camera_cvr_format_io_error_detail
            else -> {
            }
        }
        return detailResId?.let { resource.getString(it) } ?: ""
    }

    private fun buildErrorDialog(sdCardStatus: SDCardStatus,
                                 listener: SdCardErrorListener,
                                 context: Context): AlertDialog.Builder? {
        var builder: AlertDialog.Builder? = null
        when (sdCardStatus) {
            // These five statuses give a single-button dialog. Its click handler dismisses the
            // dialog first and then notifies the listener.
            SDCardStatus.NO_SD_CARD, SDCardStatus.UNMOUNT, SDCardStatus.CAPACITY_NOT_SUPPORTED, SDCardStatus.NO_PARTITION, SDCardStatus.MULTI_PARTITIONS -> builder = AlertStyleDialogFragment.createOkBuilderWithTheme(context,
                    DialogInterface.OnClickListener { dialog,id -> dismissAndConfirm(listener, dialog, id) },
                    StyleIds.AppAlertDialog)
            SDCardStatus.FORMAT_NOT_SUPPORTED, SDCardStatus.READ_ONLY, SDCardStatus.INSUFFICIENT_SPACE, SDCardStatus.IO_ERROR -> {
                // The cancel builder gets a positive "format card" button added, so these four
                // statuses offer formatting.
                builder = AlertStyleDialogFragment.createCancelBuilder(context, StyleIds.AppAlertDialog)
                builder.setPositiveButton(resource.getString(StringIds.button_format_card),
                        DialogInterface.OnClickListener { dialog, id -> onFormatButtonClicked(listener, dialog, id) })
            }
            else -> {
            }
        }
        return builder
    }

    private fun dismissAndConfirm(listener: SdCardErrorListener,
                                  dialog: DialogInterface,
                                  id: Int) {
        dialog.dismiss()
        listener.onConfirmed()
    }

    private fun onFormatButtonClicked(listener: SdCardErrorListener,
                                      dialog: DialogInterface,
                                      id: Int) {
        // Only forwards the request; this handler does not dismiss the dialog itself.
        listener.onFormatRequested()
    }

    private fun buildCapacityNotSupportedDetail(deviceContext: DeviceContext?): String {
        val minCardSizeGb = 8
        // The model selects the upper limit. For example, model "KC400" gives 8 and 256, while a
        // null context or any model not listed gives 8 and 128.
        val maxCardSizeGb = when (deviceContext?.model)  {
            "KC410S",
            "KC411S",
            "KC420WS",
            "KC400",
            "KC401" -> 256
            else    -> 128
        }
        // Both limits are passed as format arguments to the string resource, in the order minimum
        // then maximum.
        return resource.getString(    StringIds.camera_cvr_format_capacity_not_support_detail,
                                    minCardSizeGb,
                                    maxCardSizeGb)
    }

    companion object {
        /**
         * Also serves as the fragment tag that showStatusDialog checks to keep a single dialog
         * open.
         */
        private val TAG: String = SdCardErrorDialogs::class.java.simpleName
    }
}
