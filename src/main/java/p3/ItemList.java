/*
 * Message type holding two zzeo collections, each started from zzeh.zzP() for every instance. Its
 * default instance is built and registered during class loading. Through zzg it supplies new
 * instances, ListBuilder builders and a field table that names Record.class twice.
 */
package p3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ItemList extends zzeh implements zzfn {
  static final ItemList DEFAULT_INSTANCE;
  private zzeo leftRecords_ = zzeh.zzP();
  private zzeo rightRecords_ = zzeh.zzP();

  // Dispatches the generated-message operation selected by i.
  @Override
  protected final Object zzg(int i, Object obj, Object obj2) {
    int op = i - 1;
    if (op == 0) {
      return (byte) 1;
    }
    if (op != 2) {
      if (op == 3) {
        return new ItemList();
      }
      if (op == 4) {
        return new ListBuilder(null);
      }
      if (op != 5) {
        return null;
      }
      return DEFAULT_INSTANCE;
    }
    // The table is rebuilt on each call, so nothing here is cached between requests.
    Object[] objArr = {"", Record.class, "", Record.class};

    return zzeh.zzS(DEFAULT_INSTANCE, "", objArr);
  }

  private ItemList() {
  }

  static {
    ItemList itemList = new ItemList();

    DEFAULT_INSTANCE = itemList;
    zzeh.zzV(ItemList.class, itemList);
  }
}
