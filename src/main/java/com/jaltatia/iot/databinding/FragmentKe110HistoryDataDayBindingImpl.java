/*
 * Concrete binding for the KE110 history day page. mapBindings collects the root plus nine
 * id-mapped views into a ten-slot array, and the private constructor passes them to the base class
 * in its own parameter order, which differs from slot order. The one variable, the click listener,
 * is stored by setClickListener, flagged dirty, and applied in executeBindings to five of the
 * views. The charts and cards get no binding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_ke110_history_data_day; views are found by id and the click listener goes to the
 * day pager and the target temperature labels.
 */
public class FragmentKe110HistoryDataDayBindingImpl extends FragmentKe110HistoryDataDayBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.previous_iv, 1);
    sViewsWithIds.put(R.id.tv_date, 2);
    sViewsWithIds.put(R.id.next_iv, 3);
    sViewsWithIds.put(R.id.cv_temperature, 4);
    sViewsWithIds.put(R.id.temperature_chart, 5);
    sViewsWithIds.put(R.id.tv_show_target_temp, 6);
    sViewsWithIds.put(R.id.tv_hide_target_temp, 7);
    sViewsWithIds.put(R.id.cv_humidity, 8);
    sViewsWithIds.put(R.id.humidity_chart, 9);
  }

  public FragmentKe110HistoryDataDayBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentKe110HistoryDataDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (com.jaltatia.iot.kasadevices.kasatrv.view.chart.TempHumidityLineChartView) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (com.jaltatia.iot.kasadevices.kasatrv.view.chart.TempHumidityLineChartView) bindings[5]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit and is kept apart from the listener bit 0x1, so the 0x3 mask
      // in executeBindings catches either.
      mDirtyFlags = 0x2L;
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
    // Id 151 routes to setClickListener and is the same id announced by notifyPropertyChanged
    // there, so the two must stay in step.
    if (151 == variableId) {
      setClickListener((View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      // Only marks the listener bit; the listener reaches the views later, when executeBindings
      // runs.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are read and cleared under the lock, so a change arriving during this pass sets
      // fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // Example: flags are 0x2 after construction and 0x3 after a later setClickListener. Either
    // way, flags & 0x3 is nonzero, and the listener, null included, is set on all five views.
    if ((dirtyFlags & 0x3L) != 0) {
      this.previousIv.setOnClickListener(clickListener);
      this.tvDate.setOnClickListener(clickListener);
      this.nextIv.setOnClickListener(clickListener);
      this.tvShowTargetTemp.setOnClickListener(clickListener);
      this.tvHideTargetTemp.setOnClickListener(clickListener);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
