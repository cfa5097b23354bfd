/*
 * Exposes the radio group and two radio buttons of the group TRV child lock layout as typed
 * fields. A binding can be obtained by inflating into a parent, inflating detached, or wrapping an
 * existing view. The Impl subclass finds the three views by id and hands them to the protected
 * constructor. After that the fields never change, and the class keeps no other state.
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
 * Views of the group TRV child lock screen: the on/off radio group and its two options.
 */
public abstract class ActivityGroupKasaTrvSetChildProtectionBinding extends ViewDataBinding {
  @NonNull
  public final TPRadioButton disableRb;

  @NonNull
  public final TPRadioButton enableRb;

  @NonNull
  public final RadioGroup rgChildLockRadio;

  protected ActivityGroupKasaTrvSetChildProtectionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPRadioButton disableRb,
      TPRadioButton enableRb,
      RadioGroup rgChildLockRadio) {
    // _localFieldCount is the number of observable fields the library watches; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.disableRb = disableRb;
    this.enableRb = enableRb;
    this.rgChildLockRadio = rgChildLockRadio;
  }

  @NonNull
  public static ActivityGroupKasaTrvSetChildProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If root is non-null and attachToRoot is true, the tree is added to root; with false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityGroupKasaTrvSetChildProtectionBinding>inflateInternal(inflater, R.layout.activity_group_kasa_trv_set_child_protection, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupKasaTrvSetChildProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is detached and the caller must attach it.
    return ViewDataBinding.<ActivityGroupKasaTrvSetChildProtectionBinding>inflateInternal(inflater, R.layout.activity_group_kasa_trv_set_child_protection, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupKasaTrvSetChildProtectionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; the binding class is resolved from the
    // layout id and cast to this type.
    return (ActivityGroupKasaTrvSetChildProtectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_group_kasa_trv_set_child_protection);
  }
}
