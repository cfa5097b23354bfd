/*
 * Builds a themed card dialog whose content is either the standard layout or one custom view that
 * fills the whole card. The standard layout holds a title, a message, an optional frame view, two
 * dividers and two buttons. Builder setters only write fields of the dialog. onCreate, run on the
 * first show, finds the views and wires the ripple and click callbacks. Each show() then copies
 * the fields onto those views through refreshViews. Both buttons route through onButtonClick. Many
 * Builder methods are aliases that forward unchanged to a handful of core setters.
 */
package com.jaltatia.libbaseui.base.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.andexert.library.RippleView;
import com.jaltatia.kasa_android.R;

/**
 * Alert dialog with a title, a message, an optional view and up to two buttons. The Builder writes
 * straight into one dialog made up front, so create() always hands out that same instance and
 * setters called after create() still reach it; the state is put on the views in show().
 */
public class TPMaterialDialogV2 extends AlertDialog {

    /**
     * Gets the view that was clicked: the ripple view, or the button itself when touch exploration
     * added plain click listeners.
     */
    public interface OnDialogClickListener {
        void onClick(View view);
    }

    /**
     * Adds nothing, so any OnDialogClickListener lambda also fits it.
     */
    public interface OnDialogButtonClickListener extends OnDialogClickListener {
    }

    /**
     * Receives the dialog and whichever view was attached on that show, so it can reach child
     * views of that view and work with the dialog.
     */
    public interface OnViewCreatedListener {
        void onViewCreated(TPMaterialDialogV2 dialog, View contentView);
    }

    /**
     * Adds nothing; setViewCallback simply registers it as the OnViewCreatedListener.
     */
    public interface ViewCallback extends OnViewCreatedListener {
    }

    /**
     * The empty defaults keep the title, the message and both buttons hidden until a setter gives
     * them text.
     */
    private CharSequence titleText = "";
    /**
     * titleColor and messageColor hold color resource ids, not color values; showText resolves
     * them on each show.
     */
    private int titleColor = R.color.common_iot_dark_black;
    private CharSequence messageText = "";
    private int messageColor = R.color.common_gray_black_color_transparent_80;
    private CharSequence positiveText = "";
    /**
     * Stays null until a positive button is set, and showButton then keeps the layout's own text
     * color.
     */
    private ColorStateList positiveTextColor;
    private OnDialogClickListener positiveListener;
    private CharSequence negativeText = "";
    private ColorStateList negativeTextColor;
    private OnDialogClickListener negativeListener;
    // Shown in the content frame between message and buttons.
    private View frameView;
    // Replaces everything in the card; its own views then handle the clicks.
    private View cardContentView;
    private OnViewCreatedListener viewCreatedListener;
    /**
     * Passed unchanged to setVisibility on each show, so both dividers appear unless a Builder
     * call changes them.
     */
    private int topDividerVisibility = View.VISIBLE;
    private int bottomDividerVisibility = View.VISIBLE;
    /**
     * These view fields stay null until onCreate looks them up in the layout.
     */
    private CardView cardView;
    private TextView titleView, messageView;
    private FrameLayout contentFrame;
    private Button positiveButton, negativeButton;
    private View topDivider, bottomDivider;

    /**
     * Protected, so code outside this package and its subclasses goes through Builder; every
     * instance uses the TPDialog theme.
     */
    protected TPMaterialDialogV2(Context context) {
        super(context, R.style.TPDialog);
    }

    /**
     * The platform runs onCreate once, during the first show(), so the views exist by the time
     * show() calls refreshViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tp_long_material_dialog_v2);
        cardView = findViewById(R.id.dialog_card);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        contentFrame = findViewById(R.id.dialog_content);
        positiveButton = findViewById(R.id.btn_positive);
        negativeButton = findViewById(R.id.btn_negative);
        topDivider = findViewById(R.id.top_divider);
        bottomDivider = findViewById(R.id.bottom_divider);
        RippleView positiveRipple = findViewById(R.id.btn_positive_ripple);
        RippleView negativeRipple = findViewById(R.id.btn_negative_ripple);
        // The lambdas read positiveListener and negativeListener when the ripple completes, so a
        // listener set through the Builder after onCreate is still the one called.
        positiveRipple.setOnRippleCompleteListener(rippleView -> onButtonClick(rippleView, positiveListener));
        negativeRipple.setOnRippleCompleteListener(rippleView -> onButtonClick(rippleView, negativeListener));
        // With touch exploration the ripple callbacks are not reliable, so plain clicks are added.
        if (AccessibilityUtils.isTouchExplorationOn(getContext())) {
            // Both paths end in onButtonClick, so the outcome is the same whichever one fires.
            positiveButton.setOnClickListener(v -> onButtonClick(v, positiveListener));
            negativeButton.setOnClickListener(v -> onButtonClick(v, negativeListener));
        }
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener sees a closed dialog.
     */
    private void onButtonClick(View v, OnDialogClickListener listener) {
        dismiss();
        // A button with no listener simply closes the dialog.
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    public void show() {
        // super.show() must come first: it runs onCreate on the first show, and refreshViews needs
        // the views found there. Each show re-applies all state, so Builder changes made between
        // shows appear.
        super.show();
        refreshViews();
    }

    private void refreshViews() {
        // Card mode: the custom view takes over the whole card, and none of the title, message,
        // divider or button state is applied.
        if (cardContentView != null) {
            // Removing all views first also detaches the same view left from an earlier show, so
            // adding it again does not fail because it already has a parent.
            cardView.removeAllViews();
            cardView.addView(cardContentView);
            if (viewCreatedListener != null) {
                viewCreatedListener.onViewCreated(this, cardContentView);
            }
            return;
        }
        showText(titleView, titleText, titleColor);
        showText(messageView, messageText, messageColor);
        // frameView is used only when there is no card view; when it is null, the frame collapses
        // with GONE.
        if (frameView != null) {
            contentFrame.setVisibility(View.VISIBLE);
            // As with the card, clearing first detaches the view left from an earlier show before
            // it is added again.
            contentFrame.removeAllViews();
            contentFrame.addView(frameView);
            if (viewCreatedListener != null) {
                viewCreatedListener.onViewCreated(this, frameView);
            }
        } else {
            contentFrame.setVisibility(View.GONE);
        }
        topDivider.setVisibility(topDividerVisibility);
        bottomDivider.setVisibility(bottomDividerVisibility);
        showButton(positiveButton, positiveText, positiveTextColor);
        showButton(negativeButton, negativeText, negativeTextColor);
    }

    private void showText(TextView view, CharSequence text, @ColorRes int color) {
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the view.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
        // The color resource id is turned into a color value here, against the dialog's current
        // resources.
        view.setTextColor(getContext().getResources().getColor(color));
    }

    private void showButton(Button button, CharSequence text, ColorStateList color) {
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setText(text);
        // A null color keeps whatever text color the layout gave the button.
        if (color != null) {
            button.setTextColor(color);
        }
    }

    public static class Builder {

        /**
         * Resolves string, color and layout resources for the setters.
         */
        private final Context context;
        private final TPMaterialDialogV2 dialog;

        public Builder(Context context) {
            this.context = context;
            dialog = new TPMaterialDialogV2(context);
        }

        public TPMaterialDialogV2 create() {
            return dialog;
        }

        /**
         * Shows the same held dialog each time, so calling it again re-applies the current state
         * to that instance.
         */
        public TPMaterialDialogV2 show() {
            dialog.show();
            return dialog;
        }

        /**
         * Like every setter, this writes into the dialog at once rather than storing a value for
         * later.
         */
        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /**
         * setCancelOnTouchOutside, setCanceledOnTouchOutsideFlag and cancelableOnTouchOutside all
         * forward here unchanged.
         */
        public Builder setCancelOnTouchOutside(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        public Builder setCanceledOnTouchOutsideFlag(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        public Builder cancelableOnTouchOutside(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        /**
         * A resource id of 0 or less yields an empty string, which hides the matching view or
         * button. For example, setPositiveButton(0, listener) leaves no positive button.
         */
        private String text(@StringRes int res) {
            return res > 0 ? context.getString(res) : "";
        }

        // Title

        public Builder setTitle(@StringRes int titleRes) {
            // Passes color 0, so the title keeps its current color.
            return setTitle(text(titleRes), 0);
        }

        public Builder setTitle(CharSequence title) {
            return setTitle(title, 0);
        }

        /**
         * A color id of 0 or less keeps the current title color.
         */
        public Builder setTitle(CharSequence title, @ColorRes int colorRes) {
            // The text is stored even when it is null or empty, which hides the title on the next
            // show.
            dialog.titleText = title;
            if (colorRes > 0) {
                dialog.titleColor = colorRes;
            }
            return this;
        }

        /**
         * setTitleText and setTitleString are the same call with no color.
         */
        public Builder setTitleText(CharSequence title) {
            return setTitle(title, 0);
        }

        public Builder setTitleString(CharSequence title) {
            return setTitle(title, 0);
        }

        public Builder setTitleTextWithColor(CharSequence title, @ColorRes int colorRes) {
            return setTitle(title, colorRes);
        }

        public Builder setColoredTitle(@StringRes int titleRes, @ColorRes int colorRes) {
            return setTitle(text(titleRes), colorRes);
        }

        // Message

        public Builder setMessage(@StringRes int messageRes) {
            return setMessage(text(messageRes), 0);
        }

        public Builder setMessage(@StringRes int messageRes, @ColorRes int colorRes) {
            return setMessage(text(messageRes), colorRes);
        }

        public Builder setMessage(CharSequence message) {
            return setMessage(message, 0);
        }

        /**
         * An empty message hides the message view; a color id of 0 or less keeps the current color.
         */
        public Builder setMessage(CharSequence message, @ColorRes int colorRes) {
            dialog.messageText = message;
            if (colorRes > 0) {
                dialog.messageColor = colorRes;
            }
            return this;
        }

        /**
         * This setter and the three after it are plain forwards to setMessage(int, int).
         */
        public Builder setMessageRes(@StringRes int messageRes, @ColorRes int colorRes) {
            return setMessage(messageRes, colorRes);
        }

        public Builder setMessageResWithColor(@StringRes int messageRes, @ColorRes int colorRes) {
            return setMessage(messageRes, colorRes);
        }

        public Builder message(@StringRes int messageRes, @ColorRes int colorRes) {
            return setMessage(messageRes, colorRes);
        }

        public Builder setContent(@StringRes int messageRes, @ColorRes int colorRes) {
            return setMessage(messageRes, colorRes);
        }

        /**
         * The single-argument CharSequence variants here and below all keep the current message
         * color.
         */
        public Builder setMessageText(CharSequence message) {
            return setMessage(message, 0);
        }

        public Builder setMessageText(CharSequence message, @ColorRes int colorRes) {
            return setMessage(message, colorRes);
        }

        public Builder setMessageTextWithColor(CharSequence message, @ColorRes int colorRes) {
            return setMessage(message, colorRes);
        }

        public Builder setMessageString(CharSequence message) {
            return setMessage(message, 0);
        }

        public Builder setContentText(CharSequence message) {
            return setMessage(message, 0);
        }

        public Builder setContent(CharSequence message) {
            return setMessage(message, 0);
        }

        // Positive button

        /**
         * An empty text hides the button. A color id of 0 or less gives the blue selector.
         */
        public Builder setPositiveButton(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            dialog.positiveText = text(textRes);
            // Resources.getColorStateList loads the selector, so its pressed and normal colors
            // both apply. The listener is replaced on every call, and passing null removes a
            // previous one.
            dialog.positiveTextColor = context.getResources().getColorStateList(colorRes > 0 ? colorRes : R.color.common_iot_blue_selector);
            dialog.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int textRes, OnDialogClickListener listener) {
            // A color id of 0 gives the default blue selector.
            return setPositiveButton(textRes, 0, listener);
        }

        public Builder setPositiveButtonWithColor(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setPositiveButton(textRes, colorRes, listener);
        }

        public Builder setPositiveButtonRes(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setPositiveButton(textRes, colorRes, listener);
        }

        public Builder setPositiveAction(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setPositiveButton(textRes, colorRes, listener);
        }

        public Builder setPositiveActionRes(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setPositiveButton(textRes, colorRes, listener);
        }

        public Builder addPositiveButton(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setPositiveButton(textRes, colorRes, listener);
        }

        public Builder positiveButton(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setPositiveButton(textRes, colorRes, listener);
        }

        /**
         * Takes a color value rather than a color resource.
         */
        public Builder setConfirmButton(@StringRes int textRes, @ColorInt int color, OnDialogClickListener listener) {
            // setPositiveButton loads the blue selector first, and the next line overwrites it
            // with a one-color list. For example, Color.RED then shows red in every state.
            setPositiveButton(textRes, 0, listener);
            dialog.positiveTextColor = ColorStateList.valueOf(color);
            return this;
        }

        // Negative button

        /**
         * An empty text hides the button. A color id of 0 or less gives the gray selector.
         */
        public Builder setNegativeButton(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            dialog.negativeText = text(textRes);
            // Same as the positive side, but the default is the gray selector; a null listener
            // means the button only closes the dialog.
            dialog.negativeTextColor = context.getResources().getColorStateList(colorRes > 0 ? colorRes : R.color.common_iot_gray_selector);
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int textRes, OnDialogClickListener listener) {
            return setNegativeButton(textRes, 0, listener);
        }

        public Builder setNegativeButtonWithColor(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setNegativeButton(textRes, colorRes, listener);
        }

        public Builder setNegativeAction(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setNegativeButton(textRes, colorRes, listener);
        }

        public Builder setNegativeAction(@StringRes int textRes, OnDialogClickListener listener) {
            return setNegativeButton(textRes, 0, listener);
        }

        public Builder setNegativeActionRes(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setNegativeButton(textRes, colorRes, listener);
        }

        public Builder setSecondaryActionRes(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setNegativeButton(textRes, colorRes, listener);
        }

        public Builder addNegativeButton(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setNegativeButton(textRes, colorRes, listener);
        }

        public Builder negativeButton(@StringRes int textRes, @ColorRes int colorRes, OnDialogClickListener listener) {
            return setNegativeButton(textRes, colorRes, listener);
        }

        // Dividers above and below the buttons, as View visibilities (callers pass 8, View.GONE)

        public Builder setDividerVisibility(int topVisibility, int bottomVisibility) {
            // Stored and handed to setVisibility on each show, so VISIBLE, INVISIBLE and GONE are
            // the meaningful values.
            dialog.topDividerVisibility = topVisibility;
            dialog.bottomDividerVisibility = bottomVisibility;
            return this;
        }

        /**
         * This setter and each one after it, down to messageScrollParams, only forward top and
         * bottom to setDividerVisibility and change nothing else.
         */
        public Builder setRadiusAndBottomDividerVisibility(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setViewVisibility(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setExtraViewsVisibility(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setButtonsVisibility(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setFlags(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setPadding(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setMargins(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setHorizontalMargins(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setSpacing(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setButtonSpacing(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setButtonMargins(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setButtonPadding(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setContentPadding(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setContentMargins(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder setMessagePadding(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        public Builder messageScrollParams(int top, int bottom) {
            return setDividerVisibility(top, bottom);
        }

        // Views

        /**
         * Puts the view under the title and message; the dialog's buttons stay.
         */
        public Builder setView(View view) {
            // A null view clears the frame, which is then hidden. A card view set through
            // setCustomView takes precedence over this one.
            dialog.frameView = view;
            return this;
        }

        public Builder setView(@LayoutRes int layoutRes) {
            // Inflated with no parent, so the layout_ attributes of the layout's root are dropped.
            // A layout id of 0 or less clears the frame view.
            return setView(layoutRes > 0 ? LayoutInflater.from(context).inflate(layoutRes, null, false) : null);
        }

        /**
         * Replaces the whole card, title, message and buttons included.
         */
        public Builder setCustomView(View view) {
            // When set, refreshViews ignores frameView and all text, divider and button state.
            dialog.cardContentView = view;
            return this;
        }

        public Builder setContentView(View view) {
            return setCustomView(view);
        }

        public Builder setCustomLayout(@LayoutRes int layoutRes) {
            // A layout id of 0 or less clears the custom view.
            return setCustomView(layoutRes > 0 ? LayoutInflater.from(context).inflate(layoutRes, null, false) : null);
        }

        /**
         * Called on each show() with the view given to setView or setCustomView, once it is attached.
         */
        public Builder setOnViewCreatedListener(OnViewCreatedListener listener) {
            // Only one view is passed per show: the card view when one is set, otherwise the frame
            // view. When neither is set, the listener is not called.
            dialog.viewCreatedListener = listener;
            return this;
        }

        /**
         * setViewCallback and setOnCustomViewBound fill the same single listener field, so the
         * last call wins.
         */
        public Builder setViewCallback(ViewCallback callback) {
            return setOnViewCreatedListener(callback);
        }

        public Builder setOnCustomViewBound(OnViewCreatedListener listener) {
            return setOnViewCreatedListener(listener);
        }
    }
}
