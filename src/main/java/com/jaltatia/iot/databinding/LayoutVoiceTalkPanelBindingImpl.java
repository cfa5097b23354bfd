/*
 * Binds a voice talk panel of five views (left, right and center images, a ripple container and a
 * talk button) to four ObservableBoolean fields of a TalkViewModel, and routes all their clicks to
 * one ClickHandler presenter. Observable changes and setter calls only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose bits were set. Each of the five click listeners carries its own source id, and
 * _internalCallbackOnClick forwards all of them to the presenter. The constructor must call
 * invalidateAll so that the first pass attaches the listeners and reads every observable.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel;
import com.jaltatia.libbaseui.base.widget.RippleLayout;

import callback.BindingClickListener;

public class LayoutVoiceTalkPanelBindingImpl extends LayoutVoiceTalkPanelBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;
    /**
     * Bit layout: 0x1 isEnableTalkButton, 0x2 isTalk, 0x4 isRecordingAudioOnly, 0x8 isSpeakerOpen,
     * 0x10 presenter, 0x20 view model, 0x40 full invalidation. It starts at -1, with all bits set,
     * until the constructor's invalidateAll replaces it with 0x40. Every read and write of it
     * happens under synchronized(this).
     */
    private long dirtyFlags = -1L;

    public LayoutVoiceTalkPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects six views into the array: slot 0 is the root, and slots 1 to 5 are
        // the child views that the private constructor casts and hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutVoiceTalkPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching registration ids 0 to 3 used in
        // executeBindings.
        super(bindingComponent, root, 4
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (RippleLayout) bindings[2]
                , (ImageView) bindings[4]
                , (ImageButton) bindings[3]
        );
        // Once a view has been found and stored in bindings, its tag is reset to null.
        this.leftImageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightImageView.setTag(null);
        this.rippleLayout.setTag(null);
        this.centerImageView.setTag(null);
        this.talkButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener4 = new BindingClickListener(this, 4);
        clickListener2 = new BindingClickListener(this, 2);
        clickListener5 = new BindingClickListener(this, 5);
        clickListener3 = new BindingClickListener(this, 3);
        clickListener1 = new BindingClickListener(this, 1);
        // Replaces the initial -1 with 0x40 and schedules the first pass. 0x40 is the only bit
        // that attaches the click listeners, and it is also in every view mask, so this pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies inside every mask that executeBindings tests (0x61, 0x62, 0x64, 0x68 and
            // 0x40), so this one bit forces a full rebind.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isEnableTalkButton, 1 isTalk, 2
        // isRecordingAudioOnly, 3 isSpeakerOpen. Any other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onObservable0Changed((ObservableBoolean) object, fieldId);
            case 1:
                return onObservable1Changed((ObservableBoolean) object, fieldId);
            case 2:
                return onObservable2Changed((ObservableBoolean) object, fieldId);
            case 3:
                return onObservable3Changed((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onObservable0Changed(ObservableBoolean Observable, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the slot dirty. Returning
        // true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onObservable3Changed(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onObservable1Changed(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onObservable2Changed(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // while the views are being updated then sets fresh bits for the next pass instead of
            // being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TalkViewModel talkViewModel = mTalkViewModel;
        float talkButtonAlpha = 0.0f;
        Drawable rightImageViewDrawable = null;
        Drawable centerImageViewDrawable = null;
        boolean talkViewModelIsEnableTalkButtonGet = false;
        boolean talkViewModelIsRecordingAudioOnlyGet = false;
        int leftImageViewVisibility = 0;
        int rippleLayoutVisibility = 0;

        // 0x6f covers the four observable bits plus view model (0x20) and invalidation (0x40). The
        // presenter bit 0x10 is left out because the click callbacks read mPresenter when the
        // click happens.
        if ((dirtyFlags & 0x6fL) != 0) {
            // 0x61 means isEnableTalkButton, the view model or invalidation. For example, after
            // setViewModel sets 0x20, this block and the three after it all re-read their
            // observable.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean talkViewModelIsEnableTalkButton = null;
                if (talkViewModel != null) {
                    // read talkViewModel.isEnableTalkButton
                    talkViewModelIsEnableTalkButton = talkViewModel.isEnableTalkButton;
                }
                // Registers slot 0 on the current observable so later changes reach onFieldChange.
                // With a null view model null is registered, talkViewModelIsEnableTalkButtonGet
                // stays false and the button ends up disabled.
                updateRegistration(0, talkViewModelIsEnableTalkButton);

                if (talkViewModelIsEnableTalkButton != null) {
                    // read talkViewModel.isEnableTalkButton.get()
                    talkViewModelIsEnableTalkButtonGet = talkViewModelIsEnableTalkButton.get();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (talkViewModelIsEnableTalkButtonGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read talkViewModel.isEnableTalkButton.get() ? 1.0f : 0.3f
                talkButtonAlpha = talkViewModelIsEnableTalkButtonGet ? 1.0f : 0.3f;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean talkViewModelIsTalk = null;
                if (talkViewModel != null) {
                    // read talkViewModel.isTalk
                    talkViewModelIsTalk = talkViewModel.isTalk;
                }
                updateRegistration(1, talkViewModelIsTalk);

                boolean talkViewModelIsTalkGet = false;
                if (talkViewModelIsTalk != null) {
                    // read talkViewModel.isTalk.get()
                    talkViewModelIsTalkGet = talkViewModelIsTalk.get();
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (talkViewModelIsTalkGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Chooses one of two drawable resources by isTalk, the first when true and the
                // second when false. They are loaded through AppCompatResources so the image comes
                // from the right image view's own context.
                rightImageViewDrawable = AppCompatResources.getDrawable(rightImageView.getContext(), talkViewModelIsTalkGet ? 2131232988 : 2131232989);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean talkViewModelIsRecordingAudioOnly = null;
                if (talkViewModel != null) {
                    // read talkViewModel.isRecordingAudioOnly
                    talkViewModelIsRecordingAudioOnly = talkViewModel.isRecordingAudioOnly;
                }
                updateRegistration(2, talkViewModelIsRecordingAudioOnly);

                if (talkViewModelIsRecordingAudioOnly != null) {
                    // read talkViewModel.isRecordingAudioOnly.get()
                    talkViewModelIsRecordingAudioOnlyGet = talkViewModelIsRecordingAudioOnly.get();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (talkViewModelIsRecordingAudioOnlyGet) {
                            dirtyFlags |= 0x1400L;
                    }
                    else {
                            dirtyFlags |= 0xa00L;
                    }
                }

                // With isRecordingAudioOnly true the left image is shown and the ripple layout is
                // gone; with false it is the other way round, so exactly one of the two is
                // visible.
                leftImageViewVisibility = talkViewModelIsRecordingAudioOnlyGet ? View.VISIBLE : View.GONE;
                rippleLayoutVisibility = talkViewModelIsRecordingAudioOnlyGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean talkViewModelIsSpeakerOpen = null;
                if (talkViewModel != null) {
                    // read talkViewModel.isSpeakerOpen
                    talkViewModelIsSpeakerOpen = talkViewModel.isSpeakerOpen;
                }
                updateRegistration(3, talkViewModelIsSpeakerOpen);

                boolean talkViewModelIsSpeakerOpenGet = false;
                if (talkViewModelIsSpeakerOpen != null) {
                    // read talkViewModel.isSpeakerOpen.get()
                    talkViewModelIsSpeakerOpenGet = talkViewModelIsSpeakerOpen.get();
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (talkViewModelIsSpeakerOpenGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // Same two-way choice for the center image, driven by isSpeakerOpen.
                centerImageViewDrawable = AppCompatResources.getDrawable(centerImageView.getContext(), talkViewModelIsSpeakerOpenGet ? 2131232990 : 2131232991);
            }
        }
        // Recording-only mode also sets the right image's visibility through
        // BindingAdapters.setVisible and passes the same flag to setAlignParentEnd for the center
        // image.
        if ((dirtyFlags & 0x64L) != 0) {
            this.leftImageView.setVisibility(leftImageViewVisibility);
            BindingAdapters.setVisible(this.rightImageView, talkViewModelIsRecordingAudioOnlyGet);
            this.rippleLayout.setVisibility(rippleLayoutVisibility);
            BindingAdapters.setAlignParentEnd(this.centerImageView, talkViewModelIsRecordingAudioOnlyGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.rightImageView, rightImageViewDrawable);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.centerImageView, centerImageViewDrawable);
        }
        // The listeners are final fields, so they are attached only on full invalidation; later
        // passes skip this step.
        if ((dirtyFlags & 0x40L) != 0) {
            this.leftImageView.setOnClickListener(clickListener1);
            this.rightImageView.setOnClickListener(clickListener5);
            this.rippleLayout.setOnClickListener(clickListener2);
            this.centerImageView.setOnClickListener(clickListener4);
            this.talkButton.setOnClickListener(clickListener3);
        }
        // Enabled gives full alpha 1.0; not enabled disables the button and dims it to alpha 0.3.
        if ((dirtyFlags & 0x61L) != 0) {
            this.talkButton.setEnabled(talkViewModelIsEnableTalkButtonGet);
            // View.setAlpha exists only from API 11, so on older builds only the enabled state
            // changes.
            if(getBuildSdkInt() >= 11) {
                this.talkButton.setAlpha(talkButtonAlpha);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // All five ids take the same path. The id only tells which view was tapped, and that view
        // is passed on as callbackArg_0.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                ClickHandler presenter = mPresenter;

                // mPresenter is copied to a local first so the null check and the call use the
                // same reference. With no presenter set, the click is dropped.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter not null
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                ClickHandler presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                ClickHandler presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                ClickHandler presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                ClickHandler presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(TalkViewModel ViewModel) {
        this.mTalkViewModel = ViewModel;
        synchronized(this) {
            // 0x20 falls inside masks 0x61, 0x62, 0x64 and 0x68, so a new view model makes the
            // next pass re-read and re-register all four observables.
            dirtyFlags |= 0x20L;
        }
        // 204 is the same variable id that setVariable matches for the view model.
        notifyPropertyChanged(204);
        super.requestRebind();
    }
    @Override
    public void setPresenter(ClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x10 is in no view mask in executeBindings. A new presenter changes no view and is
            // used from the next click on.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 204 (view model) or 163 (presenter) returns false and leaves the
        // binding unchanged. A value of the wrong type for a matching id fails its cast with
        // ClassCastException.
        if (204 == variableId) {
            setViewModel((TalkViewModel) variable);
        }
        else if (163 == variableId) {
            setPresenter((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
