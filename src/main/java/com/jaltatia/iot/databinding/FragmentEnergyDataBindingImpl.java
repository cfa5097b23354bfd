/*
 * Concrete binding for the energy data page. The constructor walks the layout once through
 * mapBindings into a ten-slot array, casts slots 1 to 9 to their view types and passes them to the
 * parent in slot order. It then clears the root's tag, tags the root with this binding and queues
 * a first rebind. There are no variables or observed fields, so setVariable returns false for
 * every id and executeBindings only zeroes the flags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_energy_data; views are found by id, nothing is bound.
 */
public class FragmentEnergyDataBindingImpl extends FragmentEnergyDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to a slot in the bindings array. Slot 0 belongs to the root, so the numbering
    // starts at 1 and the array needs 9 + 1 = 10 entries.
    sViewsWithIds.put(R.id.bottom_dots, 1);
    sViewsWithIds.put(R.id.first_frame, 2);
    sViewsWithIds.put(R.id.second_frame, 3);
    sViewsWithIds.put(R.id.icon_image, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
    sViewsWithIds.put(R.id.fl_chart, 7);
    sViewsWithIds.put(R.id.iv_full_screen, 8);
    sViewsWithIds.put(R.id.tv_empty, 9);
  }

  public FragmentEnergyDataBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentEnergyDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's type in the layout; a mismatch throws ClassCastException
    // while the binding is being created.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.widget.PowerStripBottomDots) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        , (com.jaltatia.iot.view.iotplug.energymonitor.chart.SizeLimitFrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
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
      // Nonzero from construction until executeBindings runs; invalidateAll sets it back to 0x1.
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
