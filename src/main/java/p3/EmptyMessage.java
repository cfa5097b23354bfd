/*
 * Fieldless message type whose single default instance is created and registered with zzeh.zzV
 * during class loading; EmptyBuilder starts from that instance.
 */
package p3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class EmptyMessage extends zzeh implements zzfn {
  static final EmptyMessage DEFAULT_INSTANCE;

  // Dispatches the generated-message operation selected by i.
  @Override
  protected final Object zzg(int i, Object obj, Object obj2) {
    // Shifting by one maps i=1 to a byte 1, i=3 to zzS, i=4 to a new message, i=5 to a builder and
    // i=6 to the default; any other i gets null.
    int op = i - 1;
    if (op == 0) {
      return (byte) 1;
    }
    if (op != 2) {
      if (op == 3) {
        return new EmptyMessage();
      }
      if (op == 4) {
        return new EmptyBuilder(null);
      }
      if (op != 5) {
        return null;
      }
      return DEFAULT_INSTANCE;
    }
    return zzeh.zzS(DEFAULT_INSTANCE, "", null);
  }

  private EmptyMessage() {
  }

  static {
    EmptyMessage emptyMessage = new EmptyMessage();

    DEFAULT_INSTANCE = emptyMessage;
    zzeh.zzV(EmptyMessage.class, emptyMessage);
  }
}
