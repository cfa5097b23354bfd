/*
 * Builds a non-cancelable Android Dialog showing a loading layout with one fixed line of text, set
 * once from the constructor argument. show and dismiss each act only when the dialog's showing
 * state allows it. The dismiss listener passes every dismissal on to an optional callback that the
 * caller sets with setDismissListener.
 */
package com.jaltatia.libbaseui.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StyleIds;

public class MessageLoadingDialog {
    public interface MessageDismissCallback {
        void onDismiss();
    }

    private Activity activity;
    private Dialog dialog;
    private RelativeLayout container;
    private TextView messageView;
    private MessageDismissCallback dismissListener = null;

    public MessageLoadingDialog(Activity activity, String message) {
        this.activity = activity;

        this.dialog = new Dialog(activity, StyleIds.TPLoadingDialog);
        this.dialog.setContentView(LayoutIds.tp_loading_dialog_message);
        this.dialog.setCancelable(false);

        this.container = this.dialog.findViewById(ResourceIds.rl_dialog);

        this.messageView = this.dialog.findViewById(ResourceIds.message);
        // The text is set once here; the class has no way to change it after construction.
        this.messageView.setText(message);

        // Reads dismissListener at dismiss time, so a callback set after construction but before
        // dismissal still runs.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void dismiss() {
        // Does nothing if the dialog is not showing or the activity is finishing or destroyed.
        if (this.dialog != null && this.dialog.isShowing() && this.activity != null && !this.activity.isDestroyed() && !this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
    }

    public void setDismissListener(MessageDismissCallback listener) {
        this.dismissListener = listener;
    }

    public void show() {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }
}
