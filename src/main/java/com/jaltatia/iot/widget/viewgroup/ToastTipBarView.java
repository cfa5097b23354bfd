/*
 * A horizontal bar with a left-arrow icon and a message that starts hidden. show makes it visible
 * until hide, and show with a duration also posts a hide. Every show and hide first cancels a
 * pending timed hide.
 */
package com.jaltatia.iot.widget.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.kasa_android.R;

/**
 * A bar that shows a short message in the page, for a given time or until it is hidden.
 */
public class ToastTipBarView extends LinearLayout {

    private final ImageView arrowLeftView;
    private final TextView messageView;
    /**
     * Kept only so the getter can return it; the icon itself is tinted by the colour filter.
     */
    private int arrowLeftColor;
    /**
     * One runnable instance, so removeCallbacks can cancel exactly the hide that was posted
     * earlier.
     */
    private final Runnable hideAction = this::hide;

    public ToastTipBarView(Context context) {
        this(context, null);
    }

    public ToastTipBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        arrowLeftView = new ImageView(context);
        arrowLeftView.setImageResource(R.drawable.left_arrow);
        addView(arrowLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setVisibility(GONE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public TextView getMessageTextView() {
        return messageView;
    }

    public int getArrowLeftColor() {
        return arrowLeftColor;
    }

    public void setArrowLeftColor(int color) {
        arrowLeftColor = color;
        arrowLeftView.setColorFilter(color);
    }

    public void show() {
        // Without this, an earlier timed show could hide a bar that is now meant to stay up.
        removeCallbacks(hideAction);
        setVisibility(VISIBLE);
    }

    public void show(long durationMs) {
        show();
        // Calling show(3000) and then show(3000) one second later hides the bar three seconds
        // after the second call.
        postDelayed(hideAction, durationMs);
    }

    public void hide() {
        removeCallbacks(hideAction);
        setVisibility(GONE);
    }

    public void dismiss() {
        hide();
    }

    public void setOnTipBarClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
