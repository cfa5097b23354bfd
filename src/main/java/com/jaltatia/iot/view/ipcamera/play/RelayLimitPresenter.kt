/*
 * Turns relay timeout values pushed into timeoutSubject into a dialog, showing at most one at a
 * time. A value that matches the multi-device or single-device limit from LiveMediaAPI shows that
 * limit in minutes. A flag set when the dialog is shown and cleared when it is dismissed stops
 * further matches from stacking dialogs. Confirming the dialog pushes -1 back into the same
 * subject.
 */
package com.jaltatia.iot.view.ipcamera.play

import android.content.DialogInterface

import androidx.fragment.app.FragmentManager

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libmediaapi.live.LiveMediaAPI

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class RelayLimitPresenter(private val mFragmentManager: FragmentManager) {
    private var dialogFragment: RelayLimitDialogFragment? = null
    private var dialogShowing = false
    val timeoutSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Each call adds another subscriber, so subscribing twice handles every value twice; the
     * caller must dispose the returned handle.
     */
    fun subscribeTimeouts(): Disposable {
        return timeoutSubject.subscribe { handleTimeout(it) }
    }

    private fun handleTimeout(timeout: Int?) {
        val multiDeviceTimeoutSeconds = LiveMediaAPI.getMultiDeviceTimeoutSeconds()
        if (timeout != null && timeout == multiDeviceTimeoutSeconds) {
            // Seconds become whole minutes by integer division, e.g. 600 gives 10; a value
            // matching neither limit shows nothing.
            showDialog(AppContext.getString(R.string.live_page_relay_timeout_minutes_without_operation,
                    LiveMediaAPI.getMultiDeviceTimeoutSeconds() / 60))
        } else if (timeout == LiveMediaAPI.getSingleDeviceTimeoutSeconds()) {
            showDialog(AppContext.getString(R.string.live_page_relay_timeout_minutes_without_operation,
                    LiveMediaAPI.getSingleDeviceTimeoutSeconds() / 60))
        }
    }

    private fun showDialog(message: String) {
        // The flag is cleared only by the dismiss listener, so matches that arrive while a dialog
        // is up are dropped.
        if (dialogShowing) {
            return
        }
        dialogShowing = true
        val dialogFragment = RelayLimitDialogFragment()
        dialogFragment.setListener(object : RelayLimitDialogFragment.ActionListener {
            override fun onConfirm() {
                timeoutSubject.onNext(-1)
            }

            override fun onCancel() {}
        })
        dialogFragment.setOnDismissListener { onDialogDismissed(it) }
        dialogFragment.setMessage(message)
        dialogFragment.show(mFragmentManager, "main.RelayLimitDialogFragment")
        this.dialogFragment = dialogFragment
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        dialogShowing = false
    }
}
