/*
 * Binds the camera-preview layout, a video surface that receives an event subject and a text
 * value, and four controls whose clicks go to one shared click handler. Setters OR a bit into
 * mDirtyFlags and request a rebind; executeBindings takes and clears the bits and updates only the
 * views they cover, with 0x8 covering everything. No variable is observable, so only the setters
 * and invalidateAll trigger a rebind.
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

import com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout;
import com.jaltatia.kasa_android.R;

import io.reactivex.subjects.PublishSubject;

import app.cameralive.binding.VideoLayoutSetters;

public class FragmentSubCameraInstallPreviewBindingImpl extends FragmentSubCameraInstallPreviewBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only load_cover is found by id, at slot 6; slots 0 to 5 hold views that receive bound
        // values or listeners.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.load_cover, 6);
    }

    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;

    // holder flag to mark the status of bindings
    private long mDirtyFlags = -1L;

    public FragmentSubCameraInstallPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6, match the highest index used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSubCameraInstallPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: no variable here is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
                , (VideoSurfaceViewLayout) bindings[3]
                );
        this.nextButton.setTag(null);
        this.backButton.setTag(null);
        this.retryButton.setTag(null);
        this.skipButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cameraPreview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new BindingClickListener(this, 2);
        mCallback9 = new BindingClickListener(this, 4);
        mCallback12 = new BindingClickListener(this, 3);
        // Source ids: 1 for backButton, 2 for retryButton, 3 for skipButton and 4 for nextButton,
        // going by the attachments in executeBindings; every case dispatches the same way.
        mCallback10 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings and requests a new rebind on next {@link #executePendingBindings()} call.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 replaces any pending bits, since every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x8L;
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
        // Unknown ids return false; a value of the wrong type for a known id fails the cast.
        if (171 == variableId) {
            setPreviewSubject((PublishSubject) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (217 == variableId) {
            setLoadingText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreviewSubject(PublishSubject PreviewSubject) {
        this.previewSubject = PreviewSubject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setLoadingText(String LoadingText) {
        this.loadingText = LoadingText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    /**
     * Bit 0x2 has no branch in executeBindings, so this rebind changes no view; the listeners read
     * clickHandler on each click, so the new handler is used from the next click on.
     */
    public void setClickHandler(ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration, so no observable change can land here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock keeps a setter call made during the update
        // from being lost: it sets new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PublishSubject previewSubject = this.previewSubject;
        String loadingText = this.loadingText;
        // Listeners go on only during a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.nextButton.setOnClickListener(mCallback9);
            this.backButton.setOnClickListener(mCallback10);
            this.retryButton.setOnClickListener(mCallback11);
            this.skipButton.setOnClickListener(mCallback12);
        }
        // 0x9 is the subject bit or invalidate-all; for example, flags of 0x4 after setLoadingText
        // skip this call and reach only bindVideoResolution through mask 0xc.
        if ((dirtyFlags & 0x9L) != 0) {
            VideoLayoutSetters.bindRelayEventSubject(this.cameraPreview, previewSubject);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            VideoLayoutSetters.bindVideoResolution(this.cameraPreview, loadingText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            // The handler is copied before the null check so it cannot change between check and
            // call; a click with no handler set is dropped.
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
    flag 0 (0x1L): previewSubject
    flag 1 (0x2L): clickHandler
    flag 2 (0x4L): loadingText
    flag 3 (0x8L): invalidate all
    */
}
