package com.jaltatia.hellotp.features.device.detail.camera.outdoor.whitelight.view;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources.AnimRes;
import app.resources4.LayoutRes2;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

/**
 * An AlertDialog with title, message and three buttons (accept, reject, cancel) that animates in
 * and out; the setters that touch views only work after onCreate has run.
 */
public class ThreeChoiceItemDialog extends AlertDialog {

    Context context;
    TextView cancelButton;
    TextView titleView;
    TextView messageView;
    TextView acceptButton;
    TextView rejectButton;
    String title;
    String message;
    String cancelText;
    View contentView;
    View rootView;
    View.OnClickListener acceptListener;
    View.OnClickListener rejectListener;

    public ThreeChoiceItemDialog(Context context, String title, String message) {
        super(context, StyleIds.ThreeChoiceDialog);
        this.context = context;
        this.message = message;
        this.title = title;

    }

    private void applyAccessibility() {
        if (titleView != null) AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
        if (acceptButton != null) AccessibilityUtilsKt.defaultDelegate(acceptButton).asButton();
        if (rejectButton != null) AccessibilityUtilsKt.defaultDelegate(rejectButton).asButton();
        if (cancelButton != null) AccessibilityUtilsKt.defaultDelegate(cancelButton).asButton();
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getRejectButton() {
        return rejectButton;
    }

    /**
     * The real dismiss is deferred until the hide animation ends, then posted to contentView so it
     * runs after the animation callback returns.
     */
    @Override
    public void dismiss() {
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.dialog_main_hide_amination);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The window may already be detached from its window manager by then,
                        // which throws IllegalArgumentException; it is caught so a late dismiss
                        // does not crash.
                        try {
                            ThreeChoiceItemDialog.super.dismiss();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation rootAnimation = AnimationUtils.loadAnimation(context, AnimRes.dialog_root_hide_amin);
        contentView.startAnimation(animation);
        rootView.startAnimation(rootAnimation);
    }

    public TextView getAcceptButton() {
        return acceptButton;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getTitleView() {
        return titleView;
    }


    /**
     * Writes straight to the view; calling it before onCreate throws because cancelButton is still
     * null, and the text is not kept for a later onCreate.
     */
    public void setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
    }

    public void setMessage(String message) {
        this.message = message;
        messageView.setText(message);
    }

    public void setRejectText(String rejectText) {
        rejectButton.setText(rejectText);
    }

    public void setRejectListener(View.OnClickListener rejectListener) {
        this.rejectListener = rejectListener;
    }

    public void setAcceptListener(View.OnClickListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    public void setAcceptText(String text) {
        acceptButton.setText(text);
    }

    /**
     * A null title hides the title view entirely instead of showing an empty line.
     */
    public void setTitle(String title) {
        this.title = title;
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // requestWindowFeature must be called before the content view is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(LayoutRes2.layout_three_choice_item_dialog);
        contentView = (RelativeLayout) findViewById(ViewIds.contentDialog);
        rootView = (RelativeLayout) findViewById(ViewIds.dialog_rootView);
        // Dismiss when the touch lands outside the content area
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch outside contentView's bounds dismisses the dialog; returning false
                // lets the touch still reach other handlers.
                if (event.getX() < contentView.getLeft() || event.getX() > contentView.getRight() || event.getY() > contentView.getBottom() || event.getY() < contentView.getTop()) {
                    dismiss();
                }
                return false;
            }
        });
        titleView = (TextView) findViewById(ViewIds.title);
        setTitle(this.title);
        messageView = (TextView) findViewById(ViewIds.message);
        setMessage(this.message);
        acceptButton = (TextView) findViewById(ViewIds.button_accept);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts closing before the caller's listener runs, so the listener
                // sees a dialog that is already on its way out.
                dismiss();
                if (acceptListener != null) {
                    acceptListener.onClick(v);
                }
            }
        });
        rejectButton = (TextView) findViewById(ViewIds.button_reject);
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (rejectListener != null) {
                    rejectListener.onClick(v);
                }
            }
        });
        cancelButton = (TextView) findViewById(ViewIds.button_cancel);
        cancelButton.setVisibility(View.VISIBLE);
        // cancelText is never assigned in this class, so this sets null text until setCancelText
        // is called later.
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        applyAccessibility();
    }

    @Override
    public void show() {
        super.show();
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.dialog_main_show_amination);
        contentView.startAnimation(animation);
        Animation rootAnimation = AnimationUtils.loadAnimation(context, AnimRes.dialog_root_show_amin);
        rootView.startAnimation(rootAnimation);
    }
}
