/*
 * Holds typed references to twelve views of a layout: an icon, three linear sections, a divider, a
 * relative container, three SolidRoundView views, two recycler lists and a title. The constructor
 * stores them for a subclass to supply.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.SolidRoundView;

/**
 * Declares no binding variables and no inflate methods; it is abstract with a protected
 * constructor, so instances come from a subclass.
 */
public abstract class FragmentBillCustomizePeriodBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final SolidRoundView roundViewFirst;

  @NonNull
  public final SolidRoundView roundViewSecond;

  @NonNull
  public final SolidRoundView roundViewThird;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument is stored as given; this parameter order is the contract that a subclass's
   * positional casts must follow.
   */
  protected FragmentBillCustomizePeriodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, LinearLayout llTop, LinearLayout llMiddle,
      LinearLayout llBottom, View viewDivider, RelativeLayout rlContainer,
      SolidRoundView roundViewFirst, SolidRoundView roundViewSecond, SolidRoundView roundViewThird,
      RecyclerView rvFirst, RecyclerView rvSecond, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llTop = llTop;
    this.llMiddle = llMiddle;
    this.llBottom = llBottom;
    this.viewDivider = viewDivider;
    this.rlContainer = rlContainer;
    this.roundViewFirst = roundViewFirst;
    this.roundViewSecond = roundViewSecond;
    this.roundViewThird = roundViewThird;
    this.rvFirst = rvFirst;
    this.rvSecond = rvSecond;
    this.tvTitle = tvTitle;
  }
}
