/*
 * Holds the trusted devices page's recycler and pull-to-refresh container and creates them from
 * layout_trusted_activity. The three-argument inflate fills in DataBindingUtil's default component
 * and delegates to the four-argument one, which inflates through ViewDataBinding and casts the
 * result.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;
import com.jaltatia.kasa_android.R;

/**
 * The trusted devices page: the list of trusted terminals inside its pull-to-refresh container.
 */
public abstract class LayoutTrustedActivityBinding extends ViewDataBinding {
  public final RecyclerView devicesRecycler;

  public final PullToRefreshContainer refreshLayout;

  /**
   * The recycler comes before the refresh container here, the reverse of their slot order in the
   * concrete binding's id table.
   */
  protected LayoutTrustedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView devicesRecycler, PullToRefreshContainer refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devicesRecycler = devicesRecycler;
    this.refreshLayout = refreshLayout;
  }

  public static LayoutTrustedActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed straight to inflateInternal as the binding component.
   */
  public static LayoutTrustedActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (LayoutTrustedActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_trusted_activity, root, attachToRoot, component);
  }
}
