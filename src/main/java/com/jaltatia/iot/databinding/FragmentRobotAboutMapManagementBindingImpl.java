/*
 * Finds twelve views of the management layout by id. Whenever a click listener is set, it goes on
 * the close button and the five rows at once. The dirty mask has a listener bit, 0x1, and a
 * full-invalidate bit, 0x2. Setters and invalidateAll set bits and request a rebind, and
 * executeBindings clears them with nothing else to update, because the listener is already on the
 * views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_robot_about_map_management; the click listener is set on the close button and the rows.
 */
public class FragmentRobotAboutMapManagementBindingImpl extends FragmentRobotAboutMapManagementBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers follow the order of the ids. Slot 0 is the root, so thirteen slots are mapped.
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.edit_map_row, 2);
    sViewsWithIds.put(R.id.smart_optimize_row, 3);
    sViewsWithIds.put(R.id.question1_row, 4);
    sViewsWithIds.put(R.id.iv_question1, 5);
    sViewsWithIds.put(R.id.tv_answer1, 6);
    sViewsWithIds.put(R.id.question2_row, 7);
    sViewsWithIds.put(R.id.iv_question2, 8);
    sViewsWithIds.put(R.id.tv_answer2, 9);
    sViewsWithIds.put(R.id.question3_row, 10);
    sViewsWithIds.put(R.id.iv_question3, 11);
    sViewsWithIds.put(R.id.tv_answer3, 12);
  }

  public FragmentRobotAboutMapManagementBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentRobotAboutMapManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's field order, so slots are read out of sequence. For example,
    // closeButton is 1, smartOptimizeRow is 3, the question rows are 4, 7 and 10, and the answers
    // are 6, 9 and 12.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // The views are updated here rather than in executeBindings, so they respond at once. Passing
    // null clears the listener on all six.
    closeButton.setOnClickListener(clickListener);
    editMapRow.setOnClickListener(clickListener);
    smartOptimizeRow.setOnClickListener(clickListener);
    question1Row.setOnClickListener(clickListener);
    question2Row.setOnClickListener(clickListener);
    question3Row.setOnClickListener(clickListener);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id is refused with false. A non-listener value for id 151 fails the cast.
    if (151 == variableId) {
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

  /**
   * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
