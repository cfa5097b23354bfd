package com.jaltatia.hellotp.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.jaltatia.hellotp.util.AppLog;

public class TimeDonutProgress extends AppDonutProgress
{
    private float timeProgress;
    private long maxDuration = 30000;
    private ValueAnimator animator;
    private static final String LOG_TAG = "TimeDonutProgress";
    private Animator.AnimatorListener timeProgressListener;

    public TimeDonutProgress(Context context)
    {
        super(context);
    }

    public TimeDonutProgress(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TimeDonutProgress(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Animates the progress from the point matching the remaining time up to the maximum.
     *
     * @param timeInMillis time left in millis
     */
    private void animateFromRemaining(long timeInMillis)
    {
        // don't animate if the current playing animation
        // already exceeds.
        if (animator != null) {
            // A new request whose remaining time exceeds the running animation's played time is
            // ignored.
            if (animator.isRunning() && timeInMillis > animator.getCurrentPlayTime()
                    && animator.getCurrentPlayTime() > 0) {
                AppLog.fatal(LOG_TAG, "timeLeft:" + timeInMillis
                        + " exceeds currentPlayTime: " + animator.getCurrentPlayTime());
                return;
            }
        }

        long actualDuration = maxDuration;
        float currentProgress = computeProgressFor(timeInMillis);
        AppLog.fatal(LOG_TAG, "currentProgress: " + currentProgress
                + " actualDuration: " + actualDuration);

        // a running animation is cancelled and the remaining time is used as duration,
        // otherwise the full duration is used
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        } else {
            // Only a running animation lets the given remaining time become the duration;
            // otherwise the full maxDuration is used.
            timeInMillis = actualDuration;
        }
        // Runs from the progress matching the remaining time up to getMax().
        animator = ValueAnimator.ofFloat(currentProgress, getMax());
        animator.setDuration(timeInMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                timeProgress = (Float) valueAnimator.getAnimatedValue();

                // Reaching the maximum reports onAnimationCancel, not onAnimationEnd, and leaves
                // the last progress unchanged.
                if (timeProgress >= getMax()) {
                    if (timeProgressListener != null) {
                        timeProgressListener.onAnimationCancel(valueAnimator);
                    }

                    animator.cancel();
                    //do not update progress here
                } else {
                    //update animation progress here.
                    setProgress(timeProgress);
                }
            }
        });

        animator.start();
    }

    private float computeProgressFor(long timeLeft)
    {
        // Example: 10000 ms left of 30000 with a max of 100 gives 33.3, so progress starts at
        // 66.7.
        float totalDegreeForRemainingTime = (timeLeft * getMax()) / maxDuration;
        return getMax() - totalDegreeForRemainingTime;
    }

    /**
     * @return the actual time progress that is safe to display to users.
     * This value cannot exceed maxDuration.
     */
    public long getActualProgress()
    {
        // Here timeProgress holds a progress value in this mode and milliseconds after
        // animateFromStart, yet both are capped against maxDuration.
        long result = (long) timeProgress;
        if (result > maxDuration) {
            result = maxDuration;
        }

        return result;
    }

    public long getMaxDuration()
    {
        return maxDuration;
    }

    /**
     * @return the elapsed time progress, capped at maxDuration.
     */
    public long getTimeProgress()
    {
        long result = (long) timeProgress;
        if (result >= maxDuration) {
            result = maxDuration;
        }

        return result;
    }

    public void resetProgress()
    {
        if (animator == null) {
            // If animator is not yet initialized, simply return
            return;
        }
        animator.cancel();
        // Progress is zeroed but timeProgress keeps its last value.
        setProgress(0);
    }

    /**
     * animate TimeDonutProgress based on timer countdown.
     *
     * @param timeLeft time left to countdown. This value is in millis.
     */
    public void animateFromStart(final long timeLeft)
    {
        // don't animate if the current playing animation
        // already exceeds.
        if (animator != null) {
            if (animator.isRunning() && timeLeft > animator.getCurrentPlayTime()
                    && animator.getCurrentPlayTime() > 0) {
                AppLog.fatal(LOG_TAG, "timeLeft:" + timeLeft
                        + " exceeds currentPlayTime: " + animator.getCurrentPlayTime());
                return;
            }
        }

        // stop the running animation before starting a new one
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Animates 0..timeLeft over timeLeft ms, so one animated unit is one millisecond.
        animator = ValueAnimator.ofFloat(0, timeLeft);
        animator.setDuration(timeLeft);
        animator.setInterpolator(new LinearInterpolator());
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                // Example: maxDuration 30000 and 10000 left start at 20000 elapsed, which is 66.7
                // percent.
                timeProgress = (Float) valueAnimator.getAnimatedValue() + maxDuration - timeLeft;
                // Compares a percentage with getMax(), so this matches only when the max is 100.
                if ((timeProgress / maxDuration * 100) >= getMax()) {
                    if (timeProgressListener != null) {
                        timeProgressListener.onAnimationEnd(valueAnimator);
                    }

                    animator.cancel();
                } else {
                    setProgress((timeProgress / maxDuration) * 100);
                }
            }
        });

        animator.start();
    }

    public void setMaxDuration(long maxDuration)
    {
        this.maxDuration = maxDuration;
    }

    public void setTimeProgress(long timeProgress)
    {
        animateFromRemaining(timeProgress);
    }

    public void setTimeProgressListener(Animator.AnimatorListener timeProgressListener)
    {
        this.timeProgressListener = timeProgressListener;
    }
}
