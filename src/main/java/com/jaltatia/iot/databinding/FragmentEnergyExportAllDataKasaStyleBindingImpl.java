/*
 * Connects the export sheet layout to its views. The id table gives each of five views a slot from
 * 1 to 5, and mapBindings fills a six-slot array with the root at slot 0. The private constructor
 * casts the slots into the parent's fields. Nothing is bound, so the dirty flag only tells
 * hasPendingBindings whether executeBindings has run since the last invalidateAll.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_energy_export_all_data_kasa_style; views are found by id, nothing is bound.
 */
public class FragmentEnergyExportAllDataKasaStyleBindingImpl extends FragmentEnergyExportAllDataKasaStyleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.export_layout, 2);
    sViewsWithIds.put(R.id.email_input, 3);
    sViewsWithIds.put(R.id.success_layout, 4);
    sViewsWithIds.put(R.id.action_button, 5);
  }

  public FragmentEnergyExportAllDataKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentEnergyExportAllDataKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order: action button (5), close button (1),
    // e-mail input (3), export part (2), success part (4).
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind, which only clears the flag.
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

  /**
   * Set to all bits right after the super constructor returns, then replaced with 0x1 by the
   * constructor's invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
