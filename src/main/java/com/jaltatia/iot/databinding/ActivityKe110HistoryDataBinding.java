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
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the history data screen: the title, the download button and the tip bar.
 */
public abstract class ActivityKe110HistoryDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ToastTipBarView toastTipBar;

  @NonNull
  public final TextView tvTitle;

  protected ActivityKe110HistoryDataBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivDownload,
      ToastTipBarView toastTipBar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownload = ivDownload;
    this.toastTipBar = toastTipBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityKe110HistoryDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityKe110HistoryDataBinding>inflateInternal(inflater, R.layout.activity_ke110_history_data, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKe110HistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityKe110HistoryDataBinding>inflateInternal(inflater, R.layout.activity_ke110_history_data, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityKe110HistoryDataBinding bind(@NonNull View view) {
    return (ActivityKe110HistoryDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ke110_history_data);
  }
}
