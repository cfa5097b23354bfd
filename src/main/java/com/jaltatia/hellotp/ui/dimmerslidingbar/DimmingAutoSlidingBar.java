/*
 * Plays a fixed dimmer demonstration. A ValueAnimator sweeps a fraction from 0 to 1 over three
 * seconds, filling the bar with it and filling each button's dark layer as the sweep crosses that
 * button's height. After a one-second pause the same sweep plays in reverse, and then the listener
 * is called. onLayout turns the button bounds into fractions of the view height, measured from the
 * bottom, and updateLevels compares the sweep value against them. Layout therefore has to happen
 * before startAnimation for the button fills to track the bar.
 */
package com.jaltatia.hellotp.ui.dimmerslidingbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources4.ViewIds;

public class DimmingAutoSlidingBar extends RelativeLayout
{
    public static final String TAG = DimmerSlidingBar.class.getSimpleName();

    private ClipDrawable barDrawable;

    private ClipDrawable increaseLightDrawable;
    private ClipDrawable increaseDarkDrawable;
    private ClipDrawable decreaseLightDrawable;
    private ClipDrawable decreaseDarkDrawable;

    private AutoSlidingBarListener listener;

    private ImageView increaseButton;
    private ImageView decreaseButton;
    private ValueAnimator animator;

    /**
     * Button bounds as fractions of the view height measured from the bottom, set in onLayout;
     * each span is top minus bottom.
     */
    private float increaseTopFraction;
    private float increaseBottomFraction;
    private float increaseSpanFraction;

    private float decreaseTopFraction;
    private float decreaseBottomFraction;
    private float decreaseSpanFraction;

    public interface AutoSlidingBarListener
    {
        void onAnimationFinished();
    }

    /**
     * Maps a bar fraction to progress through the button. With a bottom of 0.8 and a span of 0.1,
     * 0.85 gives 0.5.
     */
    private float decreaseFraction(float fraction)
    {
        return (fraction - decreaseBottomFraction) / decreaseSpanFraction;
    }

    private float increaseFraction(float fraction)
    {
        return (fraction - increaseBottomFraction) / increaseSpanFraction;
    }

    /**
     * Converts 0 to 1 into a ClipDrawable level from 0 to 10000, truncating; 0.5 gives 5000.
     */
    private int toClipLevel(float fraction)
    {
        return (int) (fraction * 10000);
    }

    /**
     * Branches are tested in height order, which puts the decrease button below the increase
     * button. Below the decrease button, both buttons stay light. Inside it, its dark layer fills
     * in step with the sweep, and between the buttons it stays dark. Inside the increase button,
     * that button's dark layer fills the same way, and above it both buttons are dark.
     */
    private void updateLevels(float fraction)
    {
        if (fraction < decreaseBottomFraction)
        {
            setIncreaseLightLevels();
            setDecreaseLightLevels();
        }
        else if (fraction < decreaseTopFraction)
        {
            setIncreaseLightLevels();
            setDecreaseLevels(decreaseFraction(fraction));
        }
        else if (fraction < increaseBottomFraction)
        {
            setIncreaseLightLevels();
            setDecreaseDarkLevels();
        }
        else if (fraction < increaseTopFraction)
        {
            setIncreaseLevels(increaseFraction(fraction));
            setDecreaseDarkLevels();
        }
        else
        {
            setIncreaseDarkLevels();
            setDecreaseDarkLevels();
        }
    }

    private void setDecreaseLevels(float fraction)
    {
        // The light layer stays full under the partly filled dark layer, as in setIncreaseLevels.
        decreaseLightDrawable.setLevel(toClipLevel(1));
        decreaseDarkDrawable.setLevel(toClipLevel(fraction));
    }

    private void setDecreaseDarkLevels()
    {
        decreaseLightDrawable.setLevel(toClipLevel(0));
        decreaseDarkDrawable.setLevel(toClipLevel(1));
    }

    private void setDecreaseLightLevels()
    {
        decreaseLightDrawable.setLevel(toClipLevel(1));
        decreaseDarkDrawable.setLevel(toClipLevel(0));
    }

    private void setIncreaseDarkLevels()
    {
        increaseLightDrawable.setLevel(toClipLevel(0));
        increaseDarkDrawable.setLevel(toClipLevel(1));
    }

    private void setIncreaseLightLevels()
    {
        increaseLightDrawable.setLevel(toClipLevel(1));
        increaseDarkDrawable.setLevel(toClipLevel(0));
    }

    private void setIncreaseLevels(float fraction)
    {
        // The light layer stays full underneath while the dark layer, drawn on top, fills up from
        // the bottom with the sweep.
        increaseLightDrawable.setLevel(toClipLevel(1));
        increaseDarkDrawable.setLevel(toClipLevel(fraction));
    }

    private void setBarLevel(float fraction)
    {
        barDrawable.setLevel(toClipLevel(fraction));
    }

    public void startAnimation()
    {
        // Each call builds a new animator and stores it in the field, which the reverse step and
        // onDetachedFromWindow both use.
        animator = ValueAnimator.ofFloat(0, 1).setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animator)
            {
                // The button layers and the bar fill are driven by the same value, so on the
                // reverse pass they empty together.
                float animationValue = (Float) animator.getAnimatedValue();
                updateLevels(animationValue);
                setBarLevel(animationValue);
            }
        });
        animator.addListener(new Animator.AnimatorListener()
        {
            @Override public void onAnimationStart(Animator animator){}
            @Override public void onAnimationRepeat(Animator animator) {}
            @Override public void onAnimationCancel(Animator animator) {}
            @Override
            public void onAnimationEnd(Animator animator)
            {
                // The Handler binds to the calling thread's Looper. The reverse starts 1000 ms
                // after the forward sweep ends.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Without this listener swap, the end of the reverse pass would reach this
                        // same callback and schedule another reverse. removeAllListeners leaves
                        // the update listener in place, so the reverse still redraws.
                        DimmingAutoSlidingBar.this.animator.removeAllListeners();
                        DimmingAutoSlidingBar.this.animator.addListener(new Animator.AnimatorListener()
                        {
                            @Override public void onAnimationStart(Animator animator){}
                            @Override public void onAnimationRepeat(Animator animator) {}
                            @Override public void onAnimationCancel(Animator animator) {}
                            @Override
                            public void onAnimationEnd(Animator animator)
                            {
                                // Reached only after the reverse pass ends, so completion is
                                // reported after both sweeps.
                                DimmingAutoSlidingBar.this.animator.cancel();
                                if (listener != null) {
                                    listener.onAnimationFinished();
                                }
                            }
                        });
                        DimmingAutoSlidingBar.this.animator.reverse();
                    }
                }, 1000);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Listeners are removed first so that the end callback cancel can trigger neither
        // schedules the reverse nor reports completion.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    public DimmingAutoSlidingBar(Context context)
    {
        super(context);
    }

    public DimmingAutoSlidingBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DimmingAutoSlidingBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        ImageView bar = (ImageView) findViewById(ViewIds.dimmer_sliding_bar);
        barDrawable = (ClipDrawable) bar.getDrawable();

        increaseLightDrawable = (ClipDrawable) ((ImageView) findViewById(ViewIds.increase_value_button_light)).getDrawable();
        decreaseLightDrawable = (ClipDrawable) ((ImageView) findViewById(ViewIds.decrease_value_button_light)).getDrawable();

        // The dark images are kept as views, not just drawables, because onLayout reads their
        // bounds.
        increaseButton = (ImageView) findViewById(ViewIds.increase_value_button_dark);
        increaseDarkDrawable = (ClipDrawable) increaseButton.getDrawable();

        decreaseButton = (ImageView) findViewById(ViewIds.decrease_value_button_dark);
        decreaseDarkDrawable = (ClipDrawable) decreaseButton.getDrawable();

        // Both buttons start fully light, the state updateLevels uses for a fraction below the
        // decrease button.
        setDecreaseLightLevels();
        setIncreaseLightLevels();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        int height = getHeight();
        // Top and bottom are flipped into distances from the bottom. In a 1000-pixel view, a
        // button from y 100 to 200 gives a top of 0.9, a bottom of 0.8 and a span of 0.1.
        increaseTopFraction = (height - increaseButton.getTop()) / (float) height;
        increaseBottomFraction = (height - increaseButton.getBottom()) / (float) height;
        increaseSpanFraction = increaseTopFraction - increaseBottomFraction;
        decreaseTopFraction = (height - decreaseButton.getTop()) / (float) height;
        decreaseBottomFraction = (height - decreaseButton.getBottom()) / (float) height;
        decreaseSpanFraction = decreaseTopFraction - decreaseBottomFraction;
    }

    public void setDimmerAutoSlidingBarListener(AutoSlidingBarListener listener)
    {
        this.listener = listener;
    }
}
