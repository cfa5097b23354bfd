/*
 * Shows or hides the root LinearLayout of a camera preview mode layout based on a Boolean LiveData
 * passed in as the detection mode variable. The constructor finds ten views, passes nine of them
 * to the superclass fields and schedules a first rebind. setDetectionMode and the LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later copies and
 * clears those bits under the same lock, reads the current LiveData value and applies visibility
 * to the root.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityCameraPreviewModePartBindingImpl extends ActivityCameraPreviewModePartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps static view ids to slots in the bindings array; slot 0 is the root, so mapBindings is
     * sized for ten slots, 0 through 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_detection_mode, 1);
        sViewsWithIds.put(R.id.item_home_mode, 2);
        sViewsWithIds.put(R.id.iv_home_mode_more, 3);
        sViewsWithIds.put(R.id.tv_home_mode, 4);
        sViewsWithIds.put(R.id.item_away_mode, 5);
        sViewsWithIds.put(R.id.iv_away_mode_more, 6);
        sViewsWithIds.put(R.id.tv_away_mode, 7);
        sViewsWithIds.put(R.id.tv_detection_mode_tip, 8);
        sViewsWithIds.put(R.id.tv_live_view, 9);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCameraPreviewModePartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Slots go to the superclass in its parameter order, not slot order, so slot 5 becomes the
     * first view argument; the 2 is the number of observable local fields this binding can
     * register.
     */
    private ActivityCameraPreviewModePartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting with the full-invalidation bit makes the first pass evaluate visibility even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies inside the 0x6 mask that executeBindings tests, so a full invalidation
            // recomputes the root's visibility; plain assignment replaces any bits already
            // pending.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones value the field holds before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (110 == variableId) {
            setHomeMode((androidx.lifecycle.MutableLiveData<Boolean>) variable);
        } else if (94 == variableId) {
            setDetectionMode((androidx.lifecycle.MutableLiveData<Boolean>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeMode(@Nullable androidx.lifecycle.MutableLiveData<Boolean> HomeMode) {
        this.homeMode = HomeMode;
    }

    @Override
    public void setDetectionMode(@Nullable androidx.lifecycle.MutableLiveData<Boolean> DetectionMode) {
        // Attaches an observer under local field 1, so later value changes arrive in onFieldChange
        // with localFieldId 1 and set bit 0x2 without another setter call.
        updateLiveDataRegistration(1, DetectionMode);
        this.detectionMode = DetectionMode;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings reread the value; requestRebind schedules
            // that pass instead of running it here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration; any other slot returns false and no
        // rebind is requested.
        switch (localFieldId) {
            case 0:
                return onHomeModeDataChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onAwayModeDataChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onHomeModeDataChanged(androidx.lifecycle.MutableLiveData<Boolean> HomeModeData, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAwayModeDataChanged(androidx.lifecycle.MutableLiveData<Boolean> AwayModeData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 is the detection mode bit, so a change in the LiveData registered at
                // slot 1 leads to a visibility update.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a change that arrives while bindings
            // run sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<Boolean> detectionMode = this.detectionMode;
        java.lang.Boolean detectionModeGetValue = null;
        boolean detectionModeValueIsNull = false;
        boolean visible = false;

        if ((dirtyFlags & 0x6L) != 0) {

                // With no LiveData set, the value stays null and takes the null path below.
                if (detectionMode != null) {
                    // read detectionMode.getValue()
                    detectionModeGetValue = detectionMode.getValue();
                }

            detectionModeValueIsNull = detectionModeGetValue == null;
            if((dirtyFlags & 0x6L) != 0) {
                if(detectionModeValueIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Worked cases: a value of false gives visible true, while true or null gives visible
        // false, so the root stays hidden until a false value arrives.
        if ((dirtyFlags & 0x6L) != 0) {

                // a missing value counts as true
                visible = !(detectionModeValueIsNull ? true : detectionModeGetValue.booleanValue());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The result is applied to the root view itself, so the whole layout shows or hides
            // together.
            BindingAdapters.setVisible(this.mboundView0, visible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeMode
        flag 1 (0x2L): detectionMode
        flag 2 (0x4L): null
        flag 3 (0x8L): detectionMode.getValue() != null
        flag 4 (0x10L): detectionMode.getValue() == null
    flag mapping end*/
}
