/*
 * Binds one View.OnClickListener to both the cancel and the confirm text views of the time picker
 * dialog. setClickHandler sets bit 0x1 and requests a rebind. executeBindings attaches the handler
 * whenever that bit or the full-invalidate bit 0x2 is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.timepicker.HourMinuteTimePickerView;
import com.jaltatia.kasa_android.R;

public class DialogHourMinuteTimePickerBindingImpl extends DialogHourMinuteTimePickerBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The top bar and the picker are found by id; slots 1 and 2 are the tagged cancel and confirm
    // views.
    sViewsWithIds.put(R.id.top_operation, 3);
    sViewsWithIds.put(R.id.hour_minute_time_picker, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DialogHourMinuteTimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogHourMinuteTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.widget.timepicker.HourMinuteTimePickerView) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvCancel.setTag(null);
    this.tvConfirm.setTag(null);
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
    if (151 == variableId) {
      setClickHandler((android.view.View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
    // The listener object itself goes onto the views, not a forwarding wrapper, so a new handler
    // replaces the old one only through this setter and the rebind it requests.
    this.mClickHandler = ClickHandler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickHandler = mClickHandler;

    // 0x3 covers both bits. With a null handler the buttons lose their listener. One listener
    // serves both views, so it must tell them apart by the view passed to onClick.
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvCancel.setOnClickListener(clickHandler);
      this.tvConfirm.setOnClickListener(clickHandler);
    }
  }
}
