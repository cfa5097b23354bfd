/*
 * Shows a translucent, title-less progress dialog whose only content is a message from the
 * fragment arguments, and forwards cancellation to an optional listener. onCreateDialog reads the
 * message and hands it, with the theme blue colour, to the inner ProgressDialog. That dialog's
 * onCreate styles the title view and shows or hides it depending on whether a message exists.
 * Showing and dismissing both run animations on the card and the backdrop, and the real dismiss
 * waits for the card's exit animation to end.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.RobotoTypefaces;

import app.resources4.AnimResources;
import resources.ColorRes;
import resources.LayoutRes;
import app.resources4.ViewIds;

import app.dialog2.ActivityUtil;

public class ProgressDialogFragment extends DialogFragment {
    /**
     * Used as the log tag for dismiss failures.
     */
    public static final String TAG = "ProgressDialogFragment";
    private String message;

    private DialogInterface.OnCancelListener cancelListener;

    /**
     * The bundle should hold the message under "ProgressDialogFragment.args_message";
     * onCreateDialog reads it through getArguments(), so a bundle has to be passed here.
     */
    public static ProgressDialogFragment newInstance(Bundle bundle) {
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Runs the fragment's own cancel handling first, then notifies the listener, if one is set,
     * with the same dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A missing key yields null, which makes the dialog hide its title view.
        message = args.getString("ProgressDialogFragment.args_message");

        // The colour is only stored in the dialog's color field; the title's text colour is set to
        // black separately in onCreate.
        return new ProgressDialog(getActivity(), message, getResources().getColor(ColorRes.theme_blue_1));
    }

    /**
     * Private, so only this fragment builds it, passing the message and colour in through the
     * constructor.
     */
    private class ProgressDialog extends Dialog {
        TextView titleView;
        String message;
        int color;

        View contentView;
        View rootView;
        Context context;

        public ProgressDialog(Context context, String message, int color) {
            super(context, android.R.style.Theme_Translucent);
            this.message = message;
            this.color = color;
            this.context = context;
        }

        /**
         * A null message hides the title with GONE, so it takes no space; any other string,
         * including an empty one, shows it. titleView must already exist, so this can run only
         * after onCreate.
         */
        private void updateMessage(String message) {
            this.message = message;

            if (message == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(message);
            }
        }

        /**
         * Starts the exit animations on both views and defers the real dismiss until the card
         * animation has ended.
         */
        @Override
        public void dismiss() {
            Animation closeDialog = AnimationUtils.loadAnimation(context, AnimResources.dialog_main_hide_amination);
            closeDialog.setAnimationListener(
                    new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            contentView.post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // super.dismiss runs only when ActivityUtil.canDismiss
                                            // approves this dialog. Any exception it throws,
                                            // IllegalArgumentException included, is logged as a
                                            // warning instead of propagating out of the posted
                                            // Runnable.
                                            if (ActivityUtil.canDismiss(ProgressDialog.this)) try {
                                                ProgressDialog.super.dismiss();
                                            } catch (IllegalArgumentException e) {
                                                AppLog.warn(TAG, Log.getStackTraceString(e));
                                            } catch (Exception e) {
                                                AppLog.warn(TAG, Log.getStackTraceString(e));
                                            }
                                        }
                                    }
                            );
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    }
            );
            Animation rootDialog = AnimationUtils.loadAnimation(context, AnimResources.dialog_root_hide_amin);
            contentView.startAnimation(closeDialog);
            rootView.startAnimation(rootDialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes.progress_dialog);

            contentView =  (RelativeLayout) findViewById(ViewIds.contentDialog);
            rootView =  (RelativeLayout) findViewById(ViewIds.dialog_rootView);

            titleView = (TextView) findViewById(ViewIds.title);
            // Title styling: 20sp, black, Roboto Regular.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            titleView.setTextColor(getResources().getColor(ColorRes.black));
            RobotoTypefaces.applyRobotoRegular(titleView, titleView.getContext());

            // Applies the constructor's message now that titleView exists.
            updateMessage(message);
        }

        @Override
        public void show() {
            // On the first show, super.show triggers onCreate, so contentView and rootView are set
            // before the animations start.
            super.show();
            Animation showAlert = AnimationUtils.loadAnimation(context, AnimResources.dialog_main_show_amination);
            Animation showRoot = AnimationUtils.loadAnimation(context, AnimResources.dialog_root_show_amin);
            contentView.startAnimation(showAlert);
            rootView.startAnimation(showRoot);
        }
    }
}
