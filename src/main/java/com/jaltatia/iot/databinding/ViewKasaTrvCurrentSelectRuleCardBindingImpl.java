/*
 * Finds the six views of the selected-rule card by id and gives them to the base class. Nothing is
 * bound, so a pass only clears the dirty flag. The private constructor casts the slots in
 * parameter order, clears the root's tag, stores the binding on the root and schedules the first
 * pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds view_kasa_trv_current_select_rule_card; its views are found by id and it has no variables.
 */
public class ViewKasaTrvCurrentSelectRuleCardBindingImpl extends ViewKasaTrvCurrentSelectRuleCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.from_time_tv, 1);
    sViewsWithIds.put(R.id.to_time_tv, 2);
    sViewsWithIds.put(R.id.decrease_iv, 3);
    sViewsWithIds.put(R.id.temperature_tv, 4);
    sViewsWithIds.put(R.id.increase_iv, 5);
    sViewsWithIds.put(R.id.delete_tv, 6);
  }

  public ViewKasaTrvCurrentSelectRuleCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root in slot 0 plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewKasaTrvCurrentSelectRuleCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // decreaseIv is slot 3, deleteTv 6, fromTimeTv 1, increaseIv 5, temperatureTv 4 and toTimeTv
    // 2. The four TextViewPlus casts accept one another's slots, so the slot order must match the
    // parameters.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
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

  /**
   * Returns inside the lock, so the answer uses the value last written under it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Always false: this card has no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
   * The initializer runs after super returns, and the constructor's invalidateAll then sets the
   * flag to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
