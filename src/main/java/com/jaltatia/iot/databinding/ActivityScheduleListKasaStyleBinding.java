/*
 * Exposes the schedule list screen's RecyclerView and pull-to-refresh container as fields. The
 * subclass fills them once through the protected constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

public abstract class ActivityScheduleListKasaStyleBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final PullToRefreshContainer refreshContainer;

  /**
   * The RecyclerView parameter comes first. The subclass passes slot 3 and then slot 2 in this
   * order.
   */
  protected ActivityScheduleListKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, PullToRefreshContainer refreshContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshContainer = refreshContainer;
  }
}
