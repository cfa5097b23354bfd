/*
 * Holds the early start screen's icon and switch as non-null fields. Three static factories
 * inflate activity_trv_early_start, or bind a view already inflated from it, each through the
 * default data binding component. ActivityTrvEarlyStartBindingImpl passes the views in through the
 * protected constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the TRV early start screen: the icon that shows whether early start is on and its switch.
 */
public abstract class ActivityTrvEarlyStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEarlyStart;

  @NonNull
  public final TPSwitchCompat switchButton;

  protected ActivityTrvEarlyStartBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivEarlyStart,
      TPSwitchCompat switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEarlyStart = ivEarlyStart;
    this.switchButton = switchButton;
  }

  /**
   * Inflates with root as the parent, adding the result to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityTrvEarlyStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityTrvEarlyStartBinding>inflateInternal(inflater, R.layout.activity_trv_early_start, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent, so layout parameters set on the layout's root element are not applied.
   */
  @NonNull
  public static ActivityTrvEarlyStartBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTrvEarlyStartBinding>inflateInternal(inflater, R.layout.activity_trv_early_start, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * view should be the root of an already inflated activity_trv_early_start.
   */
  public static ActivityTrvEarlyStartBinding bind(@NonNull View view) {
    return (ActivityTrvEarlyStartBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trv_early_start);
  }
}
