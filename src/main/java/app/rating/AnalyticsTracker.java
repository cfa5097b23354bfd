package app.rating;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AppStoreLauncher;
import com.jaltatia.iot.kasaapprating.presentation.AppRatingDialogFragment;
import com.jaltatia.iot.kasaapprating.tracking.Event;
import com.jaltatia.iot.kasaapprating.tracking.TransientEvent;
import com.jaltatia.libcloud.utils.SP;

import org.apache.commons.lang.BooleanUtils;

/**
 * {@link AnalyticsTracker} is responsible for collecting all data necessary for rating prompt.
 *
 * AppRating module also prompt the rating for the app if it meets required conditions.
 *
 */
public class AnalyticsTracker {

    private static final String logTag = "a";
    private final Context appContext;
    private final AppRatingCondition ratingConditions;

    private static AnalyticsTracker instance;


    /**
     * Keeps the application context, not the caller's, so the single instance does not hold on to
     * an activity.
     */
    private AnalyticsTracker(Application application) {
        this.appContext = application.getApplicationContext();
        this.ratingConditions = new AppRatingCondition(this.appContext);
    }

    public static AnalyticsTracker getInstance() {

        synchronized (AnalyticsTracker.class) {
            if (instance == null) {
                // Throws until initialize has run; both methods lock the class, so a thread sees
                // an instance set by another.
                throw new IllegalStateException("You must call initialize before calling getSharedInstance.");
            }
            return instance;
        }
    }

    public static AnalyticsTracker initialize(Application application) {

        synchronized (AnalyticsTracker.class) {
            // Later calls return the first instance and ignore their argument.
            if (instance == null) {
                instance = new AnalyticsTracker(application);
            }
            return instance;
        }
    }

    private boolean hasShownRatingPrompt() {
        Long pptPromptShownDate = (Long) AppRatingPrefs.getValue(this.appContext,
                Event.PROMPT_SHOWN_DATE_EVENT.getTrackingKey());
        // Either a positive stored shown date or the "rate_us_has_show" flag counts as shown. A
        // stored value that is not a Long throws ClassCastException.
        return pptPromptShownDate != null && pptPromptShownDate > 0 ||
                SP.getInstance().getBoolean("rate_us_has_show", false);
    }

    private boolean shouldShowRating() {
        // The store check and stored date come first; ratingConditions, which looks up devices,
        // runs only if both pass.
        return AppStoreLauncher.isPlayStoreInstalled(appContext) &&
                !hasShownRatingPrompt() &&
                ratingConditions.shouldShowRating();
    }

    /**
     * Prompts user to rate app if they meet required conditions.
     */
    public void showRatingIfNeeded(Activity activity) {
        if (shouldShowRating()) {
            // activity must be a FragmentActivity, or the cast throws.
            AppRatingDialogFragment.newInstance().showDialog((FragmentActivity) activity);
        }
    }

    /**
     * Stores tracking event regardless of an existing event.
     */
    public void trackEvent(Event trackingEvent, Object value) {
        // Replacing existing one if any
        String trackingKey = trackingEvent.getTrackingKey();
        // value must be a String, Boolean, Long, Integer or Float; any other type throws
        // IllegalArgumentException.
        AppRatingPrefs.putValue(appContext, trackingKey, value);
    }

    /**
     * Stores tracking event only once, i.e. it is not stored if one already exists.
     */
    public void trackFirstEvent(Event trackingEvent, Object value) {
        String trackingKey = trackingEvent.getTrackingKey();
        // A stored value of any type, including false or zero, counts as existing.
        if (AppRatingPrefs.getValue(this.appContext, trackingEvent.getTrackingKey()) == null) {
            AppRatingPrefs.putValue(appContext, trackingKey, value);
        }
    }

    /**
     * Handles a transient event that we don't save between app sessions, i.e. sending a {@link TransientEvent}
     * resets the event state.
     */
    public void trackTransientEvent(TransientEvent trackingEvent, Object value) {
        // Other transient events are ignored.
        if (trackingEvent == TransientEvent.DEVICE_DETAIL_OR_SIDE_MENU_PAGE_VISIT_EVENT) {
            try {
                Boolean isOptedIn = Boolean.class.cast(value);
                // A null value counts as not opted in. A non-Boolean value is logged and leaves
                // the flag unchanged. The flag is kept only in memory.
                ratingConditions.setOptedIn(BooleanUtils.isTrue(isOptedIn));
            } catch (ClassCastException ex) {
                AppLog.trace(logTag, Log.getStackTraceString(ex));
            }
        }
    }
}
