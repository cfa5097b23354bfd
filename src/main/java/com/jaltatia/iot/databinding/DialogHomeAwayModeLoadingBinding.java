/*
 * Declares the loading dialog's image, status text and layout views for callers, plus a protected
 * mTextField that the implementing class shows in the status text. The constructor only stores the
 * views it receives.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public abstract class DialogHomeAwayModeLoadingBinding extends ViewDataBinding {

  @NonNull
  public final ImageView deviceImage;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final LinearLayout loadingLayout;
  protected ObservableField<String> mTextField;

  protected DialogHomeAwayModeLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deviceImage, TextView statusText,
      LinearLayout loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceImage = deviceImage;
    this.statusText = statusText;
    this.loadingLayout = loadingLayout;
  }
}
