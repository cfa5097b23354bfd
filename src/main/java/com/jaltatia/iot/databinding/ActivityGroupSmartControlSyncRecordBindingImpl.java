/*
 * Finds the seven views of the sync record screen by id and hands them to the base class in
 * constructor order. Because the layout binds no variables or observables, the only state is a
 * dirty flag. Construction maps the views, clears the root tag, registers the binding on the root
 * and invalidates it. That schedules one pass, and the pass just clears the flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds activity_group_smart_control_sync_record; its views are found by id and it has no variables.
 */
public class ActivityGroupSmartControlSyncRecordBindingImpl extends ActivityGroupSmartControlSyncRecordBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids take slots 1 to 7 because slot 0 is the root, which is why mapBindings is asked for eight
   * slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.action_button, 1);
    sViewsWithIds.put(R.id.left_container, 2);
    sViewsWithIds.put(R.id.left_text_view, 3);
    sViewsWithIds.put(R.id.primary_text_view, 4);
    sViewsWithIds.put(R.id.right_icon_view, 5);
    sViewsWithIds.put(R.id.secondary_text_view, 6);
    sViewsWithIds.put(R.id.summary_text_view, 7);
  }

  public ActivityGroupSmartControlSyncRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityGroupSmartControlSyncRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's real type in the layout, or construction throws
    // ClassCastException. The slot order here must also match the constructor's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit marks the pass as owed; no expressions depend on it.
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
   * Overwritten by invalidateAll at the end of construction.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
