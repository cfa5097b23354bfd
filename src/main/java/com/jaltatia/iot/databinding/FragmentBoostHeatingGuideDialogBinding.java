/*
 * Holds the four views of the boost heating guide sheet as final fields. It offers static ways to
 * inflate fragment_boost_heating_guide_dialog or attach to a view inflated from it, each using the
 * default binding component through ViewDataBinding.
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
 * Views of the boost heating guide sheet: title, help icon, the tips and the close button.
 */
public abstract class FragmentBoostHeatingGuideDialogBinding extends ViewDataBinding {
  /**
   * The close control is typed as a TextView, not a Button.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * btnClose, tvTips and tvTitle are all TextView, so the caller must keep their order for each
   * field to get the right view.
   */
  protected FragmentBoostHeatingGuideDialogBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView btnClose,
      ImageView ivHelp,
      TextView tvTips,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ivHelp = ivHelp;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentBoostHeatingGuideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentBoostHeatingGuideDialogBinding>inflateInternal(inflater, R.layout.fragment_boost_heating_guide_dialog, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Leaves the inflated view unattached, as with a null parent and false.
   */
  @NonNull
  public static FragmentBoostHeatingGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentBoostHeatingGuideDialogBinding>inflateInternal(inflater, R.layout.fragment_boost_heating_guide_dialog, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_boost_heating_guide_dialog, the layout id passed with it.
   */
  public static FragmentBoostHeatingGuideDialogBinding bind(@NonNull View view) {
    return (FragmentBoostHeatingGuideDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_boost_heating_guide_dialog);
  }
}
