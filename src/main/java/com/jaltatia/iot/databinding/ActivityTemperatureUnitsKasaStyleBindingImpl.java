/*
 * Binds the view model's isT315Model ObservableBoolean to the visibility of the image layout and a
 * text view in the Kasa-style layout. The three dirty bits are 0x1 for a change in the boolean,
 * 0x2 for setViewModel and 0x4 for invalidateAll. executeBindings copies and clears them,
 * registers the current boolean under local field 0 and passes its value to
 * BindingAdapters.setVisible for both views. The radio buttons and the radio group are only looked
 * up.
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

public class ActivityTemperatureUnitsKasaStyleBindingImpl extends ActivityTemperatureUnitsKasaStyleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with ids take slots 3 to 5; the root, the text view and the image layout fill slots 0
    // to 2 by tag.
    sViewsWithIds.put(R.id.schedule_mode, 3);
    sViewsWithIds.put(R.id.celsius_item, 4);
    sViewsWithIds.put(R.id.fahrenheit_item, 5);
  }

  private final LinearLayout mboundView0;

  private final TextView mboundView1;

  private long mDirtyFlags = -1L;

  public ActivityTemperatureUnitsKasaStyleBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 6 sets the length of the bindings array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityTemperatureUnitsKasaStyleBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 1 is the observed field count; the cast order must line up with the base constructor's
    // parameters.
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
    // Accepts only id 181; a value that is not a TemperatureUnitsViewModel throws
    // ClassCastException.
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
    // Setting a new model raises 0x2, which executeBindings treats the same as a change in the
    // boolean.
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
        // Any local field other than 0 is not observed here and returns false.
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
      // The copy-and-clear under the lock lets changes that arrive while bindings run be handled
      // by a later pass.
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
        // Re-registering on each pass keeps the observed boolean tied to the current view model
        // rather than an earlier one.
        updateRegistration(0, viewModelIsT315Model);
        if (viewModelIsT315Model != null) {
          // Without a model or boolean the value stays false.
          viewModelIsT315ModelGet = viewModelIsT315Model.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Both views take the same visibility argument on every pass.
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
