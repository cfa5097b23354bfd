/*
 * Builder for ItemList, seeded with its default instance; the ListMarker argument is never read.
 */
package p3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ListBuilder extends zzeb implements zzfn {
  ListBuilder(ListMarker listMarker) {
    super(ItemList.DEFAULT_INSTANCE);
  }
}
