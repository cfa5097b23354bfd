package com.jaltatia.hellotp.features.apprating.presentation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.iot.kasaapprating.tracking.Event;
import com.jaltatia.iot.kasaapprating.tracking.PromptInteraction;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;

import io.techery.properratingbar.ProperRatingBar;

import app.rating.AnalyticsTracker;

/**
 * A dialog fragment to prompt users for an app rating
 */
public class AppRatingDialogFragment extends DialogFragment {
    public static final String TAG = AppRatingDialogFragment.class.getSimpleName();

    /**
     * Create an instance of this {@link AppRatingDialogFragment}
     */
    public static AppRatingDialogFragment newInstance() {
        // The empty argument bundle is attached at construction so later code can rely on one
        // being present.
        AppRatingDialogFragment dialog = new AppRatingDialogFragment();
        dialog.g(new Bundle());

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retains this fragment instance across configuration changes instead of recreating it.
        d(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // No attachToRoot flag is passed, so the view is added to the container when one is given.
        View v = inflater.inflate(R.layout.dialog_app_rating, container);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);

        // Hide the dialog title
        Window window = d.getWindow();
        // Must be requested before the dialog's content is set, which happens after this method
        // returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // Don't allow outside touches to close the dialog
        d.setCanceledOnTouchOutside(false);

        return d;
    }

    private View closeButton;
    private ProperRatingBar ratingBar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeButton = view.findViewById(R.id.closeButton);
        ratingBar = view.findViewById(R.id.ratingBar);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User declined app rating
                AnalyticsTracker.getInstance().trackEvent(Event.PROMPT_INTERACTION_EVENT,
                        PromptInteraction.USER_DECLINED_APP_RATING.getValue());

                a();
            }
        });

        // The listener only acts once a positive rating is chosen; see the listener below.
        ratingBar.setListener(ratingListener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling by back press counts as declining, matching the close button; touching
        // outside cannot cancel.
        super.onCancel(dialog);

        // Cancelling the dialog also counts as declining
        AnalyticsTracker.getInstance().trackEvent(Event.PROMPT_INTERACTION_EVENT,
                PromptInteraction.USER_DECLINED_APP_RATING.getValue());
    }


    public void show(FragmentActivity activity) {
        FragmentManager fm = activity.p();
        // Showing after the activity has saved its state throws IllegalStateException; the prompt
        // is then skipped and no shown date is recorded.
        try {
            // Showing can throw IllegalStateException, so it is wrapped in a try/catch
            a(fm, TAG);

            // Record when the prompt was shown
            AnalyticsTracker.getInstance().trackEvent(Event.PROMPT_SHOWN_DATE_EVENT, System.currentTimeMillis());
        } catch (IllegalStateException ex) {
            Logger2.d(TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * @return True if the given rating bar contains a user rating
     */
    private boolean hasRating(ProperRatingBar ratingBar) {
        // A null bar or a rating of zero both count as no rating.
        return ratingBar != null && ratingBar.getRating() > 0;
    }

    /**
     * Prevent the user from changing their rating choice by touch.
     */
    private void lockRatingBar() {
        ratingBar.setClickable(false);
    }

    /**
     * Shows the appropriate follow-up prompt based on the actual user rating choice
     *
     * @param rating The user provided rating
     */
    private void scheduleFollowUp(final int rating) {
        // With no view (fragment detached or view destroyed) no follow-up is scheduled and this
        // dialog stays open.
        View anchorView = getView();
        if (anchorView != null) {
            // Only a rating of 5 counts as high; 1 to 4 all lead to the feedback prompt.
            final boolean highRating = rating > 4;

            // The 300 ms delay lets the chosen stars show before this dialog closes and the next
            // prompt opens.
            anchorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    a();

                    if (highRating) {
                        showAppStoreRatingPrompt();
                    } else {
                        showFeedbackPrompt();
                    }

                }
            }, 300);
        }
    }

    /**
     * Shows the feedback prompt for low rated users
     */
    private void showFeedbackPrompt() {
        AppFeedbackDialogFragment fragmentDialog = new AppFeedbackDialogFragment();
        fragmentDialog.show(getActivity());
    }

    /**
     * Shows the app review store prompt for high rated users
     */
    private void showAppStoreRatingPrompt() {
        AppStoreRatingDialogFragment fragmentDialog = new AppStoreRatingDialogFragment();
        fragmentDialog.show(getActivity());
    }

    /**
     * Every selection is tracked, even a zero rating; locking after the first positive rating
     * keeps the follow-up from being scheduled twice.
     */
    private io.techery.properratingbar.RatingListener ratingListener = new io.techery.properratingbar.RatingListener() {
        @Override
        public void onRatePicked(ProperRatingBar ratingBar) {
            boolean hasUserRating = hasRating(ratingBar);
            int rating = ratingBar.getRating();
            // Track the chosen rating
            AnalyticsTracker.getInstance().trackEvent(Event.USER_RATING_EVENT, rating);

            // Show follow up prompt
            if (hasUserRating) {
                lockRatingBar();
                scheduleFollowUp(rating);
            }
        }
    };
}
