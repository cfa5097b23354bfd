/*
 * Holds the bottom sheet's views and binds no expressions, so its binding cycle only tracks
 * whether a pass is pending. The constructor maps seven slots: the root goes in slot 0 and the six
 * views by id. It then clears the root's tag and calls invalidateAll, and executeBindings just
 * resets the flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_verification_code_bottom_sheet; views are found by id, nothing is bound.
 */
public class ActivityVerificationCodeBottomSheetBindingImpl extends ActivityVerificationCodeBottomSheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.iv_password_highlight, 2);
    sViewsWithIds.put(R.id.tv_verification_method_title, 3);
    sViewsWithIds.put(R.id.tv_verification_method_subtitle, 4);
    sViewsWithIds.put(R.id.tv_verification_code, 5);
    sViewsWithIds.put(R.id.btn_cancel, 6);
  }

  public ActivityVerificationCodeBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root and stores each view whose id is registered at that id's slot in a
    // seven-element array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityVerificationCodeBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot number from the static block. Slot 6, the cancel button, comes
    // first because the parent constructor takes the views in its own order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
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
    // No variable id is accepted here, so every call reports that the variable was not set.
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

  /**
   * Declared last, but like any field initializer it is set right after the super constructor
   * returns. The constructor body's invalidateAll then replaces it with 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
