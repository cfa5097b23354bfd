/*
 * Concrete binding that maps the dialog's views into slots and passes them to its base class; it
 * binds no data. mapBindings fills twelve slots, the root from its tag and slots 1 to 11 by id,
 * and the constructor casts each slot to the type the base expects. The dirty flag only records
 * that a pass is queued: invalidateAll sets 0x1 and executeBindings clears it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentKasaTrvSmartControlPreviewDialogBindingImpl extends FragmentKasaTrvSmartControlPreviewDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers follow view ids. R.id.indicator lands in slot 10 and becomes pagerIndicator,
   * while view_pager_indicator_cl lands in slot 8 and becomes pagerIndicatorLayout, so field names
   * and ids differ.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.img_close, 2);
    sViewsWithIds.put(R.id.repetitive_rules, 3);
    sViewsWithIds.put(R.id.item_left_tv, 4);
    sViewsWithIds.put(R.id.item_right_tv, 5);
    sViewsWithIds.put(R.id.smart_control_cl, 6);
    sViewsWithIds.put(R.id.clock_view_pager, 7);
    sViewsWithIds.put(R.id.view_pager_indicator_cl, 8);
    sViewsWithIds.put(R.id.previous_iv, 9);
    sViewsWithIds.put(R.id.indicator, 10);
    sViewsWithIds.put(R.id.next_iv, 11);
  }
  // views
  private final LinearLayout rootLayout;

  public FragmentKasaTrvSmartControlPreviewDialogBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentKasaTrvSmartControlPreviewDialogBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the layout's view type for that id. A mismatch fails here with
    // ClassCastException as soon as the binding is created.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.widget.WrapContentHeightViewPager) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (com.viewpagerindicator.CirclePageIndicator) bindings[10]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        );
    // Slot 0 is the root, found by its tag, and that tag is cleared after capture.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Accepts any id and returns true without storing anything.
    return variableSet;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
