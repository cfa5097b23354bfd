/*
 * Backend that drives tab animations with one Android ValueAnimator owned by each instance. Every
 * control and query call passes straight to it, and listeners are wrapped so Android callbacks
 * reach the backend's argument-free interfaces.
 */
package com.jaltatia.hellotp.ui.tab.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class ValueAnimatorBackend extends TabAnimator.AnimatorBackend {

    final ValueAnimator animator = new ValueAnimator();

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public float getFraction() {
        return animator.getAnimatedFraction();
    }

    /**
     * Unboxes the animated value as an Integer, which matches values set through setIntValues.
     */
    @Override
    public int getValue() {
        return (int)animator.getAnimatedValue();
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    @Override
    public void setFloatValues(float from, float to) {
        animator.setFloatValues(from, to);
    }

    @Override
    public void setIntValues(int from, int to) {
        animator.setIntValues(from, to);
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    @Override
    public void addAnimationListener(final AnimationListener listener) {
        // Android's ValueAnimator reports cancel followed by end, so a cancelled animation calls
        // onAnimationCancel and then onAnimationEnd here.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
    }

    @Override
    public void addUpdateListener(final UpdateListener listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onUpdate();
            }
        });
    }

    @Override
    public void start() {
        animator.start();
    }
}
