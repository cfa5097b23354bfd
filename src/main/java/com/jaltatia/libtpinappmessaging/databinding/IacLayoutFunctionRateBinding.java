/*
 * Holds a root ConstraintLayout passed to its private constructor and returns it as is from
 * getRoot, with no child views bound.
 */
package com.jaltatia.libtpinappmessaging.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IacLayoutFunctionRateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private IacLayoutFunctionRateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
