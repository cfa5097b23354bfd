/*
 * Declares the view handles of the shortcut list layout and the model slot that a subclass fills
 * in. The constructor takes every view already found and cast, and stores each in a final field,
 * so the handles never change after construction. FragmentBrileNiaListBindingImpl supplies the
 * views from its bindings array and implements setModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

/**
 * Base for the shortcut list layout. It exposes the views and a LormeLorViewModel, which only
 * the Impl observes.
 */
public abstract class FragmentBrileNiaListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnShortcutEmptyAdd;

  @NonNull
  public final CardView cvSmartHistory;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RecyclerView rcvShortcutList;

  @NonNull
  public final PullToRefreshContainer refreshLayoutShortcutList;

  @NonNull
  public final TextView tvShortcutEmptyTips;

  @NonNull
  public final TextView tvSmartHistory;

  /**
   * Written by the Impl's setModel; the Impl's executeBindings copies it into a local once per
   * pass.
   */
  protected LormeLorViewModel mModel;

  /**
   * _localFieldCount is how many observable slots the base tracks; the Impl passes 2, one per
   * LiveData it watches.
   */
  protected FragmentBrileNiaListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnShortcutEmptyAdd, CardView cvSmartHistory,
      ConstraintLayout clContainer, RecyclerView rcvShortcutList,
      PullToRefreshContainer refreshLayoutShortcutList, TextView tvShortcutEmptyTips,
      TextView tvSmartHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShortcutEmptyAdd = btnShortcutEmptyAdd;
    this.cvSmartHistory = cvSmartHistory;
    this.clContainer = clContainer;
    this.rcvShortcutList = rcvShortcutList;
    this.refreshLayoutShortcutList = refreshLayoutShortcutList;
    this.tvShortcutEmptyTips = tvShortcutEmptyTips;
    this.tvSmartHistory = tvSmartHistory;
  }

  /**
   * The implementation stores the model and schedules a rebind rather than updating views at once;
   * null is accepted and binds as if every Boolean were false.
   */
  public abstract void setModel(@Nullable LormeLorViewModel Model);
}
