/*
 * Binds the avatar-setting layout. Views are mapped into an eight-slot array and cast into the
 * parent, then a full rebind is requested. Only the click handler drives a view: setClickListener
 * sets bit 0x2. executeBindings clears the flags under the lock and, if the click bit or the
 * rebind-all bit was set, puts the handler on the save and close buttons. The two view model
 * setters only store their values.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetAvatarViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

public class FragmentRobotSetAvatarBindingImpl extends FragmentRobotSetAvatarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 and 2, the close and save buttons, have no entry here and are found by binding tag.
    sViewsWithIds.put(R.id.tv_select, 3);
    sViewsWithIds.put(R.id.tv_save_tile, 4);
    sViewsWithIds.put(R.id.ll_bottom, 5);
    sViewsWithIds.put(R.id.icon_list, 6);
    sViewsWithIds.put(R.id.img_device, 7);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  public FragmentRobotSetAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The eight slots are the root, two tagged buttons and five id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentRobotSetAvatarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the parent constructor's parameter order. For example, slot 4
    // (tv_save_tile) becomes saveTitleText and slot 3 (tv_select) becomes selectText.
    super(bindingComponent, root, 0
        , (TPRefreshableButton2) bindings[2]
        , (RecyclerView) bindings[6]
        , (ImageView) bindings[1]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.saveButton.setTag(null);
    this.closeButton.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the pending bits with rebind-all, so everything is reapplied on the next pass.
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
      // Here id 221 routes to the avatar view model; the room-select binding routes the same id to
      // its room view model.
      setAvatarViewModel((RobotSetAvatarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRobotSetupViewModel(@Nullable RobotSetupViewModel RobotSetupViewModel) {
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

  public void setAvatarViewModel(@Nullable RobotSetAvatarViewModel AvatarViewModel) {
    // Only stores the value; no dirty bit is set and no rebind follows.
    this.mAvatarViewModel = AvatarViewModel;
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
    // 0xa is the click bit 0x2 plus the rebind-all bit 0x8. A null handler is passed through as
    // is, which clears the buttons' click listeners.
    if ((dirtyFlags & 0xaL) != 0) {
      this.saveButton.setOnClickListener(clickListener);
      this.closeButton.setOnClickListener(clickListener);
    }
  }

  // dirty flags: 0x2L clickListener, 0x8L rebind all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
