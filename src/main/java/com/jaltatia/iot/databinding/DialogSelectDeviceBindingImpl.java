/*
 * Drives the select-device header from a SelectDeviceViewModel. It watches the model's
 * selected-count LiveData in observable slot 0 and rebinds when either the model or that count
 * changes. Dirty bits record why a rebind is needed. executeBindings snapshots and clears them,
 * re-registers the LiveData and then writes the header text and alpha in a single pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.play.SelectDeviceViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class DialogSelectDeviceBindingImpl extends DialogSelectDeviceBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only four ids are listed. The header text in slot 1 is found through its binding tag because
   * it carries bound values, and that tag is cleared in the constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.select_all_btn, 2);
    sViewsWithIds.put(butterknife.R.id.title, 3);
    sViewsWithIds.put(R.id.top_divider, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogSelectDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogSelectDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable slot, which holds the selected-count LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.headerText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 means full invalidation, 0x2 a new view model and 0x1 a change in the count
        // LiveData. executeBindings reacts to any of them through mask 0x7.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 221 is the variable id this binding treats as its view model. Any other id returns false and
    // leaves the binding unchanged.
    if (221 == variableId) {
      setViewModel((SelectDeviceViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SelectDeviceViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marking bit 0x2 makes the next pass read the count from the new model and re-register slot
      // 0 on its LiveData.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelLiveDataChanged((MutableLiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0, the LiveData's own value, sets bit 0x1 and returns true, which asks for a
   * rebind. Any other id is ignored.
   */
  private boolean onViewModelLiveDataChanged(MutableLiveData ViewModelLiveData, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared under the lock. A change that arrives while views are
      // being written sets a fresh bit and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SelectDeviceViewModel viewModel = mViewModel;
    long standardIntLocal = (dirtyFlags & 0x7L);
    boolean viewModelOverMaxCount = false;
    String headerTextValue;
    float headerAlpha;
    if (standardIntLocal != 0) {
      LiveData viewModelSelectedCount;
      if (viewModel != null) {
        viewModelSelectedCount = viewModel.getSelectedCount();
      } else {
        viewModelSelectedCount = null;
      }
      // Moves slot 0 onto the current model's LiveData and stops watching any previous one. A null
      // model leaves the slot unregistered.
      updateLiveDataRegistration(0, viewModelSelectedCount);
      // A missing LiveData or a null value unboxes to 0, which leaves the header at full alpha.
      int selectedCount = ViewDataBinding.safeUnbox(viewModelSelectedCount != null ? (Integer) viewModelSelectedCount.getValue() : null);
      // the header is dimmed once more than 32 devices are selected
      if (selectedCount > 32) {
        viewModelOverMaxCount = true;
      }
      if (standardIntLocal != 0) {
        dirtyFlags |= viewModelOverMaxCount ? 0x10L : 0x8L;
      }
      // For example, 33 selected gives viewModelOverMaxCount true and alpha 0.4, while 32 keeps
      // alpha 1.0. With no model the text becomes null.
      headerTextValue = viewModel != null ? viewModel.getHeaderText(selectedCount) : null;
      headerAlpha = viewModelOverMaxCount ? 0.4F : 1.0F;
    } else {
      headerAlpha = 0.0F;
      headerTextValue = null;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // View.setAlpha is available only from API level 11, so older builds skip it.
      if (getBuildSdkInt() >= 11) {
        this.headerText.setAlpha(headerAlpha);
      }
      TextViewBindingAdapter.setText(this.headerText, headerTextValue);
      BindingAdapters.setEnabledAlpha(this.headerText, viewModelOverMaxCount, null);
    }
  }
    // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
