/*
 * Exposes the radio group and two radio buttons of the group TRV anti-block layout as typed, final
 * fields. A binding can be obtained by inflating into a parent, inflating detached, or wrapping a
 * view that is already inflated. The Impl subclass finds the views by id and passes them to the
 * protected constructor. The class holds no variables or state beyond these view references.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

/**
 * Views of the group TRV anti-block screen: the on/off radio group and its two options.
 */
public abstract class ActivityGroupKasaTrvSetAntiBlockBinding extends ViewDataBinding {
  @NonNull
  public final TPRadioButton disableRb;

  @NonNull
  public final TPRadioButton enableRb;

  @NonNull
  public final RadioGroup rgAntiBlockRadio;

  protected ActivityGroupKasaTrvSetAntiBlockBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPRadioButton disableRb,
      TPRadioButton enableRb,
      RadioGroup rgAntiBlockRadio) {
    // _localFieldCount is the number of observable fields watched for changes; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.disableRb = disableRb;
    this.enableRb = enableRb;
    this.rgAntiBlockRadio = rgAntiBlockRadio;
  }

  @NonNull
  public static ActivityGroupKasaTrvSetAntiBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the tree joins root; otherwise root, if given,
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityGroupKasaTrvSetAntiBlockBinding>inflateInternal(inflater, R.layout.activity_group_kasa_trv_set_anti_block, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupKasaTrvSetAntiBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false, so the caller gets a detached tree and must add it somewhere itself.
    return ViewDataBinding.<ActivityGroupKasaTrvSetAntiBlockBinding>inflateInternal(inflater, R.layout.activity_group_kasa_trv_set_anti_block, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupKasaTrvSetAntiBlockBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout; the library picks the binding from the
    // layout id, and the result is cast to this type.
    return (ActivityGroupKasaTrvSetAntiBlockBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_group_kasa_trv_set_anti_block);
  }
}
