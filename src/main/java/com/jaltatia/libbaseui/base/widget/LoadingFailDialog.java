/*
 * Builds a non-cancelable Android Dialog that reports a failure with an icon and an optional
 * message. The constructor's message only picks between two layouts by length; its text appears
 * only after setMessage is called, and until then the line stays hidden. An accessibility
 * description on the body is worked out when it is queried, so it follows later setMessage calls.
 * A caller can register a callback that runs whenever the dialog is dismissed.
 */
package com.jaltatia.libbaseui.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleIds;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.TPLoadingFailView;

public class LoadingFailDialog {
    public interface FailDismissCallback {
        void onDismiss();
    }

    private Activity activity;
    private Dialog dialog;
    private RelativeLayout container;
    private ImageView imageView;
    private TPLoadingFailView failView;
    private TextView messageView;
    private FailDismissCallback dismissListener = null;

    public LoadingFailDialog(Activity activity, String message) {
        this.activity = activity;

        // Longer messages use the wider layout.
        int layout = LayoutIds.tp_loading_dialog_fail;
        // The cut-off is 14 characters: a 14-character message keeps the normal layout, while a
        // 15-character one switches to the _240 layout.
        if (message != null && !message.isEmpty() && message.length() > 14) {
            layout = LayoutIds.tp_loading_dialog_fail_240;
        }
        this.dialog = new Dialog(activity, StyleIds.TPLoadingDialog);
        this.dialog.setContentView(layout);
        // Attaches the accessibility description to the body of the dialog's own content.
        AccessibilityUtilsKt.defaultDelegate(this.dialog.findViewById(ResourceIds.body)).description(() -> this.getFailMessage(activity));
        this.dialog.setCancelable(false);

        this.container = this.dialog.findViewById(ResourceIds.rl_dialog);

        this.imageView = this.dialog.findViewById(ResourceIds.img_tips);
        this.failView = this.dialog.findViewById(ResourceIds.img_error);

        this.messageView = this.dialog.findViewById(ResourceIds.message);
        // Starts hidden, so until setMessage is called with text, the accessibility description
        // falls back to the common fail string.
        this.messageView.setVisibility(View.GONE);

        // Runs on every dismiss, whichever way it happens, and forwards to the callback current at
        // that time, which may be null.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    private String getFailMessage(Activity activity) {
        // Returns the shown text only while the message line is visible; a hidden line, even with
        // old text in it, gives the common fail string.
        return this.messageView.getVisibility() == View.VISIBLE ? this.messageView.getText().toString() : activity.getString(StringIds.common_fail);
    }

    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing() && this.activity != null && !this.activity.isDestroyed() && !this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.setCancelable(cancelable);
        }
    }

    /**
     * Zero or a negative id leaves both views as they are; a positive id hides the fail view and
     * puts that image in the plain image view.
     */
    public void setFailImage(int resId) {
        if (resId > 0) {
            this.failView.setVisibility(View.GONE);
            this.imageView.setImageResource(resId);
        }
    }

    /**
     * An empty or null message hides the line, which also turns the accessibility description back
     * to the common fail string.
     */
    public void setMessage(String message) {
        if (message == null || message.isEmpty()) {
            this.messageView.setVisibility(View.GONE);
        } else {
            this.messageView.setText(message);
            this.messageView.setVisibility(View.VISIBLE);
        }
    }

    public void setDismissListener(FailDismissCallback listener) {
        this.dismissListener = listener;
    }

    public void show() {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }
}
