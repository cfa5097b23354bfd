package com.jaltatia.hellotp.feedback.widget;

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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.andexert.library.RippleView;

import resources.ColorRes;
import resources.LayoutRes;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

/**
 * Dialog whose title, message, content view and two buttons are filled from fields set through the
 * Builder; the fields are applied to the layout only in show(), after onCreate has bound the
 * views.
 */
public class TPMaterialDialog extends AlertDialog {
    private View contentView = null;

    /** View that replaces the whole content of the dialog card when set */
    private View customView = null;

    private boolean positiveEnabled = true;

    private boolean negativeEnabled = true;

    /**
     * Overwritten in onCreate with the duration read from the ripple view, so it is restored if
     * the button is re-enabled.
     */
    private int positiveRippleDuration = 200;

    private int negativeRippleDuration = 200;

    protected TPMaterialDialog(Context cxt) {
        super(cxt, StyleIds.TPDialog);
    }
    private CardView dialogCard;
    private FrameLayout contentFrame;
    private TextView titleView;
    private TextView messageView;

    private RippleView negativeRipple;
    private Button negativeButton;
    private ColorStateList negativeTextColor;
    /**
     * -1 means no size was set, so the button keeps its layout text size.
     */
    private float negativeTextSize = -1f;

    private RippleView positiveRipple;
    private Button positiveButton;
    private ColorStateList positiveTextColor;
    private float positiveTextSize = -1;

    private int titleColor = ColorRes.common_tplink_dark_gray;
    private int messageColor = ColorRes.common_tplink_dark_gray;

    static FrameLayout getContentFrame(TPMaterialDialog dialog) {
        return dialog.contentFrame;
    }

    static boolean isNegativeEnabled(TPMaterialDialog dialog) {
        return dialog.negativeEnabled;
    }

    /**
     * Always returns null, so the ripple handlers dismiss the dialog without calling any listener.
     */
    static DismissCallback getNegativeListener(TPMaterialDialog dialog) {
        return null;
    }

    static boolean isPositiveEnabled(TPMaterialDialog dialog) {
        return dialog.positiveEnabled;
    }

    static DismissCallback getPositiveListener(TPMaterialDialog dialog) {
        return null;
    }

    /**
     * Empty strings hide the matching view in refreshViews; null does the same, since
     * TextUtils.isEmpty treats null as empty.
     */
    private String title = "", message = "", positiveText = "", negativeText = "";


    static void setCustomView(TPMaterialDialog dialog, View customView) {
        dialog.customView = customView;
    }

    static void setContentPanel(TPMaterialDialog dialog, View contentView) {
        dialog.contentView = contentView;
    }

    static void setMessageText(TPMaterialDialog dialog, String message) {
        dialog.message = message;
    }

    static void setMessageColor(TPMaterialDialog dialog, int messageColor) {
        dialog.messageColor = messageColor;
    }

    static void setTitleText(TPMaterialDialog dialog, String title) {
        dialog.title = title;
    }

    static void setTitleColor(TPMaterialDialog dialog, int titleColor) {
        dialog.titleColor = titleColor;
    }

    /**
     * Must run after onCreate, because every view field is null until setContentView and
     * findViewById have run.
     */
    private void refreshViews(TPMaterialDialog dialog) {
        // If we are displaying a custom_view, clear existing content and display it
        if (dialog.customView != null) {
            // Removing all children also drops the title, message and buttons, so the custom view
            // must supply its own controls.
            dialog.dialogCard.removeAllViews();
            dialog.dialogCard.addView(dialog.customView);
            return;
        }


        if (TextUtils.isEmpty(dialog.title)) {
            dialog.titleView.setVisibility(View.GONE);
        } else {
            dialog.titleView.setVisibility(View.VISIBLE);
            dialog.titleView.setText(dialog.title);
            // titleColor is a color resource id, not a color value; getColor resolves it here.
            dialog.titleView.setTextColor(getContext().getResources().getColor(dialog.titleColor));
        }

        if (TextUtils.isEmpty(dialog.message)) {
            dialog.messageView.setVisibility(View.GONE);
        } else {
            dialog.messageView.setVisibility(View.VISIBLE);
            dialog.messageView.setText(dialog.message);
            dialog.messageView.setTextColor(getContext().getResources().getColor(dialog.messageColor));
        }

        // If we have content, display it
        if (contentView != null) {
            // The content view takes the place of the message, so the message is hidden even when
            // it is set.
            dialog.messageView.setVisibility(View.GONE);
            dialog.contentFrame.setVisibility(View.VISIBLE);
            dialog.contentFrame.removeAllViews();
            dialog.contentFrame.addView(dialog.contentView);
            RelativeLayout.LayoutParams positiveLayout = (RelativeLayout.LayoutParams) dialog.positiveRipple.getLayoutParams();
            // Places the buttons under the content frame so they do not overlap it; the rule is
            // added again on every show.
            positiveLayout.addRule(RelativeLayout.BELOW, dialog.contentFrame.getId());
            dialog.positiveRipple.setLayoutParams(positiveLayout);

            RelativeLayout.LayoutParams negativeLayout = (RelativeLayout.LayoutParams) dialog.negativeRipple.getLayoutParams();
            negativeLayout.addRule(RelativeLayout.BELOW, dialog.contentFrame.getId());
            dialog.negativeRipple.setLayoutParams(negativeLayout);
        } else {
            dialog.contentFrame.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(dialog.positiveText)) {
            dialog.positiveButton.setVisibility(View.GONE);
        } else {
            dialog.positiveButton.setVisibility(View.VISIBLE);
            dialog.positiveButton.setText(dialog.positiveText);
            // If no color was ever set this passes null to setTextColor.
            dialog.positiveButton.setTextColor(dialog.positiveTextColor);
            if (positiveTextSize != -1) {
                dialog.positiveButton.setTextSize(positiveTextSize);
            }
        }

        if (TextUtils.isEmpty(dialog.negativeText)) {
            dialog.negativeButton.setVisibility(View.GONE);
        } else {
            dialog.negativeButton.setVisibility(View.VISIBLE);
            dialog.negativeButton.setText(dialog.negativeText);
            dialog.negativeButton.setTextColor(dialog.negativeTextColor);
            if (negativeTextSize != -1) {
                dialog.negativeButton.setTextSize(negativeTextSize);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.material_dialog_feedback);

        // Get common views
        dialogCard = findViewById(ViewIds.dialog_card);
        titleView = findViewById(ViewIds.title);
        messageView = findViewById(ViewIds.message);
        contentFrame = findViewById(ViewIds.dialog_content);
        positiveButton = findViewById(ViewIds.btn_positive);
        negativeButton = findViewById(ViewIds.btn_negative);
        positiveRipple = findViewById(ViewIds.btn_positive_ripple);
        negativeRipple = findViewById(ViewIds.btn_negative_ripple);

        // Keeps the layout's ripple duration so that a disabled button can get 0 while an enabled
        // one keeps the normal animation.
        positiveRippleDuration = positiveRipple.getRippleDuration();
        negativeRippleDuration = negativeRipple.getRippleDuration();

        // A ripple duration of 0 on a disabled button keeps it from animating as if it had been
        // pressed.
        positiveRipple.setRippleDuration(positiveEnabled ? positiveRippleDuration : 0);
        negativeRipple.setRippleDuration(negativeEnabled ? negativeRippleDuration : 0);

        positiveButton.setEnabled(positiveEnabled);
        negativeButton.setEnabled(negativeEnabled);

        positiveRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Dismisses only after the ripple finishes, so the press animation is visible
                // before the dialog closes.
                if (isPositiveEnabled(TPMaterialDialog.this)) {
                    dismiss();
                    getPositiveListener(TPMaterialDialog.this);
                }
            }
        });

        negativeRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                if (isNegativeEnabled(TPMaterialDialog.this)) {
                    dismiss();
                    getNegativeListener(TPMaterialDialog.this);
                }
            }
        });
    }

    @Override
    public void show() {
        // super.show() triggers onCreate the first time, which binds the views refreshViews needs.
        super.show();

        // Apply the configured texts and views once the layout exists
        refreshViews(TPMaterialDialog.this);
    }

    /** Builder that configures and shows a {@link TPMaterialDialog}. */
    public static class Builder extends AlertDialog.Builder {
        private TPMaterialDialog dialog;

        public Builder(Context cxt) {
            super(cxt);
            dialog = new TPMaterialDialog(cxt);
        }

        @Override
        public TPMaterialDialog create() {
            return dialog;
        }

        /**
         * Sets whether the dialog is cancelable.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        @Override
        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /**
         * Sets whether the dialog is canceled when touched outside the window's bounds.
         * If setting to true, the dialog is set to be cancelable if not already set.
         *
         * @param canceledOnTouchOutside Whether the dialog should be cancelled when touched outside the window
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        public Builder setCustomView(View v) {
            TPMaterialDialog.setCustomView(dialog, v);
            return this;
        }

        @Override
        public Builder setMessage(int text) {
            // 0 as the color keeps the default dark gray, since only colors above 0 are stored.
            return setMessageWithColor(text, 0);
        }

        /**
         * Set the message for the dialog by string resource id with custom color
         *
         * @param textId The id of a string resource for the message text
         * @param color color of message (0 if default)
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessageWithColor(int textId, int color) {
            final String text;
            // Ids of 0 or less give an empty message, which hides the message view.
            if (textId > 0) {
                text = getContext().getResources().getString(textId);
            } else {
                text = "";
            }

            return setMessageTextWithColor(text, color);
        }

        /**
         * Set the message for the dialog by String with custom color
         *
         * @param text The text to set for message
         * @param color color of message (0 if default)
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessageTextWithColor(String text, int color) {
            TPMaterialDialog.setMessageText(dialog, text);
            if (color > 0) {
                TPMaterialDialog.setMessageColor(dialog, color);
            }

            return this;
        }

        @Override
        public Builder setTitle(int text) {
            return setTitleWithColor(text, 0);
        }

        public Builder setTitleWithColor(int textId, int color) {
            final String text;
            if (textId > 0) {
                text = getContext().getResources().getString(textId);
            } else {
                text = "";
            }

            return setTitleTextWithColor(text, color);
        }

        public Builder setTitleTextWithColor(String text, int color) {
            TPMaterialDialog.setTitleText(dialog, text);
            if (color > 0) {
                TPMaterialDialog.setTitleColor(dialog, color);
            }

            return this;
        }

        /**
         * Set a view to be inflated and placed in the body of the dialog.
         *
         * @param layoutResId The resource ID of the layout to inflate.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        @Override
        public Builder setView(int layoutResId) {

            final View view = layoutResId > 0 ? LayoutInflater.from(getContext())
                    .inflate(layoutResId, getContentFrame(dialog), false)
                    : null;
            return setView(view);
        }

        /**
         * Set a view to be placed into the body of this dialog.
         *
         * @param view The view to display in this dialog.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        @Override
        public Builder setView(View view) {
            TPMaterialDialog.setContentPanel(dialog, view);
            return this;
        }

        /**
         * Displays the {@link TPMaterialDialog}.
         */
        @Override
        public TPMaterialDialog show() {

            final TPMaterialDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public interface DismissCallback {

    }
}
