/*
 * Shows a rating dialog with a star bar and a close button, and turns a rating pick into one of
 * two follow-up prompts. showDialog adds the fragment and records when it was shown, and
 * onViewCreated wires the bar to ratingListener. A valid pick is tracked and locks the bar. After
 * a short delay it dismisses this dialog and opens the app store prompt for high ratings or the
 * feedback prompt otherwise. Closing by the button or by back press records a declined rating
 * instead.
 */
package com.jaltatia.iot.kasaapprating.presentation;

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

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.iot.kasaapprating.tracking.Event;
import com.jaltatia.iot.kasaapprating.tracking.PromptInteraction;
import com.jaltatia.kasa_android.R;
import app.rating.AnalyticsTracker;

import io.techery.properratingbar.ProperRatingBar;
import io.techery.properratingbar.RatingListener;

public class AppRatingDialogFragment extends DialogFragment {

    public static final String TAG = AppRatingDialogFragment.class.getSimpleName();

    private ProperRatingBar ratingBar;
    private View closeButton;

    /**
     * Every pick is tracked with its raw value, a zero included, before validity is checked; only
     * a positive rating moves the flow on.
     */
    private RatingListener ratingListener = new RatingListener() {
        @Override
        public void onRatePicked(ProperRatingBar ratingBar) {
            boolean ratingValid = isRatingValid(ratingBar);
            int ratingValue = ratingBar.getRating();

            AnalyticsTracker.getInstance().trackEvent(Event.USER_RATING_EVENT, ratingValue);

            if (ratingValid) {
                disableRatingBar();
                handleRating(ratingValue);
            }
        }
    };

    /**
     * Marks the bar not clickable as soon as a valid rating is taken, ahead of the delayed
     * follow-up.
     */
    private void disableRatingBar() {
        ratingBar.setClickable(false);
    }

    /**
     * A null bar or a rating of 0 counts as no rating.
     */
    private boolean isRatingValid(ProperRatingBar ratingBar) {
        return ratingBar != null && ratingBar.getRating() > 0;
    }

    /**
     * Attaches an empty arguments bundle, so no options reach the dialog.
     */
    public static AppRatingDialogFragment newInstance() {
        AppRatingDialogFragment fragment = new AppRatingDialogFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void showAppStorePrompt() {
        new AppStorePrompt().show(getActivity());
    }

    private void showFeedbackPrompt() {
        new FeedbackPrompt().show(getActivity());
    }

    /**
     * Ratings above 4 lead to the app store prompt and the rest to the feedback prompt, e.g. 5
     * goes to the store and 4 to feedback. The work runs 300 ms later on the view's queue and
     * dismisses this dialog before the next prompt shows. If the view is already gone, nothing is
     * scheduled.
     */
    private void handleRating(int ratingValue) {
        View view = getView();
        if (view != null) {
            final boolean highRating = ratingValue > 4;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();

                    if (highRating) {
                        showAppStorePrompt();
                    } else {
                        showFeedbackPrompt();
                    }

                }
            }, 300);
        }

    }

    public void showDialog(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // show can throw IllegalStateException, e.g. once the activity's state is saved. It is
        // logged, and the shown-date event is skipped because tracking comes after show.
        try {
            show(fragmentManager, TAG);
            AnalyticsTracker.getInstance().trackEvent(Event.PROMPT_SHOWN_DATE_EVENT, System.currentTimeMillis());
        } catch (IllegalStateException e) {
            AppLog.trace(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Back press ends up here; outside touches never do, since onCreateDialog turns off cancel
        // on outside touch.
        super.onCancel(dialogInterface);

        AnalyticsTracker.getInstance().trackEvent(Event.PROMPT_INTERACTION_EVENT, PromptInteraction.USER_DECLINED_APP_RATING.getValue());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = super.onCreateDialog(savedInstanceState);

        //remove the title bar
        Window window = result.getWindow();
        // Window features have to be requested before the dialog gets its content, hence at
        // creation.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        result.setCanceledOnTouchOutside(false);

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_app_rating, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeButton = view.findViewById(R.id.closeButton);
        ratingBar = view.findViewById(R.id.ratingBar);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss does not go through onCancel, so this path records the decline itself
                // and it is counted once.
                AnalyticsTracker.getInstance().trackEvent(Event.PROMPT_INTERACTION_EVENT, PromptInteraction.USER_DECLINED_APP_RATING.getValue());

                dismiss();
            }
        });
        ratingBar.setListener(ratingListener);
    }

}
