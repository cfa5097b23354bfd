/*
 * Holds the LinearLayout passed to its private constructor and returns it unchanged from getRoot,
 * with no child views looked up.
 */
package com.jaltatia.libtpinappmessaging.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutModalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
