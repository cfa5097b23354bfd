/*
 * Wraps an inflated fragment_dimmer_switch_kasaui layout and exposes its one ViewPager as a final
 * field that the generated subclass fills in its constructor. Both inflate overloads and bind
 * resolve through the data binding library against that layout id and the default binding
 * component, so each returns the concrete subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.jaltatia.kasa_android.R;

/**
 * Content views of a classic-style dimmer switch page: the pager of its control pages (the page tabs of the detail
 * are set up with it).
 */
public abstract class FragmentDimmerSwitchKasauiBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  protected FragmentDimmerSwitchKasauiBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDimmerSwitchKasauiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent; with false the
    // parent, which may be null, only supplies layout parameters.
    return ViewDataBinding.<FragmentDimmerSwitchKasauiBinding>inflateInternal(inflater, R.layout.fragment_dimmer_switch_kasaui, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDimmerSwitchKasauiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return ViewDataBinding.<FragmentDimmerSwitchKasauiBinding>inflateInternal(inflater, R.layout.fragment_dimmer_switch_kasaui, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentDimmerSwitchKasauiBinding bind(@NonNull View view) {
    return (FragmentDimmerSwitchKasauiBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dimmer_switch_kasaui);
  }
}
