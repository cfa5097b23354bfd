/*
 * Locates the tab layout and pager of the comfort configuration layout and follows the
 * ViewDataBinding contract without binding any data. The root comes from slot 0 by tag, and the
 * tab layout and pager come from slots 1 and 2 by id. invalidateAll and executeBindings only set
 * and clear the single invalidateAll flag, which is what hasPendingBindings reports.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityThsComfortConfigBindingImpl extends ActivityThsComfortConfigBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These two entries place the tab layout in slot 1 and the pager in slot 2.
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.vp2, 2);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityThsComfortConfigBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 3 sizes the bindings array for slots 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityThsComfortConfigBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed local fields, since nothing in this layout is data-bound.
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag; it makes hasPendingBindings report true until executeBindings
        // runs.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
