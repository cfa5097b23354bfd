/*
 * Exposes the six views of the group TRV night mode layout as typed fields. It gives three ways to
 * get a binding: inflate into a parent, inflate detached, or wrap a view that was already
 * inflated. The protected constructor sets the fields once, and the Impl subclass calls it after
 * finding each view by id. The Impl also passes a click listener variable to itemFromToSetting,
 * which is why that row is exposed here next to the radio views.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

/**
 * Views of the group TRV night mode screen: the off (first) and on (second) options, and under the second the effective time row, whose clicks go to the click handler variable.
 */
public abstract class ActivityGroupKasaTrvNightModeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerSecond;

  /**
   * The only view the Impl changes at runtime: it receives the click listener set through
   * setVariable.
   */
  @NonNull
  public final LinearLayout itemFromToSetting;

  @NonNull
  public final TPRadioButton radioButtonFirst;

  @NonNull
  public final TPRadioButton radioButtonSecond;

  @NonNull
  public final RadioGroup rgNightModeStateRadio;

  @NonNull
  public final TextViewPlus textFirst;

  protected ActivityGroupKasaTrvNightModeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout containerSecond,
      LinearLayout itemFromToSetting,
      TPRadioButton radioButtonFirst,
      TPRadioButton radioButtonSecond,
      RadioGroup rgNightModeStateRadio,
      TextViewPlus textFirst) {
    // _localFieldCount is the number of observable fields the library tracks for change callbacks;
    // the Impl passes 0, so none are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerSecond = containerSecond;
    this.itemFromToSetting = itemFromToSetting;
    this.radioButtonFirst = radioButtonFirst;
    this.radioButtonSecond = radioButtonSecond;
    this.rgNightModeStateRadio = rgNightModeStateRadio;
    this.textFirst = textFirst;
  }

  @NonNull
  public static ActivityGroupKasaTrvNightModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the tree is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityGroupKasaTrvNightModeBinding>inflateInternal(inflater, R.layout.activity_group_kasa_trv_night_mode, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupKasaTrvNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the tree comes back detached and the caller must add it to a
    // window or container itself.
    return ViewDataBinding.<ActivityGroupKasaTrvNightModeBinding>inflateInternal(inflater, R.layout.activity_group_kasa_trv_night_mode, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupKasaTrvNightModeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the library
    // resolves the binding class from the layout id, and the result is cast to this type.
    return (ActivityGroupKasaTrvNightModeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_group_kasa_trv_night_mode);
  }
}
