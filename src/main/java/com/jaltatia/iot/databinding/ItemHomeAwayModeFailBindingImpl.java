/*
 * Binds one row's views from a CameraPreviewInfoWithConnectionError, an index and an
 * ItemClickListener. Each setter stores its value, ORs a bit into mDirtyFlags (0x1 view state, 0x2
 * index, 0x4 click handler) and requests a rebind, while invalidateAll sets 0x8. executeBindings
 * later takes and clears those bits under the object's lock and rewrites only the views whose bits
 * are set. Clicks on fifthIcon go through mCallback1 to _internalCallbackOnClick, which reads the
 * handler and index at click time.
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
import app.device2.CameraPreviewInfoWithConnectionError;
import app.core.ItemClickListener;

public class ItemHomeAwayModeFailBindingImpl extends ItemHomeAwayModeFailBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemHomeAwayModeFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root ConstraintLayout and 1 to 7 are the icons and texts;
        // with sViewsWithIds null, every slot is located through the layout's binding tags rather
        // than by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHomeAwayModeFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // The views were located by their tags, so the tags are cleared once mapping is done.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fifthIcon.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // One listener with id 1; it is attached to fifthIcon only in a pass where bit 0x8 is set,
        // which the invalidateAll call below provides for the first bind.
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Both fields are read at click time, so a handler or index set later takes effect without
        // a rebind; a null index is reported as 0, and with no handler the click is dropped.
        ItemClickListener clickHandler = mAwayModeReason;
        Integer index = errorCode;
        if (clickHandler != null) {
            clickHandler.onItemClick(view, ViewDataBinding.safeUnbox(index));
        }
    }

    public void setClickHandler(@Nullable ItemClickListener ClickHandler) {
        this.mAwayModeReason = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings includes 0x4, so this rebind changes no view; the new
            // handler is picked up when a click reads the field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone is enough because both masks in executeBindings
            // (0x9 and 0x8) include it, so every view is rewritten and the click listener is
            // attached.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (63 == variableId) {
            setViewState((CameraPreviewInfoWithConnectionError) variable);
        }
        else if (161 == variableId) {
            setIndex((Integer) variable);
        }
        else if (23 == variableId) {
            setClickHandler((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewState(@Nullable CameraPreviewInfoWithConnectionError ViewState) {
        this.awayModeInfo = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setIndex(@Nullable Integer Index) {
        this.errorCode = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running during this pass sets bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CameraPreviewInfoWithConnectionError viewState = awayModeInfo;
        // 0x9 covers a new view state (0x1) or full invalidation (0x8); only then are the state's
        // fields read.
        long viewStateFlags = dirtyFlags & 0x9L;
        boolean connectionError;
        boolean noConnectionError;
        boolean online;
        String location;
        String name;
        String imageUrl;
        boolean offline;
        if (viewStateFlags != 0L) {
            CameraPreviewInfo info;
            // A null state or a null info yields no connection error, offline, and null texts and
            // image URL.
            if (viewState != null) {
                connectionError = viewState.getConnectionError();
                info = viewState.getInfo();
            } else {
                info = null;
                connectionError = false;
            }
            if (viewStateFlags != 0L) {
                dirtyFlags |= connectionError ? 2560L : 1280L;
            }
            noConnectionError = !connectionError;
            if ((dirtyFlags & 0x9L) != 0L) {
                dirtyFlags |= !connectionError ? 128L : 64L;
            }
            if (info != null) {
                online = info.getOnline();
                location = info.getLocation();
                name = info.getName();
                imageUrl = info.getImageUrl();
            } else {
                imageUrl = null;
                location = null;
                name = null;
                online = false;
            }
            offline = !online;
        } else {
            imageUrl = null;
            location = null;
            name = null;
            noConnectionError = false;
            online = false;
            connectionError = false;
            offline = false;
        }
        long visibilityFlags = dirtyFlags & 0x9L;
        int fourthIconVisibility;
        boolean fifthIconVisible;
        if (visibilityFlags != 0L) {
            boolean fourthIconShown;
            if (noConnectionError) {
                fourthIconShown = online;
            } else {
                fourthIconShown = false;
            }
            // fifthIcon shows when there is a connection error or the device is offline.
            fifthIconVisible = connectionError ? true : offline;
            // from here on: online and with a connection error
            if (!connectionError) {
                online = false;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= fourthIconShown ? 32L : 16L;
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so fourthIcon keeps its space when
            // hidden.
            fourthIconVisibility = fourthIconShown ? 0 : 4;
        } else {
            fourthIconVisibility = 0;
            online = false;
            fifthIconVisible = false;
        }
        // Example: online with an error shows firstIcon and fifthIcon and makes fourthIcon
        // invisible; online without an error shows only fourthIcon; offline shows secondIcon and
        // fifthIcon.
        if ((0x9L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.firstIcon, online);
            BindingAdapters.setVisible(this.secondIcon, offline);
            BindingAdapters.setPreImageUrl(this.thirdIcon, imageUrl, false);
            this.fourthIcon.setVisibility(fourthIconVisibility);
            BindingAdapters.setVisible(this.fifthIcon, fifthIconVisible);
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.descriptionText, location);
        }
        // Only full invalidation attaches the listener, so it is set after construction and again
        // after any later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.fifthIcon.setOnClickListener(mCallback1);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
