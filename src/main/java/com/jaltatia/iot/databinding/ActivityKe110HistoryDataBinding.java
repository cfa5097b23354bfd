/*
 * Declares the eight views of the history data layout as final fields, plus one bindable click
 * listener whose setter is abstract. The concrete class stores the listener in mClickListener, and
 * getClickListener reads it back. The static inflate methods build the activity_ke110_history_data
 * tree and bind attaches to an existing one, each returning the binding as this type.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the history data screen: the title, the download button and the tip bar.
 */
public abstract class ActivityKe110HistoryDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final LinearLayout llNetworkError;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToastTipBarView toastTipBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Views arrive in field order; swapping two views of the same type, such as ivBack and
   * ivDownload, would compile but wire the wrong view.
   */
  protected ActivityKe110HistoryDataBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView btnRetry,
      ImageView ivBack,
      ImageView ivDownload,
      LinearLayout llNetworkError,
      TabLayout tabLayout,
      ToastTipBarView toastTipBar,
      TextView tvTitle,
      ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.llNetworkError = llNetworkError;
    this.tabLayout = tabLayout;
    this.toastTipBar = toastTipBar;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
  }

  /**
   * Abstract so the concrete binding chooses which views receive the listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityKe110HistoryDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root immediately.
    return ViewDataBinding.<ActivityKe110HistoryDataBinding>inflateInternal(inflater, R.layout.activity_ke110_history_data, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKe110HistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityKe110HistoryDataBinding>inflateInternal(inflater, R.layout.activity_ke110_history_data, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityKe110HistoryDataBinding bind(@NonNull View view) {
    // view must be the root of activity_ke110_history_data for the lookup to find a binding.
    return (ActivityKe110HistoryDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ke110_history_data);
  }
}
