/*
 * Builds the binding for the multi-layer template. mapBindings walks the inflated tree and fills
 * an array in which slot 0 is the root and slots 1 to 4 hold the views whose ids are listed in
 * sViewsWithIds. The private constructor casts those slots into the parent's fields, tags the root
 * and marks everything dirty. There are no variables and no observed fields, so a rebind only
 * clears mDirtyFlags.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds the multi-layer page template; it has no variables, so binding only finds the views.
 */
public class FragmentCommonPageMultiLayerTemplateBindingImpl extends FragmentCommonPageMultiLayerTemplateBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. For example, animation_view goes to slot
   * 1, which the constructor casts to KasaLottieAnimationView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.animation_view, 1);
    sViewsWithIds.put(R.id.primary_text, 2);
    sViewsWithIds.put(R.id.secondary_text, 3);
    sViewsWithIds.put(R.id.subtitle_text, 4);
  }

  /**
   * Bit flags of pending work, where bit 0 means rebind everything. The start value of -1 makes
   * the binding report pending work until the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  public FragmentCommonPageMultiLayerTemplateBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // An array size of 5 is one root slot plus the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentCommonPageMultiLayerTemplateBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    // Ties this binding to its root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is set under the lock before requestRebind, so hasPendingBindings reports true until
      // the scheduled executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for any variable id, although nothing is stored.
    return true;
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
