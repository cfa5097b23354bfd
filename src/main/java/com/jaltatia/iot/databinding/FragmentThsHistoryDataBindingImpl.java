/*
 * Collects the history page's ten views by id and passes them to FragmentThsHistoryDataBinding.
 * Nothing is bound to a variable or observable field, so rebinding changes no view. The dirty flag
 * only tracks whether a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_ths_history_data; views are found by id, nothing is bound.
 */
public class FragmentThsHistoryDataBindingImpl extends FragmentThsHistoryDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 10 go in layout id order with slot 0 for the root, which is why mapBindings is
    // asked for 11.
    sViewsWithIds.put(R.id.rl_info, 1);
    sViewsWithIds.put(R.id.temp_card, 2);
    sViewsWithIds.put(R.id.temp_line_chart, 3);
    sViewsWithIds.put(R.id.temp_bar_chart, 4);
    sViewsWithIds.put(R.id.humidity_card, 5);
    sViewsWithIds.put(R.id.humidity_line_chart, 6);
    sViewsWithIds.put(R.id.humidity_bar_chart, 7);
    sViewsWithIds.put(R.id.humidity_note_mark, 8);
    sViewsWithIds.put(R.id.rl_empty, 9);
    sViewsWithIds.put(R.id.no_data_icon, 10);
  }

  public FragmentThsHistoryDataBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentThsHistoryDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's field order, not slot order: slot 7 is humidityBarChart,
    // slot 5 humidityCard, slot 1 rlInfo and slot 3 tempLineChart.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.devices.ths.view.chart.TempHumidityBarChart) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (com.jaltatia.iot.devices.ths.view.chart.TempHumidityLineChart) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.jaltatia.iot.devices.ths.view.chart.TempHumidityBarChart) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (com.jaltatia.iot.devices.ths.view.chart.TempHumidityLineChart) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value with 0x1 and schedules the first rebind.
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
      // Checked under the lock so that a flag set by invalidateAll on another thread is seen.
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
    // Clears the flag without touching any view, since there is no expression to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
