/*
 * A FrameLayout holds a centered label and an indeterminate spinner stacked on top of each other.
 * showProgress and hideProgress switch which of the two is visible and turn clicks off or back on.
 * startProgress, stopProgress and showButton only forward to those two methods. The label text
 * comes from android:text in the layout XML or from setButtonText.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A button whose label gives way to a spinner while its action runs. The frame takes the clicks;
 * it is not clickable while the spinner shows.
 */
public class ButtonWithProgressView extends FrameLayout {

    private final TextView buttonText;
    private final ProgressBar progressBar;

    public ButtonWithProgressView(Context context) {
        this(context, null);
    }

    public ButtonWithProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonWithProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttonText = new TextView(context);
        buttonText.setGravity(Gravity.CENTER);
        // Reads android:text from the XML attributes; the TypedArray must be recycled once it has
        // been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        buttonText.setText(a.getText(0));
        a.recycle();
        addView(buttonText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // INVISIBLE rather than GONE, so switching between the label and the spinner never changes
        // the layout.
        progressBar.setVisibility(View.INVISIBLE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    public void setButtonText(String text) {
        buttonText.setText(text);
    }

    public void showProgress() {
        buttonText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Taking clicks away while the spinner shows keeps the action from being started a second
        // time.
        setClickable(false);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
        buttonText.setVisibility(View.VISIBLE);
        setClickable(true);
    }

    public void startProgress() {
        showProgress();
    }

    public void stopProgress() {
        hideProgress();
    }

    public void showButton() {
        hideProgress();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the state to the label so its text colors follow; the spinner is left as it is.
        buttonText.setEnabled(enabled);
    }
}
