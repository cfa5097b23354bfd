/*
 * Concrete binding for the fragment container host layout. mapBindings fills a two-slot array with
 * the root and the view that has the container id, and the private constructor casts that view to
 * FragmentContainerView for the base field. The dirty flag only tracks whether a rebind is
 * pending, and executeBindings clears it without touching any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds the fragment container host; it has no variables: the container is mapped by id and
 * the activity adds its page fragment into it.
 */
public class ActivityFragmentContainerHostBindingImpl extends ActivityFragmentContainerHostBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 is the index cast in the private constructor.
    sViewsWithIds.put(R.id.fragment_container_view, 1);
  }

  /**
   * Initialized after the super constructor returns and before the body runs, so invalidateAll's 1
   * then replaces it.
   */
  private long mDirtyFlags = -1L;
  public ActivityFragmentContainerHostBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root and the one mapped id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityFragmentContainerHostBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A view of another type under the container id fails this cast.
    super(bindingComponent, root, 0
        , (androidx.fragment.app.FragmentContainerView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings runs.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Every id is refused because the layout has nothing to bind.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
