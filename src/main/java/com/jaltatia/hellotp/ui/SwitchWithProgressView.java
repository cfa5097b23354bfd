/*
 * Keeps a SilentSwitch and a CircularProgressView from the inflated children and shows exactly one
 * of them at a time. onFinishInflate looks both children up by id, and every method that touches
 * them needs that to have run first. A checked-change listener may be set before or after
 * inflation: it is stored, then given to the switch by whichever of the setter or onFinishInflate
 * runs once the switch exists. The setEnableState methods set the checked state and visibility
 * together.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import res.R;

/**
 * A compound view composed of a {@link SilentSwitch} and a {@link CircularProgressView}. {@link #showSwitch()} and
 * {@link #showProgress()} choose whether the {@link SilentSwitch} or the {@link CircularProgressView} itself
 * will be visible to the user.
 */
public class SwitchWithProgressView extends FrameLayout {

    /**
     * Null until onFinishInflate finds it under either of two ids.
     */
    private SilentSwitch switchView;
    private CircularProgressView progressView;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public SwitchWithProgressView(final Context context) {
        super(context);
    }

    public SwitchWithProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchWithProgressView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden child still takes up its layout space.
     */
    public void showSwitch() {
        switchView.setVisibility(VISIBLE);
        progressView.setVisibility(INVISIBLE);
    }

    public void showProgress() {
        switchView.setVisibility(INVISIBLE);
        progressView.setVisibility(VISIBLE);
    }

    public void toggleSwitch() {
        switchView.toggle();
    }

    public void flipSwitch() {
        switchView.setChecked(!switchView.isChecked(), false);
    }

    /**
     * Returns the switch's checked state, not this layout's own enabled flag.
     */
    @Override
    public boolean isEnabled() {
        return switchView.isChecked();
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Each child is tried under two ids, so layouts that use either naming work; if neither id
        // is present the field stays null.
        switchView = findViewById(R.id.setting_switch);
        if (switchView == null) {
            switchView = findViewById(R.id.switch_view);
        }

        progressView = findViewById(R.id.progress_indicator);
        if (progressView == null) {
            progressView = findViewById(R.id.progress_control_view);
        }

        // Passes on a listener that was set before inflation.
        if (checkedListener != null) {
            switchView.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * Always ends showing the switch with the new state, whatever was visible before.
     */
    public void setEnableState(boolean checked, boolean silent) {
        progressView.setVisibility(View.INVISIBLE);
        switchView.setChecked(checked, silent);
        switchView.setVisibility(View.VISIBLE);
    }

    /**
     * The switch is shown only when the progress view is not visible; the checked state is updated
     * either way.
     */
    public void setEnableStateWhileProgress(boolean checked, boolean silent) {
        //while the progress view is visible, the switch stays hidden
        if (progressView.getVisibility() == View.VISIBLE) {
            switchView.setVisibility(View.INVISIBLE);
        } else {
            switchView.setVisibility(View.VISIBLE);
        }
        switchView.setChecked(checked, silent);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(checkedListener);
        }
    }
}
