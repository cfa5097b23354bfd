/*
 * Declares the double click setting's slider and switch as fixed fields, plus one bindable view
 * model that a subclass stores through setViewModel and getViewModel returns. The static inflate
 * overloads build the view from its layout resource. bind attaches to a view already inflated from
 * that layout, and each of these uses DataBindingUtil's default component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.devicefeature.doubleclick.DoubleClickViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the double click setting: its switch and the interval slider; the view model is set by the screen.
 */
public abstract class ActivityDoubleClickBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TPSwitchCompat switchCompat;

  /**
   * Null until setViewModel is called; getViewModel reflects the last value stored.
   */
  @Bindable
  protected DoubleClickViewModel mViewModel;

  protected ActivityDoubleClickBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      SeekBar seekBar,
      TPSwitchCompat switchCompat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.switchCompat = switchCompat;
  }

  public abstract void setViewModel(@Nullable DoubleClickViewModel viewModel);

  @Nullable
  public DoubleClickViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the new view is added to root right away.
   */
  @NonNull
  public static ActivityDoubleClickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityDoubleClickBinding>inflateInternal(inflater, R.layout.activity_double_click, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityDoubleClickBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityDoubleClickBinding>inflateInternal(inflater, R.layout.activity_double_click, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from activity_double_click for the cast to hold.
   */
  public static ActivityDoubleClickBinding bind(@NonNull View view) {
    return (ActivityDoubleClickBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_double_click);
  }
}
