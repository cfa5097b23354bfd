/*
 * Holds the views of the overheat protection help sheet: a close icon, an icon, a title and
 * description as PointTextView, and four row layouts. No variables are declared, and nothing here
 * sets the views' content. The static methods inflate the layout with or without a parent, or bind
 * an existing view. Every path goes through the default DataBindingComponent and the same layout
 * id, so each returns the binding class the library maps to that layout.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

/**
 * Views of the overheat protection help sheet.
 */
public abstract class FragmentOverheatProtectionHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeView;

  @NonNull
  public final PointTextView descriptionView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final PointTextView titleView;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order. The subclass
   * must pass views in this same order, because the four LinearLayouts and two ImageViews share
   * types, and a mix-up would still compile.
   */
  protected FragmentOverheatProtectionHelpBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView closeView,
      PointTextView descriptionView,
      LinearLayout firstRow,
      LinearLayout fourthRow,
      ImageView iconView,
      LinearLayout secondRow,
      LinearLayout thirdRow,
      PointTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.descriptionView = descriptionView;
    this.firstRow = firstRow;
    this.fourthRow = fourthRow;
    this.iconView = iconView;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentOverheatProtectionHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentOverheatProtectionHelpBinding>inflateInternal(inflater, R.layout.fragment_overheat_protection_help, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOverheatProtectionHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentOverheatProtectionHelpBinding>inflateInternal(inflater, R.layout.fragment_overheat_protection_help, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOverheatProtectionHelpBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_overheat_protection_help, since the
    // binding is looked up by that layout id.
    return (FragmentOverheatProtectionHelpBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_overheat_protection_help);
  }
}
