/*
 * Keeps one image view's drawable in step with a Boolean LiveData connect state. setConnectState
 * registers the LiveData in observer slot 0 and sets dirty bit 0x1. Later value changes reach
 * onFieldChange and onStateChanged, which set the same bit, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock; when either bit is set, it reads the
 * value, treats null as false and loads one of two drawables into the image.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityCameraCloudConnectBindingImpl extends ActivityCameraCloudConnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 2 to 5 are found by view id; slots 0 and 1 come from layout tags, which the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.img_back, 2);
        viewIdMap.put(R.id.ll_content, 3);
        viewIdMap.put(R.id.tv_error_code, 4);
        viewIdMap.put(R.id.btn_cloud_connect, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityCameraCloudConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private ActivityCameraCloudConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the connect-state LiveData in slot 0.
        super(bindingComponent, root, 1
            , (com.jaltatia.libbaseui.base.widget.TPRefreshableButton2) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and is kept apart from the 0x1 connect-state bit;
                // executeBindings checks both through the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Only id 30 is handled; any other id returns false to report that it was not taken.
        if (30 == variableId) {
            setConnectState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConnectState(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnectState) {
        // Moves observer slot 0 from the old LiveData to the new one, so a replaced LiveData stops
        // triggering rebinds. Changes arrive only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, ConnectState);
        this.mConnectState = ConnectState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        // Schedules executeBindings instead of running it now, so several setter calls collapse
        // into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnectState, int fieldId) {
        // LiveData changes report fieldId 0; returning true tells the base that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that lands during the pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> connectState = mConnectState;
        boolean androidxDatabindingViewDataBindingSafeUnboxConnectStateGetValue = false;
        android.graphics.drawable.Drawable connectStateDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(ConnectState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxConnectStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(connectState != null ? connectState.getValue() : null);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxConnectStateGetValue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // A true value selects the first resource id and false selects the second. For
                // example, a null LiveData or a null value unboxes to false and shows the second
                // drawable.
                connectStateDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), androidxDatabindingViewDataBindingSafeUnboxConnectStateGetValue ? 2131232319 : 2131232318);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, connectStateDrawable);
        }
    }
}
