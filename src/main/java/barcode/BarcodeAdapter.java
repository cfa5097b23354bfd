/*
 * Adapts an ML Kit zzyb barcode to the BarcodeInfo interface. Value type, raw value, corner points
 * and format are forwarded from the wrapped object's accessors, and the bounding box is computed
 * from the corner points.
 */
package barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzyb;

import barcodeapi.BarcodeInfo;

/**
 * Exposes an ML Kit zzyb barcode through BarcodeInfo.
 */
public final class BarcodeAdapter implements BarcodeInfo {

    final private zzyb barcode;

    public BarcodeAdapter(zzyb barcode) {
        this.barcode = barcode;
    }

    @Override
    public final int getValueType() {
        return this.barcode.zzb();
    }

    @Override
    public final Rect getBoundingBox() {
        // The box is the smallest rectangle around all corners: corners (10,20), (30,5) and
        // (25,40) give Rect(10, 5, 30, 40).
        Point[] points = this.barcode.zzo();

        // With no corner points there is no box, so null is returned; an empty array skips the
        // loop and leaves the extreme starting values in the Rect.
        if (points != null) {
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;

            // The starting values are the opposite extremes, so the first point sets all four
            // edges.
            for (int i = 0; i < points.length; i++) {
                Point point = points[i];

                left = Math.min(left, point.x);
                right = Math.max(right, point.x);
                top = Math.min(top, point.y);
                bottom = Math.max(bottom, point.y);
            }

            return new Rect(left, top, right, bottom);
        }

        return null;
    }

    @Override
    public final String getRawValue() {
        return this.barcode.zzm();
    }

    @Override
    public final Point[] getCornerPoints() {
        return this.barcode.zzo();
    }

    @Override
    public final int getFormat() {
        return this.barcode.zza();
    }
}
