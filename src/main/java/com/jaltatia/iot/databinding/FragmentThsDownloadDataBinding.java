/*
 * Declares the export page's views and the ways to obtain them. Two inflate overloads build
 * fragment_trs_download_data through ViewDataBinding.inflateInternal with the default binding
 * component, and bind takes a view already inflated from that layout.
 * FragmentThsDownloadDataBindingImpl sets the fields once in the constructor, and since they are
 * final they never change.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.widget.ths.THSCalendarView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the export data page: the tips, the start and end calendars and the export button.
 */
public abstract class FragmentThsDownloadDataBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final THSCalendarView endCalendarView;

  @NonNull
  public final THSCalendarView startCalendarView;

  @NonNull
  public final TextView tvExportSuccessTips;

  @NonNull
  public final TextView tvExportTips;

  /**
   * Views arrive in field name order; the Impl picks each one out of the bindings array by slot,
   * for example endCalendarView from slot 3 and startCalendarView from slot 2.
   */
  protected FragmentThsDownloadDataBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button actionButton,
      THSCalendarView endCalendarView,
      THSCalendarView startCalendarView,
      TextView tvExportSuccessTips,
      TextView tvExportTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.endCalendarView = endCalendarView;
    this.startCalendarView = startCalendarView;
    this.tvExportSuccessTips = tvExportSuccessTips;
    this.tvExportTips = tvExportTips;
  }

  /**
   * With attachToRoot true the new layout is added to root; with false, root only supplies layout
   * parameters and the caller adds the returned root itself.
   */
  @NonNull
  public static FragmentThsDownloadDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentThsDownloadDataBinding>inflateInternal(inflater, R.layout.fragment_ths_download_data, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the caller has to add the
   * root view itself.
   */
  @NonNull
  public static FragmentThsDownloadDataBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentThsDownloadDataBinding>inflateInternal(inflater, R.layout.fragment_ths_download_data, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_ths_download_data layout; the generic result is cast
   * to this type.
   */
  public static FragmentThsDownloadDataBinding bind(@NonNull View view) {
    return (FragmentThsDownloadDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ths_download_data);
  }
}
