/*
 * Holds the reset-hint image, a ViewStubProxy for content inflated later, and the click-listener
 * variable. The subclass passes both views to the constructor, which stores them in public final
 * fields.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ActivitySoftApResetHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView resetHintImage;

  @NonNull
  public final ViewStubProxy viewStubResetHint;

  /**
   * This field is null until setClickListener runs, and the subclass reads it when it applies
   * bindings.
   */
  protected View.OnClickListener mClickListener;

  protected ActivitySoftApResetHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView resetHintImage, ViewStubProxy viewStubResetHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetHintImage = resetHintImage;
    this.viewStubResetHint = viewStubResetHint;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
