/*
 * Builds and shows an alert dialog with a title, a message, optional custom or full-card content,
 * and up to two ripple-animated buttons. The Builder creates the dialog at once, and each setter
 * only stores text, color resources, views and listeners in the dialog's fields through
 * package-level static accessors; no view is touched before show. Calling show first runs the
 * platform show, whose first call triggers onCreate to inflate the layout and bind the views, and
 * then refreshViews pushes the stored state into those views. A button tap dismisses the dialog
 * when the ripple finishes, or on a plain click with TalkBack, and then calls the matching
 * listener, unless setButtonEnabled has disabled that button.
 */
package com.jaltatia.libbaseui.base.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.andexert.library.RippleView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

public class TPMaterialDialogV3 extends AlertDialog {

    /**
     * Called with the view the user activated, after the dialog has already been dismissed: the
     * ripple container once its animation ends, or the button itself on a TalkBack click.
     */
    public interface DialogClickListener {
        void onClick(View v);
    }

    /**
     * Receives the dialog and the view that refreshViews just attached, on each show, which lets
     * the callee reach children of the inflated layout.
     */
    public interface ContentAttachListener {
        void onContentAttached(TPMaterialDialogV3 dialog, View contentView);
    }

    public static class Builder extends AlertDialog.Builder {
        /**
         * The one dialog this builder configures, created in the constructor, so every setter
         * writes into the same instance and create returns it instead of building a new one.
         */
        private TPMaterialDialogV3 dialog;

        public Builder(Context context) {
            super(context);
            dialog = new TPMaterialDialogV3(context);
        }

        @Override
        public TPMaterialDialogV3 create() {
            // Returns the same instance on every call, so calling create or show twice yields one
            // dialog whose settings come from the latest setter calls.
            return dialog;
        }

        @Override
        public TPMaterialDialogV3 show() {
            // Goes through the dialog's own show, which binds the views on first use and then
            // applies the stored settings.
            TPMaterialDialogV3 dlg = create();
            dlg.show();
            return dlg;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        public Builder setContentLayout(@LayoutRes int layoutRes) {
            View contentView = null;
            // An id of zero or less leaves contentView null, which clears any earlier full-card
            // content; the view is inflated unattached and only added to the card by refreshViews.
            if(layoutRes > 0) {
                contentView = LayoutInflater.from(getContext()).inflate(layoutRes, TPMaterialDialogV3.getCardView(dialog), false);
            }
            return setContentView2(contentView);
        }

        public Builder setContentView2(View contentView) {
            TPMaterialDialogV3.setContent(dialog, contentView);
            return this;
        }

        public Builder setContentCallback(ContentAttachListener callback) {
            TPMaterialDialogV3.setContentCallback(dialog, callback);
            return this;
        }

        @Override
        public Builder setMessage(int messageRes) {
            // A color of 0 keeps the dark gray message color set in the constructor.
            return setMessageResWithColor(messageRes, 0);
        }

        public Builder setMessageResWithColor(int messageRes, @ColorRes int messageColor) {
            String message = "";
            // Without a positive id the message becomes an empty string, and refreshViews then
            // hides the message view.
            if(messageRes > 0) {
                message = getContext().getResources().getString(messageRes);
            }
            return setMessageTextWithColor(message, messageColor);
        }

        public Builder setMessageText(String message) {
            return setMessageTextWithColor(message, 0);
        }

        public Builder setMessageTextWithColor(String message, @ColorRes int messageColor) {
            TPMaterialDialogV3.setMessageText(dialog, message);
            // Only positive ids override the color, so passing 0 keeps whatever color is already
            // stored rather than resetting it.
            if(messageColor > 0) {
                TPMaterialDialogV3.setMessageColor(dialog, messageColor);
            }
            return this;
        }

        public Builder setNegativeButtonRes(int textRes, @ColorRes int buttonColorRes, DialogClickListener listener) {
            String negativeText = "";
            if(textRes > 0) {
                negativeText = getContext().getResources().getString(textRes);
            }
            return setNegativeButtonText(negativeText, buttonColorRes, listener);
        }

        public Builder setNegativeButtonText(String text, @ColorRes int buttonColorRes, DialogClickListener listener) {
            // A buttonColorRes of 0 falls back to the green selector. Empty text hides this button
            // on show, and a null listener still lets a tap dismiss the dialog.
            ColorStateList buttonColor = buttonColorRes > 0
                    ? getContext().getResources().getColorStateList(buttonColorRes)
                    : getContext().getResources().getColorStateList(R.color.common_tplink_green_selector);
            TPMaterialDialogV3.setNegativeText(dialog, text);
            TPMaterialDialogV3.setNegativeTextColor(dialog, buttonColor);
            TPMaterialDialogV3.setNegativeListener(dialog, listener);
            return this;
        }

        public Builder setPositiveButtonRes(int textRes) {
            // Uses the default color and no listener, so this button only dismisses the dialog.
            return setPositiveButtonResStyled(textRes, 0, null);
        }

        public Builder setPositiveButtonResStyled(int textRes, @ColorRes int buttonColorRes, DialogClickListener listener) {
            String positiveText = "";
            if(textRes > 0) {
                positiveText = getContext().getResources().getString(textRes);
            }
            return setPositiveButtonText(positiveText, buttonColorRes, listener);
        }

        public Builder setPositiveButtonResListener(int textRes, DialogClickListener listener) {
            return setPositiveButtonResStyled(textRes, 0, listener);
        }

        public Builder setPositiveButtonText(String text, @ColorRes int buttonColorRes, DialogClickListener listener) {
            // Same pattern as the negative button, but a color of 0 falls back to the blue
            // selector.
            ColorStateList buttonColor = buttonColorRes > 0
                    ? getContext().getResources().getColorStateList(buttonColorRes)
                    : getContext().getResources().getColorStateList(R.color.common_blue_selector);
            TPMaterialDialogV3.setPositiveText(dialog, text);
            TPMaterialDialogV3.setPositiveTextColor(dialog, buttonColor);
            TPMaterialDialogV3.setPositiveListener(dialog, listener);
            return this;
        }

        @Override
        public Builder setTitle(int titleRes) {
            return setTitleResWithColor(titleRes, 0);
        }

        public Builder setTitleResWithColor(int titleRes, @ColorRes int titleColor) {
            String title = "";
            if(titleRes > 0) {
                title = getContext().getResources().getString(titleRes);
            }
            return setTitleTextWithColor(title, titleColor);
        }

        public Builder setTitleTextOnly(String title) {
            return setTitleTextWithColor(title, 0);
        }

        public Builder setTitleTextWithColor(String title, @ColorRes int titleColor) {
            TPMaterialDialogV3.setTitleText(dialog, title);
            if(titleColor > 0) {
                TPMaterialDialogV3.setTitleColor(dialog, titleColor);
            }
            return this;
        }

        @Override
        public Builder setView(int layoutRes) {
            View view = null;
            if(layoutRes > 0) {
                // This view goes into the content frame and leaves the title and buttons in use,
                // while setContentLayout replaces everything in the card; it is inflated
                // unattached and added by refreshViews.
                view = LayoutInflater.from(getContext()).inflate(layoutRes, TPMaterialDialogV3.getContentFrame(dialog), false);
            }
            return setView(view);
        }

        @Override
        public Builder setView(View view) {
            TPMaterialDialogV3.setCustomView(dialog, view);
            return this;
        }
    }

    private TextView titleView;
    private TextView messageView;
    private FrameLayout contentFrame;
    private CardView cardView;

    private Button positiveButton;
    private RippleView positiveRipple;
    private Button negativeButton;
    private RippleView negativeRipple;

    /**
     * These package-level static accessors let the Builder and the anonymous ripple listeners read
     * and write private state; the view getters return null until onCreate has run.
     */
    static FrameLayout getContentFrame(TPMaterialDialogV3 dialog) {
        return dialog.contentFrame;
    }

    static CardView getCardView(TPMaterialDialogV3 dialog) {
        return dialog.cardView;
    }

    static boolean isNegativeEnabled(TPMaterialDialogV3 dialog) {
        return dialog.negativeEnabled;
    }

    static DialogClickListener getNegativeListener(TPMaterialDialogV3 dialog) {
        return dialog.negativeListener;
    }

    static boolean isPositiveEnabled(TPMaterialDialogV3 dialog) {
        return dialog.positiveEnabled;
    }

    static DialogClickListener getPositiveListener(TPMaterialDialogV3 dialog) {
        return dialog.positiveListener;
    }

    private String title;
    private @ColorRes
    int titleColor;
    private String message;
    private @ColorRes
    int messageColor;
    private String positiveText;
    private ColorStateList positiveTextColor;
    /**
     * -1 means keep the layout's text size, because refreshViews calls setTextSize only for other
     * values.
     */
    private float positiveTextSize;
    private DialogClickListener positiveListener;
    private String negativeText;
    private ColorStateList negativeTextColor;
    private float negativeTextSize;
    private DialogClickListener negativeListener;
    private View customView;
    private ContentAttachListener customViewCallback;
    private View contentView;
    private ContentAttachListener contentCallback;

    /**
     * The enabled flags live apart from the views so setButtonEnabled works before show; onCreate
     * applies them once the buttons exist, and both click paths check them before dismissing.
     */
    private boolean positiveEnabled;
    private boolean negativeEnabled;
    /**
     * These start at 200 but onCreate replaces them with the durations the layout gives the ripple
     * views; they are the values restored when a button is re-enabled.
     */
    private int positiveRippleDuration;
    private int negativeRippleDuration;

    static void setContent(TPMaterialDialogV3 dialog, View content) {
        dialog.contentView = content;
    }

    static void setContentCallback(TPMaterialDialogV3 dialog, ContentAttachListener listener) {
        dialog.contentCallback = listener;
    }

    static void setCustomView(TPMaterialDialogV3 dialog, View view) {
        dialog.customView = view;
    }

    static void setMessageText(TPMaterialDialogV3 dialog, String message) {
        dialog.message = message;
    }

    static void setMessageColor(TPMaterialDialogV3 dialog, @ColorRes int messageColor) {
        dialog.messageColor = messageColor;
    }

    static void setNegativeText(TPMaterialDialogV3 dialog, String text) {
        dialog.negativeText = text;
    }

    static void setNegativeTextColor(TPMaterialDialogV3 dialog, ColorStateList color) {
        dialog.negativeTextColor = color;
    }

    static void setNegativeListener(TPMaterialDialogV3 dialog, DialogClickListener listener) {
        dialog.negativeListener = listener;
    }

    static void setPositiveText(TPMaterialDialogV3 dialog, String text) {
        dialog.positiveText = text;
    }

    static void setPositiveTextColor(TPMaterialDialogV3 dialog, ColorStateList color) {
        dialog.positiveTextColor = color;
    }

    static void setPositiveListener(TPMaterialDialogV3 dialog, DialogClickListener listener) {
        dialog.positiveListener = listener;
    }

    static void setTitleText(TPMaterialDialogV3 dialog, String title) {
        dialog.title = title;
    }

    static void setTitleColor(TPMaterialDialogV3 dialog, @ColorRes int titleColor) {
        dialog.titleColor = titleColor;
    }

    protected TPMaterialDialogV3(Context context) {
        // Applies the TPDialog theme; every text field starts empty, so an unconfigured dialog
        // shows no title, message or buttons.
        super(context, R.style.TPDialog);
        title = "";
        positiveTextSize = -1f;
        negativeTextSize = -1f;
        titleColor = R.color.common_tplink_dark_gray;
        messageColor = R.color.common_tplink_dark_gray;
        message = "";
        positiveText = "";
        positiveListener = null;
        negativeText = "";
        negativeListener = null;
        customView = null;
        customViewCallback = null;
        contentView = null;
        contentCallback = null;
        positiveEnabled = true;
        negativeEnabled = true;
        positiveRippleDuration = 200;
        negativeRippleDuration = 200;
    }

    /**
     * Plain-click path, wired only when TalkBack is on. It mirrors the ripple handlers: a disabled
     * button does nothing, otherwise the dialog is dismissed before the listener runs.
     */
    private void onPositiveClick(View v) {
        if(positiveEnabled) {
            dismiss();
            if(positiveListener != null) {
                positiveListener.onClick(v);
            }
        }
    }

    private void onNegativeClick(View v) {
        if(negativeEnabled) {
            dismiss();
            if(negativeListener != null) {
                negativeListener.onClick(v);
            }
        }
    }

    /**
     * Runs after every show, so it reapplies all stored state to views that an earlier show may
     * already have filled.
     */
    private void refreshViews(TPMaterialDialogV3 dialog) {
        // Full-card content takes over: everything inside the card view is removed and replaced,
        // and the method returns before title, message, custom view or button settings are
        // applied.
        if(contentView != null) {
            // Clearing first also detaches the content view from this card on a repeat show,
            // because adding a view that still has a parent throws.
            dialog.cardView.removeAllViews();
            dialog.cardView.addView(contentView);
            if(contentCallback != null) {
                contentCallback.onContentAttached(dialog, contentView);
            }
            return;
        }

        // An empty or null title hides the title view; otherwise the text, the color resource and
        // the accessibility heading role are applied.
        if(TextUtils.isEmpty(title)) {
            dialog.titleView.setVisibility(View.GONE);
        } else {
            dialog.titleView.setVisibility(View.VISIBLE);
            dialog.titleView.setText(title);
            dialog.titleView.setTextColor(getContext().getResources().getColor(titleColor));
            AccessibilityUtilsKt.defaultDelegate(dialog.titleView).asHeading();
        }
        if(TextUtils.isEmpty(message)) {
            dialog.messageView.setVisibility(View.GONE);
        } else {
            dialog.messageView.setVisibility(View.VISIBLE);
            dialog.messageView.setText(message);
            dialog.messageView.setTextColor(getContext().getResources().getColor(messageColor));
        }

        // A custom view always hides the message view, even when a message was set, and the frame
        // is cleared first so a repeat show does not add the view twice; without a custom view the
        // frame is hidden.
        if(customView != null) {
            dialog.messageView.setVisibility(View.GONE);
            dialog.contentFrame.setVisibility(View.VISIBLE);
            dialog.contentFrame.removeAllViews();
            dialog.contentFrame.addView(customView);

            // Place both buttons below the custom content.
            RelativeLayout.LayoutParams positiveParams = (RelativeLayout.LayoutParams) dialog.positiveRipple.getLayoutParams();
            positiveParams.addRule(RelativeLayout.BELOW, dialog.contentFrame.getId());
            dialog.positiveRipple.setLayoutParams(positiveParams);
            RelativeLayout.LayoutParams negativeParams = (RelativeLayout.LayoutParams) dialog.negativeRipple.getLayoutParams();
            negativeParams.addRule(RelativeLayout.BELOW, dialog.contentFrame.getId());
            dialog.negativeRipple.setLayoutParams(negativeParams);
            if(customViewCallback != null) {
                customViewCallback.onContentAttached(this, dialog.contentFrame);
            }
        } else {
            dialog.contentFrame.setVisibility(View.GONE);
        }

        // Empty text hides a button, so the dialog can have zero, one or two buttons depending on
        // which texts were set.
        if(TextUtils.isEmpty(positiveText)) {
            dialog.positiveButton.setVisibility(View.GONE);
        } else {
            dialog.positiveButton.setVisibility(View.VISIBLE);
            dialog.positiveButton.setText(positiveText);
            dialog.positiveButton.setTextColor(positiveTextColor);
            if(positiveTextSize != -1f) dialog.positiveButton.setTextSize(positiveTextSize);
        }

        if(TextUtils.isEmpty(negativeText)) {
            dialog.negativeButton.setVisibility(View.GONE);
        } else {
            dialog.negativeButton.setVisibility(View.VISIBLE);
            dialog.negativeButton.setText(negativeText);
            dialog.negativeButton.setTextColor(negativeTextColor);
            if(negativeTextSize != -1f) dialog.negativeButton.setTextSize(negativeTextSize);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once, on the first show, and binds every view reference that refreshViews and
        // setButtonEnabled rely on.
        setContentView(R.layout.tp_material_dialog_v3);

        cardView = findViewById(R.id.dialog_card);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        contentFrame = findViewById(R.id.dialog_content);
        positiveButton = findViewById(R.id.btn_positive);
        negativeButton = findViewById(R.id.btn_negative);
        positiveRipple = findViewById(R.id.btn_positive_ripple);
        negativeRipple = findViewById(R.id.btn_negative_ripple);

        // The layout's durations are read before any change so that re-enabling can restore them;
        // a button disabled before show gets duration 0 here.
        positiveRippleDuration = positiveRipple.getRippleDuration();
        negativeRippleDuration = negativeRipple.getRippleDuration();
        positiveRipple.setRippleDuration(positiveEnabled ? positiveRippleDuration : 0);
        negativeRipple.setRippleDuration(negativeEnabled ? negativeRippleDuration : 0);
        positiveButton.setEnabled(positiveEnabled);
        negativeButton.setEnabled(negativeEnabled);
        // A tap is handled when the ripple animation finishes, and the enabled flag is read
        // through the static accessor at that moment, so a setButtonEnabled call after show still
        // takes effect.
        positiveRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if(isPositiveEnabled(TPMaterialDialogV3.this)) {
                    dismiss();
                    if(getPositiveListener(TPMaterialDialogV3.this) != null) {
                        getPositiveListener(TPMaterialDialogV3.this).onClick(rippleView);
                    }
                }
            }
        });
        negativeRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if(isNegativeEnabled(TPMaterialDialogV3.this)) {
                    dismiss();
                    if(getNegativeListener(TPMaterialDialogV3.this) != null) {
                        getNegativeListener(TPMaterialDialogV3.this).onClick(rippleView);
                    }
                }
            }
        });

        // With TalkBack on, the buttons also react to plain clicks.
        if(AccessibilityUtilsKt.isTalkBackEnabled(getContext())){
            positiveButton.setOnClickListener(v -> onPositiveClick(v));
            negativeButton.setOnClickListener(v -> onNegativeClick(v));
        }
    }

    @Override
    public void show() {
        // super.show must come first because on the first call it triggers onCreate; before that
        // the view fields are still null for refreshViews.
        super.show();
        refreshViews(this);
    }

    /**
     * whichButton is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, and any other value
     * changes nothing. Before show only the flag is stored, since the view fields are still null.
     */
    public void setButtonEnabled(int whichButton, boolean enabled, @ColorRes int buttonColorRes) {
        if(whichButton == DialogInterface.BUTTON_POSITIVE) {
            positiveEnabled = enabled;
            // The positive text color is replaced on every call, with 0 meaning
            // common_iot_main_blue even when enabling; a later show resets it to positiveTextColor
            // through refreshViews.
            ColorStateList buttonColor = buttonColorRes > 0
                    ? getContext().getResources().getColorStateList(buttonColorRes)
                    : getContext().getResources().getColorStateList(R.color.common_iot_main_blue);
            if(positiveButton != null) {
                positiveButton.setEnabled(enabled);
                positiveButton.setTextColor(buttonColor);
            }
            if(positiveRipple != null) {
                positiveRipple.setRippleDuration(enabled ? positiveRippleDuration : 0);
            }
        } else if(whichButton == DialogInterface.BUTTON_NEGATIVE) {
            // The negative branch ignores buttonColorRes and keeps the button's current text
            // color.
            negativeEnabled = enabled;
            if(negativeButton != null) {
                negativeButton.setEnabled(enabled);
            }
            if(negativeRipple != null) {
                negativeRipple.setRippleDuration(enabled ? negativeRippleDuration : 0);
            }
        }
    }
}
