/*
 * Declares the two text views of the debug text-content layout, assigned once in the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentDebugTextContentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Parameter order must match the casts in the implementing constructor: slot 2 becomes tvContent
   * and slot 1 tvTitle.
   */
  protected FragmentDebugTextContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

}
