/*
 * Gives the strip detail screen typed, non-null references to its layout's views and one bindable
 * click listener, so screen code does not look views up by id. A concrete subclass finds and casts
 * the views, hands them to the protected constructor and implements setClickListener. Callers get
 * an instance from inflate or bind, which both resolve R.layout.activity_strip_detail_kasaui
 * through ViewDataBinding with the default binding component. They then set the listener and use
 * the fields.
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
 * Views of the classic-style switch strip detail: the toolbar (back, title with name and location, settings with
 * its update dot), the device card with the overheat tips (included), the pager of switches with its dots and
 * hint, and the local-only and user device cards.
 */
public abstract class ActivityStripDetailKasauiBinding extends ViewDataBinding {
  /**
   * Unlike the other fields, this holds the included layout's own binding rather than a view, so
   * its views are reached through that binding's fields.
   */
  @NonNull
  public final LayoutDeviceOverheatTipsKasaStyleBinding overheatTips;

  @NonNull
  public final CardView cardLocalOnly;

  @NonNull
  public final CardView cardUserDevice;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout cloudCard;

  @NonNull
  public final ImageView imgMoreLocal;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llDeviceDetailTitle;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final PowerStripBottomDots powerStripBottomDots;

  @NonNull
  public final TextView switchHint;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Backing value of the layout's click-listener variable. getClickListener reads it here, and the
   * subclass's setClickListener is where it is set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Each view argument is stored as given. _localFieldCount goes to ViewDataBinding, which uses it
   * to size its tracking of observed fields.
   */
  protected ActivityStripDetailKasauiBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LayoutDeviceOverheatTipsKasaStyleBinding overheatTips,
      CardView cardLocalOnly,
      CardView cardUserDevice,
      FrameLayout contentFrame,
      FrameLayout cloudCard,
      ImageView imgMoreLocal,
      ImageView backButton,
      ImageView ivRedPoint,
      ImageView ivSetting,
      LinearLayout llDeviceDetailTitle,
      LinearLayout llToolbar,
      PowerStripBottomDots powerStripBottomDots,
      TextView switchHint,
      TextView tvLocation,
      TextView tvName,
      ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overheatTips = overheatTips;
    this.cardLocalOnly = cardLocalOnly;
    this.cardUserDevice = cardUserDevice;
    this.contentFrame = contentFrame;
    this.cloudCard = cloudCard;
    this.imgMoreLocal = imgMoreLocal;
    this.backButton = backButton;
    this.ivRedPoint = ivRedPoint;
    this.ivSetting = ivSetting;
    this.llDeviceDetailTitle = llDeviceDetailTitle;
    this.llToolbar = llToolbar;
    this.powerStripBottomDots = powerStripBottomDots;
    this.switchHint = switchHint;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.vp2 = vp2;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Null until a listener has been stored, because the field starts unset.
    return mClickListener;
  }

  @NonNull
  public static ActivityStripDetailKasauiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ActivityStripDetailKasauiBinding>inflateInternal(inflater, R.layout.activity_strip_detail_kasaui, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStripDetailKasauiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityStripDetailKasauiBinding>inflateInternal(inflater, R.layout.activity_strip_detail_kasaui, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStripDetailKasauiBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout using the default binding component, and
    // casts the result to this type.
    return (ActivityStripDetailKasauiBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_strip_detail_kasaui);
  }
}
