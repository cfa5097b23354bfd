/*
 * Declares the fields of the memories bottom action dialog: the root LinearLayout, four action
 * TextViews, and the ClickHandler and MemoriesViewModel variables.
 * DialogMemoryBottomOperationBindingImpl enables each action from a selection flag on the view
 * model. It routes all four clicks to the same mClickListener, which is read at click time.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;

import app.bindings.ClickHandler;

public abstract class DialogMemoryBottomOperationBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;

  public final TextView fourthActionView;

  public final TextView thirdActionView;

  public final TextView secondActionView;

  public final TextView firstActionView;

  /**
   * Shared by all four action views; while it is null, their clicks do nothing.
   */
  protected ClickHandler mClickListener;

  protected MemoriesViewModel mViewModel;

  protected DialogMemoryBottomOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView fourthActionView,
      TextView thirdActionView, TextView secondActionView, TextView firstActionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.fourthActionView = fourthActionView;
    this.thirdActionView = thirdActionView;
    this.secondActionView = secondActionView;
    this.firstActionView = firstActionView;
  }

  public abstract void setClickListener(ClickHandler clickListener);

  public abstract void setViewModel(MemoriesViewModel viewModel);
}
