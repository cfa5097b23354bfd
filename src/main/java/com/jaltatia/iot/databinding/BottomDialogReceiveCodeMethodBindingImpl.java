/*
 * Builds the receive-code-method sheet's binding from a 5-slot view array and applies the action
 * listener directly to the action text. The setter stores the listener, sets it on the view, marks
 * bit 0x1 and schedules a rebind. executeBindings then only clears the flags. invalidateAll,
 * called at construction, uses the separate bit 0x2.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds bottom_dialog_receive_code_method; views are found by id, and the action click listener is set on the action
 * text.
 */
public class BottomDialogReceiveCodeMethodBindingImpl extends BottomDialogReceiveCodeMethodBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root, which is why the four ids take slots 1 to 4.
    sViewsWithIds.put(R.id.middle_icon, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.subtitle_text, 3);
    sViewsWithIds.put(R.id.action_text, 4);
  }

  public BottomDialogReceiveCodeMethodBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private BottomDialogReceiveCodeMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are not in slot order: slot 4, the action text, comes first and slot 2, the
    // title, last.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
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
      // 0x2 is the full-invalidation bit, kept apart from 0x1, which marks the action listener.
      mDirtyFlags = 0x2L;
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
  public void setActionClickListener(@Nullable android.view.View.OnClickListener actionClickListener) {
    this.mActionClickListener = actionClickListener;
    // Applied at once rather than in executeBindings, so the text is clickable before any rebind
    // runs.
    actionText.setOnClickListener(actionClickListener);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so a listener given through the generic setter is ignored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to apply, since the setter already updated the view; only the pending state ends.
      mDirtyFlags = 0;
    }
  }

  /**
   * Replaced by 0x2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
