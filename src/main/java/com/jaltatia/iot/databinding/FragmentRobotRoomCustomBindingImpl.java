/*
 * Concrete binding for fragment_robot_room_custom that finds three views by id and binds no
 * variables. The public constructor has mapBindings fill a four-slot array, root at slot 0, and
 * the private constructor reorders the slots into the superclass's parameter order. It then clears
 * the root's tag, registers the root and marks the binding dirty. executeBindings only clears the
 * flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_robot_room_custom; views are found by id, nothing is bound.
 */
public class FragmentRobotRoomCustomBindingImpl extends FragmentRobotRoomCustomBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Name input at slot 1, tag layout at slot 2 and save button at slot 3; the highest slot, 3,
    // gives an array size of 4.
    sViewsWithIds.put(R.id.et_room_name, 1);
    sViewsWithIds.put(R.id.flow_tag_layout_first, 2);
    sViewsWithIds.put(R.id.btn_save, 3);
  }

  public FragmentRobotRoomCustomBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 4 is the three id slots plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentRobotRoomCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of order to fit the parameters: bindings[3] (save button) first, then
    // bindings[1] (name input), then bindings[2] (tag layout); a wrong index fails at the cast or
    // wires the wrong field.
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.TPRefreshableButton2) bindings[3]
        , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[1]
        , (com.jaltatia.iot.widget.FlowTagLayout) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after every field is set, so the rebind it requests never sees an unset view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 1 is used; it stays set until executeBindings clears it.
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
   * Every bit is set at first; the constructor's invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
