/*
 * Builder for OuterMessage with two chainable add methods. Each one takes another builder's zzj
 * result and hands it, with the message held in zza, to an OuterMessage accessor.
 */
package p3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class OuterBuilder extends zzeb implements zzfn {
  OuterBuilder(LineChartHighlighter lineChartHighlighter) {
    super(OuterMessage.DEFAULT_INSTANCE);
  }

  public final OuterBuilder addRecord(IntCallback builder) {
    // This runs before each change to the message held in zza, and both add methods keep that
    // order.
    zzm();
    OuterMessage.access$6900((OuterMessage) this.zza, (CameraImageHelper) builder.zzj());

    return this;
  }

  public final OuterBuilder addScore(ActivityZoneOverviewPresenterApi builder) {
    zzm();
    OuterMessage.access$7000((OuterMessage) this.zza, (ActivityZoneOverviewView) builder.zzj());

    return this;
  }
}
