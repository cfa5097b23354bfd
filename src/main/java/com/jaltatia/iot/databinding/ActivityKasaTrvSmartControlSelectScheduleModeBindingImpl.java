/*
 * Wires a screen made of one toolbar and three checkmark rows, each an included layout with its
 * own binding, plus a tips text view. This class sets no view values itself: its dirty bits only
 * record that a child binding changed. Each pass clears those bits and then runs the four
 * children's bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * all visit the children in the same order: toolbar, first, third, second.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvSmartControlSelectScheduleModeBindingImpl extends ActivityKasaTrvSmartControlSelectScheduleModeBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 mark the first, second, third and toolbar bindings as changed; 0x20
   * marks a full refresh.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new IncludedLayouts(6);
    // All four layouts are included directly under the root at index 0 and bound at indexes 1 to
    // 4: the toolbar at 1 and the checkmark items at 2, 3 and 4. tips_tv takes index 5, which
    // gives a 6-slot array.
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar_trv_left_arrow_center_title_right_save", "layout_item_trv_left_text_right_checkmark", "layout_item_trv_left_text_right_checkmark", "layout_item_trv_left_text_right_checkmark"},
        new int[] {1, 2, 3, 4},
        new int[] {com.jaltatia.kasa_android.R.layout.layout_toolbar_trv_left_arrow_center_title_right_save,
            com.jaltatia.kasa_android.R.layout.layout_item_trv_left_text_right_checkmark,
            com.jaltatia.kasa_android.R.layout.layout_item_trv_left_text_right_checkmark,
            com.jaltatia.kasa_android.R.layout.layout_item_trv_left_text_right_checkmark});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tips_tv, 5);
  }

  public ActivityKasaTrvSmartControlSelectScheduleModeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityKasaTrvSmartControlSelectScheduleModeBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 4 reserves one observed slot per included binding, numbered 0 to 3 as onFieldChange
    // dispatches them. Casts follow the base parameter order, so secondItemBinding receives
    // bindings[4] and thirdItemBinding receives bindings[3].
    super(bindingComponent, root, 4
        , (com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[2]
        , (com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , (com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) bindings[1]
        , (com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[3]
        );
    setContainedBinding(this.firstItemBinding);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.secondItemBinding);
    setContainedBinding(this.toolbarBinding);
    setContainedBinding(this.thirdItemBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    // Invalidating the children as well makes the next pass rebind the whole screen, not just this
    // binding's own bit.
    toolbarBinding.invalidateAll();
    firstItemBinding.invalidateAll();
    thirdItemBinding.invalidateAll();
    secondItemBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts as pending for the screen; the checks stop at the first
    // child that reports it.
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    if (firstItemBinding.hasPendingBindings()) {
      return true;
    }
    if (thirdItemBinding.hasPendingBindings()) {
      return true;
    }
    if (secondItemBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (227 == variableId) {
      setViewModel((com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel ViewModel) {
    // Stores the model only; no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner lets LiveData observers inside each included layout follow the same
    // lifecycle as this screen.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
    firstItemBinding.setLifecycleOwner(lifecycleOwner);
    thirdItemBinding.setLifecycleOwner(lifecycleOwner);
    secondItemBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFirstItemBinding((com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
      case 1 :
        return onChangeSecondItemBinding((com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
      case 2 :
        return onChangeThirdItemBinding((com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
      case 3 :
        return onChangeToolbarBinding((com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFirstItemBinding(com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding FirstItemBinding, int fieldId) {
    // Only fieldId 0 sets the bit and returns true; any other field id is ignored.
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
  private boolean onChangeSecondItemBinding(com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding SecondItemBinding, int fieldId) {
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
  private boolean onChangeThirdItemBinding(com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding ThirdItemBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeToolbarBinding(com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding ToolbarBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no views of its own to update, a pass only clears the flags and then runs each
      // child's pending bindings.
      mDirtyFlags = 0;
    }
    androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarBinding);
    androidx.databinding.ViewDataBinding.executeBindingsOn(firstItemBinding);
    androidx.databinding.ViewDataBinding.executeBindingsOn(thirdItemBinding);
    androidx.databinding.ViewDataBinding.executeBindingsOn(secondItemBinding);
  }
}
