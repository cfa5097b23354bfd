/*
 * A delete button that swaps its label for a progress indicator while an operation runs and dims
 * the label when disabled. Both child views are looked up in onFinishInflate, so setLoading and
 * setEnable work only after the layout has been inflated.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources4.ViewIds;

public class DeleteSmartModeButton extends FrameLayout {
    private TextView deleteButtonText;
    private View progressIndicator;


    public DeleteSmartModeButton(Context context) {
        super(context);
    }

    public DeleteSmartModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteSmartModeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * While loading, the label is INVISIBLE so it keeps its space, the indicator shows, and clicks
     * are blocked.
     */
    public void setLoading(boolean isLoading) {
        deleteButtonText.setVisibility(isLoading ? INVISIBLE : VISIBLE);
        progressIndicator.setVisibility(isLoading ? VISIBLE : INVISIBLE);
        setClickable(!isLoading);
    }

    @Override
    protected void onFinishInflate() {
        if (isInEditMode()) return;
        super.onFinishInflate();
        deleteButtonText = findViewById(ViewIds.delete_button_text);
        progressIndicator = findViewById(ViewIds.progress_indicator);
    }

    public void setEnable(boolean enable) {
        setClickable(enable);
        // Only clickability and the label's alpha change; 0.3 is the sole visual cue that the
        // button is disabled.
        deleteButtonText.setAlpha(enable ? 1 : 0.3f);
    }
}
