/*
 * Exposes the schedule list screen's RecyclerView and refresh container as fields. The subclass
 * supplies both once through the protected constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

public abstract class ActivityScheduleListOldKasaStyleBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final PullToRefreshContainer refreshContainer;

  /**
   * The subclass passes slot 3 as the RecyclerView and slot 2 as the refresh container, in this
   * parameter order.
   */
  protected ActivityScheduleListOldKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, PullToRefreshContainer refreshContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshContainer = refreshContainer;
  }
}
