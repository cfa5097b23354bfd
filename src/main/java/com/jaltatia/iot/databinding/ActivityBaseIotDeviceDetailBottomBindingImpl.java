/*
 * Binds an IoTDetailBaseViewModel and a click listener to the device detail bottom layout. Setters
 * and LiveData observers only record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads just the affected LiveData,
 * re-registers their observers and pushes the values into the views. Each of the six LiveData
 * sources owns one observer slot (0–5) and one dirty bit, the view model and listener own bits
 * 0x40 and 0x80, and 0x100 forces everything. Flags change only inside synchronized(this).
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityBaseIotDeviceDetailBottomBindingImpl extends ActivityBaseIotDeviceDetailBottomBinding {

    /**
     * There are no included layouts, so mapBindings resolves every view from this one hierarchy.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no bound expression are found by id into slots 7–11 of the
        // bindings array. Slots 0–6 hold the views that carry bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_bottom_ext, 7);
        sViewsWithIds.put(R.id.divider_line, 8);
        sViewsWithIds.put(R.id.arrow_share, 9);
        sViewsWithIds.put(R.id.arrow_help, 10);
        sViewsWithIds.put(R.id.view_white_stub, 11);
    }

    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Resolves the 12 view slots from the inflated root, then hands the array to the private
     * constructor.
     */
    public ActivityBaseIotDeviceDetailBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityBaseIotDeviceDetailBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 given to the base class is the number of LiveData observer slots used by
        // updateLiveDataRegistration and onFieldChange. bindings[0] is the root scroll container.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[8]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.yinglan.scrolllayout.content.ContentScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[11]
            );
        // Clears the tags through which mapBindings located the bound views, now that each view is
        // held in a field.
        this.switchCompat.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.helpIcon.setTag(null);
        this.shareContainer.setTag(null);
        this.contentScroll.setTag(null);
        this.nameText.setTag(null);
        // Links the root view to this binding, then invalidateAll queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x100 is enough for a full pass, because every mask tested in
                // executeBindings includes that bit, for example 0x141 = 0x100 | 0x40 | 0x1. It
                // also replaces the initial -1.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by an observer between passes, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones the setters pass to notifyPropertyChanged. An unknown id
        // changes nothing and returns false.
        if (35 == variableId) {
            setViewModel((com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every LiveData mask, so a new view model re-reads and
            // re-registers all six sources on the next pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x80 appears only in the 0x180 mask, so a listener change rewires the three
            // click targets without re-reading any LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 name, 1 panelVisible, 2
        // hasShare, 3 panelBusy, 4 switchBtnEnable, 5 hasShareVisibility. Any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onLiveData0Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onLiveData1Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onLiveData2Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onLiveData3Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onLiveData4Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onLiveData5Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveData0Changed(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        // fieldId 0 signals that the LiveData value itself changed. Only then is the slot's bit
        // set and true returned, so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as slot 0, with each slot writing its own bit: 0x2 here, then 0x4, 0x8, 0x10
     * and 0x20 for slots 2 to 5.
     */
    private boolean onLiveData1Changed(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveData2Changed(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveData3Changed(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveData4Changed(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveData5Changed(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A change that arrives while
            // the views are updating sets fresh bits and triggers another pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once keeps the whole pass on one view model and one listener, even if
        // a setter replaces them mid-pass.
        IoTDetailBaseViewModel viewModel = mViewModel;
        View.OnClickListener clickListener = mClickListener;
        float viewModelSwitchBtnEnableViewFloat10f05f = 0.0F;
        String viewModelNameGetValue;
        boolean notViewModelPanelVisible;
        boolean notViewModelPanelBusy;
        boolean safeUnboxViewModelSwitchBtnEnable;
        boolean safeUnboxViewModelHasShareVisibility;
        boolean safeUnboxViewModelHasShare;
        float viewModelPanelBusyViewFloat05f10f;

        // 0x17f covers the six LiveData bits, the view model bit and the full-refresh bit. Only
        // the listener bit 0x80 is left out, so a listener-only change skips every view model
        // read.
        if ((dirtyFlags & 0x17fL) != 0) {
            // Each sub-block tests its own bit plus 0x40 and 0x100. For example, flags 0x1 (name
            // changed) match 0x141 but none of the other masks, so only the name is re-read.
            if ((dirtyFlags & 0x141L) != 0) {
                LiveData<String> viewModelName;
                // A null view model yields a null LiveData, and registering null in slot 0 removes
                // any observer held there.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                } else {
                    viewModelName = null;
                }
                // Registration runs on every read, so switching view models moves the observer
                // onto the new LiveData.
                updateLiveDataRegistration(0, viewModelName);
                // read String.valueOf(viewModel.name.getValue())
                viewModelNameGetValue = String.valueOf(viewModelName != null ? viewModelName.getValue() : null);
            } else {
                viewModelNameGetValue = null;
            }
            if ((dirtyFlags & 0x142L) != 0) {
                LiveData<Boolean> viewModelPanelVisible;
                if (viewModel != null) {
                    // read viewModel.panelVisible
                    viewModelPanelVisible = viewModel.getPanelVisible();
                } else {
                    viewModelPanelVisible = null;
                }
                updateLiveDataRegistration(1, viewModelPanelVisible);
                // read !(viewModel.panelVisible.getValue())
                notViewModelPanelVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(
                        viewModelPanelVisible != null ? viewModelPanelVisible.getValue() : null)));
            } else {
                notViewModelPanelVisible = false;
            }
            if ((dirtyFlags & 0x144L) != 0) {
                LiveData<Boolean> viewModelHasShare;
                if (viewModel != null) {
                    // read viewModel.hasShare
                    viewModelHasShare = viewModel.getHasShare();
                } else {
                    viewModelHasShare = null;
                }
                updateLiveDataRegistration(2, viewModelHasShare);
                // read viewModel.hasShare.getValue()
                safeUnboxViewModelHasShare = ViewDataBinding.safeUnbox(
                        viewModelHasShare != null ? viewModelHasShare.getValue() : null);
            } else {
                safeUnboxViewModelHasShare = false;
            }
            long panelBusyDirtyFlags = dirtyFlags & 0x148L;
            if (panelBusyDirtyFlags != 0) {
                LiveData<Boolean> viewModelPanelBusy;
                if (viewModel != null) {
                    // read viewModel.panelBusy
                    viewModelPanelBusy = viewModel.getPanelBusy();
                } else {
                    viewModelPanelBusy = null;
                }
                updateLiveDataRegistration(3, viewModelPanelBusy);
                // read viewModel.panelBusy.getValue()
                boolean safeUnboxViewModelPanelBusy = ViewDataBinding.safeUnbox(
                        viewModelPanelBusy != null ? viewModelPanelBusy.getValue() : null);
                if (panelBusyDirtyFlags != 0) {
                    dirtyFlags |= safeUnboxViewModelPanelBusy ? 0x400L : 0x200L;
                }
                // read viewModel.panelBusy.getValue() ? 0.5f : 1.0f
                if (safeUnboxViewModelPanelBusy) {
                    viewModelPanelBusyViewFloat05f10f = 0.5F;
                } else {
                    viewModelPanelBusyViewFloat05f10f = 1.0F;
                }
                // read !(viewModel.panelBusy.getValue())
                notViewModelPanelBusy = ViewDataBinding.safeUnbox(Boolean.valueOf(!safeUnboxViewModelPanelBusy));
            } else {
                viewModelPanelBusyViewFloat05f10f = 0.0F;
                notViewModelPanelBusy = false;
            }
            long switchBtnEnableDirtyFlags = dirtyFlags & 0x150L;
            if (switchBtnEnableDirtyFlags != 0) {
                LiveData<Boolean> viewModelSwitchBtnEnable;
                if (viewModel != null) {
                    // read viewModel.switchBtnEnable
                    viewModelSwitchBtnEnable = viewModel.getSwitchBtnEnable();
                } else {
                    viewModelSwitchBtnEnable = null;
                }
                updateLiveDataRegistration(4, viewModelSwitchBtnEnable);
                // read viewModel.switchBtnEnable.getValue()
                safeUnboxViewModelSwitchBtnEnable = ViewDataBinding.safeUnbox(
                        viewModelSwitchBtnEnable != null ? viewModelSwitchBtnEnable.getValue() : null);
                if (switchBtnEnableDirtyFlags != 0) {
                    dirtyFlags |= safeUnboxViewModelSwitchBtnEnable ? 0x1000L : 0x800L;
                }
                // read viewModel.switchBtnEnable.getValue() ? 1f : 0.5f
                if (safeUnboxViewModelSwitchBtnEnable) {
                    viewModelSwitchBtnEnableViewFloat10f05f = 1.0F;
                } else {
                    viewModelSwitchBtnEnableViewFloat10f05f = 0.5F;
                }
            } else {
                safeUnboxViewModelSwitchBtnEnable = false;
            }
            if ((dirtyFlags & 0x160L) != 0) {
                LiveData<Boolean> viewModelHasShareVisibility;
                if (viewModel != null) {
                    // read viewModel.hasShareVisibility
                    viewModelHasShareVisibility = viewModel.getHasShareVisibility();
                } else {
                    viewModelHasShareVisibility = null;
                }
                // hasShareVisibility, not hasShare, is the value that sets the switch's checked
                // state below.
                updateLiveDataRegistration(5, viewModelHasShareVisibility);
                // read viewModel.hasShareVisibility.getValue()
                safeUnboxViewModelHasShareVisibility = ViewDataBinding.safeUnbox(
                        viewModelHasShareVisibility != null ? viewModelHasShareVisibility.getValue() : null);
            } else {
                safeUnboxViewModelHasShareVisibility = false;
            }
        } else {
            // These defaults apply when no view model value is dirty. Each is read only behind the
            // same mask check below, so none of them reaches a view.
            viewModelSwitchBtnEnableViewFloat10f05f = 0.0F;
            viewModelPanelBusyViewFloat05f10f = 0.0F;
            safeUnboxViewModelHasShare = false;
            safeUnboxViewModelHasShareVisibility = false;
            notViewModelPanelVisible = false;
            viewModelNameGetValue = null;
            notViewModelPanelBusy = false;
            safeUnboxViewModelSwitchBtnEnable = false;
        }
        // The listener is applied whenever 0x80 or 0x100 is set, independently of the view model.
        long clickListenerDirtyFlags = dirtyFlags & 0x180L;
        if ((dirtyFlags & 0x160L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchCompat, safeUnboxViewModelHasShareVisibility);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.switchCompat.setEnabled(safeUnboxViewModelSwitchBtnEnable);
            // setAlpha is called only when the build SDK level is at least 11.
            if (getBuildSdkInt() >= 11) {
                this.shareContainer.setAlpha(viewModelSwitchBtnEnableViewFloat10f05f);
            }
        }
        if ((dirtyFlags & 0x148L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.leftPanel.setAlpha(viewModelPanelBusyViewFloat05f10f);
            }
            this.leftPanel.setEnabled(notViewModelPanelBusy);
        }
        if (clickListenerDirtyFlags != 0) {
            // The same listener instance is set on leftPanel, rightPanel and helpIcon, so a null
            // listener is removed from all three at once.
            this.leftPanel.setOnClickListener(clickListener);
            this.rightPanel.setOnClickListener(clickListener);
            this.helpIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // setVisible receives true when panelVisible is false or null.
            BindingAdaptersKt.setVisible(this.leftPanel, notViewModelPanelVisible);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // Share container visibility follows hasShare, while its alpha follows switchBtnEnable
            // above.
            BindingAdaptersKt.setVisible(this.shareContainer, safeUnboxViewModelHasShare);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNameGetValue);
        }
    }

}
