/*
 * Exposes the nine views of the video tampering layout as final fields, filled once by a subclass
 * constructor from mapped view slots; it declares no variables. Instances come from one of two
 * sources. Either inflate method inflates the layout with the default binding component. bind
 * wraps a view tree already inflated from the same layout.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the camera's video tampering page: the toolbar, the tamper icon, the detection switch and the
 * sensitivity bar with its title and low, medium and high labels.
 */
public abstract class ActivityVideoTamperingBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView tamperIcon;

  @NonNull
  public final TPSwitchCompat tamperingSwitch;

  @NonNull
  public final LinearLayout sensitivityContainer;

  @NonNull
  public final TextView sensitivityTitleText;

  @NonNull
  public final SeekBar sensitivityBar;

  @NonNull
  public final TextView sensitivityLowText;

  @NonNull
  public final TextView sensitivityMediumText;

  @NonNull
  public final TextView sensitivityHighText;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its table of watched observable
   * fields; the concrete binding passes 0.
   */
  protected ActivityVideoTamperingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Toolbar toolbar,
      ImageView tamperIcon,
      TPSwitchCompat tamperingSwitch,
      LinearLayout sensitivityContainer,
      TextView sensitivityTitleText,
      SeekBar sensitivityBar,
      TextView sensitivityLowText,
      TextView sensitivityMediumText,
      TextView sensitivityHighText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tamperIcon = tamperIcon;
    this.tamperingSwitch = tamperingSwitch;
    this.sensitivityContainer = sensitivityContainer;
    this.sensitivityTitleText = sensitivityTitleText;
    this.sensitivityBar = sensitivityBar;
    this.sensitivityLowText = sensitivityLowText;
    this.sensitivityMediumText = sensitivityMediumText;
    this.sensitivityHighText = sensitivityHighText;
  }

  @NonNull
  public static ActivityVideoTamperingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to root.
    return ViewDataBinding.<ActivityVideoTamperingBinding>inflateInternal(inflater, R.layout.activity_video_tampering, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shorthand for a detached inflate with no parent, so the root's layout_ attributes get no
   * parent to turn them into layout parameters.
   */
  @NonNull
  public static ActivityVideoTamperingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityVideoTamperingBinding>inflateInternal(inflater, R.layout.activity_video_tampering, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so view must be the root of a tree inflated from this layout.
   */
  public static ActivityVideoTamperingBinding bind(@NonNull View view) {
    return (ActivityVideoTamperingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_video_tampering);
  }
}
