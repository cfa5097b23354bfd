/*
 * Callback contract for a floating view: show, hide, dismiss, drag and touch notifications, plus a
 * success flag with a message.
 */
package app.builder;

import android.view.MotionEvent;
import android.view.View;

public interface FloatCallback {
    void onShow(View view);

    void onHide(View view);

    void dismiss();

    void onDismiss(View view);

    void onDrag(View view, MotionEvent event);

    void onResult(boolean success, String message, View view);

    void onTouchEvent(View view, MotionEvent event);
}
