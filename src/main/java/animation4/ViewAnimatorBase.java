/*
 * Shared base for view animators that hold their view weakly, so a running animation does not keep
 * the view alive. It also supplies a linear interpolation helper and a start/end size pair.
 */
package animation4;

import android.view.View;

import java.lang.ref.WeakReference;

abstract class ViewAnimatorBase {
    protected final WeakReference view;

    /**
     * Linear blend where fraction 0 yields start and fraction 1 yields end. For example, 10 to 20
     * at 0.5 gives 20 - 10 * 0.5 = 15.
     */
    public float interpolate(float start, float end, float frac) {
        return end - (end - start) * (1.0F - frac);
    }

    protected boolean isViewAlive() {
        return view.get() != null;
    }

    public ViewAnimatorBase(View view) {
        this.view = new WeakReference(view);
    }

    protected class SizeRange {
        public int end;
        public int start;

        public SizeRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
