/*
 * Builds and shows a non-cancelable alert that invites a user who rated lower to send feedback.
 * The positive button starts the feedback screen and the negative button declines. Each records
 * its matching prompt interaction and then dismisses the dialog. show creates a new dialog on each
 * call and needs a FragmentActivity.
 */
package com.jaltatia.iot.kasaapprating.presentation;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.feedback.FeedbackActivity;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.iot.kasaapprating.tracking.Event;
import com.jaltatia.iot.kasaapprating.tracking.PromptInteraction;
import com.jaltatia.kasa_android.R;
import app.rating.AnalyticsTracker;

class FeedbackPrompt {

    /**
     * Fragment tag used when the dialog is shown.
     */
    public static final String TAG = "a";

    private AlertStyleDialogFragment createFeedbackDialog(Activity activity) {

        AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(activity);

        //Positive
        builder.setPositiveButton(R.string.button_send_feedback_uppercase,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                // The feedback screen is started from the activity hosting the prompt, before
                // tracking and dismissal.
                FeedbackActivity.start(activity, true);

                AnalyticsTracker.getInstance().trackEvent(Event.PROMPT_INTERACTION_EVENT, PromptInteraction.USER_GAVE_FEEDBACK.getValue());

                dialog.dismiss();
            }
        });

        //Negative
        builder.setNegativeButton(R.string.button_no_thanks_uppercase,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        AnalyticsTracker.getInstance().trackEvent(Event.PROMPT_INTERACTION_EVENT, PromptInteraction.USER_DECLINED_FEEDBACK.getValue());

                        dialog.dismiss();
                    }
                });

        String title = activity.getString(R.string.alert_give_feedback_title);
        String message = activity.getString(R.string.alert_give_feedback_message);
        AlertStyleDialogFragment dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
        // Not cancelable, so back press cannot close it; it ends through a button, which is what
        // records the user's choice.
        dialog.setCancelable(false);
        dialog.setTintNegativeButton(true);
        return dialog;
    }

    public void show(Activity activity) {
        AlertStyleDialogFragment feedbackDialog = createFeedbackDialog(activity);
        // The cast throws ClassCastException if the activity is not a FragmentActivity.
        feedbackDialog.showSafely((FragmentActivity) activity, TAG);
    }


}
