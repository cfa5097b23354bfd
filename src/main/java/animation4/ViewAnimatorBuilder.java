/*
 * Collects target values for one view and turns them into a single ObjectAnimator. Alpha and scale
 * targets become float value holders, and their start values are read from the view when each
 * setter is called. Width and height targets go to a lazily created layout-size updater, which
 * runs as an update listener. build() then applies the duration, start delay, interpolator, an
 * optional hardware-layer listener and the stored listeners. The view is held weakly: the alpha
 * and scale setters do nothing once it is collected, and build() then returns a placeholder
 * animator with no target.
 */
package animation4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ViewAnimatorBuilder {
    private Interpolator interpolator;
    private final WeakReference viewRef;
    /**
     * -1 marks the value as unset, which leaves the animator's own default in place; startDelay
     * works the same way.
     */
    private long duration = -1L;
    private long startDelay = -1L;
    private boolean useHardwareLayer = false;
    private List listeners = new ArrayList();
    private List updateListeners = new ArrayList();
    private List pauseListeners = new ArrayList();
    /**
     * Keyed by property, so each property has at most one holder and a later target replaces an
     * earlier one.
     */
    private ArrayMap propertyValues = new ArrayMap();
    private LayoutSizeUpdater layoutUpdater;

    public static ViewAnimatorBuilder create(View view) {
        return new ViewAnimatorBuilder(view);
    }

    private ViewAnimatorBuilder(View view) {
        this.viewRef = new WeakReference(view);
    }

    /**
     * The start value is sampled now, not when the animation starts. Any change made to the
     * property in between is overwritten by the animation's first value.
     */
    private void animateProperty(Property property, float toValue) {
        if (this.isViewAlive()) {
            float fromValue = (Float) property.get(this.viewRef.get());
            this.putPropertyValues(property, fromValue, toValue);
        }
    }

    private void putPropertyValues(Property property, float fromValue, float toValue) {
        this.propertyValues.remove(property);
        this.propertyValues.put(property, PropertyValuesHolder.ofFloat(property, fromValue, toValue));
    }

    private boolean isViewAlive() {
        return this.viewRef.get() != null;
    }

    /**
     * Returns false only when no updater exists yet and the view is gone. The LayoutSizeUpdater
     * constructor throws IllegalStateException if the view has no layout params yet.
     */
    private boolean ensureLayoutUpdater() {
        if (this.layoutUpdater == null) {
            if (!this.isViewAlive()) {
                return false;
            }
            this.layoutUpdater = new LayoutSizeUpdater((View) this.viewRef.get());
        }
        return true;
    }

    public ViewAnimatorBuilder addListener(Animator.AnimatorListener listener) {
        this.listeners.add(listener);
        return this;
    }

    public ViewAnimatorBuilder alpha(float toAlpha) {
        this.animateProperty(View.ALPHA, toAlpha);
        return this;
    }

    public ObjectAnimator build() {
        if (!this.isViewAlive()) {
            // When the view has been collected, this returns an animator with no target that
            // animates alpha from 1 to 1. Callers can still start it and attach listeners to it.
            return ObjectAnimator.ofFloat(null, View.ALPHA, new float[]{1.0F, 1.0F});
        } else {
            Collection values = this.propertyValues.values();
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.viewRef.get(), (PropertyValuesHolder[]) values.toArray(new PropertyValuesHolder[values.size()]));
            // This listener is added before the caller's listeners, so it is notified first on
            // start and end.
            if (this.useHardwareLayer) {
                animator.addListener(new AnimatorListenerAdapter() {
                    // Holds the view's layer type from before the animation, so that
                    // onAnimationEnd can restore it.
                    int layerType = 0;

                    public void onAnimationEnd(Animator animator) {
                        if (ViewAnimatorBuilder.this.isViewAlive()) {
                            ((View) ViewAnimatorBuilder.this.viewRef.get()).setLayerType(this.layerType, null);
                        }
                    }

                    public void onAnimationStart(Animator animator) {
                        if (ViewAnimatorBuilder.this.isViewAlive()) {
                            View view = (View) ViewAnimatorBuilder.this.viewRef.get();
                            this.layerType = view.getLayerType();
                            // Switches the view to the hardware layer type (2). buildLayer is
                            // called only when the view is attached to a window, so it is skipped
                            // for detached views.
                            view.setLayerType(2, null);
                            if (ViewCompat.isAttachedToWindow(view)) {
                                view.buildLayer();
                            }
                        }
                    }
                });
            }

            if (this.startDelay != -1L) {
                animator.setStartDelay(this.startDelay);
            }

            if (this.duration != -1L) {
                animator.setDuration(this.duration);
            }

            if (this.interpolator != null) {
                animator.setInterpolator(this.interpolator);
            }

            for (Animator.AnimatorListener listener : (List<Animator.AnimatorListener>) this.listeners) {
                animator.addListener(listener);
            }

            // The layout updater is registered before the caller's update listeners, so they see
            // each frame's new layout params.
            if (this.layoutUpdater != null) {
                animator.addUpdateListener(this.layoutUpdater);
            }

            for (ValueAnimator.AnimatorUpdateListener listener : (List<ValueAnimator.AnimatorUpdateListener>) this.updateListeners) {
                animator.addUpdateListener(listener);
            }

            for (Animator.AnimatorPauseListener listener : (List<Animator.AnimatorPauseListener>) this.pauseListeners) {
                animator.addPauseListener(listener);
            }

            return animator;
        }
    }

    /**
     * Ignored when the view is gone and no updater exists. The first call may throw
     * IllegalStateException if the view has no layout params.
     */
    public ViewAnimatorBuilder setHeight(int height) {
        if (this.ensureLayoutUpdater()) {
            this.layoutUpdater.setTargetHeight(height);
        }

        return this;
    }

    public ViewAnimatorBuilder removeListener(Animator.AnimatorListener listener) {
        this.listeners.remove(listener);
        return this;
    }

    public ViewAnimatorBuilder scaleX(float toScaleX) {
        this.animateProperty(View.SCALE_X, toScaleX);
        return this;
    }

    public ViewAnimatorBuilder scaleY(float toScaleY) {
        this.animateProperty(View.SCALE_Y, toScaleY);
        return this;
    }

    public ViewAnimatorBuilder duration(long duration) {
        // Zero is accepted; only negative durations are rejected.
        if (duration < 0L) {
            throw new IllegalArgumentException("duration cannot be < 0");
        } else {
            this.duration = duration;
            return this;
        }
    }

    public ViewAnimatorBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public void start() {
        // Each call builds a fresh animator from the current settings.
        this.build().start();
    }

    public ViewAnimatorBuilder setWidth(int width) {
        if (this.ensureLayoutUpdater()) {
            this.layoutUpdater.setTargetWidth(width);
        }

        return this;
    }

    public ViewAnimatorBuilder withEndAction(final Runnable endAction) {
        return this.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // onAnimationEnd is also called after a cancel, so this flag keeps the end action
                // from running for cancelled animations.
                this.cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!this.cancelled) {
                    endAction.run();
                }

                // Removes the listener from the builder's list only. Animators built later no
                // longer get it, but the animator that fired still holds it.
                ViewAnimatorBuilder.this.removeListener(this);
            }
        });
    }

    public ViewAnimatorBuilder withStartAction(final Runnable startAction) {
        return this.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                startAction.run();
                // After its first start, this listener leaves the list used by later build()
                // calls.
                ViewAnimatorBuilder.this.removeListener(this);
            }
        });
    }
}
