/*
 * Declares the view fields of a detail screen's bottom section, plus a view model and click
 * listener that its binding subclass sets.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.iot.devices.velderix.viewmodel.VeldeRixDetailViewModel;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView;

public abstract class LayoutVeldeRixDetailBottomExtBinding extends androidx.databinding.ViewDataBinding {
  public final MultiFeaturesGridView multiFeaturesGrid;

  public final ThingNextEventView thingNextEventView;

  public final ThingUsageView thingUsageView;

  /**
   * The subclass writes this field in setClickListener, reached through setVariable id 151.
   */
  protected View.OnClickListener mClickListener;

  /**
   * The subclass writes this field in setViewModel, reached through setVariable id 35.
   */
  protected VeldeRixDetailViewModel mViewModel;

  /**
   * The three views are stored in parameter order, which the subclass fills from slots 1, 2 and 3.
   */
  protected LayoutVeldeRixDetailBottomExtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiFeaturesGridView multiFeaturesGrid,
      ThingNextEventView thingNextEventView, ThingUsageView thingUsageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiFeaturesGrid = multiFeaturesGrid;
    this.thingNextEventView = thingNextEventView;
    this.thingUsageView = thingUsageView;
  }
}
