/*
 * Static helpers for smart screens: a blank-string check delegated to GroupUtils, a check for a
 * local edge thing name, and a Material dialog reporting that applying local settings failed.
 */
package com.jaltatia.iot.view.smart.utils

import androidx.fragment.app.FragmentActivity
import app.util5.GroupUtils
import com.jaltatia.iot.Utils.extension.MaterialDialogV3Configurator
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.kasa_android.R

object SmartDialogHelper {
    @JvmStatic
    fun isNonBlankString(value: String?): Boolean = GroupUtils.isNonBlank(value)

    @JvmStatic
    fun hasLocalEdgeThingName(smartInfo: SmartInfo?): Boolean =
        !smartInfo?.localEdgeThingName.isNullOrEmpty()

    @JvmStatic
    fun showApplyFailedDialog(activity: FragmentActivity?) {
        // A null activity shows nothing.
        activity?.showMaterialDialogV3 { buildApplyFailedDialog() }
    }

    private fun MaterialDialogV3Configurator.buildApplyFailedDialog() {
        titleResId = R.string.operation_failed
        messageResId = R.string.smart_local_sa_apply_settings_failed
        setPositiveButton(R.string.common_ok, colorMainBlue)
    }
}
