/*
 * Keeps a bottom toolbar of six image views and a title text in step with three view models and a
 * click handler. Setters and observable-change hooks only OR bits into mDirtyFlags and schedule a
 * rebind. executeBindings later snapshots those bits and re-reads just the observables they cover.
 * It registers each observable under a fixed local field id so its next change comes back through
 * onFieldChange, then pushes text, visibility, drawables and enabled state onto the views. Clicks
 * on any of the seven views go through one callback that forwards them to the current
 * ClickHandler.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

/**
 * Implements ClickCallback so that every BindingClickListener it creates calls back into
 * _internalCallbackOnClick with its own number.
 */
public class LayoutMultiLiveToolbarBottomBindingImpl extends LayoutMultiLiveToolbarBottomBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the six guidelines are found by resource id, at binding indices 8 to 13; the bound
        // views at indices 1 to 7 are found through their binding tags, and index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 8);
        sViewsWithIds.put(R.id.guideline_2, 9);
        sViewsWithIds.put(R.id.guideline_3, 10);
        sViewsWithIds.put(R.id.guideline_4, 11);
        sViewsWithIds.put(R.id.guideline_5, 12);
        sViewsWithIds.put(R.id.guideline_6, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The number in each field name is the source id its listener reports; the constructor and
     * executeBindings pair them as M=1, J=2, I=3, L=4, titleText=5, K=6, H=7.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Bits 0x1 to 0x200 mark the observables at local fields 0 to 9, bits 0x400 to 0x2000 the four
     * variables in setter order, and 0x4000 a full rebind. Higher bits are only ever set on the
     * local copy inside executeBindings. The -1 start value is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public LayoutMultiLiveToolbarBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 14 slots: the root plus 13 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutMultiLiveToolbarBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 10 sizes the registration slots used by updateRegistration ids 0 to 9, and
        // the casts fix which array index becomes which view field.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views, so they carry no binding tag
        // once bound.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.buttonImageH.setTag(null);
        this.buttonImageI.setTag(null);
        this.buttonImageJ.setTag(null);
        this.buttonImageK.setTag(null);
        this.buttonImageL.setTag(null);
        this.buttonImageM.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback7 = new BindingClickListener(this, 7);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback6 = new BindingClickListener(this, 6);
        // The first pass must run with the full-rebind bit so listeners get attached and every
        // view receives its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops other pending bits. No update is lost, because 0x4000 is
                // part of every mask executeBindings tests against the stored bits.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter, an observable change or invalidateAll has set a bit that
            // executeBindings has not yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 159, 163, 146 and 204 are the same ones each setter passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing, while a matching
        // id with an object of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (159 == variableId) {
            setVideoPlayViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (146 == variableId) {
            setMultiLiveVideoViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel) variable);
        }
        else if (204 == variableId) {
            setTalkViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoPlayViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel VideoPlayViewModel) {
        // The field is written before the dirty bit, so the rebind scheduled here already sees the
        // new object; the old object's observables are swapped out by updateRegistration in that
        // pass.
        this.videoPlayViewModel = VideoPlayViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding's own properties that the variable changed;
        // requestRebind then schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setMultiLiveVideoViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel MultiLiveVideoViewModel) {
        this.multiLiveVideoViewModel = MultiLiveVideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setTalkViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel TalkViewModel) {
        this.talkViewModel = TalkViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, so case n always carries the
        // observable registered under n. A true return makes the base class schedule a rebind, and
        // false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onRebootEnabledChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onTalkFlagChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onTalkCountChanged((ObservableInt) object, fieldId);
            case 3 :
                return onControlsDisabledChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onMultiLiveFlagChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onMultiLiveTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onTitleVisibleChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onTalkMuteChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onToggleCheckedChanged((ObservableBoolean) object, fieldId);
            case 9 :
                return onCloudEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onRebootEnabledChanged(ObservableBoolean object, int fieldId) {
        // fieldId 0 is what an observable reports when its value is set; any other id is ignored.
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
    private boolean onTalkFlagChanged(ObservableBoolean object, int fieldId) {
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
    private boolean onTalkCountChanged(ObservableInt object, int fieldId) {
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
    private boolean onControlsDisabledChanged(ObservableBoolean object, int fieldId) {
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
    private boolean onMultiLiveFlagChanged(ObservableBoolean object, int fieldId) {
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
    private boolean onMultiLiveTextChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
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
    private boolean onTitleVisibleChanged(ObservableBoolean object, int fieldId) {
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
    private boolean onTalkMuteChanged(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToggleCheckedChanged(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCloudEnabledChanged(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the same lock means a change arriving mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field localization
        VideoPlayViewModel videoPlayViewModel = this.videoPlayViewModel;
        MultiLiveVideoViewModel multiLiveVideoViewModel = this.multiLiveVideoViewModel;
        TalkViewModel talkViewModel = this.talkViewModel;

        // bits above 0x4000 record which branch a value took, so dependent values are only read when needed
        long cloudEnabledFlags = dirtyFlags & 0x4609L;
        boolean cloudEnabledGet;
        if (cloudEnabledFlags != 0) {
            ObservableBoolean cloudEnabled = videoPlayViewModel != null ? videoPlayViewModel.cloudEnabled : null;
            updateRegistration(9, cloudEnabled);
            cloudEnabledGet = cloudEnabled != null ? cloudEnabled.get() : false;
            // 0x800000 marks cloudEnabled as false, the only case in which controlsDisabled must
            // be read further down.
            if (cloudEnabledGet) {
                dirtyFlags |= 0x1000000L;
            }
            else {
                dirtyFlags |= 0x800000L;
            }
            // When rebootEnabled's own inputs are dirty (0x4601), 0x8000000 records cloudEnabled
            // false so rebootEnabled gets read for buttonImageH; with cloudEnabled true, that read
            // is skipped.
            if ((dirtyFlags & 0x4601L) != 0) {
                dirtyFlags |= cloudEnabledGet ? 0x10000000L : 0x8000000L;
            }
        }
        else {
            cloudEnabledGet = false;
        }

        Drawable multiLiveFlagDrawable = null;
        String multiLiveTextGet = null;
        boolean titleVisibleGet = false;
        Drawable titleVisibleDrawable = null;
        Drawable toggleCheckedDrawable = null;
        // Mask 0x5170 groups the MultiLiveVideoViewModel variable with its four observables, and
        // each inner test handles only the observables that are dirty.
        if ((dirtyFlags & 0x5170L) != 0) {
            if ((dirtyFlags & 0x5010L) != 0) {
                ObservableBoolean multiLiveFlag = multiLiveVideoViewModel != null ? multiLiveVideoViewModel.multiLiveFlag : null;
                updateRegistration(4, multiLiveFlag);
                boolean multiLiveFlagGet = multiLiveFlag != null ? multiLiveFlag.get() : false;
                dirtyFlags |= multiLiveFlagGet ? 0x10000L : 0x8000L;
                // The drawable is resolved against buttonImageM's context and applied only under
                // the same 0x5010 test below, so a null left by a skipped branch never reaches the
                // view.
                multiLiveFlagDrawable = AppCompatResources.getDrawable(this.buttonImageM.getContext(), multiLiveFlagGet ? 2131236274 : 2131236275);
            }
            if ((dirtyFlags & 0x5020L) != 0) {
                ObservableField<String> multiLiveText = multiLiveVideoViewModel != null ? multiLiveVideoViewModel.multiLiveText : null;
                updateRegistration(5, multiLiveText);
                multiLiveTextGet = multiLiveText != null ? multiLiveText.get() : null;
            }
            if ((dirtyFlags & 0x5040L) != 0) {
                ObservableBoolean titleVisible = multiLiveVideoViewModel != null ? multiLiveVideoViewModel.titleVisible : null;
                updateRegistration(6, titleVisible);
                // A null view model or field reads as false, which selects the second of the two
                // drawables for buttonImageL.
                titleVisibleGet = titleVisible != null ? titleVisible.get() : false;
                dirtyFlags |= titleVisibleGet ? 0x400000000L : 0x200000000L;
                titleVisibleDrawable = AppCompatResources.getDrawable(this.buttonImageL.getContext(), titleVisibleGet ? 2131236162 : 2131236161);
            }
            if ((dirtyFlags & 0x5100L) != 0) {
                ObservableBoolean toggleChecked = multiLiveVideoViewModel != null ? multiLiveVideoViewModel.toggleChecked : null;
                updateRegistration(8, toggleChecked);
                boolean toggleCheckedGet = toggleChecked != null ? toggleChecked.get() : false;
                dirtyFlags |= toggleCheckedGet ? 0x100000000L : 0x80000000L;
                toggleCheckedDrawable = AppCompatResources.getDrawable(this.buttonImageJ.getContext(), toggleCheckedGet ? 2131236160 : 2131236153);
            }
        }

        boolean talkFlagGet = false;
        boolean talkMuteGet = false;
        // Mask 0x6487 collects what the talk-related outputs need: the TalkViewModel and its three
        // observables, plus the VideoPlayViewModel and rebootEnabled, because buttonImageM also
        // depends on them.
        if ((dirtyFlags & 0x6487L) != 0) {
            if ((dirtyFlags & 0x6006L) != 0) {
                ObservableBoolean talkFlag = talkViewModel != null ? talkViewModel.talkFlag : null;
                updateRegistration(1, talkFlag);
                talkFlagGet = talkFlag != null ? talkFlag.get() : false;
                // Either branch bit falls inside 0x6000000 and so forces talkCount to be read;
                // which bit was set decides which talk drawable is resolved.
                if (talkFlagGet) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x6481L) != 0) {
                ObservableBoolean talkMute = talkViewModel != null ? talkViewModel.talkMute : null;
                updateRegistration(7, talkMute);
                // 0x200000 marks talkMute as false, the only case where rebootEnabled is needed
                // for buttonImageM.
                talkMuteGet = talkMute != null ? talkMute.get() : false;
                dirtyFlags |= talkMuteGet ? 0x400000L : 0x200000L;
            }
        }

        ObservableBoolean rebootEnabled = null;
        boolean rebootEnabledGet = false;
        boolean controlsEnabled = false;
        // rebootEnabled is read only when cloudEnabled or talkMute was false (0x8000000,
        // 0x200000), and controlsDisabled only when cloudEnabled was false (0x800000). A true left
        // operand therefore skips the right one.
        if ((dirtyFlags & 0x8a00000L) != 0) {
            if ((dirtyFlags & 0x8200000L) != 0) {
                rebootEnabled = videoPlayViewModel != null ? videoPlayViewModel.rebootEnabled : null;
                updateRegistration(0, rebootEnabled);
                rebootEnabledGet = rebootEnabled != null ? rebootEnabled.get() : false;
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                ObservableBoolean controlsDisabled = videoPlayViewModel != null ? videoPlayViewModel.controlsDisabled : null;
                updateRegistration(3, controlsDisabled);
                // controlsEnabled starts as the negation of controlsDisabled; a null field counts
                // as not disabled, so the result is true.
                controlsEnabled = !(controlsDisabled != null ? controlsDisabled.get() : false);
            }
        }

        Drawable talkActiveDrawable = null;
        Drawable talkButtonDrawable = null;
        // talkCount is registered and read only when one of the talkFlag branches was taken in
        // this pass.
        if ((dirtyFlags & 0x6000000L) != 0) {
            ObservableInt talkCount = talkViewModel != null ? talkViewModel.talkCount : null;
            updateRegistration(2, talkCount);
            // A null TalkViewModel or talkCount counts as 0 and picks the zero-count image of each
            // pair.
            boolean talkCountZero = (talkCount != null ? talkCount.get() : 0) == 0;
            if ((dirtyFlags & 0x4000000L) != 0) {
                dirtyFlags |= talkCountZero ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                dirtyFlags |= talkCountZero ? 0x40000000L : 0x20000000L;
            }
            // talkActiveDrawable is resolved only on the talkFlag-true branch and
            // talkButtonDrawable only on the false branch. Each chooses between two images by
            // whether talkCount is 0, and both use buttonImageK's context.
            talkActiveDrawable = (dirtyFlags & 0x4000000L) != 0
                    ? AppCompatResources.getDrawable(this.buttonImageK.getContext(), talkCountZero ? 2131236158 : 2131236159) : null;
            if ((dirtyFlags & 0x2000000L) != 0) {
                talkButtonDrawable = AppCompatResources.getDrawable(this.buttonImageK.getContext(), talkCountZero ? 2131236157 : 2131236155);
            }
        }

        // buttonImageM is enabled when talkMute or rebootEnabled is true. If talkMute was true,
        // rebootEnabledGet may still be false here, which does not change the OR.
        boolean buttonMEnabled = (dirtyFlags & 0x6481L) != 0 ? talkMuteGet || rebootEnabledGet : false;

        long controlsFlags = dirtyFlags & 0x4609L;
        if (controlsFlags != 0) {
            // The final controlsEnabled is cloudEnabled or not controlsDisabled. For example,
            // cloudEnabled false and controlsDisabled true give false, which sets 0x20000 so that
            // rebootEnabled is consulted for buttonImageJ.
            if (cloudEnabledGet) {
                controlsEnabled = true;
            }
            if (controlsEnabled) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }
        else {
            controlsEnabled = false;
        }

        long talkDrawableFlags = dirtyFlags & 0x6006L;
        if (talkDrawableFlags != 0) {
            // With talkFlag true, the active drawable takes the place of the false-branch value,
            // which was left null in that case.
            if (talkFlagGet) {
                talkButtonDrawable = talkActiveDrawable;
            }
        }
        else {
            talkButtonDrawable = null;
        }

        long buttonHFlags = dirtyFlags & 0x4601L;
        // buttonImageH is enabled when cloudEnabled or rebootEnabled is true. With cloudEnabled
        // true, rebootEnabledGet was never read and stays false without changing the result.
        boolean buttonHEnabled = buttonHFlags != 0 ? cloudEnabledGet || rebootEnabledGet : false;

        boolean buttonJEnabled = false;
        // When controlsEnabled came out false, rebootEnabled is fetched, reusing the field read
        // earlier when it is already set, so buttonImageJ can still be enabled by it.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (videoPlayViewModel != null) {
                rebootEnabled = videoPlayViewModel.rebootEnabled;
            }
            updateRegistration(0, rebootEnabled);
            if (rebootEnabled != null) {
                rebootEnabledGet = rebootEnabled.get();
            }
        }
        long buttonJFlags = dirtyFlags & 0x4609L;
        if (buttonJFlags != 0) {
            // For example, cloudEnabled false, controlsDisabled true and rebootEnabled true make
            // controlsEnabled false. buttonImageI, K and L are then disabled, while H, J and M are
            // enabled through rebootEnabled.
            buttonJEnabled = controlsEnabled || rebootEnabledGet;
        }

        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // guarantees once; nothing in this class removes them.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.titleText.setOnClickListener(mCallback5);
            this.buttonImageH.setOnClickListener(mCallback7);
            this.buttonImageI.setOnClickListener(mCallback3);
            this.buttonImageJ.setOnClickListener(mCallback2);
            this.buttonImageK.setOnClickListener(mCallback6);
            this.buttonImageL.setOnClickListener(mCallback4);
            this.buttonImageM.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            // A null text, from a missing view model or field, is passed straight to the adapter.
            TextViewBindingAdapter.setText(this.titleText, multiLiveTextGet);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
            BindingAdapters.setVisible(this.titleText, titleVisibleGet);
            ImageViewBindingAdapter.setImageDrawable(this.buttonImageL, titleVisibleDrawable);
        }
        if (buttonHFlags != 0) {
            BindingAdapters.setEnabledAlpha(this.buttonImageH, buttonHEnabled, null);
        }
        // 0x4608 leaves out the rebootEnabled bit because these three views depend only on
        // controlsEnabled.
        if ((dirtyFlags & 0x4608L) != 0) {
            BindingAdapters.setEnabledAlpha(this.buttonImageI, controlsEnabled, null);
            BindingAdapters.setEnabledAlpha(this.buttonImageK, controlsEnabled, null);
            BindingAdapters.setEnabledAlpha(this.buttonImageL, controlsEnabled, null);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.buttonImageJ, toggleCheckedDrawable);
        }
        if (buttonJFlags != 0) {
            BindingAdapters.setEnabledAlpha(this.buttonImageJ, buttonJEnabled, null);
        }
        if (talkDrawableFlags != 0) {
            // Gated by the same 0x6006 test that built talkButtonDrawable, so the null from its
            // else branch never reaches buttonImageK.
            ImageViewBindingAdapter.setImageDrawable(this.buttonImageK, talkButtonDrawable);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.buttonImageM, multiLiveFlagDrawable);
        }
        if ((dirtyFlags & 0x6481L) != 0) {
            BindingAdapters.setEnabledAlpha(this.buttonImageM, buttonMEnabled, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0) {
        // Every source id is handled the same way: the view is passed to the ClickHandler current
        // at click time, so the handler tells buttons apart only by the view it receives.
        switch(sourceId) {
            case 2: {
                // localize instance field
                ClickHandler handler = clickHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                // A null ClickHandler makes the click a no-op instead of an exception.
                handlerJavaLangObjectNull = ((handler) != null);
                if (handlerJavaLangObjectNull) {




                    handler.onClick(callbackArg0);
                }
                break;
            }
            case 4: {
                // localize instance field
                ClickHandler handler = clickHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = ((handler) != null);
                if (handlerJavaLangObjectNull) {




                    handler.onClick(callbackArg0);
                }
                break;
            }
            case 7: {
                // localize instance field
                ClickHandler handler = clickHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = ((handler) != null);
                if (handlerJavaLangObjectNull) {




                    handler.onClick(callbackArg0);
                }
                break;
            }
            case 1: {
                // localize instance field
                ClickHandler handler = clickHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = ((handler) != null);
                if (handlerJavaLangObjectNull) {




                    handler.onClick(callbackArg0);
                }
                break;
            }
            case 5: {
                // localize instance field
                ClickHandler handler = clickHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = ((handler) != null);
                if (handlerJavaLangObjectNull) {




                    handler.onClick(callbackArg0);
                }
                break;
            }
            case 3: {
                // localize instance field
                ClickHandler handler = clickHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = ((handler) != null);
                if (handlerJavaLangObjectNull) {




                    handler.onClick(callbackArg0);
                }
                break;
            }
            case 6: {
                // localize instance field
                ClickHandler handler = clickHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = ((handler) != null);
                if (handlerJavaLangObjectNull) {




                    handler.onClick(callbackArg0);
                }
                break;
            }
        }
    }
}
