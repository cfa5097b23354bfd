/*
 * Combines a checkable power switch image and a circular progress indicator, both found by id once
 * the layout is inflated. Loading swaps which of the two is visible. A click listener set before
 * inflation is stored and attached to the switch in onFinishInflate. Methods that touch the switch
 * without a null check expect inflation to have finished.
 */
package com.jaltatia.hellotp.features.device;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.resources4.StringIds;
import app.resources4.ViewIds;
import widget.ImageDrawableHolder;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.ui.CheckableImageView;

public class DevicePowerButtonView extends FrameLayout implements ImageDrawableHolder {
    private CheckableImageView checkableSwitch;
    private CircularProgressView progressView;
    /**
     * Kept so that a listener set before onFinishInflate can still be attached to the switch
     * afterwards.
     */
    private View.OnClickListener clickListener;

    public DevicePowerButtonView(Context context) {
        super(context);
    }

    public DevicePowerButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DevicePowerButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isChecked() {
        return checkableSwitch.isChecked();
    }

    public boolean isLoading() {
        return progressView.getVisibility() == VISIBLE;
    }

    /**
     * Uses INVISIBLE rather than GONE, so both children keep their layout space while they swap.
     */
    public void setLoading(boolean loading) {
        progressView.setVisibility(loading ? VISIBLE : INVISIBLE);
        checkableSwitch.setVisibility(loading ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        // In layout previews it returns before the child lookup, so both child fields stay null
        // there.
        if (isInEditMode()) return;

        super.onFinishInflate();
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        checkableSwitch = findViewById(ViewIds.device_switch);
        progressView = findViewById(ViewIds.switch_progress);

        // Consume clicks on the progress indicator
        progressView.setClickable(true);

        // Attaches a listener that setOnClickListener stored before the switch existed.
        if (clickListener != null) {
            checkableSwitch.setOnClickListener(clickListener);
        }
        if (checkableSwitch != null) {
            checkableSwitch.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Produces text such as the device description followed by ", " and the on or off talkback
     * string. Does nothing before inflation.
     */
    public void setButtonDescription(boolean checked, String deviceDescription) {
        if (checkableSwitch != null) {
            if (checked) {
                checkableSwitch.setContentDescription(deviceDescription + ", " + getContext().getString(StringIds.talkback_status_on));
            } else {
                checkableSwitch.setContentDescription(deviceDescription + ", " + getContext().getString(StringIds.talkback_status_off));
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        checkableSwitch.setEnabled(enabled);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        checkableSwitch.setImageDrawable(drawable);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener goes to the switch rather than to this frame, because
        // super.setOnClickListener is never called.
        this.clickListener = l;
        if (checkableSwitch != null) {
            checkableSwitch.setOnClickListener(l);
        }
    }

    public void setPowerState(boolean powerState) {
        checkableSwitch.setChecked(powerState);
    }


}
