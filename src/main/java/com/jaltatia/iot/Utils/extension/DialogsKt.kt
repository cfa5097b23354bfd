/*
 * Activity and Context extensions that show prompt, tip, success and loading dialogs through
 * DialogUtils, and that build the app's own dialog types through configurator blocks. The message
 * helpers turn an optional lambda into a DialogUtils.OnDismissListener in the same way as
 * showResDialog. The dialog helpers run the caller's block on a fresh configurator whose setters
 * write straight into the wrapped builder. They then either show the dialog or return the
 * configured builder.
 */
@file:JvmName("DialogsKt")

package com.jaltatia.iot.Utils.extension

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3

/**
 * When action is null, null is passed on as the listener, so no OnDismissListener is created.
 */
fun Activity.showResDialog(@StringRes resId: Int, action: (() -> Unit)? = null) {
    DialogUtils.showToastResWithListener(this, resId, action?.let { action1 ->
        DialogUtils.OnDismissListener { action1() }
    })
}

fun Activity.showTextDialog(text: String? = null, action: (() -> Unit)? = null) {
    DialogUtils.showToastWithListener(this, text, action?.let { action1 ->
        DialogUtils.OnDismissListener { action1() }
    })
}

/**
 * Shows a tip with the fixed operation_failed_try_again text. The action, if given, runs when the
 * tip is dismissed.
 */
fun Activity.showOperationFailed(action: (() -> Unit)? = null) {
    DialogUtils.showTipResWithListener(this, R.string.operation_failed_try_again, action?.let { action1 ->
        DialogUtils.OnDismissListener { action1() }
    })
}

fun Activity.showCommonFailed(action: (() -> Unit)? = null) {
    DialogUtils.showTipResWithListener(this, R.string.common_operation_failed, action?.let { action1 ->
        DialogUtils.OnDismissListener { action1() }
    })
}

/**
 * Shows DialogUtils' default success message. The action, if any, runs on dismiss.
 */
fun Activity.showMessageWithAction(action: (() -> Unit)? = null) {
    DialogUtils.showSuccessDefault(this, action?.let { action1 ->
        DialogUtils.OnDismissListener { action1() }
    })
}

fun Activity.showResIdWithAction(@StringRes resId: Int, action: (() -> Unit)? = null) {
    DialogUtils.showTipResWithListener(this, resId, action?.let { action1 ->
        DialogUtils.OnDismissListener { action1() }
    })
}

fun Activity.showTextWithAction(text: String? = null, action: (() -> Unit)? = null) {
    DialogUtils.showTipWithListener(this, text, action?.let { action1 ->
        DialogUtils.OnDismissListener { action1() }
    })
}

fun Activity.showMessageOrDefault(text: String? = null) {
    // A null text shows the plain loading dialog. Any other text is shown as the loading message.
    if (text != null) {
        DialogUtils.showLoadingMessage(this, text) }
    else DialogUtils.showLoading(this)
}

fun dismissActiveDialog() {
    // Unlike the show helpers, this takes no Activity and goes straight to
    // DialogUtils.dismissLoadingDialog.
    DialogUtils.dismissLoadingDialog()
}

fun Context.showLongDialog(configs: LongDialogConfigurator.() -> Unit) = LongDialogConfigurator(TPLongMaterialDialogV2.Builder(this)).apply(configs).show()

fun Context.showMaterialDialogV3(configs: MaterialDialogV3Configurator.() -> Unit) = MaterialDialogV3Configurator(TPMaterialDialogV3.Builder(this)).apply(configs).show()

/**
 * Unlike showLongDialog, this returns the configured builder without showing it, so the caller
 * chooses when to show it.
 */
fun Context.buildLongDialog(configs: LongDialogConfigurator.() -> Unit) =  LongDialogConfigurator(TPLongMaterialDialogV2.Builder(this)).apply(configs).builder

/**
 * MaterialDialogV2Configurator has no show method, so there is only this build variant, and the
 * caller must show the returned builder.
 */
fun Context.buildMaterialDialogV2(configs: MaterialDialogV2Configurator.() -> Unit) =  MaterialDialogV2Configurator(TPMaterialDialogV2.Builder(this)).apply(configs).builder
