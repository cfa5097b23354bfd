/*
 * Binds a bottom time picker whose FrameLayout hosts three included sub-layouts: a combined time
 * pick, a sunrise offset pick and a sunset offset pick, each with its own child binding. The
 * constructor registers the children, and invalidateAll, executeBindings, hasPendingBindings and
 * setLifecycleOwner each forward to all three. onFieldChange gives each child its own dirty bit:
 * 0x1 for sunrise, 0x2 for time combine and 0x4 for sunset. 0x8 marks a full invalidation.
 * executeBindings clears the bits and rebinds the children without reading them.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.kasa_android.R;

public class FragmentBottomTimePickerBindingImpl extends FragmentBottomTimePickerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  private final FrameLayout mboundView1;

  private long mDirtyFlags = -1L;

  static {
    // Ten slots: the root, the FrameLayout, three included bindings and five id'd views.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Includes attach to slot 1, the FrameLayout. The three layouts fill slots 2, 3 and 4 in the
    // order given, and the constructor casts these to the time combine, sunrise and sunset
    // bindings.
    sIncludes.setIncludes(1, 
            new String[] {"layout_trv_time_combine_pick", "layout_trv_sunrise_offset_pick", "layout_trv_sunset_offset_pick"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_trv_time_combine_pick,
                R.layout.layout_trv_sunrise_offset_pick,
                R.layout.layout_trv_sunset_offset_pick});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_cancel, 5);
    sViewsWithIds.put(R.id.tv_done, 6);
    sViewsWithIds.put(R.id.regular_tv, 7);
    sViewsWithIds.put(R.id.sunrise_tv, 8);
    sViewsWithIds.put(R.id.sunset_tv, 9);
  }

  public FragmentBottomTimePickerBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Each child runs its own pending bindings here, so a change reported through onFieldChange
    // reaches the child's views in this pass.
    executeBindingsOn(timeCombinePick);
    executeBindingsOn(sunriseOffsetPick);
    executeBindingsOn(sunsetOffsetPick);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending child counts as pending for the parent, so waiting on this binding also waits on
    // the included layouts.
    if (timeCombinePick.hasPendingBindings()) {
        return true;
    }
    if (sunriseOffsetPick.hasPendingBindings()) {
        return true;
    }
    if (sunsetOffsetPick.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 sits above the three child bits, so a full invalidation stays distinct from any single
      // child change; the children are invalidated too before the rebind request.
      mDirtyFlags = 0x8L;
    }
    timeCombinePick.invalidateAll();
    sunriseOffsetPick.invalidateAll();
    sunsetOffsetPick.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field ids follow the three local field slots reserved by the count passed to super: 0 is
    // sunrise, 1 is time combine and 2 is sunset. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onSunriseOffsetChanged((com.jaltatia.iot.databinding.LayoutTrvSunriseOffsetPickBinding) object, fieldId);
      case 2 :
        return onSunsetOffsetChanged((com.jaltatia.iot.databinding.LayoutTrvSunsetOffsetPickBinding) object, fieldId);
      case 1 :
        return onTimeCombineChanged((com.jaltatia.iot.databinding.LayoutTrvTimeCombinePickBinding) object, fieldId);
    }
    return false;
  }
  private boolean onSunriseOffsetChanged(LayoutTrvSunriseOffsetPickBinding binding, int fieldId) {
    // Only fieldId 0 raises the bit and reports the change as handled; any other id leaves the
    // flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onSunsetOffsetChanged(LayoutTrvSunsetOffsetPickBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onTimeCombineChanged(LayoutTrvTimeCombinePickBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    timeCombinePick.setLifecycleOwner(lifecycleOwner);
    sunriseOffsetPick.setLifecycleOwner(lifecycleOwner);
    sunsetOffsetPick.setLifecycleOwner(lifecycleOwner);
  }

  private FragmentBottomTimePickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[7]
        , (com.jaltatia.iot.databinding.LayoutTrvSunriseOffsetPickBinding) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (com.jaltatia.iot.databinding.LayoutTrvSunsetOffsetPickBinding) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (com.jaltatia.iot.databinding.LayoutTrvTimeCombinePickBinding) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.sunriseOffsetPick);
    setContainedBinding(this.sunsetOffsetPick);
    setContainedBinding(this.timeCombinePick);
    setRootTag(root);
    invalidateAll();
  }
}
