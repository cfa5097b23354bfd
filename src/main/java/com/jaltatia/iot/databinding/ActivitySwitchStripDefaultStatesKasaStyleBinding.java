/*
 * Typed references to the default states screen's tab strip and pager, with static helpers that
 * inflate or bind R.layout.activity_switch_strip_default_states_kasa_style through ViewDataBinding
 * and the default binding component. The layout declares no variables, so after inflating, callers
 * only read the two fields.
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
import com.google.android.material.tabs.TabLayout;
import com.jaltatia.kasa_android.R;

/**
 * Views of the switch strip default states screen: the tabs of the switches and their pager.
 */
public abstract class ActivitySwitchStripDefaultStatesKasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both views are handed in already found and cast by the subclass. _localFieldCount goes to
   * ViewDataBinding.
   */
  protected ActivitySwitchStripDefaultStatesKasaStyleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySwitchStripDefaultStatesKasaStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds getRoot() to
    // a parent itself.
    return ViewDataBinding.<ActivitySwitchStripDefaultStatesKasaStyleBinding>inflateInternal(inflater, R.layout.activity_switch_strip_default_states_kasa_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwitchStripDefaultStatesKasaStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ActivitySwitchStripDefaultStatesKasaStyleBinding>inflateInternal(inflater, R.layout.activity_switch_strip_default_states_kasa_style, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySwitchStripDefaultStatesKasaStyleBinding bind(@NonNull View view) {
    // For a view already inflated from this layout. The binding found or created for it is cast to
    // this type.
    return (ActivitySwitchStripDefaultStatesKasaStyleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_switch_strip_default_states_kasa_style);
  }
}
