/*
 * Declares the view fields of the custom-sound list layout binding: nine views, each assigned once
 * in the constructor by the generated subclass, with no binding variables or observables declared.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Subclasses supply the views by casting slots of the mapped bindings array.
 */
public abstract class FragmentCustomSoundListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.jaltatia.libbaseui.base.widget.CameraLoadingView liveLoadingView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mtb;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.jaltatia.iot.widget.viewgroup.ToastTipBarView toastQuickResponse;

  @NonNull
  public final android.widget.TextView tvBack;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The parameter order is fixed and must match the casts in the implementing constructor; a
   * mismatch would store views under the wrong fields.
   */
  protected FragmentCustomSoundListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.jaltatia.libbaseui.base.widget.CameraLoadingView liveLoadingView,
      androidx.constraintlayout.widget.ConstraintLayout mtb,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.jaltatia.iot.widget.viewgroup.ToastTipBarView toastQuickResponse,
      android.widget.TextView tvBack, android.widget.TextView tvCancel,
      android.widget.TextView tvEdit, android.widget.TextView tvSave,
      android.widget.TextView tvTitle) {
    // Passes the local field count through to ViewDataBinding, which sizes its observer slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.liveLoadingView = liveLoadingView;
    this.mtb = mtb;
    this.recyclerView = recyclerView;
    this.toastQuickResponse = toastQuickResponse;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvEdit = tvEdit;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

}
