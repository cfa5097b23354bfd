/*
 * Holds the views of the TRV boost setting screen: six duration RadioButtons in one RadioGroup,
 * title and guide texts, a title bar, LinearLayout sections, and two NumberPickerView pickers with
 * their value texts for temperature and time. Instances come from inflate, which loads
 * activity_kasa_trv_set_boost_temperature, or from bind over a view already inflated from it.
 * Either way, a subclass finds the views and passes them to the protected constructor. The class
 * declares no bindable variables, so the views change only through code that holds these fields.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the boost setting: the duration title, the duration radio group with its six choices, the guide text
 * and the how-to-start link.
 */
public abstract class ActivityKasaTrvSetBoostTemperatureBinding extends ViewDataBinding {
  /**
   * The duration buttons are declared in name order rather than minute order, so rb120Min sits
   * between rb10Min and rb20Min, both here and in the constructor's parameter list.
   */
  @NonNull
  public final RadioButton rb10Min;

  @NonNull
  public final RadioButton rb120Min;

  @NonNull
  public final RadioButton rb20Min;

  @NonNull
  public final RadioButton rb30Min;

  @NonNull
  public final RadioButton rb45Min;

  @NonNull
  public final RadioButton rb60Min;

  @NonNull
  public final RadioGroup rgSensor;

  @NonNull
  public final TextView tvBoostDurationTitle;

  @NonNull
  public final TextView tvBoostGuideContent;

  @NonNull
  public final TextView tvHowToStartBoost;

  /**
   * The fields from here on go beyond the duration choices: the title bar, the settings title, the
   * section layouts, the pickers and their texts.
   */
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvBoostSettingsTitle;

  @NonNull
  public final LinearLayout llBoostDuration;

  @NonNull
  public final LinearLayout llBoostSettings;

  @NonNull
  public final LinearLayout llBoostTemp;

  @NonNull
  public final LinearLayout llBoostTime;

  @NonNull
  public final NumberPickerView pickerBoostTemp;

  @NonNull
  public final NumberPickerView pickerBoostTime;

  @NonNull
  public final TextView tvBoostTemp;

  @NonNull
  public final TextView tvBoostTime;

  /**
   * Parameters are matched to fields by position only, and the subclass passes each view by its
   * slot number. Reordering parameters here means reordering those arguments too; otherwise two
   * views of the same type are silently swapped.
   */
  protected ActivityKasaTrvSetBoostTemperatureBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RadioButton rb10Min,
      RadioButton rb120Min,
      RadioButton rb20Min,
      RadioButton rb30Min,
      RadioButton rb45Min,
      RadioButton rb60Min,
      RadioGroup rgSensor,
      TextView tvBoostDurationTitle,
      TextView tvBoostGuideContent,
      TextView tvHowToStartBoost,
      TitleBarView titleBar,
      TextView tvBoostSettingsTitle,
      LinearLayout llBoostDuration,
      LinearLayout llBoostSettings,
      LinearLayout llBoostTemp,
      LinearLayout llBoostTime,
      NumberPickerView pickerBoostTemp,
      NumberPickerView pickerBoostTime,
      TextView tvBoostTemp,
      TextView tvBoostTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rb10Min = rb10Min;
    this.rb120Min = rb120Min;
    this.rb20Min = rb20Min;
    this.rb30Min = rb30Min;
    this.rb45Min = rb45Min;
    this.rb60Min = rb60Min;
    this.rgSensor = rgSensor;
    this.tvBoostDurationTitle = tvBoostDurationTitle;
    this.tvBoostGuideContent = tvBoostGuideContent;
    this.tvHowToStartBoost = tvHowToStartBoost;
    this.titleBar = titleBar;
    this.tvBoostSettingsTitle = tvBoostSettingsTitle;
    this.llBoostDuration = llBoostDuration;
    this.llBoostSettings = llBoostSettings;
    this.llBoostTemp = llBoostTemp;
    this.llBoostTime = llBoostTime;
    this.pickerBoostTemp = pickerBoostTemp;
    this.pickerBoostTime = pickerBoostTime;
    this.tvBoostTemp = tvBoostTemp;
    this.tvBoostTime = tvBoostTime;
  }

  /**
   * With attachToRoot false, root only lends layout params and the caller adds the root view
   * itself.
   */
  @NonNull
  public static ActivityKasaTrvSetBoostTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityKasaTrvSetBoostTemperatureBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_boost_temperature, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the XML root's layout_ params are not resolved and the view is left
   * unattached.
   */
  @NonNull
  public static ActivityKasaTrvSetBoostTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityKasaTrvSetBoostTemperatureBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_boost_temperature, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this same layout resource.
   */
  public static ActivityKasaTrvSetBoostTemperatureBinding bind(@NonNull View view) {
    return (ActivityKasaTrvSetBoostTemperatureBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kasa_trv_set_boost_temperature);
  }
}
