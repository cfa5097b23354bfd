/*
 * Declares the typed view handles and the one click-listener variable of the summary settings
 * sheet, with factories that inflate or bind the fragment_summary_settings_bottom layout. Callers
 * get an instance from inflate or bind, which return the implementation the data binding library
 * pairs with that layout. They then call setOnClick to wire the back icon and the save button.
 * Each view field is final and set once in the constructor, so it refers to the same view for the
 * whole life of the binding.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * The daily summary's settings sheet: its back icon, the auto-create and notify switches with their info texts, and
 * the save button; the back icon and the save button take the click listener.
 */
public abstract class FragmentSummarySettingsBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSummarySettingBack;

  @NonNull
  public final TPSwitchCompat swSummaryAlert;

  @NonNull
  public final TextView tvAlertInfo;

  @NonNull
  public final TPSwitchCompat swSummaryReport;

  @NonNull
  public final TextView tvReportInfo;

  @NonNull
  public final TextView btnSaveSetting;

  /**
   * Starts out null and stays null until the implementation's setOnClick stores a listener here;
   * getOnClick only reads it back.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected FragmentSummarySettingsBottomBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView btnSummarySettingBack,
      TPSwitchCompat swSummaryAlert,
      TextView tvAlertInfo,
      TPSwitchCompat swSummaryReport,
      TextView tvReportInfo,
      TextView btnSaveSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSummarySettingBack = btnSummarySettingBack;
    this.swSummaryAlert = swSummaryAlert;
    this.tvAlertInfo = tvAlertInfo;
    this.swSummaryReport = swSummaryReport;
    this.tvReportInfo = tvReportInfo;
    this.btnSaveSetting = btnSaveSetting;
  }

  /**
   * Abstract so the implementation decides how the listener reaches the views; null is accepted.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentSummarySettingsBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters for the new tree's root view.
    return ViewDataBinding.<FragmentSummarySettingsBottomBinding>inflateInternal(inflater, R.layout.fragment_summary_settings_bottom, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSummarySettingsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so nothing is attached and the layout_ attributes on the
    // layout's root view are not resolved against any container.
    return ViewDataBinding.<FragmentSummarySettingsBottomBinding>inflateInternal(inflater, R.layout.fragment_summary_settings_bottom, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSummarySettingsBottomBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated fragment_summary_settings_bottom layout for
    // the cast to hold.
    return (FragmentSummarySettingsBottomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_summary_settings_bottom);
  }
}
