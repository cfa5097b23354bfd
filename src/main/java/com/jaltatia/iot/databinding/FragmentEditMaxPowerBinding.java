/*
 * Base binding of the edit max power layout. It exposes seven views through final fields, each set
 * once by a generated subclass's constructor. It offers static inflate and bind helpers keyed to
 * fragment_edit_max_power and declares no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

/**
 * Views of the edit max power dialog: the toolbar with its close image and save button, the title, and the
 * threshold input in its text input layout.
 */
public abstract class FragmentEditMaxPowerBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final DrawableEditText editThreshold;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextInputLayout textInputLayoutThreshold;

  @NonNull
  public final TextView tv1;

  /**
   * Typed as TextView, and tvToolbar below is typed as FrameLayout; calls on them must follow
   * these declared types.
   */
  @NonNull
  public final TextView rootLayout;

  @NonNull
  public final FrameLayout tvToolbar;

  /**
   * The subclass must pass the seven views exactly in this order, since each argument is stored in
   * the field in the same position.
   */
  protected FragmentEditMaxPowerBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button button,
      DrawableEditText editThreshold,
      ImageView ivClose,
      TextInputLayout textInputLayoutThreshold,
      TextView tv1,
      TextView rootLayout,
      FrameLayout tvToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.editThreshold = editThreshold;
    this.ivClose = ivClose;
    this.textInputLayoutThreshold = textInputLayoutThreshold;
    this.tv1 = tv1;
    this.rootLayout = rootLayout;
    this.tvToolbar = tvToolbar;
  }

  /**
   * attachToRoot true adds the inflated root to root; false uses root only to build layout
   * parameters; root may be null.
   */
  @NonNull
  public static FragmentEditMaxPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentEditMaxPowerBinding>inflateInternal(inflater, R.layout.fragment_edit_max_power, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to inflating with a null parent and no attach.
   */
  @NonNull
  public static FragmentEditMaxPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentEditMaxPowerBinding>inflateInternal(inflater, R.layout.fragment_edit_max_power, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view already inflated from this layout rather than inflating again.
   */
  public static FragmentEditMaxPowerBinding bind(@NonNull View view) {
    return (FragmentEditMaxPowerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_edit_max_power);
  }
}
