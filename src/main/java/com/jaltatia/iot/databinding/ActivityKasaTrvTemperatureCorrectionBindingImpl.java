/*
 * Looks up the ten views of the temperature correction layout by id and stores an optional view
 * model, with a dirty-flag field recording what changed. setViewModel and setVariable mark bit 0x1
 * and request a rebind, and invalidateAll marks bit 0x2. executeBindings clears both without
 * touching any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.devices.trv.viewmodel.TRVTemperatureCorrectionViewModel;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_kasa_trv_temperature_correction; views are found by id and the view model is
 * only held, nothing in the layout reads it.
 */
public class ActivityKasaTrvTemperatureCorrectionBindingImpl extends ActivityKasaTrvTemperatureCorrectionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root; radio_group is 1 and setting_layout is 10, so the array needs 11 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.radio_group, 1);
    sViewsWithIds.put(R.id.first_card, 2);
    sViewsWithIds.put(R.id.first_image, 3);
    sViewsWithIds.put(R.id.first_radio, 4);
    sViewsWithIds.put(R.id.first_text_view, 5);
    sViewsWithIds.put(R.id.second_card, 6);
    sViewsWithIds.put(R.id.second_image, 7);
    sViewsWithIds.put(R.id.second_radio, 8);
    sViewsWithIds.put(R.id.second_text_view, 9);
    sViewsWithIds.put(R.id.setting_layout, 10);
  }

  public ActivityKasaTrvTemperatureCorrectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityKasaTrvTemperatureCorrectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout, or construction throws ClassCastException;
    // for example, slot 10 must be an ItemSettingLayout2.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[4]
        , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[10]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[8]
        , (android.widget.RadioGroup) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Uses bit 0x2 because bit 0x1 belongs to the view model; either bit makes
      // hasPendingBindings true.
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
    // Only id 221 is handled, and its value is cast to the view model type, so a different type
    // throws ClassCastException while null is accepted.
    if (221 == variableId) {
      setViewModel((TRVTemperatureCorrectionViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable TRVTemperatureCorrectionViewModel viewModel) {
    // Stored before the flag is set, so a rebind that runs after requestRebind sees the new model.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property callbacks with the same id 221 that setVariable accepts.
    notifyPropertyChanged(221);
    super.requestRebind();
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
