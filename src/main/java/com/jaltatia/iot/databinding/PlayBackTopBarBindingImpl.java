/*
 * Drives the playback top bar from a PlayBackControlViewModel and forwards its taps to a
 * ClickHandler. Four view-model observables are registered under local field ids 0 to 3. A change
 * sets the matching bit of mDirtyFlags, and the next executeBindings pass re-reads just those
 * observables to choose the toggle and left-button drawables, the title text and the status
 * label's visibility. Five BindingClickListener instances, each carrying an id from 1 to 5, send
 * taps back through _internalCallbackOnClick, which reads the current click handler at tap time.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class PlayBackTopBarBindingImpl extends PlayBackTopBarBinding implements BindingClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is located by id alone; all six bound views are found through the
     * layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
    /**
     * Each callback carries the source id passed to _internalCallbackOnClick: 1 left button, 2
     * title, 3 right button, 4 toggle, 5 status, as wired in executeBindings.
     */
    private final View.OnClickListener clickCallback5;
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback2;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback1;

    public PlayBackTopBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 left button, 2 title, 3 right button, 4 toggle, 5 status.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PlayBackTopBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 registrations, one for each observable handled in onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
        );
        this.titleView.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.toggleButton.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The callbacks are assigned before invalidateAll so that they exist when the first bind
        // attaches them.
        this.clickCallback5 = new BindingClickListener(this, 5);
        this.clickCallback3 = new BindingClickListener(this, 3);
        this.clickCallback2 = new BindingClickListener(this, 2);
        this.clickCallback4 = new BindingClickListener(this, 4);
        this.clickCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit 0x40. It is part of every mask in executeBindings
                // and alone guards attaching the four fixed click listeners, so those are set once
                // per full bind.
                mDirtyFlags = 0x40L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (223 == variableId) {
            setViewModel((PlayBackControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x10 is outside every mask in executeBindings. The click callbacks read
            // clickHandler when a tap arrives, so a new handler takes effect without rewriting any
            // view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PlayBackControlViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is part of every view-model mask, so a new view model re-reads all four
            // observables and moves their registrations.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; these cases must stay in step
        // with those calls.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onTopTitleChanged((ObservableField) object, fieldId);
            case 2 :
                return onHiddenChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onFavoriteChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(ObservableBoolean state, int fieldId) {
        // Only fieldId 0 (the whole observable changed) marks a bit; other ids return false and
        // request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTopTitleChanged(ObservableField topTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHiddenChanged(ObservableBoolean hidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFavoriteChanged(ObservableBoolean favorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the bits out under the lock lets changes that arrive during the pass queue up
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateGet = false;
        PlayBackControlViewModel viewModel = this.viewModel;
        String topTitleGet = null;
        boolean hiddenGet = false;
        boolean favoriteGet = false;
        int hiddenViewGone = 0;
        Drawable viewModelFavoriteLeftButtonAndroidDrawableLeftButtonSrcViewModelFavoriteLeftButtonAndroidDrawableLeftButtonSrc = null;
        Drawable viewModelStateToggleButtonAndroidDrawableToggleButtonSrcViewModelStateToggleButtonAndroidDrawableToggleButtonSrc = null;

        // 0x6f covers the four observables, the view model and invalidate-all, leaving out the
        // click-handler bit 0x10.
        if ((dirtyFlags & 0x6fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.state;
                }
                // Registering a null observable drops the listener on the previous one, so an old
                // view model stops driving this bar.
                updateRegistration(0, viewModelState);
                if (viewModelState != null) {
                    stateGet = viewModelState.get();
                }
                // These derived bits are set only on the local copy, and no mask tested later in
                // this pass includes them.
                if(stateGet) {
                        dirtyFlags |= 0x4400L;
                }
                else {
                        dirtyFlags |= 0x2200L;
                }

                // state picks one of two toggle drawables by resource id; the same value decides
                // below whether the toggle is clickable.
                if (stateGet) {
                    viewModelStateToggleButtonAndroidDrawableToggleButtonSrcViewModelStateToggleButtonAndroidDrawableToggleButtonSrc = AppCompatResources.getDrawable(toggleButton.getContext(), 2131234301);
                }
                else {
                    viewModelStateToggleButtonAndroidDrawableToggleButtonSrcViewModelStateToggleButtonAndroidDrawableToggleButtonSrc = AppCompatResources.getDrawable(toggleButton.getContext(), 2131234302);
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField viewModelTopTitle = null;
                if (viewModel != null) {
                    viewModelTopTitle = viewModel.topTitle;
                }
                updateRegistration(1, viewModelTopTitle);
                if (viewModelTopTitle != null) {
                    topTitleGet = (String) viewModelTopTitle.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean viewModelHidden = null;
                if (viewModel != null) {
                    viewModelHidden = viewModel.hidden;
                }
                updateRegistration(2, viewModelHidden);
                if (viewModelHidden != null) {
                    hiddenGet = viewModelHidden.get();
                }
                if(hiddenGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // hidden true gives GONE and false gives VISIBLE; with no view model, hiddenGet
                // stays false and the status label shows.
                if (hiddenGet) {
                    hiddenViewGone = View.GONE;
                }
                else {
                    hiddenViewGone = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean viewModelFavorite = null;
                if (viewModel != null) {
                    viewModelFavorite = viewModel.favorite;
                }
                updateRegistration(3, viewModelFavorite);
                if (viewModelFavorite != null) {
                    favoriteGet = viewModelFavorite.get();
                }
                if(favoriteGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // favorite picks one of two left-button drawables; with no view model, favoriteGet
                // stays false and the false-branch drawable is used.
                if (favoriteGet) {
                    viewModelFavoriteLeftButtonAndroidDrawableLeftButtonSrcViewModelFavoriteLeftButtonAndroidDrawableLeftButtonSrc = AppCompatResources.getDrawable(leftButton.getContext(), 2131232755);
                }
                else {
                    viewModelFavoriteLeftButtonAndroidDrawableLeftButtonSrcViewModelFavoriteLeftButtonAndroidDrawableLeftButtonSrc = AppCompatResources.getDrawable(leftButton.getContext(), 2131232754);
                }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, topTitleGet);
        }
        // These four listeners never change, so they are attached only on a full invalidate and
        // skipped on later passes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.titleView.setOnClickListener(clickCallback2);
            this.leftButton.setOnClickListener(clickCallback1);
            this.rightButton.setOnClickListener(clickCallback3);
            this.statusView.setOnClickListener(clickCallback5);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.leftButton, viewModelFavoriteLeftButtonAndroidDrawableLeftButtonSrcViewModelFavoriteLeftButtonAndroidDrawableLeftButtonSrc);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.toggleButton, viewModelStateToggleButtonAndroidDrawableToggleButtonSrcViewModelStateToggleButtonAndroidDrawableToggleButtonSrc);
            // setOnClick sets the listener and then makes the toggle clickable only while state is
            // true. For example, with no view model stateGet is false, so the toggle is not
            // clickable and does not deliver taps.
            ViewBindingAdapter.setOnClick(this.toggleButton, clickCallback4, stateGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.statusView.setVisibility(hiddenViewGone);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * The initial all-ones value is replaced by invalidateAll in the constructor. Bits 7 and up
     * are set only on executeBindings' local copy.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): topTitle
        flag 2 (0x4L): hidden
        flag 3 (0x8L): favorite
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): favorite ? false
        flag 8 (0x100L): favorite ? true
        flag 9 (0x200L): state ? false
        flag 10 (0x400L): state ? true
        flag 11 (0x800L): hidden ? false
        flag 12 (0x1000L): hidden ? true
        flag 13 (0x2000L): state ? false
        flag 14 (0x4000L): state ? true
    flag mapping end*/
}
