/*
 * Implements ItemKasaCameraPreviewBinding: the constructor maps the layout's three views, and
 * setPreviewInfo stores the info, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * passes the stored info to PreviewInfoBindingAdapter.bindPreviewInfo for the display view. The
 * background image is mapped but no binding writes to it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;
import com.jaltatia.iot.view.ipcamera.preview.KasaPreviewDisplayView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.RoundImageView;

import app.device2.PreviewInfoBindingAdapter;

public class ItemKasaCameraPreviewBindingImpl extends ItemKasaCameraPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // backgroundImage has no binding expression, so it is located by its id and placed in slot
        // 2 of the three-slot array.
        sViewsWithIds.put(R.id.defaultBgImageView, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemKasaCameraPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemKasaCameraPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[2]
            , (KasaPreviewDisplayView) bindings[1]
            );
        this.previewDisplay.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks full invalidation; executeBindings's 0x3 mask treats it the same as a new
            // preview info.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 15 is the only one accepted; any other id returns false, and a
        // non-CameraPreviewInfo value throws ClassCastException.
        if (15 == variableId) {
            setPreviewInfo((CameraPreviewInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreviewInfo(@Nullable CameraPreviewInfo PreviewInfo) {
        this.mPreviewInfo = PreviewInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taken and cleared under the lock, so a setPreviewInfo that runs during this pass
            // lands in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraPreviewInfo PreviewInfo = mPreviewInfo;

        if ((dirtyFlags & 0x3L) != 0) {
            // Receives null when no info has been set or null was passed.
            PreviewInfoBindingAdapter.bindPreviewInfo(this.previewDisplay, PreviewInfo);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
