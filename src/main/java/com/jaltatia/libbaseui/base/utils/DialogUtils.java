/*
 * Gives screens one static entry point for a loading dialog, short timed message dialogs, toasts,
 * a failure dialog and a bottom action sheet; the many named variants forward to a few core
 * methods. Each dialog path first unwraps the context to its Activity. When that Activity is
 * missing, finishing or destroyed, the path does nothing or falls back to an application toast.
 * Two static fields hold the current loading dialog and the current timed message dialog, and
 * dismissLoadingDialog closes both. Timed dialogs are closed, and toast listeners called, later
 * through a main-thread Handler.
 */
package com.jaltatia.libbaseui.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.LoadingDialog;
import com.jaltatia.libbaseui.base.widget.LoadingFailDialog;
import com.jaltatia.libbaseui.base.widget.MessageLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared loading spinner, tips, toasts and result dialogs of the screens.
 */
public final class DialogUtils {

    /**
     * Called when a timed message closes, or at once when no Activity can show it, or after the
     * given delay for a toast. The resource variants and the toast variants skip it entirely when
     * the context is null.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /** Items of the action sheet: the action (first) and delete (second). */
    public interface ActionSheetListener {
        /**
         * Both default to doing nothing, so a listener can override only the item it shows.
         */
        default void onAction() {
        }

        default void onDelete() {
        }

        /**
         * The sheet calls onFirstItemClick and onSecondItemClick, whose defaults forward to
         * onAction and onDelete, so overriding either layer works.
         */
        default void onFirstItemClick() {
            onAction();
        }

        default void onSecondItemClick() {
            onDelete();
        }
    }

    /**
     * Default display time in milliseconds for tips, success messages and failures. It is also the
     * toast cut-off: a toast asked to last longer than 2000 ms uses LENGTH_LONG.
     */
    private static final long TIP_DURATION = 2000L;
    /**
     * Bound to the main looper, so delayed dismisses and listener calls run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Reused by showLoading for the same Activity; set to null whenever dismissLoadingDialog runs.
     */
    private static LoadingDialog loadingDialog;
    /**
     * Held timed message dialog; its own dismiss listener clears this field, but only while it is
     * still the one held.
     */
    private static MessageLoadingDialog messageLoadingDialog;

    private DialogUtils() {
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets an Activity, so a
     * themed wrapper around an Activity still resolves to it. An application context, or any
     * context that is not a wrapper, gives null.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * A finishing or destroyed Activity can no longer host a dialog window, so it counts as
     * unusable, like a null one.
     */
    private static boolean usable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void showLoading(Context context) {
        Activity activity = activityOf(context);
        if (!usable(activity)) {
            return;
        }
        // Same Activity: the held dialog is shown again instead of stacking a second one, and any
        // held timed message stays open.
        if (loadingDialog != null && loadingDialog.getActivity() == activity) {
            loadingDialog.show();
            return;
        }
        // Different Activity, or nothing held: both held dialogs are closed before the new one
        // takes the field.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    public static void showLoadingMessage(Context context, String message) {
        showLoadingMessage(context, message, false);
    }

    public static void showLoadingMessage(Context context, String message, boolean cancelable) {
        Activity activity = activityOf(context);
        if (!usable(activity)) {
            return;
        }
        // Unlike showLoading, this always builds a new dialog, so the message and the cancelable
        // flag always apply; the two-argument overload makes it non-cancelable.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public static boolean isLoadingDialogShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (messageLoadingDialog != null) {
            messageLoadingDialog.dismiss();
            messageLoadingDialog = null;
        }
    }

    public static void dismissLoading() {
        dismissLoadingDialog();
    }

    public static void hideLoading() {
        dismissLoadingDialog();
    }

    /** A short message dialog that closes by itself after the given time. */
    public static void showTipWithDuration(Context context, String message, long durationMillis) {
        showTimedMessage(context, message, durationMillis, null);
    }

    /**
     * Core of the tips and success messages: one MessageLoadingDialog that replaces any held
     * dialog and closes itself after durationMillis.
     */
    private static void showTimedMessage(Context context, String message, long durationMillis, OnDismissListener listener) {
        Activity activity = activityOf(context);
        if (!usable(activity)) {
            // No usable Activity: the text goes out as a short application toast instead, and the
            // listener runs at once rather than after the duration.
            if (context != null) {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
            if (listener != null) {
                listener.onDismiss();
            }
            return;
        }
        // Clears any loading dialog or earlier tip, so only one held message shows at a time.
        dismissLoadingDialog();
        MessageLoadingDialog dialog = new MessageLoadingDialog(activity, message);
        messageLoadingDialog = dialog;
        dialog.setDismissListener(() -> {
            // Clears the field only while it still holds this dialog, so a dialog that closes late
            // cannot drop a newer tip that replaced it.
            if (messageLoadingDialog == dialog) {
                messageLoadingDialog = null;
            }
            if (listener != null) {
                listener.onDismiss();
            }
        });
        dialog.show();
        // Closes this dialog after durationMillis, e.g. 2000 ms for a plain tip.
        MAIN.postDelayed(dialog::dismiss, durationMillis);
    }

    public static void showTipMessage(Context context, String message) {
        showTimedMessage(context, message, TIP_DURATION, null);
    }

    public static void showTipRes(Context context, @StringRes int messageRes) {
        if (context != null) {
            showTipMessage(context, context.getString(messageRes));
        }
    }

    public static void showTipWithListener(Context context, String message, OnDismissListener listener) {
        showTimedMessage(context, message, TIP_DURATION, listener);
    }

    public static void showTipResWithListener(Context context, @StringRes int messageRes, OnDismissListener listener) {
        // With a null context neither the tip nor the listener happens. By contrast,
        // showTipWithListener with a null context still calls the listener at once.
        if (context != null) {
            showTipWithListener(context, context.getString(messageRes), listener);
        }
    }

    public static void showMessage(Context context, String message) {
        showTipMessage(context, message);
    }

    public static void showMessage(Context context, @StringRes int messageRes) {
        showTipRes(context, messageRes);
    }

    public static void show(Context context, String message) {
        showTipMessage(context, message);
    }

    public static void showToast(Context context, String message) {
        showToastWithDuration(context, message, null, TIP_DURATION);
    }

    public static void showToast(Context context, @StringRes int messageRes) {
        if (context != null) {
            showToast(context, context.getString(messageRes));
        }
    }

    public static void showToast(Context context, String message, long durationMillis) {
        showToastWithDuration(context, message, null, durationMillis);
    }

    public static void showToastRes(Context context, @StringRes int messageRes) {
        showToast(context, messageRes);
    }

    public static void showToastMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showToastWithListener(Context context, String message, OnDismissListener listener) {
        showToastWithDuration(context, message, listener, TIP_DURATION);
    }

    public static void showToastResWithListener(Context context, @StringRes int messageRes, OnDismissListener listener) {
        if (context != null) {
            showToastWithListener(context, context.getString(messageRes), listener);
        }
    }

    public static void showToastWithDuration(Context context, String message, OnDismissListener listener, long durationMillis) {
        if (context == null) {
            return;
        }
        // A toast has only two lengths, so durationMillis just picks one: 3000 gives LENGTH_LONG,
        // while 2000 or less gives LENGTH_SHORT.
        Toast.makeText(context.getApplicationContext(), message,
                durationMillis > TIP_DURATION ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        if (listener != null) {
            // The listener fires after durationMillis itself, not when the toast actually
            // disappears.
            MAIN.postDelayed(listener::onDismiss, durationMillis);
        }
    }

    public static void showSuccess(Context context, String message, OnDismissListener listener) {
        showTimedMessage(context, message, TIP_DURATION, listener);
    }

    public static void showSuccessRes(Context context, @StringRes int messageRes, OnDismissListener listener) {
        if (context != null) {
            showSuccess(context, context.getString(messageRes), listener);
        }
    }

    public static void showSuccessDefault(Context context, OnDismissListener listener) {
        showSuccessRes(context, R.string.common_success, listener);
    }

    /**
     * Unlike the tips, there is no toast fallback: without a usable Activity nothing is shown. The
     * failure dialog is kept only in a local variable, so dismissLoadingDialog cannot close it
     * early.
     */
    public static void showFailure(Context context, @StringRes int messageRes) {
        Activity activity = activityOf(context);
        if (!usable(activity)) {
            return;
        }
        dismissLoadingDialog();
        String message = activity.getString(messageRes);
        LoadingFailDialog dialog = new LoadingFailDialog(activity, message);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.show();
        MAIN.postDelayed(dialog::dismiss, TIP_DURATION);
    }

    public static void showWarning(Context context, @StringRes int messageRes) {
        showTipRes(context, messageRes);
    }

    /** Bottom action list with the action item and/or a delete item, plus cancel. */
    public static void showActionSheetWithAction(Context context, @StringRes int actionRes, boolean showAction,
                                                 boolean showDelete, ActionSheetListener listener) {
        // The items come from the two flags; with both false the sheet holds only the Cancel
        // button.
        if (context == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        if (showAction) {
            items.add(context.getString(actionRes));
        }
        if (showDelete) {
            items.add(context.getString(R.string.common_delete));
        }
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    if (listener == null) {
                        return;
                    }
                    // Indices shift with the flags: with the action shown, index 0 is the action
                    // and 1 is delete. With the action hidden, delete sits at index 0 and still
                    // reaches onSecondItemClick through the else branch.
                    if (showAction && which == 0) {
                        listener.onFirstItemClick();
                    } else {
                        listener.onSecondItemClick();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }
}
