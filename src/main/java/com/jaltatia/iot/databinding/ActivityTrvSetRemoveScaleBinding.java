/*
 * Holds the scale removal screen's progress bar, switch row, switch and remove text as non-null
 * fields. Three static factories inflate activity_trv_set_remove_scale, or bind an inflated view,
 * through the default data binding component. The fields are final and set once by the protected
 * constructor. ActivityTrvSetRemoveScaleBindingImpl calls it with the views in parameter order.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar;

/**
 * Views of the TRV scale removal setting: the switch row, the remove button and its progress.
 */
public abstract class ActivityTrvSetRemoveScaleBinding extends ViewDataBinding {
  @NonNull
  public final TPCircleProgressBar circleProgressBar;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final TPSwitchCompat switchButton;

  @NonNull
  public final TextView tvRemoveScale;

  /**
   * Callers must follow this parameter order, not the layout's slot order. The implementation
   * passes slot 4, the progress bar, first.
   */
  protected ActivityTrvSetRemoveScaleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPCircleProgressBar circleProgressBar,
      RelativeLayout rlSwitch,
      TPSwitchCompat switchButton,
      TextView tvRemoveScale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgressBar = circleProgressBar;
    this.rlSwitch = rlSwitch;
    this.switchButton = switchButton;
    this.tvRemoveScale = tvRemoveScale;
  }

  @NonNull
  public static ActivityTrvSetRemoveScaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated layout joins root only when attachToRoot is true.
    return ViewDataBinding.<ActivityTrvSetRemoveScaleBinding>inflateInternal(inflater, R.layout.activity_trv_set_remove_scale, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrvSetRemoveScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout parameters on the layout's root element are not applied.
    return ViewDataBinding.<ActivityTrvSetRemoveScaleBinding>inflateInternal(inflater, R.layout.activity_trv_set_remove_scale, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * view should be the root of an inflated activity_trv_set_remove_scale.
   */
  public static ActivityTrvSetRemoveScaleBinding bind(@NonNull View view) {
    return (ActivityTrvSetRemoveScaleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trv_set_remove_scale);
  }
}
