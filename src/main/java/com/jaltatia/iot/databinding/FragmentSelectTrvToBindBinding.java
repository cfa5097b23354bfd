/*
 * Holds typed references to the views of fragment_select_trv_to_bind and offers three ways to get
 * them: inflate under a parent, inflate with no parent, or bind to a root that is already
 * inflated. No layout variables are declared, so callers work with the view fields directly. Every
 * path uses the default binding component and the same layout id, so all three give the same kind
 * of binding.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the page that picks TRVs to bind: the title bar, the group tabs, the list of available TRVs with its
 * note, and the bottom button.
 */
public abstract class FragmentSelectTrvToBindBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBottom;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final NestedScrollView llDeviceList;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final RecyclerView recyclerViewAvailableDevice;

  @NonNull
  public final RecyclerView tabs;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvNote;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged. The views are stored in the order
   * given, and the two RecyclerView arguments and the two LinearLayout arguments share types, so
   * swapping them compiles but binds the wrong views.
   */
  protected FragmentSelectTrvToBindBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatButton btnBottom,
      LinearLayout layoutBottom,
      NestedScrollView llDeviceList,
      LinearLayout llGroup,
      RecyclerView recyclerViewAvailableDevice,
      RecyclerView tabs,
      TitleBarView titleBar,
      TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBottom = btnBottom;
    this.layoutBottom = layoutBottom;
    this.llDeviceList = llDeviceList;
    this.llGroup = llGroup;
    this.recyclerViewAvailableDevice = recyclerViewAvailableDevice;
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.tvNote = tvNote;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the returned
   * root.
   */
  @NonNull
  public static FragmentSelectTrvToBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSelectTrvToBindBinding>inflateInternal(inflater, R.layout.fragment_select_trv_to_bind, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the returned root view is not yet in any hierarchy.
   */
  @NonNull
  public static FragmentSelectTrvToBindBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentSelectTrvToBindBinding>inflateInternal(inflater, R.layout.fragment_select_trv_to_bind, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_select_trv_to_bind for the cast to hold.
   */
  public static FragmentSelectTrvToBindBinding bind(@NonNull View view) {
    return (FragmentSelectTrvToBindBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_select_trv_to_bind);
  }
}
