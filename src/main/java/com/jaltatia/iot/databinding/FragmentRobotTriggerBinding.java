/*
 * Holds the two list views of the trigger layout, a main list and an exception list; there are no
 * bindable variables, and the constructor only stores the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRobotTriggerBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView triggerExceptionList;

  @NonNull
  public final RecyclerView triggerList;

  protected FragmentRobotTriggerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView triggerList, RecyclerView triggerExceptionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.triggerList = triggerList;
    this.triggerExceptionList = triggerExceptionList;
  }
}
