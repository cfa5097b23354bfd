/*
 * Declares the sound-detection screen's binding contract: typed references to ten views, plus
 * three variables (a seek-bar stop listener, a click listener and a view model). The concrete
 * subclass fills the variables through the abstract setters. It then reads them back in its update
 * pass to drive these views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.play.kasa.KasaModeSoundDetectionViewModel;
import com.jaltatia.iot.widget.NoninteractiveCheckBox;

public abstract class ActivityKasaModeSoundDetectionBinding extends ViewDataBinding {
  @NonNull
  public final NoninteractiveCheckBox babyCryCheckBox;

  @NonNull
  public final LinearLayout babyCryLayout;

  @NonNull
  public final RelativeLayout babyCrySwitchLayout;

  @NonNull
  public final NoninteractiveCheckBox enableCheckBox;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final TextView mediumText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView sensitivityText;

  @NonNull
  public final SeekBar sensitivitySeekBar;

  /**
   * These fields are protected so that the subclass can store them in its setters and read them
   * when it applies bindings. Each starts as null until its setter is called.
   */
  protected SeekBarBindingAdapter.OnStopTrackingTouch mSeekBarListener;

  protected View.OnClickListener mClickListener;

  protected KasaModeSoundDetectionViewModel mViewModel;

  /**
   * The view parameters come in a different order from the field declarations. A subclass must
   * pass each view by position to the matching parameter, and _localFieldCount is the number of
   * observable slots it will register.
   */
  protected ActivityKasaModeSoundDetectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sensitivityText, NoninteractiveCheckBox babyCryCheckBox,
      ImageView photoImage, LinearLayout babyCryLayout, RelativeLayout babyCrySwitchLayout,
      SeekBar sensitivitySeekBar, TextView highText, TextView lowText, TextView mediumText,
      NoninteractiveCheckBox enableCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sensitivityText = sensitivityText;
    this.babyCryCheckBox = babyCryCheckBox;
    this.photoImage = photoImage;
    this.babyCryLayout = babyCryLayout;
    this.babyCrySwitchLayout = babyCrySwitchLayout;
    this.sensitivitySeekBar = sensitivitySeekBar;
    this.highText = highText;
    this.lowText = lowText;
    this.mediumText = mediumText;
    this.enableCheckBox = enableCheckBox;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; they do not update views
   * at once.
   */
  public abstract void setSeekBarListener(SeekBarBindingAdapter.OnStopTrackingTouch seekBarListener);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable KasaModeSoundDetectionViewModel viewModel);
}
