/*
 * Holds the five views of the time zone rule change guide sheet as public final fields and offers
 * the static inflate and bind entry points for its layout. The class has no variables, so the page
 * sets texts and listeners on these fields itself.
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
import com.jaltatia.kasa_android.R;

/**
 * The time zone rule change sheet: its close icon, title, the update-now and not-now buttons and the
 * note's detail link; no view is bound.
 */
public abstract class BottomSheetTimezoneRuleChangeGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvNoteDetail;

  @NonNull
  public final Button btnUpdateNow;

  @NonNull
  public final Button btnNotNow;

  /**
   * Stores the views the subclass found by id; being final, they stay the same objects for the
   * binding's lifetime.
   */
  protected BottomSheetTimezoneRuleChangeGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon,
      TextView tvTitle,
      TextView tvNoteDetail,
      Button btnUpdateNow,
      Button btnNotNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.tvTitle = tvTitle;
    this.tvNoteDetail = tvNoteDetail;
    this.btnUpdateNow = btnUpdateNow;
    this.btnNotNow = btnNotNow;
  }

  /**
   * Inflates with root as parent. When attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static BottomSheetTimezoneRuleChangeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BottomSheetTimezoneRuleChangeGuideBinding>inflateInternal(inflater, R.layout.bottom_sheet_timezone_rule_change_guide, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static BottomSheetTimezoneRuleChangeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BottomSheetTimezoneRuleChangeGuideBinding>inflateInternal(inflater, R.layout.bottom_sheet_timezone_rule_change_guide, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from bottom_sheet_timezone_rule_change_guide. ViewDataBinding
   * picks the binding class by this layout id.
   */
  public static BottomSheetTimezoneRuleChangeGuideBinding bind(@NonNull View view) {
    return (BottomSheetTimezoneRuleChangeGuideBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_timezone_rule_change_guide);
  }
}
