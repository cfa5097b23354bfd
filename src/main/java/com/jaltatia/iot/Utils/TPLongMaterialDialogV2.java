/*
 * Builds a card-style dialog with an optional title, message, embedded content view and up to two
 * action buttons, all configured through the nested Builder. The Builder creates the dialog at
 * once and writes each setting straight into its fields, and nothing reaches the views until
 * show() calls refreshViews after onCreate has looked them up. A button press is handled when its
 * ripple animation completes, or through a plain click listener when touch exploration is on.
 * Either way the dialog is dismissed first if so configured, and then the caller's listener runs.
 */
package com.jaltatia.iot.Utils;

import util.DensityUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.andexert.library.RippleView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.AccessibilityUtils;

/**
 * 自定义对话框
 */

public class TPLongMaterialDialogV2 extends AlertDialog {

    /**
     * An empty title, message or button text makes refreshViews hide the matching view rather than
     * show it blank.
     */
    private String titleText = "";
    /**
     * Holds a colour resource id that is resolved only when the dialog is shown; the Builder
     * replaces it only for ids above zero.
     */
    private int titleColor = R.color.common_iot_dark_black;
    private String messageText = "";
    private int messageColor = R.color.common_gray_black_color_transparent_80;
    private String positiveText = "";
    private ClickListener positiveListener = null;
    private String negativeText = "";
    private ClickListener negativeListener = null;
    private View dialogContentView = null;
    private View customView = null;
    private View topDivider = null;
    private View bottomDivider = null;
    /**
     * The value -1 keeps the corner radius defined by the card layout.
     */
    private int radius = -1;
    private int topDividerVisibility = View.VISIBLE;
    private int bottomDividerVisibility = View.VISIBLE;
    private ColorStateList positiveTextColor, negativeTextColor;
    private boolean positiveEnabled = true, negativeEnabled = true;
    /**
     * These defaults are replaced in onCreate by the durations the layout gives each ripple.
     */
    private int positiveRippleDuration = 200, negativeRippleDuration = 200;
    /**
     * When true the dialog is dismissed before the button's listener is called.
     */
    private boolean dismissOnPositive = true, dismissOnNegative = true;
    /**
     * These view references are assigned in onCreate, so they stay null until the dialog is first
     * shown.
     */
    private TextView titleView, messageView;
    private FrameLayout contentFrame;
    private Button positiveButton, negativeButton;
    private RippleView positiveRipple, negativeRipple;
    private CardView cardView;

    /**
     * Receives the pressed view, which is the RippleView on the ripple path and the Button on the
     * click path.
     */
    public interface ClickListener {
        void onClick(View v);
    }

    /**
     * Instances are meant to come from Builder, which holds the one dialog it configures.
     */
    protected TPLongMaterialDialogV2(Context context) {
        super(context, R.style.TPDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tp_long_material_dialog_v2);
        cardView = (CardView) findViewById(R.id.dialog_card);
        titleView = (TextView) findViewById(butterknife.R.id.title);
        messageView = (TextView) findViewById(com.midetec.R.id.message);
        contentFrame = (FrameLayout) findViewById(R.id.dialog_content);
        positiveButton = (Button) findViewById(R.id.btn_positive);
        negativeButton = (Button) findViewById(R.id.btn_negative);
        positiveRipple = (RippleView) findViewById(R.id.btn_positive_ripple);
        negativeRipple = (RippleView) findViewById(R.id.btn_negative_ripple);
        positiveRippleDuration = positiveRipple.getRippleDuration();
        negativeRippleDuration = negativeRipple.getRippleDuration();
        // A disabled button gets a zero ripple duration, so pressing it shows no animation.
        positiveRipple.setRippleDuration(positiveEnabled ? positiveRippleDuration : 0);
        negativeRipple.setRippleDuration(negativeEnabled ? negativeRippleDuration : 0);
        positiveButton.setEnabled(positiveEnabled);
        negativeButton.setEnabled(negativeEnabled);
        topDivider = findViewById(R.id.top_divider);
        bottomDivider = findViewById(R.id.bottom_divider);
        // Actions run only after the ripple finishes, so the dialog stays on screen for the ripple
        // duration after a tap.
        positiveRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if(positiveEnabled){
                    // Dismissal comes before the listener, so the listener runs with the dialog
                    // already dismissed.
                    if(dismissOnPositive) dismiss();
                    if(positiveListener!=null) positiveListener.onClick(rippleView);
                }
            }
        });
        negativeRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if(negativeEnabled){
                    if(dismissOnNegative) dismiss();
                    if(negativeListener!=null) negativeListener.onClick(rippleView);
                }
            }
        });
        // With touch exploration the ripple callbacks are not reliable, so plain click listeners are added
        if(AccessibilityUtils.isTouchExplorationOn(getContext())){
            // These lambdas go through the same enabled, dismiss and listener steps as the ripple
            // callbacks.
            positiveButton.setOnClickListener(v -> onPositiveClick(v));
            negativeButton.setOnClickListener(v -> onNegativeClick(v));
        }
    }

    /**
     * Repeats the positive ripple callback's logic for the click-listener path.
     */
    private void onPositiveClick(View v) {
        if(positiveEnabled){
            if(dismissOnPositive) dismiss();
            if(positiveListener!=null) positiveListener.onClick(v);
        }
    }

    private void onNegativeClick(View v) {
        if(negativeEnabled){
            if(dismissOnNegative) dismiss();
            if(negativeListener!=null) negativeListener.onClick(v);
        }
    }

    /**
     * super.show() must come first, because on the first show it triggers onCreate, which assigns
     * the view fields that refreshViews reads.
     */
    @Override
    public void show() {
        super.show();
        refreshViews(this);
    }

    /**
     * Reapplies every stored setting on each show, so changes made through the Builder between
     * shows appear on the next one; the argument is always this dialog.
     */
    private void refreshViews(TPLongMaterialDialogV2 dialog) {
        if(radius != -1){
            dialog.cardView.setRadius(radius);
        }
        // A custom view replaces the whole card content and returns early, so title, message,
        // content and buttons are not applied.
        if (dialog.customView != null) {
            dialog.cardView.removeAllViews();
            dialog.cardView.addView(dialog.customView);
            return;
        }
        if (TextUtils.isEmpty(dialog.titleText)) {
            dialog.titleView.setVisibility(View.GONE);
        } else {
            dialog.titleView.setVisibility(View.VISIBLE);
            dialog.titleView.setText(dialog.titleText);
            dialog.titleView.setTextColor(getContext().getResources().getColor(dialog.titleColor));
        }
        if (TextUtils.isEmpty(dialog.messageText)) {
            dialog.messageView.setVisibility(View.GONE);
        } else {
            dialog.messageView.setVisibility(View.VISIBLE);
            dialog.messageView.setText(dialog.messageText);
            dialog.messageView.setTextColor(getContext().getResources().getColor(dialog.messageColor));
            // The cast relies on the message view sitting inside a LinearLayout in the dialog
            // layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialog.messageView.getLayoutParams();
            // Without a title the message gets a 20 dp top margin, and under a title it gets 15
            // dp, converted to pixels for the current screen density.
            if(TextUtils.isEmpty(dialog.titleText)){
                params.topMargin = DensityUtils.dp2px(getContext(), 20.0F);
            } else {
                params.topMargin = DensityUtils.dp2px(getContext(), 15.0F);
            }
            dialog.messageView.setLayoutParams(params);
        }
        // Clearing the frame before adding keeps repeated show() calls from stacking the same
        // content view.
        if (dialogContentView != null) {
            dialog.contentFrame.setVisibility(View.VISIBLE);
            dialog.contentFrame.removeAllViews();
            dialog.contentFrame.addView(dialog.dialogContentView);
        } else {
            dialog.contentFrame.setVisibility(View.GONE);
        }
        // The values are raw View visibility constants passed through setDividerVisibility,
        // defaulting to VISIBLE.
        topDivider.setVisibility(topDividerVisibility);
        bottomDivider.setVisibility(bottomDividerVisibility);
        // Text can only be non-empty after setPositiveAction, which sets the colour at the same
        // time, so the colour is never null when it is applied here.
        if(TextUtils.isEmpty(dialog.positiveText)){
            dialog.positiveButton.setVisibility(View.GONE);
        } else {
            dialog.positiveButton.setVisibility(View.VISIBLE);
            dialog.positiveButton.setText(dialog.positiveText);
            dialog.positiveButton.setTextColor(dialog.positiveTextColor);
        }
        if(TextUtils.isEmpty(dialog.negativeText)){
            dialog.negativeButton.setVisibility(View.GONE);
        } else {
            dialog.negativeButton.setVisibility(View.VISIBLE);
            dialog.negativeButton.setText(dialog.negativeText);
            dialog.negativeButton.setTextColor(dialog.negativeTextColor);
        }
    }

    /**
     * Holds one dialog created in the constructor, and every setter writes into it directly.
     * Because create() returns that same instance each time, calling create() twice on one Builder
     * does not give two separate dialogs.
     */
    public static class Builder extends AlertDialog.Builder {

        private TPLongMaterialDialogV2 dialog;

        public Builder(Context context) {
            super(context);
            dialog = new TPLongMaterialDialogV2(context);
        }

        @Override
        public TPLongMaterialDialogV2 create() {
            return dialog;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            // Goes straight to the dialog instead of being stored by AlertDialog.Builder, whose
            // own create() is replaced here.
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutsideFlag(boolean canceledOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        /**
         * Each argument must be View.VISIBLE, View.INVISIBLE or View.GONE, since it is passed
         * unchanged to setVisibility.
         */
        public Builder setDividerVisibility(int topDividerVisibility, int bottomDividerVisibility){
            dialog.topDividerVisibility = topDividerVisibility;
            dialog.bottomDividerVisibility = bottomDividerVisibility;
            return this;
        }

        @Override
        public Builder setMessage(@StringRes int messageId) {
            // Colour id 0 keeps the current message colour.
            return setMessageRes(messageId, 0);
        }

        public Builder setMessageRes(@StringRes int messageId, @ColorRes int colorId) {
            // Only ids above zero are looked up, so an id of 0 gives an empty message and the
            // message view is hidden.
            String message = messageId > 0 ? getContext().getResources().getString(messageId) : "";
            return setMessageStringWithColor(message, colorId);
        }

        public Builder setMessageString(String message) {
            return setMessageStringWithColor(message, 0);
        }

        /**
         * A colorId of 0 leaves the earlier colour as it is; it does not reset it to the default.
         */
        public Builder setMessageStringWithColor(String message, @ColorRes int colorId) {
            dialog.messageText = message;
            if (colorId > 0) {
                dialog.messageColor = colorId;
            }
            return this;
        }

        /**
         * A textRes of 0 gives empty text, which hides the negative button on show.
         */
        public Builder setNegativeActionRes(@StringRes int textRes, @ColorRes int textColorId, ClickListener listener) {
            String text = textRes > 0 ? getContext().getResources().getString(textRes) : "";
            return setNegativeAction(text, textColorId, listener);
        }

        public Builder setNegativeActionResDefault(@StringRes int textRes, ClickListener listener) {
            return setNegativeActionRes(textRes, 0, listener);
        }

        public Builder setNegativeAction(String text, @ColorRes int textColorId, ClickListener listener) {
            // Without a colour id the gray selector is used, and as a ColorStateList it lets the
            // text colour follow the button's state.
            ColorStateList color = textColorId > 0 ? getContext().getResources().getColorStateList(textColorId) :
                    getContext().getResources().getColorStateList(R.color.common_iot_gray_selector);
            dialog.negativeText = text;
            dialog.negativeTextColor = color;
            dialog.negativeListener = listener;
            return this;
        }

        /**
         * A textRes of 0 gives empty text, which hides the positive button on show.
         */
        public Builder setPositiveActionRes(@StringRes int textRes, @ColorRes int textColorId, ClickListener listener) {
            String text = textRes > 0 ? getContext().getResources().getString(textRes) : "";
            return setPositiveAction(text, textColorId, listener);
        }

        public Builder setPositiveActionResDefault(@StringRes int textRes, ClickListener listener) {
            return setPositiveActionRes(textRes, 0, listener);
        }

        public Builder setPositiveAction(String text, @ColorRes int textColorId, ClickListener listener) {
            // Without a colour id the blue selector is used, following the same fallback as the
            // negative action.
            ColorStateList color = textColorId > 0 ? getContext().getResources().getColorStateList(textColorId) :
                    getContext().getResources().getColorStateList(R.color.common_iot_blue_selector);
            dialog.positiveText = text;
            dialog.positiveTextColor = color;
            dialog.positiveListener = listener;
            return this;
        }

        @Override
        public Builder setTitle(int titleId) {
            // Colour id 0 keeps the current title colour.
            return setTitleRes(titleId, 0);
        }

        public Builder setTitleRes(@StringRes int titleId, @ColorRes int colorId) {
            // Only ids above zero are looked up, so an id of 0 hides the title on show.
            String title = titleId > 0 ? getContext().getResources().getString(titleId) : "";
            return setTitleStringWithColor(title, colorId);
        }

        public Builder setTitleString(String title) {
            return setTitleStringWithColor(title, 0);
        }

        public Builder setTitleStringWithColor(String title, @ColorRes int colorId) {
            // An empty or null title hides the title view on show, and the message then gets the
            // larger top margin.
            dialog.titleText = title;
            if (colorId > 0) {
                dialog.titleColor = colorId;
            }
            return this;
        }

        /**
         * Inflates a layout for the content area; an id of 0 passes null, which clears the content
         * and hides the frame.
         */
        @Override
        public Builder setView(int layoutResId) {
            View v = null;
            if (layoutResId > 0) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // contentFrame is null until the dialog's onCreate has run, so a FrameLayout like
                // it is passed only to give the inflated root its layout params.
                v = inflater.inflate(layoutResId, new FrameLayout(getContext()), false);
            }
            // The inflated view is stored like any view passed in directly and is attached only on
            // show.
            return setView(v);
        }

        @Override
        public Builder setView(View view) {
            // The view is placed inside the content frame between the message and the buttons; it
            // does not replace the card.
            dialog.dialogContentView = view;
            return this;
        }

        @Override
        public TPLongMaterialDialogV2 show() {
            // This is the Builder's single dialog, so showing it again reuses the same instance
            // with its current settings.
            final TPLongMaterialDialogV2 dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
