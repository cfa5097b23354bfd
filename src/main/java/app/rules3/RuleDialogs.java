/*
 * Shows the outcome of saving a rule in dialogs and passes dialog requests through the default
 * EventBus as sticky events. The static post methods wrap a message, an icon resource and a style
 * value in a DialogEvent that stays on the bus for later subscribers. The instance methods show a
 * styled success dialog or a non-cancelable error alert on a weakly held activity, then clear one
 * sticky event type from the bus.
 */
package app.rules3;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder;

import app.resources4.StringIds;

import java.lang.ref.WeakReference;

import de.greenrobot.event.EventBus;

/**
 * Shows the result dialogs for saving a rule and posts the matching dialog events
 */
public class RuleDialogs {
    /**
     * Empty abstract marker type; showSaveErrorDialog clears sticky events of this class from the
     * bus.
     */
    public abstract static class DismissEvent {

    }

    /**
     * Shorthand that passes 0 as the style value.
     */
    public static void postDialogEvent(String message, int messageIcon) {
        postDialogEventWithStyle(message, messageIcon, 0);
    }

    public static void postDialogEventWithStyle(String message, int messageIcon, int messageStyle) {
        // Sticky posting keeps the latest DialogEvent on the bus, so a subscriber that registers
        // after this call still receives it until it is removed.
        EventBus.getDefault().postSticky(new DialogEvent(message, messageIcon, messageStyle));
    }

    public static class DialogEvent  {
        public final String message;
        public final int messageRes;
        public final int styleRes;

        /**
         * Private, so events are only built by the static post methods.
         */
        private DialogEvent(String message, int messageRes, int styleRes) {
            this.message = message;
            this.messageRes = messageRes;
            this.styleRes = styleRes;
        }
    }

    /**
     * Weak, so this helper does not keep the activity alive; each show method skips its dialog
     * when the activity is gone.
     */
    private WeakReference<Activity> activityRef;
    private AlertStyleDialogFragment alertDialog;
    private AppStyleDialogFragment styledDialog;

    public RuleDialogs(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void showSuccessDialog(String ruleName, int ruleResId) {
        showSuccessDialogWithListener(ruleName, ruleResId, null);
    }

    public void showSuccessDialogWithListener(String ruleName, int ruleResId, DialogInterface.OnDismissListener listener) {
        Activity activity = activityRef.get();
        if (activity != null) {
            Resources res = activity.getResources();
            styledDialog = AppStyleDialogFragment.newInstance(new AppStyleViewModelBuilder()
                    .setTitle(ruleName)
                    .setMainText(res.getString(StringIds.scene_created_title))
                    .setSubText(res.getString(StringIds.smart_action_congrats_detail))
                    .setImageResource(ruleResId)
                    .build());

            // The activity must be an AppCompatActivity, or this cast throws ClassCastException.
            AppCompatActivity activityCompat = (AppCompatActivity) activityRef.get();
            styledDialog.setDismissListener(listener);
            styledDialog.showInActivity(activityCompat);
        }

        // Runs even when no dialog was shown, so a pending sticky DialogEvent is dropped either
        // way.
        EventBus.getDefault().removeStickyEvent(DialogEvent.class);
    }



    public void showSaveErrorDialog() {
        Activity activity = activityRef.get();
        if (activity != null) {
            alertDialog = AlertStyleDialogFragment.newInstanceWithText(activity.getResources().getString(StringIds.alert_save_smart_action_error_title),
                    activity.getResources().getString(StringIds.alert_save_smart_action_error_message));
            // Back presses and taps outside do not close the alert.
            alertDialog.setCancelable(false);
            AppCompatActivity activityCompat = (AppCompatActivity) activity;
            alertDialog.showSafely(activityCompat, RuleDialogs.class.getSimpleName());
        }

        EventBus.getDefault().removeStickyEvent(DismissEvent.class);
    }
}
