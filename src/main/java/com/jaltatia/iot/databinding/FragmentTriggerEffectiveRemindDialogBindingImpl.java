/*
 * Finds the sheet's close, primary and secondary buttons by id and hands them to
 * FragmentTriggerEffectiveRemindDialogBinding. The click listener is applied to the views straight
 * away in setClickListener, not in executeBindings, which only clears the dirty flags. setVariable
 * routes id 151 to that setter.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_trigger_effective_remind_dialog; the click listener is set on all three buttons.
 */
public class FragmentTriggerEffectiveRemindDialogBindingImpl extends FragmentTriggerEffectiveRemindDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.btn_primary, 2);
    sViewsWithIds.put(R.id.btn_secondary, 3);
  }

  public FragmentTriggerEffectiveRemindDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentTriggerEffectiveRemindDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 marks a full rebind and is kept apart from bit 0, which setClickListener sets; this
      // is 0x2 where the other bindings use 0x1.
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
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    // The same listener, or null, goes on all three views, so it takes effect without waiting for
    // a rebind; passing null removes click handling from all of them.
    btnClose.setOnClickListener(clickListener);
    btnPrimary.setOnClickListener(clickListener);
    btnSecondary.setOnClickListener(clickListener);
    synchronized(this) {
      // The OR keeps any bit 1 already pending from invalidateAll; after both calls the flags are
      // 0x3 until executeBindings clears them.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (151 == variableId) {
      // A value that is not a View.OnClickListener fails this cast with ClassCastException.
      setClickListener((android.view.View.OnClickListener) variable);
      return true;
    }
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
