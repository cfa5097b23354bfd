package com.jaltatia.iot.kasadevices.kasatrv.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One-block form of the loading flow: runs [block] in the activity's lifecycle scope behind the
 * loading dialog, which closes when the block ends; a failure shows the operation-failed tip.
 */
fun FragmentActivity.requestWithLoading(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        try {
            showMessageOrDefault()
            block()
            dismissActiveDialog()
        } catch (e: Exception) {
            dismissActiveDialog()
            if (e is CancellationException) throw e
            DialogUtils.showTipRes(this@requestWithLoading, R.string.common_operation_failed)
        }
    }
}
