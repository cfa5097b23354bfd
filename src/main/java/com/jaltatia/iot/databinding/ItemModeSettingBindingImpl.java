/*
 * Binds a camera settings row from checked, preview info, index, title and click handler. Setters
 * OR dirty bits 0x1, 0x2, 0x4, 0x8 and 0x10 in that order and request a rebind; invalidateAll sets
 * 0x20, which every mask in executeBindings includes. executeBindings shows either the selected
 * icon or the action button depending on checked and online state, fades offline rows, and sets
 * the texts and thumbnail. Clicks on the row and on the action button both report the current
 * index to the same handler.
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

public class ItemModeSettingBindingImpl extends ItemModeSettingBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ItemModeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots located by binding tags: 0 the root, 1 the thumbnail, 2 the ImageView kept
        // in mboundView2, 3 and 4 the texts, 5 and 6 the selected icon and action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemModeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.selectedIcon.setTag(null);
        this.actionButton.setTag(null);
        this.thumbnail.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Id 2 serves the action button and id 1 the root; both are attached only in a pass with
        // bit 0x20.
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Both ids call onItemClick with the same index, so the handler can tell them apart only
        // by the view passed in; a null index is reported as 0, and with no handler the click is
        // ignored.
        switch(i) {
            case 1: {
                ItemClickListener clickHandler = mClickHandler;
                Integer index = mIndex;
                if (clickHandler != null) {
                    clickHandler.onItemClick(view, ViewDataBinding.safeUnbox(index));
                }
                break;
            }
            case 2: {
                ItemClickListener clickHandler = mClickHandler;
                Integer index = mIndex;
                if (clickHandler != null) {
                    clickHandler.onItemClick(view, ViewDataBinding.safeUnbox(index));
                }
                break;
            }
        }
    }

    public void setClickHandler(@Nullable ItemClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings includes 0x10; the handler is read at click time instead.
            mDirtyFlags |= 0x10L;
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
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 78 sets checked here; unknown ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (78 == variableId) {
            setChecked((Boolean) variable);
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
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    public void setPreviewInfo(@Nullable CameraPreviewInfo PreviewInfo) {
        this.mPreviewInfo = PreviewInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        CameraPreviewInfo previewInfo = mPreviewInfo;
        String title = mTitle;
        // 0x23 is checked (0x1), preview info (0x2) or all (0x20): the inputs of the selected
        // icon.
        long selectedFlags = dirtyFlags & 0x23L;
        int selectedIconVisibility = 4;
        boolean checkedValue;
        int actionButtonVisibility;
        if (selectedFlags != 0L) {
            // A null checked unboxes to false.
            checkedValue = ViewDataBinding.safeUnbox(checked);
            if (selectedFlags != 0L) {
                if (checkedValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= checkedValue ? 8192L : 4096L;
            }
            // The action button is INVISIBLE (4) for an unchecked row and VISIBLE (0) for a
            // checked one; the value is applied only when checked or all is dirty.
            actionButtonVisibility = (dirtyFlags & 0x21L) != 0L && !checkedValue ? 4 : 0;
        } else {
            checkedValue = false;
            actionButtonVisibility = 0;
        }
        long previewFlags = dirtyFlags & 0x22L;
        float alpha;
        boolean online;
        String imageUrl;
        String name;
        boolean offline;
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
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Offline rows are drawn at half alpha.
            alpha = online ? 1.0F : 0.5F;
            offline = !online;
        } else {
            imageUrl = null;
            name = null;
            online = false;
            alpha = 0.0F;
            offline = false;
        }
        // Bit 0x40 is set above for an unchecked row, so online and offline are re-read from the
        // preview info even when only checked changed; a checked row skips this because it hides
        // the selected icon regardless.
        if ((0x40L & dirtyFlags) != 0L) {
            if (previewInfo != null) {
                online = previewInfo.getOnline();
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                if (online) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            offline = !online;
        }
        long hiddenFlags = dirtyFlags & 0x23L;
        if (hiddenFlags != 0L) {
            boolean selectedIconHidden;
            // Hidden when checked or offline. Example: unchecked and online shows selectedIcon and
            // hides the action button; checked shows the action button and hides selectedIcon;
            // unchecked and offline hides both.
            if (checkedValue) {
                selectedIconHidden = true;
            } else {
                selectedIconHidden = offline;
            }
            if (hiddenFlags != 0L) {
                dirtyFlags |= selectedIconHidden ? 512L : 256L;
            }
            if (!selectedIconHidden) {
                selectedIconVisibility = 0;
            }
        } else {
            selectedIconVisibility = 0;
        }
        if ((dirtyFlags & 0x23L) != 0L) {
            this.selectedIcon.setVisibility(selectedIconVisibility);
        }
        if ((0x20L & dirtyFlags) != 0L) {
            this.actionButton.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0L) {
            // View.setAlpha needs API 11, hence the SDK check; the thumbnail and both texts fade
            // together.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.thumbnail.setAlpha(alpha);
                this.descriptionText.setAlpha(alpha);
                this.titleText.setAlpha(alpha);
            }
            BindingAdapters.setPreImageUrl(this.thumbnail, imageUrl, true);
            // mboundView2 is visible exactly when the row is offline.
            BindingAdapters.setVisible(this.mboundView2, offline);
            // descriptionText gets the preview name, while titleText gets the title below when 0x8
            // or 0x20 is set.
            TextViewBindingAdapter.setText(this.descriptionText, name);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
