/*
 * Binds the landscape layout of the motion-region settings screen to a MotionDetectionViewModel
 * and one click listener, using the same dirty-bit scheme as the portrait binding. It observes
 * only alarmEnabled and detectionEnabled, with no defaultRange, so the bits are laid out
 * differently: 0x1 is alarm, 0x2 is detection, 0x4 is the listener, 0x8 is the view model and 0x10
 * is a full rebind. Setters and observable callbacks set bits, and executeBindings reads and
 * clears the mask under the lock before it updates two layouts' visibility and five buttons'
 * listener.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.MotionDetectionViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityMotionRegionSettingBindingLandImpl extends ActivityMotionRegionSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 11 hold the views that carry no binding expression; slots 0 to 7 are the views
     * set or cleared below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_area_container, 8);
        sViewsWithIds.put(R.id.setting_cover_iv, 9);
        sViewsWithIds.put(R.id.action_region, 10);
        sViewsWithIds.put(R.id.delete_region_lan_layout, 11);
    }

    public ActivityMotionRegionSettingBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each view from 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMotionRegionSettingBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields that can be registered, local ids 0 and 1.
        super(bindingComponent, root, 2
            , (View) bindings[10]
            , null
            , (View) bindings[5]
            , null
            , (ImageView) bindings[4]
            , null
            , (ImageView) bindings[3]
            , null
            , (View) bindings[2]
            , (ImageView) bindings[6]
            , null
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[11]
            , (ImageView) bindings[7]
            , null
            , (View) bindings[0]
            , (FrameLayout) bindings[8]
            , null
            , (ImageView) bindings[9]
            , null
            , null
            , null
            );
        this.detectionLandLayout.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.alarmLandLayout.setTag(null);
        this.deleteButton.setTag(null);
        this.moreButton.setTag(null);
        this.regionButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x10 is the full-rebind bit, and it is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // The variable ids match the portrait binding, so a caller can set either binding the same
        // way.
        if (125 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((MotionDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 marks the listener as dirty; mask 0x14 then applies it to five buttons, the
            // delete button among them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MotionDetectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks the view model as dirty and makes both observables be re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is alarmEnabled and 1 is detectionEnabled; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onFlag0Changed((ObservableBoolean) object, fieldId);
            case 1 :
                return onFlag1Changed((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFlag0Changed(ObservableBoolean ViewModelAlarmEnabled, int fieldId) {
        // As in portrait, only fieldId 0 counts as a change, and true schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlag1Changed(ObservableBoolean ViewModelDetectionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps changes made during this pass for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        MotionDetectionViewModel viewModel = mViewModel;
        int viewModelDetectionEnabledViewGONEViewVISIBLE = 0;
        // This has no initial value; every path below assigns it, with 0 (View.VISIBLE) when
        // nothing alarm-related is dirty.
        int viewModelAlarmEnabledViewGONEViewVISIBLE;

        // 0x1b covers alarm (0x1), detection (0x2), the view model (0x8) and a full rebind (0x10).
        if ((dirtyFlags & 0x1bL) != 0) {

            ObservableBoolean viewModelDetectionEnabled = null;
            // For example, if only detectionEnabled changed (0x2), this block is skipped and the
            // alarm layout is not touched.
            if ((dirtyFlags & 0x19L) != 0) {
                    ObservableBoolean viewModelAlarmEnabled = null;
                    if (viewModel != null) {
                        viewModelAlarmEnabled = viewModel.alarmEnabled;
                    }
                    updateRegistration(0, viewModelAlarmEnabled);
                    boolean viewModelAlarmEnabledGet = false;
                    if (viewModelAlarmEnabled != null) {
                        viewModelAlarmEnabledGet = viewModelAlarmEnabled.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelAlarmEnabledGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // viewModel.alarmEnabled ? View.GONE : View.VISIBLE
                    viewModelAlarmEnabledViewGONEViewVISIBLE = ((viewModelAlarmEnabledGet) ? (View.GONE) : (View.VISIBLE));
               }
            else {
                    viewModelAlarmEnabledViewGONEViewVISIBLE = 0;
               }
            // 0x1a covers detection (0x2), the view model (0x8) and a full rebind (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelDetectionEnabled = viewModel.detectionEnabled;
                    }
                    updateRegistration(1, viewModelDetectionEnabled);
                    boolean viewModelDetectionEnabledGet = false;
                    if (viewModelDetectionEnabled != null) {
                        viewModelDetectionEnabledGet = viewModelDetectionEnabled.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelDetectionEnabledGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // viewModel.detectionEnabled ? View.GONE : View.VISIBLE
                    if (viewModelDetectionEnabledGet) {
                        viewModelDetectionEnabledViewGONEViewVISIBLE = View.GONE;
                    }
               }
           }
        else {
            viewModelAlarmEnabledViewGONEViewVISIBLE = 0;
        }
        // A listener change alone (0x4) matches only mask 0x14 below, so no visibility is
        // rewritten.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.detectionLandLayout.setVisibility(viewModelDetectionEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.saveButton.setOnClickListener(clickListener);
            this.cancelButton.setOnClickListener(clickListener);
            this.deleteButton.setOnClickListener(clickListener);
            this.moreButton.setOnClickListener(clickListener);
            this.regionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.alarmLandLayout.setVisibility(viewModelAlarmEnabledViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
