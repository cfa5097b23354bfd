/*
 * Declares the handles for a library-load test screen: a submit button and an input field stored
 * as public final views. It also holds a click handler variable that stays null until a subclass
 * implements and calls setClickHandler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public abstract class ActivitySoLibraryLoadTestBinding extends ViewDataBinding {
  protected View.OnClickListener mClickHandler;

  public final Button submitButton;

  public final DrawableEditText inputText;

  protected ActivitySoLibraryLoadTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitButton, DrawableEditText inputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputText = inputText;
  }

  public abstract void setClickHandler(View.OnClickListener clickHandler);
}
