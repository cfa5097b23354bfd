/*
 * Builder for Record, seeded with its default instance; the OuterMarker argument is never read.
 */
package p3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class RecordBuilder extends zzeb implements zzfn {
  RecordBuilder(OuterMarker outerMarker) {
    super(Record.DEFAULT_INSTANCE);
  }
}
