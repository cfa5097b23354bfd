/*
 * Builds and shows a one-button dialog that reports which devices completed and which failed an
 * effect removal. show passes the application context to buildDialog, which gathers a title, an
 * optional success text and an optional error text into an AppStyleViewModelBuilder. The built
 * AppDialog is wrapped in an AppStyleDialogFragment and shown in the activity.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.delete

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import app.resources4.LayoutRes2
import app.resources4.StringIds

import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleDialogFragment
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder

import viewmodel.AppDialog

/**
 * Dialog class that shows the result of an effect removal operation.
 */
class DeleteEffectResultDialog {

    /**
     * Builds the device list that goes into the success and error strings; both callers pass it
     * only non-empty lists.
     */
    private fun joinNames(names: List<String>): String {
        var ret = ""
        names.forEach { name ->
            ret += name + ", "
        }

        return ret
    }

    /**
     * Returns null when no device failed, which tells buildDialog there is nothing to report;
     * otherwise the joined failed-device names fill the error string.
     */
    private fun buildErrorText(context: Context, deleteEffectResult: DeleteEffectResult): String? {
        val ret = deleteEffectResult.failedDevices
        if (ret.isNotEmpty()) {
            return context.getString(
                StringIds.customized_effects_remove_effect_alert_error_text,
                joinNames(ret)
            )
        }

        return null
    }

    /**
     * Returns null when no device completed; otherwise formats the success string with the deleted
     * effect, the replacement effect and the joined device names, in that order, and either effect
     * may be null.
     */
    private fun buildSuccessText(context: Context, deleteEffectResult: DeleteEffectResult): String? {
        val devices = deleteEffectResult.completedDevices
        val deletedEffect = deleteEffectResult.deletedEffect
        val replacementEffect = deleteEffectResult.replacementEffect

        if (devices.isNotEmpty()) {
            return context.getString(
                StringIds.customized_effects_remove_effect_alert_success_text,
                deletedEffect,
                replacementEffect,
                joinNames(devices)
            )
        }

        return null
    }

    private fun buildTitle(context: Context, del: DeleteEffectResult): String {
        return context.getString(StringIds.customized_effects_remove_effect_alert_title)
    }

    /**
     * Worked case: completedDevices empty and failedDevices [X] gives the error text as main text
     * and an empty sub text; when both lists are non-empty, success goes in the main text and the
     * error in the sub text.
     */
    private fun buildDialog(context: Context, deleteEffectResult: DeleteEffectResult): AppDialog {
        val b = AppStyleViewModelBuilder()
        val title = buildTitle(context, deleteEffectResult)
        val successText = buildSuccessText(context, deleteEffectResult)
        val errorText = buildErrorText(context, deleteEffectResult)

        // Success text is the main text when present; otherwise the error text takes its place
        return b.setTitle(title)
            .setButtonText(context.getString(StringIds.button_ok_uppercase))
            .setLayoutResource(LayoutRes2.dialog_custom_effect_action_result)
            .setMainText(if (successText.isNullOrEmpty()) errorText else successText)
            .setSubText(if (successText.isNullOrEmpty()) "" else errorText) // Fill sub text only if mainText is used
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
    }

    /**
     * Show a message dialog with created viewModel
     */
    fun show(activity: Activity, deleteEffectResult: DeleteEffectResult) {
        // The application context only supplies strings here; the cast below requires the passed
        // activity to be an AppCompatActivity, and nothing is shown when newInstance returns null.
        val context = activity.applicationContext
        AppStyleDialogFragment.newInstance(buildDialog(context, deleteEffectResult))
            ?.showInActivity(activity as AppCompatActivity)
    }
}
