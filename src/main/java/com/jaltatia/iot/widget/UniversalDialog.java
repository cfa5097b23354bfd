package com.jaltatia.iot.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;

/**
 * Alert dialog fragment with an optional title, a message and up to two buttons; build it through
 * Builder and show it with {@link #show(androidx.fragment.app.FragmentManager, String)}.
 */
public class UniversalDialog extends DialogFragment {
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private Runnable positiveListener;
    private Runnable negativeListener;
    /** Color of the positive button's text; 0 keeps the theme's. */
    private int positiveTextColor;
    private boolean canceledOnTouchOutside = true;
    /** Layout shown in the dialog's body, 0 for none; the binder gets its inflated view. */
    private int layoutId;
    private Consumer<View> binder;
    /**
     * Only set by Builder; a fragment the system recreates has lost its listeners.
     */
    private boolean built;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!built) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        if (layoutId != 0) {
            View view = getLayoutInflater().inflate(layoutId, null);
            if (binder != null) {
                binder.accept(view);
            }
            dialog.setView(view);
        }
        if (positiveText != null) {
            dialog.setPositiveButton(positiveText, (d, which) -> {
                if (positiveListener != null) {
                    positiveListener.run();
                }
            });
        }
        if (negativeText != null) {
            dialog.setNegativeButton(negativeText, (d, which) -> {
                if (negativeListener != null) {
                    negativeListener.run();
                }
            });
        }
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (positiveTextColor != 0) {
            // The buttons exist only once the dialog is shown.
            alertDialog.setOnShowListener(d -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(positiveTextColor));
        }
        return alertDialog;
    }

    /** Text and listeners of one dialog; the buttons dismiss the dialog after their listener. */
    public static class Builder {
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private Runnable positiveListener;
        private Runnable negativeListener;
        private int positiveTextColor;
        private boolean canceledOnTouchOutside = true;
        private int layoutId;
        private Consumer<View> binder;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveListener(Runnable positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeListener(Runnable negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /** The color of the positive button's text. */
        public Builder setTextColor(int color) {
            this.positiveTextColor = color;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** The layout as in setLayoutId; the binder fills its inflated view before the dialog shows. */
        public Builder setLayoutAndBinder(int layoutId, Consumer<View> binder) {
            this.layoutId = layoutId;
            this.binder = binder;
            return this;
        }

        public UniversalDialog build() {
            UniversalDialog dialog = new UniversalDialog();
            dialog.title = title;
            dialog.message = message;
            dialog.positiveText = positiveText;
            dialog.negativeText = negativeText;
            dialog.positiveListener = positiveListener;
            dialog.negativeListener = negativeListener;
            dialog.positiveTextColor = positiveTextColor;
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            dialog.layoutId = layoutId;
            dialog.binder = binder;
            dialog.built = true;
            return dialog;
        }
    }
}
