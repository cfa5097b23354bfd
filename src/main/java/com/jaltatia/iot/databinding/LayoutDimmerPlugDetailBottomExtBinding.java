/*
 * Holds the views of the lower section of the dimmer plug detail screen: a features grid, a
 * next-event view and a usage view. It also holds two bindable variables, a
 * DimmerPlugDetailViewModel and a click listener. The view fields are final and set once in the
 * constructor, while the two variables are protected and are assigned by the setters of the
 * concrete subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugDetailViewModel;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView;

public abstract class LayoutDimmerPlugDetailBottomExtBinding extends ViewDataBinding {
  @NonNull
  public final MultiFeaturesGridView featuresGrid;

  @NonNull
  public final ThingNextEventView nextEventView;

  @NonNull
  public final ThingUsageView usageView;

  protected DimmerPlugDetailViewModel viewModel;

  protected View.OnClickListener clickHandler;

  protected LayoutDimmerPlugDetailBottomExtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiFeaturesGridView featuresGrid, ThingNextEventView nextEventView,
      ThingUsageView usageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuresGrid = featuresGrid;
    this.nextEventView = nextEventView;
    this.usageView = usageView;
  }
}
