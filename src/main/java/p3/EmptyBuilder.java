/*
 * Builder for EmptyMessage, seeded with its default instance; the EmptyMarker argument is never
 * read.
 */
package p3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class EmptyBuilder extends zzeb implements zzfn {
  EmptyBuilder(EmptyMarker emptyMarker) {
    super(EmptyMessage.DEFAULT_INSTANCE);
  }
}
