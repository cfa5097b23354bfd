/*
 * Exposes the monitoring page's usage card, tab row and pager as final fields, which the generated
 * subclass assigns once from the views it finds by id.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.jaltatia.iot.widget.plug.EnergyMonitoringViewV2;

/**
 * Views of the energy monitoring page: the usage card, and the day/month/year tabs with their pager.
 */
public abstract class FragmentEnergyMonitoringBinding extends ViewDataBinding {
  @NonNull
  public final EnergyMonitoringViewV2 monitoringView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the views in the order monitoring view, tab row, pager; the subclass must cast its slots
   * to match.
   */
  protected FragmentEnergyMonitoringBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EnergyMonitoringViewV2 monitoringView,
      TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monitoringView = monitoringView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
