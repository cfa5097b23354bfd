/*
 * Binds a quality menu of three text items to two view models and a click handler. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, reads only the observables whose bits are set, and
 * re-registers listeners on them. It then writes texts, colours, visibility and a fade into the
 * views. All three items' clicks end in _internalCallbackOnClick, which forwards to the current
 * ClickHandler. mDirtyFlags is the state every method shares, guarded by synchronizing on this.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

/**
 * Implementing BindingClickListener.ClickCallback lets each BindingClickListener made in the
 * constructor call back into _internalCallbackOnClick with its own source id.
 */
public class LayoutFullScreenQualityBindingImpl extends LayoutFullScreenQualityBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every one of the five slots handed to mapBindings is filled from the
     * layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;

    /**
     * mapBindings collects 5 slots: 0 is the root LinearLayout, 1, 2 and 4 are the three
     * TextViews, and 3 is a plain View kept only in this class as mboundView1.
     */
    public LayoutFullScreenQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutFullScreenQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching the local field ids 0 to 6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Each bound view's tag is cleared once it is mapped, and setRootTag then stores this
        // binding on the root view.
        this.qualityLayout.setTag(null);
        this.mboundView1 = (android.view.View) bindings[3];
        this.mboundView1.setTag(null);
        this.firstQualityText.setTag(null);
        this.secondQualityText.setTag(null);
        this.thirdQualityText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new BindingClickListener(this, 2);
        // Source ids: 2 belongs to mCallback9 (second item), 3 to mCallback10 (third item) and 1
        // to mCallback11 (first item), as attached in executeBindings; _internalCallbackOnClick
        // switches on these same ids.
        mCallback10 = new BindingClickListener(this, 3);
        mCallback11 = new BindingClickListener(this, 1);
        // Sets bit 0x400 so the first executeBindings runs every step, including attaching the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-refresh bit. Every mask in executeBindings that is built from
                // field bits also contains it, so assigning it alone is enough to rewrite every
                // view on the next pass.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, a setter or an observable callback, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 163, 216 and 223 are the same ones each setter passes to notifyPropertyChanged.
        // An unrecognised id changes nothing and returns false. A value of the wrong type for a
        // matched id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (163 == variableId) {
            setFullScreenListener((ClickHandler) variable);
        }
        else if (216 == variableId) {
            setVideoPlayViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel) variable);
        }
        else if (223 == variableId) {
            setMultiLiveVideoViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the
        // full-screen flag, 1 to 3 are the third, second and first selection states, 4 and 6 are
        // the two labels, and 5 is the menu visibility flag. Returning true lets the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onFullScreenShownChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onThirdSelectedStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSecondSelectedStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onFirstSelectedStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onPrimaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onFlagBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onSecondaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each on...Changed method has this shape. Only fieldId 0 marks its bit, here 0x1; that is the
     * whole-object change ObservableBoolean and ObservableField report from set. Any other id
     * returns false, so no rebind is scheduled.
     */
    private boolean onFullScreenShownChanged(androidx.databinding.ObservableBoolean FullScreenShown, int fieldId) {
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
    /**
     * Marks 0x2. This bit also steers the first and second items' colours, because both depend on
     * whether the third state is set.
     */
    private boolean onThirdSelectedStateChanged(androidx.databinding.ObservableBoolean ThirdSelectedState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x4, which the 0x606 mask tests for the second item's colour.
     */
    private boolean onSecondSelectedStateChanged(androidx.databinding.ObservableBoolean SecondSelectedState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x8, which the 0x60a mask tests for the first item's colour.
     */
    private boolean onFirstSelectedStateChanged(androidx.databinding.ObservableBoolean FirstSelectedState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x10, which feeds only the first item's text.
     */
    private boolean onPrimaryTextChanged(androidx.databinding.ObservableField<java.lang.String> PrimaryText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x20, which drives the visibility of mboundView1 and the third item.
     */
    private boolean onFlagBooleanChanged(androidx.databinding.ObservableBoolean FlagBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x40, which feeds only the second item's text.
     */
    private boolean onSecondaryTextChanged(androidx.databinding.ObservableField<java.lang.String> SecondaryText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing mDirtyFlags in one locked step means a change that lands while views
        // are being written sets fresh bits and triggers another pass instead of being lost. From
        // here on dirtyFlags is a local copy, so the higher bits OR-ed into it below only steer
        // this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when a view model or observable is null, and for the first and
        // second states when their reads are skipped: false flags and null text.
        boolean fullScreenShownGet = false;
        java.lang.String SecondaryTextGet = null;
        boolean thirdSelectedStateGet = false;
        boolean notThirdSelectedState = false;
        androidx.databinding.ObservableBoolean FlagBoolean = null;
        boolean secondSelectedStateGet = false;
        boolean secondSelected = false;
        boolean FlagBooleanGet = false;
        boolean firstSelectedStateGet = false;
        boolean firstSelected = false;
        java.lang.String PrimaryTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> PrimaryText = null;
        androidx.databinding.ObservableField<java.lang.String> SecondaryText = null;
        androidx.databinding.ObservableBoolean fullScreenShown = null;
        androidx.databinding.ObservableBoolean firstSelectedState = null;
        androidx.databinding.ObservableBoolean secondSelectedState = null;
        androidx.databinding.ObservableBoolean thirdSelectedState = null;

        // The view models are read once into locals, so the whole pass works on the same pair.
        com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel videoPlayViewModel = mVideoPlayViewModel;
        com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel multiLiveVideoViewModel = mMultiLiveVideoViewModel;

        // 0x570 is 0x400 plus the VideoPlayViewModel bit 0x100 and the observable bits 0x10, 0x20
        // and 0x40. Each inner mask narrows this to one observable, so replacing the view model
        // re-reads all three.
        if ((dirtyFlags & 0x570L) != 0) {
            if ((dirtyFlags & 0x510L) != 0) {
                    if (videoPlayViewModel != null) {
                        // read videoPlayViewModel.hqModeLabel
                        PrimaryText = videoPlayViewModel.hqModeLabel;
                    }
                // updateRegistration moves the slot-4 listener to the current label, dropping it
                // when the label or view model is null, so later set calls on the label reach
                // onPrimaryTextChanged.
                updateRegistration(4, PrimaryText);


                if (PrimaryText != null) {
                    // read videoPlayViewModel.hqModeLabel.get()
                    PrimaryTextGet = PrimaryText.get();
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                    if (videoPlayViewModel != null) {
                        // read videoPlayViewModel.qualityMenuVisible
                        FlagBoolean = videoPlayViewModel.qualityMenuVisible;
                    }
                updateRegistration(5, FlagBoolean);


                if (FlagBoolean != null) {
                    // read videoPlayViewModel.qualityMenuVisible.get()
                    FlagBooleanGet = FlagBoolean.get();
                }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                    if (videoPlayViewModel != null) {
                        // read videoPlayViewModel.lqModeLabel
                        SecondaryText = videoPlayViewModel.lqModeLabel;
                    }
                updateRegistration(6, SecondaryText);


                if (SecondaryText != null) {
                    // read videoPlayViewModel.lqModeLabel.get()
                    SecondaryTextGet = SecondaryText.get();
                }
            }
        }
        // 0x60f covers the full refresh, the MultiLiveVideoViewModel bit 0x200 and the four
        // observable bits 0x1 to 0x8.
        if ((dirtyFlags & 0x60fL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                    if (multiLiveVideoViewModel != null) {
                        // read multiLiveVideoViewModel.mFullScreenShown
                        fullScreenShown = multiLiveVideoViewModel.mFullScreenShown;
                    }
                updateRegistration(0, fullScreenShown);


                if (fullScreenShown != null) {
                    // read multiLiveVideoViewModel.mFullScreenShown.get()
                    fullScreenShownGet = fullScreenShown.get();
                }
            }
            // 0x60e includes the first and second state bits because their colours depend on the
            // third state. For example, a change to only the first state (dirty 0x8) still
            // re-reads the third state here before deciding whether to read the first.
            if ((dirtyFlags & 0x60eL) != 0) {
                    if (multiLiveVideoViewModel != null) {
                        // read multiLiveVideoViewModel.mThirdSelectedState
                        thirdSelectedState = multiLiveVideoViewModel.mThirdSelectedState;
                    }
                updateRegistration(1, thirdSelectedState);


                if (thirdSelectedState != null) {
                    // read multiLiveVideoViewModel.mThirdSelectedState.get()
                    thirdSelectedStateGet = thirdSelectedState.get();
                }

                if((dirtyFlags & 0x602L) != 0) {
                    if(thirdSelectedStateGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read !multiLiveVideoViewModel.mThirdSelectedState.get()
                    notThirdSelectedState = !thirdSelectedStateGet;
                // For the second item, a cleared third state adds 0x4000, which is what lets the
                // read of mSecondSelectedState below run; a set third state adds 0x2000 instead.
                if((dirtyFlags & 0x606L) != 0) {
                    if(notThirdSelectedState) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // The same choice is made for the first item: 0x10000 lets the read of
                // mFirstSelectedState run, while 0x8000 leaves it skipped.
                if((dirtyFlags & 0x60aL) != 0) {
                    if(notThirdSelectedState) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }
        // the second and first states are only read while the third one is not selected
        if ((dirtyFlags & 0x4000L) != 0) {
                if (multiLiveVideoViewModel != null) {
                    // read multiLiveVideoViewModel.mSecondSelectedState
                    secondSelectedState = multiLiveVideoViewModel.mSecondSelectedState;
                }
            // When the third state is set this block is skipped, so slot 2 is not re-registered in
            // this pass and secondSelectedStateGet stays false.
            updateRegistration(2, secondSelectedState);


            if (secondSelectedState != null) {
                // read multiLiveVideoViewModel.mSecondSelectedState.get()
                secondSelectedStateGet = secondSelectedState.get();
            }
        }
        if ((dirtyFlags & 0x10000L) != 0) {
                if (multiLiveVideoViewModel != null) {
                    // read multiLiveVideoViewModel.mFirstSelectedState
                    firstSelectedState = multiLiveVideoViewModel.mFirstSelectedState;
                }
            updateRegistration(3, firstSelectedState);


            if (firstSelectedState != null) {
                // read multiLiveVideoViewModel.mFirstSelectedState.get()
                firstSelectedStateGet = firstSelectedState.get();
            }
        }
        if ((dirtyFlags & 0x606L) != 0) {
                // Worked case: with the third state false and the second true, this gives true and
                // the second item gets camera_live_menu_selected. With the third state true the
                // result is false and the item stays pure_white, whatever the second state holds.
                secondSelected = notThirdSelectedState ? secondSelectedStateGet : false;
            if((dirtyFlags & 0x606L) != 0) {
                if(secondSelected) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        if ((dirtyFlags & 0x60aL) != 0) {
                // Same rule as for the second item: the first item shows as selected only while
                // the third state is false.
                firstSelected = notThirdSelectedState ? firstSelectedStateGet : false;
            if((dirtyFlags & 0x60aL) != 0) {
                if(firstSelected) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // Runs on a full refresh, a new MultiLiveVideoViewModel or a change of mFullScreenShown; a
        // null view model or observable passes false.
        if ((dirtyFlags & 0x601L) != 0) {

            BindingAdapters.animateFade(this.qualityLayout, fullScreenShownGet, null);
        }
        // One flag, qualityMenuVisible, drives both mboundView1 and the third item; the first and
        // second items are left alone here.
        if ((dirtyFlags & 0x520L) != 0) {

            BindingAdapters.setVisible(this.mboundView1, FlagBooleanGet);
            BindingAdapters.setVisible(this.thirdQualityText, FlagBooleanGet);
        }
        // Listeners are attached only on a full-refresh pass because the callback objects never
        // change; which handler runs is decided when the click happens.
        if ((dirtyFlags & 0x400L) != 0) {

            this.firstQualityText.setOnClickListener(mCallback11);
            this.secondQualityText.setOnClickListener(mCallback9);
            this.thirdQualityText.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            // A null label, as when VideoPlayViewModel is null, is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstQualityText, PrimaryTextGet);
        }
        if ((dirtyFlags & 0x60aL) != 0) {

            // getColorFromResource resolves the colour id through the view's context on every pass
            // that reaches this line.
            this.firstQualityText.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(firstQualityText, firstSelected ? R.color.camera_live_menu_selected : R.color.pure_white));
        }
        if ((dirtyFlags & 0x540L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondQualityText, SecondaryTextGet);
        }
        if ((dirtyFlags & 0x606L) != 0) {

            this.secondQualityText.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(secondQualityText, secondSelected ? R.color.camera_live_menu_selected : R.color.pure_white));
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The third item's colour depends only on its own state, with no check of the other
            // two.
            this.thirdQualityText.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(thirdQualityText, thirdSelectedStateGet ? R.color.camera_live_menu_selected : R.color.pure_white));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
            // The listener is read at click time, so whatever setFullScreenListener stored last is
            // used, and a null listener makes the click do nothing. All three source ids forward
            // in the same way; the clicked view passed on is the only thing that differs between
            // them.
            ClickHandler fullScreenListener = mFullScreenListener;

        switch(sourceId) {
            case 2: {
                if (fullScreenListener != null) {
                    fullScreenListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (fullScreenListener != null) {
                    fullScreenListener.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                if (fullScreenListener != null) {
                    fullScreenListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Sets 0x200, which every multi-live mask (0x601, 0x60e, 0x602, 0x606, 0x60a) contains. The
     * next pass therefore re-reads the full-screen flag and the third state, and also the first
     * and second states while the third is false. The 223 passed to notifyPropertyChanged is the
     * same id setVariable matches.
     */
    @Override
    public void setMultiLiveVideoViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel MultiLiveVideoViewModel) {
        this.mMultiLiveVideoViewModel = MultiLiveVideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is set, yet no mask in executeBindings contains it, so the rebind changes no view.
     * The new handler takes effect through _internalCallbackOnClick, which reads
     * mFullScreenListener on each click.
     */
    @Override
    public void setFullScreenListener(@Nullable ClickHandler FullScreenListener) {
        this.mFullScreenListener = FullScreenListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    /**
     * Sets 0x100, which is part of masks 0x510, 0x520 and 0x540, so the next pass re-reads and
     * re-registers all three VideoPlayViewModel observables.
     */
    @Override
    public void setVideoPlayViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel VideoPlayViewModel) {
        this.mVideoPlayViewModel = VideoPlayViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
}
