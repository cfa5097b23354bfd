/*
 * Binds the brightness picker screen in three steps. The public constructor maps a seven-slot view
 * array. The private constructor assigns the slots to the base fields and schedules a full rebind.
 * executeBindings calls setButtonClickLabel on the header when bit 0x1 is set. Only invalidateAll
 * sets that bit, so the call runs once after construction and again after each full invalidation.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class FragmentBrightnessPickerViewBindingImpl extends FragmentBrightnessPickerViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The header at slot 1 and the root at slot 0 are not listed; mapBindings finds them by their
    // binding tags, and the constructor clears those tags.
    sViewsWithIds.put(R.id.image_nav_icon, 2);
    sViewsWithIds.put(R.id.text_title, 3);
    sViewsWithIds.put(R.id.ll_brightness, 4);
    sViewsWithIds.put(R.id.tv_preset_brightness, 5);
    sViewsWithIds.put(R.id.brightness_picker_view, 6);
  }

  public FragmentBrightnessPickerViewBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is the only flag here; once an earlier bind has reset the flags to 0, the header is
    // left alone.
    if ((dirtyFlags & 0x1L) != 0) {
      AccessibilityViewUtils.setButtonClickLabel(this.textHeader, true);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private FragmentBrightnessPickerViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness.BrightnessPicker) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The tag was only needed for mapBindings to place the header in slot 1, so it is cleared once
    // the view is captured.
    this.textHeader.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
