/*
 * Binds a four-icon dialog to a MemoriesViewModel and a ClickHandler. Setters and changes to the
 * view model's observable selectFavorite flag record what changed as bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock, then redoes only
 * the view updates that depend on them. The third icon's drawable follows selectFavorite. Click
 * listeners are attached only on a full rebind, and every icon click reaches
 * _internalCallbackOnClick, which forwards it to the ClickHandler stored at that moment.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.bindings.ClickHandler;
import callback.BindingClickListener;

public class DialogMemorySlideOperationBindingImpl extends DialogMemorySlideOperationBinding implements BindingClickListener.ClickCallback {

    /**
     * Both tables are null: the layout includes no other layouts, and all five views are found by
     * their binding tags rather than by resource id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Each field wraps this binding as the ClickCallback with a fixed source id from 1 to 4. They
     * are built once in the constructor and reused on every full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mOnClickListener3;
    @Nullable
    private final android.view.View.OnClickListener mOnClickListener4;
    @Nullable
    private final android.view.View.OnClickListener mOnClickListener1;
    @Nullable
    private final android.view.View.OnClickListener mOnClickListener2;

    public DialogMemorySlideOperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root LinearLayout, and indexes 1 to 4 hold the four icons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogMemorySlideOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; executeBindings uses slot 0 for the view model's
        // selectFavorite.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the binding tags after mapping keeps them from being matched again as binding
        // markers.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener3 = new BindingClickListener(this, 3);
        mOnClickListener4 = new BindingClickListener(this, 4);
        mOnClickListener1 = new BindingClickListener(this, 1);
        mOnClickListener2 = new BindingClickListener(this, 2);
        // Sets the full-rebind bit, so the first executeBindings attaches the listeners and sets
        // the initial drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs: 0x8 alone already selects every update in executeBindings,
        // since both masks there include it.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a caller can tell that this layout has no such variable.
        if (142 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel) variable);
        }
        else if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: with no pending work, mDirtyFlags goes from 0 to 0x2. Because 0x2 & 0xb is
            // non-zero, the drawable is recomputed, while 0x2 & 0x8 is zero, so the listeners are
            // left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable ClickHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 is outside both masks in executeBindings, so a new handler triggers no view
            // work. The handler is read from mClickListener only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the selectFavorite ObservableBoolean. fieldId 0 is the whole-object change that
     * set() reports, so it marks bit 0x1. Any other field id returns false and no rebind follows.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ViewModelSelectFavorite, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own rebind, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelThirdIconAndroidViewViewAndroidContentContextGetDrawableJavaLangBooleanGet = null;
        com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableBoolean viewModelSelectFavorite = null;

        // The mask 0xb covers the favorite flag (0x1), a new view model (0x2) and a full rebind
        // (0x8).
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    viewModelSelectFavorite = viewModel.selectFavorite;
                }
                boolean viewModelSelectFavoriteGet = false;
                // Runs even when the view model is null. In that case slot 0 is registered with
                // null, the flag reads as false, and the second drawable is shown.
                updateRegistration(0, viewModelSelectFavorite);
                if (viewModelSelectFavorite != null) {
                    viewModelSelectFavoriteGet = viewModelSelectFavorite.get();
                }


                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelSelectFavoriteGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // third icon switches between two drawables depending on the selection state
                viewModelThirdIconAndroidViewViewAndroidContentContextGetDrawableJavaLangBooleanGet = viewModelSelectFavoriteGet ? AppCompatResources.getDrawable(thirdIcon.getContext(), 2131235168) : AppCompatResources.getDrawable(thirdIcon.getContext(), 2131235169);
        }
        // Listeners are set only on a full rebind, and they never change afterwards.
        if ((dirtyFlags & 0x8L) != 0) {
            // The icons receive source ids 4, 3, 2 and 1 in order. Because the callback treats all
            // four ids alike, this order does not affect which handler runs.
            this.firstIcon.setOnClickListener(mOnClickListener4);
            this.secondIcon.setOnClickListener(mOnClickListener3);
            this.thirdIcon.setOnClickListener(mOnClickListener2);
            this.fourthIcon.setOnClickListener(mOnClickListener1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.thirdIcon, viewModelThirdIconAndroidViewViewAndroidContentContextGetDrawableJavaLangBooleanGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // every icon forwards its click to the same handler
        switch(sourceId) {
            case 1:
            case 2:
            case 3:
            case 4: {
                ClickHandler clickListener = this.mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg);
                }
                break;
            }
        }
    }

    /**
     * Bits: 0x1 favorite flag changed, 0x2 view model replaced, 0x4 click handler replaced, 0x8
     * full rebind. The all-ones initializer runs before the constructor body, which then replaces
     * it with 0x8 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
