/*
 * Provides a horizontal slider for choosing a whole number of seconds from 1 up to maxProgress,
 * with a text label that is moved so it sits centred over the thumb. Every progress change,
 * whether from a drag or from setProgress, is clamped and then repositions and rewrites the label
 * through setTextProgress. The label's position depends on measuredWidth, which onMeasure
 * captures, so the first placement waits for the first onLayout. An accessibility delegate reads
 * the value aloud, steps it by stepSize on scroll actions, and offers custom actions that set the
 * step to 1, 5 or 10.
 */
package com.jaltatia.libbaseui.base.widget;

import time.format.TimeFormatUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources4.StringResIds;
import app.resources.StringIds;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import kotlin.Unit;

public class FadeOnOffSeekBar extends LinearLayout {

    public interface OnSeekbarChangeListener {
    }

    private TextView brightnessText;
    private AppCompatSeekBar seekBar;
    private int seekBarPadding;
    private final boolean isRtl;
    private boolean layoutDone = false;
    /**
     * Upper bound used for clamping and as the divisor when the label position is computed, so it
     * must stay above zero.
     */
    private int maxProgress = 30;
    /**
     * Amount the accessibility scroll actions add or subtract; setStepSize ignores values of zero
     * or below.
     */
    private int stepSize = 5;

    private String labelDesc = "";
    /**
     * Width captured in onMeasure and used by setTextProgress; it is 0 until the first measure
     * pass.
     */
    private int measuredWidth;

    public FadeOnOffSeekBar(Context context) {
        this(context, null);
    }

    public FadeOnOffSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadeOnOffSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.view_brightness_seek_bar_v2, this, true);
        isRtl = TimeFormatUtils.isRtlLayout(context);
        brightnessText = findViewById(ResourceIds.tv_brightness);
        seekBar = findViewById(ResourceIds.seek_bar);
        seekBar.setMax(maxProgress);
        // The larger of the two horizontal paddings is used as a symmetric inset of the track when
        // progress is mapped to an x position.
        seekBarPadding = Math.max(seekBar.getPaddingLeft(), seekBar.getPaddingRight());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar's own minimum is 0, so a drag to the far end can report 0;
                // setProgress(1) fires this callback again with 1, and the local value is also
                // replaced so this call formats the clamped number.
                if (progress < 1 || progress > maxProgress) {
                    // always min value 1 second
                    seekBar.setProgress(progress < 1 ? 1 : maxProgress);
                    progress = progress < 1 ? 1 : maxProgress;
                }

                setTextProgress(progress);
                notifyListener();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                notifyListener();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                notifyListener();
            }
        });
        setupAccessibilityActions();
    }

    private void setupAccessibilityActions() {
        AccessibilityUtilsKt.defaultDelegate(this)
                .description(this::getProgressDescription)
                .withClassName(SeekBar.class.getName())
                .withScrollForwardAction(this::increaseProgress)
                .withScrollBackwardAction(this::decreaseProgress)
                // 1 second
                .withCustomAction(AccessibilityUtilsKt.getAdaViewId(0), getContext().getString(StringIds.ada_custom_action_adjust_step_size_second, 1), this::setStepSizeOne)
                // 5 seconds
                .withCustomAction(AccessibilityUtilsKt.getAdaViewId(1), getContext().getString(StringIds.ada_custom_action_adjust_step_size_seconds, 5), this::setStepSizeFive)
                // 10 seconds
                .withCustomAction(AccessibilityUtilsKt.getAdaViewId(2), getContext().getString(StringIds.ada_custom_action_adjust_step_size_seconds, 10), this::setStepSizeTen);
    }

    private String getProgressDescription() {
        // Progress serves as both the plural quantity and the format argument, so 1 picks the
        // singular form and 12 the plural form.
        return AccessibilityUtilsKt.joinStrings(labelDesc, getContext().getResources().getQuantityString(StringResIds.decs_second, /* quantity */ getProgress(), /* formatArgs */ getProgress()));
    }

    private Unit increaseProgress() {
        // setProgress clamps the sum: at progress 28 with step 5 the result is 33, which becomes
        // 30, and the announcement then reads the clamped value.
        setProgress(getProgress() + getStepSize());
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, getContext().getResources().getQuantityString(StringResIds.decs_second, getProgress(), getProgress()));
        return null;
    }

    private Unit decreaseProgress() {
        // At progress 3 with step 5 the result is -2, which setProgress raises to 1.
        setProgress(getProgress() - getStepSize());
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, getContext().getResources().getQuantityString(StringResIds.decs_second, getProgress(), getProgress()));
        return null;
    }

    private Unit setStepSizeOne() {
        // Only changes the step the scroll actions use; the current progress stays where it is.
        setStepSize(1);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, getContext().getString(StringIds.ada_custom_action_current_step_size_second, 1));
        return null;
    }

    private Unit setStepSizeFive() {
        setStepSize(5);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, getContext().getString(StringIds.ada_custom_action_current_step_size_seconds, 5));
        return null;
    }

    private Unit setStepSizeTen() {
        setStepSize(10);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, getContext().getString(StringIds.ada_custom_action_current_step_size_seconds, 10));
        return null;
    }

    public int getMax() {
        return seekBar.getMax();
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public int getStepSize() {
        return stepSize;
    }

    public void setStepSize(int stepSize) {
        if (stepSize > 0) {
            this.stepSize = stepSize;
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The label is placed only on the first layout because measuredWidth is known by then;
        // later changes reposition it through their own setTextProgress calls.
        if (!layoutDone) {
            layoutDone = true;
            setTextProgress(seekBar.getProgress());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = this.getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With TalkBack on, touches on the whole row go straight to the inner bar, and the parent
        // is kept from intercepting them until ACTION_UP releases it.
        if (AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            return seekBar.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setLabelDesc(String desc) {
        labelDesc = desc;
    }

    public void setMax(int max) {
        // Changes only the bar's maximum; clamping and label placement keep using maxProgress,
        // which only setMaxProgress updates.
        seekBar.setMax(max);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        seekBar.setMax(maxProgress);
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
    }

    private void notifyListener() {
    }

    public void setProgress(int progress) {
        // Clamps into [1, maxProgress]: with the default of 30, 0 becomes 1 and 40 becomes 30.
        if (progress < 1 || progress > maxProgress) {
            progress = progress < 1 ? 1 : maxProgress;
        }
        seekBar.setProgress(progress);
        setTextProgress(progress);
    }

    public void setProgressTextColor(int textColor) {
        brightnessText.setTextColor(textColor);
    }

    public void setTextProgress(int progress) {
        String text;
        // Exactly 1 uses the singular string; every other value uses the plural string.
        if (progress == 1) {
            text = String.format(getResources().getString(StringIds.time_second), progress);
        } else {
            text = String.format(getResources().getString(StringIds.int_x_seconds), progress);
        }
        int textWidth = (int) brightnessText.getPaint().measureText(text);
        int cursorStart;
        if (isRtl) {
            // Multiplying before dividing keeps integer precision: with width 300, padding 20, max
            // 30 and progress 15, the thumb is at 20 + 260*15/30 = 150, and in RTL it is mirrored
            // to 300 - 150.
            cursorStart = measuredWidth - (seekBarPadding + (measuredWidth - 2 * seekBarPadding) * progress / maxProgress);
        } else {
            cursorStart = seekBarPadding + (measuredWidth - 2 * seekBarPadding) * progress / maxProgress;
        }

        // The label is centred on the thumb and then kept inside the row: with text width 60 and
        // thumb at 280, left 250 is limited to 300 - 60 = 240.
        int left = cursorStart - textWidth / 2;
        if (left <= 0) {
            left = 0;
        } else if (left >= measuredWidth - textWidth) {
            left = measuredWidth - textWidth;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) brightnessText.getLayoutParams();
        // Gravity is cleared so that leftMargin alone sets the label's horizontal position.
        layoutParams.gravity = Gravity.NO_GRAVITY;
        layoutParams.leftMargin = left;
        brightnessText.setLayoutParams(layoutParams);
        brightnessText.setText(text);
    }
}
