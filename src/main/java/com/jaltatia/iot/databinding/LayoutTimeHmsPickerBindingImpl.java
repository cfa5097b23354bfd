/*
 * Concrete binding that finds the three pickers and ten labels by id and binds no data. The static
 * table maps each id to a slot, and mapBindings fills a fourteen-slot array with the root at slot
 * 0. The private constructor casts slots 1 to 13 straight into the base constructor, and
 * executeBindings only resets the dirty flags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

/**
 * A binding with no variables or observed fields. Its only job is to look up the three pickers and
 * their left-to-right and right-to-left labels.
 */
public class LayoutTimeHmsPickerBindingImpl extends LayoutTimeHmsPickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * The root view from slot 0 is cast to ConstraintLayout, so binding a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * All 64 bits are set, so the binding reads as pending until the constructor's invalidateAll
   * sets it to 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot n feeds the nth view parameter of the base constructor. Adding a view needs an entry
    // here, a larger count for mapBindings and a cast at the same index.
    sViewsWithIds.put(R.id.hour_picker, 1);
    sViewsWithIds.put(R.id.min_picker, 2);
    sViewsWithIds.put(R.id.sec_picker, 3);
    sViewsWithIds.put(R.id.ltr_label_one, 4);
    sViewsWithIds.put(R.id.rtl_label_one, 5);
    sViewsWithIds.put(R.id.ltr_label_two, 6);
    sViewsWithIds.put(R.id.rtl_label_two, 7);
    sViewsWithIds.put(R.id.ltr_hour_unit, 8);
    sViewsWithIds.put(R.id.rtl_hour_unit, 9);
    sViewsWithIds.put(R.id.ltr_label_four, 10);
    sViewsWithIds.put(R.id.rtl_label_four, 11);
    sViewsWithIds.put(R.id.ltr_label_five, 12);
    sViewsWithIds.put(R.id.rtl_label_five, 13);
  }

  public LayoutTimeHmsPickerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The root at slot 0 plus thirteen views with ids in slots 1 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
        sIncludes, sViewsWithIds));
  }

  private LayoutTimeHmsPickerBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (NumberPickerView) bindings[1],
        (NumberPickerView) bindings[2], (NumberPickerView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
        (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
        (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12],
        (TextView) bindings[13]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag ties this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  /**
   * There are no views to update, so the flags are only cleared and hasPendingBindings turns false
   * until invalidateAll runs again.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
