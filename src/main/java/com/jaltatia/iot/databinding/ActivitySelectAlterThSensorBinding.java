/*
 * Holds the single RecyclerView of its layout. A subclass passes it in through the constructor,
 * and the reference never changes afterwards.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySelectAlterThSensorBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected ActivitySelectAlterThSensorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
