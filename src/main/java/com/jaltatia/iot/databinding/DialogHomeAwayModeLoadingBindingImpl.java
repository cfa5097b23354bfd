/*
 * Shows the current string of an ObservableField in statusText. setTextField registers the field
 * in observable slot 0, so any later set on it reaches onChangeTextField, marks bit 0x1 and
 * schedules a rebind. executeBindings then copies the value into the text view. Bit 0x2 is the
 * full invalidate used on construction.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.kasa_android.R;

public class DialogHomeAwayModeLoadingBindingImpl extends DialogHomeAwayModeLoadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The layout and device image are found by id; slot 0 is the root and slot 1 is the tagged
    // statusText.
    sViewsWithIds.put(R.id.mode_loading_ll, 2);
    sViewsWithIds.put(R.id.device_img, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public DialogHomeAwayModeLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogHomeAwayModeLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, used by the text field.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.statusText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (206 == variableId) {
      setTextField((ObservableField<String>) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTextField(@Nullable ObservableField<String> TextField) {
    // Registering before storing moves the slot-0 listener off any previous field, so only the
    // current field's changes mark the binding dirty. Passing null leaves the slot empty.
    updateRegistration(0, TextField);
    this.mTextField = TextField;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(206);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTextField(androidx.databinding.ObservableField<java.lang.String> TextField, int fieldId) {
    // Only fieldId 0, the id a plain set reports, counts as a change.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.String> TextField = mTextField;
    java.lang.String textFieldGet = null;

    // Both checks use 0x3, so a new field, a change to its value or a full invalidate all refresh
    // the text. With no field set, the text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {
      // read TextField.get()
      textFieldGet = (TextField != null) ? TextField.get() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.statusText, textFieldGet);
    }
  }
}
