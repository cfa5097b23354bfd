/*
 * Holds the views of a power-strip detail footer: a divider, three ImageViews, three TextViews,
 * two LinearLayouts, a ThingNextEventView and a ThingUsageView. It also holds two protected
 * variables, a click listener and a PowerStripDetailViewModel. No setters are declared for those
 * variables here, so only a subclass can assign them. The views are final and fixed once the
 * constructor runs.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.powerstrip.viewmodel.PowerStripDetailViewModel;
import com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView;

public abstract class LayoutPowerStripDetailBottomExtBinding extends ViewDataBinding {
  public final View dividerView;

  public final ImageView firstIcon;

  public final LinearLayout firstContainer;

  public final TextView firstLabel;

  public final ImageView secondIcon;

  public final LinearLayout secondContainer;

  public final TextView secondLabel;

  public final ImageView thirdIcon;

  public final TextView thirdLabel;

  public final ThingNextEventView nextEventView;

  public final ThingUsageView usageView;

  protected View.OnClickListener clickListener;

  protected PowerStripDetailViewModel detailViewModel;

  /**
   * The parameter order differs from the field order: icons first, then containers, the two custom
   * views and the labels last. Callers must follow this order exactly, because views of the same
   * type are interchangeable to the compiler and a swap would go unnoticed.
   */
  protected LayoutPowerStripDetailBottomExtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerView, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, LinearLayout firstContainer, LinearLayout secondContainer,
      ThingNextEventView nextEventView, ThingUsageView usageView, TextView firstLabel,
      TextView secondLabel, TextView thirdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.nextEventView = nextEventView;
    this.usageView = usageView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

}
