/*
 * Binds a landscape summary-playback screen to a SummaryPlayViewModel and an optional time-axis
 * data object, turning LiveData values into visibility, text, drawables and time-axis updates.
 * Setters and LiveData change callbacks only set bits in the dirty-flag words and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, reads only the
 * LiveData whose bits are set, derives combined visibility rules, and writes only the affected
 * views. Each LiveData is observed through a numbered slot from 0 to 19, and that number is both
 * its onFieldChange case and its bit in mDirtyFlags. Two click listeners send retry and
 * state-action taps back to whichever view model is current at tap time.
 */
package com.jaltatia.iot.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.dailysummary.viewmodel.SummaryPlayViewModel;
import com.jaltatia.iot.dailysummary.widget.SummaryTimeAxisLayout;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.LinkedList;

import app.summary.binding.SummaryTextBinder;
import app.summary.binding.SummaryTimeAxisBinder;
import app.summary.model.DailySummaryInfo;

import callback.BindingClickListener;

/**
 * Implements BindingClickListener.ClickCallback so the two listeners built in the constructor can
 * call _internalCallbackOnClick with their own source ids.
 */
public class ActivitySummaryPlayBindingLandImpl extends ActivitySummaryPlayBinding  implements BindingClickListener.ClickCallback {

    /**
     * No included layouts are bound here, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 25 to 38 of the array that mapBindings fills. The constructor
     * hands those views to the superclass, and nothing in this class sets values on them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_summary_toolbar_back_full, 25);
        sViewsWithIds.put(R.id.btn_summary_toolbar_download, 26);
        sViewsWithIds.put(R.id.btn_summary_toolbar_calendar, 27);
        sViewsWithIds.put(R.id.btn_summary_toolbar_share, 28);
        sViewsWithIds.put(R.id.layout_summary_data_selector_calendar, 29);
        sViewsWithIds.put(R.id.btn_summary_date_selector_last_month, 30);
        sViewsWithIds.put(R.id.view_summary_date_selector_weekday, 31);
        sViewsWithIds.put(R.id.layout_summary_data_selector_scroll_calendar, 32);
        sViewsWithIds.put(R.id.btn_summary_player_float_indicator, 33);
        sViewsWithIds.put(R.id.iv_tap_refresh, 34);
        sViewsWithIds.put(R.id.tv_tap_refresh, 35);
        sViewsWithIds.put(R.id.iv_player_no_recording, 36);
        sViewsWithIds.put(R.id.btn_player_view_other_date, 37);
        sViewsWithIds.put(R.id.tv_player_create_failed, 38);
    }
    // views
    @NonNull
    private final ConstraintLayout layoutSummaryControls;
    /**
     * Shown or hidden together with viewSummaryPlayer, using the same player visibility rule
     * (playAble true and summary state 2).
     */
    @NonNull
    private final ConstraintLayout layoutSummaryIndicator;
    /**
     * Its rotation is 0 while the card is expanded and 180 while collapsed.
     */
    @NonNull
    private final ImageView mboundView13;
    /**
     * Its visibility is taken directly from the current summary's content visibility.
     */
    @NonNull
    private final ConstraintLayout mboundView18;
    /**
     * This group is VISIBLE only when the current summary's state is -1, and GONE otherwise.
     */
    @NonNull
    private final Group mboundView21;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 (source id 1) goes on tvSummaryRetry and mCallback2 (source id 2) on
     * tvSummaryStateAction. Both are attached only in a pass where the full-invalidate bit is set.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root and fills a 39-slot array with the views it finds, either through
     * their binding tags or through the id table above. The private constructor then takes each
     * view from its slot.
     */
    public ActivitySummaryPlayBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivitySummaryPlayBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 passed to the superclass is the number of LiveData observation slots, matching
        // localFieldId 0 to 19 in onFieldChange. Each null argument fills a superclass view
        // parameter that this layout has no view for, so those superclass fields hold null here.
        super(bindingComponent, root, 20
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[33]
            , null
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , null
            , (android.widget.ImageView) bindings[26]
            , null
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , null
            , (android.widget.ImageView) bindings[36]
            , null
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.jaltatia.libbaseui.base.widget.calendar.scrollCalendar.ScrollCalendar) bindings[32]
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , null
            , (com.jaltatia.iot.dailysummary.widget.SummaryTimeAxisLayout) bindings[7]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[15]
            , null
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[35]
            , null
            , (android.widget.TextView) bindings[24]
            , (com.jaltatia.libbaseui.base.widget.WeekdayView) bindings[31]
            );
        // Tags are cleared once mapBindings has used them to locate the views, so the binding tags
        // do not stay on the views.
        this.lottieSummaryLoading.setTag(null);
        this.tvSummaryStateAction.setTag(null);
        this.tvSummaryRetry.setTag(null);
        this.tvSummaryErrorTip.setTag(null);
        this.ivSummaryOption.setTag(null);
        this.tvSummarySection.setTag(null);
        this.cardSummaryExpanded.setTag(null);
        this.ivSummaryPlayerPlay.setTag(null);
        this.ivSummaryPlayerSound.setTag(null);
        this.layoutSummaryOverlay.setTag(null);
        this.tvSummaryPlayerAction.setTag(null);
        this.layoutSummarySection.setTag(null);
        this.layoutSummaryHeader.setTag(null);
        this.layoutSummaryRoot.setTag(null);
        this.summaryTimeAxis.setTag(null);
        // The five views kept only in this class are cast from their slots here.
        // layoutSummaryControls gets its visibility from the controls rule in executeBindings:
        // VISIBLE when showControls is true or playAble is false.
        this.layoutSummaryControls = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.layoutSummaryControls.setTag(null);
        this.layoutSummaryIndicator = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.layoutSummaryIndicator.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView18 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (androidx.constraintlayout.widget.Group) bindings[21];
        this.mboundView21.setTag(null);
        this.viewSummaryPlayer.setTag(null);
        this.tvSummaryTitle.setTag(null);
        this.tvSummaryDuration.setTag(null);
        this.tvSummarySectionTitle.setTag(null);
        this.viewSummaryState.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        // The ids 1 and 2 given here are the values that _internalCallbackOnClick switches on.
        mCallback1 = new BindingClickListener(this, 1);
        // Runs after every view and listener field has been assigned, so the rebind it requests
        // can use all of them.
        invalidateAll();
    }

    /**
     * A full invalidation sets a single bit rather than all bits. Every view-update mask in
     * executeBindings includes that bit, so the next pass re-reads every LiveData and writes every
     * view. It is also the only bit that attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400000 is bit 22, above the LiveData slot bits 0 to 19, the time-axis bit 20
                // and the view-model bit 21. mDirtyFlags2 is zeroed because nothing outside
                // executeBindings sets bits in it.
                mDirtyFlags = 0x400000L;
                mDirtyFlags2 = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while either dirty word is nonzero. Both words are read under the
        // same lock that the setters and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 154 routes to setTimeAxisData and 223 to setViewModel, the same ids those setters pass to
     * notifyPropertyChanged. Any other id returns false, telling the caller the variable is not
     * part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (154 == variableId) {
            setTimeAxisData((com.jaltatia.iot.dailysummary.widget.SummaryTimeAxisLayout.TimeAxisData) variable);
        }
        else if (223 == variableId) {
            setViewModel((com.jaltatia.iot.dailysummary.viewmodel.SummaryPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x100000, which the main read block's mask 0x6fffff leaves out and only the
     * 0x500000 write mask contains. A new time-axis object therefore pushes just setTimeAxisData
     * on the time axis and does not re-read the view model.
     */
    @Override
    public void setTimeAxisData(@Nullable com.jaltatia.iot.dailysummary.widget.SummaryTimeAxisLayout.TimeAxisData TimeAxisData) {
        this.mTimeAxisData = TimeAxisData;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 is part of every view-model mask (the 0x6xxxxx values). Replacing the model
     * re-reads all of its LiveData, moves the observers to the new instances and refreshes every
     * dependent view. Passing null drops those registrations and leaves the values at false, null
     * or zero.
     */
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.dailysummary.viewmodel.SummaryPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits. localFieldId is the slot number given to
     * updateLiveDataRegistration in executeBindings. A true result means a dirty bit was set and a
     * rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField0((LiveData) object, fieldId);
            case 1 :
                return onChangeField1((LiveData) object, fieldId);
            case 2 :
                return onChangeField2((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeField3((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeField4((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeField5((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeField6((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeField7((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeField8((MutableLiveData) object, fieldId);
            case 9 :
                return onChangeField9((MutableLiveData) object, fieldId);
            case 10 :
                return onChangeField10((MutableLiveData) object, fieldId);
            case 11 :
                return onChangeField11((MutableLiveData) object, fieldId);
            case 12 :
                return onChangeField12((MutableLiveData) object, fieldId);
            case 13 :
                return onChangeField13((MutableLiveData) object, fieldId);
            case 14 :
                return onChangeField14((MutableLiveData) object, fieldId);
            case 15 :
                return onChangeField15((MutableLiveData) object, fieldId);
            case 16 :
                return onChangeField16((MutableLiveData) object, fieldId);
            case 17 :
                return onChangeField17((MutableLiveData) object, fieldId);
            case 18 :
                return onChangeField18((MutableLiveData) object, fieldId);
            case 19 :
                return onChangeField19((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << slot; for example, slot 9 (playAble) sets 0x200 and slot 19
     * (current summary) sets 0x80000. Only fieldId 0, the whole-object change id, counts; any
     * other fieldId returns false and leaves the flags unchanged.
     */
    private boolean onChangeField0(LiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField1(LiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 2 to 19 follow the same pattern as slots 0 and 1. The bit each one sets is what the
     * masks in executeBindings test to decide which LiveData to re-read and which views to
     * rewrite.
     */
    private boolean onChangeField2(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField3(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField4(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField5(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField6(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField7(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField8(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField9(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField10(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField11(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField12(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField13(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField14(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField15(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField16(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField17(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField18(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField19(MutableLiveData Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three phases. It reads the LiveData whose slots or owners changed, combines them
     * into derived flags, then writes only the views whose masks overlap the dirty bits. Bits ORed
     * into the local dirtyFlags and dirtyFlags2 after the snapshot record which branch a derived
     * value took. They steer later checks in this same pass and are never stored back into the
     * fields.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        long dirtyFlags;
        // Taking and zeroing both words in one locked step means a change or setter call that
        // arrives during this pass sets fresh bits and schedules another pass, instead of being
        // cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags2 = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        // Copied once, so the whole pass works against one view model and one time-axis object
        // even if a setter runs meanwhile.
        SummaryTimeAxisLayout.TimeAxisData timeAxisData = mTimeAxisData;
        SummaryPlayViewModel viewModel = mViewModel;
        // arrowRotation stays 0 unless the expanded block finds the card collapsed. nullBoolean is
        // the fallback when the overlay LiveData is missing.
        float arrowRotation = 0.0F;
        Boolean nullBoolean = null;
        boolean showLoading;
        Boolean playAbleValue;
        LiveData playAbleData;
        boolean showControls;
        DailySummaryInfo currentSummary;
        LiveData currentSummaryData;
        int errorFlag;
        boolean summaryFailed;
        int summaryState;
        int stateOneFlag;
        int sectionVisibility;
        int goneVisibility;
        int failedStateVisibility;
        Long playTimeTick;
        int stateOneVisibility;
        LinkedList thumbnailBitmaps;
        boolean playButtonAllowed;
        boolean optionEnabled;
        float optionAlpha;
        boolean showSection;
        boolean expanded;
        int contentVisibility;
        Integer stateTextRes;
        long summaryDuration;
        String summaryTitle;
        String sectionTitle;
        int failedVisibility;
        ArrayList timeSplitPoints;
        int headerVisibility;
        boolean actionEnabled;
        boolean playAble;
        Drawable playDrawable;
        Drawable soundDrawable;
        int stateTwoFlag;
        // Mask 0x6fffff covers slots 0 to 19 plus the view-model and invalidate bits, but not the
        // time-axis bit 0x100000. When only the time-axis bit is set, the else branch fills
        // defaults and no view-model value is read.
        if ((0x6fffffL & dirtyFlags) != 0L) {
            // Each block below follows the same pattern. It gets the LiveData from the view model
            // (null when there is none), registers it in its slot so later emissions reach
            // onFieldChange, then reads the current value. Registering null drops whatever
            // observer that slot held before.
            if ((dirtyFlags & 0x600001L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSummaryTitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    summaryTitle = (String) liveData.getValue();
                } else {
                    summaryTitle = null;
                }
            } else {
                summaryTitle = null;
            }
            if ((dirtyFlags & 0x600002L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getActionDisabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // The disabled flag is inverted. A missing LiveData or a null value unboxes to
                // false, so the action defaults to enabled, and only an explicit true disables it.
                actionEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(liveData != null
                        ? (Boolean) liveData.getValue() : null)));
            } else {
                actionEnabled = false;
            }
            long playingFlags = dirtyFlags & 0x600004L;
            if (playingFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPlaying();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                boolean playing = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (playingFlags != 0L) {
                    dirtyFlags |= playing ? 17592186044416L : 8796093022208L;
                }
                Context context;
                int drawableRes;
                // Picks one of two drawables from the playing value, using the play button's own
                // context. With no view model or a null value, playing is false and the second
                // drawable is used.
                if (playing) {
                    context = ivSummaryPlayerPlay.getContext();
                    drawableRes = 2131236024;
                } else {
                    context = ivSummaryPlayerPlay.getContext();
                    drawableRes = 2131236028;
                }
                playDrawable = AppCompatResources.getDrawable(context, drawableRes);
            } else {
                playDrawable = null;
            }
            long soundFlags = dirtyFlags & 0x600008L;
            if (soundFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSoundEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                boolean soundEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (soundFlags != 0L) {
                    dirtyFlags |= soundEnabled ? 1152921504606846976L : 576460752303423488L;
                }
                Context context;
                int drawableRes;
                // The sound icon works the same way: a missing or null soundEnabled value selects
                // the second drawable.
                if (soundEnabled) {
                    context = ivSummaryPlayerSound.getContext();
                    drawableRes = 2131236025;
                } else {
                    context = ivSummaryPlayerSound.getContext();
                    drawableRes = 2131236026;
                }
                soundDrawable = AppCompatResources.getDrawable(context, drawableRes);
            } else {
                soundDrawable = null;
            }
            long optionFlags = 0x600020L & dirtyFlags;
            if (optionFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getOptionEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                optionEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (optionFlags != 0L) {
                    dirtyFlags |= optionEnabled ? 68719476736L : 34359738368L;
                }
                // An enabled option gets full alpha. A disabled one is dimmed to 0.3, and the
                // write phase also makes it non-clickable.
                if (optionEnabled) {
                    optionAlpha = 1.0F;
                } else {
                    optionAlpha = 0.3F;
                }
            } else {
                optionAlpha = 0.0F;
                optionEnabled = false;
            }
            // Mask 0x680240 joins slot 6 (playButtonAllowed), slot 9 (playAble) and slot 19
            // (current summary), because the play button's visibility depends on all three.
            long playButtonAllowedFlags = dirtyFlags & 0x680240L;
            if (playButtonAllowedFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPlayButtonAllowed();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                playButtonAllowed = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (playButtonAllowedFlags != 0L) {
                    // dirtyFlags2 bit 64 marks an allowed play button. Later in the pass it forces
                    // a playAble read even when the controls rule does not need one.
                    dirtyFlags2 |= playButtonAllowed ? 64L : 32L;
                }
            } else {
                playButtonAllowed = false;
            }
            if ((dirtyFlags & 0x600080L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPlayTimeTick();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    playTimeTick = (Long) liveData.getValue();
                } else {
                    playTimeTick = null;
                }
            } else {
                playTimeTick = null;
            }
            // Mask 0x600110 covers slot 8 (showLoading) and slot 4 (showBuffering), since the
            // loading animation combines both.
            long loadingDataFlags = dirtyFlags & 0x600110L;
            if (loadingDataFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getShowLoading();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                showLoading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (loadingDataFlags != 0L) {
                    // When showLoading is false this sets 0x80000000, the only condition under
                    // which showBuffering is fetched below. If loading is already true, buffering
                    // is neither read nor observed in this pass.
                    dirtyFlags |= showLoading ? 4294967296L : 2147483648L;
                }
            } else {
                showLoading = false;
            }
            // The playAble LiveData and raw value are kept in outer variables so the later re-read
            // can fall back to them when there is no view model.
            long playAbleFlags = dirtyFlags & 0x680600L;
            if (playAbleFlags != 0L) {
                if (viewModel != null) {
                    playAbleData = viewModel.getPlayAble();
                } else {
                    playAbleData = null;
                }
                updateLiveDataRegistration(9, playAbleData);
                if (playAbleData != null) {
                    playAbleValue = (Boolean) playAbleData.getValue();
                } else {
                    playAbleValue = null;
                }
                playAble = ViewDataBinding.safeUnbox(playAbleValue);
                if (playAbleFlags != 0L) {
                    if (playAble) {
                        dirtyFlags2 |= 0x100L;
                    } else {
                        dirtyFlags2 |= 0x80L;
                    }
                }
            } else {
                playAbleValue = null;
                playAbleData = null;
                playAble = false;
            }
            if ((dirtyFlags & 0x600800L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThumbnailBitmaps();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    thumbnailBitmaps = (LinkedList) liveData.getValue();
                } else {
                    thumbnailBitmaps = null;
                }
            } else {
                thumbnailBitmaps = null;
            }
            // Mask 0x602200 includes slot 9 because controls also appear when playback is
            // impossible. The inner 0x602000 checks cover the header, which depends on
            // showControls alone.
            long showControlsFlags = dirtyFlags & 0x602200L;
            if (showControlsFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getShowControls();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                showControls = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (showControlsFlags != 0L) {
                    dirtyFlags |= showControls ? 1125899906842624L : 562949953421312L;
                }
                if ((dirtyFlags & 0x602000L) != 0L) {
                    dirtyFlags |= showControls ? 4503599627370496L : 2251799813685248L;
                }
                // The header becomes INVISIBLE (4), keeping its space in the layout, when controls
                // are hidden. It is VISIBLE (0) otherwise.
                if ((dirtyFlags & 0x602000L) != 0L && !showControls) {
                    headerVisibility = 4;
                } else {
                    headerVisibility = 0;
                }
            } else {
                showControls = false;
                headerVisibility = 0;
            }
            if ((dirtyFlags & 0x604000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSectionTitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                if (liveData != null) {
                    sectionTitle = (String) liveData.getValue();
                } else {
                    sectionTitle = null;
                }
            } else {
                sectionTitle = null;
            }
            long showSectionFlags = dirtyFlags & 0x608000L;
            if (showSectionFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getShowSection();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                showSection = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                // The section label uses VISIBLE (0) or GONE (8). The section layout instead
                // receives the raw boolean through BindingAdaptersKt.setVisible.
                sectionVisibility = showSection ? 0 : 8;
                dirtyFlags = showSectionFlags != 0L ? dirtyFlags | (showSection ? 67108864L : 33554432L) : dirtyFlags;
            } else {
                showSection = false;
                sectionVisibility = 0;
            }
            if ((dirtyFlags & 0x610000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSummaryDuration();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                // A null duration unboxes to 0, and that 0 is passed to the time axis as is.
                summaryDuration = ViewDataBinding.safeUnbox(liveData != null ? (Long) liveData.getValue() : null);
            } else {
                summaryDuration = 0L;
            }
            long expandedFlags = dirtyFlags & 0x620000L;
            if (expandedFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getExpanded();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                expanded = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (expandedFlags != 0L) {
                    dirtyFlags2 |= expanded ? 16L : 8L;
                }
                // A collapsed card rotates the arrow 180 degrees; an expanded one leaves it at 0.
                if (!expanded) {
                    arrowRotation = 180.0F;
                }
            } else {
                expanded = false;
            }
            if ((dirtyFlags & 0x640000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTimeSplitPoints();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(18, liveData);
                if (liveData != null) {
                    timeSplitPoints = (ArrayList) liveData.getValue();
                } else {
                    timeSplitPoints = null;
                }
            } else {
                timeSplitPoints = null;
            }
            // Mask 0x681000 adds slot 12 (showOverlay) to the summary slot because the overlay
            // rule needs the summary state. The visibility fields below are computed only under
            // 0x680000, that is, when slot 19, the model or a full invalidate is dirty.
            if ((dirtyFlags & 0x681000L) != 0L) {
                if (viewModel != null) {
                    currentSummaryData = viewModel.getCurrentSummary();
                } else {
                    currentSummaryData = null;
                }
                updateLiveDataRegistration(19, currentSummaryData);
                if (currentSummaryData != null) {
                    currentSummary = (DailySummaryInfo) currentSummaryData.getValue();
                } else {
                    currentSummary = null;
                }
                // A null summary gives state 0, which matches none of the 1, 2 or -1 cases. The
                // state action, failure group, overlay, play button and player then all end up
                // GONE.
                if (currentSummary != null) {
                    summaryState = currentSummary.getState();
                } else {
                    summaryState = 0;
                }
                // State 1 shows the state action button and state -1 shows the failure group. Each
                // value is turned into VISIBLE (0) or GONE (8).
                long summaryStateFlags = dirtyFlags & 0x680000L;
                if (summaryStateFlags != 0L) {
                    if (summaryState == 1) {
                        stateOneFlag = 1;
                    } else {
                        stateOneFlag = 0;
                    }
                    if (summaryState == -1) {
                        errorFlag = 1;
                    } else {
                        errorFlag = 0;
                    }
                    if (summaryStateFlags != 0L) {
                        dirtyFlags |= stateOneFlag != 0 ? 288230376151711744L : 144115188075855872L;
                    }
                    if ((dirtyFlags & 0x680000L) != 0L) {
                        dirtyFlags |= errorFlag != 0 ? 274877906944L : 137438953472L;
                    }
                    if (stateOneFlag != 0) {
                        stateOneVisibility = 0;
                    } else {
                        stateOneVisibility = 8;
                    }
                    if (errorFlag != 0) {
                        failedStateVisibility = 0;
                    } else {
                        failedStateVisibility = 8;
                    }
                } else {
                    stateOneFlag = 0;
                    stateOneVisibility = 0;
                    failedStateVisibility = 0;
                    errorFlag = 0;
                }
                // State 2 is the value that lets the player, play button and overlay show.
                // stateTwoFlag is computed whenever the overlay mask is dirty, not only when the
                // summary changes.
                if (summaryState == 2) {
                    stateTwoFlag = 1;
                } else {
                    stateTwoFlag = 0;
                }
                if ((dirtyFlags & 0x681000L) != 0L) {
                    if (stateTwoFlag != 0) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // Content visibility, the state text resource and the failed flag come straight
                // from the summary. With no summary, content stays VISIBLE (0) and a null text
                // resource is passed on.
                long summaryInfoFlags = dirtyFlags & 0x680000L;
                if (summaryInfoFlags != 0L) {
                    if (currentSummary != null) {
                        contentVisibility = currentSummary.getContentVisibility();
                        stateTextRes = currentSummary.getStateTextRes();
                        summaryFailed = currentSummary.isFailed();
                    } else {
                        stateTextRes = null;
                        contentVisibility = 0;
                        summaryFailed = false;
                    }
                    if (summaryInfoFlags != 0L) {
                        long failedFlag;
                        if (summaryFailed) {
                            dirtyFlags |= 0x10000000000L;
                            failedFlag = 4L;
                        } else {
                            dirtyFlags |= 0x8000000000L;
                            failedFlag = 2L;
                        }
                        dirtyFlags2 |= failedFlag;
                    }
                    // The retry button and error tip share this visibility. goneVisibility stays 8
                    // and serves as the hidden value for the player action text.
                    failedVisibility = summaryFailed ? 0 : 8;
                    goneVisibility = 8;
                } else {
                    summaryFailed = false;
                    goneVisibility = 8;
                    stateTextRes = null;
                    contentVisibility = 0;
                    failedVisibility = 0;
                }
            } else {
                currentSummary = null;
                currentSummaryData = null;
                failedStateVisibility = 0;
                stateOneVisibility = 0;
                summaryState = 0;
                stateOneFlag = 0;
                errorFlag = 0;
                summaryFailed = false;
                goneVisibility = 8;
                stateTwoFlag = 0;
                stateTextRes = null;
                contentVisibility = 0;
                failedVisibility = 0;
            }
        } else {
            // Defaults here and in the other else branches are placeholders. Each view write below
            // is guarded by the same mask that decided whether its value was computed, so these
            // defaults do not reach the views.
            goneVisibility = 8;
            summaryDuration = 0L;
            arrowRotation = 0.0F;
            optionAlpha = 0.0F;
            stateTextRes = null;
            playDrawable = null;
            soundDrawable = null;
            playAbleValue = null;
            playAbleData = null;
            sectionTitle = null;
            summaryTitle = null;
            currentSummary = null;
            thumbnailBitmaps = null;
            currentSummaryData = null;
            playTimeTick = null;
            timeSplitPoints = null;
            sectionVisibility = 0;
            failedStateVisibility = 0;
            optionEnabled = false;
            expanded = false;
            contentVisibility = 0;
            failedVisibility = 0;
            stateOneVisibility = 0;
            actionEnabled = false;
            headerVisibility = 0;
            showSection = false;
            summaryState = 0;
            showLoading = false;
            stateTwoFlag = 0;
            playButtonAllowed = false;
            showControls = false;
            stateOneFlag = 0;
            playAble = false;
            errorFlag = 0;
            summaryFailed = false;
        }
        // The remaining rules come after the main block because each combines values from several
        // slots.
        boolean showBuffering;
        // Buffering is observed and read lazily, so loading visibility works out as showLoading OR
        // showBuffering.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            LiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.getShowBuffering();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(4, liveData);
            showBuffering = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            showBuffering = false;
        }
        // The state view's error flag widens here from state -1 to state -1 or a failed summary.
        // For example, state 0 with isFailed true gives errorFlag 1.
        long errorStateFlags = dirtyFlags & 0x680000L;
        if (errorStateFlags != 0L) {
            if (summaryFailed) {
                errorFlag = 1;
            }
            if (errorStateFlags != 0L) {
                dirtyFlags |= errorFlag != 0 ? 268435456L : 134217728L;
            }
        } else {
            errorFlag = 0;
        }
        // Tests the bit set when showControls was read as false. The sign conversion just checks
        // whether that single bit is present in the masked value.
        long controlsHiddenFlags = dirtyFlags & 0x2000000000000L;
        int controlsHiddenSign = controlsHiddenFlags < 0L ? -1 : controlsHiddenFlags == 0L ? 0 : 1;
        boolean controlsVisible;
        // playAble is re-read when controls are hidden, to decide whether they must still show, or
        // when dirtyFlags2 bit 64 marks an allowed play button. With no view model it falls back
        // to the LiveData and value captured earlier.
        if (controlsHiddenSign != 0 || (dirtyFlags2 & 0x40L) != 0L) {
            LiveData liveData = viewModel != null ? viewModel.getPlayAble() : playAbleData;
            updateLiveDataRegistration(9, liveData);
            playAble = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : playAbleValue);
            if ((dirtyFlags & 0x680600L) != 0L) {
                if (playAble) {
                    dirtyFlags2 |= 0x100L;
                } else {
                    dirtyFlags2 |= 0x80L;
                }
            }
            if (controlsHiddenSign != 0) {
                // With showControls false, controls remain visible only when playback is not
                // possible.
                controlsVisible = !playAble;
            } else {
                controlsVisible = false;
            }
        } else {
            controlsVisible = false;
        }
        // For example, showLoading false with showBuffering true gives VISIBLE (0), and both false
        // gives GONE (8).
        long loadingFlags = dirtyFlags & 0x600110L;
        int loadingVisibility;
        if (loadingFlags != 0L) {
            if (showLoading) {
                showBuffering = true;
            }
            if (loadingFlags != 0L) {
                dirtyFlags |= showBuffering ? 17179869184L : 8589934592L;
            }
            loadingVisibility = showBuffering ? 0 : 8;
        } else {
            loadingVisibility = 0;
        }
        // Final rule: controls are VISIBLE when showControls is true or playAble is false, and
        // GONE otherwise. For example, showControls false with playAble true gives GONE.
        long controlsFlags = dirtyFlags & 0x602200L;
        int controlsVisibility;
        if (controlsFlags != 0L) {
            if (showControls) {
                controlsVisible = true;
            }
            if (controlsFlags != 0L) {
                dirtyFlags |= controlsVisible ? 4611686018427387904L : 2305843009213693952L;
            }
            if (!controlsVisible) {
                controlsVisibility = 8;
            } else {
                controlsVisibility = 0;
            }
        } else {
            controlsVisibility = 0;
        }
        // The play button is ready only when playButtonAllowed and playAble are both true. The
        // 0x400000000000 bit set when it is ready triggers the summary-state re-read below.
        long playButtonReadyFlags = dirtyFlags & 0x680240L;
        boolean playButtonReady;
        if (playButtonReadyFlags != 0L) {
            if (playButtonAllowed) {
                playButtonReady = playAble;
            } else {
                playButtonReady = false;
            }
            if (playButtonReadyFlags != 0L) {
                dirtyFlags |= playButtonReady ? 70368744177664L : 35184372088832L;
            }
        } else {
            playButtonReady = false;
        }
        // The whole state view shows for state 1, state -1 or a failed summary. stateOneFlag is
        // reused here as the combined flag.
        long stateViewFlags = dirtyFlags & 0x680000L;
        int stateViewVisibility;
        if (stateViewFlags != 0L) {
            if (errorFlag != 0) {
                stateOneFlag = 1;
            }
            if (stateViewFlags != 0L) {
                dirtyFlags |= stateOneFlag != 0 ? 281474976710656L : 140737488355328L;
            }
            stateViewVisibility = stateOneFlag != 0 ? 0 : 8;
        } else {
            stateViewVisibility = 0;
        }
        // Re-reads the summary state when the play button is ready or playAble is true
        // (dirtyFlags2 bit 0x100). This keeps stateTwoFlag current for the play button and player
        // rules even when only slot 9 changed and the main block skipped the summary.
        if ((dirtyFlags & 0x400000000000L) != 0L || (dirtyFlags2 & 0x100L) != 0L) {
            LiveData liveData = viewModel != null ? viewModel.getCurrentSummary() : currentSummaryData;
            updateLiveDataRegistration(19, liveData);
            if (liveData != null) {
                currentSummary = (DailySummaryInfo) liveData.getValue();
            }
            if ((currentSummary != null ? currentSummary.getState() : summaryState) == 2) {
                stateTwoFlag = 1;
            } else {
                stateTwoFlag = 0;
            }
            if ((dirtyFlags & 0x681000L) != 0L) {
                if (stateTwoFlag != 0) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        }
        // The play button is VISIBLE only when it is ready and the state is 2, and GONE otherwise.
        // For example, allowed true and playAble true with state 1 gives GONE.
        long playButtonFlags = dirtyFlags & 0x680240L;
        int playButtonVisibility;
        if (playButtonFlags != 0L) {
            int showPlayButton;
            if (playButtonReady) {
                showPlayButton = stateTwoFlag;
            } else {
                showPlayButton = 0;
            }
            if (playButtonFlags != 0L) {
                dirtyFlags |= showPlayButton != 0 ? 72057594037927936L : 36028797018963968L;
            }
            if (showPlayButton == 0) {
                playButtonVisibility = 8;
            } else {
                playButtonVisibility = 0;
            }
        } else {
            playButtonVisibility = 0;
        }
        // The player view and indicator show when playAble is true and the state is 2. In that
        // case dirtyFlags2 bit 1 is set, which is what allows showPlayerAction to be read next.
        int playerVisibleFlag;
        int playerVisibility;
        if ((dirtyFlags & 0x680600L) != 0L) {
            if (playAble) {
                playerVisibleFlag = stateTwoFlag;
            } else {
                playerVisibleFlag = 0;
            }
            if ((dirtyFlags & 0x680200L) != 0L) {
                dirtyFlags |= playerVisibleFlag != 0 ? 18014398509481984L : 9007199254740992L;
            }
            if ((dirtyFlags & 0x680600L) != 0L) {
                if (playerVisibleFlag != 0) {
                    dirtyFlags2 |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x680200L) != 0L) {
                playerVisibility = playerVisibleFlag != 0 ? 0 : 8;
            } else {
                playerVisibility = 0;
            }
        } else {
            playerVisibility = 0;
            playerVisibleFlag = 0;
        }
        // showPlayerAction is read and observed only while the player itself is visible.
        boolean showPlayerAction;
        if ((dirtyFlags2 & 1L) != 0L) {
            LiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.getShowPlayerAction();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(10, liveData);
            showPlayerAction = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            showPlayerAction = false;
        }
        // Bit 0x40000000 is set only when the state is 2, so showOverlay is read only then.
        // Otherwise it stays false, and a missing LiveData also unboxes to false.
        boolean showOverlay;
        if ((dirtyFlags & 0x40000000L) != 0L) {
            LiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.getShowOverlay();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(12, liveData);
            showOverlay = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : nullBoolean);
        } else {
            showOverlay = false;
        }
        // The overlay is VISIBLE only for state 2 with showOverlay true. Any other state forces it
        // GONE.
        long overlayFlags = dirtyFlags & 0x681000L;
        int overlayVisibility;
        if (overlayFlags != 0L) {
            if (stateTwoFlag == 0) {
                showOverlay = false;
            }
            if (overlayFlags != 0L) {
                dirtyFlags |= showOverlay ? 16777216L : 8388608L;
            }
            if (!showOverlay) {
                overlayVisibility = 8;
            } else {
                overlayVisibility = 0;
            }
        } else {
            overlayVisibility = 0;
        }
        // The player action text is VISIBLE when the player is visible and showPlayerAction is
        // true, and takes goneVisibility (8) otherwise.
        long playerActionFlags = dirtyFlags & 0x680600L;
        int playerActionVisibility;
        if (playerActionFlags != 0L) {
            if (playerVisibleFlag == 0) {
                showPlayerAction = false;
            }
            if (playerActionFlags != 0L) {
                dirtyFlags |= showPlayerAction ? 4398046511104L : 2199023255552L;
            }
            playerActionVisibility = showPlayerAction ? 0 : goneVisibility;
        } else {
            playerActionVisibility = 0;
        }
        // The write phase follows. Each view is touched only when its mask overlaps the dirty
        // bits, so one LiveData emission rewrites only the views derived from that slot.
        if ((dirtyFlags & 0x600110L) != 0L) {
            lottieSummaryLoading.setVisibility(loadingVisibility);
        }
        // Listeners attach only in a full-invalidate pass. They read mViewModel at click time, so
        // a later setViewModel call needs no reattachment.
        if ((dirtyFlags & 0x400000L) != 0L) {
            tvSummaryStateAction.setOnClickListener(mCallback2);
            this.tvSummaryRetry.setOnClickListener(mCallback1);
        }
        // State 1 shows the state action, a failed summary shows the retry button and error tip,
        // and state -1 shows the failure group.
        if ((dirtyFlags & 0x680000L) != 0L) {
            tvSummaryStateAction.setVisibility(stateOneVisibility);
            this.tvSummaryRetry.setVisibility(failedVisibility);
            tvSummaryErrorTip.setVisibility(failedVisibility);
            mboundView18.setVisibility(contentVisibility);
            mboundView21.setVisibility(failedStateVisibility);
            // The summary's state text resource goes onto tvSummaryDuration through
            // SummaryTextBinder. With no summary, the resource is null.
            SummaryTextBinder.setTextRes(tvSummaryDuration, stateTextRes);
            viewSummaryState.setVisibility(stateViewVisibility);
        }
        if ((dirtyFlags & 0x600020L) != 0L) {
            // View.setAlpha exists only from API level 11, so the alpha is guarded while
            // clickability is set on every build.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                ivSummaryOption.setAlpha(optionAlpha);
            }
            ivSummaryOption.setClickable(optionEnabled);
        }
        if ((dirtyFlags & 0x608000L) != 0L) {
            this.tvSummarySection.setVisibility(sectionVisibility);
            BindingAdaptersKt.setVisible(this.layoutSummarySection, showSection);
        }
        // The expanded card and the arrow update from the same slot so that their states stay in
        // step.
        if ((dirtyFlags & 0x620000L) != 0L) {
            BindingAdaptersKt.setVisible(this.cardSummaryExpanded, expanded);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                mboundView13.setRotation(arrowRotation);
            }
        }
        if ((dirtyFlags & 0x600004L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(ivSummaryPlayerPlay, playDrawable);
        }
        if ((dirtyFlags & 0x680240L) != 0L) {
            ivSummaryPlayerPlay.setVisibility(playButtonVisibility);
        }
        if ((dirtyFlags & 0x600008L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(ivSummaryPlayerSound, soundDrawable);
        }
        if ((dirtyFlags & 0x681000L) != 0L) {
            layoutSummaryOverlay.setVisibility(overlayVisibility);
        }
        // The enabled state follows slot 1 alone, while the text's visibility follows the player
        // rules below.
        if ((dirtyFlags & 0x600002L) != 0L) {
            tvSummaryPlayerAction.setEnabled(actionEnabled);
        }
        if ((dirtyFlags & 0x680600L) != 0L) {
            tvSummaryPlayerAction.setVisibility(playerActionVisibility);
        }
        if ((dirtyFlags & 0x602000L) != 0L) {
            layoutSummaryHeader.setVisibility(headerVisibility);
        }
        // Each time-axis property has its own mask and binder call, so a play-time tick triggers
        // only setPlayTimeTick.
        if ((dirtyFlags & 0x610000L) != 0L) {
            SummaryTimeAxisBinder.setSummaryDuration(summaryTimeAxis, summaryDuration);
        }
        if ((dirtyFlags & 0x640000L) != 0L) {
            SummaryTimeAxisBinder.setTimeSplitPoints(summaryTimeAxis, timeSplitPoints);
        }
        if ((dirtyFlags & 0x600080L) != 0L) {
            SummaryTimeAxisBinder.setPlayTimeTick(summaryTimeAxis, playTimeTick);
        }
        if ((dirtyFlags & 0x600800L) != 0L) {
            SummaryTimeAxisBinder.setThumbnailBitmaps(summaryTimeAxis, thumbnailBitmaps);
        }
        // Mask 0x500000 is the time-axis bit plus the invalidate bit, without the view-model bit.
        // Replacing the view model therefore leaves the axis data untouched.
        if ((dirtyFlags & 0x500000L) != 0L) {
            SummaryTimeAxisBinder.setTimeAxisData(summaryTimeAxis, timeAxisData);
        }
        if ((dirtyFlags & 0x602200L) != 0L) {
            layoutSummaryControls.setVisibility(controlsVisibility);
        }
        // The indicator and the player view share one visibility value.
        if ((dirtyFlags & 0x680200L) != 0L) {
            layoutSummaryIndicator.setVisibility(playerVisibility);
            viewSummaryPlayer.setVisibility(playerVisibility);
        }
        // The title and section title texts come from slots 0 and 14; a null value is passed
        // through unchanged.
        if ((dirtyFlags & 0x600001L) != 0L) {
            TextViewBindingAdapter.setText(tvSummaryTitle, summaryTitle);
        }
        if ((dirtyFlags & 0x604000L) != 0L) {
            TextViewBindingAdapter.setText(tvSummarySectionTitle, sectionTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the retry listener and id 2 the state-action listener; any other id
        // returns with no action. Both paths do nothing when no view model is set.
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            // localize variables for thread safety
            SummaryPlayViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onStateActionClick();
            }
            return;
        }
        // localize variables for thread safety
        SummaryPlayViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onRetryClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both dirty words start with every bit set, and the constructor's invalidateAll replaces that
     * with the single full-invalidate bit. mDirtyFlags holds slot bits 0 to 19, the time-axis bit
     * 20, the view-model bit 21 and the invalidate bit 22.
     */
    private  long mDirtyFlags2 = 0xffffffffffffffffL;
}
