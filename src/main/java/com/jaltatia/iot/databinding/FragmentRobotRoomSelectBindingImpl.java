/*
 * Binds the room-selection layout. The constructor maps the inflated views into an array, hands
 * the typed views to the abstract parent, then marks everything dirty and requests a rebind.
 * Setters record changes as bits in mDirtyFlags. executeBindings takes and clears those bits under
 * the lock, and only the click handler is ever applied to a view.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetRoomViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.tprefreshablebutton.TPRefreshableButton;

import app.bindings.ClickHandler;

public class FragmentRobotRoomSelectBindingImpl extends FragmentRobotRoomSelectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots in the bindings array. Slot 0 is the root, and slots 1 and 2 have no
   * entry here, so they are found by their binding tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.location_title, 3);
    sViewsWithIds.put(R.id.device_place_list, 4);
    sViewsWithIds.put(R.id.bottom_layout, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  public FragmentRobotRoomSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 6 slots: the root plus five views, numbered 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentRobotRoomSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        , (TPRefreshableButton) bindings[2]
        , (RecyclerView) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        );
    // Clears the binding tags that mapBindings used to find these two views.
    this.confirmButton.setTag(null);
    this.deviceRecordImage.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the rebind-all bit, so the first executeBindings applies the click listener even if
    // setClickListener is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so it replaces any pending bits; 0x8 on its own still
        // passes the 0xa test in executeBindings.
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
    if (176 == variableId) {
      setRobotSetupViewModel((RobotSetupViewModel) variable);
    }
    else if (163 == variableId) {
      setClickListener((ClickHandler) variable);
    }
    else if (221 == variableId) {
      setRoomViewModel((RobotSetRoomViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRobotSetupViewModel(@Nullable RobotSetupViewModel RobotSetupViewModel) {
    // Only stores the view model. No dirty bit is set, no rebind is requested, and executeBindings
    // does not read it.
    this.mRobotSetupViewModel = RobotSetupViewModel;
  }

  public void setClickListener(@Nullable ClickHandler ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  public void setRoomViewModel(@Nullable RobotSetRoomViewModel RoomViewModel) {
    this.mRoomViewModel = RoomViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickHandler clickListener = mClickListener;
    // 0xa is 0x2 (click listener changed) plus 0x8 (rebind all). For example, after construction
    // the flags are 0x8, and 0x8 & 0xa is nonzero, so both views receive the current listener,
    // which may be null.
    if ((dirtyFlags & 0xaL) != 0) {
      this.confirmButton.setOnClickListener(clickListener);
      this.deviceRecordImage.setOnClickListener(clickListener);
    }
  }

  // dirty flags: 0x2L clickListener, 0x8L rebind all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
