package com.jaltatia.iot.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
        return dialog.create();
    }

    /** Text and listeners of one dialog; the buttons dismiss the dialog after their listener. */
    public static class Builder {
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private Runnable positiveListener;
        private Runnable negativeListener;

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

        public UniversalDialog build() {
            UniversalDialog dialog = new UniversalDialog();
            dialog.title = title;
            dialog.message = message;
            dialog.positiveText = positiveText;
            dialog.negativeText = negativeText;
            dialog.positiveListener = positiveListener;
            dialog.negativeListener = negativeListener;
            dialog.built = true;
            return dialog;
        }
    }
}
