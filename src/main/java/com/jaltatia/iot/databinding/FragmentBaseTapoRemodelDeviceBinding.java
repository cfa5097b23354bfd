/*
 * Holds typed references to the views of the fragment_base_tapo_remodel_device layout, including a
 * refresh layout, a scroll view and the nested binding of the included overheat tips layout. The
 * static inflate methods inflate that layout and return the concrete binding, whose private
 * constructor passes mapped views into this constructor in parameter order. The only binding
 * variable is a click listener, whose setter subclasses must implement.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.design.layout.TPRefreshLayout;

public abstract class FragmentBaseTapoRemodelDeviceBinding extends ViewDataBinding {

  /**
   * Nested binding for the included overheat tips layout, which the subclass places inside
   * llFooter; its root view comes from getRoot().
   */
  @NonNull
  public final LayoutDeviceOverheatTipsKasaStyleBinding layoutDeviceOverheatTips;

  @NonNull
  public final CardView cardLocalOnly;

  @NonNull
  public final CardView cardUserDevice;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final ImageView deviceSvgImage;

  @NonNull
  public final FrameLayout flContentExt;

  @NonNull
  public final FrameLayout flClickArea;

  @NonNull
  public final ImageView imgMoreLocal;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Parent of the included overheat tips layout, at slot 3 in the subclass's include table.
   */
  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final View positionView;

  @NonNull
  public final TPRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View waterLeakBackground;

  /**
   * Set through setClickListener or setVariable with id 151; the subclass applies it to
   * cardLocalOnly, flClickArea and ivBack on its next binding pass.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Only assigns fields in the order given; the subclass passes 1 as _localFieldCount for the
   * observed included binding.
   */
  protected FragmentBaseTapoRemodelDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      LayoutDeviceOverheatTipsKasaStyleBinding layoutDeviceOverheatTips, CardView cardLocalOnly,
      CardView cardUserDevice, ScrollView contentScrollView, ImageView deviceSvgImage,
      FrameLayout flContentExt, FrameLayout flClickArea, ImageView imgMoreLocal, ImageView ivBack,
      ImageView ivRedPoint, ImageView ivSetting, LinearLayout llToolbar, LinearLayout llFooter,
      View positionView, TPRefreshLayout refreshLayout, TextView tvLocation, TextView tvName,
      View waterLeakBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDeviceOverheatTips = layoutDeviceOverheatTips;
    this.cardLocalOnly = cardLocalOnly;
    this.cardUserDevice = cardUserDevice;
    this.contentScrollView = contentScrollView;
    this.deviceSvgImage = deviceSvgImage;
    this.flContentExt = flContentExt;
    this.flClickArea = flClickArea;
    this.imgMoreLocal = imgMoreLocal;
    this.ivBack = ivBack;
    this.ivRedPoint = ivRedPoint;
    this.ivSetting = ivSetting;
    this.llToolbar = llToolbar;
    this.llFooter = llFooter;
    this.positionView = positionView;
    this.refreshLayout = refreshLayout;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.waterLeakBackground = waterLeakBackground;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set.
   */
  @NonNull
  public static FragmentBaseTapoRemodelDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_base_tapo_remodel_device and returns its binding; with attachToRoot true the
   * inflated view is added to root.
   */
  @NonNull
  public static FragmentBaseTapoRemodelDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseTapoRemodelDeviceBinding>inflateInternal(inflater, R.layout.fragment_base_tapo_remodel_device, root, attachToRoot, component);
  }
}
