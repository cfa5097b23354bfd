/*
 * Builds and shows a non-cancelable alert that asks a user who rated highly to rate the app in the
 * store. The positive button opens the store page for this app's own package, and the negative
 * button declines. Each button records its own prompt interaction before dismissing. show builds a
 * fresh dialog on each call.
 */
package com.jaltatia.iot.kasaapprating.presentation;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppStoreLauncher;
import com.jaltatia.iot.kasaapprating.tracking.Event;
import com.jaltatia.iot.kasaapprating.tracking.PromptInteraction;
import com.jaltatia.kasa_android.R;
import app.rating.AnalyticsTracker;

class AppStorePrompt {
    /**
     * Fragment tag passed to showSafely when the dialog is shown.
     */
    public static final String TAG = "b";

    private AlertStyleDialogFragment createAppStoreDialog(final Activity activity) {
        AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(activity);

        //Positive
        builder.setPositiveButton(R.string.app_feedback_rate_kasa,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                        // The package name comes from the running app's application info, so the
                        // store page opened is this app's own.
                        String packageName = activity.getApplicationInfo().packageName;
                        AppStoreLauncher.openStore(activity, packageName);

                        AnalyticsTracker.getInstance().trackEvent(Event.PROMPT_INTERACTION_EVENT, PromptInteraction.USER_GAVE_APP_STORE_RATING.getValue());

                        dialog.dismiss();
                    }
                });

        //Negative
        builder.setNegativeButton(R.string.button_no_thanks_uppercase,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        AnalyticsTracker.getInstance().trackEvent(Event.PROMPT_INTERACTION_EVENT, PromptInteraction.USER_DECLINED_APP_STORE_RATING.getValue());

                        dialog.dismiss();
                    }
                });

        String title = activity.getString(R.string.alert_glad_you_enjoy_kasa_title);

        String message = activity.getString(R.string.alert_glad_you_enjoy_kasa_message);

        AlertStyleDialogFragment dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);

        // Without cancel, back press cannot close the dialog untracked; it ends through one of the
        // two buttons, which record the choice.
        dialog.setCancelable(false);
        dialog.setTintNegativeButton(true);
        return dialog;
    }

    /**
     * The activity is cast to FragmentActivity for showing, so any other Activity throws
     * ClassCastException.
     */
    public void show(Activity activity) {
        AlertStyleDialogFragment appStoreDialog = createAppStoreDialog(activity);
        appStoreDialog.showSafely((FragmentActivity) activity, TAG);
    }
}
