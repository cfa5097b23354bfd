/*
 * Keeps the FrameLayout given to its private constructor and returns it unchanged from getRoot; it
 * holds no references to child views.
 */
package com.jaltatia.libtpinappmessaging.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IacLayoutBottomsheetRateCardDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  private IacLayoutBottomsheetRateCardDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
