/*
 * Exposes the siren detail screen's views and two bindable variables, the view model and a click
 * listener, and gives static ways to create the binding. inflate builds the layout from its
 * resource, with or without a parent, while bind wraps a view that was already inflated; all three
 * use DataBindingUtil's default component. The setters are abstract, so a subclass stores each
 * variable, and the getters return what was last stored.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorDetailViewModel;
import com.jaltatia.kasa_android.R;
import com.yinglan.scrolllayout.ScrollLayout;

/**
 * Views of the siren detail screen: the root frame, the toolbar (back, name, room, upgrade mark, action,
 * settings), the background, the local-only and user device cards, the top tip, and the content and bottom parts
 * (included) in their scroll views.
 */
public abstract class ActivityDorviDorDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardUserDevice;

  /**
   * The bottom and content parts are nested bindings of their own included layouts, so their inner
   * views are reached through these fields rather than directly on this class.
   */
  @NonNull
  public final LayoutDorviDorDetailBottomBinding layoutBottom;

  @NonNull
  public final LayoutDorviDorDetailContentBinding layoutContent;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flAction;

  @NonNull
  public final FrameLayout flTopTip;

  @NonNull
  public final ImageView imgMoreLocal;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivUpgrade;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Held as an outside library view; nothing in this class configures it.
   */
  @NonNull
  public final ScrollLayout scrollLayout;

  @NonNull
  public final TextView tvRoomLocation;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Read back by getViewModel and written only through the abstract setViewModel.
   */
  @Bindable
  protected DorviDorDetailViewModel mViewModel;

  /**
   * Stays null until setClickListener is called, and getClickListener returns null until then.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActivityDorviDorDetailBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CardView cardView,
      CardView cardUserDevice,
      LayoutDorviDorDetailBottomBinding layoutBottom,
      LayoutDorviDorDetailContentBinding layoutContent,
      FrameLayout flRoot,
      FrameLayout flAction,
      FrameLayout flTopTip,
      ImageView imgMoreLocal,
      ImageView ivBack,
      ImageView ivBg,
      ImageView ivUpgrade,
      ImageView ivSetting,
      LinearLayout llToolbar,
      ScrollLayout scrollLayout,
      TextView tvRoomLocation,
      TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cardUserDevice = cardUserDevice;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.flRoot = flRoot;
    this.flAction = flAction;
    this.flTopTip = flTopTip;
    this.imgMoreLocal = imgMoreLocal;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivUpgrade = ivUpgrade;
    this.ivSetting = ivSetting;
    this.llToolbar = llToolbar;
    this.scrollLayout = scrollLayout;
    this.tvRoomLocation = tvRoomLocation;
    this.tvDeviceName = tvDeviceName;
  }

  public abstract void setViewModel(@Nullable DorviDorDetailViewModel viewModel);

  @Nullable
  public DorviDorDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the view
   * itself.
   */
  @NonNull
  public static ActivityDorviDorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityDorviDorDetailBinding>inflateInternal(inflater, R.layout.activity_dorvi_dor_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null root and false, so the view is inflated without parent layout
   * parameters and left unattached.
   */
  @NonNull
  public static ActivityDorviDorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityDorviDorDetailBinding>inflateInternal(inflater, R.layout.activity_dorvi_dor_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already built from activity_dorvi_dor_detail; the general binding returned by
   * ViewDataBinding.bind is cast down to this type.
   */
  public static ActivityDorviDorDetailBinding bind(@NonNull View view) {
    return (ActivityDorviDorDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_dorvi_dor_detail);
  }
}
