/*
 * Declares typed view references for the classic-style power strip detail layout, together with
 * one bindable click listener and static factories that inflate or wrap that layout. A subclass
 * built from the generated slot mapping fills every final field once, through the protected
 * constructor. setClickListener is abstract, so the subclass decides which views receive the
 * listener. getClickListener only returns the field that setter fills. Instances come from inflate
 * or bind rather than from a direct constructor call.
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
import androidx.viewpager2.widget.ViewPager2;
import com.jaltatia.iot.widget.PowerStripBottomDots;
import com.jaltatia.kasa_android.R;

/**
 * Views of the classic-style power strip detail: the title bar (back, title, room, settings with its update dot),
 * the local-only card, the overheat tips, the pager of sockets with its dots and position name, and the child
 * mode container; clicks of the back button, settings and the local-only card go to clickListener.
 */
public abstract class ActivityPowerStripDetailKasauiBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLocalOnly;

  @NonNull
  public final FrameLayout childModeContainer;

  @NonNull
  public final FrameLayout flSettings;

  @NonNull
  public final ImageView imgMoreLocal;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRedPoint;

  /**
   * A nested binding object for the included overheat tips layout rather than a view; the tips'
   * own views are reached through its fields.
   */
  @NonNull
  public final LayoutDeviceOverheatTipsKasaStyleBinding layoutOverheatTips;

  @NonNull
  public final LinearLayout llDeviceDetailTitle;

  @NonNull
  public final PowerStripBottomDots powerStripBottomDots;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvPositionName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register; each
   * view arrives already cast from the subclass's bindings array.
   */
  protected ActivityPowerStripDetailKasauiBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CardView cardLocalOnly,
      FrameLayout childModeContainer,
      FrameLayout flSettings,
      ImageView imgMoreLocal,
      ImageView ivBack,
      ImageView ivRedPoint,
      LayoutDeviceOverheatTipsKasaStyleBinding layoutOverheatTips,
      LinearLayout llDeviceDetailTitle,
      PowerStripBottomDots powerStripBottomDots,
      LinearLayout titleBar,
      TextView tvPositionName,
      TextView tvRoomName,
      TextView tvTitle,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLocalOnly = cardLocalOnly;
    this.childModeContainer = childModeContainer;
    this.flSettings = flSettings;
    this.imgMoreLocal = imgMoreLocal;
    this.ivBack = ivBack;
    this.ivRedPoint = ivRedPoint;
    this.layoutOverheatTips = layoutOverheatTips;
    this.llDeviceDetailTitle = llDeviceDetailTitle;
    this.powerStripBottomDots = powerStripBottomDots;
    this.titleBar = titleBar;
    this.tvPositionName = tvPositionName;
    this.tvRoomName = tvRoomName;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * The implementation in this package stores the listener in mClickListener, so getClickListener
   * returns it, and puts it on the back button, the settings frame and the local-only card.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated view is added to
   * root, otherwise root only supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityPowerStripDetailKasauiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityPowerStripDetailKasauiBinding>inflateInternal(inflater, R.layout.activity_power_strip_detail_kasaui, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflate(inflater, null, false): the view comes back detached and without parent layout
   * parameters.
   */
  @NonNull
  public static ActivityPowerStripDetailKasauiBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPowerStripDetailKasauiBinding>inflateInternal(inflater, R.layout.activity_power_strip_detail_kasaui, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_power_strip_detail_kasaui, and casts the result to
   * this binding type.
   */
  public static ActivityPowerStripDetailKasauiBinding bind(@NonNull View view) {
    return (ActivityPowerStripDetailKasauiBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_power_strip_detail_kasaui);
  }
}
