/*
 * Animator wrapper that forwards every setting and control call to a backend fixed at
 * construction. It adapts the backend's argument-free callbacks into listener calls that receive
 * this TabAnimator. Listeners are added to the backend rather than replaced, so each registration
 * stays active for the animator's life. Reading the fraction or value inside a frame callback
 * gives the backend's state for that frame.
 */
package com.jaltatia.hellotp.ui.tab.impl;

import android.view.animation.Interpolator;

class TabAnimator {
    private final AnimatorBackend backend;

    TabAnimator(AnimatorBackend backend) {
        this.backend = backend;
    }

    /**
     * Leaves onStart and onCancel empty, so subclasses need to implement only onEnd.
     */
    abstract static class AnimatorListenerAdapter2 implements AnimationLifecycleListener {
        @Override
        public void onCancel(TabAnimator tabAnimator) {

        }

        @Override
        public void onStart(TabAnimator tabAnimator) {

        }
    }

    /**
     * Each call adds another backend listener; earlier ones stay registered. A null listener adds
     * a backend listener that does nothing.
     */
    public void setListener(AnimationLifecycleListener listener) {
        if (listener != null) {
            // The adapter captures the listener and passes this TabAnimator, not the backend, to
            // each callback.
            backend.addAnimationListener(new AnimatorBackend.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    listener.onStart(TabAnimator.this);
                }

                @Override
                public void onAnimationCancel() {
                    listener.onCancel(TabAnimator.this);
                }

                @Override
                public void onAnimationEnd() {
                    listener.onEnd(TabAnimator.this);
                }
            });
        } else {
            backend.addAnimationListener(new AnimatorBackend.AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationCancel() {
                }

                @Override
                public void onAnimationEnd() {
                }
            });
        }
    }

    /**
     * Like setListener, frame listeners accumulate and a null adds one that does nothing.
     */
    public void setFrameListener(FrameListener listener) {
        if (listener != null) {
            backend.addUpdateListener(new AnimatorBackend.UpdateListener() {
                @Override
                public void onUpdate() {
                    listener.onFrame(TabAnimator.this);
                }
            });
        } else {
            backend.addUpdateListener(new AnimatorBackend.UpdateListener() {
                @Override
                public void onUpdate() {
                }
            });
        }
    }

    public void cancel() {
        backend.cancel();
    }

    public float getFraction() {
        return backend.getFraction();
    }

    public int getValue() {
        return backend.getValue();
    }

    public long getDuration() {
        return backend.getDuration();
    }

    public boolean isRunning() {
        return backend.isRunning();
    }

    public void setDuration(int duration) {
        backend.setDuration(duration);
    }

    public void setFloatValues(float from, float to) {
        backend.setFloatValues(from, to);
    }

    public void setIntValues(int from, int to) {
        backend.setIntValues(from, to);
    }

    public void setInterpolator(Interpolator interpolator) {
        backend.setInterpolator(interpolator);
    }

    public void start() {
        backend.start();
    }

    /**
     * Contract a concrete animation engine implements; TabAnimator calls only these methods, so
     * swapping the engine needs no change in TabAnimator.
     */
    abstract static class AnimatorBackend {
        interface AnimationListener {
            void onAnimationStart();
            void onAnimationCancel();
            void onAnimationEnd();
        }

        interface UpdateListener {
            void onUpdate();
        }

        abstract void cancel();
        abstract float getFraction();
        abstract int getValue();
        abstract long getDuration();
        abstract boolean isRunning();
        abstract void setDuration(int duration);
        abstract void setFloatValues(float from, float to);
        abstract void setIntValues(int from, int to);
        abstract void setInterpolator(Interpolator interpolator);
        abstract void start();
        abstract void addAnimationListener(AnimationListener listener);
        abstract void addUpdateListener(UpdateListener listener);
    }

    /**
     * Called once per backend update, with the animator, so the receiver can read its fraction or
     * value.
     */
    interface FrameListener {
        void onFrame(TabAnimator tabAnimator);
    }

    /**
     * Receives start, cancel and end in the order the backend reports them.
     */
    interface AnimationLifecycleListener {
        void onStart(TabAnimator tabAnimator);
        void onCancel(TabAnimator tabAnimator);
        void onEnd(TabAnimator tabAnimator);
    }

    /**
     * Lets callers obtain animators without naming a backend, as AnimatorProvider does.
     */
    interface AnimatorFactory {
        TabAnimator createAnimator();
    }
}
