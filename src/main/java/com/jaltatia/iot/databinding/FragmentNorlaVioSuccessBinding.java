/*
 * Base binding for a success layout that exposes a confirm button, progress bar, list and text
 * view, plus a protected click listener that subclasses store and apply.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar;

public abstract class FragmentNorlaVioSuccessBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass assigns it.
   */
  protected View.OnClickListener mClickListener;

  public final TextView moreText;

  public final Button confirmButton;

  public final TPCircleProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * The parameter order is not the field order: callers pass button, progress bar, list, then the
   * text view.
   */
  protected FragmentNorlaVioSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, TPCircleProgressBar progressBar, RecyclerView recyclerView,
      TextView moreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.moreText = moreText;
  }
}
