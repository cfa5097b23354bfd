/*
 * Holds the five views of the classic-style export sheet and offers three ways to create the
 * binding. Both inflate methods build R.layout.fragment_energy_export_all_data_kasa_style through
 * the default binding component, and bind attaches to a view already inflated from that layout.
 * The library picks the concrete subclass, which finds each view by id and assigns these fields
 * once.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

/**
 * Views of the classic-style energy data export sheet: the close and action buttons, the e-mail input
 * and the export and success parts.
 */
public abstract class FragmentEnergyExportAllDataKasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final DrawableEditText emailInput;

  @NonNull
  public final LinearLayout exportLayout;

  @NonNull
  public final LinearLayout successLayout;

  protected FragmentEnergyExportAllDataKasaStyleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button actionButton,
      ImageView closeButton,
      DrawableEditText emailInput,
      LinearLayout exportLayout,
      LinearLayout successLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.emailInput = emailInput;
    this.exportLayout = exportLayout;
    this.successLayout = successLayout;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, also receives the inflated
   * view.
   */
  @NonNull
  public static FragmentEnergyExportAllDataKasaStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentEnergyExportAllDataKasaStyleBinding>inflateInternal(inflater, R.layout.fragment_energy_export_all_data_kasa_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout's top view gets no layout parameters from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentEnergyExportAllDataKasaStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentEnergyExportAllDataKasaStyleBinding>inflateInternal(inflater, R.layout.fragment_energy_export_all_data_kasa_style, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout; the generic binding the library returns is cast to
   * this type.
   */
  public static FragmentEnergyExportAllDataKasaStyleBinding bind(@NonNull View view) {
    return (FragmentEnergyExportAllDataKasaStyleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_energy_export_all_data_kasa_style);
  }
}
