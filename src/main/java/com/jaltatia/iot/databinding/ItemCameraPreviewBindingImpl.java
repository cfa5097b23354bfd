/*
 * Implements the camera preview item binding. setName and setPreviewInfo store a value, set its
 * dirty bit and request a rebind; executeBindings later pushes only the changed values into the
 * round image and the preview display. Bit 1 tracks the name, bit 2 the preview info and bit 4 a
 * full invalidation, and every read or write of the flags happens under this object's lock.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;
import com.jaltatia.iot.widget.camerapreview.PreviewDisplayView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.RoundImageView;

import previewbinding.CameraPreviewBindingAdapter;

import app.bindings.BindingAdapters;

public class ItemCameraPreviewBindingImpl extends ItemCameraPreviewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the video container is found by id, in slot 3; slots 0 to 2 come from the layout's
        // binding tags.
        sparseIntArray.put(R.id.video_container, 3);
    }

    public ItemCameraPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCameraPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoundImageView) bindings[1], (PreviewDisplayView) bindings[2], (FrameLayout) bindings[3]);
        // Interim value, replaced by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.roundImage.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.previewView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // com.jaltatia.iot.databinding.ItemCameraPreviewBinding
    public void setName(String Name) {
        this.name = Name;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Id 12 is the id setVariable routes to setName, so observers of that property hear of the
        // change before the rebind runs.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override // com.jaltatia.iot.databinding.ItemCameraPreviewBinding
    public void setPreviewInfo(CameraPreviewInfo previewInfo) {
        this.previewInfo = previewInfo;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (12 == variableId) {
            setName((String) variable);
            return true;
        }
        // Any id other than 12 or 15 returns false without casting the value.
        if (15 != variableId) {
            return false;
        }
        setPreviewInfo((CameraPreviewInfo) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The snapshot is taken and cleared in one locked step. A setter that runs while the
            // views update then sets its bit again and gets its own later pass instead of being
            // lost.
            this.mDirtyFlags = 0L;
        }
        String name = this.name;
        CameraPreviewInfo previewInfo = this.previewInfo;
        // Mask 5 is name bit 1 plus invalidate bit 4. For example, after only setName the flags
        // are 1, so nameDirty is 1 and previewInfoDirty (mask 6) is 0, and the image is left
        // untouched.
        long nameDirty = 5 & dirtyFlags;
        String imageUrl = null;
        long previewInfoDirty = dirtyFlags & 6;
        // A null preview info leaves imageUrl null, and that null is still passed to the image
        // adapter below.
        if (previewInfoDirty != 0 && previewInfo != null) {
            imageUrl = previewInfo.getImageUrl();
        }
        if (previewInfoDirty != 0) {
            BindingAdapters.setPreImageUrl(this.roundImage, imageUrl, false);
            CameraPreviewBindingAdapter.setPreviewInfo(this.previewView, previewInfo);
        }
        if (nameDirty != 0) {
            CameraPreviewBindingAdapter.setName(this.previewView, name);
        }
    }
}
