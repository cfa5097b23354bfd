/*
 * Binds the device-name layout with two-way text. executeBindings writes three things to the
 * views: the setup view model's device name into the input, the name view model's validity flag
 * into the confirm button's enabled state, and the click handler onto that button. It registers
 * both observables, in slots 0 and 1. When either observable fires, onFieldChange sets its dirty
 * bit so the next pass reads it again. Edits flow the other way through nameChangeListener, which
 * writes the input's text back into the device-name field.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetNameViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

public class FragmentRobotSetNameBindingImpl extends FragmentRobotSetNameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.rl_content, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_tip, 6);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * setTextWatcher installs this only on a rebind-all pass. On each text change it copies the
   * input's current text into the setup view model's deviceName, and does nothing if the view
   * model or its field is null.
   */
  private InverseBindingListener nameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of robotSetupViewModel.deviceName.get()
            //         is robotSetupViewModel.deviceName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getTextString(nameInput);

            RobotSetupViewModel robotSetupViewModel = mRobotSetupViewModel;
            androidx.databinding.ObservableField<java.lang.String> robotSetupViewModelDeviceName = null;

            if (robotSetupViewModel != null) {
                robotSetupViewModelDeviceName = robotSetupViewModel.getDeviceName();

                if (robotSetupViewModelDeviceName != null) {
                    robotSetupViewModelDeviceName.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
  // dirty flags: 0x1L deviceName, 0x2L nameValid, 0x4L robotSetupViewModel,
  // 0x8L clickListener, 0x10L nameViewModel, 0x20L rebind all
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRobotSetNameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The seven slots are the root, the tagged input (1) and confirm button (2), and four
    // id-mapped views (3 to 6).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentRobotSetNameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 reserves the two observable slots that updateRegistration uses.
    super(bindingComponent, root, 2
        , (Button) bindings[2]
        , (DrawableEditText) bindings[1]
        , (RelativeLayout) bindings[4]
        , (Toolbar) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    this.confirmButton.setTag(null);
    this.nameInput.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Writes 0x20, so the first pass reads both observables and installs the text watcher.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RobotSetupViewModel robotSetupViewModel = mRobotSetupViewModel;
    java.lang.String robotSetupViewModelDeviceNameGet = null;
    ClickHandler clickListener = mClickListener;
    androidx.databinding.ObservableField<java.lang.String> robotSetupViewModelDeviceName = null;
    RobotSetNameViewModel nameViewModel = mNameViewModel;
    androidx.databinding.ObservableBoolean nameViewModelNameValid = null;
    boolean nameViewModelNameValidGet = false;

    // 0x25 is deviceName changed (0x1), setup view model replaced (0x4) or rebind all (0x20); any
    // of these means the device name must be read again.
    if ((dirtyFlags & 0x25L) != 0) {

            if (robotSetupViewModel != null) {
                // read robotSetupViewModel.deviceName
                robotSetupViewModelDeviceName = robotSetupViewModel.getDeviceName();
            }
            // Registers slot 0 on the current field, or drops the old registration when it is
            // null, so later set calls on deviceName reach onFieldChange.
            updateRegistration(0, robotSetupViewModelDeviceName);

            if (robotSetupViewModelDeviceName != null) {
                // read robotSetupViewModel.deviceName.get()
                robotSetupViewModelDeviceNameGet = robotSetupViewModelDeviceName.get();
            }
    }
    // 0x32 is nameValid changed (0x2), name view model replaced (0x10) or rebind all (0x20).
    if ((dirtyFlags & 0x32L) != 0) {

            if (nameViewModel != null) {
                // read nameViewModel.nameValid
                nameViewModelNameValid = nameViewModel.getNameValid();
            }
            // Slot 1 tracks nameValid. With a null view model, nameViewModelNameValidGet stays
            // false, which disables the confirm button.
            updateRegistration(1, nameViewModelNameValid);
            if (nameViewModelNameValid != null) {
                // read nameViewModel.nameValid.get()
                nameViewModelNameValidGet = nameViewModelNameValid.get();
            }
    }
    if ((dirtyFlags & 0x32L) != 0) {
        this.confirmButton.setEnabled(nameViewModelNameValidGet);
    }
    // 0x28 is the click-listener bit 0x8 plus the rebind-all bit 0x20.
    if ((dirtyFlags & 0x28L) != 0) {
        this.confirmButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x25L) != 0) {
        // Example: typing "ab" fires nameChangeListener, which sets deviceName to "ab". That sets
        // bit 0x1, so the next pass reads "ab" back and hands it to setTextIfDifferent with the
        // input.
        BindingAdapters.setTextIfDifferent(this.nameInput, robotSetupViewModelDeviceNameGet);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // Runs only on rebind-all, so the watcher is installed once per full invalidation rather
        // than on every change.
        BindingAdapters.setTextWatcher(this.nameInput, null, null, null, nameChangeListener);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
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
      setNameViewModel((RobotSetNameViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(@Nullable ClickHandler ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  public void setNameViewModel(@Nullable RobotSetNameViewModel NameViewModel) {
    this.mNameViewModel = NameViewModel;
    synchronized(this) {
      // Bit 0x10 makes the next pass read nameValid from the new view model.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }

  public void setRobotSetupViewModel(@Nullable RobotSetupViewModel RobotSetupViewModel) {
    this.mRobotSetupViewModel = RobotSetupViewModel;
    synchronized(this) {
      // Bit 0x4 forces the device name to be read from the new view model, because 0x25 includes
      // it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onNameFieldChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onEnabledFieldChange((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onNameFieldChange(androidx.databinding.ObservableField<java.lang.String> RobotSetupViewModelDeviceName, int fieldId) {
    // fieldId 0 means the observable as a whole changed; any other id is ignored and the method
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onEnabledFieldChange(androidx.databinding.ObservableBoolean NameViewModelNameValid, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // 0x2 falls under the 0x32 mask, so only the button's enabled state is recomputed.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
}
