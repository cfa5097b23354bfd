package com.jaltatia.hellotp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the sheet that asks which version of a device the user has; its views are looked up by id.
 */
public abstract class FragmentObChooseCorrectVersionBinding extends ViewDataBinding {
  protected FragmentObChooseCorrectVersionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
