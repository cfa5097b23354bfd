/*
 * Thin static wrappers that show or dismiss loading and message dialogs through DialogUtils for a
 * given activity, returning without doing anything when that activity is null. The progress
 * variants all end in the same DialogUtils.showLoading call.
 */
package app.dialog2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.libbaseui.base.utils.DialogUtils;

public class ProgressHelper {
    public static final String TAG = "b";

    /**
     * Delegates to showMessageProgress with an empty message and dimming on, so the null-activity
     * check happens there.
     */
    public static void showProgressDialog(AppCompatActivity activity, String progressTitle, boolean useIndicateProgress) {
        final String progressTag = progressTitle;
        Bundle indicate = new Bundle();
        indicate.putBoolean("EXTRA_KEY_USE_PROGRESS_INDICATOR", useIndicateProgress);
        showMessageProgress(activity, progressTag, "", true);
    }

    /**
     * Call chain: showProgress passes false to showProgressWithIndicator, which builds a bundle
     * and passes it to showProgressWithOptions, which calls DialogUtils.showLoading.
     */
    public static void showProgress(AppCompatActivity context, String progressTitle) {
        showProgressWithIndicator(context, progressTitle, false);
    }

    public static void showProgressWithOptions(AppCompatActivity context, String progressTitle, Bundle options) {
        if (context == null) {
            return;
        }
        DialogUtils.showLoading(context);
    }

    public static void showProgressWithIndicator(AppCompatActivity context, String progressTitle, boolean useIndicateProgress) {
        Bundle indicate = new Bundle();
        indicate.putBoolean("EXTRA_KEY_USE_PROGRESS_INDICATOR", useIndicateProgress);
        showProgressWithOptions(context, progressTitle, indicate);
    }

    /**
     * isDimmed is handed unchanged to DialogUtils.showLoadingMessage.
     */
    public static void showMessageProgress(AppCompatActivity context, String progressTitle, String msg, boolean isDimmed) {
        if (context == null) {
            return;
        }
        DialogUtils.showLoadingMessage(context, msg, isDimmed);
    }

    public static void showMessage(AppCompatActivity context, String progressTitle, String msg) {
        if (context == null) {
            return;
        }
        DialogUtils.showMessage(context, msg);
    }

    public static void hideMessage(AppCompatActivity activity, String progressTitle) {
        if (activity == null) {
            return;
        }
        // dismissLoading takes no activity, so the activity only decides whether the dismissal
        // runs at all.
        DialogUtils.dismissLoading();
    }

}
