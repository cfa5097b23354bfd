/*
 * Declares handles for three views of the fragment_switch_install_guide layout, a tip text and two
 * images, with factories that inflate or bind that layout. There are no variables, so any text or
 * picture changes are made by the holder of the binding directly on these fields.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the switch's install guide that change with the model: the fourth step's tip and picture and the seventh step's picture.
 */
public abstract class FragmentSwitchIxvaFenBinding extends ViewDataBinding {
  @NonNull
  public final TextView tip4Text;

  @NonNull
  public final ImageView step4Image;

  @NonNull
  public final ImageView step7Image;

  protected FragmentSwitchIxvaFenBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tip4Text,
      ImageView step4Image,
      ImageView step7Image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tip4Text = tip4Text;
    this.step4Image = step4Image;
    this.step7Image = step7Image;
  }

  @NonNull
  public static FragmentSwitchIxvaFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentSwitchIxvaFenBinding>inflateInternal(inflater, R.layout.fragment_switch_install_guide, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSwitchIxvaFenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the layout_ attributes on the layout's root
    // view are not resolved.
    return ViewDataBinding.<FragmentSwitchIxvaFenBinding>inflateInternal(inflater, R.layout.fragment_switch_install_guide, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSwitchIxvaFenBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_switch_install_guide layout for the cast
    // to succeed.
    return (FragmentSwitchIxvaFenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_switch_install_guide);
  }
}
