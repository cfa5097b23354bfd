/*
 * Binds the portrait motion-region settings layout to a MotionDetectionViewModel and one shared
 * click listener. Each setter stores its variable, sets a bit in mDirtyFlags and requests a
 * rebind. Changes in the view model's alarmEnabled, defaultRange and detectionEnabled booleans
 * reach onFieldChange, which sets their own bits. executeBindings takes and clears that mask,
 * re-reads and re-registers only the observables whose bits are set, and then updates the
 * visibility of the alarm, default-range and detection views and the listener on four controls.
 * Every change to mDirtyFlags is made inside synchronized(this).
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.MotionDetectionViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityMotionRegionSettingBindingImpl extends ActivityMotionRegionSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 8 to 13 of the bindings array; the
     * lower slots hold the views this class updates or whose tags it clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(butterknife.R.id.title, 9);
        sViewsWithIds.put(R.id.setting_area_title_tv, 10);
        sViewsWithIds.put(R.id.setting_area_container, 11);
        sViewsWithIds.put(R.id.setting_cover_iv, 12);
        sViewsWithIds.put(R.id.action_region, 13);
    }

    public ActivityMotionRegionSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each view from 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMotionRegionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class how many observable fields can be registered, matching local
        // ids 0 to 2 in onFieldChange; the null entries are views this layout does not contain.
        super(bindingComponent, root, 3
            , (View) bindings[13]
            , (View) bindings[6]
            , null
            , (FrameLayout) bindings[5]
            , null
            , (FrameLayout) bindings[4]
            , null
            , (View) bindings[3]
            , null
            , null
            , (FrameLayout) bindings[2]
            , null
            , null
            , null
            , (ImageView) bindings[1]
            , (View) bindings[0]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[10]
            , (ImageView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (Toolbar) bindings[8]
            );
        // These views were found by tag while the bindings were mapped, and their tags are cleared
        // once the references are held.
        this.detectionLayout.setTag(null);
        this.saveLayout.setTag(null);
        this.cancelLayout.setTag(null);
        this.alarmLayout.setTag(null);
        this.regionLayout.setTag(null);
        this.moreIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.defaultRangeText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 on its own means a full rebind, and every mask tested in
                // executeBindings includes it, so all views are written.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is pending, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 125 selects the click listener and 221 the view model; any other id leaves
        // this binding unchanged and returns false.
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
            // Bit 0x8 marks the listener as dirty, and executeBindings reapplies it to the four
            // clickable views when mask 0x28 matches.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MotionDetectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 marks the view model as dirty, which makes all three observable
            // visibilities be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is alarmEnabled, 1 is
        // defaultRange and 2 is detectionEnabled.
        switch (localFieldId) {
            case 0 :
                return onFlag0Changed((ObservableBoolean) object, fieldId);
            case 1 :
                return onFlag1Changed((ObservableBoolean) object, fieldId);
            case 2 :
                return onFlag2Changed((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFlag0Changed(ObservableBoolean ViewModelAlarmEnabled, int fieldId) {
        // A change counts only when fieldId is 0, the id that ObservableBoolean reports when set;
        // returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlag1Changed(ObservableBoolean ViewModelDefaultRange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlag2Changed(ObservableBoolean ViewModelDetectionEnabled, int fieldId) {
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
        synchronized(this) {
            // Because the mask is read and cleared under the lock, a change that arrives during
            // this pass sets new bits for a later rebind and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        MotionDetectionViewModel viewModel = mViewModel;
        int viewModelDetectionEnabledViewGONEViewVISIBLE = 0;
        int viewModelAlarmEnabledViewGONEViewVISIBLE = 0;
        // These default to 0, which is View.VISIBLE.
        int viewModelDefaultRangeViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x37L) != 0) {

            // 0x31 covers alarmEnabled (0x1), the view model (0x10) and a full rebind (0x20); a
            // null view model or field reads as false.
            if ((dirtyFlags & 0x31L) != 0) {
                    ObservableBoolean viewModelAlarmEnabled = null;
                    if (viewModel != null) {
                        viewModelAlarmEnabled = viewModel.alarmEnabled;
                    }
                    // Registering on each pass moves the listener to the current view model's
                    // field, and passing null drops any earlier registration.
                    updateRegistration(0, viewModelAlarmEnabled);
                    boolean viewModelAlarmEnabledGet = false;
                    if (viewModelAlarmEnabled != null) {
                        viewModelAlarmEnabledGet = viewModelAlarmEnabled.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelAlarmEnabledGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // viewModel.alarmEnabled ? View.GONE : View.VISIBLE
                    viewModelAlarmEnabledViewGONEViewVISIBLE = ((viewModelAlarmEnabledGet) ? (View.GONE) : (View.VISIBLE));
               }
            if ((dirtyFlags & 0x32L) != 0) {
                    ObservableBoolean viewModelDefaultRange = null;
                    if (viewModel != null) {
                        viewModelDefaultRange = viewModel.defaultRange;
                    }
                    updateRegistration(1, viewModelDefaultRange);
                    boolean viewModelDefaultRangeGet = false;
                    if (viewModelDefaultRange != null) {
                        viewModelDefaultRangeGet = viewModelDefaultRange.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelDefaultRangeGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // viewModel.defaultRange ? View.VISIBLE : View.GONE
                    viewModelDefaultRangeViewVISIBLEViewGONE = ((viewModelDefaultRangeGet) ? (View.VISIBLE) : (View.GONE));
               }
            if ((dirtyFlags & 0x34L) != 0) {
                    ObservableBoolean viewModelDetectionEnabled = null;
                    if (viewModel != null) {
                        viewModelDetectionEnabled = viewModel.detectionEnabled;
                    }
                    updateRegistration(2, viewModelDetectionEnabled);
                    boolean viewModelDetectionEnabledGet = false;
                    if (viewModelDetectionEnabled != null) {
                        viewModelDetectionEnabledGet = viewModelDetectionEnabled.get();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelDetectionEnabledGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // viewModel.detectionEnabled ? View.GONE : View.VISIBLE
                    if (viewModelDetectionEnabledGet) {
                        viewModelDetectionEnabledViewGONEViewVISIBLE = View.GONE;
                    }
               }
           }
        // Each view is written only when a bit it depends on is set, so a listener change alone
        // (0x8) changes no visibility.
        if ((dirtyFlags & 0x34L) != 0) {
            this.detectionLayout.setVisibility(viewModelDetectionEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.saveLayout.setOnClickListener(clickListener);
            this.cancelLayout.setOnClickListener(clickListener);
            this.regionLayout.setOnClickListener(clickListener);
            this.moreIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.alarmLayout.setVisibility(viewModelAlarmEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.defaultRangeText.setVisibility(viewModelDefaultRangeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
