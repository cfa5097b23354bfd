/*
 * Declares the granted-state layout's two icons and status text, plus a LiveData whose value
 * becomes the status text and a click listener for the icons. The constructor only stores the
 * views a subclass passes in, and setStateLiveData is implemented by
 * FragmentNorlaVioGrantedBindingImpl.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public abstract class FragmentNorlaVioGrantedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView statusText;

  protected LiveData mStateLiveData;

  protected View.OnClickListener mClickListener;

  protected FragmentNorlaVioGrantedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconFirst, ImageView iconSecond, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.statusText = statusText;
  }

  public abstract void setStateLiveData(@Nullable LiveData stateLiveData);
}
