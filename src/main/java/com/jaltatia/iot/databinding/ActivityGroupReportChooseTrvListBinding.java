/*
 * Exposes the RecyclerView of the group report screen, where a TRV is chosen, as a typed field. A
 * binding can be obtained by inflating into a parent, inflating detached, or wrapping an existing
 * view. The Impl subclass finds the list by id and passes it to the protected constructor. The
 * list's adapter and layout manager are not set here, so the screen must set them itself.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the screen choosing the TRV that reports for a group: its list.
 */
public abstract class ActivityGroupReportChooseTrvListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView trvList;

  protected ActivityGroupReportChooseTrvListBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView trvList) {
    // _localFieldCount is the number of observable fields watched; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.trvList = trvList;
  }

  @NonNull
  public static ActivityGroupReportChooseTrvListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If root is non-null and attachToRoot is true, the tree joins root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityGroupReportChooseTrvListBinding>inflateInternal(inflater, R.layout.activity_group_report_choose_trv_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupReportChooseTrvListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree comes back detached.
    return ViewDataBinding.<ActivityGroupReportChooseTrvListBinding>inflateInternal(inflater, R.layout.activity_group_report_choose_trv_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupReportChooseTrvListBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout; the binding is resolved from the layout id
    // and cast to this type.
    return (ActivityGroupReportChooseTrvListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_group_report_choose_trv_list);
  }
}
