/*
 * Message type with a value_ object and an int valueCase_ that this class's own code never assigns
 * after construction, so here they stay null and 0. A shared default instance is registered at
 * class load. zzg returns RecordBuilder builders and a table naming EmptyMessage, ScoreMessage and
 * SensorImageUtils.
 */
package p3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class Record extends zzeh implements zzfn {
  static final Record DEFAULT_INSTANCE;
  private Object value_;
  private int valueCase_ = 0;

  // Dispatches the generated-message operation selected by i.
  @Override
  protected final Object zzg(int i, Object obj, Object obj2) {
    int op = i - 1;
    if (op == 0) {
      return (byte) 1;
    }
    if (op != 2) {
      if (op == 3) {
        return new Record();
      }
      if (op == 4) {
        return new RecordBuilder(null);
      }
      if (op != 5) {
        return null;
      }
      return DEFAULT_INSTANCE;
    }
    Object[] objArr = {"", "", EmptyMessage.class, ScoreMessage.class, SensorImageUtils.class};

    return zzeh.zzS(DEFAULT_INSTANCE, "", objArr);
  }

  private Record() {
  }

  static {
    Record record = new Record();

    DEFAULT_INSTANCE = record;
    zzeh.zzV(Record.class, record);
  }
}
