/*
 * Binding type for the fragment container layout. It exposes the container as a field and offers
 * two inflate overloads and a bind. All three go through the library with the default component to
 * build the generated subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * A screen with only the fragment container; the activity adds its fragment into it by id.
 */
public abstract class ActivityFragmentContainerBinding extends ViewDataBinding {
  /**
   * A plain FrameLayout; a fragment reaches it only through a transaction that targets its id.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Called by the subclass with the view cast from its mapped slot.
   */
  protected ActivityFragmentContainerBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * When attachToRoot is true the views are added to root; root may be null, and then no parent
   * layout params apply.
   */
  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityFragmentContainerBinding>inflateInternal(inflater, R.layout.activity_fragment_container, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment, so the caller attaches the returned root.
   */
  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityFragmentContainerBinding>inflateInternal(inflater, R.layout.activity_fragment_container, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of this layout's inflated tree; the result is cast to this type.
   */
  public static ActivityFragmentContainerBinding bind(@NonNull View view) {
    return (ActivityFragmentContainerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fragment_container);
  }
}
