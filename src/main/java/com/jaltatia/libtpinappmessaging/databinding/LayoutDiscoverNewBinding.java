/*
 * Holds a root ConstraintLayout and a progress bar in non-final fields; the private constructor
 * takes no arguments and sets neither, and getRoot returns whatever rootView holds at the time.
 */
package com.jaltatia.libtpinappmessaging.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutDiscoverNewBinding implements ViewBinding {
  private ConstraintLayout rootView;

  public @NonNull ProgressBar progressBar;

  private LayoutDiscoverNewBinding() {
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }
}
