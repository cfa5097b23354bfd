/*
 * Keeps a root of the plain View type, given to the private constructor, and returns it from
 * getRoot; no child views are bound.
 */
package com.jaltatia.libtpinappmessaging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutLoadingIndicatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
