/*
 * Holds the RecyclerView and TitleBarView of its layout. A subclass passes both in through the
 * constructor, and they stay fixed afterwards.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.titlebar.TitleBarView;

public abstract class ActivitySelectConcatSensorBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TitleBarView titleBarView;

  protected ActivitySelectConcatSensorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TitleBarView titleBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBarView = titleBarView;
  }
}
