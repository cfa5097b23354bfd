package elasticscale;

import android.view.View;

/**
 * Elastic stretch of a view dragged past one of its limits: the view is scaled along its height,
 * anchored at the edge opposite the one that was passed, and springs back when released.
 */
public class ElasticScaleEffect {

    /**
     * Extra height, as a part of the view's height, at the full effect (effect factor 1).
     */
    private static final float MAX_SCALE_DELTA = 0.1f;

    private static final long RELEASE_DURATION_MS = 300L;

    /**
     * What the dragged view tells the effect: its limits and where the drag has taken it.
     */
    public interface ActionCallback {

        /**
         * The overshoot past a limit at which the effect is full.
         */
        float getMaxEffectFactor();

        /**
         * The drag position, not clamped to the limits.
         */
        float getCurrentRawFactor();

        float getLowerLimitFactor();

        default float getUpperLimitFactor() {
            return 1f;
        }
    }

    /**
     * Past the upper limit the view grows upwards from its bottom edge.
     */
    public void applyUpperEffect(View view, float effectFactor) {
        view.animate().cancel();
        view.setPivotY(view.getHeight());
        view.setScaleY(scaleOf(effectFactor));
    }

    /**
     * Past the lower limit the view grows downwards from its top edge.
     */
    public void applyLowerEffect(View view, float effectFactor) {
        view.animate().cancel();
        view.setPivotY(0f);
        view.setScaleY(scaleOf(effectFactor));
    }

    public void releaseUpperEffect(View view, float effectFactor) {
        view.setPivotY(view.getHeight());
        view.animate().scaleY(scaleOf(effectFactor)).setDuration(RELEASE_DURATION_MS).start();
    }

    public void releaseLowerEffect(View view, float effectFactor) {
        view.setPivotY(0f);
        view.animate().scaleY(scaleOf(effectFactor)).setDuration(RELEASE_DURATION_MS).start();
    }

    private static float scaleOf(float effectFactor) {
        return 1f + MAX_SCALE_DELTA * Math.max(0f, Math.min(effectFactor, 1f));
    }
}
