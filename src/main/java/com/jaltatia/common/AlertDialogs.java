/*
 * Shows a one-off alert built from plain text and click listeners as a DialogFragment under a
 * caller-chosen tag. show hands the builder to the fragment by a direct field write.
 * onCreateDialog turns it into an AlertDialog, adding the title, the message and each button only
 * when its text is set. Because the builder lives only in that field, a recreated fragment finds
 * it null and dismisses itself.
 */
package com.jaltatia.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Shows an alert (title, message, positive and negative buttons) as a dialog fragment under a tag.
 */
public final class AlertDialogs {

    /**
     * Holds static members only and is never instantiated.
     */
    private AlertDialogs() {
    }

    /** Shows the built alert in the activity unless a dialog with the same tag is already shown. */
    public static void show(FragmentActivity activity, AlertDialogBuilder builder, String tag) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Showing after the state is saved would make the fragment commit throw
        // IllegalStateException. A dialog already under the tag means a repeated call is ignored
        // rather than stacked.
        if (manager.isStateSaved() || manager.findFragmentByTag(tag) != null) {
            return;
        }
        AlertDialogFragment fragment = new AlertDialogFragment();
        // Set before show so that onCreate and onCreateDialog see it.
        fragment.builder = builder;
        fragment.show(manager, tag);
    }

    /** Text and listeners of one alert. */
    public static class AlertDialogBuilder {
        /**
         * Null values are skipped by onCreateDialog, so an unset title or message is simply not
         * shown.
         */
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * A null listener still shows the button; AlertDialog then just closes on its click.
         */
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public AlertDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AlertDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public AlertDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public AlertDialogBuilder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public AlertDialogBuilder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }
    }

    /** Dialog fragment that draws an AlertDialogBuilder; dismissed when recreated without one. */
    public static class AlertDialogFragment extends DialogFragment {
        private AlertDialogBuilder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The listeners cannot be restored, so a fragment recreated by the system is dropped.
            if (builder == null) {
                dismissAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
            // onCreateDialog must return a dialog even for a fragment being dismissed, so an empty
            // one is given.
            if (builder == null) {
                return dialog.create();
            }
            if (builder.title != null) {
                dialog.setTitle(builder.title);
            }
            if (builder.message != null) {
                dialog.setMessage(builder.message);
            }
            // A button with a listener but no text is left out entirely.
            if (builder.positiveText != null) {
                dialog.setPositiveButton(builder.positiveText, builder.positiveListener);
            }
            if (builder.negativeText != null) {
                dialog.setNegativeButton(builder.negativeText, builder.negativeListener);
            }
            return dialog.create();
        }
    }
}
