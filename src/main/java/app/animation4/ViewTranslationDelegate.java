/*
 * Gives an Android view the transform properties alpha, pivot, rotation on three axes, scale and
 * translation by attaching a zero-duration Animation whose applyTransformation writes the stored
 * alpha and a matrix built from the stored fields. wrap keeps one delegate per view in a weak map
 * and reuses it only while it is still the view's current animation. Each geometry setter skips
 * unchanged values, records the transformed bounds, updates the field, then redraws the union of
 * the old and new bounds in the parent. The view is held weakly, so every method does nothing or
 * returns 0 once the view is gone.
 */
package app.animation4;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTranslationDelegate extends Animation {
    /**
     * True when the SDK level, parsed from the string form Build.VERSION.SDK, is below HONEYCOMB.
     */
    public static final boolean IS_PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB;

    /**
     * Weak keys let a view be collected even while its delegate is cached here.
     */
    private static final WeakHashMap<View, ViewTranslationDelegate> animators = new WeakHashMap<View, ViewTranslationDelegate>();

    private final Camera camera = new Camera();

    private float alpha = 1;
    private float pivotX;
    private float pivotY;
    private float rotation;
    private float rotationX;
    private float rotationY;
    private float translationX;
    private float translationY;

    /**
     * While false, the pivot is the view's centre, recomputed from its current size each time.
     */
    private boolean pivotSet;

    private float scaleXValue = 1;
    private float scaleYValue = 1;

    private final RectF previousBounds = new RectF();
    private final RectF tempBounds = new RectF();
    private final Matrix matrix = new Matrix();

    private final WeakReference<View> viewRef;

    public static ViewTranslationDelegate wrap(View view) {
        ViewTranslationDelegate delegate = animators.get(view);
        // If another animation replaced this delegate on the view, a fresh delegate is made, and
        // it starts again from alpha 1, scale 1 and zero for all other values.
        if (delegate != null && delegate == view.getAnimation()) return delegate;
        delegate = new ViewTranslationDelegate(view);
        animators.put(view, delegate);
        return delegate;
    }

    private ViewTranslationDelegate(View view) {
        // Zero duration with fill-after makes the animation finish at once but keep applying its
        // transformation, so the stored state stays visible.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    private void transformMatrix(Matrix m, View v) {
        final float w = v.getWidth();
        final float h = v.getHeight();
        final boolean pivotSet = this.pivotSet;
        final float pX = pivotSet ? pivotX : w / 2f;
        final float pY = pivotSet ? pivotY : h / 2f;
        final float rX = rotationX;
        final float rY = rotationY;
        final float rZ = rotation;
        // When all three rotations are zero, m is not overwritten here, so callers must pass a
        // reset matrix; computeBounds resets its own.
        if ((rX != 0) || (rY != 0) || (rZ != 0)) {
            final Camera camera = this.camera;
            camera.save();

            camera.rotateX(rX);
            camera.rotateY(rY);
            camera.rotateZ(-rZ);
            camera.getMatrix(m);

            camera.restore();
            // Moving the pivot to the origin before the rotation and back after it makes the view
            // rotate about the pivot.
            m.preTranslate(-pX, -pY);
            m.postTranslate(pX, pY);
        }
        final float sX = scaleXValue;
        final float sY = scaleYValue;
        if ((sX != 1.0f) || (sY != 1.0f)) {
            m.postScale(sX, sY);
            // postScale scales about the origin, so this shift keeps the pivot fixed: with w 100,
            // pX 50 and sX 2, the shift is -(0.5)(100) = -50, and x 50 goes to 100, then back to
            // 50.
            final float sPX = -(pX / w) * ((w * sX) - w);
            final float sPY = -(pY / h) * ((h * sY) - h);
            m.postTranslate(sPX, sPY);
        }
        // Translation is applied last, so it is neither rotated nor scaled.
        m.postTranslate(translationX, translationY);
    }

    /**
     * Result is in the parent's coordinates: the view's own rectangle is mapped through the
     * current transform, then offset by the view's left and top.
     */
    private void computeBounds(RectF r, View v) {
        r.set(0, 0, v.getWidth(), v.getHeight());

        final Matrix m = matrix;
        m.reset();
        transformMatrix(m, v);

        m.mapRect(r);
        r.offset(v.getLeft(), v.getTop());

        // Straighten coords if rotations flipped them
        if (r.right < r.left) {
            final float f = r.left;
            r.left = r.right;
            r.right = f;
        }
        if (r.bottom < r.top) {
            final float f = r.top;
            r.top = r.bottom;
            r.bottom = f;
        }
    }

    /**
     * Floor and ceil widen the area to whole pixels, so 10.4 to 20.2 becomes 10 to 21 and no
     * partly covered pixel is missed.
     */
    private void invalidateTransformed() {
        final View target = viewRef.get();

        // With no parent, there is nowhere to redraw, so nothing happens.
        if (target == null || target.getParent() == null) return;

        final RectF tmp = tempBounds;
        computeBounds(tmp, target);
        // Adding the old bounds also redraws the area the view just left, so no stale image stays
        // behind.
        tmp.union(previousBounds);

        ((View) target.getParent()).invalidate((int) Math.floor(tmp.left), (int) Math.floor(tmp.top), (int) Math.ceil(tmp.right),
                (int) Math.ceil(tmp.bottom));
    }

    private void captureBounds() {
        View view = viewRef.get();
        if (view != null) {
            computeBounds(previousBounds, view);
        }
    }

    public void setPivotY(float pivotY) {
        // The first call runs even if the value is unchanged, because it switches from the centre
        // default to an explicit pivot; from then on pivotX is also used as stored, 0 unless set,
        // not w/2.
        if (!pivotSet || this.pivotY != pivotY) {
            // Bounds are captured before the field changes so that invalidateTransformed sees the
            // old area; the other setters follow the same order.
            captureBounds();
            pivotSet = true;
            this.pivotY = pivotY;
            invalidateTransformed();
        }
    }

    public void setRotation(float rotation) {
        if (this.rotation != rotation) {
            captureBounds();
            this.rotation = rotation;
            invalidateTransformed();
        }
    }

    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            captureBounds();
            this.rotationX = rotationX;
            invalidateTransformed();
        }
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            captureBounds();
            this.rotationY = rotationY;
            invalidateTransformed();
        }
    }


    public void setScaleX(float scaleX) {
        if (this.scaleXValue != scaleX) {
            captureBounds();
            this.scaleXValue = scaleX;
            invalidateTransformed();
        }
    }

    public void setScaleY(float scaleY) {
        if (this.scaleYValue != scaleY) {
            captureBounds();
            this.scaleYValue = scaleY;
            invalidateTransformed();
        }
    }


    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            captureBounds();
            this.translationX = translationX;
            invalidateTransformed();
        }
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            captureBounds();
            this.translationY = translationY;
            invalidateTransformed();
        }
    }

    /**
     * Converts a position in the parent to a translation from the layout left: left 40 and x 100
     * give translationX 60.
     */
    public void setX(float x) {
        final View target = viewRef.get();
        if (target != null) setTranslationX(x - target.getLeft());
    }

    public void setY(float y) {
        final View target = viewRef.get();
        if (target != null) setTranslationY(y - target.getTop());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            transformMatrix(t.getMatrix(), view);
        }
    }

    public float getAlpha() {
        return alpha;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getRotation() {
        return rotation;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getScaleX() {
        return scaleXValue;
    }

    public float getScaleY() {
        return scaleYValue;
    }

    public int getScrollX() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getScrollX();
    }

    public int getScrollY() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getScrollY();
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    /**
     * Only layout left plus translation; scale and rotation are not included.
     */
    public float getX() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getLeft() + translationX;
    }

    public float getY() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getTop() + translationY;
    }

    public void setAlpha(float alpha) {
        // Alpha does not change geometry, so no bounds are captured, and the view itself is
        // invalidated.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            final View view = viewRef.get();
            if (view != null) view.invalidate();
        }
    }

    public void setPivotX(float pivotX) {
        if (!pivotSet || this.pivotX != pivotX) {
            captureBounds();
            pivotSet = true;
            this.pivotX = pivotX;
            invalidateTransformed();
        }
    }
}
