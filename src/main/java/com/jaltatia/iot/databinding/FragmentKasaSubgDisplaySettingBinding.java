/*
 * Declares the typed views of the sub-G display setting step and the factories that inflate or
 * wrap its layout. A generated subclass fills the final fields and implements setClickHandler, and
 * getClickHandler reads the stored value back. inflate builds a new tree with the default binding
 * component, while bind wraps one inflated from the same layout.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.bindings.ClickHandler;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of the sub-G display setting step: title, the constant and rotation choices (rows with their icons and
 * texts) and the primary, secondary and bind buttons; their clicks go to clickHandler.
 */
public abstract class FragmentKasaSubgDisplaySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus buttonBind;

  @NonNull
  public final TextViewPlus buttonPrimary;

  @NonNull
  public final TextViewPlus buttonSecondary;

  @NonNull
  public final ConstraintLayout clHorizontalGroup;

  @NonNull
  public final ConstraintLayout clVerticalGroup;

  @NonNull
  public final ImageView ivConstantIcon;

  @NonNull
  public final ImageView ivRotationIcon;

  @NonNull
  public final TextViewPlus textTitle;

  @NonNull
  public final TextView tvLighting;

  @NonNull
  public final TextView tvSchmitt;

  /**
   * The last handler given to setClickHandler; it is null until that call.
   */
  @Bindable
  protected ClickHandler mClickHandler;

  protected FragmentKasaSubgDisplaySettingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextViewPlus buttonBind,
      TextViewPlus buttonPrimary,
      TextViewPlus buttonSecondary,
      ConstraintLayout clHorizontalGroup,
      ConstraintLayout clVerticalGroup,
      ImageView ivConstantIcon,
      ImageView ivRotationIcon,
      TextViewPlus textTitle,
      TextView tvLighting,
      TextView tvSchmitt) {
    // Parameters follow alphabetical field order, not layout order. The subclass picks each from
    // its slot; for example, buttonBind comes from slot 10 and textTitle from slot 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBind = buttonBind;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.clHorizontalGroup = clHorizontalGroup;
    this.clVerticalGroup = clVerticalGroup;
    this.ivConstantIcon = ivConstantIcon;
    this.ivRotationIcon = ivRotationIcon;
    this.textTitle = textTitle;
    this.tvLighting = tvLighting;
    this.tvSchmitt = tvSchmitt;
  }

  /**
   * The subclass sets the handler on both ConstraintLayout groups and all three buttons at once.
   */
  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

  @Nullable
  public ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static FragmentKasaSubgDisplaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new tree is also added to root.
    return ViewDataBinding.<FragmentKasaSubgDisplaySettingBinding>inflateInternal(inflater, R.layout.fragment_kasa_subg_display_setting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKasaSubgDisplaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot() to a container.
    return ViewDataBinding.<FragmentKasaSubgDisplaySettingBinding>inflateInternal(inflater, R.layout.fragment_kasa_subg_display_setting, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentKasaSubgDisplaySettingBinding bind(@NonNull View view) {
    // The view must come from fragment_kasa_subg_display_setting, as the result is cast to this
    // type.
    return (FragmentKasaSubgDisplaySettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_subg_display_setting);
  }
}
