/*
 * Declares the binding handle for a region list section title; its only input is the RegionItem
 * whose title is shown.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.RegionItem;

public abstract class ItemRegionListTitleBinding extends ViewDataBinding {
  @Nullable
  protected RegionItem item;

  protected ItemRegionListTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable RegionItem item);
}
