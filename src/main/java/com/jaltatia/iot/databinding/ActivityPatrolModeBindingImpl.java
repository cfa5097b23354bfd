/*
 * Concrete binding for the patrol-mode screen. The constructor locates views through layout tags
 * and an id table, then marks everything dirty. Setters and observable change callbacks each OR a
 * bit into mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits in one step and updates only the views whose inputs changed. It observes the
 * patrolFull and scheduleSelected booleans and the patrolEnabled LiveData, and it combines the
 * first two into a lock that greys the switch row and withholds its click listener.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.PatrolModeViewModel;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public class ActivityPatrolModeBindingImpl extends ActivityPatrolModeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
        // Views with no binding expression are found by id and placed at indices 7 to 14; indices
        // 0 to 6 are found through layout tags.
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.patrol_mode_toolbar, 7);
        sViewsWithIds.put(R.id.patrol_mode_toolbar_title, 8);
        sViewsWithIds.put(R.id.ll_patrol_mode_switch, 9);
        sViewsWithIds.put(R.id.divider2, 10);
        sViewsWithIds.put(R.id.iv_sort, 11);
        sViewsWithIds.put(R.id.rv_mark_point_container, 12);
        sViewsWithIds.put(R.id.patrol_mode_switch_toast, 13);
        sViewsWithIds.put(R.id.loading_view, 14);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final TextView mboundView6;

  /**
   * 15 is the length of the bindings array, indices 0 to 14, matching the casts in the private
   * constructor.
   */
  public ActivityPatrolModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  /**
   * 3 is the number of observed-field slots, 0 to 2, shared by updateRegistration and
   * onFieldChange.
   */
  private ActivityPatrolModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
      , (View) bindings[10]
      , (ImageView) bindings[5]
      , (ImageView) bindings[11]
      , (LinearLayout) bindings[4]
      , (LinearLayout) bindings[9]
      , (CameraLoadingView) bindings[14]
      , (LinearLayout) bindings[2]
      , (CheckBox) bindings[1]
      , (ToastTipBarView) bindings[13]
      , (Toolbar) bindings[7]
      , (TextView) bindings[8]
      , (RecyclerView) bindings[12]
      , (TextView) bindings[3]
      );
    // Clearing the tag removes the marker that mapBindings used to find each bound view.
    this.switchContainer.setTag(null);
    this.switchIcon.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.scheduleLayout.setTag(null);
    this.settingText.setTag(null);
    this.switchCheckBox.setTag(null);
    setRootTag(root);
    // Leaves only bit 0x20 set, and every view-update mask in executeBindings includes 0x20, so
    // the first pass binds all views.
    invalidateAll();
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
    // Only ids 125 and 221 are handled; any other id changes nothing and returns false.
    if (125 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (221 == variableId) {
      setViewModel((PatrolModeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
        // Bit 0x8 falls inside mask 0x3b, which resets the switch-row listener, and inside mask
        // 0x28, which sets the three other click targets. It is outside 0x33, so the icon and text
        // colour are not reloaded.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(125);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable PatrolModeViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // Bit 0x10 is in every top-level mask, so a new view model re-reads and re-registers all
        // three observed sources.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow the updateRegistration calls in executeBindings: slot 0 holds scheduleSelected,
    // slot 1 patrolFull and slot 2 patrolEnabled. Each handler sets bit 1 << slot (0x1, 0x2, 0x4).
    switch (localFieldId) {
      case 0 :
        return onChangeSwitchFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeSwitchEnabled((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelPatrolEnabled((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSwitchFlag(ObservableBoolean ViewModelSwitchFlag, int fieldId) {
    // Only field id 0, a change of the whole value, marks the binding dirty; returning false for
    // other ids asks for no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSwitchEnabled(ObservableBoolean ViewModelSwitchEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPatrolEnabled(MutableLiveData<Boolean> ViewModelPatrolEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a change that arrives during this pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean viewModelPatrolMode = null;
    Boolean viewModelPatrolEnabledLiveDataValue = null;
    View.OnClickListener clickListener = mClickListener;
    PatrolModeViewModel viewModel = mViewModel;
    int switchTextColor = 0;
    ObservableBoolean viewModelScheduleSelected = null;
    LiveData<Boolean> viewModelPatrolEnabled = null;
    boolean viewModelPatrolMode1 = false;
    boolean viewModelPatrolEnabledLiveDataValueBoxed = false;
    Drawable switchIconDrawable = null;
    boolean viewModelScheduleSelected1 = false;
    boolean switchLocked = false;
    View.OnClickListener switchContainerClickListener = null;

    if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x3bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.patrolFull
                    viewModelPatrolMode = viewModel.patrolFull;
                }
                // Registering again on each pass moves the observer to the object the current view
                // model holds; with a null view model, null is passed and slot 1 is left
                // unobserved.
                updateRegistration(1, viewModelPatrolMode);

                if (viewModelPatrolMode != null) {
                    // read viewModel.patrolMode.get()
                    viewModelPatrolMode1 = viewModelPatrolMode.get();
                }
                // Branch bits 0x200 and 0x100 exist only within this pass and decide whether the
                // block below runs.
                if((dirtyFlags & 0x3bL) != 0) {
                    if(viewModelPatrolMode1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.patrolEnabled
                    viewModelPatrolEnabled = viewModel.patrolEnabled;
                }
                // The LiveData slot is registered through its own call. A null value is turned
                // into false by safeUnbox, which leaves the checkbox unchecked.
                updateLiveDataRegistration(2, viewModelPatrolEnabled);

                if (viewModelPatrolEnabled != null) {
                    // read viewModel.patrolEnabled.getValue()
                    viewModelPatrolEnabledLiveDataValue = viewModelPatrolEnabled.getValue();
                }

                // read safeUnbox(viewModel.patrolEnabled.getValue())
                viewModelPatrolEnabledLiveDataValueBoxed = ViewDataBinding.safeUnbox(viewModelPatrolEnabledLiveDataValue);
        }
    }
    // the schedule flag is only read while patrol mode is off
    if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.scheduleSelected
                    viewModelScheduleSelected = viewModel.scheduleSelected;
                }
                // When patrolFull is true this block is skipped, so slot 0 keeps its earlier
                // registration and viewModelScheduleSelected1 stays false.
                updateRegistration(0, viewModelScheduleSelected);

                if (viewModelScheduleSelected != null) {
                    // read viewModel.scheduleSelected.get()
                    viewModelScheduleSelected1 = viewModelScheduleSelected.get();
                }
    }
    if ((dirtyFlags & 0x3bL) != 0) {

            // read viewModel.patrolMode.get() || viewModel.scheduleSelected.get()
            switchLocked = viewModelPatrolMode1 || viewModelScheduleSelected1;

            if ((dirtyFlags & 0x33L) != 0) {
                dirtyFlags |= switchLocked ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3bL) != 0) {
                dirtyFlags |= switchLocked ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x33L) != 0) {
                switchIconDrawable = AppCompatResources.getDrawable(switchIcon.getContext(), switchLocked ? 2131231839 : 2131231835);
                dirtyFlags |= !switchLocked ? 0x800L : 0x400L;
                switchTextColor = getColorFromResource(mboundView6, !switchLocked ? R.color.common_iot_main_blue : R.color.text_grey);
            }
    }
    // the switch row only reacts to clicks while it is not locked
    if ((dirtyFlags & 0x3bL) != 0 && !switchLocked) {
        switchContainerClickListener = clickListener;
    }
    if ((dirtyFlags & 0x33L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.switchIcon, switchIconDrawable);
            this.mboundView6.setTextColor(switchTextColor);
    }
    if ((dirtyFlags & 0x3bL) != 0) {
            // When the row is locked this passes null, which removes a listener set on an earlier
            // pass.
            this.switchContainer.setOnClickListener(switchContainerClickListener);
    }
    // These three views take the listener whether or not the row is locked.
    if ((dirtyFlags & 0x28L) != 0) {
        this.scheduleLayout.setOnClickListener(clickListener);
        this.switchCheckBox.setOnClickListener(clickListener);
        this.settingText.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.switchCheckBox, viewModelPatrolEnabledLiveDataValueBoxed);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
