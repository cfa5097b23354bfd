/*
 * Holds the time picker sheet's tab labels, its cancel and done texts, and one nested binding per
 * picker layout as final fields, all set once by the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the bottom time picker sheet: its three tabs (regular time, sunrise, sunset), the
 * picker layout each tab shows, and the cancel and done buttons.
 */
public abstract class FragmentBottomTimePickerBinding extends ViewDataBinding {
  public final TextView regularTv;

  /**
   * A nested binding, not a view; its own views are reached through it.
   */
  public final LayoutTrvSunriseOffsetPickBinding sunriseOffsetPick;

  public final TextView sunriseTv;

  public final LayoutTrvSunsetOffsetPickBinding sunsetOffsetPick;

  public final TextView sunsetTv;

  public final LayoutTrvTimeCombinePickBinding timeCombinePick;

  public final TextView tvCancel;

  public final TextView tvDone;

  /**
   * Takes five TextView arguments and three distinct binding types; because the TextView arguments
   * share a type, their order decides which tab or button each field holds.
   */
  protected FragmentBottomTimePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView regularTv, LayoutTrvSunriseOffsetPickBinding sunriseOffsetPick,
      TextView sunriseTv, LayoutTrvSunsetOffsetPickBinding sunsetOffsetPick, TextView sunsetTv,
      LayoutTrvTimeCombinePickBinding timeCombinePick, TextView tvCancel, TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.regularTv = regularTv;
    this.sunriseOffsetPick = sunriseOffsetPick;
    this.sunriseTv = sunriseTv;
    this.sunsetOffsetPick = sunsetOffsetPick;
    this.sunsetTv = sunsetTv;
    this.timeCombinePick = timeCombinePick;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }
}
