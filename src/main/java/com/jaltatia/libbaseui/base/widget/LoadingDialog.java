/*
 * Wraps a non-cancelable Android Dialog that shows a loading state, with two set-ups chosen once
 * in the constructor by ServiceKeys.isProduction(). When that returns true, the dialog gets a
 * spinning progress bar, a chosen background and a hidden message line; otherwise it uses another
 * style and layout and shows a fixed loading text. show, dismiss and setMessage then work on
 * whichever views the chosen layout holds, checking for missing views first.
 */
package com.jaltatia.libbaseui.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes2;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleIds;

import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar;

public class LoadingDialog {

    private Activity activity;
    private Dialog dialog;
    private RelativeLayout container;
    private TextView messageView;
    private TPCircleProgressBar progressBar;

    public LoadingDialog(Activity activity) {
        // Delegates with the default circle background and white bar colour, so both constructors
        // go through the same set-up.
        this(activity, DrawableIds.shape_circle, ColorRes2.white);
    }

    public LoadingDialog(Activity activity, int backgroundRes, int progressBarColor) {
        this.activity = activity;
        // The branch is fixed at construction; setMessage checks the same flag again later to
        // decide what an empty message does.
        if (ServiceKeys.isProduction()) {
            dialog = new Dialog(activity, StyleIds.TPLoadingDialog);
            dialog.setContentView(LayoutIds.tp_loading_dialog);
            dialog.setCancelable(false);
            // A dim amount of 0 leaves the activity behind the dialog undimmed.
            dialog.getWindow().setDimAmount(0);

            container = dialog.findViewById(ResourceIds.rl_dialog);
            if (container != null) {
                container.setBackgroundResource(backgroundRes);
            }
            progressBar = dialog.findViewById(ResourceIds.progress);
            if (progressBar != null) {
                // progressBarColor is a colour resource id, resolved here to a colour value for
                // the bar.
                progressBar.setProgressBarColor(ContextCompat.getColor(activity, progressBarColor));
                progressBar.startProgress();
            }
            messageView = dialog.findViewById(ResourceIds.message);
            if (messageView != null) {
                messageView.setVisibility(View.GONE);
            }

            // Stops the animation started above and drops the bar reference; since the constructor
            // is the only place that starts it, a later show of the same instance runs without an
            // animated bar.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (progressBar != null) {
                        progressBar.stopProgress();
                        progressBar = null;
                    }
                }
            });
        } else {
            dialog = new Dialog(activity, StyleIds.TPLoadingDialogNVI);
            dialog.setContentView(LayoutIds.tp_loading_dialog_nvi);
            dialog.setCancelable(false);
            messageView = dialog.findViewById(ResourceIds.message);
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
                // Reads the text through the activity field set on the first line of the
                // constructor, so that assignment must come first.
                messageView.setText(getActivity().getString(StringIds.tip_device_loading));
            }
        }
    }

    public void dismiss() {
        // Skips the dismiss when the activity is finishing or destroyed, so the call does nothing
        // once the host is going away.
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Only applies while the dialog is hidden; a call made while it is showing is ignored.
     */
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.setCancelable(cancelable);
            }
        }
    }

    /**
     * Returns early when the layout has no message view. In the non-production set-up, an empty or
     * null message keeps the line visible with its previous text.
     */
    public void setMessage(String message) {
        if (messageView == null) {
            return;
        }

        if (!(message == null || message.isEmpty())) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else if (ServiceKeys.isProduction()) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
