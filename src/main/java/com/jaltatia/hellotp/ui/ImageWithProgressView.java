package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jaltatia.kasa_android.R;

/**
 * Used to show an image with a {@link com.github.rahatarmanahmed.cpv.CircularProgressView}.
 */
public class ImageWithProgressView extends RelativeLayout {

    private ImageView iconView;
    private CircularProgressView progressView;
    private ImageView checkView;

    private AnimatorSet animatorSet;

    private AnimatorListenerAdapter animationHandler;

    /**
     * Instantiates a new Image with progress view.
     *
     * @param context the context
     */
    public ImageWithProgressView(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Image with progress view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ImageWithProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Image with progress view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public ImageWithProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets animation handler.
     *
     * @param animationHandler the animation handler
     */
    public void setAnimationHandler(AnimatorListenerAdapter animationHandler) {
        this.animationHandler = animationHandler;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These lookups need the child views inflated from XML; setIconView, startProgress and
        // resetState will throw NullPointerException if called before inflation finishes.
        iconView = (ImageView) findViewById(R.id.iconImageView);
        progressView = (CircularProgressView) findViewById(R.id.progressIndicator);
        checkView = (ImageView) findViewById(R.id.progressCheck);
    }

    /**
     * Sets icon view color.
     *
     * @param drawableRes the drawable res
     * @param iconColor   the icon color
     */
    public void setIconView(int drawableRes, int iconColor) {
        iconView.setImageResource(drawableRes);
        progressView.setColor(iconColor);
        checkView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Starts the progress animation.
     */
    public void startProgress() {
        // Resetting first cancels any pending check mark and running animator, so a restart never
        // overlaps an earlier run.
        resetState();
        iconView.setAlpha(0.1f);
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();
    }

    /**
     * Stops the progress animation and shows a fade in and out for a check mark.
     */
    public void showCheckmark() {
        // The check mark is held back 300 ms before the spinner is swapped out; resetState cancels
        // it if it has not run yet.
        postDelayed(hideRunnable, 300L);
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            progressView.clearAnimation();
            progressView.setVisibility(View.GONE);
            // A new animator set is built on each run, so a handler set earlier is attached only
            // to later runs.
            animatorSet = createCheckAnimator();
            if (animationHandler != null) {
                animatorSet.addListener(animationHandler);
            }
            animatorSet.start();
        }
    };

    /**
     * Resets the view to its original state.
     */
    public void resetState() {
        // Removing the delayed runnable stops a pending check mark from showing after a reset.
        removeCallbacks(hideRunnable);

        if (animatorSet != null) {
            animatorSet.cancel();
        }
        progressView.clearAnimation();
        progressView.setVisibility(View.GONE);
        checkView.setAlpha(0f);
        checkView.setVisibility(View.GONE);
        iconView.setAlpha(1f);
    }

    /**
     * Sets pressed state when the icon was selected
     *
     * @param isPressed
     */
    public void setPressedState(boolean isPressed) {
        iconView.setAlpha(isPressed ? 0.5f : 1.0f);
    }

    private AnimatorSet createCheckAnimator() {
        AnimatorSet animator = new AnimatorSet();

        // The fade-in only gives a target alpha, so it starts from the view's current alpha, which
        // resetState leaves at 0.
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(checkView, "alpha", 1);
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                checkView.setVisibility(View.VISIBLE);

            }
        });

        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(checkView, "alpha", 0);
        // Only the fade-out sets a duration of 1000 ms; the other animators use the library
        // default.
        fadeOutAnimator.setDuration(1000);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                checkView.setVisibility(View.GONE);
            }
        });

        ObjectAnimator showIconAnimator = ObjectAnimator.ofFloat(iconView, "alpha", 1);

        // The fade-out runs after the fade-in, and the icon is brought back to full alpha together
        // with the fade-out, so the dim 0.1 from startProgress ends with the check mark.
        animator.play(fadeInAnimator).before(fadeOutAnimator);
        animator.play(fadeOutAnimator).with(showIconAnimator);

        return animator;
    }
}
