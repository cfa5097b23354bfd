/*
 * Declares the view fields and the view model slot of the charging protection layout, and three
 * ways to get an instance: two inflate overloads that create the views and one bind that wraps
 * views already inflated. Each route goes through the data binding library with the default
 * component, which builds the layout's generated subclass. That subclass passes the looked-up
 * views into the protected constructor in a fixed order and implements setViewModel. Callers reach
 * the views through the public final fields, which are set once in the constructor and never
 * reassigned.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.viewmodel.iotplug.EvdaFenConfigViewModel;
import com.jaltatia.iot.widget.timepicker.HourMinuteTimePickerView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the charging protection screen: the switch row and description, the device type choices, the power
 * limit (value, edit, slider, bounds), the minimum and the custom time picker; the view model is bound to them.
 */
public abstract class ActivityEvdaFenConfigKasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clMin;

  @NonNull
  public final LinearLayout clPower;

  /**
   * This is the app's own time picker type, not a platform view.
   */
  @NonNull
  public final HourMinuteTimePickerView customTimePicker;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final LinearLayout activeLayout;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final SeekBar powerSeekBar;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbLaptop;

  @NonNull
  public final RadioButton rbPhonePad;

  @NonNull
  public final RadioButton rbWatchHeadphone;

  @NonNull
  public final RadioGroup typeRadioGroup;

  @NonNull
  public final RelativeLayout rlMinMax;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final TPSwitchCompat enableSwitch;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView typeTitleText;

  @NonNull
  public final TextView powerText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleMin;

  @NonNull
  public final TextView tvTitlePower;

  @Bindable
  protected EvdaFenConfigViewModel viewModel;

  /**
   * Only a subclass calls this. The parameters arrive in the order of its mapped slots and are
   * stored unchanged, so adding a view means adding a parameter here and a cast there in the same
   * position. Several neighbours share a type, such as the four radio buttons or the text views,
   * so a swap would not fail any cast. _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected ActivityEvdaFenConfigKasaStyleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout clMin,
      LinearLayout clPower,
      HourMinuteTimePickerView customTimePicker,
      ImageView editBtn,
      LinearLayout activeLayout,
      LinearLayout llValue,
      SeekBar powerSeekBar,
      RadioButton rbCustom,
      RadioButton rbLaptop,
      RadioButton rbPhonePad,
      RadioButton rbWatchHeadphone,
      RadioGroup typeRadioGroup,
      RelativeLayout rlMinMax,
      RelativeLayout rlSwitch,
      TPSwitchCompat enableSwitch,
      TextView descriptionText,
      TextView typeTitleText,
      TextView powerText,
      TextView timeText,
      TextView tvMax,
      TextView tvMin,
      TextView tvTitle,
      TextView tvTitleMin,
      TextView tvTitlePower) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMin = clMin;
    this.clPower = clPower;
    this.customTimePicker = customTimePicker;
    this.editBtn = editBtn;
    this.activeLayout = activeLayout;
    this.llValue = llValue;
    this.powerSeekBar = powerSeekBar;
    this.rbCustom = rbCustom;
    this.rbLaptop = rbLaptop;
    this.rbPhonePad = rbPhonePad;
    this.rbWatchHeadphone = rbWatchHeadphone;
    this.typeRadioGroup = typeRadioGroup;
    this.rlMinMax = rlMinMax;
    this.rlSwitch = rlSwitch;
    this.enableSwitch = enableSwitch;
    this.descriptionText = descriptionText;
    this.typeTitleText = typeTitleText;
    this.powerText = powerText;
    this.timeText = timeText;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvTitle = tvTitle;
    this.tvTitleMin = tvTitleMin;
    this.tvTitlePower = tvTitlePower;
  }

  /**
   * Implemented by the generated subclass, which knows which expressions read the model; the
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable EvdaFenConfigViewModel viewModel);

  /**
   * Returns whatever was last assigned to the field, or null before any assignment.
   */
  @Nullable
  public EvdaFenConfigViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates the layout under root and, when attachToRoot is true, adds it there, as
   * LayoutInflater does. root may be null; the views then get no layout params from a parent.
   */
  @NonNull
  public static ActivityEvdaFenConfigKasaStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityEvdaFenConfigKasaStyleBinding>inflateInternal(inflater, R.layout.activity_evda_fen_config_kasa_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the first overload with no parent and no attachment, so the caller must place the
   * returned root itself.
   */
  @NonNull
  public static ActivityEvdaFenConfigKasaStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityEvdaFenConfigKasaStyleBinding>inflateInternal(inflater, R.layout.activity_evda_fen_config_kasa_style, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree already inflated from this layout. view must be its root, and the cast
   * assumes the library built a binding for this layout id.
   */
  public static ActivityEvdaFenConfigKasaStyleBinding bind(@NonNull View view) {
    return (ActivityEvdaFenConfigKasaStyleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_evda_fen_config_kasa_style);
  }
}
