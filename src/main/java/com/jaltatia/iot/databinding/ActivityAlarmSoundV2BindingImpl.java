/*
 * Drives the second alarm-sound screen from an AlarmSoundViewModel and two listeners. Each setter
 * and each of six watched observables sets its own bit in mDirtyFlags and queues a rebind.
 * executeBindings then takes and clears the bits, recomputes only the values whose inputs changed
 * and pushes them to the views. Bits 0x1–0x20 are the observables in local-field order, 0x40 is
 * the seek-bar listener, 0x80 the click handler, 0x100 the view model and 0x200 full invalidation.
 * Because updateRegistration runs inside executeBindings, a new view model's observables are only
 * watched after one binding pass.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmSoundViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityAlarmSoundV2BindingImpl extends ActivityAlarmSoundV2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 18–21; mapBindings
        // places the other views in the lower slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(R.id.alert_default_text, 20);
        sViewsWithIds.put(R.id.tv_custom, 21);
    }
    /**
     * Bound views with no public handle: the label and section toggled by lightSwitchOn, and the
     * container shown only when the model is not ready while the alarm is enabled.
     */
    private final TextView mboundView1;
    private final LinearLayoutCompat mboundView13;
    private final RelativeLayout mboundView2;
    // pending rebind flags, cleared by executeBindings
    private long mDirtyFlags = -1L;

    public ActivityAlarmSoundV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 slots cover indexes 0–21: the root, the bound views and the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmSoundV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 matches the six observables that onFieldChange dispatches on; slot 20 (id
        // alert_default_text) becomes layoutDefaultSoundSwitch.
        super(bindingComponent, root, 6
            , (RelativeLayout) bindings[15]
            , (ImageView) bindings[16]
            , (TextView) bindings[17]
            , (RecyclerView) bindings[14]
            , (RelativeLayout) bindings[9]
            , (RecyclerView) bindings[12]
            , (RelativeLayout) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[0]
            , (SeekBar) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (Toolbar) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[11]
            , (TextView) bindings[19]
            );
        this.alarmDefaultSoundSwitch.setTag(null);
        this.alarmIcon.setTag(null);
        this.alarmLevelText.setTag(null);
        this.alarmSoundList.setTag(null);
        this.alarmSoundSection.setTag(null);
        this.customAudioRecyclerView.setTag(null);
        this.customSection.setTag(null);
        this.ivIncrement.setTag(null);
        this.ivReduction.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (LinearLayoutCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.sbVolumeChange.setTag(null);
        this.tvCustomStatus.setTag(null);
        this.tvMediumLevel.setTag(null);
        this.tvMinimumLevel.setTag(null);
        this.tvMostLevel.setTag(null);
        setRootTag(root);
        // Queues the first pass, which runs every block of executeBindings because 0x200 lies
        // inside every mask tested there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x200 is set; every mask in executeBindings includes it, so the next pass
                // reapplies everything, including the seek-bar maximum that no other bit triggers.
                mDirtyFlags = 0x200L;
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
        // Three ids are accepted; any other id returns false without side effects.
        if (196 == variableId) {
            setSeekBarListener((SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (151 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((AlarmSoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeekBarListener(SeekBarBindingAdapter.OnStopTrackingTouch SeekBarListener) {
        this.mSeekBarListener = SeekBarListener;
        synchronized(this) {
            // 0x40 only makes the next pass reattach the seek-bar callback (mask 0x240) and
            // recomputes nothing.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x80 selects just the click-listener block (mask 0x280).
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AlarmSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every recompute mask, so a new view model has all six observables reread
            // and re-registered.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
        // tells the base class the binding needs a refresh.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasCustomSounds((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSoundSwitchOn((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelReady((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelVolume((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelCustomAddable((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLightSwitchOn((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasCustomSounds(ObservableBoolean ViewModelHasCustomSounds, int fieldId) {
        // Field id 0 is the notification an observable field sends when its value is set; other
        // ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSoundSwitchOn(ObservableBoolean ViewModelSoundSwitchOn, int fieldId) {
        // Bit 0x2 feeds the section alpha and the custom-status label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReady(ObservableBoolean ViewModelReady, int fieldId) {
        // Bit 0x4 reruns the ready branch, which also rereads isAlarmEnabled for the not-ready
        // container.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVolume(ObservableInt ViewModelVolume, int fieldId) {
        // Bit 0x8 reapplies the seek-bar progress and the three level-label colours.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomAddable(ObservableBoolean ViewModelCustomAddable, int fieldId) {
        // Bit 0x10 swaps the alarm icon and the title colour.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLightSwitchOn(ObservableBoolean ViewModelLightSwitchOn, int fieldId) {
        // Bit 0x20 toggles the two light-switch views.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving while views update sets
            // fresh bits and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass uses one consistent set even if a
        // setter runs meanwhile.
        SeekBarBindingAdapter.OnStopTrackingTouch seekBarListener = mSeekBarListener;
        View.OnClickListener clickHandler = mClickHandler;
        AlarmSoundViewModel viewModel = mViewModel;
        // These defaults are what views receive when the view model or an observable is null:
        // false flags and volume 0.
        boolean hasCustomSounds = false;
        boolean soundSwitchOff = false;
        boolean alarmEnabled = false;
        boolean ready = false;
        boolean notReady = false;
        int reductionVisibility = 0;
        int incrementVisibility = 0;
        int volume = 0;
        int minimumLevelColor = 0;
        int mediumLevelColor = 0;
        int mostLevelColor = 0;
        Drawable alarmIconDrawable = null;
        int alarmTitleColor = 0;
        boolean lightSwitchOn = false;

        // 0x33f joins the six observable bits, the view-model bit and the invalidate bit;
        // listener-only changes (0x40, 0x80) skip all recomputation.
        if ((dirtyFlags & 0x33fL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                    ObservableBoolean viewModelHasCustomSounds = viewModel != null ? viewModel.hasCustomSounds : null;
                    // Registering slot 0, even with null, makes later hasCustomSounds changes
                    // reach onFieldChange case 0, and the same holds for slots 1–5 below.
                    updateRegistration(0, viewModelHasCustomSounds);
                    hasCustomSounds = viewModelHasCustomSounds != null ? viewModelHasCustomSounds.get() : false;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    ObservableBoolean viewModelSoundSwitchOn = viewModel != null ? viewModel.soundSwitchOn : null;
                    updateRegistration(1, viewModelSoundSwitchOn);
                    // Inverted, so a missing view model or observable yields soundSwitchOff =
                    // true.
                    soundSwitchOff = !(viewModelSoundSwitchOn != null ? viewModelSoundSwitchOn.get() : false);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    ObservableBoolean viewModelReady = null;
                    if (viewModel != null) {
                        viewModelReady = viewModel.ready;
                        alarmEnabled = viewModel.isAlarmEnabled();
                    }
                    updateRegistration(2, viewModelReady);
                    dirtyFlags |= alarmEnabled ? 0x2000000L : 0x1000000L;
                    ready = viewModelReady != null ? viewModelReady.get() : false;
                    dirtyFlags |= ready ? 0x80000L : 0x40000L;
                    notReady = !ready;
                    // INVISIBLE rather than GONE keeps the space of both icons, and exactly one
                    // shows: ready shows reduction, not ready shows increment.
                    reductionVisibility = ready ? View.VISIBLE : View.INVISIBLE;
                    dirtyFlags |= notReady ? 0x800000L : 0x400000L;
                    incrementVisibility = ready ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    ObservableInt viewModelVolume = viewModel != null ? viewModel.volume : null;
                    updateRegistration(3, viewModelVolume);
                    volume = viewModelVolume != null ? viewModelVolume.get() : 0;
                    // Only exact stops count: at volume 50 the medium label turns dark black and
                    // the other two transparent grey, while 30 leaves all three grey.
                    boolean volumeMinimum = volume == 0;
                    boolean volumeMedium = volume == 50;
                    boolean volumeMost = volume == 100;
                    dirtyFlags |= volumeMinimum ? 0x8000L : 0x4000L;
                    dirtyFlags |= volumeMedium ? 0x200000L : 0x100000L;
                    dirtyFlags |= volumeMost ? 0x800L : 0x400L;
                    // the level label matching the current volume is highlighted
                    minimumLevelColor = volumeMinimum ? getColorFromResource(this.tvMinimumLevel, R.color.common_iot_dark_black)
                            : getColorFromResource(this.tvMinimumLevel, R.color.transparent_grey);
                    mediumLevelColor = volumeMedium ? getColorFromResource(this.tvMediumLevel, R.color.common_iot_dark_black)
                            : getColorFromResource(this.tvMediumLevel, R.color.transparent_grey);
                    mostLevelColor = volumeMost ? getColorFromResource(this.tvMostLevel, R.color.common_iot_dark_black)
                            : getColorFromResource(this.tvMostLevel, R.color.transparent_grey);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    ObservableBoolean viewModelCustomAddable = viewModel != null ? viewModel.customAddable : null;
                    updateRegistration(4, viewModelCustomAddable);
                    boolean customAddable = viewModelCustomAddable != null ? viewModelCustomAddable.get() : false;
                    dirtyFlags |= customAddable ? 0x22000L : 0x11000L;
                    // When customAddable is true, the first drawable and main-blue title text are
                    // used; otherwise the second drawable and light-gray text.
                    alarmIconDrawable = customAddable ? AppCompatResources.getDrawable(alarmIcon.getContext(), 2131231836)
                            : AppCompatResources.getDrawable(alarmIcon.getContext(), 2131231839);
                    alarmTitleColor = customAddable ? getColorFromResource(this.alarmLevelText, R.color.common_iot_main_blue)
                            : getColorFromResource(this.alarmLevelText, R.color.common_iot_light_gray);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    ObservableBoolean viewModelLightSwitchOn = viewModel != null ? viewModel.lightSwitchOn : null;
                    updateRegistration(5, viewModelLightSwitchOn);
                    lightSwitchOn = viewModelLightSwitchOn != null ? viewModelLightSwitchOn.get() : false;
            }
        }
        boolean notReadyAndAlarmEnabled = false;
        // Mask 0x304 guarantees alarmEnabled and notReady were computed this pass; alarmEnabled
        // true with ready false gives true and shows the container, while a disabled alarm always
        // hides it.
        if ((dirtyFlags & 0x304L) != 0) {
            notReadyAndAlarmEnabled = alarmEnabled ? notReady : false;
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // All six views get the same listener; a null handler detaches the previous one.
            this.alarmDefaultSoundSwitch.setOnClickListener(clickHandler);
            this.alarmSoundSection.setOnClickListener(clickHandler);
            this.customSection.setOnClickListener(clickHandler);
            this.tvMostLevel.setOnClickListener(clickHandler);
            this.tvMinimumLevel.setOnClickListener(clickHandler);
            this.tvMediumLevel.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.alarmIcon, alarmIconDrawable);
            this.alarmLevelText.setTextColor(alarmTitleColor);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdapters.setVisible(this.alarmSoundList, hasCustomSounds);
        }
        // Reached only on a new view model or full invalidation, and since 0x300 lies inside
        // 0x304, alarmEnabled was computed in this same pass.
        if ((dirtyFlags & 0x300L) != 0) {
            BindingAdapters.setVisible(this.alarmSoundSection, alarmEnabled);
            BindingAdapters.setVisible(this.customSection, alarmEnabled);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // soundSwitchOff drives both the section's alpha and whether the status label is shown
            // or gone.
            BindingAdapters.setEnabledAlpha(this.alarmSoundSection, soundSwitchOff, null);
            BindingAdaptersKt.setVisibleOrGone(this.tvCustomStatus, soundSwitchOff);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The custom list shows only when ready, and the icon visibilities below come from the
            // ready branch.
            BindingAdapters.setVisible(this.customAudioRecyclerView, ready);
            this.ivIncrement.setVisibility(incrementVisibility);
            this.ivReduction.setVisibility(reductionVisibility);
            BindingAdapters.setVisible(this.mboundView13, notReadyAndAlarmEnabled);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            BindingAdapters.setVisible(this.mboundView1, lightSwitchOn);
            BindingAdapters.setVisible(this.mboundView2, lightSwitchOn);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Sets the 0–100 range that the 0/50/100 label stops assume; only full invalidation
            // applies it.
            this.sbVolumeChange.setMax(100);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // Progress and the label colours come from the same volume read, so they always agree.
            SeekBarBindingAdapter.setProgress(this.sbVolumeChange, volume);
            this.tvMostLevel.setTextColor(mostLevelColor);
            this.tvMinimumLevel.setTextColor(minimumLevelColor);
            this.tvMediumLevel.setTextColor(mediumLevelColor);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // Only the stop-tracking callback is passed; the start-tracking and progress-changed
            // slots are null.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sbVolumeChange, null, seekBarListener, null, null);
        }
    }
}
