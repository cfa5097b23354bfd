/*
 * Builder seeded with SensorImageUtils.DEFAULT_INSTANCE; the ItemMarker constructor argument is
 * never read.
 */
package p3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ItemBuilder extends zzeb implements zzfn {
  ItemBuilder(ItemMarker itemMarker) {
    super(SensorImageUtils.DEFAULT_INSTANCE);
  }
}
