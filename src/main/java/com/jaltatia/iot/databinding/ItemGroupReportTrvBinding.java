/*
 * Wraps one TRV row of the report choice list: two TextViewPlus fields for name and room and an
 * ImageView for the icon. The inflate and bind factories use item_group_report_trv and the default
 * binding component. The class declares no variables, so text and images are not set by this
 * binding.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of one TRV row of the report choice list: icon, name and room.
 */
public abstract class ItemGroupReportTrvBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus deviceName;

  @NonNull
  public final TextViewPlus homeLocation;

  @NonNull
  public final ImageView homePlugIcon;

  /**
   * Views are stored as given; the subclass maps slots 1, 2 and 3 to these parameters in order.
   */
  protected ItemGroupReportTrvBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextViewPlus deviceName,
      TextViewPlus homeLocation,
      ImageView homePlugIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
    this.homeLocation = homeLocation;
    this.homePlugIcon = homePlugIcon;
  }

  /**
   * Adds the row to root only when attachToRoot is true.
   */
  @NonNull
  public static ItemGroupReportTrvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemGroupReportTrvBinding>inflateInternal(inflater, R.layout.item_group_report_trv, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupReportTrvBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemGroupReportTrvBinding>inflateInternal(inflater, R.layout.item_group_report_trv, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from item_group_report_trv.
   */
  public static ItemGroupReportTrvBinding bind(@NonNull View view) {
    return (ItemGroupReportTrvBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_group_report_trv);
  }
}
