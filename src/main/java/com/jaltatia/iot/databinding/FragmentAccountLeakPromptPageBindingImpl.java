/*
 * Finds the page's three views with ids in one mapBindings pass over a four-slot array and passes
 * them to the base constructor. The slot numbers in sViewsWithIds do not follow the parameter
 * order, so the constructor reads slots 1, 3, 2. The layout binds no variables, so executeBindings
 * only clears mDirtyFlags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_account_leak_prompt_page; views are found by id, nothing is bound.
 */
public class FragmentAccountLeakPromptPageBindingImpl extends FragmentAccountLeakPromptPageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_view, 1);
    sViewsWithIds.put(R.id.tv_note3, 2);
    // text_plus takes slot 3 and tv_note3 takes slot 2; the constructor reorders them so that
    // textPlus is passed before tvNote3.
    sViewsWithIds.put(R.id.text_plus, 3);
  }

  public FragmentAccountLeakPromptPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root and three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentAccountLeakPromptPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any id, as there is no variable to set.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
