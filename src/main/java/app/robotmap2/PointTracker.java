/*
 * Tracks one map position, created lazily at the origin on first getPoint or moveBy, plus a
 * separate integer offset that moveBy does not read.
 */
package app.robotmap2;

import android.graphics.Point;

import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PointTracker {
    private int offset;
    /**
     * LazyKt.lazy uses the synchronized mode, so the MapPosition is built once even if first
     * reached from several threads, and every later call gets that same instance.
     */
    private final Lazy pointLazy =
            LazyKt.lazy(() -> createDefaultPoint());

    private final MapPosition requirePoint() {
        return (MapPosition)this.pointLazy.getValue();
    }

    /**
     * new Point() starts at (0, 0).
     */
    private static final MapPosition createDefaultPoint() {
        return new MapPosition(new Point());
    }

    public final int getOffset() {
        return this.offset;
    }

    public final MapPosition getPoint() {
        return this.requirePoint();
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void moveBy(float x, float y) {
        // The angle is the default one, ANGLE_0.
        this.requirePoint().setRotatedPointF(x, y, RobotMapAngle.ANGLE_0);
    }
}
