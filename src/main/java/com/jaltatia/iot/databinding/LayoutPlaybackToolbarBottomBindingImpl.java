/*
 * Keeps six toolbar image buttons in step with two playback view models and forwards every click
 * to one ClickHandler. Setters and observable callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits and redraws only the views whose masks
 * match. The main view model drives root visibility, the play icon, the enabled state of three
 * buttons and a guideline-based placement of two buttons, while the VOD view model drives two more
 * icons. Each observable read in a pass is registered in a fixed slot, so its later changes come
 * back through onFieldChange.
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
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

/**
 * Implements ClickCallback so that this binding can be handed to each BindingClickListener. The
 * ids 1 to 6 given to those listeners are the cases that _internalCallbackOnClick switches on.
 */
public class LayoutPlaybackToolbarBottomBindingImpl extends LayoutPlaybackToolbarBottomBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The six guidelines are located by their R.id entries into binding slots 7 to 12. Slot 0 is
     * the root and slots 1 to 6 are the image views, whose tags the constructor later clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_1, 7);
        sViewsWithIds.put(R.id.guideline_2, 8);
        sViewsWithIds.put(R.id.guideline_3, 9);
        sViewsWithIds.put(R.id.guideline_4, 10);
        sViewsWithIds.put(R.id.guideline_5, 11);
        sViewsWithIds.put(R.id.guideline_6, 12);
    }
    /**
     * Bit map: 0x1 vodPlayingR, 0x2 hasEnabledChannel, 0x4 vodPlayingL, 0x8 isRecordPlaying, 0x10
     * isPlaying and 0x20 alternateLayout are the six observable slots. 0x40 is the click handler,
     * 0x80 the main view model, 0x100 the VOD view model and 0x200 a full refresh. It starts as
     * -1L, every bit set, and is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The numeric suffix is the id each listener carries, not the image view it ends up on. For
     * example, imageView3 gets mCallback6 and imageView2 gets mCallback3.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;

    public LayoutPlaybackToolbarBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array: slot 0 is the root, slots 1 to 6 are the image views
        // and slots 7 to 12 are the guidelines listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutPlaybackToolbarBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots and matches the cases in onFieldChange. The views
        // are passed in the superclass's parameter order (slots 7-12, then 4, 6, 2, 1, 5, 3), so
        // that order, not the slot number, decides which field each view lands in.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings matched on to find these views.
        this.mboundView0.setTag(null);
        this.imageView4.setTag(null);
        this.imageView3.setTag(null);
        this.imageView6.setTag(null);
        this.imageView1.setTag(null);
        this.imageView5.setTag(null);
        this.imageView2.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback6 = new BindingClickListener(this, 6);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback5 = new BindingClickListener(this, 5);
        // Must run after the listeners are built, because the first full pass is what attaches
        // them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x200 is part of every mask in executeBindings, so one
                // pass redraws everything, and the -1L left by the field initializer is replaced.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including bits such as 0x40 that no
            // binding mask reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 163 goes to the click handler, 216 to the main view model and 228
        // to the VOD view model. Any other id stores nothing and returns false.
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (216 == variableId) {
            setMainViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel) variable);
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
    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x40 appears in none of executeBindings' masks. The handler is read only when a
            // click arrives, so a new handler takes effect on the next click without redrawing
            // anything.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // 0x80 is part of each main-view-model mask (0x282, 0x288, 0x290, 0x2a0). A new view
            // model therefore has all four of its observables re-read and re-registered on the
            // next pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    @Override
    public void setVodViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackVodViewModel VodViewModel) {
        this.mVodViewModel = VodViewModel;
        synchronized(this) {
            // 0x100 is part of both 0x301 and 0x304, so both VOD icons are refreshed and their
            // observables re-registered.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration. Slot 0 is
        // vodPlayingR, 1 hasEnabledChannel, 2 vodPlayingL, 3 isRecordPlaying, 4 isPlaying and 5
        // alternateLayout. Any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeField0((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeField1((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeField2((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeField3((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeField4((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeField5((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField0(ObservableBoolean Field, int fieldId) {
        // ObservableBoolean.set notifies with field id 0, so only that id marks the slot dirty.
        // Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField1(ObservableBoolean Field, int fieldId) {
        // Same pattern as slot 0: a change to hasEnabledChannel sets 0x2, which wakes the 0x282
        // block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField2(ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField3(ObservableBoolean Field, int fieldId) {
        // A change to isRecordPlaying sets 0x8, so only the root visibility is recomputed (mask
        // 0x288).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField4(ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField5(ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // then sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so a setter that runs mid-pass affects the next
        // pass, not this one.
        PlaybackMainViewModel mainViewModel = this.mMainViewModel;
        PlaybackVodViewModel vodViewModel = this.mVodViewModel;
        // These defaults stand in for a null view model or observable: false, VISIBLE, no drawable
        // and guideline id 0. Each value is computed and applied under the same mask, so a default
        // never reaches a view on a pass where its block was skipped.
        boolean mainViewModelHasEnabledChannelValue = false;
        int rootVisibility = 0;
        Drawable playDrawable = null;
        boolean mainViewModelAlternateLayoutValue = false;
        boolean mainViewModelAlternateLayoutNot = false;
        int thirdGuidelineId = 0;
        int firstGuidelineId = 0;
        int secondGuidelineId = 0;

        // 0x2ba is the union of the four main-view-model masks: 0x200 | 0x80 | 0x20 | 0x10 | 0x8 |
        // 0x2.
        if ((dirtyFlags & 0x2baL) != 0) {
            if ((dirtyFlags & 0x282L) != 0) {
                ObservableBoolean mainViewModelHasEnabledChannel = null;
                if (mainViewModel != null) {
                    mainViewModelHasEnabledChannel = mainViewModel.hasEnabledChannel;
                }
                // Registers the observable in slot 1, or drops the registration when it is null,
                // replacing any earlier one. Only the current view model's hasEnabledChannel can
                // then set bit 0x2.
                updateRegistration(1, mainViewModelHasEnabledChannel);
                if (mainViewModelHasEnabledChannel != null) {
                    mainViewModelHasEnabledChannelValue = mainViewModelHasEnabledChannel.get();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                ObservableBoolean mainViewModelIsRecordPlaying = null;
                if (mainViewModel != null) {
                    mainViewModelIsRecordPlaying = mainViewModel.isRecordPlaying;
                }
                updateRegistration(3, mainViewModelIsRecordPlaying);
                boolean mainViewModelIsRecordPlayingValue = false;
                if (mainViewModelIsRecordPlaying != null) {
                    mainViewModelIsRecordPlayingValue = mainViewModelIsRecordPlaying.get();
                }
                if ((dirtyFlags & 0x288L) != 0) {
                    dirtyFlags |= mainViewModelIsRecordPlayingValue ? 0x400L : 0x800L;
                }
                // Example: isRecordPlaying true gives INVISIBLE, which hides the toolbar but keeps
                // its space in the layout. A null view model reads as false and gives VISIBLE.
                rootVisibility = mainViewModelIsRecordPlayingValue ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x290L) != 0) {
                ObservableBoolean mainViewModelIsPlaying = null;
                if (mainViewModel != null) {
                    mainViewModelIsPlaying = mainViewModel.isPlaying;
                }
                updateRegistration(4, mainViewModelIsPlaying);
                boolean mainViewModelIsPlayingValue = false;
                if (mainViewModelIsPlaying != null) {
                    mainViewModelIsPlayingValue = mainViewModelIsPlaying.get();
                }
                if ((dirtyFlags & 0x290L) != 0) {
                    dirtyFlags |= mainViewModelIsPlayingValue ? 0x8000L : 0x4000L;
                }
                // The icon of imageView5 follows isPlaying; a null main view model counts as not
                // playing.
                playDrawable = AppCompatResources.getDrawable(imageView5.getContext(),
                        mainViewModelIsPlayingValue ? 2131236157 : 2131236155);
            }
            // 0x2a0 = 0x200 | 0x80 | 0x20, so only a full refresh, a new main view model or an
            // alternateLayout change moves the buttons.
            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableBoolean mainViewModelAlternateLayout = null;
                if (mainViewModel != null) {
                    mainViewModelAlternateLayout = mainViewModel.alternateLayout;
                }
                updateRegistration(5, mainViewModelAlternateLayout);
                if (mainViewModelAlternateLayout != null) {
                    mainViewModelAlternateLayoutValue = mainViewModelAlternateLayout.get();
                }
                if ((dirtyFlags & 0x2a0L) != 0) {
                    dirtyFlags |= mainViewModelAlternateLayoutValue ? 0xa20000L : 0x510000L;
                }
                // Worked example: true puts imageView6 between guideline_2 and guideline_1 and
                // imageView2 between guideline_3 and guideline_2; false shifts each one guideline
                // along, to guideline_3/guideline_2 and guideline_4/guideline_3.
                mainViewModelAlternateLayoutNot = !mainViewModelAlternateLayoutValue;
                // the guidelines the side buttons are constrained to shift with the layout
                secondGuidelineId = mainViewModelAlternateLayoutValue ? R.id.guideline_2 : R.id.guideline_3;
                thirdGuidelineId = mainViewModelAlternateLayoutValue ? R.id.guideline_3 : R.id.guideline_4;
                firstGuidelineId = mainViewModelAlternateLayoutValue ? R.id.guideline_1 : R.id.guideline_2;
            }
        }
        Drawable vodViewModelVodPlayingRDrawable = null;
        Drawable vodViewModelVodPlayingLDrawable = null;
        // 0x305 joins the VOD masks 0x301 and 0x304. Neither includes 0x80, so swapping the main
        // view model leaves the VOD icons alone.
        if ((dirtyFlags & 0x305L) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableBoolean vodViewModelVodPlayingR = null;
                if (vodViewModel != null) {
                    vodViewModelVodPlayingR = vodViewModel.vodPlayingR;
                }
                // Slot 0 belongs to vodPlayingR, so a change to it sets 0x1 and redraws only
                // imageView1.
                updateRegistration(0, vodViewModelVodPlayingR);
                boolean vodViewModelVodPlayingRValue = false;
                if (vodViewModelVodPlayingR != null) {
                    vodViewModelVodPlayingRValue = vodViewModelVodPlayingR.get();
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    dirtyFlags |= vodViewModelVodPlayingRValue ? 0x2000L : 0x1000L;
                }
                // A null VOD view model or observable reads as false and selects the second
                // drawable.
                vodViewModelVodPlayingRDrawable = AppCompatResources.getDrawable(imageView1.getContext(),
                        vodViewModelVodPlayingRValue ? 2131236160 : 2131236153);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableBoolean vodViewModelVodPlayingL = null;
                if (vodViewModel != null) {
                    vodViewModelVodPlayingL = vodViewModel.vodPlayingL;
                }
                // Slot 2 belongs to vodPlayingL, so a change to it sets 0x4 and redraws only
                // imageView2.
                updateRegistration(2, vodViewModelVodPlayingL);
                boolean vodViewModelVodPlayingLValue = false;
                if (vodViewModelVodPlayingL != null) {
                    vodViewModelVodPlayingLValue = vodViewModelVodPlayingL.get();
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= vodViewModelVodPlayingLValue ? 0x80000L : 0x40000L;
                }
                vodViewModelVodPlayingLDrawable = AppCompatResources.getDrawable(imageView2.getContext(),
                        vodViewModelVodPlayingLValue ? 2131236162 : 2131236161);
            }
        }
        if ((dirtyFlags & 0x288L) != 0) {
            this.mboundView0.setVisibility(rootVisibility);
        }
        // Listeners are attached only on a full refresh. The callbacks are final, so there is
        // never a reason to re-attach them.
        if ((dirtyFlags & 0x200L) != 0) {
            this.imageView4.setOnClickListener(mCallback4);
            this.imageView3.setOnClickListener(mCallback6);
            this.imageView6.setOnClickListener(mCallback2);
            this.imageView1.setOnClickListener(mCallback1);
            this.imageView5.setOnClickListener(mCallback5);
            this.imageView2.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            // imageView4 shows only in the alternate layout and imageView1 only outside it, so
            // exactly one of the two is visible.
            BindingAdapters.setVisible(this.imageView4, mainViewModelAlternateLayoutValue);
            // secondGuidelineId is passed both as imageView6's start anchor and as imageView2's
            // end anchor, so the two buttons always hinge on the same guideline.
            BindingAdapters.setStartToEndOf(this.imageView6, secondGuidelineId);
            BindingAdapters.setEndToStartOf(this.imageView6, firstGuidelineId);
            BindingAdapters.setVisible(this.imageView1, mainViewModelAlternateLayoutNot);
            BindingAdapters.setStartToEndOf(this.imageView2, thirdGuidelineId);
            BindingAdapters.setEndToStartOf(this.imageView2, secondGuidelineId);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // Only imageView4, imageView6 and imageView2 follow hasEnabledChannel. With a null
            // main view model all three receive false.
            BindingAdapters.setEnabledAlpha(this.imageView4, mainViewModelHasEnabledChannelValue, null);
            BindingAdapters.setEnabledAlpha(this.imageView6, mainViewModelHasEnabledChannelValue, null);
            BindingAdapters.setEnabledAlpha(this.imageView2, mainViewModelHasEnabledChannelValue, null);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Each icon is applied only when its own mask matches, so a change to one observable
            // redraws one view.
            ImageViewBindingAdapter.setImageDrawable(this.imageView1, vodViewModelVodPlayingRDrawable);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView5, playDrawable);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView2, vodViewModelVodPlayingLDrawable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read when the click arrives. With no handler set, the click is dropped.
        boolean clickHandlerJavaLangObjectNull = false;
        ClickHandler clickHandler = this.mClickHandler;

        // every button forwards its click to the same handler
        switch(sourceId) {
            // All cases run the same code, so sourceId does not change the outcome. The handler
            // can tell the buttons apart only by the View it receives.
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
            case 3: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
