/*
 * Gathers the export page's five views by id into one array and passes them to
 * FragmentThsDownloadDataBinding. No variables or observable fields are bound, so the only state
 * is the dirty flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reports it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_ths_download_data; views are found by id, nothing is bound.
 */
public class FragmentThsDownloadDataBindingImpl extends FragmentThsDownloadDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 5 follow the layout ids; slot 0 is the root, hence the array size of 6 in
    // mapBindings.
    sViewsWithIds.put(R.id.tv_export_tips, 1);
    sViewsWithIds.put(R.id.start_calendar_view, 2);
    sViewsWithIds.put(R.id.end_calendar_view, 3);
    sViewsWithIds.put(R.id.tv_export_success_tips, 4);
    sViewsWithIds.put(R.id.action_button, 5);
  }

  public FragmentThsDownloadDataBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentThsDownloadDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes views in field name order, so slots are picked out of order: slot 5 is the
    // action button, slot 3 the end calendar and slot 2 the start calendar.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (com.jaltatia.iot.widget.ths.THSCalendarView) bindings[3]
        , (com.jaltatia.iot.widget.ths.THSCalendarView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
