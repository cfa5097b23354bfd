/*
 * Builds the TRV progress binding. mapBindings collects the root and eleven id-marked views into a
 * twelve-slot array, and the private constructor casts the slots into the base fields in the base
 * constructor's parameter order, which differs from slot order. mDirtyFlags is the only state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_bind_trv_process; views are found by id, nothing is bound.
 */
public class FragmentBindTrvProcessBindingImpl extends FragmentBindTrvProcessBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_close, 1);
    sViewsWithIds.put(R.id.pag, 2);
    sViewsWithIds.put(R.id.kasa_status_icon, 3);
    sViewsWithIds.put(R.id.hint_text, 4);
    sViewsWithIds.put(R.id.hint_txt2, 5);
    sViewsWithIds.put(R.id.recycler_devices, 6);
    sViewsWithIds.put(R.id.btn_bind, 7);
    sViewsWithIds.put(R.id.btn_finish, 8);
    sViewsWithIds.put(R.id.btn_skip, 9);
    sViewsWithIds.put(R.id.btn_continue_bind, 10);
    sViewsWithIds.put(R.id.btn_done_for_now, 11);
  }

  public FragmentBindTrvProcessBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 is the root plus the eleven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentBindTrvProcessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read out of order to match the parameter list; for example, btnBind is slot 7 and
    // btnContinueBind is slot 10, as mapped above.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.kasadevicescommon.widget.KasaProgressBarButton) bindings[7]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (org.libpag.PAGView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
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
    // The layout binds no variables, so every id is reported as not set.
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
   * Initialized before the constructor body runs, so invalidateAll's 1 replaces the all-bits value
   * during construction.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
