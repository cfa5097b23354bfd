/*
 * Base binding type for a bottom detail row. It holds the row's RelativeLayout root and arrow
 * ImageView, plus the view model and click listener that a subclass binds onto the root.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltatia.iot.devices.ths.viewmodel.THSDetailViewModel;

public abstract class LayoutThsDetailBottomExtBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView arrowSmartScene;

  protected THSDetailViewModel mViewModel;

  public final RelativeLayout rootLayout;

  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount tells the parent class how many observable slots the subclass will register.
   */
  protected LayoutThsDetailBottomExtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowSmartScene, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowSmartScene = arrowSmartScene;
    this.rootLayout = rootLayout;
  }
}
