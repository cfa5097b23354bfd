/*
 * Shows a styled, transient message in a supplied TextView. Each show fades the view in, sets the
 * text, announces it as a live region and schedules a fade-out after hideDelayMs. The hide and
 * invisible tasks differ only in the final visibility: GONE releases the view's layout space and
 * INVISIBLE keeps it. Both tasks run on a Handler bound to the looper of the thread that built the
 * instance, so construction and showing belong on the UI thread.
 */
package app.message2;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.jaltatia.hellotp.util.RobotoTypefaces;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.core.AppController;
import app.resources4.AnimResources;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;

public class ErrorMessageView {

    /**
     * Static and not final, so this one delay of 4,000 ms is shared by every instance.
     */
    private static int hideDelayMs = 4000;

    private TextView textView;
    private Handler handler;
    private app.core.AppController environment;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    public ErrorMessageView(TextView textView, Context context) {
        this.textView = textView;
        // The no-argument Handler uses the current thread's Looper, so the constructor must run on
        // a thread that has one.
        this.handler = new Handler();
        environment = app.core.AppController.getInstance();
        fadeInAnimation = AnimationUtils.loadAnimation(app.core.AppController.getApplication(), AnimResources.anim_error_msg_fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(app.core.AppController.getApplication(), AnimResources.anim_error_msg_fadeout);
        RobotoTypefaces.applyRobotoLight(textView, AppController.getApplication());
        textView.setBackgroundResource(DrawableIds.error_message_background);
        textView.setTextColor(AppController.getApplication().getResources().getColor(ColorRes2.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(2);
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Skipping an already hidden view avoids playing a fade-out on something not on
            // screen.
            if (textView.getVisibility() == View.GONE || textView.getVisibility() == View.INVISIBLE) {
                // Currently no message showing
                return;
            }
            textView.startAnimation(fadeOutAnimation);
            textView.setVisibility(View.GONE);
        }
    };

    private Runnable invisibleRunnable = new Runnable() {
        @Override
        public void run() {
            if (textView.getVisibility() == View.GONE || textView.getVisibility() == View.INVISIBLE) {
                // Currently no message showing
                return;
            }
            textView.startAnimation(fadeOutAnimation);
            textView.setVisibility(View.INVISIBLE);
        }
    };

    public void showError(int stringResId) {
        String message = AppController.getApplication().getString(stringResId);
        textView.startAnimation(fadeInAnimation);
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);
        AccessibilityUtilsKt.makeLiveRegion(textView, message);
        // Cancelling both tasks gives every new message the full delay: a message at 0 s followed
        // by another at 3 s hides at 7 s, not 4 s.
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(invisibleRunnable);
        handler.postDelayed(hideRunnable, hideDelayMs);
    }

    public void showError(String message) {
        textView.startAnimation(fadeInAnimation);
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);
        AccessibilityUtilsKt.makeLiveRegion(textView, message);
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(invisibleRunnable);
        handler.postDelayed(hideRunnable, hideDelayMs);
    }

    public void showErrorThenInvisible(int stringResId) {
        String message = AppController.getApplication().getString(stringResId);
        textView.startAnimation(fadeInAnimation);
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);
        AccessibilityUtilsKt.makeLiveRegion(textView, message);
        // Both pending tasks are cancelled here, so a hide task from an earlier showError cannot
        // remove the view early.
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(invisibleRunnable);
        // Unlike showError, this schedules the INVISIBLE task, so the view keeps its layout space
        // after the message fades.
        handler.postDelayed(invisibleRunnable, hideDelayMs);
    }
}
