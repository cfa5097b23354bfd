/*
 * Base binding for the siren settings page. It holds the two setting rows, keeps the title and the
 * click listener as bindable state, and leaves both setters to a generated subclass that pushes
 * the values onto the rows. The getters return only what the subclass last stored. The static
 * inflate and bind helpers create or attach the binding for fragment_dorvi_dor_siren_setting.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import java.lang.String;

/**
 * Views of the siren settings page: the siren duration and the custom siren sounds rows; title is the duration
 * text shown on its row and clicks of both rows go to clickListener.
 */
public abstract class FragmentDorviDorSirenSettingBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingLayout itemCustomSirenSounds;

  @NonNull
  public final ItemSettingLayout itemSirenDuration;

  /**
   * Written by the subclass's setTitle. getTitle returns it unchanged, or null before any call.
   */
  @Bindable
  protected String mTitle;

  /**
   * Null until setClickListener is first called; getClickListener then returns that same instance.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The rows arrive custom sounds first, then duration. Both have the same type, so a subclass
   * that swaps them still compiles but binds the wrong rows.
   */
  protected FragmentDorviDorSirenSettingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ItemSettingLayout itemCustomSirenSounds,
      ItemSettingLayout itemSirenDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCustomSirenSounds = itemCustomSirenSounds;
    this.itemSirenDuration = itemSirenDuration;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * attachToRoot true adds the new root to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static FragmentDorviDorSirenSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDorviDorSirenSettingBinding>inflateInternal(inflater, R.layout.fragment_dorvi_dor_siren_setting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attach.
   */
  @NonNull
  public static FragmentDorviDorSirenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDorviDorSirenSettingBinding>inflateInternal(inflater, R.layout.fragment_dorvi_dor_siren_setting, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view of this layout instead of inflating one.
   */
  public static FragmentDorviDorSirenSettingBinding bind(@NonNull View view) {
    return (FragmentDorviDorSirenSettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dorvi_dor_siren_setting);
  }
}
