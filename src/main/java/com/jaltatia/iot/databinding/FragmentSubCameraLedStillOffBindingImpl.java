/*
 * Binds the LED-still-off layout by attaching one click listener to closeIcon that forwards to the
 * current click handler. The handler setter sets bit 0x1, which executeBindings ignores; only bit
 * 0x2 from invalidateAll attaches the listener, at construction or after a later invalidate.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

import com.jaltatia.kasa_android.R;

public class FragmentSubCameraLedStillOffBindingImpl extends FragmentSubCameraLedStillOffBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Title and contact text are found by id at slots 2 and 3; slot 1 is closeIcon, located by
        // its binding marker.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_contact_us, 3);
    }

    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback22;

    // holder flag to mark the status of bindings
    private long mDirtyFlags = -1L;

    public FragmentSubCameraLedStillOffBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSubCameraLedStillOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has work and returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );
        this.closeIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new BindingClickListener(this, 1);
        // The listener carries source id 1; this invalidate sets 0x2, so the first executeBindings
        // attaches it.
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings and requests a new rebind on next {@link #executePendingBindings()} call.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 over any pending bits, since that bit already covers the only update
            // this binding makes.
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
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Changes no view: the listener reads clickHandler on each click, so the new handler applies
     * from the next click on.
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
        // Flags are read and cleared in one lock, so a setter running during the update schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeIcon.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ClickHandler clickHandler = this.clickHandler;
        // With only one listener, sourceId is not checked; the handler is copied before the check
        // so it cannot change in between, and a click with no handler set is dropped.
        if (clickHandler != null) {
            clickHandler.onClick(callbackArg_0);
        }
    }
    /* flag bitset
    flag 0 (0x1L): clickHandler
    flag 1 (0x2L): invalidate all
    */
}
