/*
 * Concrete binding with no variables. mapBindings places the root at slot 0 and the four id-mapped
 * views at slots 1 to 4, and the constructor casts each slot into the base class's parameter
 * order. Because setVariable accepts nothing and no field is observed, a rebind only clears the
 * dirty flags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_ke110_history_data_month_and_year; views are found by id, nothing is bound.
 */
public class FragmentKe110HistoryDataMonthAndYearBindingImpl extends FragmentKe110HistoryDataMonthAndYearBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.heating_time_chart, 1);
    sViewsWithIds.put(R.id.temperature_chart, 2);
    sViewsWithIds.put(R.id.humidity_title, 3);
    sViewsWithIds.put(R.id.humidity_chart, 4);
  }

  public FragmentKe110HistoryDataMonthAndYearBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentKe110HistoryDataMonthAndYearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of numeric order (1, 4, 3, 2) to match the base constructor. For
    // example, slot 4 is humidity_chart, which goes to the humidityChart parameter.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.kasadevices.kasatrv.view.chart.HeatingTimeBarChartView) bindings[1]
        , (com.jaltatia.iot.devices.ths.view.chart.TempHumidityBarChart) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (com.jaltatia.iot.devices.ths.view.chart.TempHumidityBarChart) bindings[2]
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
    // Rejects every id, so setting any variable on this binding returns false to the caller.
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
   * All ones, so a rebind is pending from creation; invalidateAll then resets the flags to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
