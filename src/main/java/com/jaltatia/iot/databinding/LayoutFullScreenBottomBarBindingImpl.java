/*
 * Drives a bottom bar of three text views and four image views, held in a linear layout, from
 * three view models and a click handler. It sets each view's visibility, enabled state, text,
 * colour and drawable. A setter or an observed field change ORs a bit into dirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits under the lock, reads only the
 * values whose bits are set, and writes only the view properties that depend on them. While it
 * runs, it records in high bits of local copies which way each boolean went, so values needed on
 * one branch only are read and observed only on that branch.
 */
package com.jaltatia.iot.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

/**
 * Implements ClickCallback so that each BindingClickListener made in the constructor calls back
 * into _internalCallbackOnClick with its own source number.
 */
public class LayoutFullScreenBottomBarBindingImpl extends LayoutFullScreenBottomBarBinding implements BindingClickListener.ClickCallback {

    /**
     * Both are set to null in the static block, so mapBindings is told there are no included
     * layouts and no extra views with IDs to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 22 mark the observable slots in the same order as onFieldChange (slot n sets bit
     * n). Bit 23 marks the click handler, bits 24, 25 and 26 mark the video-play, multi-live and
     * talk view models, and bit 27 asks for a full rebind. Higher bits are never stored here:
     * executeBindings sets them only in its local copy to record branch choices.
     */
    private long dirtyFlags;
    /**
     * Outside the constructor this word is only cleared, by invalidateAll and executeBindings. Its
     * local copy in executeBindings holds branch bits for forceEnabled, mainIconVisible,
     * selectedId, modeSelected and autoMode.
     */
    private long dirtyFlags2;
    /**
     * Taken from slot 0 of the mapped views. Only its tag is cleared; no binding expression writes
     * to it.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each listener carries the source number given in the constructor. The first full bind
     * attaches them: textView3 gets 1, textView2 gets 2, imageView4 gets 3, imageView1 gets 4,
     * imageView2 gets 5 and imageView3 gets 6.
     */
    private final View.OnClickListener callback6;
    private final View.OnClickListener callback4;
    private final View.OnClickListener callback5;
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback3;
    private final View.OnClickListener callback1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks root and collects 8 views into an array. The private constructor then
     * casts them by index, with index 0 as the root layout.
     */
    public LayoutFullScreenBottomBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutFullScreenBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 23 passed up is the number of local observable slots, matching ids 0 to 22 in
        // onFieldChange and in the updateRegistration calls.
        super(bindingComponent, root, 23, (TextView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[6],
                (ImageView) bindings[7], (ImageView) bindings[4]);
        // These -1 values do not last: invalidateAll at the end of the constructor leaves only bit
        // 27 set. Every mask that starts a read from a view model or a write to a view includes
        // bit 27, so the first pass writes everything.
        this.dirtyFlags = -1L;
        this.dirtyFlags2 = -1L;

        // Clears the tags the layout put on the bound views so that mapBindings could find them.
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to root so it can be found from the view later.
        setRootTag(root);
        // The listeners are made once here, so the first bind attaches them and later passes never
        // replace them. The numbers are the source values switched on in _internalCallbackOnClick.
        this.callback6 = new BindingClickListener(this, 6);
        this.callback4 = new BindingClickListener(this, 4);
        this.callback5 = new BindingClickListener(this, 5);
        this.callback2 = new BindingClickListener(this, 2);
        this.callback3 = new BindingClickListener(this, 3);
        this.callback1 = new BindingClickListener(this, 1);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * All six sources do the same thing: they pass the clicked view to the current click handler.
     * The handler is read at click time, so one set after binding is used without reattaching
     * listeners. A click while it is null does nothing, and a source outside 1 to 6 is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int source, View view) {
        switch (source) {
            case 1:
                View view1 = view;
                // Copied to a local so the null check and the call see the same handler even if
                // another thread sets a new one between them.
                ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(view1);
                    return;
                }
                break;
            case 2:
                View view2 = view;
                ClickHandler clickHandler2 = this.clickHandler;
                if (clickHandler2 != null) {
                    clickHandler2.onClick(view2);
                    return;
                }
                break;
            case 3:
                View view3 = view;
                ClickHandler clickHandler3 = this.clickHandler;
                if (clickHandler3 != null) {
                    clickHandler3.onClick(view3);
                    return;
                }
                break;
            case 4:
                View view4 = view;
                ClickHandler clickHandler4 = this.clickHandler;
                if (clickHandler4 != null) {
                    clickHandler4.onClick(view4);
                    return;
                }
                break;
            case 5:
                View view5 = view;
                ClickHandler clickHandler5 = this.clickHandler;
                if (clickHandler5 != null) {
                    clickHandler5.onClick(view5);
                    return;
                }
                break;
            case 6:
                View view6 = view;
                ClickHandler clickHandler6 = this.clickHandler;
                if (clickHandler6 != null) {
                    clickHandler6.onClick(view6);
                    return;
                }
                break;
        }
    }

    /**
     * Works in stages. First it reads observables from the three view models where their dirty
     * bits are set. Next it reads values needed on one branch only, then combines them, and last
     * writes to the views. A value is read only when its mask matches, and a view property is
     * written only when its own mask matches, so views that do not depend on a change are not
     * touched. Locals that are not read default to false, 0 or null.
     */
    @Override
    protected void executeBindings() {
        long flags2;
        long flags;
        // Both words are taken and cleared under the lock, so a change that arrives while the
        // views are updated sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            flags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0L;
        }
        // Read once into locals so one pass never mixes two objects. A setter called during the
        // pass sets its own dirty bit, which the next pass picks up.
        VideoPlayViewModel videoPlayViewModel = this.videoPlayViewModel;
        MultiLiveVideoViewModel multiLiveVideoViewModel = this.multiLiveVideoViewModel;
        TalkViewModel talkViewModel = this.talkViewModel;
        int selectedIdPresent;
        boolean forceEnabled;
        boolean mainIconVisible;
        ObservableBoolean labelsVisibleField;
        boolean labelsVisible;
        // 0xf3a3911 includes bit 27, the view model bits 24 to 26 and the bits of the video-play
        // observables this block reads. The block is skipped when none of them changed.
        if ((0xf3a3911L & flags) != 0L) {
            // Bits 0, 12, 24 and 27: the fourth icon's visibility depends on mainIconVisible and,
            // when that is false, on backupIconVisible.
            long mainIconMask = flags & 0x9001001L;
            if (mainIconMask != 0L) {
                ObservableBoolean mainIconVisibleField;
                if (videoPlayViewModel != null) {
                    mainIconVisibleField = videoPlayViewModel.mainIconVisible;
                } else {
                    mainIconVisibleField = null;
                }
                // Registering under slot 0 makes a later change to this field call
                // onBoolFieldChanged0. Passing null when there is no view model drops the old
                // listener.
                updateRegistration(0, mainIconVisibleField);
                if (mainIconVisibleField != null) {
                    mainIconVisible = mainIconVisibleField.get();
                } else {
                    mainIconVisible = false;
                }
                if (mainIconMask != 0L) {
                    // Records the branch in flags2: 8 for true, 4 for false. Bit 4 later causes
                    // backupIconVisible to be read, because when this is true the icon is shown
                    // anyway.
                    flags2 |= mainIconVisible ? 8L : 4L;
                }
            } else {
                mainIconVisible = false;
            }
            // labelsVisible feeds both the title on textView1 (together with titleVisible, bit 8)
            // and the label on textView3. Its branch bits are 41 for true and 40 for false.
            long labelsMask = flags & 0xb000110L;
            if (labelsMask != 0L) {
                if (videoPlayViewModel != null) {
                    labelsVisibleField = videoPlayViewModel.labelsVisible;
                } else {
                    labelsVisibleField = null;
                }
                updateRegistration(4, labelsVisibleField);
                if (labelsVisibleField != null) {
                    labelsVisible = labelsVisibleField.get();
                } else {
                    labelsVisible = false;
                }
                if (labelsMask != 0L) {
                    if (labelsVisible) {
                        // Bit 41 later causes titleVisible to be read, which is needed only when
                        // labels are visible.
                        flags |= 0x20000000000L;
                    } else {
                        flags |= 0x10000000000L;
                    }
                }
            } else {
                labelsVisibleField = null;
                labelsVisible = false;
            }
            // selectedId matters to the label, the mode text and the first and third icons, so
            // this mask joins the inputs of all of them.
            if ((flags & 0xd282810L) != 0L) {
                LiveData selectedIdData;
                if (videoPlayViewModel != null) {
                    selectedIdData = videoPlayViewModel.selectedId;
                } else {
                    selectedIdData = null;
                }
                // The LiveData is observed under slot 11. Only whether its value is null is used;
                // the string itself never reaches a view.
                updateLiveDataRegistration(11, selectedIdData);
                // Example: any non-null string gives 1. A null value or no view model gives 0,
                // which hides textView2, textView3, imageView1 and imageView3 whatever their other
                // inputs are.
                if ((selectedIdData != null ? (String) selectedIdData.getValue() : null) != null) {
                    selectedIdPresent = 1;
                } else {
                    selectedIdPresent = 0;
                }
                if ((flags & 0x9002810L) != 0L) {
                    if (selectedIdPresent != 0) {
                        // Bit 43 means an id is present. It later causes forceLabelVisible to be
                        // read, since that flag only matters then.
                        flags |= 0x80000000000L;
                    } else {
                        flags |= 0x40000000000L;
                    }
                }
                if ((flags & 0xd080800L) != 0L) {
                    // The constant sets bits 63 and 61 when an id is present, and bits 62 and 60
                    // when it is not. Bit 61 later causes talkMode to be read again, and bit 63
                    // causes its negation to be computed for the first icon.
                    flags |= selectedIdPresent != 0 ? -6917529027641081856L : 5764607523034234880L;
                }
                if ((flags & 0x9200800L) != 0L) {
                    // flags2 gets 32 when an id is present and 16 when not. 32 later causes
                    // modeButtonVisible to be read.
                    flags2 |= selectedIdPresent != 0 ? 32L : 16L;
                }
            } else {
                selectedIdPresent = 0;
            }
            // busy and forceEnabled together decide the enabled state of five controls. The branch
            // goes to flags2 bit 2 for true and bit 1 for false.
            long enabledMask = flags & 0x9120000L;
            if (enabledMask != 0L) {
                ObservableBoolean forceEnabledField;
                if (videoPlayViewModel != null) {
                    forceEnabledField = videoPlayViewModel.forceEnabled;
                } else {
                    forceEnabledField = null;
                }
                updateRegistration(20, forceEnabledField);
                if (forceEnabledField != null) {
                    forceEnabled = forceEnabledField.get();
                } else {
                    forceEnabled = false;
                }
                if (enabledMask != 0L) {
                    // Bit 1 later causes busy to be read, because when forceEnabled is true the
                    // controls are enabled whatever busy says.
                    flags2 |= forceEnabled ? 2L : 1L;
                }
            } else {
                forceEnabled = false;
            }
        } else {
            labelsVisibleField = null;
            selectedIdPresent = 0;
            forceEnabled = false;
            mainIconVisible = false;
            labelsVisible = false;
        }
        int modeTextColor;
        String modeText;
        Drawable layoutDrawable;
        int labelTextColor;
        boolean modeSelected;
        boolean useAlternateLabel;
        boolean iconActive;
        boolean primaryIndicator;
        ObservableBoolean modeSelectedField;
        // 0xb44c6ec covers the view model bits and bit 27, plus the observables that the values
        // computed in this block depend on.
        if ((0xb44c6ecL & flags) != 0L) {
            long layoutMask = flags & 0xa000004L;
            if (layoutMask != 0L) {
                ObservableBoolean layoutToggledField;
                if (multiLiveVideoViewModel != null) {
                    layoutToggledField = multiLiveVideoViewModel.layoutToggled;
                } else {
                    layoutToggledField = null;
                }
                updateRegistration(2, layoutToggledField);
                boolean layoutToggled;
                if (layoutToggledField != null) {
                    layoutToggled = layoutToggledField.get();
                } else {
                    layoutToggled = false;
                }
                if (layoutMask != 0L) {
                    // Branch bits 51 and 50 are recorded, then the same flag picks one of two
                    // drawable resources for imageView2.
                    flags |= layoutToggled ? 2251799813685248L : 1125899906842624L;
                }
                Context context;
                int drawableId;
                if (layoutToggled) {
                    context = this.imageView2.getContext();
                    drawableId = 2131236274;
                } else {
                    context = this.imageView2.getContext();
                    drawableId = 2131236275;
                }
                // The drawable is resolved with imageView2's own context.
                layoutDrawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
                layoutDrawable = null;
            }
            // modeSelected sets textView2's colour here. Later it also picks which form of the
            // indicator drawable textView2 shows at its start.
            if ((flags & 0xa000008L) != 0L) {
                if (multiLiveVideoViewModel != null) {
                    modeSelectedField = multiLiveVideoViewModel.modeSelected;
                } else {
                    modeSelectedField = null;
                }
                updateRegistration(3, modeSelectedField);
                if (modeSelectedField != null) {
                    modeSelected = modeSelectedField.get();
                } else {
                    modeSelected = false;
                }
                if ((flags & 0x20000000L) != 0L) {
                    if (modeSelected) {
                        flags |= 0x2000000000000L;
                    } else {
                        flags |= 0x1000000000000L;
                    }
                }
                if ((flags & 0x20000000000000L) != 0L) {
                    flags2 |= modeSelected ? 128L : 64L;
                }
                // flags2 gets 2048 for selected and 1024 for not, whenever modeSelected was read
                // here.
                flags2 = (flags & 0xa000008L) != 0L ? flags2 | (modeSelected ? 2048L : 1024L) : flags2;
                // Example: true picks camera_live_menu_selected and false picks common_white. The
                // result is a resolved colour int, not a resource id, ready for setTextColor.
                modeTextColor = ViewDataBinding.getColorFromResource(this.textView2,
                        modeSelected ? R.color.camera_live_menu_selected : R.color.common_white);
            } else {
                modeTextColor = 0;
                modeSelectedField = null;
                modeSelected = false;
            }
            // The label on textView3 uses alternateLabel or defaultLabel depending on
            // useAlternateLabel, so dirty bits 5, 6 and 7 all lead here.
            long labelMask = flags & 0xb0000e0L;
            if (labelMask != 0L) {
                ObservableBoolean useAlternateLabelField;
                if (multiLiveVideoViewModel != null) {
                    useAlternateLabelField = multiLiveVideoViewModel.useAlternateLabel;
                } else {
                    useAlternateLabelField = null;
                }
                updateRegistration(7, useAlternateLabelField);
                if (useAlternateLabelField != null) {
                    useAlternateLabel = useAlternateLabelField.get();
                } else {
                    useAlternateLabel = false;
                }
                if (labelMask != 0L) {
                    // Bit 35 (true) later causes alternateLabel to be read and bit 34 (false)
                    // causes defaultLabel to be read, so only the string actually shown is read
                    // and observed.
                    flags |= useAlternateLabel ? 34359738368L : 17179869184L;
                }
            } else {
                useAlternateLabel = false;
            }
            // labelSelected decides only textView3's text colour, with the same two colours as the
            // mode text.
            long labelColorMask = flags & 0xa000400L;
            if (labelColorMask != 0L) {
                ObservableBoolean labelSelectedField;
                if (multiLiveVideoViewModel != null) {
                    labelSelectedField = multiLiveVideoViewModel.labelSelected;
                } else {
                    labelSelectedField = null;
                }
                updateRegistration(10, labelSelectedField);
                boolean labelSelected;
                if (labelSelectedField != null) {
                    labelSelected = labelSelectedField.get();
                } else {
                    labelSelected = false;
                }
                // Branch bits 39 and 38 are recorded only when the mask matched.
                flags = labelColorMask != 0L ? flags | (labelSelected ? 549755813888L : 274877906944L) : flags;
                TextView labelView;
                int colorId;
                if (labelSelected) {
                    labelView = this.textView3;
                    colorId = R.color.camera_live_menu_selected;
                } else {
                    labelView = this.textView3;
                    colorId = R.color.common_white;
                }
                labelTextColor = ViewDataBinding.getColorFromResource(labelView, colorId);
            } else {
                labelTextColor = 0;
            }
            // imageView4's drawable depends on iconActive and, when that is false, on
            // iconActiveAlt. Bits 33 and 32 record the branch, and bit 32 later causes
            // iconActiveAlt to be read.
            long iconMask = flags & 0xa004200L;
            if (iconMask != 0L) {
                ObservableBoolean iconActiveField;
                if (multiLiveVideoViewModel != null) {
                    iconActiveField = multiLiveVideoViewModel.iconActive;
                } else {
                    iconActiveField = null;
                }
                updateRegistration(14, iconActiveField);
                if (iconActiveField != null) {
                    iconActive = iconActiveField.get();
                } else {
                    iconActive = false;
                }
                if (iconMask != 0L) {
                    flags |= iconActive ? 8589934592L : 4294967296L;
                }
            } else {
                iconActive = false;
            }
            // textView2 shows a fixed string while autoMode is true and no text otherwise. flags2
            // records 512 or 256.
            long autoModeMask = flags & 0xa008000L;
            if (autoModeMask != 0L) {
                ObservableBoolean autoModeField;
                if (multiLiveVideoViewModel != null) {
                    autoModeField = multiLiveVideoViewModel.autoMode;
                } else {
                    autoModeField = null;
                }
                updateRegistration(15, autoModeField);
                boolean autoMode;
                if (autoModeField != null) {
                    autoMode = autoModeField.get();
                } else {
                    autoMode = false;
                }
                if (autoModeMask != 0L) {
                    flags2 |= autoMode ? 512L : 256L;
                }
                if (autoMode) {
                    // Example: true loads video_play_mode_auto from textView2's resources. False
                    // leaves modeText null, and null is what setText writes below.
                    modeText = this.textView2.getResources().getString(R.string.video_play_mode_auto);
                } else {
                    modeText = null;
                }
            } else {
                modeText = null;
            }
            // primaryIndicator picks textView2's start drawable. The mask also covers modeSelected
            // (bit 3) and secondaryIndicator (bit 22), because that drawable depends on them too.
            long indicatorMask = flags & 0xa440008L;
            // The mask never holds the sign bit, so this is 0 or 1 and only says whether the mask
            // is non-zero.
            int indicatorDirty = indicatorMask < 0L ? -1 : indicatorMask == 0L ? 0 : 1;
            if (indicatorDirty != 0) {
                ObservableBoolean primaryIndicatorField;
                if (multiLiveVideoViewModel != null) {
                    primaryIndicatorField = multiLiveVideoViewModel.primaryIndicator;
                } else {
                    primaryIndicatorField = null;
                }
                updateRegistration(18, primaryIndicatorField);
                if (primaryIndicatorField != null) {
                    primaryIndicator = primaryIndicatorField.get();
                } else {
                    primaryIndicator = false;
                }
                if (indicatorDirty != 0) {
                    if (primaryIndicator) {
                        // Bit 29 later loads the primary indicator drawable. Bit 28 instead causes
                        // secondaryIndicator to be read.
                        flags |= 0x20000000L;
                    } else {
                        flags |= 0x10000000L;
                    }
                }
            } else {
                primaryIndicator = false;
            }
        } else {
            modeTextColor = 0;
            labelTextColor = 0;
            primaryIndicator = false;
            modeText = null;
            layoutDrawable = null;
            modeSelected = false;
            useAlternateLabel = false;
            modeSelectedField = null;
            iconActive = false;
        }
        boolean talkActive;
        Drawable talkDrawable;
        boolean talkMode;
        int secondIconVisibility;
        ObservableBoolean talkModeField;
        // Talk inputs: talkActive (bit 1), talkState (bit 16) and talkMode (bit 19), plus bit 26
        // for the talk view model and bit 27 for a full rebind.
        if ((flags & 0xc090002L) != 0L) {
            // talkActive is also read when only talkState changed, because imageView1's drawable
            // depends on both.
            if ((flags & 0xc010002L) != 0L) {
                ObservableBoolean talkActiveField;
                if (talkViewModel != null) {
                    talkActiveField = talkViewModel.talkActive;
                } else {
                    talkActiveField = null;
                }
                updateRegistration(1, talkActiveField);
                if (talkActiveField != null) {
                    talkActive = talkActiveField.get();
                } else {
                    talkActive = false;
                }
                if ((flags & 0xc000002L) != 0L) {
                    // Two pairs of branch bits are recorded: 37 and 36 for imageView3's drawable,
                    // and 47 and 46 for imageView1's. Bits 46 and 47 later decide which
                    // talkState-based drawables to load.
                    flags |= talkActive ? 137438953472L : 68719476736L;
                }
                if ((flags & 0xc010002L) != 0L) {
                    flags |= talkActive ? 140737488355328L : 70368744177664L;
                }
                // imageView3's drawable is picked from talkActive alone, out of two resources.
                if ((flags & 0xc000002L) != 0L) {
                    if (talkActive) {
                        talkDrawable = AppCompatResources.getDrawable(this.imageView3.getContext(), 2131236147);
                    } else {
                        talkDrawable = AppCompatResources.getDrawable(this.imageView3.getContext(), 2131236146);
                    }
                } else {
                    talkDrawable = null;
                }
            } else {
                talkActive = false;
                talkDrawable = null;
            }
            long talkModeMask = flags & 0xc080000L;
            if (talkModeMask != 0L) {
                if (talkViewModel != null) {
                    talkModeField = talkViewModel.talkMode;
                } else {
                    talkModeField = null;
                }
                // Slot 19 is registered again in the fourth stage when an id is present. Both
                // calls pass the same field, so one listener keeps following it.
                updateRegistration(19, talkModeField);
                if (talkModeField != null) {
                    talkMode = talkModeField.get();
                } else {
                    talkMode = false;
                }
                if (talkModeMask != 0L) {
                    flags |= talkMode ? 576460752303423488L : 288230376151711744L;
                }
                // talkMode true hides imageView2 with View.GONE (8), and false shows it with
                // View.VISIBLE (0).
                secondIconVisibility = talkMode ? 8 : 0;
            } else {
                secondIconVisibility = 0;
                talkMode = false;
                talkModeField = null;
            }
        } else {
            talkDrawable = null;
            secondIconVisibility = 0;
            talkMode = false;
            talkActive = false;
            talkModeField = null;
        }
        boolean labelShown;
        String defaultLabel;
        String alternateLabel;
        boolean backupIconVisible;
        boolean forceLabelVisible;
        boolean controlsEnabled;
        boolean modeButtonVisible;
        // The second stage reads values needed on one branch only. It is skipped unless branch bit
        // 34, 35 or 43 is set in flags, or bit 1, 4 or 32 in flags2. The defaults set here are
        // overwritten below wherever their own masks match.
        if ((flags & 0x80c00000000L) == 0L && (flags2 & 0x25L) == 0L) {
            controlsEnabled = false;
            modeButtonVisible = false;
            labelShown = true;
            defaultLabel = null;
            alternateLabel = null;
            backupIconVisible = false;
            forceLabelVisible = false;
        } else {
            // Bit 34: useAlternateLabel is false, so only defaultLabel is needed.
            if ((flags & 0x400000000L) != 0L) {
                ObservableField defaultLabelField;
                if (videoPlayViewModel != null) {
                    defaultLabelField = videoPlayViewModel.defaultLabel;
                } else {
                    defaultLabelField = null;
                }
                updateRegistration(5, defaultLabelField);
                if (defaultLabelField != null) {
                    defaultLabel = (String) defaultLabelField.get();
                } else {
                    defaultLabel = null;
                }
            } else {
                defaultLabel = null;
            }
            // Bit 35: useAlternateLabel is true, so only alternateLabel is needed.
            if ((flags & 0x800000000L) != 0L) {
                ObservableField alternateLabelField;
                if (videoPlayViewModel != null) {
                    alternateLabelField = videoPlayViewModel.alternateLabel;
                } else {
                    alternateLabelField = null;
                }
                updateRegistration(6, alternateLabelField);
                if (alternateLabelField != null) {
                    alternateLabel = (String) alternateLabelField.get();
                } else {
                    alternateLabel = null;
                }
            } else {
                alternateLabel = null;
            }
            // flags2 bit 4: mainIconVisible was false, so backupIconVisible decides the fourth
            // icon.
            if ((flags2 & 4L) != 0L) {
                ObservableBoolean backupIconVisibleField;
                if (videoPlayViewModel != null) {
                    backupIconVisibleField = videoPlayViewModel.backupIconVisible;
                } else {
                    backupIconVisibleField = null;
                }
                updateRegistration(12, backupIconVisibleField);
                if (backupIconVisibleField != null) {
                    backupIconVisible = backupIconVisibleField.get();
                } else {
                    backupIconVisible = false;
                }
            } else {
                backupIconVisible = false;
            }
            // Bit 43: an id is present, the only case in which label visibility looks at
            // forceLabelVisible.
            long forceLabelMask = flags & 0x80000000000L;
            int forceLabelDirty = forceLabelMask < 0L ? -1 : forceLabelMask == 0L ? 0 : 1;
            if (forceLabelDirty != 0) {
                ObservableBoolean forceLabelVisibleField;
                if (videoPlayViewModel != null) {
                    forceLabelVisibleField = videoPlayViewModel.forceLabelVisible;
                } else {
                    forceLabelVisibleField = null;
                }
                updateRegistration(13, forceLabelVisibleField);
                if (forceLabelVisibleField != null) {
                    forceLabelVisible = forceLabelVisibleField.get();
                } else {
                    forceLabelVisible = false;
                }
                if (forceLabelDirty != 0) {
                    // Bit 57 for true, 56 for false. Bit 56 later causes labelsVisible to be read
                    // again, since it decides the label only when the label is not forced.
                    flags |= forceLabelVisible ? 144115188075855872L : 72057594037927936L;
                }
            } else {
                forceLabelVisible = false;
            }
            // flags2 bit 1: forceEnabled was false, so the enabled state is the negation of busy.
            // Example: busy null or false gives true, and busy true gives false.
            if ((flags2 & 1L) != 0L) {
                ObservableBoolean busyField;
                if (videoPlayViewModel != null) {
                    busyField = videoPlayViewModel.busy;
                } else {
                    busyField = null;
                }
                updateRegistration(17, busyField);
                boolean busy = busyField != null ? busyField.get() : false;
                labelShown = true;
                controlsEnabled = !busy;
            } else {
                labelShown = true;
                controlsEnabled = false;
            }
            // flags2 bit 32: an id is present, so modeButtonVisible decides textView2's
            // visibility.
            if ((flags2 & 0x20L) != 0L) {
                ObservableBoolean modeButtonVisibleField;
                if (videoPlayViewModel != null) {
                    modeButtonVisibleField = videoPlayViewModel.modeButtonVisible;
                } else {
                    modeButtonVisibleField = null;
                }
                updateRegistration(21, modeButtonVisibleField);
                if (modeButtonVisibleField != null) {
                    modeButtonVisible = modeButtonVisibleField.get();
                } else {
                    modeButtonVisible = false;
                }
            } else {
                modeButtonVisible = false;
            }
        }
        Drawable primaryIndicatorDrawable;
        boolean iconActiveAlt;
        boolean secondaryIndicator;
        // The third stage runs on branch bits from the first stage: 29 (primaryIndicator true), 28
        // (primaryIndicator false) and 32 (iconActive false).
        if ((flags & 0x130000000L) != 0L) {
            long primaryMask = flags & 0x20000000L;
            if (primaryMask != 0L) {
                // modeSelected may already have been read above. This reads the same field again
                // under slot 3, so the drawable uses the current value.
                if (multiLiveVideoViewModel != null) {
                    modeSelectedField = multiLiveVideoViewModel.modeSelected;
                }
                updateRegistration(3, modeSelectedField);
                if (modeSelectedField != null) {
                    modeSelected = modeSelectedField.get();
                }
                if (primaryMask != 0L) {
                    if (modeSelected) {
                        flags |= 0x2000000000000L;
                    } else {
                        flags |= 0x1000000000000L;
                    }
                }
                // Selected and unselected forms of the primary indicator, resolved with
                // textView2's context.
                primaryIndicatorDrawable = AppCompatResources.getDrawable(this.textView2.getContext(), modeSelected ? 2131235188 : 2131235187);
            } else {
                primaryIndicatorDrawable = null;
            }
            // Bit 32: iconActive was false, so iconActiveAlt decides imageView4's drawable.
            if ((flags & 0x100000000L) != 0L) {
                ObservableBoolean iconActiveAltField;
                if (multiLiveVideoViewModel != null) {
                    iconActiveAltField = multiLiveVideoViewModel.iconActiveAlt;
                } else {
                    iconActiveAltField = null;
                }
                updateRegistration(9, iconActiveAltField);
                if (iconActiveAltField != null) {
                    iconActiveAlt = iconActiveAltField.get();
                } else {
                    iconActiveAlt = false;
                }
            } else {
                iconActiveAlt = false;
            }
            // Bit 28: primaryIndicator was false, so the secondary indicator may supply the start
            // drawable. Bits 53 and 52 record its branch.
            long secondaryMask = flags & 0x10000000L;
            if (secondaryMask != 0L) {
                ObservableBoolean secondaryIndicatorField;
                if (multiLiveVideoViewModel != null) {
                    secondaryIndicatorField = multiLiveVideoViewModel.secondaryIndicator;
                } else {
                    secondaryIndicatorField = null;
                }
                updateRegistration(22, secondaryIndicatorField);
                if (secondaryIndicatorField != null) {
                    secondaryIndicator = secondaryIndicatorField.get();
                } else {
                    secondaryIndicator = false;
                }
                if (secondaryMask != 0L) {
                    if (secondaryIndicator) {
                        flags |= 0x20000000000000L;
                    } else {
                        flags |= 0x10000000000000L;
                    }
                }
            } else {
                secondaryIndicator = false;
            }
        } else {
            secondaryIndicator = false;
            primaryIndicatorDrawable = null;
            iconActiveAlt = false;
        }
        Drawable talkButtonDrawable;
        Drawable talkOnDrawable;
        boolean notTalkMode;
        // The fourth stage covers talkState for imageView1 (bits 46 and 47, from talkActive) and
        // talkMode for the first icon (bits 61 and 63, from selectedId).
        if ((flags & 0xa000c00000000000L) != 0L) {
            if ((flags & 0xc00000000000L) != 0L) {
                ObservableInt talkStateField;
                if (talkViewModel != null) {
                    talkStateField = talkViewModel.talkState;
                } else {
                    talkStateField = null;
                }
                updateRegistration(16, talkStateField);
                int talkIdle;
                // talkIdle is 1 when the state is 0, which includes having no talk view model. Any
                // other value, negative ones too, gives 0.
                if ((talkStateField != null ? talkStateField.get() : 0) == 0) {
                    talkIdle = 1;
                } else {
                    talkIdle = 0;
                }
                // Bit 46 (talkActive false) picks one of two drawables by talkIdle, and bit 47
                // (talkActive true) picks one of two others. The branches are recorded as bits
                // 31/30 and 45/44.
                if ((flags & 0x400000000000L) != 0L) {
                    flags |= talkIdle != 0 ? 2147483648L : 1073741824L;
                }
                if ((flags & 0x800000000000L) != 0L) {
                    flags |= talkIdle != 0 ? 35184372088832L : 17592186044416L;
                }
                if ((flags & 0x400000000000L) != 0L) {
                    if (talkIdle != 0) {
                        talkButtonDrawable = AppCompatResources.getDrawable(this.imageView1.getContext(), 2131236157);
                    } else {
                        talkButtonDrawable = AppCompatResources.getDrawable(this.imageView1.getContext(), 2131236155);
                    }
                } else {
                    talkButtonDrawable = null;
                }
                if ((flags & 0x800000000000L) != 0L) {
                    Context context;
                    int drawableId;
                    if (talkIdle != 0) {
                        context = this.imageView1.getContext();
                        drawableId = 2131236158;
                    } else {
                        context = this.imageView1.getContext();
                        drawableId = 2131236159;
                    }
                    talkOnDrawable = AppCompatResources.getDrawable(context, drawableId);
                } else {
                    talkOnDrawable = null;
                }
            } else {
                talkButtonDrawable = null;
                talkOnDrawable = null;
            }
            // Bit 61 or 63 comes from an id being present. talkMode is read again so the first and
            // third icons use the current value.
            if ((flags & 0xa000000000000000L) != 0L) {
                if (talkViewModel != null) {
                    talkModeField = talkViewModel.talkMode;
                }
                updateRegistration(19, talkModeField);
                if (talkModeField != null) {
                    talkMode = talkModeField.get();
                }
                if ((flags & 0xc080000L) != 0L) {
                    flags |= talkMode ? 576460752303423488L : 288230376151711744L;
                }
                if ((flags & 0x8000000000000000L) != 0L) {
                    // Only bit 63 needs the negation, for imageView1's visibility.
                    notTalkMode = !talkMode;
                } else {
                    notTalkMode = false;
                }
            } else {
                notTalkMode = false;
            }
        } else {
            notTalkMode = false;
            talkButtonDrawable = null;
            talkOnDrawable = null;
        }
        // imageView4 gets the first drawable if iconActive or iconActiveAlt is true, and the
        // second otherwise. Example: iconActive false with iconActiveAlt true gives the first.
        // Both false gives the second. iconActive true gives the first without iconActiveAlt being
        // read.
        long iconDrawableMask = flags & 0xa004200L;
        Drawable iconDrawable;
        if (iconDrawableMask != 0L) {
            if (iconActive) {
                iconActiveAlt = true;
            }
            if (iconDrawableMask != 0L) {
                flags |= iconActiveAlt ? 36028797018963968L : 18014398509481984L;
            }
            if (iconActiveAlt) {
                iconDrawable = AppCompatResources.getDrawable(this.imageView4.getContext(), 2131236315);
            } else {
                iconDrawable = AppCompatResources.getDrawable(this.imageView4.getContext(), 2131236314);
            }
        } else {
            iconDrawable = null;
        }
        // The label is alternateLabel when useAlternateLabel is true, otherwise defaultLabel. A
        // null from a missing view model or field is passed on as it is.
        String labelText = (flags & 0xb0000e0L) != 0L ? useAlternateLabel ? alternateLabel : defaultLabel : null;
        // imageView1 shows talkOnDrawable while talkActive is true, otherwise the talkState-based
        // drawable picked above.
        if ((flags & 0xc010002L) != 0L) {
            if (talkActive) {
                talkButtonDrawable = talkOnDrawable;
            }
        } else {
            talkButtonDrawable = null;
        }
        boolean firstIconVisible;
        boolean thirdIconVisible;
        // The first icon needs an id and talkMode false; the third needs an id and talkMode true.
        // Example: with an id and talkMode true, imageView3 shows and imageView1 hides. With no
        // id, both hide.
        if ((flags & 0xd080800L) != 0L) {
            firstIconVisible = selectedIdPresent == 0 ? false : notTalkMode;
            thirdIconVisible = selectedIdPresent == 0 ? false : talkMode;
        } else {
            firstIconVisible = false;
            thirdIconVisible = false;
        }
        // forceEnabled true overrides busy, so the controls are enabled even while busy.
        if ((flags & 0x9120000L) != 0L) {
            if (forceEnabled) {
                controlsEnabled = true;
            }
        } else {
            controlsEnabled = false;
        }
        boolean fourthIconVisible;
        if ((flags & 0x9001001L) != 0L) {
            // Shown when mainIconVisible is true or, failing that, when backupIconVisible is true.
            fourthIconVisible = mainIconVisible ? true : backupIconVisible;
        } else {
            fourthIconVisible = false;
        }
        boolean modeTextVisible;
        if ((flags & 0x9200800L) != 0L) {
            // Shown only when an id is present and modeButtonVisible is true.
            modeTextVisible = selectedIdPresent == 0 ? false : modeButtonVisible;
        } else {
            modeTextVisible = false;
        }
        // Bit 56: forceLabelVisible was false, so labelsVisible is read again to decide the label.
        if ((flags & 0x100000000000000L) != 0L) {
            if (videoPlayViewModel != null) {
                labelsVisibleField = videoPlayViewModel.labelsVisible;
            }
            updateRegistration(4, labelsVisibleField);
            if (labelsVisibleField != null) {
                labelsVisible = labelsVisibleField.get();
            }
            if ((flags & 0xb000110L) != 0L) {
                if (labelsVisible) {
                    flags |= 0x20000000000L;
                } else {
                    flags |= 0x10000000000L;
                }
            }
        }
        Drawable secondaryIndicatorDrawable;
        // Bit 53: secondaryIndicator is true, so its drawable is loaded in selected or unselected
        // form according to modeSelected.
        if ((flags & 0x20000000000000L) != 0L) {
            if (multiLiveVideoViewModel != null) {
                modeSelectedField = multiLiveVideoViewModel.modeSelected;
            }
            updateRegistration(3, modeSelectedField);
            if (modeSelectedField != null) {
                modeSelected = modeSelectedField.get();
            }
            if ((flags & 0x20000000L) != 0L) {
                if (modeSelected) {
                    flags |= 0x2000000000000L;
                } else {
                    flags |= 0x1000000000000L;
                }
            }
            secondaryIndicatorDrawable = AppCompatResources.getDrawable(this.textView2.getContext(), modeSelected ? 2131235190 : 2131235189);
        } else {
            secondaryIndicatorDrawable = null;
        }
        // Drops the secondary drawable unless primaryIndicator was false and secondaryIndicator
        // true.
        if ((flags & 0x10000000L) == 0L || !secondaryIndicator) {
            secondaryIndicatorDrawable = null;
        }
        // With an id present, the label is shown when forceLabelVisible is true and otherwise
        // follows labelsVisible. Without an id it is not shown.
        if ((flags & 0x80000000000L) != 0L) {
            if (!forceLabelVisible) {
                labelShown = labelsVisible;
            }
        } else {
            labelShown = false;
        }
        long startDrawableMask = flags & 0xa440008L;
        int startDrawableDirty = startDrawableMask < 0L ? -1 : startDrawableMask == 0L ? 0 : 1;
        // The start drawable is the primary indicator when primaryIndicator is true, otherwise the
        // secondary one or null. Example: both indicators false gives null, which clears
        // textView2's start drawable.
        Drawable startDrawable = startDrawableDirty != 0 ? !primaryIndicator ? secondaryIndicatorDrawable : primaryIndicatorDrawable : null;
        long labelVisibilityMask = flags & 0x9002810L;
        boolean labelVisible;
        if (labelVisibilityMask != 0L) {
            // The label is visible only when an id is present and labelShown is true.
            labelVisible = selectedIdPresent == 0 ? false : labelShown;
        } else {
            labelVisible = false;
        }
        boolean titleVisible;
        // Bit 41: labelsVisible is true, the only case in which titleVisible is read.
        if ((flags & 0x20000000000L) != 0L) {
            ObservableBoolean titleVisibleField;
            if (multiLiveVideoViewModel != null) {
                titleVisibleField = multiLiveVideoViewModel.titleVisible;
            } else {
                titleVisibleField = null;
            }
            updateRegistration(8, titleVisibleField);
            if (titleVisibleField != null) {
                titleVisible = titleVisibleField.get();
            } else {
                titleVisible = false;
            }
        } else {
            titleVisible = false;
        }
        long titleMask = flags & 0xb000110L;
        // The title is visible only when labelsVisible and titleVisible are both true.
        if (titleMask == 0L || !labelsVisible) {
            titleVisible = false;
        }
        // View writes start here. Each one happens only when its mask matches, so a pass caused by
        // one field touches only the views that depend on it.
        if (titleMask != 0L) {
            BindingAdapters.setVisible(this.textView1, titleVisible);
        }
        if (startDrawableDirty != 0) {
            TextViewBindingAdapter.setDrawableStart(this.textView2, startDrawable);
        }
        // Listeners are attached only on a full rebind (bit 27); setting a new click handler needs
        // no reattachment.
        if ((flags & 0x8000000L) != 0L) {
            this.textView2.setOnClickListener(this.callback2);
            this.textView3.setOnClickListener(this.callback1);
            this.imageView1.setOnClickListener(this.callback4);
            this.imageView2.setOnClickListener(this.callback5);
            this.imageView3.setOnClickListener(this.callback6);
            this.imageView4.setOnClickListener(this.callback3);
        }
        if ((flags & 0xa008000L) != 0L) {
            // Writes the mode text, null unless autoMode is true.
            TextViewBindingAdapter.setText(this.textView2, modeText);
        }
        if ((flags & 0xa000008L) != 0L) {
            this.textView2.setTextColor(modeTextColor);
        }
        if ((flags & 0x9200800L) != 0L) {
            BindingAdapters.setVisible(this.textView2, modeTextVisible);
        }
        // imageView2 is the one bound view left out of the enabled state, so it stays clickable
        // while busy.
        if ((flags & 0x9120000L) != 0L) {
            BindingAdapters.setEnabled(this.textView2, controlsEnabled, null);
            BindingAdapters.setEnabled(this.textView3, controlsEnabled, null);
            BindingAdapters.setEnabled(this.imageView1, controlsEnabled, null);
            BindingAdapters.setEnabled(this.imageView3, controlsEnabled, null);
            BindingAdapters.setEnabled(this.imageView4, controlsEnabled, null);
        }
        if ((flags & 0xb0000e0L) != 0L) {
            TextViewBindingAdapter.setText(this.textView3, labelText);
        }
        if ((flags & 0xa000400L) != 0L) {
            this.textView3.setTextColor(labelTextColor);
        }
        if (labelVisibilityMask != 0L) {
            BindingAdapters.setVisible(this.textView3, labelVisible);
        }
        // The mask covers talkActive, talkState and the talk view model, the inputs of the
        // drawable chosen above.
        if ((flags & 0xc010002L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView1, talkButtonDrawable);
        }
        if ((flags & 0xd080800L) != 0L) {
            BindingAdapters.setVisible(this.imageView1, firstIconVisible);
            BindingAdapters.setVisible(this.imageView3, thirdIconVisible);
        }
        // imageView2's drawable follows layoutToggled only. Its visibility follows talkMode, set
        // separately just below.
        if ((flags & 0xa000004L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView2, layoutDrawable);
        }
        if ((flags & 0xc080000L) != 0L) {
            // Uses setVisibility directly with the GONE/VISIBLE int from talkMode, unlike the
            // other visibility writes, which pass a boolean to BindingAdapters.setVisible.
            this.imageView2.setVisibility(secondIconVisibility);
        }
        if ((flags & 0xc000002L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView3, talkDrawable);
        }
        if ((flags & 0xa004200L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView4, iconDrawable);
        }
        if ((flags & 0x9001001L) != 0L) {
            BindingAdapters.setVisible(this.imageView4, fourthIconVisible);
        }
    }

    /**
     * Checked under the same lock executeBindings uses. It is true while any bit remains in either
     * word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (!(this.dirtyFlags == 0 && this.dirtyFlags2 == 0)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwrites instead of ORing: bit 27 alone is enough, since every mask that starts a read
     * from a view model or a write to a view includes it. The second word is cleared because its
     * bits are recomputed on each pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 134217728;
            this.dirtyFlags2 = 0;
        }
        // Schedules executeBindings; it does not run the bindings inline.
        requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot given to
     * updateRegistration. Each handler sets the dirty bit with the same number and returns true so
     * a rebind follows. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBoolFieldChanged0((ObservableBoolean) object, fieldId);
            case 1:
                return onBoolFieldChanged1((ObservableBoolean) object, fieldId);
            case 2:
                return onBoolFieldChanged2((ObservableBoolean) object, fieldId);
            case 3:
                return onBoolFieldChanged3((ObservableBoolean) object, fieldId);
            case 4:
                return onBoolFieldChanged4((ObservableBoolean) object, fieldId);
            case 5:
                return onObservableFieldChanged5((ObservableField) object, fieldId);
            case 6:
                return onObservableFieldChanged6((ObservableField) object, fieldId);
            case 7:
                return onBoolFieldChanged7((ObservableBoolean) object, fieldId);
            case 8:
                return onBoolFieldChanged8((ObservableBoolean) object, fieldId);
            case 9:
                return onBoolFieldChanged9((ObservableBoolean) object, fieldId);
            case 10:
                return onBoolFieldChanged10((ObservableBoolean) object, fieldId);
            case 11:
                return onLiveDataChanged11((MutableLiveData) object, fieldId);
            case 12:
                return onBoolFieldChanged12((ObservableBoolean) object, fieldId);
            case 13:
                return onBoolFieldChanged13((ObservableBoolean) object, fieldId);
            case 14:
                return onBoolFieldChanged14((ObservableBoolean) object, fieldId);
            case 15:
                return onBoolFieldChanged15((ObservableBoolean) object, fieldId);
            case 16:
                return onIntFieldChanged16((ObservableInt) object, fieldId);
            case 17:
                return onBoolFieldChanged17((ObservableBoolean) object, fieldId);
            case 18:
                return onBoolFieldChanged18((ObservableBoolean) object, fieldId);
            case 19:
                return onBoolFieldChanged19((ObservableBoolean) object, fieldId);
            case 20:
                return onBoolFieldChanged20((ObservableBoolean) object, fieldId);
            case 21:
                return onBoolFieldChanged21((ObservableBoolean) object, fieldId);
            case 22:
                return onBoolFieldChanged22((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-value change, fieldId 0, counts; any other property id returns false and leaves
     * the bits alone.
     */
    private boolean onBoolFieldChanged0(ObservableBoolean mainIconVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1, talkActive, sets bit 1 (2), which reaches the drawables of imageView1 and
     * imageView3.
     */
    private boolean onBoolFieldChanged1(ObservableBoolean talkActive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onBoolFieldChanged2(ObservableBoolean layoutToggled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 3, modeSelected, sets bit 3 (8), which covers textView2's colour and its start
     * drawable.
     */
    private boolean onBoolFieldChanged3(ObservableBoolean modeSelected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onBoolFieldChanged4(ObservableBoolean labelsVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 5 holds an ObservableField of the default label. Bit 32 marks it dirty.
     */
    private boolean onObservableFieldChanged5(ObservableField defaultLabel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onObservableFieldChanged6(ObservableField alternateLabel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onBoolFieldChanged7(ObservableBoolean useAlternateLabel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onBoolFieldChanged8(ObservableBoolean titleVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    private boolean onBoolFieldChanged9(ObservableBoolean iconActiveAlt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    private boolean onBoolFieldChanged10(ObservableBoolean labelSelected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 11 is the selectedId LiveData. Bit 11 (2048) leads to every view whose visibility needs
     * an id.
     */
    private boolean onLiveDataChanged11(MutableLiveData selectedId, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onBoolFieldChanged12(ObservableBoolean backupIconVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    private boolean onBoolFieldChanged13(ObservableBoolean forceLabelVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        return true;
    }

    private boolean onBoolFieldChanged14(ObservableBoolean iconActive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        return true;
    }

    private boolean onBoolFieldChanged15(ObservableBoolean autoMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Slot 16 is an ObservableInt. Bit 16 (65536) leads to imageView1's drawable.
     */
    private boolean onIntFieldChanged16(ObservableInt talkState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 65536;
        }
        return true;
    }

    /**
     * Slot 17, busy, sets bit 17 (131072), which reaches the enabled state of five controls.
     */
    private boolean onBoolFieldChanged17(ObservableBoolean busy, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 131072;
        }
        return true;
    }

    private boolean onBoolFieldChanged18(ObservableBoolean primaryIndicator, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 262144;
        }
        return true;
    }

    /**
     * Slot 19, talkMode, sets bit 19 (524288), which reaches imageView2's visibility and
     * imageView1's and imageView3's visibility.
     */
    private boolean onBoolFieldChanged19(ObservableBoolean talkMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 524288;
        }
        return true;
    }

    private boolean onBoolFieldChanged20(ObservableBoolean forceEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1048576;
        }
        return true;
    }

    private boolean onBoolFieldChanged21(ObservableBoolean modeButtonVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2097152;
        }
        return true;
    }

    /**
     * Slot 22, the last of the 23 slots, sets bit 22 (4194304) for textView2's start drawable.
     */
    private boolean onBoolFieldChanged22(ObservableBoolean secondaryIndicator, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4194304;
        }
        return true;
    }

    /**
     * Dispatches on the same ids each setter passes to notifyPropertyChanged. Any other id returns
     * false, meaning the variable does not belong to this binding. A value of the wrong type fails
     * its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        } else if (159 == variableId) {
            setVideoPlayViewModel((VideoPlayViewModel) variable);
        } else if (146 == variableId) {
            setMultiLiveVideoViewModel((MultiLiveVideoViewModel) variable);
        } else if (204 != variableId) {
            return false;
        } else {
            setTalkViewModel((TalkViewModel) variable);
        }
        return true;
    }

    /**
     * Sets bit 23, which no view write in executeBindings tests. The listeners read the field on
     * every click, so the new handler is used at once.
     */
    @Override
    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 8388608;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    /**
     * Bit 24 is in every mask that reads a video-play observable, so every dependent view is
     * refreshed and its field registered again against the new object. Null is accepted and makes
     * all those values false or null.
     */
    @Override
    public void setVideoPlayViewModel(@Nullable VideoPlayViewModel videoPlayViewModel) {
        this.videoPlayViewModel = videoPlayViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16777216;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    /**
     * Bit 25 refreshes everything fed by the multi-live observables and registers their slots
     * against the new object.
     */
    @Override
    public void setMultiLiveVideoViewModel(@Nullable MultiLiveVideoViewModel multiLiveVideoViewModel) {
        this.multiLiveVideoViewModel = multiLiveVideoViewModel;
        synchronized (this) {
            this.dirtyFlags |= 33554432;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    /**
     * Bit 26 refreshes the talk-driven icons. A null view model leaves talkState at 0, so
     * imageView1 shows its idle drawables.
     */
    @Override
    public void setTalkViewModel(@Nullable TalkViewModel talkViewModel) {
        this.talkViewModel = talkViewModel;
        synchronized (this) {
            this.dirtyFlags |= 67108864;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }
}
