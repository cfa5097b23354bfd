/*
 * Adapts an older ML Kit zzu barcode to BarcodeInfo by reading its fields directly rather than
 * calling accessors. The bounding box is derived from the corner-point field the same way as in
 * BarcodeAdapter.
 */
package barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

import barcodeapi.BarcodeInfo;

public final class LegacyBarcodeAdapter implements BarcodeInfo {
    private final zzu barcode;

    public LegacyBarcodeAdapter(zzu barcode) {
        this.barcode = barcode;
    }

    @Override
    public final int getValueType() {
        return this.barcode.zzd;
    }

    @Override
    public final Rect getBoundingBox() {
        // A null corner array yields a null box instead of a rectangle.
        if (this.barcode.zze != null) {
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;

            // Each corner widens the box: corners (0,0) and (8,6) give Rect(0, 0, 8, 6).
            for (int i = 0; i < this.barcode.zze.length; i++) {
                Point point = this.barcode.zze[i];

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
        return this.barcode.zzb;
    }

    @Override
    public final Point[] getCornerPoints() {
        return this.barcode.zze;
    }

    @Override
    public final int getFormat() {
        return this.barcode.zza;
    }
}
