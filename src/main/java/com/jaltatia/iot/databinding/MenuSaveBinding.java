/*
 * Declares the save-button view and a MutableLiveData variable for a menu layout; an implementing
 * class must supply setLiveData.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class MenuSaveBinding extends ViewDataBinding {
  protected MutableLiveData mLiveData;

  public final TextView saveButton;

  protected MenuSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
  }

  public abstract void setLiveData(MutableLiveData sharedSwitch);
}
