/*
 * Exposes the socket pager and its dot indicator to the detail screen, which drives both directly
 * because the layout binds no data. Both inflate overloads and bind hand the layout id to the
 * library. The library builds the concrete binding, which fills the two fields from the view tree.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.jaltatia.iot.widget.PowerStripBottomDots;
import com.jaltatia.kasa_android.R;

/**
 * Content views of the power strip detail: the pager of sockets and its dots.
 */
public abstract class LayoutPowerStripDetailContentExtBinding extends ViewDataBinding {
  /**
   * Never null once constructed. It is assigned only in the constructor, from the view with id
   * bottom_dots.
   */
  @NonNull
  public final PowerStripBottomDots bottomDots;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Subclasses pass the dots first and then the pager.
   */
  protected LayoutPowerStripDetailContentExtBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      PowerStripBottomDots bottomDots,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDots = bottomDots;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LayoutPowerStripDetailContentExtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<LayoutPowerStripDetailContentExtBinding>inflateInternal(inflater, R.layout.layout_power_strip_detail_content_ext, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerStripDetailContentExtBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutPowerStripDetailContentExtBinding>inflateInternal(inflater, R.layout.layout_power_strip_detail_content_ext, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPowerStripDetailContentExtBinding bind(@NonNull View view) {
    // The view must be the inflated root of layout_power_strip_detail_content_ext.
    return (LayoutPowerStripDetailContentExtBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_power_strip_detail_content_ext);
  }
}
