/*
 * Binds the robot firmware update screen, which wraps a toolbar and two included layouts (a
 * loading view and a download-and-install status view) inside a frame. The constructor maps the
 * view tree into five slots, links both included bindings to this one, and calls invalidateAll so
 * the first pass binds everything. This binding holds no variables of its own. Its work is to
 * forward invalidation, pending-binding checks, the lifecycle owner and binding execution to the
 * two included bindings. Every method that reads or writes mDirtyFlags does so inside
 * synchronized(this).
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRobotFirmwareUpdateBindingImpl extends ActivityRobotFirmwareUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots cover the root, the frame, the two includes and the toolbar, matching the
        // count later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both layouts are included inside the view in slot 1 (the FrameLayout) and land in slots
        // 2 and 3 in array order.
        sIncludes.setIncludes(1, 
            new String[] {"activity_iot_firmware_loading", "activity_iot_firmware_download_and_install__multi_status"},
            new int[] {2, 3},
            new int[] {com.jaltatia.kasa_android.R.layout.activity_iot_firmware_loading,
                com.jaltatia.kasa_android.R.layout.activity_iot_firmware_download_and_install__multi_status});
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by its view id and stored in slot 4, the last slot.
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.layout_toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityRobotFirmwareUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRobotFirmwareUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives one observable slot per included binding, matching the
        // two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.jaltatia.iot.widget.ToolBar) bindings[4]
            , (com.jaltatia.iot.databinding.ActivityIotFirmwareLoadingBinding) bindings[2]
            , (com.jaltatia.iot.databinding.ActivityIotFirmwareDownloadAndInstallMultiStatusBinding) bindings[3]
            );
        // Each included binding is linked to this one before the first invalidateAll, so this
        // binding drives their execution.
        setContainedBinding(this.includedLoading);
        setContainedBinding(this.includedDownloadStatus);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once the view has been mapped; the root's own tag is then set by
        // setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only the full-rebind bit (flag 2) set.
                mDirtyFlags = 0x4L;
        }
        // Included bindings keep their own dirty state, so they must be invalidated too or they
        // would keep showing old values.
        includedLoading.invalidateAll();
        includedDownloadStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, so this can return true even when this
        // binding's own flags are 0.
        if (includedLoading.hasPendingBindings()) {
            return true;
        }
        if (includedDownloadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedLoading.setLifecycleOwner(lifecycleOwner);
        includedDownloadStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading include and slot 1 the download status include; any other slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.jaltatia.iot.databinding.ActivityIotFirmwareLoadingBinding) object, fieldId);
            case 1 :
                return onChangeDownloadStatus((com.jaltatia.iot.databinding.ActivityIotFirmwareDownloadAndInstallMultiStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.jaltatia.iot.databinding.ActivityIotFirmwareLoadingBinding Loading, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change; any other id returns false without
        // scheduling a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDownloadStatus(com.jaltatia.iot.databinding.ActivityIotFirmwareDownloadAndInstallMultiStatusBinding DownloadStatus, int fieldId) {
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
        synchronized(this) {
            // The flags are cleared first, so a change that arrives while the includes run sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // Both includes are handed their own pending work whichever bit was set, so the flag
        // values themselves are never tested here.
        executeBindingsOn(includedLoading);
        executeBindingsOn(includedDownloadStatus);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLoading
        flag 1 (0x2L): includedDownloadStatus
        flag 2 (0x4L): null
    flag mapping end*/
}
