/*
 * Holds the four views of the time zone rule change zone picker sheet as public final fields and
 * offers the static inflate and bind entry points for its layout. No variables are declared, so
 * the page sets up the list and the listeners through these fields directly.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.kasa_android.R;

/**
 * The time zone rule change's zone picker: its close icon, title, the zone list and the confirm
 * button; no view is bound.
 */
public abstract class BottomSheetTimezoneRuleChangeZonePickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * The list of zones. Its adapter and layout manager are not set by the binding.
   */
  @NonNull
  public final RecyclerView zoneList;

  @NonNull
  public final Button btnConfirm;

  /**
   * Stores the views the subclass found by id; being final, they remain the same objects for the
   * binding's lifetime.
   */
  protected BottomSheetTimezoneRuleChangeZonePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvTitle,
      RecyclerView zoneList,
      Button btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.zoneList = zoneList;
    this.btnConfirm = btnConfirm;
  }

  /**
   * Inflates with root as parent. When attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static BottomSheetTimezoneRuleChangeZonePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BottomSheetTimezoneRuleChangeZonePickerBinding>inflateInternal(inflater, R.layout.bottom_sheet_timezone_rule_change_zone_picker, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static BottomSheetTimezoneRuleChangeZonePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BottomSheetTimezoneRuleChangeZonePickerBinding>inflateInternal(inflater, R.layout.bottom_sheet_timezone_rule_change_zone_picker, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from bottom_sheet_timezone_rule_change_zone_picker. The layout
   * id lets ViewDataBinding choose this class.
   */
  public static BottomSheetTimezoneRuleChangeZonePickerBinding bind(@NonNull View view) {
    return (BottomSheetTimezoneRuleChangeZonePickerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_timezone_rule_change_zone_picker);
  }
}
