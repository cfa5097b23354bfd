/*
 * Concrete binding for the placement guide layout. It numbers the twenty-two id-bearing views,
 * collects them with the root into one array, and passes them to the base constructor in that
 * constructor's parameter order. With no variables and no observed fields, a rebind only clears
 * one dirty-flag word. hasPendingBindings is true from construction or invalidateAll until
 * executeBindings runs.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_ths_placement_guide; views are found by id, nothing is bound.
 */
public class ActivityThsPlacementGuideBindingImpl extends ActivityThsPlacementGuideBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots are numbered in the order the views appear here, starting at 1 because slot 0 is the
   * root. So btn_close is slot 1 and tv_tips2_desc is slot 22.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.tv_before_start, 2);
    sViewsWithIds.put(R.id.title_option1, 3);
    sViewsWithIds.put(R.id.iv_option1, 4);
    sViewsWithIds.put(R.id.tv_option1_desc, 5);
    sViewsWithIds.put(R.id.title_option2, 6);
    sViewsWithIds.put(R.id.iv_option21, 7);
    sViewsWithIds.put(R.id.tv_option21_desc, 8);
    sViewsWithIds.put(R.id.iv_option22, 9);
    sViewsWithIds.put(R.id.tv_option22_desc, 10);
    sViewsWithIds.put(R.id.title_option3, 11);
    sViewsWithIds.put(R.id.iv_option31, 12);
    sViewsWithIds.put(R.id.tv_option31_desc, 13);
    sViewsWithIds.put(R.id.iv_option32, 14);
    sViewsWithIds.put(R.id.tv_option32_desc, 15);
    sViewsWithIds.put(R.id.tv_tips1_title, 16);
    sViewsWithIds.put(R.id.iv_tips1, 17);
    sViewsWithIds.put(R.id.tv_tips1_desc, 18);
    sViewsWithIds.put(R.id.tv_tips2_title, 19);
    sViewsWithIds.put(R.id.tips_extra_layout, 20);
    sViewsWithIds.put(R.id.iv_tips2, 21);
    sViewsWithIds.put(R.id.tv_tips2_desc, 22);
  }

  public ActivityThsPlacementGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twenty-two id-bearing views plus the root at slot 0 give the 23 slots requested.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ActivityThsPlacementGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order, not slot order. For example,
    // ivTips2 is slot 21 yet precedes tipsExtraLayout in slot 20, and tvTips1Desc in slot 18 is
    // passed before tvTips1Title in slot 16. A slot mismatch would fail the cast or wire the wrong
    // view.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.LinearLayout) bindings[20]
        , (com.jaltatia.iot.widget.viewgroup.OptionNumberView) bindings[3]
        , (com.jaltatia.iot.widget.viewgroup.OptionNumberView) bindings[6]
        , (com.jaltatia.iot.widget.viewgroup.OptionNumberView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[19]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding, so later lookups on the same view return it.
    setRootTag(root);
    // Sets a single pending bit in place of the all-ones start value and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit suffices, because the layout has no variables to mark individually.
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
    // Returns false for every id, because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to evaluate, clearing the flags is the entire rebind.
      mDirtyFlags = 0;
    }
  }

  /**
   * Field initializers run after super returns, so the constructor's invalidateAll replaces this
   * value with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
