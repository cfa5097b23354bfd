/*
 * Builds the boost setting binding by collecting the layout's views into an array once, then
 * passing each array slot to the parent constructor in parameter order. sViewsWithIds fixes which
 * slot each view id fills, and slot 0 is the root. The layout has no variables or observables, so
 * the dirty-flag cycle only tracks whether a rebind is still pending: invalidateAll sets a flag
 * and executeBindings clears it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_kasa_trv_set_boost_temperature; views are found by id, nothing is bound.
 */
public class ActivityKasaTrvSetBoostTemperatureBindingImpl extends ActivityKasaTrvSetBoostTemperatureBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot. Slots must be distinct and below the size passed to
   * mapBindings, which is 21 here: the 20 ids plus slot 0 for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_boost_duration_title, 1);
    sViewsWithIds.put(R.id.rg_sensor, 2);
    sViewsWithIds.put(R.id.rb10_min, 3);
    sViewsWithIds.put(R.id.rb20_min, 4);
    sViewsWithIds.put(R.id.rb30_min, 5);
    sViewsWithIds.put(R.id.rb45_min, 6);
    sViewsWithIds.put(R.id.rb60_min, 7);
    sViewsWithIds.put(R.id.rb120_min, 8);
    sViewsWithIds.put(R.id.tv_boost_guide_content, 9);
    sViewsWithIds.put(R.id.tv_how_to_start_boost, 10);
    sViewsWithIds.put(R.id.title_bar, 11);
    sViewsWithIds.put(R.id.tv_boost_settings_title, 12);
    sViewsWithIds.put(R.id.ll_boost_duration, 13);
    sViewsWithIds.put(R.id.ll_boost_settings, 14);
    sViewsWithIds.put(R.id.ll_boost_temp, 15);
    sViewsWithIds.put(R.id.ll_boost_time, 16);
    sViewsWithIds.put(R.id.picker_boost_temp, 17);
    sViewsWithIds.put(R.id.picker_boost_time, 18);
    sViewsWithIds.put(R.id.tv_boost_temp, 19);
    sViewsWithIds.put(R.id.tv_boost_time, 20);
  }

  public ActivityKasaTrvSetBoostTemperatureBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the tree under root and fills the array; for example, the view with id
    // rb120_min lands in slot 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ActivityKasaTrvSetBoostTemperatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument picks the slot for the matching parameter: bindings[8] is the second view, so
    // it becomes rb120Min. The 0 tells the parent that no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioGroup) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[17]
        , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        );
    ((View) bindings[0]).setTag(null);
    // Records this binding on root so it can later be found from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit stands for the whole binding, as there is nothing finer to track.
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
    // The layout declares no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to apply; clearing the flags is what makes hasPendingBindings
    // report false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Java runs this initializer right after super returns and before the constructor body, so the
   * all-ones value is soon replaced by 1 in invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
