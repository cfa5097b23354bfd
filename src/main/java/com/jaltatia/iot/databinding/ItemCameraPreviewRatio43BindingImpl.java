/*
 * Binds the Ratio43 preview item the same way as the standard preview binding, but without a video
 * container. Setters mark a dirty bit and request a rebind. executeBindings then feeds the image
 * URL and preview info to the round image and preview display, and the name to the preview
 * display. Bits 1, 2 and 4 track the name, the preview info and a full invalidation.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;
import com.jaltatia.iot.widget.camerapreview.PreviewDisplayView;
import com.jaltatia.libbaseui.base.widget.RoundImageView;

import previewbinding.CameraPreviewBindingAdapter;

import app.bindings.BindingAdapters;

public class ItemCameraPreviewRatio43BindingImpl extends ItemCameraPreviewRatio43Binding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings fills all three slots from layout binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemCameraPreviewRatio43BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the round image and the preview display.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCameraPreviewRatio43BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoundImageView) bindings[1], (PreviewDisplayView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.roundImage.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.previewView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void setName(String Name) {
        this.name = Name;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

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
            // After construction the flags hold only bit 4. Masks 5 and 6 both include it, so the
            // first pass updates the image, the preview info and the name.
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
        if (15 != variableId) {
            return false;
        }
        setPreviewInfo((CameraPreviewInfo) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing in one locked block keeps a concurrent setter's bit for the
            // next pass.
            this.mDirtyFlags = 0L;
        }
        String name = this.name;
        CameraPreviewInfo cameraPreviewInfo = this.previewInfo;
        long nameDirty = 5 & dirtyFlags;
        long previewInfoDirty = dirtyFlags & 6;
        // imageUrl stays null when the preview info is unchanged or null. In the null case the
        // image adapter still receives null, alongside a null preview info for the display.
        String imageUrl = previewInfoDirty != 0 && cameraPreviewInfo != null ? cameraPreviewInfo.getImageUrl() : null;
        if (previewInfoDirty != 0) {
            BindingAdapters.setPreImageUrl(this.roundImage, imageUrl, false);
            CameraPreviewBindingAdapter.setPreviewInfo(this.previewView, cameraPreviewInfo);
        }
        // Example: calling setName then setPreviewInfo before a pass gives flags 3, so both blocks
        // run in a single pass.
        if (nameDirty != 0) {
            CameraPreviewBindingAdapter.setName(this.previewView, name);
        }
    }
}
