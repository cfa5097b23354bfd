package com.jaltatia.hellotp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.util.AppLog;

import app.accessibility.ThemeColors;
import app.resources4.StringIds;
import app.resources4.StyleIds;

/**
 * A pre-themed Alert-style dialog window.
 */
public class AlertStyleDialogFragment extends DialogFragment {

    private static final String TAG = AlertStyleDialogFragment.class.getSimpleName();

    private static final String ARGS_TITLE = "ARGS_TITLE";
    private static final String ARGS_MESSAGE = "ARGS_MESSAGE";
    private static final String ARGS_CANCELABLE_ON_TOUCH = "ARGS_CANCELABLE_ON_TOUCH";

    private AlertDialog.Builder alertDialogBuilder;
    private DialogInterface.OnCancelListener cancelListener;

    private boolean tintNegativeButton;

    /**
     * Returns null when the activity is null, when no fragment has the tag, or when the fragment
     * under the tag is of another type; the failed cast is logged as a warning instead of being
     * thrown.
     */
    public static AlertStyleDialogFragment findByTag(AppCompatActivity activity, String fragmentTag) {

        if (activity == null)
            return null;

        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null)
            return null;

        try {
            return (AlertStyleDialogFragment) fragmentManager.findFragmentByTag(fragmentTag);
        } catch (ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            return null;
        }

    }

    /**
     * Builds the argument bundle, leaving out empty texts and an unset cancelable flag.
     */
    public static class AlertStyleArgsBuilder {

        private String title;
        private String message;
        private Boolean cancelableOnTouch;

        public AlertStyleArgsBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AlertStyleArgsBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertStyleArgsBuilder setCancelableOnTouch(Boolean cancelable) {
            this.cancelableOnTouch = cancelable;
            return this;
        }

        /**
         * Empty or null title and message are left out, and the cancelable key is written only
         * when a value was set, so onCreateDialog keeps the dialog's own outside-touch default
         * unless a caller chose one.
         */
        public Bundle toBundle() {
            Bundle args = new Bundle();

            if (!TextUtils.isEmpty(title)) {
                args.putString(ARGS_TITLE, title);
            }

            if (!TextUtils.isEmpty(message)) {
                args.putString(ARGS_MESSAGE, message);
            }

            if (cancelableOnTouch != null) {
                args.putBoolean(ARGS_CANCELABLE_ON_TOUCH, cancelableOnTouch);
            }

            return args;
        }
    }

    /**
     * @return {@link Bundle} of arguments for the {@link AlertStyleDialogFragment} windows.
     */
    public static Bundle createArgs(String title, String message) {
        // Unlike AlertStyleArgsBuilder, this always writes both keys, even for null;
        // onCreateDialog still skips empty values when it reads them.
        Bundle args = new Bundle();
        args.putString(ARGS_TITLE, title);
        args.putString(ARGS_MESSAGE, message);
        return args;
    }

    /**
     * Builds an AlertBuilder that provides a cancel button by default.  Equivalent to calling
     * {@link #createCancelBuilder(android.content.Context, int)} with style {@link StyleIds#ThemeOverlay_AppCompat_Dialog_Alert}.
     */
    public static AlertDialog.Builder createAlertBuilder(@NonNull final Context context) {
        return createCancelBuilder(context, StyleIds.ThemeOverlay_AppCompat_Dialog_Alert);
    }

    /**
     * Builds an alert builder with the given style that provides a cancel button by default.
     */
    public static AlertDialog.Builder createCancelBuilder(@NonNull final Context context, int alertStyle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, alertStyle);
        // The label is uppercased from the localized string using the default locale. The click
        // only dismisses the dialog; any cancel listener set on the fragment is not called from
        // here.
        builder.setNegativeButton(context.getString(StringIds.button_cancel).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        return builder;
    }

    /**
     * Use this method to generate an AlertDialog builder with the standard "app-theme".
     * No cancel button is provided
     */
    public static AlertDialog.Builder createAppBuilder(@NonNull final Context context) {
        return new AlertDialog.Builder(context, StyleIds.AppDialogAlert);
    }

    /**
     * Use this method to generate an AlertDialog builder with the standard "app-theme", and a default 'OK' button.  The 'OK' button clicker dismisses the dialog when clicked.
     */
    public static AlertDialog.Builder createDefaultOkBuilder(@NonNull final Context context) {
        return createOkBuilder(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Use this method to generate an AlertDialog builder with the given theme, and a default 'OK' button.  The 'OK' button clicker dismisses the dialog when clicked.
     */
    public static AlertDialog.Builder createDefaultOkBuilderWithTheme(@NonNull final Context context, int alertStyle) {
        return createOkBuilderWithTheme(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        }, alertStyle);
    }

    /**
     * Use this method to generate an AlertDialog builder with the standard "app-theme", and use the provided 'OK' button onClickListener.
     */
    public static AlertDialog.Builder createOkBuilder(@NonNull final Context context, DialogInterface.OnClickListener okButtonOnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.AppDialogAlert);
        // Uses an uppercase string resource directly, while the cancel label is uppercased at run
        // time.
        builder.setPositiveButton(StringIds.button_ok_uppercase, okButtonOnClickListener);
        return builder;
    }

    /**
     * Use this method to generate an AlertDialog builder with the given theme, and use the provided 'OK' button onClickListener.
     */
    public static AlertDialog.Builder createOkBuilderWithTheme(@NonNull final Context context, DialogInterface.OnClickListener okButtonOnClickListener, int alertStyle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, alertStyle);
        builder.setPositiveButton(StringIds.button_ok_uppercase, okButtonOnClickListener);
        return builder;
    }

    /**
     * @return A new instance for {@link AlertStyleDialogFragment}.
     */
    public static AlertStyleDialogFragment newInstanceWithBuilder(final Bundle args, final AlertDialog.Builder builder) {
        // The builder is held only in a field and not in the arguments, so it is lost whenever the
        // fragment is recreated without the retained instance; onCreateDialog then falls back to a
        // default cancel-only builder.
        final AlertStyleDialogFragment dialogFragment = new AlertStyleDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.setAlertDialogBuilder(builder);
        return dialogFragment;
    }

    /**
     * No builder is attached, so onCreateDialog will build the default cancel-only alert.
     */
    public static AlertStyleDialogFragment newInstanceWithText(@NonNull String title, @NonNull String message) {
        final AlertStyleDialogFragment dialogFragment = new AlertStyleDialogFragment();
        dialogFragment.setArguments(createArgs(title, message));
        return dialogFragment;
    }

    public static AlertStyleDialogFragment newInstanceWithTextAndBuilder(@NonNull String title, @NonNull String message, @NonNull AlertDialog.Builder builder) {
        final AlertStyleDialogFragment dialogFragment = AlertStyleDialogFragment.newInstanceWithText(title, message);
        dialogFragment.setAlertDialogBuilder(builder);
        return dialogFragment;
    }

    private void setAlertDialogBuilder(AlertDialog.Builder builder) {
        this.alertDialogBuilder = builder;
    }

    /**
     * Attach an AlertDialogBuilder to the dialog Fragment found by the searchTag
     */
    public static void attachBuilderByTag(AppCompatActivity activity, String searchTag, @NonNull AlertDialog.Builder builder) {
        // Does nothing when no matching fragment is found; the builder is used at the next
        // onCreateDialog, not on a dialog that is already showing.
        final AlertStyleDialogFragment fragment = findByTag(activity, searchTag);
        if (fragment == null) {
            return;
        }
        fragment.setAlertDialogBuilder(builder);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // The superclass runs first; the listener fires only on a real cancel (back or an outside
        // touch), not when a button calls dismiss.
        super.onCancel(dialog);

        if (cancelListener != null)
            cancelListener.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /**
         * If we haven't been provided a custom AlertDialog Builder, provide our own alert with a default cancel button.
         */
        if (alertDialogBuilder == null) {
            AppLog.trace(TAG, "onCreateDialog - alertDialogBuilder is null");

            // getActivity() is the context here, so the fallback needs the fragment to be
            // attached. createAlertBuilder already adds a negative button; setting it again
            // replaces that one with a listener that dismisses the fragment, not just the dialog.
            alertDialogBuilder = createAlertBuilder(getActivity());
            alertDialogBuilder.setNegativeButton(getString(StringIds.button_cancel).toUpperCase(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    AlertStyleDialogFragment.this.dismiss();
                }
            });

        }

        // getArguments() is not checked for null, so every factory here sets arguments before the
        // fragment is shown.
        final String title = getArguments().getString(ARGS_TITLE);
        final String message = getArguments().getString(ARGS_MESSAGE);

        // Title and message are applied to the builder itself, so a builder shared across dialogs
        // keeps whatever text was set last.
        if (!TextUtils.isEmpty(title)) {
            alertDialogBuilder.setTitle(title);
        }

        if (!TextUtils.isEmpty(message)) {
            alertDialogBuilder.setMessage(message);
        }

        AlertDialog dialog = alertDialogBuilder.create();

        // The flag is applied only when the key exists; the default of true is not used because
        // the key is checked first.
        if (getArguments().containsKey(ARGS_CANCELABLE_ON_TOUCH)) {
            dialog.setCanceledOnTouchOutside(getArguments().getBoolean(ARGS_CANCELABLE_ON_TOUCH, true));
        }

        // Retaining the instance keeps alertDialogBuilder and cancelListener across configuration
        // changes, since neither is stored in the arguments.
        setRetainInstance(true);
        return dialog;
    }

    @Override
    public void onStart() {
        // On a retained instance, the dialog's view can still be attached to a parent from before
        // recreation; when the superclass start throws, the dialog is dismissed instead of
        // crashing, and no tint is applied.
        try {
            super.onStart();
        } catch (IllegalStateException e) {
            AppLog.trace(TAG, "onStart failed, dialog view may have stale parent\n" + AppLog.getStackTraceString(e));
            dismissAllowingStateLoss();
            return;
        }
        // Colors can be set only after start, because AlertDialog creates its buttons when it is
        // shown. With the flag set, the negative color is applied twice; the final result matches
        // having the flag unset.
        if (tintNegativeButton) {
            applyNegativeButtonColor();
        }
        applyPositiveButtonColor();
        applyNegativeButtonColor();
    }

    /**
     * Whether {@link #onStart()} applies the negative button color an extra time before the
     * positive button color.
     */
    public void setTintNegativeButton(boolean tintNegativeButton) {
        this.tintNegativeButton = tintNegativeButton;
    }

    public void applyNegativeButtonColor() {
        try {
            // All exceptions, including a failed cast when the dialog is not an AlertDialog, are
            // swallowed, and the button keeps its theme color.
            AlertDialog alertDialog = (AlertDialog) getDialog();
            if (alertDialog != null) {
                Button cancelButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (cancelButton != null) {
                    cancelButton.setTextColor(ThemeColors.getSecondaryTextColor(getContext()));
                }
            }
        } catch (Exception e) {
            // Fail silently.
        }
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void applyPositiveButtonColor() {
        try {
            AlertDialog alertDialog = (AlertDialog) getDialog();
            if (alertDialog != null) {
                Button okButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (okButton != null) {
                    okButton.setTextColor(ThemeColors.getPrimaryColor(getContext()));
                }
            }
        } catch (Exception e) {
            // Fail silently.
        }
    }

    /**
     * Shows the dialog unless it is already added. An IllegalStateException from the
     * transaction (e.g. after the state was saved) is logged instead of thrown.
     */
    public void showSafely(FragmentActivity activity, String tag) {
        // Skips showing if the fragment is already added, so calling this twice does not add a
        // second copy. The activity must not be null.
        if (!isAdded()) {
            FragmentManager manager = activity.getSupportFragmentManager();
            try {
                this.show(manager, tag);
            } catch (IllegalStateException e) {
                AppLog.trace(tag, Log.getStackTraceString(e));
            }
        }
    }
}
