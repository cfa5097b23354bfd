/*
 * Binds the signal-test layout, whose only binding work is attaching four click listeners that
 * forward to one shared handler. setClickHandler sets bit 0x1 and requests a rebind, but only bit
 * 0x2, set by invalidateAll, makes executeBindings attach the listeners; the handler itself is
 * looked up on each click.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

import com.jaltatia.kasa_android.R;

import org.libpag.PAGView;

public class FragmentSubCameraInstallTestSignalBindingImpl extends FragmentSubCameraInstallTestSignalBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views at slots 5 to 8 are found by id; the remaining slots hold views located by their
        // binding markers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_signal_strength, 5);
        sViewsWithIds.put(R.id.pag_view, 6);
        sViewsWithIds.put(R.id.tv_hint, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
    }

    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    // holder flag to mark the status of bindings
    private long mDirtyFlags = -1L;

    public FragmentSubCameraInstallTestSignalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSubCameraInstallTestSignalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine slots and no observable variables, hence the 0 here and an onFieldChange that
        // always returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[8]
                , (PAGView) bindings[6]
                , (TextView) bindings[7]
                );
        // Tags are cleared only on the four clickable views and the root, the views mapBindings
        // located by marker.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.topIcon.setTag(null);
        this.middleIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new BindingClickListener(this, 2);
        mCallback2 = new BindingClickListener(this, 4);
        mCallback3 = new BindingClickListener(this, 1);
        // Source ids: 1 for topIcon, 2 for middleIcon, 3 for primaryButton and 4 for
        // secondaryButton, going by the attachments in executeBindings.
        mCallback1 = new BindingClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings and requests a new rebind on next {@link #executePendingBindings()} call.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, the only bit executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Checks if any bindings have pending updates that need to be rebound during the next
     * {@link #executePendingBindings()} run.
     *
     * @return {@code true} if there are binding updates pending, {@code false} otherwise.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 163 is the only variable id this layout accepts; any other id returns false.
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 has no branch in executeBindings, so the rebind this requests changes no view; the
     * next click simply finds the new handler.
     */
    public void setClickHandler(ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a setter running now starts a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags of 0x1 alone, after a handler change, nothing is done; listeners are attached
        // only on the first bind or after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
            this.topIcon.setOnClickListener(mCallback3);
            this.middleIcon.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            // Each case copies the handler before the null check and drops the click when none is
            // set; the view argument is what separates the four sources.
            case 1: {
                ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag bitset
    flag 0 (0x1L): clickHandler
    flag 1 (0x2L): invalidate all
    */
}
