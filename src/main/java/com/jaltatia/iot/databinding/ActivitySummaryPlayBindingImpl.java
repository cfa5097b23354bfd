/*
 * Binds the summary playback screen's views to a SummaryPlayViewModel and a TimeAxisData value,
 * and keeps them current as the model's LiveData change. Setters and per-field change handlers
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock, re-reads only the LiveData whose bits are set, re-registers observers for
 * them and pushes the results into the views. Bits 0 to 15 track the observed LiveData by local
 * field id, bit 16 the time-axis data, bit 17 the view model and bit 18 a full invalidation.
 * Higher bits exist only in the local copy and record which side of each derived boolean was
 * taken. Clicks on the two action text views come back through _internalCallbackOnClick and reach
 * the view model when one is set.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jaltatia.iot.dailysummary.viewmodel.SummaryPlayViewModel;
import com.jaltatia.iot.dailysummary.widget.SummaryTimeAxisLayout;
import com.jaltatia.iot.widget.calendar.TPCalendarView;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.LinkedList;

import app.summary.binding.SummaryTextBinder;
import app.summary.binding.SummaryTimeAxisBinder;
import app.summary.model.DailySummaryInfo;

import callback.BindingClickListener;

/**
 * Implements ClickCallback so the two BindingClickListener instances built in the constructor,
 * each given this object and a numeric id, can route clicks back into _internalCallbackOnClick.
 */
public class ActivitySummaryPlayBindingImpl extends ActivitySummaryPlayBinding implements BindingClickListener.ClickCallback {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by tag. Slots
     * 25 to 31 sit after the tagged views in slots 0 to 24, which together fill the 32 slots that
     * mapBindings allocates.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_summary_player_top_toolbar, 25);
        sViewsWithIds.put(R.id.btn_summary_toolbar_back, 26);
        sViewsWithIds.put(R.id.layout_summary_player_bottom_toolbar, 27);
        sViewsWithIds.put(R.id.layout_summary_player, 28);
        sViewsWithIds.put(R.id.iv_player_no_recording, 29);
        sViewsWithIds.put(R.id.tv_player_create_failed, 30);
        sViewsWithIds.put(R.id.calendar_summary_player_portrait, 31);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Receives the view model's subtitle text.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Takes its visibility from the hint visibility that DailySummaryInfo reports.
     */
    @NonNull
    private final ConstraintLayout mboundView13;
    /**
     * Shown only when the play state is -1.
     */
    @NonNull
    private final Group mboundView16;
    /**
     * Attached to tvSummaryStateAction; its id 2 selects onStateActionClick in
     * _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback37;
    /**
     * Attached to tvSummaryHintAction; its id 1 selects onHintActionClick in
     * _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback36;

    // one bit per observed live data / variable, plus bits for evaluated branches
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated hierarchy once and fills a 32-slot array, using view tags for
     * slots 0 to 24 and sViewsWithIds for the rest; the private constructor then casts each slot
     * to its view type.
     */
    public ActivitySummaryPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The 16 passed to super is the number of local LiveData slots this binding observes, matching
     * cases 0 to 15 in onFieldChange. Each cast picks a view from its slot in the bindings array,
     * and null is passed in the remaining positions.
     */
    @SuppressWarnings("unchecked")
    private ActivitySummaryPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (LottieAnimationView) bindings[9]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , null, null, null, null, null, null
            , (ImageView) bindings[26]
            , null, null
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[22]
            , (TPCalendarView) bindings[31]
            , (ImageView) bindings[29]
            , (ImageView) bindings[20]
            , (ImageView) bindings[11]
            , null, null, null
            , (ConstraintLayout) bindings[28]
            , (LinearLayout) bindings[27]
            , null, null
            , (ConstraintLayout) bindings[25]
            , (SummaryTimeAxisLayout) bindings[21]
            , (PlayerView) bindings[8]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[30]
            , (TextView) bindings[14]
            , null
            , (TextView) bindings[12]
            , (TextView) bindings[24]
            , null, null
            );
        // Clears the tags that mapBindings used to find each view, so those views no longer carry
        // binding markers in their tags.
        this.lottieSummaryLoading.setTag(null);
        this.tvSummaryStateAction.setTag(null);
        this.tvSummaryHintAction.setTag(null);
        this.tvSummaryHintActionDesc.setTag(null);
        this.btnSummaryToolbarFullScreen.setTag(null);
        this.btnSummaryToolbarPlay.setTag(null);
        this.btnSummaryToolbarSnapShot.setTag(null);
        this.btnSummaryToolbarRecord.setTag(null);
        this.btnSummaryToolbarVolume.setTag(null);
        this.btnSummaryToolbarSpeedUp.setTag(null);
        this.layoutSummaryControls.setTag(null);
        this.tvSummaryTag.setTag(null);
        this.ivSummaryDownload.setTag(null);
        this.ivSummaryScreenScale.setTag(null);
        this.timelineSummaryPlayer.setTag(null);
        // Slot 0 is the root ConstraintLayout of the layout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (Group) bindings[16];
        this.mboundView16.setTag(null);
        this.playerViewSummary.setTag(null);
        this.tvSummaryStatus.setTag(null);
        this.tvSummaryPlayerTitle.setTag(null);
        this.tvSummaryHint.setTag(null);
        this.tvSummaryDate.setTag(null);
        this.tvSummaryPositionDate.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback37 = new BindingClickListener(this, 2);
        mCallback36 = new BindingClickListener(this, 1);
        // Forces the first pass to set every view and attach both click listeners.
        invalidateAll();
    }

    /**
     * Sets only bit 18 (0x40000). Every mask that guards a view update in executeBindings includes
     * that bit, so one pass refreshes all views and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because bit 18 alone already selects
                // every update that any other pending bit would have selected.
                mDirtyFlags = 0x40000l;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    /**
     * Reports true while any bit is set, for example after setViewModel but before the next
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 154 goes to setTimeAxisData and 223 goes to setViewModel. Any
     * other id returns false so the caller learns this layout has no such variable. A value of the
     * wrong type for a known id fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (154 == variableId) {
            setTimeAxisData((SummaryTimeAxisLayout.TimeAxisData) variable);
        }
        else if (223 == variableId) {
            setViewModel((SummaryPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 16 (0x10000). The only check that reads this bit is the 0x50000 test in
     * executeBindings, so a pass triggered by this setter alone skips every LiveData read and only
     * hands the new data to the timeline.
     */
    @Override
    public void setTimeAxisData(@Nullable SummaryTimeAxisLayout.TimeAxisData TimeAxisData) {
        this.mTimeAxisData = TimeAxisData;
        synchronized(this) {
            mDirtyFlags |= 0x10000l;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    /**
     * Sets bit 17 (0x20000), which is part of every view-model mask in executeBindings. The next
     * pass therefore re-reads each LiveData from the new model and moves its observer. With a null
     * model, each LiveData becomes null, and Booleans, longs and state values fall back to false,
     * 0 or null.
     */
    @Override
    public void setViewModel(@Nullable SummaryPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000l;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot index that executeBindings passed to updateLiveDataRegistration,
     * and each handler turns slot n into bit 1 << n. For example, slot 11 (loading) sets 0x800. A
     * true return tells the base class that a rebind is needed. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelRecording((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelDate((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelHeader((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelComplete((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelTimestamp((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelVisible((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelLiveLabel((MutableLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelSwitch((MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelEvents((MutableLiveData) object, fieldId);
            case 11 :
                return onChangeViewModelLoading((MutableLiveData) object, fieldId);
            case 12 :
                return onChangeViewModelSubtitle((LiveData) object, fieldId);
            case 13 :
                return onChangeViewModelProgress((MutableLiveData) object, fieldId);
            case 14 :
                return onChangeViewModelItems((MutableLiveData) object, fieldId);
            case 15 :
                return onChangeViewModelPlayState((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Like each handler below, this reacts only when fieldId is 0, the id a LiveData change
     * reports. Any other id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelTitle(LiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(LiveData ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecording(MutableLiveData ViewModelRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(MutableLiveData ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is consumed only through the visible mask 0x60090. The header value itself is read
     * only when visible turned out false.
     */
    private boolean onChangeViewModelHeader(MutableLiveData ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComplete(MutableLiveData ViewModelComplete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimestamp(MutableLiveData ViewModelTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 shares mask 0x60090 with the header bit, because both feed the loading animation's
     * visibility.
     */
    private boolean onChangeViewModelVisible(MutableLiveData ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveLabel(MutableLiveData ViewModelLiveLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 appears only in the composite masks 0x68300 and 0x68302, since the switch value
     * matters only while the live label is set and the player is playing.
     */
    private boolean onChangeViewModelSwitch(MutableLiveData ViewModelSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEvents(MutableLiveData ViewModelEvents, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives both the loading visibility block (0x60800) and the controls block
     * (0x68800), where it is combined with the playing state.
     */
    private boolean onChangeViewModelLoading(MutableLiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(LiveData ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(MutableLiveData ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(MutableLiveData ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is part of most composite masks, because the play state feeds the hint views, the
     * toolbar, the record button, the controls, the switch views and the status view.
     */
    private boolean onChangeViewModelPlayState(MutableLiveData ViewModelPlayState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads every dirty LiveData and derives the values it needs,
     * registering an observer for each LiveData it touches. Then it writes only the views whose
     * masks intersect the dirty bits. Several booleans are evaluated lazily, as in a && b: the
     * second operand's LiveData is read only when a high branch bit shows the first operand
     * allowed it.
     */
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change arriving while this pass
        // runs sets fresh bits for another pass instead of being wiped out at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading both fields once gives the whole pass one consistent model and time-axis value,
        // even if a setter runs concurrently.
        SummaryTimeAxisLayout.TimeAxisData timeAxisData = mTimeAxisData;
        SummaryPlayViewModel viewModel = mViewModel;
        // Defaults are null, false or 0. View.VISIBLE is 0, so a visibility that no block
        // overwrites shows its view.
        String viewModelTitleGetValue = null;
        LiveData viewModelEnabled = null;
        Boolean viewModelEnabledGetValue = null;
        boolean enabled = false;
        boolean notEnabled = false;
        Drawable recordingDrawable = null;
        Drawable dateDrawable = null;
        boolean complete = false;
        Long viewModelTimestampGetValue = null;
        boolean visible = false;
        LiveData viewModelLiveLabel = null;
        Boolean viewModelLiveLabelGetValue = null;
        boolean liveLabel = false;
        LinkedList viewModelEventsGetValue = null;
        LiveData viewModelLoading = null;
        Boolean viewModelLoadingGetValue = null;
        boolean loading = false;
        int loadingVisibility = 0;
        String viewModelSubtitleGetValue = null;
        long progress = 0L;
        ArrayList viewModelItemsGetValue = null;
        LiveData viewModelPlayState = null;
        DailySummaryInfo viewModelPlayStateGetValue = null;
        int state = 0;
        boolean playing = false;
        int firstStateVisibility = 0;
        int noneStateVisibility = 0;
        int hintVisibility = 0;
        Integer hintTextRes = null;
        int hintActionVisibility = 0;

        // 0x6ffff is bits 0 to 15 plus bits 17 and 18. A pass caused only by setTimeAxisData
        // (0x10000) skips this whole block.
        if ((dirtyFlags & 0x6ffffl) != 0) {

            // Each block runs when its own field bit, the view-model bit or the full-invalidation
            // bit is set. For example, a title change sets 0x1, so only this block and the title
            // write at the end do any work.
            if ((dirtyFlags & 0x60001l) != 0) {
                LiveData viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Re-registering slot 0 with the current LiveData moves the observer when the
                // model has changed; passing null drops the observer.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = (String) viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x60002l) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                updateLiveDataRegistration(1, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.enabled.getValue()
                    viewModelEnabledGetValue = (Boolean) viewModelEnabled.getValue();
                }
                // safeUnbox turns a null Boolean into false. notEnabled is the negation, so a null
                // enabled value makes tvSummaryTag enabled.
                enabled = ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
                notEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!enabled));
            }
            if ((dirtyFlags & 0x60004l) != 0) {
                LiveData viewModelRecording = null;
                if (viewModel != null) {
                    // read viewModel.recording
                    viewModelRecording = viewModel.getRecording();
                }
                updateLiveDataRegistration(2, viewModelRecording);

                // A null LiveData or a null value both count as not recording.
                boolean recording = ViewDataBinding.safeUnbox(viewModelRecording != null ? (Boolean) viewModelRecording.getValue() : null);
                // The inner test repeats the outer one, so it always holds. It records the branch
                // taken: bit 36 when recording, bit 35 when not.
                if ((dirtyFlags & 0x60004l) != 0) {
                    dirtyFlags |= recording ? 68719476736L : 34359738368L;
                }
                // Picks one of two drawables for the record button from the recording flag.
                recordingDrawable = AppCompatResources.getDrawable(btnSummaryToolbarRecord.getContext(), recording ? 2131236024 : 2131236028);
            }
            if ((dirtyFlags & 0x60008l) != 0) {
                LiveData viewModelDate = null;
                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                }
                updateLiveDataRegistration(3, viewModelDate);

                // The boolean read from getDate selects which of two drawables the volume button
                // shows.
                boolean date = ViewDataBinding.safeUnbox(viewModelDate != null ? (Boolean) viewModelDate.getValue() : null);
                if ((dirtyFlags & 0x60008l) != 0) {
                    dirtyFlags |= date ? 1125899906842624L : 562949953421312L;
                }
                dateDrawable = AppCompatResources.getDrawable(btnSummaryToolbarVolume.getContext(), date ? 2131236025 : 2131236026);
            }
            // The complete block also runs on play-state (0x8000) and live-label (0x100) changes,
            // because complete feeds the record button's visibility together with those values. A
            // true result sets 0x400000000000000, which triggers the live-label read further down.
            if ((dirtyFlags & 0x68120l) != 0) {
                LiveData viewModelComplete = null;
                if (viewModel != null) {
                    // read viewModel.complete
                    viewModelComplete = viewModel.getComplete();
                }
                updateLiveDataRegistration(5, viewModelComplete);

                complete = ViewDataBinding.safeUnbox(viewModelComplete != null ? (Boolean) viewModelComplete.getValue() : null);
                if ((dirtyFlags & 0x68120l) != 0) {
                    if (complete) {
                            dirtyFlags |= 0x400000000000000l;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000l;
                    }
                }
            }
            if ((dirtyFlags & 0x60040l) != 0) {
                LiveData viewModelTimestamp = null;
                if (viewModel != null) {
                    // read viewModel.timestamp
                    viewModelTimestamp = viewModel.getTimestamp();
                }
                updateLiveDataRegistration(6, viewModelTimestamp);

                // The Long is passed on as is, so a null timestamp reaches the timeline as null
                // rather than as 0.
                if (viewModelTimestamp != null) {
                    // read viewModel.timestamp.getValue()
                    viewModelTimestampGetValue = (Long) viewModelTimestamp.getValue();
                }
            }
            // Also runs when only the header changes (0x10). A false result sets bit 27
            // (0x8000000), and only then is the header LiveData read.
            if ((dirtyFlags & 0x60090l) != 0) {
                LiveData viewModelVisible = null;
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
                updateLiveDataRegistration(7, viewModelVisible);

                visible = ViewDataBinding.safeUnbox(viewModelVisible != null ? (Boolean) viewModelVisible.getValue() : null);
                if ((dirtyFlags & 0x60090l) != 0) {
                    if (visible) {
                            dirtyFlags |= 0x10000000l;
                    }
                    else {
                            dirtyFlags |= 0x8000000l;
                    }
                }
            }
            // Also runs on enabled, switch and play-state changes, because the live label gates
            // the toolbar, switch and status visibilities that those values feed.
            if ((dirtyFlags & 0x68302l) != 0) {
                if (viewModel != null) {
                    // read viewModel.liveLabel
                    viewModelLiveLabel = viewModel.getLiveLabel();
                }
                updateLiveDataRegistration(8, viewModelLiveLabel);

                if (viewModelLiveLabel != null) {
                    // read viewModel.liveLabel.getValue()
                    viewModelLiveLabelGetValue = (Boolean) viewModelLiveLabel.getValue();
                }
                liveLabel = ViewDataBinding.safeUnbox(viewModelLiveLabelGetValue);
                if ((dirtyFlags & 0x68302l) != 0) {
                    // A true live label sets bit 60, which later causes the play state to be
                    // re-read so playing is known for the live-label branches.
                    dirtyFlags |= liveLabel ? 1152921504606846976L : 576460752303423488L;
                }
            }
            if ((dirtyFlags & 0x60400l) != 0) {
                LiveData viewModelEvents = null;
                if (viewModel != null) {
                    // read viewModel.events
                    viewModelEvents = viewModel.getEvents();
                }
                updateLiveDataRegistration(10, viewModelEvents);

                if (viewModelEvents != null) {
                    // read viewModel.events.getValue()
                    viewModelEventsGetValue = (LinkedList) viewModelEvents.getValue();
                }
            }
            if ((dirtyFlags & 0x60800l) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(11, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = (Boolean) viewModelLoading.getValue();
                }
                // loadingVisibility drives ivSummaryScreenScale and tvSummaryDate directly,
                // without regard to the playing state.
                loading = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if ((dirtyFlags & 0x60800l) != 0) {
                    dirtyFlags |= loading ? 4194304L : 2097152L;
                }
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x61000l) != 0) {
                LiveData viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(12, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGetValue = (String) viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x62000l) != 0) {
                LiveData viewModelProgress = null;
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
                updateLiveDataRegistration(13, viewModelProgress);

                // A null LiveData or value becomes a progress of 0.
                progress = ViewDataBinding.safeUnbox(viewModelProgress != null ? (Long) viewModelProgress.getValue() : null);
            }
            if ((dirtyFlags & 0x64000l) != 0) {
                LiveData viewModelItems = null;
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(14, viewModelItems);

                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = (ArrayList) viewModelItems.getValue();
                }
            }
            // Also runs on loading changes (0x800), because the controls visibility combines
            // playing with loading.
            if ((dirtyFlags & 0x68800l) != 0) {
                if (viewModel != null) {
                    // read viewModel.playState
                    viewModelPlayState = viewModel.getPlayState();
                }
                updateLiveDataRegistration(15, viewModelPlayState);

                if (viewModelPlayState != null) {
                    // read viewModel.playState.getValue()
                    viewModelPlayStateGetValue = (DailySummaryInfo) viewModelPlayState.getValue();
                }
                // With no DailySummaryInfo, state stays 0, so the first, none and playing checks
                // all come out false.
                if (viewModelPlayStateGetValue != null) {
                    state = viewModelPlayStateGetValue.getState();
                }
                // The first/none and hint derivations run only when the play state, the model or a
                // full invalidation is dirty, not when only loading changed.
                if ((dirtyFlags & 0x68000l) != 0) {
                    // State 1 shows tvSummaryStateAction, state -1 shows mboundView16, and state 2
                    // counts as playing. For example, state 2 hides both of those views and sets
                    // playing to true.
                    boolean firstState = state == 1;
                    boolean noneState = state == -1;
                    if ((dirtyFlags & 0x68000l) != 0) {
                        dirtyFlags |= firstState ? 70368744177664L : 35184372088832L;
                    }
                    if ((dirtyFlags & 0x68000l) != 0) {
                        dirtyFlags |= noneState ? 4294967296L : 2147483648L;
                    }
                    firstStateVisibility = firstState ? View.VISIBLE : View.GONE;
                    noneStateVisibility = noneState ? View.VISIBLE : View.GONE;
                }
                playing = state == 2;
                if ((dirtyFlags & 0x68800l) != 0) {
                    if (playing) {
                            // Bit 24 marks playing as true; it later gates the re-read of the
                            // loading value.
                            dirtyFlags |= 0x1000000l;
                    }
                    else {
                            dirtyFlags |= 0x800000l;
                    }
                }
                // With a null DailySummaryInfo, hintVisibility stays 0 (VISIBLE), hintTextRes
                // stays null, and the hint action text and its description become GONE.
                if ((dirtyFlags & 0x68000l) != 0) {
                    boolean hintActionVisible = false;
                    if (viewModelPlayStateGetValue != null) {
                        hintVisibility = viewModelPlayStateGetValue.getHintVisibility();
                        hintTextRes = viewModelPlayStateGetValue.getHintTextRes();
                        hintActionVisible = viewModelPlayStateGetValue.isHintActionVisible();
                    }
                    if ((dirtyFlags & 0x68000l) != 0) {
                        dirtyFlags |= hintActionVisible ? 18014398509481984L : 9007199254740992L;
                    }
                    hintActionVisibility = hintActionVisible ? View.VISIBLE : View.GONE;
                }
            }
        }
        // The result is visible OR header. The header is read only when bit 27 shows visible was
        // false. For example, visible false and header true gives VISIBLE; visible true gives
        // VISIBLE without reading the header.
        boolean showLoadingAnimation = false;
        if ((dirtyFlags & 0x8000000l) != 0) {
            LiveData viewModelHeader = null;
            if (viewModel != null) {
                // read viewModel.header
                viewModelHeader = viewModel.getHeader();
            }
            updateLiveDataRegistration(4, viewModelHeader);

            showLoadingAnimation = ViewDataBinding.safeUnbox(viewModelHeader != null ? (Boolean) viewModelHeader.getValue() : null);
        }
        // Runs only when complete was true. The live label is re-read here because its own block
        // may have been skipped; for example, a change to complete alone (0x20) does not match
        // mask 0x68302.
        if ((dirtyFlags & 0x400000000000000l) != 0) {
            LiveData viewModelLiveLabelData = viewModel != null ? viewModel.getLiveLabel() : viewModelLiveLabel;
            updateLiveDataRegistration(8, viewModelLiveLabelData);

            // If no LiveData is available, this falls back to whatever value the earlier
            // live-label block read, which is null and therefore false if that block did not run.
            liveLabel = ViewDataBinding.safeUnbox(viewModelLiveLabelData != null ? (Boolean) viewModelLiveLabelData.getValue() : viewModelLiveLabelGetValue);
            if ((dirtyFlags & 0x68302l) != 0) {
                dirtyFlags |= liveLabel ? 1152921504606846976L : 576460752303423488L;
            }
        }
        int loadingAnimationVisibility = 0;
        // Applies the OR: a true visible flag forces the animation on, whatever the header holds.
        if ((dirtyFlags & 0x60090l) != 0) {
            if (visible) {
                showLoadingAnimation = true;
            }
            if ((dirtyFlags & 0x60090l) != 0) {
                dirtyFlags |= showLoadingAnimation ? 1073741824L : 536870912L;
            }
            loadingAnimationVisibility = showLoadingAnimation ? View.VISIBLE : View.GONE;
        }
        boolean completeWithLiveLabel = false;
        // completeWithLiveLabel is complete AND liveLabel. Its true branch sets bit 38.
        if ((dirtyFlags & 0x68120l) != 0) {
            completeWithLiveLabel = complete ? liveLabel : false;
            if ((dirtyFlags & 0x68120l) != 0) {
                dirtyFlags |= completeWithLiveLabel ? 274877906944L : 137438953472L;
            }
        }
        // The combined mask holds bit 60 (live label true) and bit 38 (complete with live label
        // true). The play state is re-read because playing is needed for those branches and its
        // block may not have run this pass.
        if ((dirtyFlags & 0x1000004000000000l) != 0) {
            LiveData viewModelPlayStateData = viewModel != null ? viewModel.getPlayState() : viewModelPlayState;
            updateLiveDataRegistration(15, viewModelPlayStateData);

            if (viewModelPlayStateData != null) {
                viewModelPlayStateGetValue = (DailySummaryInfo) viewModelPlayStateData.getValue();
            }
            // Uses the freshly read state when there is one; otherwise it falls back to the state
            // derived earlier, which is 0 if none was read.
            playing = (viewModelPlayStateGetValue != null ? viewModelPlayStateGetValue.getState() : state) == 2;
            if ((dirtyFlags & 0x68800l) != 0) {
                if (playing) {
                        dirtyFlags |= 0x1000000l;
                }
                else {
                        dirtyFlags |= 0x800000l;
                }
            }
        }
        int recordVisibility = 0;
        // The record button shows only when complete, the live label and playing all hold. For
        // example, state 1 hides it even when complete and the live label are both true.
        if ((dirtyFlags & 0x68120l) != 0) {
            boolean showRecord = completeWithLiveLabel ? playing : false;
            if ((dirtyFlags & 0x68120l) != 0) {
                dirtyFlags |= showRecord ? 17592186044416L : 8796093022208L;
            }
            recordVisibility = showRecord ? View.VISIBLE : View.GONE;
        }
        boolean playingWithLiveLabel = false;
        int toolbarVisibility = 0;
        // playingWithLiveLabel is liveLabel AND playing. toolbarVisibility, used under mask
        // 0x68100, governs the nine toolbar and player views.
        if ((dirtyFlags & 0x68302l) != 0) {
            playingWithLiveLabel = liveLabel ? playing : false;
            if ((dirtyFlags & 0x68300l) != 0) {
                dirtyFlags |= playingWithLiveLabel ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x68100l) != 0) {
                dirtyFlags |= playingWithLiveLabel ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x68302l) != 0) {
                dirtyFlags |= playingWithLiveLabel ? 4503599627370496L : 2251799813685248L;
            }
            if ((dirtyFlags & 0x68100l) != 0) {
                toolbarVisibility = playingWithLiveLabel ? View.VISIBLE : View.GONE;
            }
        }
        boolean switchOff = false;
        boolean switchOn = false;
        // The switch is read only when playingWithLiveLabel was true; the mask combines that
        // result's true bits 52 and 40.
        if ((dirtyFlags & 0x10010000000000l) != 0) {
            LiveData viewModelSwitch = null;
            if (viewModel != null) {
                // read viewModel.switch
                viewModelSwitch = viewModel.getSwitch();
            }
            updateLiveDataRegistration(9, viewModelSwitch);

            switchOn = ViewDataBinding.safeUnbox(viewModelSwitch != null ? (Boolean) viewModelSwitch.getValue() : null);
            // The negation is taken only when bit 40 is set, meaning the switch-off view's mask
            // 0x68300 is involved.
            if ((dirtyFlags & 0x10000000000l) != 0) {
                switchOff = !switchOn;
            }
        }
        // Bit 24 means playing was true, so loading is re-read only then. When not playing, the
        // controls are hidden regardless of loading.
        if ((dirtyFlags & 0x1000000l) != 0) {
            LiveData viewModelLoadingData = viewModel != null ? viewModel.getLoading() : viewModelLoading;
            updateLiveDataRegistration(11, viewModelLoadingData);

            loading = ViewDataBinding.safeUnbox(viewModelLoadingData != null ? (Boolean) viewModelLoadingData.getValue() : viewModelLoadingGetValue);
            if ((dirtyFlags & 0x60800l) != 0) {
                dirtyFlags |= loading ? 4194304L : 2097152L;
            }
        }
        int controlsVisibility = 0;
        // controlsVisibility is playing AND loading. For example, state 2 with loading true shows
        // layoutSummaryControls, while any other state hides it.
        if ((dirtyFlags & 0x68800l) != 0) {
            if (!playing) {
                loading = false;
            }
            if ((dirtyFlags & 0x68800l) != 0) {
                dirtyFlags |= loading ? 1048576L : 524288L;
            }
            controlsVisibility = loading ? View.VISIBLE : View.GONE;
        }
        int switchOffVisibility = 0;
        // tvSummaryPositionDate shows only when the live label is set, the player is playing and
        // the switch is off.
        if ((dirtyFlags & 0x68300l) != 0) {
            if (!playingWithLiveLabel) {
                switchOff = false;
            }
            if ((dirtyFlags & 0x68300l) != 0) {
                dirtyFlags |= switchOff ? 72057594037927936L : 36028797018963968L;
            }
            switchOffVisibility = switchOff ? View.VISIBLE : View.GONE;
        }
        int switchOnVisibility = 0;
        // switchOn becomes liveLabel AND playing AND switch. It gates both tvSummaryTag's
        // visibility and the enabled read that follows.
        if ((dirtyFlags & 0x68302l) != 0) {
            if (!playingWithLiveLabel) {
                switchOn = false;
            }
            if ((dirtyFlags & 0x68302l) != 0) {
                dirtyFlags |= switchOn ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x68300l) != 0) {
                dirtyFlags |= switchOn ? 17179869184L : 8589934592L;
            }
            // VISIBLE results only when mask 0x68300 misses, which means only the enabled bit
            // (0x2) matched. In that case the tvSummaryTag visibility write below is skipped
            // anyway.
            switchOnVisibility = (dirtyFlags & 0x68300l) != 0 && !switchOn ? View.GONE : View.VISIBLE;
        }
        else {
            switchOn = false;
        }
        // Bit 26 means switchOn was true, so the enabled value is re-read only when the status
        // view could show.
        if ((dirtyFlags & 0x4000000l) != 0) {
            LiveData viewModelEnabledData = viewModel != null ? viewModel.getEnabled() : viewModelEnabled;
            updateLiveDataRegistration(1, viewModelEnabledData);

            enabled = ViewDataBinding.safeUnbox(viewModelEnabledData != null ? (Boolean) viewModelEnabledData.getValue() : viewModelEnabledGetValue);
        }
        int statusVisibility = 0;
        // tvSummaryStatus shows only when the live label, playing, the switch and enabled all
        // hold. notEnabled was computed earlier and is not affected by this override.
        if ((dirtyFlags & 0x68302l) != 0) {
            if (!switchOn) {
                enabled = false;
            }
            if ((dirtyFlags & 0x68302l) != 0) {
                dirtyFlags |= enabled ? 281474976710656L : 140737488355328L;
            }
            statusVisibility = enabled ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x60090l) != 0) {
            // Written under the same mask 0x60090 in which loadingAnimationVisibility was derived.
            this.lottieSummaryLoading.setVisibility(loadingAnimationVisibility);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers once.
        // Later partial passes leave them in place.
        if ((dirtyFlags & 0x40000l) != 0) {
            this.tvSummaryStateAction.setOnClickListener(mCallback37);
            this.tvSummaryHintAction.setOnClickListener(mCallback36);
        }
        // Every value written here comes from the play-state block. When no DailySummaryInfo
        // exists, these writes use the defaults set there.
        if ((dirtyFlags & 0x68000l) != 0) {
            this.tvSummaryStateAction.setVisibility(firstStateVisibility);
            this.tvSummaryHintAction.setVisibility(hintActionVisibility);
            this.tvSummaryHintActionDesc.setVisibility(hintActionVisibility);
            this.mboundView13.setVisibility(hintVisibility);
            this.mboundView16.setVisibility(noneStateVisibility);
            SummaryTextBinder.setTextRes(this.tvSummaryHint, hintTextRes);
        }
        // All nine views share the live-label-while-playing visibility and appear or disappear
        // together.
        if ((dirtyFlags & 0x68100l) != 0) {
            this.btnSummaryToolbarFullScreen.setVisibility(toolbarVisibility);
            this.btnSummaryToolbarPlay.setVisibility(toolbarVisibility);
            this.btnSummaryToolbarSnapShot.setVisibility(toolbarVisibility);
            this.btnSummaryToolbarVolume.setVisibility(toolbarVisibility);
            this.btnSummaryToolbarSpeedUp.setVisibility(toolbarVisibility);
            this.ivSummaryDownload.setVisibility(toolbarVisibility);
            this.timelineSummaryPlayer.setVisibility(toolbarVisibility);
            this.playerViewSummary.setVisibility(toolbarVisibility);
            this.tvSummaryPlayerTitle.setVisibility(toolbarVisibility);
        }
        if ((dirtyFlags & 0x60004l) != 0) {
            // The record button's drawable updates on a recording change; its visibility is
            // handled separately under mask 0x68120.
            ImageViewBindingAdapter.setImageDrawable(this.btnSummaryToolbarRecord, recordingDrawable);
        }
        if ((dirtyFlags & 0x68120l) != 0) {
            this.btnSummaryToolbarRecord.setVisibility(recordVisibility);
        }
        if ((dirtyFlags & 0x60008l) != 0) {
            // The volume button gets the drawable chosen from the getDate value.
            ImageViewBindingAdapter.setImageDrawable(this.btnSummaryToolbarVolume, dateDrawable);
        }
        if ((dirtyFlags & 0x68800l) != 0) {
            this.layoutSummaryControls.setVisibility(controlsVisibility);
        }
        if ((dirtyFlags & 0x60002l) != 0) {
            // Inverted, so a false or null enabled value enables the tag view.
            this.tvSummaryTag.setEnabled(notEnabled);
        }
        if ((dirtyFlags & 0x68300l) != 0) {
            // Both views depend on the same playing and live-label gate; they differ only in the
            // switch value they require.
            this.tvSummaryTag.setVisibility(switchOnVisibility);
            this.tvSummaryPositionDate.setVisibility(switchOffVisibility);
        }
        if ((dirtyFlags & 0x60800l) != 0) {
            // Both views follow the raw loading flag, unlike the controls, which also require
            // playing.
            this.ivSummaryScreenScale.setVisibility(loadingVisibility);
            this.tvSummaryDate.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x62000l) != 0) {
            // Each timeline update below runs only for its own bit, so a progress tick (0x2000)
            // does not resend items, events or the timestamp.
            SummaryTimeAxisBinder.setProgress(this.timelineSummaryPlayer, progress);
        }
        if ((dirtyFlags & 0x64000l) != 0) {
            SummaryTimeAxisBinder.setItems(this.timelineSummaryPlayer, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x60040l) != 0) {
            SummaryTimeAxisBinder.setTimestamp(this.timelineSummaryPlayer, viewModelTimestampGetValue);
        }
        if ((dirtyFlags & 0x60400l) != 0) {
            SummaryTimeAxisBinder.setEvents(this.timelineSummaryPlayer, viewModelEventsGetValue);
        }
        // Mask 0x50000 is the only place where the time-axis bit 16 takes effect; the view-model
        // bit 17 is not part of it.
        if ((dirtyFlags & 0x50000l) != 0) {
            SummaryTimeAxisBinder.setTimeAxisData(this.timelineSummaryPlayer, timeAxisData);
        }
        if ((dirtyFlags & 0x61000l) != 0) {
            // A null subtitle, for example when there is no view model, is passed straight to the
            // adapter.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x68302l) != 0) {
            this.tvSummaryStatus.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x60001l) != 0) {
            // The title view's text follows the title LiveData, while its visibility follows the
            // shared toolbar value.
            TextViewBindingAdapter.setText(this.tvSummaryPlayerTitle, viewModelTitleGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SummaryPlayViewModel viewModel = mViewModel;

        // mViewModel is read at click time, so a model set after the listeners were attached is
        // the one used. With no model, the click does nothing. Ids other than 1 and 2 match no
        // case and are ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Reached from tvSummaryStateAction, the view shown only in play state 1.
                    viewModel.onStateActionClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Reached from tvSummaryHintAction, whose visibility follows
                    // isHintActionVisible.
                    viewModel.onHintActionClick();
                }
                break;
            }
        }
    }
}
