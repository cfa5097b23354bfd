/*
 * Shows a title, a message, an accept button and an optional cancel button in a translucent dialog
 * that animates in on show and out on dismiss. Setters store their value and, once onCreate has
 * found the views, also push it to them, so they work before or after creation. onCreate wires
 * each button to dismiss first and then run its listener, and a touch outside the content area
 * also dismisses. dismiss plays the hide animations and closes the window only when the content
 * animation ends.
 */
package com.jaltatia.hellotp.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;

import app.resources4.AnimResources;
import resources.LayoutIds;
import app.resources4.ViewIds;

public class MessageDialog extends Dialog {
    TextView titleView;
    TextView messageView;
    String message;
    String title;
    View.OnClickListener acceptListener;
    View.OnClickListener cancelListener;
    ButtonFlat acceptButton;
    ButtonFlat cancelButton;
    /**
     * Read only in onCreate to decide whether the cancel button is shown, so it has to be set
     * before the dialog is first shown.
     */
    String cancelText;

    /**
     * Both are assigned in onCreate and animated by show and dismiss, so dismiss relies on the
     * dialog having been created.
     */
    View contentView;
    View rootView;
    Context context;

    public MessageDialog(Context context, String title, String message) {
        super(context, android.R.style.Theme_Translucent);
        this.context = context;
        this.message = message;
        this.title = title;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public ButtonFlat getAcceptButton() {
        return acceptButton;
    }

    public ButtonFlat getCancelButton() {
        return cancelButton;
    }

    @Override
    public void dismiss() {
        // Starts together with the root's animation below; only this one's end closes the window.
        Animation dimss_animation = AnimationUtils.loadAnimation(context, AnimResources.dialog_main_hide_amination);
        dimss_animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted instead of called directly, so the window is dismissed on a later pass of
                // the UI thread, after this animation callback returns.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Calls Dialog's own dismiss, bypassing this override; an
                            // IllegalArgumentException from it is printed and swallowed.
                            MessageDialog.super.dismiss();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        final Animation dimss_alpha_animaition = AnimationUtils.loadAnimation(context, AnimResources.dialog_root_hide_amin);
        contentView.startAnimation(dimss_animation);
        rootView.startAnimation(dimss_alpha_animaition);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setAcceptListener(View.OnClickListener listener) {
        this.acceptListener = listener;
        if (acceptButton != null) {
            // Replaces the wrapper installed in onCreate, so once created this listener runs alone
            // and accept no longer dismisses the dialog.
            acceptButton.setOnClickListener(listener);
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        if (cancelButton != null) {
            // As with accept, after creation this replaces the wrapper that dismisses first.
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        // null hides the title view entirely rather than showing empty text.
        if (title == null) {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        } else {
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the content view is set, since Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.material_design_dialog);

        contentView = (RelativeLayout) findViewById(ViewIds.contentDialog);
        rootView = (RelativeLayout) findViewById(ViewIds.dialog_rootView);
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch point outside the content view's edges dismisses.
                if (event.getX() < contentView.getLeft() || event.getX() > contentView.getRight()
                        || event.getY() > contentView.getBottom() || event.getY() < contentView.getTop()) {
                    dismiss();
                }
                // Returning false leaves the event unconsumed.
                return false;
            }
        });

        titleView = (TextView) findViewById(ViewIds.title);
        // Applies values stored before creation now that the views exist.
        setTitle(title);
        messageView = (TextView) findViewById(ViewIds.message);
        setMessage(message);
        acceptButton = (ButtonFlat) findViewById(ViewIds.button_accept);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal starts first, so the listener runs while the hide animation plays.
                dismiss();
                if (acceptListener != null) {
                    acceptListener.onClick(v);
                }
            }
        });

        // Without cancel text the button keeps its layout visibility and cancelButton stays null.
        if (cancelText != null) {
            cancelButton = (ButtonFlat) findViewById(ViewIds.button_cancel);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public void show() {
        // Dialog.show creates the dialog on first use, so onCreate has run and contentView is set
        // before the animations start.
        super.show();
        Animation animation = AnimationUtils.loadAnimation(context, AnimResources.dialog_main_show_amination);
        contentView.startAnimation(animation);
        Animation alpha_animation = AnimationUtils.loadAnimation(context, AnimResources.dialog_root_show_amin);
        rootView.startAnimation(alpha_animation);
    }
}
