/*
 * Decides whether the cloud service panel is visible from three Boolean LiveData values,
 * recomputing only when something has marked it dirty. Each setter registers its LiveData in a
 * numbered observer slot, stores it, sets that variable's bit in mDirtyFlags and requests a
 * rebind; later value changes arrive through onFieldChange, which sets the same bit.
 * executeBindings takes and clears the flags under the lock and, if any of the low four bits is
 * set, reads all three values and passes the result to BindingAdapters.setVisible.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityCameraPreviewCloudVideoServerBindingImpl extends ActivityCameraPreviewCloudVideoServerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings fills; index 0 is the root,
        // which the constructor casts to the panel ConstraintLayout, and the array size 6 is that
        // root plus these five ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cloud_service_close, 1);
        sViewsWithIds.put(R.id.tv_ad, 2);
        sViewsWithIds.put(R.id.tv_cloud_storage_title, 3);
        sViewsWithIds.put(R.id.tv_cloud_service_content, 4);
        sViewsWithIds.put(R.id.tv_cloud_service_more, 5);
    }

    public ActivityCameraPreviewCloudVideoServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCameraPreviewCloudVideoServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, 0 to 2, used by the LiveData setters. The
        // argument order does not follow the id order above: index 3 goes to the title field and
        // index 4 to the content field.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.cameraPreviewHomeCloudServiceLayout.setTag(null);
        setRootTag(root);
        // Sets the refresh bit so the first pass runs even before any variable is set; with every
        // variable null that pass hides the panel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 ad status, 1 cloud
        // enabled, 2 service open. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onAdStatusLiveDataChanged((MutableLiveData) object, fieldId);
            case 1 :
                return onCloudEnabledLiveDataChanged((MutableLiveData) object, fieldId);
            case 2 :
                return onServiceOpenLiveDataChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onCloudEnabledLiveDataChanged(MutableLiveData CloudEnabledLiveData, int fieldId) {
        // Only a fieldId of 0 sets the bit; any other id is ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onServiceOpenLiveDataChanged(MutableLiveData ServiceOpenLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAdStatusLiveDataChanged(MutableLiveData AdStatusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged; any other id
        // returns false and leaves the binding unchanged.
        if (110 == variableId) {
            setAdStatusLiveData((MutableLiveData) variable);
        }
        else if (71 == variableId) {
            setCloudEnabledLiveData((MutableLiveData) variable);
        }
        else if (94 == variableId) {
            setServiceOpenLiveData((MutableLiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCloudEnabledLiveData(@Nullable MutableLiveData CloudEnabledLiveData) {
        // Registering ties slot 1 to the new LiveData, so its later changes reach
        // onCloudEnabledLiveDataChanged and set the same 0x2 bit used here.
        updateLiveDataRegistration(1, CloudEnabledLiveData);
        this.mCloudEnabledLiveData = CloudEnabledLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setServiceOpenLiveData(@Nullable MutableLiveData ServiceOpenLiveData) {
        updateLiveDataRegistration(2, ServiceOpenLiveData);
        this.mServiceOpenLiveData = ServiceOpenLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setAdStatusLiveData(@Nullable MutableLiveData AdStatusLiveData) {
        updateLiveDataRegistration(0, AdStatusLiveData);
        this.mAdStatusLiveData = AdStatusLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change arriving during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> adStatusLiveData = mAdStatusLiveData;
        LiveData<Boolean> cloudEnabledLiveData = mCloudEnabledLiveData;
        LiveData<Boolean> serviceOpenLiveData = mServiceOpenLiveData;
        boolean serviceNotOpen;
        boolean adStatusOff;
        boolean cloudEnabled;
        boolean showCloudService = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // safeUnbox turns a null LiveData or a null value into false, so a missing
            // service-open value counts as not open. Bit 0x80 or 0x40 records which branch was
            // taken.
            serviceNotOpen = !ViewDataBinding.safeUnbox(serviceOpenLiveData != null ? serviceOpenLiveData.getValue() : null);
            if (serviceNotOpen) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        else {
            serviceNotOpen = false;
        }

        if ((dirtyFlags & 0x80L) != 0) {
            adStatusOff = !ViewDataBinding.safeUnbox(adStatusLiveData != null ? adStatusLiveData.getValue() : null);
        }
        else {
            adStatusOff = false;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // Once the service is open the ad flag is forced to false, which keeps the panel
            // hidden whatever the other values are.
            if (!serviceNotOpen) {
                adStatusOff = false;
            }
            if (adStatusOff) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }
        else {
            adStatusOff = false;
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Example: service open false, ad status false and cloud enabled true give
            // serviceNotOpen true, adStatusOff true and cloudEnabled true, so the panel is shown;
            // with cloud enabled null it unboxes to false and the panel stays hidden.
            cloudEnabled = ViewDataBinding.safeUnbox(cloudEnabledLiveData != null ? cloudEnabledLiveData.getValue() : null);
        }
        else {
            cloudEnabled = false;
        }

        // shown only while the service is not open, the ad status is off and cloud is enabled
        if ((dirtyFlags & 0xfL) != 0 && adStatusOff) {
            showCloudService = cloudEnabled;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            BindingAdapters.setVisible(this.cameraPreviewHomeCloudServiceLayout, showCloudService);
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
