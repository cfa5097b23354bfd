/*
 * Dialog fragment base that lets a caller attach one dismiss listener and tells it when dismiss()
 * is called on this fragment. Whenever the dialog stops, it unregisters itself from the default
 * EventBus, and any exception from that is logged instead of thrown.
 */
package com.jaltatia.libbaseui.base.core;

import android.content.DialogInterface;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import de.greenrobot.event.EventBus;

import app.dialog3.DismissListener;

import com.jaltatia.hellotp.util.AppLog;

public class BaseDialogFragment extends AppCompatDialogFragment {

    protected DismissListener dismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is notified only from this dismiss() override, not from onDismiss, and only
        // if one was set.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            AppLog.error("BaseDialogFragment", Log.getStackTraceString(e));
        }
    }
}
