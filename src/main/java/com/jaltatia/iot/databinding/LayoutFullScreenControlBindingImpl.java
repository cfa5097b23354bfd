/*
 * Binds five ImageView control icons inside a FullScreenControlShowView to ObservableBoolean flags
 * of three view models, and sends every icon click to one ClickHandler. Setters and observable
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits and reads only the flags whose bits are set. It registers each flag it reads in a
 * numbered slot, so that a later change comes back through onFieldChange, and finally pushes
 * visibility, disabled state, backgrounds and drawables to the icons. invalidateAll must run
 * first, as the constructor does, so that click listeners are attached and every value is bound
 * once.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.FullScreenControlShowView;

import callback.BindingClickListener;

/**
 * Implements ClickCallback so the five BindingClickListener instances can report clicks with a
 * numeric source id. In mDirtyFlags, bits 0x1–0x40 track the seven observable slots, 0x80–0x400
 * the four variables and 0x800 a full rebind. Higher bits are set only inside executeBindings, to
 * carry branch choices from one step to a later one.
 */
public class LayoutFullScreenControlBindingImpl extends LayoutFullScreenControlBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set and is overwritten with 0x800 by invalidateAll at the end of the
     * constructor. Every read and write happens while synchronized on this.
     */
    private long mDirtyFlags = -1L;

    /**
     * Slot 0 of the mapped views; it receives no bound values, only its tag is cleared.
     */
    private final FullScreenControlShowView mboundView0;

    /**
     * The digit in each listener name does not match its source id: mCallback3 carries id 4,
     * mCallback7 id 5, mCallback1 id 2, mCallback5 id 1 and mCallback2 id 3.
     */
    private final View.OnClickListener mCallback3;

    private final View.OnClickListener mCallback7;

    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback5;

    private final View.OnClickListener mCallback2;

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Every case does the same thing: it forwards the clicked view to mControlListener as read
        // at click time. The handler must therefore tell the icons apart by the View it receives,
        // not by sourceId. A click while no listener is set is dropped.
        switch (sourceId) {
            case 1: {
                ClickHandler controlListener = mControlListener;
                if (controlListener != null) {
                    controlListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ClickHandler controlListener = mControlListener;
                if (controlListener != null) {
                    controlListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                ClickHandler controlListener = mControlListener;
                if (controlListener != null) {
                    controlListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                ClickHandler controlListener = mControlListener;
                if (controlListener != null) {
                    controlListener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                ClickHandler controlListener = mControlListener;
                if (controlListener != null) {
                    controlListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x100 from setControlListener, which
        // executeBindings never acts on.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    public LayoutFullScreenControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps six views, the root plus five icons, from the tagged layout. No included layouts or
        // id-only views are requested, hence the two null tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutFullScreenControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots (0–6) used by updateRegistration and onFieldChange.
        // The icon views come from binding slots 1–5.
        super(bindingComponent, root, 7, (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[5]);
        // Tags are cleared once mapping has read them, so the views do not keep the binding
        // markers.
        this.firstControlIcon.setTag(null);
        this.secondControlIcon.setTag(null);
        this.thirdControlIcon.setTag(null);
        this.fourthControlIcon.setTag(null);
        this.fifthControlIcon.setTag(null);
        this.mboundView0 = (FullScreenControlShowView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The ids 1–5 given here are the sourceId values matched by the cases in
        // _internalCallbackOnClick.
        mCallback3 = new BindingClickListener(this, 4);
        mCallback7 = new BindingClickListener(this, 5);
        mCallback1 = new BindingClickListener(this, 2);
        mCallback5 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 3);
        // Marks a full rebind, so the first executeBindings attaches the listeners and binds every
        // icon.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing. A known id with an object of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (159 == variableId) {
            setVideoPlayViewModel((VideoPlayViewModel) variable);
        } else if (163 == variableId) {
            setControlListener((ClickHandler) variable);
        } else if (146 == variableId) {
            setMultiLiveVideoViewModel((MultiLiveVideoViewModel) variable);
        } else if (204 == variableId) {
            setTalkViewModel((TalkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // firstControlVisibleFlag, 1 multiLiveSelected, 2 controlsEnabledFlag, 3 multiLiveMode, 4
        // talkActive, 5 talkMode, 6 controlsDisabledFlag. Each handler sets bit 1 << slot.
        switch (localFieldId) {
            case 0:
                return onPlayFlagChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 1:
                return onMultiLiveFlagChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 2:
                return onVideoPlayC1Changed((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 3:
                return onMultiLiveMChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 4:
                return onTalkKChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 5:
                return onTalkMChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 6:
                return onVideoPlayEChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onPlayFlagChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // Only fieldId 0, the whole-value notice an ObservableBoolean sends from set(), marks the
        // bit. Any other id returns false, so the base class requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onMultiLiveFlagChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onVideoPlayC1Changed(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onMultiLiveMChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTalkKChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTalkMChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onVideoPlayEChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // Bit 0x40 belongs to mask 0xcf4, so a change here re-evaluates the disabled state of all
        // five icons.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change that lands while the
        // views are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VideoPlayViewModel videoPlay = mVideoPlayViewModel;
        MultiLiveVideoViewModel multiLive = mMultiLiveVideoViewModel;
        TalkViewModel talk = mTalkViewModel;
        boolean firstControlVisible;
        boolean forceDisabled;
        // 0xcf5 covers the firstControlVisibleFlag, controlsEnabledFlag, controlsDisabledFlag and
        // talk bits plus the videoPlay, talk and full-rebind bits. With none of them set, both
        // values stay false, and they are not applied below because the masks that apply them are
        // clear too.
        if ((0xcf5L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x881L) != 0L) {
                // read videoPlay.firstControlVisibleFlag
                ObservableBoolean firstControlVisibleFlag;
                if (videoPlay != null) {
                    firstControlVisibleFlag = videoPlay.firstControlVisibleFlag;
                } else {
                    firstControlVisibleFlag = null;
                }
                // Slot 0 now watches the current flag, or nothing when the view model or flag is
                // null, so a later set() reaches onPlayFlagChanged.
                updateRegistration(0, firstControlVisibleFlag);
                if (firstControlVisibleFlag != null) {
                    firstControlVisible = firstControlVisibleFlag.get();
                } else {
                    firstControlVisible = false;
                }
            } else {
                firstControlVisible = false;
            }
            long forceDisabledDirty = dirtyFlags & 0xcf4L;
            if (forceDisabledDirty != 0L) {
                // read videoPlay.controlsDisabledFlag
                ObservableBoolean controlsDisabledFlag;
                if (videoPlay != null) {
                    controlsDisabledFlag = videoPlay.controlsDisabledFlag;
                } else {
                    controlsDisabledFlag = null;
                }
                updateRegistration(6, controlsDisabledFlag);
                if (controlsDisabledFlag != null) {
                    forceDisabled = controlsDisabledFlag.get();
                } else {
                    // A null view model or flag counts as not force-disabled.
                    forceDisabled = false;
                }
                if (forceDisabledDirty != 0L) {
                    if (forceDisabled) {
                        // Bit 0x40000 records that the disabled flag is clear; it is what makes
                        // the controlsEnabledFlag read below happen.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                forceDisabled = false;
            }
        } else {
            forceDisabled = false;
            firstControlVisible = false;
        }
        int firstIconBackgroundColor;
        Drawable firstIconDrawable;
        Drawable fourthIconDrawable;
        int fourthIconBackgroundColor;
        // The first icon follows multiLiveSelected and the fourth follows multiLiveMode. Each uses
        // the _60 colour and its alternate drawable when its flag is true, and the _70 colour
        // otherwise. A null view model or flag counts as false.
        if ((0xa0aL & dirtyFlags) != 0L) {
            long multiLiveSelectedDirty = dirtyFlags & 0xa02L;
            if (multiLiveSelectedDirty != 0L) {
                // read multiLive.multiLiveSelected
                ObservableBoolean multiLiveSelectedFlag;
                if (multiLive != null) {
                    multiLiveSelectedFlag = multiLive.multiLiveSelected;
                } else {
                    multiLiveSelectedFlag = null;
                }
                // Re-registering on every pass moves the watch to a new MultiLiveVideoViewModel
                // after setMultiLiveVideoViewModel.
                updateRegistration(1, multiLiveSelectedFlag);
                boolean multiLiveSelected;
                if (multiLiveSelectedFlag != null) {
                    multiLiveSelected = multiLiveSelectedFlag.get();
                } else {
                    multiLiveSelected = false;
                }
                if (multiLiveSelectedDirty != 0L) {
                    dirtyFlags |= multiLiveSelected ? 671088640L : 335544320L;
                }
                ImageView firstIcon = this.firstControlIcon;
                firstIconBackgroundColor = multiLiveSelected ? ViewDataBinding.getColorFromResource(firstIcon, R.color.common_gray_black_color_transparent_60)
                        : ViewDataBinding.getColorFromResource(firstIcon, R.color.common_gray_black_color_transparent_70);
                firstIconDrawable = multiLiveSelected ? AppCompatResources.getDrawable(this.firstControlIcon.getContext(), 2131236143)
                        : AppCompatResources.getDrawable(this.firstControlIcon.getContext(), 2131236142);
            } else {
                firstIconBackgroundColor = 0;
                firstIconDrawable = null;
            }
            long multiLiveModeDirty = dirtyFlags & 0xa08L;
            if (multiLiveModeDirty != 0L) {
                // read multiLive.multiLiveMode
                ObservableBoolean multiLiveModeFlag;
                if (multiLive != null) {
                    multiLiveModeFlag = multiLive.multiLiveMode;
                } else {
                    multiLiveModeFlag = null;
                }
                updateRegistration(3, multiLiveModeFlag);
                boolean multiLiveMode;
                if (multiLiveModeFlag != null) {
                    multiLiveMode = multiLiveModeFlag.get();
                } else {
                    multiLiveMode = false;
                }
                if (multiLiveModeDirty != 0L) {
                    dirtyFlags |= multiLiveMode ? 137438961664L : 68719480832L;
                }
                fourthIconDrawable = AppCompatResources.getDrawable(fourthControlIcon.getContext(), multiLiveMode ? 2131236162 : 2131236161);
                fourthIconBackgroundColor = multiLiveMode ? ViewDataBinding.getColorFromResource(fourthControlIcon, R.color.common_gray_black_color_transparent_60)
                        : ViewDataBinding.getColorFromResource(fourthControlIcon, R.color.common_gray_black_color_transparent_70);
            } else {
                fourthIconBackgroundColor = 0;
                fourthIconDrawable = null;
            }
        } else {
            fourthIconBackgroundColor = 0;
            firstIconBackgroundColor = 0;
            firstIconDrawable = null;
            fourthIconDrawable = null;
        }
        ObservableBoolean talkActiveFlag;
        boolean talkActive;
        // talkActive is read when a talk bit or the full-rebind bit is set. Active talk sets
        // 0x8000, which later lets talkWithoutMode become true, and 0x80000000, which makes
        // talkMode be read.
        if ((dirtyFlags & 0xc30L) != 0L) {
            // read talk.talkActive
            if (talk != null) {
                talkActiveFlag = talk.talkActive;
            } else {
                talkActiveFlag = null;
            }
            updateRegistration(4, talkActiveFlag);
            if (talkActiveFlag != null) {
                talkActive = talkActiveFlag.get();
            } else {
                talkActive = false;
            }
            if ((dirtyFlags & 0x100c30L) != 0L) {
                if (talkActive) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x10c30L) != 0L) {
                if (talkActive) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        } else {
            talkActiveFlag = null;
            talkActive = false;
        }
        // controls are disabled while the disabled flag is set or the enabled flag is clear
        boolean controlsDisabled;
        // controlsEnabledFlag is read only when controlsDisabledFlag was false. A null view model
        // or flag makes controlsDisabled true here: for example, videoPlay null gives !false =
        // true, and the icons are disabled.
        if ((dirtyFlags & 0x40000L) != 0L) {
            // read videoPlay.controlsEnabledFlag
            ObservableBoolean controlsEnabledFlag;
            if (videoPlay != null) {
                controlsEnabledFlag = videoPlay.controlsEnabledFlag;
            } else {
                controlsEnabledFlag = null;
            }
            updateRegistration(2, controlsEnabledFlag);
            controlsDisabled = !(controlsEnabledFlag != null ? controlsEnabledFlag.get() : false);
        } else {
            controlsDisabled = false;
        }
        long disabledDirty = dirtyFlags & 0xcf4L;
        // A set disabled flag overrides the enabled flag. Bit 0x110000 records that the controls
        // are usable and makes the next block run.
        if (disabledDirty != 0L) {
            if (forceDisabled) {
                controlsDisabled = true;
            }
            if (disabledDirty != 0L) {
                if (controlsDisabled) {
                    dirtyFlags |= 0x220000L;
                } else {
                    dirtyFlags |= 0x110000L;
                }
            }
        } else {
            controlsDisabled = false;
        }
        // Runs whenever the controls are usable, even if no talk bit was dirty, because the
        // disabled state of the third and fifth icons depends on the talk flags. It re-reads
        // talkActive and sets the same branch bits, so that talkMode is read below.
        if ((dirtyFlags & 0x110000L) != 0L) {
            if (talk != null) {
                talkActiveFlag = talk.talkActive;
            }
            updateRegistration(4, talkActiveFlag);
            if (talkActiveFlag != null) {
                talkActive = talkActiveFlag.get();
            }
            if ((dirtyFlags & 0x100c30L) != 0L) {
                if (talkActive) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x10c30L) != 0L) {
                if (talkActive) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        }
        boolean talkMode;
        boolean talkWithoutMode;
        // talkMode is read only when talk is active. talkWithoutMode is the opposite of talkMode,
        // and only while talk is active.
        if ((0x80008000L & dirtyFlags) != 0L) {
            // read talk.talkMode
            ObservableBoolean talkModeFlag;
            if (talk != null) {
                talkModeFlag = talk.talkMode;
            } else {
                talkModeFlag = null;
            }
            updateRegistration(5, talkModeFlag);
            if (talkModeFlag != null) {
                talkMode = talkModeFlag.get();
            } else {
                talkMode = false;
            }
            if ((dirtyFlags & 0x8000L) != 0L) {
                talkWithoutMode = !talkMode;
            } else {
                talkWithoutMode = false;
            }
        } else {
            talkMode = false;
            talkWithoutMode = false;
        }
        int thirdIconBackgroundColor;
        Drawable thirdIconDrawable;
        // The third icon is highlighted only when talk is active and talkMode is false. For
        // example, talkActive true and talkMode false give talkWithoutMode true, the _60 colour
        // and the alternate drawable. Colours and drawables are computed only when a talk bit or
        // the full-rebind bit is set, not when this block is entered through 0x100000 alone.
        if ((dirtyFlags & 0x100c30L) != 0L) {
            if (!talkActive) {
                talkWithoutMode = false;
            }
            if ((dirtyFlags & 0xc30L) != 0L) {
                dirtyFlags |= talkWithoutMode ? 34368126976L : 17184063488L;
            }
            if ((dirtyFlags & 0xc30L) != 0L) {
                thirdIconBackgroundColor = talkWithoutMode ? ViewDataBinding.getColorFromResource(thirdControlIcon, R.color.common_gray_black_color_transparent_60)
                        : ViewDataBinding.getColorFromResource(thirdControlIcon, R.color.common_gray_black_color_transparent_70);
                thirdIconDrawable = AppCompatResources.getDrawable(thirdControlIcon.getContext(), talkWithoutMode ? 2131236149 : 2131236148);
            } else {
                thirdIconBackgroundColor = 0;
                thirdIconDrawable = null;
            }
        } else {
            talkWithoutMode = false;
            thirdIconBackgroundColor = 0;
            thirdIconDrawable = null;
        }
        Drawable fifthIconBackground;
        Drawable fifthIconDrawable;
        // The fifth icon mirrors the third: it is highlighted, with the selected bottom-bar
        // background, only when talk is active and talkMode is true.
        if ((dirtyFlags & 0x10c30L) != 0L) {
            if (!talkActive) {
                talkMode = false;
            }
            if ((dirtyFlags & 0xc30L) != 0L) {
                dirtyFlags |= talkMode ? 8623489024L : 4311744512L;
            }
            if ((dirtyFlags & 0xc30L) != 0L) {
                fifthIconBackground = AppCompatResources.getDrawable(fifthControlIcon.getContext(),
                        talkMode ? R.drawable.bg_camera_full_screen_control_bar_bottom_selected
                        : R.drawable.bg_camera_full_screen_control_bar_bottom);
                fifthIconDrawable = AppCompatResources.getDrawable(fifthControlIcon.getContext(), talkMode ? 2131236151 : 2131236150);
            } else {
                fifthIconBackground = null;
                fifthIconDrawable = null;
            }
        } else {
            talkMode = false;
            fifthIconBackground = null;
            fifthIconDrawable = null;
        }
        long disabledStateDirty = dirtyFlags & 0xcf4L;
        boolean thirdIconDisabled;
        boolean fifthIconDisabled;
        // Each talk icon is disabled while the other one is highlighted, and both are disabled
        // whenever controlsDisabled is true. For example, usable controls with talkActive true and
        // talkMode true give a disabled third icon and an enabled fifth icon.
        if (disabledStateDirty != 0L) {
            thirdIconDisabled = controlsDisabled ? true : talkMode;
            fifthIconDisabled = controlsDisabled ? true : talkWithoutMode;
        } else {
            thirdIconDisabled = false;
            fifthIconDisabled = false;
        }
        // Listeners are attached only on a full rebind. Replacing mControlListener needs no
        // rebind, because the callbacks read it at click time.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.firstControlIcon.setOnClickListener(mCallback2);
            this.secondControlIcon.setOnClickListener(mCallback5);
            this.thirdControlIcon.setOnClickListener(mCallback3);
            this.fourthControlIcon.setOnClickListener(mCallback1);
            this.fifthControlIcon.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xa02L) != 0L) {
            // The colour is wrapped in a drawable so it can serve as the view background.
            ViewBindingAdapter.setBackground(this.firstControlIcon, Converters.convertColorToDrawable(firstIconBackgroundColor));
            ImageViewBindingAdapter.setImageDrawable(this.firstControlIcon, firstIconDrawable);
        }
        if ((dirtyFlags & 0x881L) != 0L) {
            // Applied when the flag, the videoPlay variable or a full rebind is dirty.
            BindingAdapters.setVisible(this.firstControlIcon, firstControlVisible);
        }
        // 0x8c4 covers the videoPlay bits, so the first, second and fourth icons share one
        // disabled state. The second icon has no other bound value besides its listener.
        if ((0x8c4L & dirtyFlags) != 0L) {
            BindingAdapters.setDisabled(this.firstControlIcon, controlsDisabled, null);
            BindingAdapters.setDisabled(this.secondControlIcon, controlsDisabled, null);
            BindingAdapters.setDisabled(this.fourthControlIcon, controlsDisabled, null);
        }
        // Background and image of the two talk icons change together, only on talk or full-rebind
        // bits.
        if ((dirtyFlags & 0xc30L) != 0L) {
            ViewBindingAdapter.setBackground(this.thirdControlIcon, Converters.convertColorToDrawable(thirdIconBackgroundColor));
            ImageViewBindingAdapter.setImageDrawable(this.thirdControlIcon, thirdIconDrawable);
            ViewBindingAdapter.setBackground(this.fifthControlIcon, fifthIconBackground);
            ImageViewBindingAdapter.setImageDrawable(this.fifthControlIcon, fifthIconDrawable);
        }
        if (disabledStateDirty != 0L) {
            BindingAdapters.setDisabled(this.thirdControlIcon, thirdIconDisabled, null);
            BindingAdapters.setDisabled(this.fifthControlIcon, fifthIconDisabled, null);
        }
        // Applied only when multiLiveMode, the multiLive variable or a full rebind is dirty.
        if ((dirtyFlags & 0xa08L) != 0L) {
            ViewBindingAdapter.setBackground(this.fourthControlIcon, Converters.convertColorToDrawable(fourthIconBackgroundColor));
            ImageViewBindingAdapter.setImageDrawable(this.fourthControlIcon, fourthIconDrawable);
        }
    }

    @Override
    public void setMultiLiveVideoViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel MultiLiveVideoViewModel) {
        // Each view-model setter stores the value, sets its variable bit, notifies the same id
        // that setVariable accepts and schedules a rebind. The next executeBindings re-registers
        // that model's flags.
        this.mMultiLiveVideoViewModel = MultiLiveVideoViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public void setVideoPlayViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel VideoPlayViewModel) {
        this.mVideoPlayViewModel = VideoPlayViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setControlListener(ClickHandler ControlListener) {
        // Bit 0x100 is in none of the masks tested by executeBindings, so this only stores the
        // listener, which the click callbacks pick up on the next click.
        this.mControlListener = ControlListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setTalkViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel TalkViewModel) {
        this.mTalkViewModel = TalkViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x800 alone is enough because it is part of each mask that
            // tests the stored bits, so every value is recomputed.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
}
