/*
 * Animates a view's layout width and height by rewriting its layout params on every animator
 * frame. Setting a target for a dimension fixes that dimension's start size at the moment of the
 * call. On each update, every range that has been set is interpolated with the frame's fraction,
 * and then a layout pass is requested. A dimension without a target keeps its params untouched.
 */
package animation4;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class LayoutSizeUpdater extends ViewAnimatorBase implements ValueAnimator.AnimatorUpdateListener {
    private final ViewGroup.LayoutParams layoutParams;
    private ViewAnimatorBase.SizeRange widthRange;
    private ViewAnimatorBase.SizeRange heightRange;

    /**
     * Uses the explicit layout height when it is positive. MATCH_PARENT and WRAP_CONTENT are
     * negative, so those fall back to the measured height, or to 0 once the view is gone.
     */
    private int resolveHeight() {
        int height = this.layoutParams.height;
        return height > 0 ? height : this.isViewAlive() ? ((View) this.view.get()).getHeight() : 0;
    }

    private int resolveWidth() {
        int width = this.layoutParams.width;
        return width > 0 ? width : this.isViewAlive() ? ((View) this.view.get()).getWidth() : 0;
    }

    /**
     * The start size is captured now. If the params are non-positive and the view has not been
     * laid out yet, the animation starts from 0.
     */
    public void setTargetHeight(int targetHeight) {
        this.heightRange = new ViewAnimatorBase.SizeRange(this.resolveHeight(), targetHeight);
    }

    public void setTargetWidth(int targetWidth) {
        this.widthRange = new ViewAnimatorBase.SizeRange(this.resolveWidth(), targetWidth);
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        if (this.isViewAlive()) {
            float frac = animator.getAnimatedFraction();
            if (this.widthRange != null) {
                // The cast truncates. For example, a range of 100 to 300 at fraction 0.25 gives
                // 300 - 200 * 0.75 = 150.
                this.layoutParams.width = (int) this.interpolate((float) this.widthRange.start, (float) this.widthRange.end, frac);
            }
            if (this.heightRange != null) {
                this.layoutParams.height = (int) this.interpolate((float) this.heightRange.start, (float) this.heightRange.end, frac);
            }
            ((View) this.view.get()).requestLayout();
        }
    }

    LayoutSizeUpdater(View view) {
        super(view);
        this.layoutParams = view.getLayoutParams();
        // Params must exist at construction, because the updater keeps this same object and
        // mutates it on every frame.
        if (this.layoutParams == null) {
            throw new IllegalStateException("View does not have layout params yet.");
        }
    }
}
