/*
 * Wraps a checkable switch icon and a circular progress spinner in one frame, and passes state
 * changes on to the icon. The children are looked up only after inflation, so setters that touch
 * the icon need onFinishInflate to have run first. The click listener is the exception: it is
 * stored and attached whenever the icon becomes available. setLoading swaps which of the two
 * children is visible.
 */
package com.jaltatia.hellotp.features.device.detail.zdevice.lock.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.ui.CheckableImageView;

import app.resources4.ViewIds;

import widget.ImageDrawableHolder;

public class LockSwitchButton extends FrameLayout implements ImageDrawableHolder {

    CheckableImageView switchIcon;

    CircularProgressView progressView;

    /**
     * Kept so that a listener supplied before inflation finishes can still be attached in
     * onFinishInflate.
     */
    OnClickListener clickListener;

    public LockSwitchButton(Context context) {
        super(context);
    }

    public LockSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Shows the progress spinner in place of the switch icon while loading.
    public void setLoading(boolean isLoading) {
        // INVISIBLE rather than GONE keeps both children laid out, so the button keeps its size
        // while it toggles.
        progressView.setVisibility(isLoading ? View.VISIBLE : INVISIBLE);
        switchIcon.setVisibility(isLoading ? INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        switchIcon = (CheckableImageView) findViewById(ViewIds.device_switch);
        progressView = (CircularProgressView) findViewById(ViewIds.switch_progress);
        // A clickable spinner consumes taps over its own area while it is shown.
        progressView.setClickable(true);
        if (clickListener != null) {
            switchIcon.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setActivated(boolean activated) {
        // Only the icon's activated state changes. super is not called, so the frame's own
        // activated state stays as it was.
        switchIcon.setActivated(activated);
    }

    public void setChecked(boolean checked) {
        switchIcon.setChecked(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchIcon.setEnabled(enabled);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        switchIcon.setImageDrawable(drawable);
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        // If the icon has not been found yet, the stored listener is attached later in
        // onFinishInflate. Clicks go to the icon, not to this frame.
        this.clickListener = clickListener;
        if (switchIcon != null) {
            switchIcon.setOnClickListener(clickListener);
        }
    }

}
