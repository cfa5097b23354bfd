/*
 * Declares the abstract binding for a layout whose only named view is a content FrameLayout, plus
 * a view model slot that subclasses fill through setViewModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

public abstract class ActivitySubGOnBoardingBinding extends ViewDataBinding {

  // variables
  protected SubGViewModel mViewModel;
  // views
  @NonNull
  public final android.widget.FrameLayout content;
  // binding methods
  public abstract void setViewModel(@Nullable SubGViewModel ViewModel);

  /**
   * Stores the content view after the base binding has been set up.
   */
  protected ActivitySubGOnBoardingBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount
    , @NonNull android.widget.FrameLayout content
    ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.content = content;
  }

}
