/*
 * Creates the auto-off timer setting binding. mapBindings fills a three-slot array (root
 * LinearLayout, radio button, time picker). The private constructor casts the two views with ids
 * and passes them up, then registers the root and schedules one rebind. There are no variables, so
 * executeBindings only resets mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.InnerTimePicker;

public class FragmentAutoOffTimerSettingBindingImpl extends FragmentAutoOffTimerSettingBinding {
  @Nullable

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is taken by the root, so these two entries bring the array size to 3.
    sViewsWithIds.put(R.id.rb_auto_off_after, 1);
    sViewsWithIds.put(R.id.inner_time_select_view, 2);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentAutoOffTimerSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentAutoOffTimerSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the time picker first, from slot 2, then the radio button from slot 1,
    // which is the reverse of the slot order above.
    super(bindingComponent, root, 0
        , (InnerTimePicker) bindings[2]
        , (RadioButton) bindings[1]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit used, meaning a full rebind is pending.
      mDirtyFlags = 0x1L;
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
    // Returns true for any variable id and ignores the value, since the layout binds nothing.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flags, as there are no expressions to apply.
      mDirtyFlags = 0;
    }
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
}
