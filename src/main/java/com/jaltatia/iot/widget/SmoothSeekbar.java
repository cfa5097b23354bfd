package com.jaltatia.iot.widget;

import time.format.TimeFormatUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import attrs.AttrStyleables;

/**
 * Seekbar with a fine underlying range (0 to 18000) that snaps to a small number of gears,
 * numbered from 1.
 */
public class SmoothSeekbar extends AppCompatSeekBar {

    public interface VisibleProgressListener {
        void onGearSelected(int gear);

        void onGearDragging(int dragGear);
    }

    /**
     * Notified while a gear is dragged and when a gear is selected
     */
    private VisibleProgressListener visibleProgressListener;

    /**
     * The maximum progress of the actual seekbar.
     */
    private int maxProgress = 18000;

    /**
     * The maximum number of gears
     */
    private int gearCount;

    /**
     * The actual visible progress, starting from 1
     */
    private int visibleGear;

    /**
     * Width of steps or elements of gears
     */
    private float gearStep;
    private boolean rtl = false;

    public SmoothSeekbar(@NonNull Context context) {
        this(context, null);
        // rtl is already set by the three-argument constructor; setting it again here has no other
        // effect.
        rtl = TimeFormatUtils.isRtlLayout(context);
    }

    public SmoothSeekbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
        rtl = TimeFormatUtils.isRtlLayout(context);
    }

    public SmoothSeekbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rtl = TimeFormatUtils.isRtlLayout(context);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.SmoothSeekbar);
        setMax(maxProgress);
        gearCount = typedArray.getInteger(AttrStyleables.SmoothSeekbar_gearCount, 3);
        visibleGear = typedArray.getInteger(AttrStyleables.SmoothSeekbar_visibleGear, 1);
        // Integer division; with 3 gears the step is 9000, giving progress 0, 9000 and 18000. A
        // gear count of 1 would divide by zero.
        gearStep = maxProgress / (gearCount - 1);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (visibleProgressListener != null) {
                    if (fromUser) {
                        visibleProgressListener.onGearDragging(progressToGear(progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the thumb snaps to the nearest gear's exact position before the
                // listener hears the selection.
                setVisibleProgress(progressToGear(seekBar.getProgress()));
                if (visibleProgressListener != null) {
                    visibleProgressListener.onGearSelected(visibleGear);
                }
            }
        });

        setVisibleProgress(visibleGear);
        typedArray.recycle();
        if(rtl){
            // Rotating 180 degrees mirrors the track for right-to-left layouts, so gear 1 sits on
            // the right.
            setRotation(180);
        }
    }

    private int progressToGear(int progress) {
        // Maps a raw progress value to the nearest gear, starting from 1
        for (int i = 0; i <= gearCount; i++) {
            // Each gear owns a window of half a step on each side of its position, e.g. with step
            // 9000 any progress from 4500 up to but not including 13500 maps to gear 2.
            if (progress >= i * gearStep - gearStep / 2 && progress < i * gearStep + gearStep / 2) {
                return i + 1;
            }
        }
        // Fallback for progress that lands in no window.
        return 1;
    }

    /**
     * @return The current visible step of the seekbar on top of the actual seekbar semantics
     */
    public int getVisibleProgress() {
        return visibleGear;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent must not intercept touches while TalkBack is on; interception is allowed
        // again on finger up.
        if (AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            // Keep the parent from intercepting touches while TalkBack is on
            getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Setting all of the available gears in the seekbar
     *
     * @param allGears The maximum value that this seekbar can have
     */
    public void setAllGears(int allGears) {
        gearCount = allGears;
        // The current progress is not re-snapped here; call setVisibleProgress afterwards to
        // realign it.
        gearStep = maxProgress / (gearCount - 1);
    }

    /**
     * Use this setter to make it appears that a certain degree(visibleGear) is set
     *
     * @param visibleGear If the visibleGear is outside the range of the seekbar semantics, it will proceed to either minimum or maximum value in accordance to the visibleProgress it is passed to.
     */
    public void setVisibleProgress(int visibleGear) {
        if (visibleGear < 1 || visibleGear > gearCount) {
            if (visibleGear < 1) {
                visibleGear = 1;
            } else {
                visibleGear = gearCount;
            }
        }

        this.visibleGear = visibleGear;
        // Gear 1 maps to progress 0, e.g. gear 3 with step 9000 gives 18000.
        int progress = (int) ((visibleGear - 1) * gearStep);
        setProgress(progress, true);
    }

    public void setVisibleProgressListener(VisibleProgressListener visibleProgressListener) {
        this.visibleProgressListener = visibleProgressListener;
    }
}
