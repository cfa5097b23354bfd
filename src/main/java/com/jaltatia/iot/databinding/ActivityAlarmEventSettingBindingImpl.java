/*
 * Fills the alarm event setting binding from an inflated layout. A static id table sends four
 * views to slots 1 to 4, mapBindings gathers them with the root in slot 0, and the private
 * constructor casts each slot and hands it to the superclass. Dirty bits record pending work: 0x1
 * for a new view model and 0x2 for a full invalidation. requestRebind schedules executeBindings,
 * which here only clears the bits.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.AlarmEventTypeViewModel;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_alarm_event_setting; views are found by id, and the view model is kept for the page.
 */
public class ActivityAlarmEventSettingBindingImpl extends ActivityAlarmEventSettingBinding {

  /**
   * There are no included layouts, so mapBindings follows only the id table below.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.loading_view, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.separator_view, 3);
    sViewsWithIds.put(R.id.description_text_view, 4);
  }

  public ActivityAlarmEventSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots are the root plus the four ids; for example recycler_view lands in slot 2 and is
    // cast to RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityAlarmEventSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so the binding can later be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Every variable id is reported as unhandled, so the view model can be set only through its
    // typed setter.
    return false;
  }

  @Override
  public void setAlarmEventTypeViewModel(@Nullable AlarmEventTypeViewModel alarmEventTypeViewModel) {
    this.mAlarmEventTypeViewModel = alarmEventTypeViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing every bit ends the pending state that hasPendingBindings reports; no view is
    // written here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts as all ones, but the constructor's invalidateAll call replaces it with 0x2 before any
   * rebind runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
