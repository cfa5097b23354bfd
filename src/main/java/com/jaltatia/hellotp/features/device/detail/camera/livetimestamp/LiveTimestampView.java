/*
 * Compound layout that shows either a timestamp string or a localized live label in one text view,
 * with a background view sized like that text. Children are found in onFinishInflate. That method
 * also builds an hour-minute formatter in the text's locale and an accessibility delegate that
 * reads the current text as a TextView.
 */
package com.jaltatia.hellotp.features.device.detail.camera.livetimestamp;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.text.SimpleDateFormat;

/**
 * A view that shows a timestamp for videos, or a live label for live video.
 */
public class LiveTimestampView extends ConstraintLayout {

    private View backgroundView;
    private TextView timestampText;
    private SimpleDateFormat timeFormat;

    public LiveTimestampView(Context context) {
        super(context);
    }

    public LiveTimestampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTimestampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns an empty string instead of null before inflation or when no text is set, so the
     * accessibility description supplier always gets a string.
     */
    private String getTimestampText() {
        if (timestampText != null && timestampText.getText() != null) {
            return timestampText.getText().toString();
        } else {
            return "";
        }
    }

    private void initTimeFormat() {
        // Pattern hh is the 12-hour clock with no AM/PM marker, so 14:05 formats as 02:05. The
        // locale comes from the text view, so timestampText must be found before this runs.
        timeFormat = new SimpleDateFormat("hh:mm", timestampText.getTextLocale());
    }

    private void initAccessibility() {
        // The description is a method reference, so it is read on each query and follows later
        // text changes.
        AccessibilityUtilsKt.defaultDelegate(this).description(this::getTimestampText)
                .withClassName(TextView.class.getName());
    }

    /**
     * Only valid after inflation; timestampText is set nowhere but onFinishInflate.
     */
    public void setTimestamp(String timestamp)  {
        timestampText.setText(timestamp);
    }

    public void showLive() {
        Resources res = getResources();
        String liveTag = res.getString(StringIds.kc_detail_live);
        timestampText.setText(liveTag);
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor this returns before super and before any lookup, leaving all fields
        // null.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();
        timestampText = findViewById(ViewIds.timestamp_text_view);
        backgroundView = findViewById(ViewIds.background_view);
        // Gives the background the text view's layout params object, so it takes the same size and
        // constraints as the text.
        backgroundView.setLayoutParams(timestampText.getLayoutParams());
        initTimeFormat();
        initAccessibility();
    }

}
