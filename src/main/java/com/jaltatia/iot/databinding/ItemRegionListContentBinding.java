/*
 * Declares the binding handle for a region list entry. Its two inputs are the RegionItem to
 * display and the listener told when the entry is picked. It exposes no view fields, so the
 * concrete subclass keeps its views private.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.login.RegionListNewAdapter;

import app.viewmodel2.RegionItem;

public abstract class ItemRegionListContentBinding extends ViewDataBinding {
  @Nullable
  protected RegionItem item;

  @Nullable
  protected RegionListNewAdapter.RegionSelectionListener listener;

  protected ItemRegionListContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(
      @Nullable RegionListNewAdapter.RegionSelectionListener listener);

  public abstract void setItem(@Nullable RegionItem item);
}
