/*
 * Binds the full-screen volume dialog's two seek bars to TalkViewModel.minValue and maxValue in
 * both directions. Slot 0 watches minValue and slot 1 watches maxValue. A change in either one
 * marks only its own dirty bit. executeBindings then updates only that bar, and a full
 * invalidation attaches listeners that push dragged progress back into the model.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.jaltatia.iot.view.ipcamera.widget.touchlayout.TouchListenerConstraintLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel;
import com.jaltatia.kasa_android.R;

public class DialogVolumeControlFullScreenBindingImpl extends DialogVolumeControlFullScreenBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 3 and 4 hold the labels looked up by id. The root and both seek bars come from binding
   * tags in slots 0 to 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textView5, 3);
    sViewsWithIds.put(R.id.textView3, 4);
  }
  // Inverse Binding Event Handlers
  private InverseBindingListener minSeekBarprogressAttrChanged = new InverseBindingListener() {
    // When the min bar moves, its progress is written to viewModel.minValue. This is skipped if
    // the model or the field is null.
    @Override
    public void onChange() {
      // Inverse of viewModel.minValue
      int progress = minSeekBar.getProgress();
      TalkViewModel viewModel = mViewModel;
      if (viewModel != null) {
        ObservableInt viewModelMinValue = viewModel.minValue;
        if (viewModelMinValue != null) {
          viewModelMinValue.set(progress);
        }
      }
    }
  };
  private InverseBindingListener maxSeekBarprogressAttrChanged = new InverseBindingListener() {
    // When the max bar moves, its progress is written to viewModel.maxValue, under the same null
    // checks as the min listener.
    @Override
    public void onChange() {
      // Inverse of viewModel.maxValue
      int progress = maxSeekBar.getProgress();
      TalkViewModel viewModel = mViewModel;
      if (viewModel != null) {
        ObservableInt viewModelMaxValue = viewModel.maxValue;
        if (viewModelMaxValue != null) {
          viewModelMaxValue.set(progress);
        }
      }
    }
  };

  public DialogVolumeControlFullScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogVolumeControlFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A count of 2 gives one observable slot per ObservableInt. The min bar is bindings[2] and the
    // max bar is bindings[1].
    super(bindingComponent, root, 2
        , (TouchListenerConstraintLayout) bindings[0]
        , (SeekBar) bindings[2]
        , (SeekBar) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.rootLayout.setTag(null);
    this.minSeekBar.setTag(null);
    // Clearing the bars' mapping tags, and the root's just above, leaves each tag free once its
    // view has been found.
    this.maxSeekBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-invalidate bit. The others are 0x4 for a new model, 0x1 for a minValue
        // change and 0x2 for a maxValue change.
        mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The id 221 selects setViewModel. Every other id returns false and changes nothing.
    if (221 == variableId) {
      setViewModel((TalkViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TalkViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The new model's bit lies in both the min and max masks, so both bars are re-read and both
      // slots re-registered.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMinValue((ObservableInt) object, fieldId);
      case 1 :
        return onChangeViewModelMaxValue((ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 means the ObservableInt's value changed. It sets bit 0x1, and any other id is
   * ignored.
   */
  private boolean onChangeViewModelMinValue(ObservableInt ViewModelMinValue, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Field id 0 sets bit 0x2 for the max bar. Other ids return false.
   */
  private boolean onChangeViewModelMaxValue(ObservableInt ViewModelMaxValue, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are snapshotted and zeroed under the lock. Bits set while views are written
      // start another pass.
      mDirtyFlags = 0;
    }
    int viewModelMaxValueGet = 0;
    int viewModelMinValueGet = 0;
    TalkViewModel viewModel = mViewModel;
    long standardIntLocal = (dirtyFlags & 0xfL);
    if (standardIntLocal != 0) {
      // Example: a model swap gives 0x4, which matches both 0xd and 0xe, so this branch and the
      // max branch both run.
      if ((dirtyFlags & 0xdL) != 0) {
        ObservableInt viewModelMinValue = null;
        if (viewModel != null) {
          viewModelMinValue = viewModel.minValue;
        }
        // Points slot 0 at the current minValue and unregisters the previous one. A null field
        // clears the slot.
        updateRegistration(0, viewModelMinValue);
        if (viewModelMinValue != null) {
          viewModelMinValueGet = viewModelMinValue.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        ObservableInt viewModelMaxValue = null;
        if (viewModel != null) {
          viewModelMaxValue = viewModel.maxValue;
        }
        updateRegistration(1, viewModelMaxValue);
        if (viewModelMaxValue != null) {
          viewModelMaxValueGet = viewModelMaxValue.get();
        }
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // A null model or field leaves this at 0, so the min bar moves to 0.
      SeekBarBindingAdapter.setProgress(this.minSeekBar, viewModelMinValueGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // This runs only when bit 0x8 is set. The same listener objects stay attached and look up
      // mViewModel each time they fire.
      SeekBarBindingAdapter.setOnSeekBarChangeListener(this.minSeekBar, null, null, null, minSeekBarprogressAttrChanged);
      SeekBarBindingAdapter.setOnSeekBarChangeListener(this.maxSeekBar, null, null, null, maxSeekBarprogressAttrChanged);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The max bar is updated on 0x2, 0x4 or 0x8. Its value defaults to 0 when no model is
      // present.
      SeekBarBindingAdapter.setProgress(this.maxSeekBar, viewModelMaxValueGet);
    }
  }
    // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
