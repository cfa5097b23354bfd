/*
 * A custom AlertDialog whose builder writes title, message, button texts, colors, listeners and an
 * optional content or custom view into the fields of one dialog instance created up front.
 * onCreate inflates the fixed layout, finds its views and wires the ripple completion callbacks.
 * show() then calls updateViews, which copies the stored fields into those views and hides any
 * title, message or button whose text is empty. Text, color, listener and view setters therefore
 * show only when show() runs, and create() hands back that same instance every time. A button
 * click fires after its ripple finishes: the dialog dismisses first and then calls the listener.
 */
package com.jaltatia.iot.Utils;

import android.content.Context;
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
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.andexert.library.RippleView;
import com.jaltatia.kasa_android.R;

public class TPMaterialDialog extends AlertDialog {
    
    /**
     * These views are found in onCreate and stay null until then, which is why updateViews can
     * only run after super.show().
     */
    private CardView cardView;
    private TextView titleView;
    private TextView messageView;
    private FrameLayout contentFrame;

    private Button positiveButton;
    private Button negativeButton;
    private RippleView positiveRipple;
    private RippleView negativeRipple;

    /**
     * Empty strings mean hidden: updateViews hides the title, message or button whose text is
     * empty.
     */
    private String title = "";
    /**
     * Holds color resource ids, not color values; they are resolved through
     * getResources().getColor when the dialog is shown.
     */
    @ColorRes private int titleColor = R.color.common_tplink_dark_gray;
    private String message = "";
    @ColorRes private int messageColor = R.color.common_tplink_dark_gray;

    private String positiveText = "";
    /**
     * Button text colors are already-resolved ColorStateLists. The builder uses the green selector
     * when no color id above 0 is given.
     */
    private ColorStateList positiveTextColor;
    /**
     * -1 means keep the text size from the layout; any other value is applied with setTextSize in
     * updateViews.
     */
    private float positiveTextSize = -1;
    private ButtonClickListener positiveListener = null;
    private String negativeText = "";
    private ColorStateList negativeTextColor;
    private float negativeTextSize = -1;
    private ButtonClickListener negativeListener = null;
    
    /**
     * contentView goes inside the content frame and replaces the message. customView replaces
     * everything inside the card and takes precedence when both are set.
     */
    private View contentView = null, customView = null;
    
    /**
     * Read in onCreate to set each button's enabled state and its ripple duration, and read in the
     * ripple callbacks to decide whether a click does anything.
     */
    private boolean positiveEnabled = true;
    private boolean negativeEnabled = true;
    /**
     * Overwritten in onCreate with the durations the ripple views carry from the layout.
     */
    private int positiveRippleDuration = 200;
    private int negativeRippleDuration = 200;

    /**
     * Applies the TPDialog style. Being protected, it is reachable only from Builder, subclasses
     * or this package.
     */
    protected TPMaterialDialog(@NonNull Context context) {
        super(context, R.style.TPDialog);
    }

    public interface ButtonClickListener {
        void onClick(View view);
    }

    /**
     * Extends AlertDialog.Builder but stores nothing in it: every setter here writes into the
     * single dialog made in the constructor, and setCancelable and setCanceledOnTouchOutside act
     * on that dialog directly.
     */
    public static class Builder extends AlertDialog.Builder {
        private TPMaterialDialog dialog;

        public Builder(Context context) {
            super(context);
            this.dialog = new TPMaterialDialog(context);
        }

        @Override
        public TPMaterialDialog create() {
            // Returns the same pre-built instance on every call, so calling create twice gives one
            // shared dialog.
            return dialog;
        }

        @Override
        public TPMaterialDialog.Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public TPMaterialDialog.Builder setCanceledOnTouchOutside(boolean flag) {
            dialog.setCanceledOnTouchOutside(flag);
            return this;
        }

        public TPMaterialDialog.Builder setCustomView(View customView) {
            TPMaterialDialog.setCustomView(dialog, customView);
            return this;
        }

        @Override
        public TPMaterialDialog.Builder setMessage(@StringRes int messageId) {
            // Passes color 0, which keeps the default dark gray, because setMessageTextWithColor
            // applies only ids above 0.
            return setMessageRes(messageId, 0);
        }

        public TPMaterialDialog.Builder setMessageRes(@StringRes int messageId,
                                                      @ColorRes int messageColorId) {
            // id 0 has no resource, so it maps to an empty string
            return setMessageTextWithColor(messageId > 0 ? getContext().getResources().getString(messageId) : "",
                    messageColorId);
        }

        public TPMaterialDialog.Builder setMessageText(String messageStr) {
            return setMessageTextWithColor(messageStr, 0);
        }

        public TPMaterialDialog.Builder setMessageTextWithColor(String messageStr, @ColorRes int messageColorId) {
            TPMaterialDialog.setMessageText(dialog, messageStr);
            // A color id of 0 or less leaves the current message color unchanged.
            if (messageColorId > 0) {
                setMessageColor(dialog, messageColorId);
            }
            return this;
        }

        public TPMaterialDialog.Builder setPositiveButtonRes(@StringRes int positiveBtnId,
                                                             @ColorRes int positiveBtnTextColorId,
                                                             ButtonClickListener listener) {
            // id 0 has no resource, so it maps to an empty string
            return setPositiveButtonText(positiveBtnId > 0 ? getContext().getResources().getString(positiveBtnId) : "",
                    positiveBtnTextColorId, listener);
        }

        public TPMaterialDialog.Builder setPositiveButtonText(String positiveBtnStr,
                                                              @ColorRes int positiveBtnTextColorId,
                                                              ButtonClickListener listener) {
            // A color id of 0 or less falls back to the green selector. For example,
            // setPositiveButtonRes(id, 0, l) shows green text. The listener may be null, in which
            // case the button only dismisses.
            ColorStateList colorStateList;
            if (positiveBtnTextColorId > 0) {
                colorStateList = getContext().getResources().getColorStateList(positiveBtnTextColorId);
            } else {
                colorStateList = getContext().getResources().getColorStateList(R.color.common_tplink_green_selector);
            }

            setPositiveText(dialog, positiveBtnStr);
            setPositiveTextColor(dialog, colorStateList);
            setPositiveListener(dialog, listener);
            return this;
        }

        public TPMaterialDialog.Builder setNegativeButtonRes(@StringRes int negativeBtnId,
                                                             @ColorRes int negativeBtnTextColorId,
                                                             ButtonClickListener listener) {
            // id 0 has no resource, so it maps to an empty string
            return setNegativeButtonText(negativeBtnId > 0 ? getContext().getResources().getString(negativeBtnId) : "",
                    negativeBtnTextColorId, listener);
        }

        public TPMaterialDialog.Builder setNegativeButtonText(String negativeBtnStr,
                                                              @ColorRes int negativeBtnTextColorId,
                                                              ButtonClickListener listener) {
            // Uses the same rule as the positive button: an id of 0 or less gives the green
            // selector, and the text, color and listener are stored for updateViews.
            ColorStateList colorStateList;
            if (negativeBtnTextColorId > 0) {
                colorStateList = getContext().getResources().getColorStateList(negativeBtnTextColorId);
            } else {
                colorStateList = getContext().getResources().getColorStateList(R.color.common_tplink_green_selector);
            }

            setNegativeText(dialog, negativeBtnStr);
            setNegativeTextColor(dialog, colorStateList);
            setNegativeListener(dialog, listener);
            return this;
        }

        @Override
        public TPMaterialDialog.Builder setTitle(@StringRes int titleId) {
            // Passes color 0, which leaves the title's default dark gray in place.
            return setTitleRes(titleId, 0);
        }

        public TPMaterialDialog.Builder setTitleRes(@StringRes int titleId, @ColorRes int titleColorId) {
            // id 0 has no resource, so it maps to an empty string
            return setTitleTextWithColor(titleId > 0 ? getContext().getResources().getString(titleId) : "",
                    titleColorId);
        }

        public TPMaterialDialog.Builder setTitleText(String titleStr) {
            return setTitleTextWithColor(titleStr, 0);
        }

        public TPMaterialDialog.Builder setTitleTextWithColor(String titleStr, @ColorRes int titleColorId) {
            TPMaterialDialog.setTitleText(dialog, titleStr);
            if (titleColorId > 0) {
                setTitleColor(dialog, titleColorId);
            }
            return this;
        }

        /**
         * A layout id of 0 clears the content view. The content frame is only set in onCreate, so
         * a FrameLayout like it is passed only to give the inflated root its layout params;
         * attachToRoot is false.
         */
        @Override
        public TPMaterialDialog.Builder setView(int layoutResId) {
            return setView(layoutResId > 0 ?
                    LayoutInflater.from(getContext()).inflate(layoutResId,
                            new FrameLayout(getContext()), false) : null);
        }

        @Override
        public TPMaterialDialog.Builder setView(View view) {
            // Only stores the view; it is attached to the content frame when the dialog is shown.
            setDialogContentView(dialog, view);
            return this;
        }

        @Override
        public TPMaterialDialog show() {
            // Reuses create(), which returns the pre-built dialog, then calls the overridden
            // show() so that updateViews runs.
            dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * These package-level static accessors let the builder and the ripple callbacks read and write
     * the dialog's private fields.
     */
    static FrameLayout getContentFrame(TPMaterialDialog dialog) {
        return dialog.contentFrame;
    }

    static void setCustomView(TPMaterialDialog dialog, View customView) {
        dialog.customView = customView;
    }

    static void setDialogContentView(TPMaterialDialog dialog, View contentView) {
        dialog.contentView = contentView;
    }

    static void setNegativeListener(TPMaterialDialog dialog, ButtonClickListener negativeListener) {
        dialog.negativeListener = negativeListener;
    }

    static boolean isNegativeEnabled(TPMaterialDialog dialog) {
        return dialog.negativeEnabled;
    }

    static ButtonClickListener getNegativeListener(TPMaterialDialog dialog) {
        return dialog.negativeListener;
    }

    static void setPositiveListener(TPMaterialDialog dialog, ButtonClickListener positiveListener) {
        dialog.positiveListener = positiveListener;
    }

    static boolean isPositiveEnabled(TPMaterialDialog dialog) {
        return dialog.positiveEnabled;
    }

    static ButtonClickListener getPositiveListener(TPMaterialDialog dialog) {
        return dialog.positiveListener;
    }

    static void setNegativeText(TPMaterialDialog dialog, String negativeText) {
        dialog.negativeText = negativeText;
    }

    static void setNegativeTextColor(TPMaterialDialog dialog, ColorStateList negativeTextColor) {
        dialog.negativeTextColor = negativeTextColor;
    }

    static void setPositiveText(TPMaterialDialog dialog, String positiveText) {
        dialog.positiveText = positiveText;
    }

    static void setPositiveTextColor(TPMaterialDialog dialog, ColorStateList positiveTextColor) {
        dialog.positiveTextColor = positiveTextColor;
    }

    static void setMessageText(TPMaterialDialog dialog, String messageText) {
        dialog.message = messageText;
    }

    static void setMessageColor(TPMaterialDialog dialog, @ColorRes int messageTextColor) {
        dialog.messageColor = messageTextColor;
    }

    static void setTitleText(TPMaterialDialog dialog, String titleText) {
        dialog.title = titleText;
    }

    static void setTitleColor(TPMaterialDialog dialog, @ColorRes int titleTextColor) {
        dialog.titleColor = titleTextColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the lookups, because every findViewById below depends on
        // the tp_material_dialog layout providing these ids.
        setContentView(R.layout.tp_material_dialog);
        cardView = findViewById(R.id.dialog_card);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        contentFrame = findViewById(R.id.dialog_content);

        positiveButton = findViewById(R.id.btn_positive);
        negativeButton = findViewById(R.id.btn_negative);
        positiveRipple = findViewById(R.id.btn_positive_ripple);
        negativeRipple = findViewById(R.id.btn_negative_ripple);
        // The layout's ripple durations are read before they may be zeroed, so a disabled button
        // shows no ripple while its configured length is kept in the fields.
        positiveRippleDuration = positiveRipple.getRippleDuration();
        negativeRippleDuration = negativeRipple.getRippleDuration();
        
        positiveRipple.setRippleDuration(positiveEnabled ? positiveRippleDuration : 0);
        negativeRipple.setRippleDuration(negativeEnabled ? negativeRippleDuration : 0);
        
        positiveButton.setEnabled(positiveEnabled);
        negativeButton.setEnabled(negativeEnabled);

        // A click is handled when the ripple animation completes, not on touch, and a disabled
        // flag makes the callback do nothing.
        positiveRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                if (isPositiveEnabled(TPMaterialDialog.this)) {
                    // Dismisses before calling the listener, so a listener that opens another
                    // dialog or leaves the screen runs after dismissal was requested.
                    dismiss();
                    if (null != getPositiveListener(TPMaterialDialog.this)) {
                        getPositiveListener(TPMaterialDialog.this).onClick(rippleView);
                    }
                }
            }
        });

        negativeRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                if (isNegativeEnabled(TPMaterialDialog.this)) {
                    dismiss();
                    if (null != getNegativeListener(TPMaterialDialog.this)) {
                        getNegativeListener(TPMaterialDialog.this).onClick(rippleView);
                    }
                }
            }
        });
    }
    
    /**
     * Always called with this, so the plain title field read below and dialog.title are the same
     * value.
     */
    private void updateViews(TPMaterialDialog dialog) {
        // A custom view replaces all of the card's content, and the title, message and button
        // handling below is skipped.
        if (null != dialog.customView) {
            dialog.cardView.removeAllViews();
            dialog.cardView.addView(dialog.customView);
            return;
        }

        // title text
        if (TextUtils.isEmpty(dialog.title)) {
            dialog.titleView.setVisibility(View.GONE);
        } else {
            dialog.titleView.setVisibility(View.VISIBLE);
            dialog.titleView.setText(title);
            dialog.titleView.setTextColor(getContext().getResources().getColor(dialog.titleColor));
        }

        // message text
        if (TextUtils.isEmpty(dialog.message)) {
            dialog.messageView.setVisibility(View.GONE);
        } else {
            dialog.messageView.setVisibility(View.VISIBLE);
            dialog.messageView.setText(dialog.message);
            dialog.messageView.setTextColor(getContext().getResources().getColor(dialog.messageColor));
        }

        // dialog content
        if (null != contentView) {
            dialog.messageView.setVisibility(View.GONE);
            dialog.contentFrame.setVisibility(View.VISIBLE);
            dialog.contentFrame.removeAllViews();
            dialog.contentFrame.addView(dialog.contentView);
            RelativeLayout.LayoutParams positiveParams = (RelativeLayout.LayoutParams) dialog.positiveRipple.getLayoutParams();
            positiveParams.addRule(RelativeLayout.BELOW, dialog.contentFrame.getId());
            dialog.positiveRipple.setLayoutParams(positiveParams);
            
            RelativeLayout.LayoutParams negativeRLP = (RelativeLayout.LayoutParams) dialog.negativeRipple.getLayoutParams();
            negativeRLP.addRule(RelativeLayout.BELOW, dialog.contentFrame.getId());
            dialog.negativeRipple.setLayoutParams(negativeRLP);
        } else {
            dialog.contentFrame.setVisibility(View.GONE);
        }

        // positive btn
        if (TextUtils.isEmpty(dialog.positiveText)) {
            dialog.positiveButton.setVisibility(View.GONE);
        } else {
            dialog.positiveButton.setVisibility(View.VISIBLE);
            dialog.positiveButton.setText(dialog.positiveText);
            dialog.positiveButton.setTextColor(dialog.positiveTextColor);
            if (positiveTextSize != -1)
                dialog.positiveButton.setTextSize(positiveTextSize);
        }

        // negative btn
        if (TextUtils.isEmpty(dialog.negativeText)) {
            dialog.negativeButton.setVisibility(View.GONE);
        } else {
            dialog.negativeButton.setVisibility(View.VISIBLE);
            dialog.negativeButton.setText(dialog.negativeText);
            dialog.negativeButton.setTextColor(dialog.negativeTextColor);
            if (negativeTextSize != -1)
                dialog.negativeButton.setTextSize(negativeTextSize);
        }
    }

    @Override
    public void show() {
        // super.show() must come first, because on the first show it runs onCreate, which finds
        // the views that updateViews writes to. In the reverse order those views would still be
        // null.
        super.show();
        updateViews(this);
    }
}
