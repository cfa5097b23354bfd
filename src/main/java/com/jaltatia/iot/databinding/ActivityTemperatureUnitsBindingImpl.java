/*
 * Shows or hides the image layout and a text view according to the isT315Model ObservableBoolean
 * of the view model. setViewModel sets bit 0x2, a change in the observed boolean sets 0x1, and
 * invalidateAll sets 0x4. executeBindings copies and clears the flags, registers the current
 * boolean as local field 0, reads it and passes it to BindingAdapters.setVisible for both views.
 * The radio buttons and the radio group are only located, never bound.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.ths.viewmodel.TemperatureUnitsViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityTemperatureUnitsBindingImpl extends ActivityTemperatureUnitsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 5 are found by view id; slots 0 to 2 (root, text view, image layout) are found by
    // tag.
    sViewsWithIds.put(R.id.schedule_mode, 3);
    sViewsWithIds.put(R.id.celsius_item, 4);
    sViewsWithIds.put(R.id.fahrenheit_item, 5);
  }

  private final LinearLayout mboundView0;

  private final TextView mboundView1;

  private long mDirtyFlags = -1L;

  public ActivityTemperatureUnitsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 6 is the size of the bindings array, slots 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityTemperatureUnitsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, filled during executeBindings with the view model's isT315Model
    // boolean.
    super(bindingComponent, root, 1
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[4]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[5]
        , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[2]
        , (RadioGroup) bindings[3]
        );
    this.variousImageLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // 181 is the only variable id accepted; other ids return false without changing anything.
    if (181 == variableId) {
      setViewModel((TemperatureUnitsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(TemperatureUnitsViewModel ViewModel) {
    // Only the reference is stored here; the boolean inside the view model is registered later, in
    // executeBindings.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(181);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only one registered, so every other field id returns false.
        return onBooleanChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onBooleanChanged(ObservableBoolean ObservableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock keeps marks that setters add during the pass
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.jaltatia.iot.devices.ths.viewmodel.TemperatureUnitsViewModel viewModel = mViewModel;
    boolean viewModelIsT315ModelGet = false;

    if ((dirtyFlags & 0x7L) != 0) {
        ObservableBoolean viewModelIsT315Model = null;
        if (viewModel != null) {
          // read viewModel.isT315Model
          viewModelIsT315Model = viewModel.getIsT315Model();
        }
        // Registering on every pass makes a new view model's boolean replace the one observed
        // before, so later changes to it set bit 0x1.
        updateRegistration(0, viewModelIsT315Model);
        if (viewModelIsT315Model != null) {
          // A null view model or a null boolean leaves the value false, and that false is what
          // both setVisible calls receive.
          viewModelIsT315ModelGet = viewModelIsT315Model.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The image layout and the text view always receive the same value, so they change together.
      BindingAdapters.setVisible(this.variousImageLayout, viewModelIsT315ModelGet);
      BindingAdapters.setVisible(this.mboundView1, viewModelIsT315ModelGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.isT315Model
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
