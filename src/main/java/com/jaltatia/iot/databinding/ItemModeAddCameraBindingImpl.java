/*
 * Binds a camera row from six variables: checked, mode, preview info, index, title and click
 * handler. Each setter ORs its own dirty bit (0x1 through 0x20 in that order) and requests a
 * rebind; invalidateAll sets 0x40, which every mask in executeBindings includes. executeBindings
 * snapshots the bits, derives online, checked and mode-against-index conditions, and writes only
 * the views whose inputs changed. A click anywhere on the root reports the current index to the
 * click handler.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;

import app.bindings.BindingAdapters;
import callback.BindingClickListener;
import app.core.ItemClickListener;

public class ItemModeAddCameraBindingImpl extends ItemModeAddCameraBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemModeAddCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 the overlay, 2 the thumbnail, 3 the ImageView kept in mboundView3,
        // 4 and 5 the texts, 6 and 7 the status icon and checkmark; all are located through
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemModeAddCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.overlay.setTag(null);
        this.thumbnail.setTag(null);
        this.statusIcon.setTag(null);
        this.checkmark.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Attached to the root only in a pass with bit 0x40, which the invalidateAll call below
        // provides.
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Read at click time: a null index is reported as 0, and with no handler the click is
        // dropped.
        ItemClickListener clickHandler = mClickHandler;
        Integer index = mIndex;
        if (clickHandler != null) {
            clickHandler.onItemClick(view, ViewDataBinding.safeUnbox(index));
        }
    }

    public void setClickHandler(@Nullable ItemClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings includes 0x20, so no view changes; the handler is read
            // when a click arrives.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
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
            // Assignment replaces the initial all-ones value with just 0x40.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (102 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (51 == variableId) {
            setMode((Integer) variable);
        }
        else if (63 == variableId) {
            setPreviewInfo((CameraPreviewInfo) variable);
        }
        else if (161 == variableId) {
            setIndex((Integer) variable);
        }
        else if (129 == variableId) {
            setTitle((String) variable);
        }
        else if (23 == variableId) {
            setClickHandler((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public void setMode(@Nullable Integer Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setPreviewInfo(@Nullable CameraPreviewInfo PreviewInfo) {
        this.mPreviewInfo = PreviewInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(129);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean checked = mChecked;
        Integer mode = mMode;
        CameraPreviewInfo previewInfo = mPreviewInfo;
        Integer index = mIndex;
        String title = mTitle;
        // 0x45 is checked (0x1), preview info (0x4) or all (0x40): the inputs of the status icon
        // and checkmark.
        long checkedFlags = dirtyFlags & 0x45L;
        boolean offline = false;
        boolean checkedValue;
        boolean notChecked;
        if (checkedFlags != 0L) {
            // A null checked unboxes to false.
            checkedValue = ViewDataBinding.safeUnbox(checked);
            if (checkedFlags != 0L) {
                dirtyFlags |= checkedValue ? 1024L : 512L;
            }
            notChecked = !checkedValue;
            if ((dirtyFlags & 0x45L) != 0L) {
                dirtyFlags |= !checkedValue ? 256L : 128L;
            }
        } else {
            checkedValue = false;
            notChecked = false;
        }
        // 0x4a is mode (0x2), index (0x8) or all (0x40): the inputs of the overlay.
        long modeFlags = dirtyFlags & 0x4aL;
        boolean modeNotZero;
        if (modeFlags != 0L) {
            boolean modeIsZero;
            if (mode != null) {
                // Compared by value against Integer 0; a null mode counts as not zero here but is
                // still kept from matching further down.
                modeIsZero = mode.equals(0);
            } else {
                modeIsZero = false;
            }
            modeNotZero = !modeIsZero;
            if (modeFlags != 0L) {
                if (!modeIsZero) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            modeNotZero = false;
        }
        long previewFlags = dirtyFlags & 0x44L;
        boolean online;
        float alpha;
        String imageUrl;
        String name;
        if (previewFlags != 0L) {
            if (previewInfo != null) {
                online = previewInfo.getOnline();
                imageUrl = previewInfo.getImageUrl();
                name = previewInfo.getName();
            } else {
                imageUrl = null;
                name = null;
                online = false;
            }
            if (previewFlags != 0L) {
                if (online) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Offline rows are drawn at half alpha: online gives 1.0, offline 0.5.
            if (online) {
                alpha = 1.0F;
            } else {
                alpha = 0.5F;
            }
            offline = !online;
        } else {
            alpha = 0.0F;
            name = null;
            imageUrl = null;
            online = false;
        }
        // 0x500 holds bit 0x400 or 0x100, one of which the checked branch always sets, so online
        // is re-read from the preview info even when only checked changed and the preview branch
        // left it false.
        if ((dirtyFlags & 0x500L) != 0L) {
            if (previewInfo != null) {
                online = previewInfo.getOnline();
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                if (online) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // Parsed as (bit 0x10000 set and mode non-null) ? mode.equals(index) : false; 0x10000 is
        // set only for a non-zero mode, and a null index never matches.
        boolean modeMatchesIndex = (dirtyFlags & 0x10000L) != 0L && mode != null ? mode.equals(index) : false;
        long statusFlags = dirtyFlags & 0x45L;
        boolean checkmarkVisible;
        int statusVisibility;
        if (statusFlags != 0L) {
            // The checkmark shows for an online row that is not checked.
            checkmarkVisible = notChecked ? online : false;
            // from here on: online and checked
            if (!checkedValue) {
                online = false;
            }
            if (statusFlags != 0L) {
                dirtyFlags |= online ? 4096L : 2048L;
            }
            // Example: online and checked gives statusIcon VISIBLE (0) and hides the checkmark;
            // online and unchecked gives statusIcon INVISIBLE (4) and shows the checkmark; offline
            // hides both.
            statusVisibility = online ? 0 : 4;
        } else {
            statusVisibility = 0;
            checkmarkVisible = false;
        }
        long overlayFlags = 0x4aL & dirtyFlags;
        // The overlay shows only for a mode that is non-null, non-zero and equal to index: mode 2
        // with index 2 shows it, mode 0 with index 0 does not.
        if (overlayFlags == 0L || !modeNotZero) {
            modeMatchesIndex = false;
        }
        if (overlayFlags != 0L) {
            BindingAdapters.setVisible(this.overlay, modeMatchesIndex);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            // View.setAlpha needs API 11, hence the SDK check; the thumbnail and both texts fade
            // together.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.thumbnail.setAlpha(alpha);
                this.nameText.setAlpha(alpha);
                this.descriptionText.setAlpha(alpha);
            }
            BindingAdapters.setPreImageUrl(this.thumbnail, imageUrl, true);
            // mboundView3 is visible exactly when the row is offline.
            BindingAdapters.setVisible(this.mboundView3, offline);
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x45L) != 0L) {
            this.statusIcon.setVisibility(statusVisibility);
            BindingAdapters.setVisible(this.checkmark, checkmarkVisible);
        }
        if ((0x40L & dirtyFlags) != 0L) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // descriptionText takes the title, while nameText took the preview name; 0x50 is title
            // (0x10) or all (0x40).
            TextViewBindingAdapter.setText(this.descriptionText, title);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
