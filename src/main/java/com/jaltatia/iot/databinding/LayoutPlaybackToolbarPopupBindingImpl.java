/*
 * Binds a two-button popup toolbar to the playback view models and sends both clicks to one
 * ClickHandler. Setters and observable callbacks set bits in mDirtyFlags. executeBindings then
 * takes and clears those bits, refreshing the enabled state of both buttons from hasEnabledChannel
 * and the second button's icon from vodPlayingL. Observables are registered in two slots, so their
 * changes return through onFieldChange and mark the matching bit for the next pass.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackVodViewModel;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

public class LayoutPlaybackToolbarPopupBindingImpl extends LayoutPlaybackToolbarPopupBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id: mapBindings fills all three slots (root, firstImage,
     * secondImage) without this table.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit map: 0x1 hasEnabledChannel, 0x2 vodPlayingL, 0x4 main view model, 0x8 click handler,
     * 0x10 VOD view model, 0x20 full refresh. It starts at -1L, every bit set.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public LayoutPlaybackToolbarPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutPlaybackToolbarPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 is hasEnabledChannel and 1 is vodPlayingL.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Runs after the listeners exist, because the full pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20, which belongs to every mask in executeBindings, so the next pass
                // redraws everything.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (216 == variableId) {
            setMainViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (228 == variableId) {
            setVodViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackVodViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel MainViewModel) {
        this.mainViewModel = MainViewModel;
        synchronized(this) {
            // 0x4 is part of mask 0x25, so a new main view model re-reads hasEnabledChannel and
            // re-registers slot 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // 0x8 matches no mask. The handler is read only when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setVodViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackVodViewModel VodViewModel) {
        this.vodViewModel = VodViewModel;
        synchronized(this) {
            // 0x10 is part of mask 0x32, so a new VOD view model refreshes the second icon.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField0((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeField1((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField0(ObservableBoolean Field, int fieldId) {
        // ObservableBoolean.set notifies with field id 0. Returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField1(ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any change made during the pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaybackVodViewModel vodViewModel = this.vodViewModel;
        PlaybackMainViewModel mainViewModel = this.mainViewModel;
        boolean vodViewModelVodPlayingLValue = false;
        Drawable vodViewModelVodPlayingLDrawable = null;
        boolean mainViewModelHasEnabledChannelValue = false;

        // 0x25 = 0x20 | 0x4 | 0x1: full refresh, new main view model or a hasEnabledChannel
        // change.
        if ((dirtyFlags & 0x25L) != 0) {
            ObservableBoolean mainViewModelHasEnabledChannel = null;
            if (mainViewModel != null) {
                mainViewModelHasEnabledChannel = mainViewModel.hasEnabledChannel;
            }
            // A null observable drops slot 0's registration, and any earlier observable in that
            // slot is replaced.
            updateRegistration(0, mainViewModelHasEnabledChannel);
            if (mainViewModelHasEnabledChannel != null) {
                mainViewModelHasEnabledChannelValue = mainViewModelHasEnabledChannel.get();
            }
        }
        // 0x32 = 0x20 | 0x10 | 0x2: full refresh, new VOD view model or a vodPlayingL change.
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableBoolean vodViewModelVodPlayingL = null;
            if (vodViewModel != null) {
                vodViewModelVodPlayingL = vodViewModel.vodPlayingL;
            }
            updateRegistration(1, vodViewModelVodPlayingL);
            if (vodViewModelVodPlayingL != null) {
                vodViewModelVodPlayingLValue = vodViewModelVodPlayingL.get();
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (vodViewModelVodPlayingLValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Uses the same pair of drawables as imageView2 in the bottom toolbar. A null VOD view
            // model reads as false and selects the second one.
            vodViewModelVodPlayingLDrawable = AppCompatResources.getDrawable(secondImage.getContext(),
                    vodViewModelVodPlayingLValue ? 2131236162 : 2131236161);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.firstImage.setOnClickListener(mCallback1);
            this.secondImage.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Both buttons share hasEnabledChannel, which is false when there is no main view
            // model.
            BindingAdapters.setEnabledAlpha(this.firstImage, mainViewModelHasEnabledChannelValue, null);
            BindingAdapters.setEnabledAlpha(this.secondImage, mainViewModelHasEnabledChannelValue, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.secondImage, vodViewModelVodPlayingLDrawable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickHandlerJavaLangObjectNull = false;
        // The handler is read at click time. With none set, the click is dropped, and both cases
        // behave alike.
        ClickHandler clickHandler = this.clickHandler;

        // both buttons forward their click to the same handler
        switch(sourceId) {
            case 1: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
