/*
 * Keeps the views of a live-video layout in step with 22 observable values and five plain values.
 * Each setter stores its value, registers a listener on observables, sets a pending bit and
 * schedules a rebind; change callbacks from the observables set the same bits. executeBindings
 * takes and clears those bits under the object lock and derives flags, mostly as chains of AND
 * terms. Each condition also records the branch it took as an extra bit, so later inputs are read
 * only when needed, and only views whose masks meet a dirty bit are written.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.iot.widget.BatteryView;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

/**
 * Layout of the pending bits: 1<<n is the observable in registration slot n (0x1 isBatteryLow up
 * to 0x200000 isStreamReady), then 0x400000 orientation, 0x800000 streamType, 0x1000000
 * showSnapshot, 0x2000000 videoQuality, 0x4000000 showControls, and 0x8000000 a full rebind.
 * Setters and change callbacks never set anything above 0x8000000; higher bits only appear as
 * branch bits inside executeBindings.
 */
public class ViewVideoSurfaceLayoutBindingImpl extends ViewVideoSurfaceLayoutBinding {

    /**
     * No included sub-layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three views are located by resource id and land at bindings slots 29, 30 and 31, past
        // the 0 to 28 range of the other views in the 32-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_surface_view, 29);
        sViewsWithIds.put(R.id.touch_mask, 30);
        sViewsWithIds.put(R.id.network_speed, 31);
    }
    // pending-change bits; invalidateAll() sets 0x8000000 to force every binding to run
    private long mDirtyFlags = -1L;
    /**
     * Second flag word. Only invalidateAll writes this field, and it writes zero; executeBindings
     * copies it into a local that collects branch bits during one pass.
     */
    private long mDirtyFlags_1 = -1L;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Views held here rather than in the base class. They come from bindings slots 1, 10, 13, 16
     * and 26, and the root comes from slot 0.
     */
    private final FrameLayout liveSurfaceContainer;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final TextView titleText;
    private final TextView statusText2;

    /**
     * mapBindings walks the root and fills a 32-slot array of views, which the private constructor
     * then casts into typed fields.
     */
    public ViewVideoSurfaceLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The casts are passed by position, so their order must match the base constructor's parameter
     * list; a swapped pair would hand a view to the wrong field or fail the cast.
     */
    private ViewVideoSurfaceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of observable registration slots, matching slots 0 to 21 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 22
            , (ImageView) bindings[2]
            , (BatteryView) bindings[8]
            , (LinearLayout) bindings[7]
            , (View) bindings[27]
            , (ImageView) bindings[17]
            , (View) bindings[19]
            , (FrameLayout) bindings[29]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[12]
            , (LottieAnimationView) bindings[18]
            , (View) bindings[22]
            , (TextView) bindings[31]
            , (TextView) bindings[24]
            , (ImageView) bindings[25]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (View) bindings[30]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (ImageView) bindings[15]
            );
        // Clears the tag of each view once it is stored in a field; the slot numbers in the casts
        // are what tie each field to its view.
        this.snapshotButton.setTag(null);
        this.batteryView.setTag(null);
        this.topBar.setTag(null);
        this.loadingMask.setTag(null);
        this.micButton.setTag(null);
        this.controlMask.setTag(null);
        this.bottomBar.setTag(null);
        this.ptzPanel.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.loadingAnimation.setTag(null);
        this.statusMask.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.liveSurfaceContainer = (FrameLayout) bindings[1];
        this.liveSurfaceContainer.setTag(null);
        this.leftIcon = (ImageView) bindings[10];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[13];
        this.rightIcon.setTag(null);
        this.titleText = (TextView) bindings[16];
        this.titleText.setTag(null);
        this.statusText2 = (TextView) bindings[26];
        this.statusText2.setTag(null);
        this.nameText.setTag(null);
        this.fullscreenButton.setTag(null);
        this.recordButton.setTag(null);
        this.bottomControls.setTag(null);
        this.playButton.setTag(null);
        this.qualityText.setTag(null);
        this.speedText.setTag(null);
        this.errorText.setTag(null);
        this.liveText.setTag(null);
        this.offlineText.setTag(null);
        this.lockButton.setTag(null);
        // The root is linked to this binding before the first pass is scheduled.
        setRootTag(root);
        // Forces the first full pass. Every view-write mask in executeBindings includes 0x8000000,
        // so each view is written once with the current values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed, because 0x8000000 alone already satisfies
            // every mask that bits left by setters could have satisfied.
            mDirtyFlags = 0x8000000L;
            mDirtyFlags_1 = 0x0L;
        }
        // Goes through requestRebind instead of calling executeBindings directly, so bits set by
        // several calls before the pass are handled in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while either flag word is non-zero. Both reads happen under the
        // same lock the setters and callbacks use to set bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by numeric id to its typed setter, and each setter later notifies with
     * that same id. A value of the wrong type fails its cast with ClassCastException before any
     * field changes.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (85 == variableId) {
            setIsBatteryLow((ObservableBoolean) variable);
        }
        else if (103 == variableId) {
            setIsPtzVisible((ObservableBoolean) variable);
        }
        else if (69 == variableId) {
            setIsMotionDetected((ObservableBoolean) variable);
        }
        else if (84 == variableId) {
            setIsLocked((ObservableBoolean) variable);
        }
        else if (79 == variableId) {
            setIsSpeakerOn((ObservableBoolean) variable);
        }
        else if (112 == variableId) {
            setIsRecording((ObservableBoolean) variable);
        }
        else if (7 == variableId) {
            setOrientation((Integer) variable);
        }
        else if (120 == variableId) {
            setStreamType((Integer) variable);
        }
        else if (192 == variableId) {
            setErrorMessage((ObservableField) variable);
        }
        else if (90 == variableId) {
            setIsMuted((ObservableBoolean) variable);
        }
        else if (97 == variableId) {
            setIsNightVision((ObservableBoolean) variable);
        }
        else if (193 == variableId) {
            setShowSnapshot((Boolean) variable);
        }
        else if (61 == variableId) {
            setIsTalking((ObservableBoolean) variable);
        }
        else if (121 == variableId) {
            setStatusText((ObservableField) variable);
        }
        else if (41 == variableId) {
            setDeviceName((ObservableField) variable);
        }
        else if (10 == variableId) {
            setTimestampText((ObservableField) variable);
        }
        else if (62 == variableId) {
            setIsRecordHidden((ObservableBoolean) variable);
        }
        else if (73 == variableId) {
            setIsOverlayEnabled((ObservableBoolean) variable);
        }
        else if (89 == variableId) {
            setIsPlaying((ObservableBoolean) variable);
        }
        else if (166 == variableId) {
            setPtzText((ObservableField) variable);
        }
        else if (86 == variableId) {
            setIsLoading((ObservableBoolean) variable);
        }
        else if (170 == variableId) {
            setVideoUrl((ObservableField) variable);
        }
        else if (67 == variableId) {
            setIsOnline((ObservableBoolean) variable);
        }
        else if (96 == variableId) {
            setIsFullscreen((ObservableBoolean) variable);
        }
        else if (8 == variableId) {
            setVideoQuality((Integer) variable);
        }
        else if (76 == variableId) {
            setIsStreamReady((ObservableBoolean) variable);
        }
        else if (127 == variableId) {
            setShowControls((Boolean) variable);
        }
        else {
            // An id this layout does not declare returns false and leaves every field and flag
            // untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every observable setter follows the same order: move the registration to the new object,
     * store it, set its bit under the lock, notify the variable id, then schedule a rebind. A null
     * value is accepted, and executeBindings then uses false or null for it.
     */
    @Override
    public void setIsBatteryLow(ObservableBoolean IsBatteryLow) {
        // Slot 0 ties change callbacks from this object to case 0 of onFieldChange. Registering a
        // new object replaces the listener held for that slot, so only the current object can mark
        // bit 0x1.
        updateRegistration(0, IsBatteryLow);
        this.isBatteryLow = IsBatteryLow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setIsPtzVisible(ObservableBoolean IsPtzVisible) {
        updateRegistration(1, IsPtzVisible);
        this.isPtzVisible = IsPtzVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setIsMotionDetected(ObservableBoolean IsMotionDetected) {
        updateRegistration(2, IsMotionDetected);
        this.isMotionDetected = IsMotionDetected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setIsLocked(ObservableBoolean IsLocked) {
        updateRegistration(3, IsLocked);
        this.isLocked = IsLocked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setIsSpeakerOn(ObservableBoolean IsSpeakerOn) {
        updateRegistration(4, IsSpeakerOn);
        this.isSpeakerOn = IsSpeakerOn;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setIsRecording(ObservableBoolean IsRecording) {
        updateRegistration(5, IsRecording);
        this.isRecording = IsRecording;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    /**
     * Plain values get no registration slot, so they change only through their setter. Bit
     * 0x400000 feeds nothing but the battery view's state.
     */
    @Override
    public void setOrientation(int Orientation) {
        this.orientation = Orientation;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x800000 reaches only the tint of the two icons and the lock button.
     */
    @Override
    public void setStreamType(int StreamType) {
        this.streamType = StreamType;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    /**
     * The field is raw, and executeBindings casts its value to String. A value of any other type
     * therefore fails with ClassCastException during the pass, not here.
     */
    @Override
    public void setErrorMessage(ObservableField ErrorMessage) {
        updateRegistration(6, ErrorMessage);
        this.errorMessage = ErrorMessage;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Override
    public void setIsMuted(ObservableBoolean IsMuted) {
        updateRegistration(7, IsMuted);
        this.isMuted = IsMuted;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setIsNightVision(ObservableBoolean IsNightVision) {
        updateRegistration(8, IsNightVision);
        this.isNightVision = IsNightVision;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * A null Boolean is stored as is; executeBindings reads it through safeUnbox, which turns null
     * into false.
     */
    @Override
    public void setShowSnapshot(Boolean ShowSnapshot) {
        this.showSnapshot = ShowSnapshot;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    @Override
    public void setIsTalking(ObservableBoolean IsTalking) {
        updateRegistration(9, IsTalking);
        this.isTalking = IsTalking;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setStatusText(ObservableField StatusText) {
        updateRegistration(10, StatusText);
        this.statusText = StatusText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setDeviceName(ObservableField DeviceName) {
        updateRegistration(11, DeviceName);
        this.deviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setTimestampText(ObservableField TimestampText) {
        updateRegistration(12, TimestampText);
        this.timestampText = TimestampText;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsRecordHidden(ObservableBoolean IsRecordHidden) {
        updateRegistration(13, IsRecordHidden);
        this.isRecordHidden = IsRecordHidden;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setIsOverlayEnabled(ObservableBoolean IsOverlayEnabled) {
        updateRegistration(14, IsOverlayEnabled);
        this.isOverlayEnabled = IsOverlayEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setIsPlaying(ObservableBoolean IsPlaying) {
        updateRegistration(15, IsPlaying);
        this.isPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setPtzText(ObservableField PtzText) {
        updateRegistration(16, PtzText);
        this.ptzText = PtzText;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(ObservableBoolean IsLoading) {
        updateRegistration(17, IsLoading);
        this.isLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setVideoUrl(ObservableField VideoUrl) {
        updateRegistration(18, VideoUrl);
        this.videoUrl = VideoUrl;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
    @Override
    public void setIsOnline(ObservableBoolean IsOnline) {
        updateRegistration(19, IsOnline);
        this.isOnline = IsOnline;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setIsFullscreen(ObservableBoolean IsFullscreen) {
        updateRegistration(20, IsFullscreen);
        this.isFullscreen = IsFullscreen;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000; the int goes straight to the battery view as its level, with no range check
     * here.
     */
    @Override
    public void setVideoQuality(int VideoQuality) {
        this.videoQuality = VideoQuality;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIsStreamReady(ObservableBoolean IsStreamReady) {
        updateRegistration(21, IsStreamReady);
        this.isStreamReady = IsStreamReady;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    /**
     * Bit 0x4000000 belongs to the controls chain (mask 0xc02c081) and the lock chain (mask
     * 0xd0ac089), so changing it can rewrite the bottom bar and both side panels.
     */
    @Override
    public void setShowControls(Boolean ShowControls) {
        this.showControls = ShowControls;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    /**
     * Receives the registration slot of the observable that fired and casts the object to the type
     * registered in that slot. It returns true only when a bit was set, which is what makes the
     * library schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsBatteryLow((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsPtzVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsMotionDetected((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIsLocked((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeIsSpeakerOn((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeIsRecording((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeErrorMessage((ObservableField) object, fieldId);
            case 7 :
                return onChangeIsMuted((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeIsNightVision((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeIsTalking((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeStatusText((ObservableField) object, fieldId);
            case 11 :
                return onChangeDeviceName((ObservableField) object, fieldId);
            case 12 :
                return onChangeTimestampText((ObservableField) object, fieldId);
            case 13 :
                return onChangeIsRecordHidden((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeIsOverlayEnabled((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeIsPlaying((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangePtzText((ObservableField) object, fieldId);
            case 17 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeVideoUrl((ObservableField) object, fieldId);
            case 19 :
                return onChangeIsOnline((ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeIsFullscreen((ObservableBoolean) object, fieldId);
            case 21 :
                return onChangeIsStreamReady((ObservableBoolean) object, fieldId);
        }
        // Only slots 0 to 21 are ever registered, so this fall-through simply reports that nothing
        // changed.
        return false;
    }
    /**
     * ObservableBoolean and ObservableField report a newly set value with fieldId 0. Any other id
     * leaves the flags untouched and returns false, so no rebind follows.
     */
    private boolean onChangeIsBatteryLow(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsPtzVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsMotionDetected(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLocked(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSpeakerOn(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRecording(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The value itself is not read here. It is read and cast to String later, during
     * executeBindings.
     */
    private boolean onChangeErrorMessage(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsMuted(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsNightVision(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsTalking(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusText(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceName(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimestampText(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRecordHidden(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsOverlayEnabled(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsPlaying(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePtzText(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoUrl(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsOnline(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsFullscreen(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsStreamReady(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: take and clear the pending bits, derive every flag from the dirty
     * inputs, then write each view whose mask meets a dirty bit. While deriving, each condition
     * ORs one of two branch bits into dirtyFlags or dirtyFlags_1, and later steps test those bits
     * before reading an input. For example, isPtzVisible is read only when the stream-not-ready
     * bit 0x400000000 was set, because a ready stream decides the result alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Swapping the flags out under the lock means a setter or callback running during the pass
        // sets fresh bits for a following pass, and none of its bits are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // Each field is copied once, so the whole pass works from one set of references even if a
        // setter replaces a field meanwhile.
        ObservableBoolean isBatteryLow = this.isBatteryLow;
        ObservableBoolean isPtzVisible = this.isPtzVisible;
        ObservableBoolean isMotionDetected = this.isMotionDetected;
        ObservableBoolean isLocked = this.isLocked;
        ObservableBoolean isSpeakerOn = this.isSpeakerOn;
        ObservableBoolean isRecording = this.isRecording;
        int orientation = this.orientation;
        int streamType = this.streamType;
        ObservableField errorMessage = this.errorMessage;
        ObservableBoolean isMuted = this.isMuted;
        ObservableBoolean isNightVision = this.isNightVision;
        Boolean showSnapshot = this.showSnapshot;
        ObservableBoolean isTalking = this.isTalking;
        ObservableField statusText = this.statusText;
        ObservableField deviceName = this.deviceName;
        ObservableField timestampText = this.timestampText;
        ObservableBoolean isRecordHidden = this.isRecordHidden;
        ObservableBoolean isOverlayEnabled = this.isOverlayEnabled;
        ObservableBoolean isPlaying = this.isPlaying;
        ObservableField ptzText = this.ptzText;
        ObservableBoolean isLoading = this.isLoading;
        ObservableField videoUrl = this.videoUrl;
        ObservableBoolean isOnline = this.isOnline;
        ObservableBoolean isFullscreen = this.isFullscreen;
        int videoQuality = this.videoQuality;
        ObservableBoolean isStreamReady = this.isStreamReady;
        Boolean showControls = this.showControls;
        // This false is what the left panel gets whenever the lock chain is clean or not fully
        // satisfied.
        boolean fallbackVisible = false;
        // Motion flag for the PTZ panel: read from isMotionDetected when bit 0x4 or a full rebind
        // is dirty; a null observable gives false.
        boolean motionDetected = (dirtyFlags & 0x8000004L) != 0L && isMotionDetected != null ? isMotionDetected.get() : false;
        // Mask 0x8008020 is isRecording, isPlaying or a full rebind; each feeds the status mask
        // and the second status text.
        long recordingDirty = dirtyFlags & 0x8008020L;
        boolean recording;
        if (recordingDirty != 0L) {
            if (isRecording != null) {
                recording = isRecording.get();
            } else {
                recording = false;
            }
            if (recordingDirty != 0L) {
                // Recording true sets bit 8 in the second word, which later causes isPlaying to be
                // read so the recording-but-idle flag can be formed.
                dirtyFlags_1 |= recording ? 8L : 4L;
            }
        } else {
            recording = false;
        }
        // Stays null. It becomes the title text whenever the videoUrl bit is clean or the field is
        // null.
        String noText = null;
        String errorMessageValue;
        // Read only when errorMessage (0x40) or a full rebind is dirty. The offline-text write
        // uses the same mask, so a default null here is never written to the view; the same
        // pairing holds for every input default in this method.
        if ((dirtyFlags & 0x8000040L) != 0L && errorMessage != null) {
            errorMessageValue = (String) errorMessage.get();
        } else {
            errorMessageValue = null;
        }
        // Mask 0x8020080 covers isMuted and isLoading, because the quality text combines NOT muted
        // with the loading value.
        long mutedDirty = dirtyFlags & 0x8020080L;
        boolean muted;
        int titlePadding;
        boolean notMuted;
        if (mutedDirty != 0L) {
            if (isMuted != null) {
                muted = isMuted.get();
            } else {
                muted = false;
            }
            long titlePaddingDirty = dirtyFlags & 0x8000080L;
            if (titlePaddingDirty != 0L) {
                // Second-word branch bits: 0x8000000 when muted, 0x4000000 when not. They share
                // numeric values with first-word bits but live in a separate word.
                dirtyFlags_1 |= muted ? 134217728L : 67108864L;
            }
            if (titlePaddingDirty != 0L) {
                // Muted gives 3 and unmuted gives 7, and the same number is used for both the
                // bottom and the start padding of the title. For example, sound on yields 7 and 7.
                if (muted) {
                    titlePadding = 3;
                } else {
                    titlePadding = 7;
                }
            } else {
                titlePadding = 0;
            }
            // Kept separately because the unlocked, locked, online, controls, snapshot and
            // name/speed chains each AND in NOT muted.
            notMuted = !muted;
            if (mutedDirty != 0L) {
                if (!muted) {
                    // Not muted sets 0x800000000000 in the second word, the bit that later lets
                    // loadingVisible read isLoading fresh.
                    dirtyFlags_1 |= 0x800000000000L;
                } else {
                    dirtyFlags_1 |= 0x400000000000L;
                }
            }
        } else {
            muted = false;
            titlePadding = 0;
            notMuted = false;
        }
        // Mask 0x8000110 is isNightVision or isSpeakerOn, which together decide the title's
        // visibility flag; 0x100 is also in the surface mask.
        long nightVisionDirty = dirtyFlags & 0x8000110L;
        boolean nightVision;
        if (nightVisionDirty != 0L) {
            if (isNightVision != null) {
                nightVision = isNightVision.get();
            } else {
                nightVision = false;
            }
            if (nightVisionDirty != 0L) {
                // Night vision on sets 2^49, the only case in which isSpeakerOn is read later; off
                // sets 2^48.
                dirtyFlags |= nightVision ? 562949953421312L : 281474976710656L;
            }
        } else {
            nightVision = false;
        }
        // Mask 0x8100200 is isTalking or isFullscreen, the two terms of the loading-mask flag.
        long talkingDirty = dirtyFlags & 0x8100200L;
        boolean talking;
        if (talkingDirty != 0L) {
            if (isTalking != null) {
                talking = isTalking.get();
            } else {
                talking = false;
            }
            if (talkingDirty != 0L) {
                // Talking sets 2^41, which is the only case in which isFullscreen is read; when
                // not talking the loading-mask flag is false without it.
                dirtyFlags |= talking ? 2199023255552L : 1099511627776L;
            }
        } else {
            talking = false;
        }
        String statusTextValue;
        if ((dirtyFlags & 0x8000400L) != 0L && statusText != null) {
            statusTextValue = (String) statusText.get();
        } else {
            statusTextValue = null;
        }
        String deviceNameValue;
        if ((dirtyFlags & 0x8000800L) != 0L && deviceName != null) {
            deviceNameValue = (String) deviceName.get();
        } else {
            deviceNameValue = null;
        }
        String timestampTextValue;
        if ((dirtyFlags & 0x8001000L) != 0L && timestampText != null) {
            timestampTextValue = (String) timestampText.get();
        } else {
            timestampTextValue = null;
        }
        // Starts true and stays true when the snapshot-hidden branch holds; otherwise it becomes
        // the offline flag, or false when the lock chain is clean.
        boolean onlineVisible = true;
        boolean recordVisible;
        // The record button flag is NOT isRecordHidden. A null observable counts as not hidden, so
        // the flag is true.
        if ((dirtyFlags & 0x8002000L) != 0L) {
            recordVisible = !(isRecordHidden != null ? isRecordHidden.get() : false);
        } else {
            recordVisible = false;
        }
        // Mask 0xd0ac089 is the widest one: every input of the lock chain (battery, locked, muted,
        // overlay, playing, loading, online, showSnapshot, showControls, full rebind).
        // overlayEnabled is read whenever any of them changes, because every chain below starts
        // from it.
        long overlayDirty = dirtyFlags & 0xd0ac089L;
        boolean overlayEnabled;
        boolean overlayDisabled;
        if (overlayDirty != 0L) {
            if (isOverlayEnabled != null) {
                overlayEnabled = isOverlayEnabled.get();
            } else {
                overlayEnabled = false;
            }
            if (overlayDirty != 0L) {
                // Overlay on sets 512 in the second word, the only case in which isLocked is read.
                dirtyFlags_1 |= overlayEnabled ? 512L : 256L;
            }
            if ((dirtyFlags & 0xc02c081L) != 0L) {
                // Overlay on sets 32768, which later lets showControls be unboxed; mask 0xc02c081
                // is the controls chain's inputs.
                dirtyFlags_1 |= overlayEnabled ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x902c081L) != 0L) {
                // Same scheme for showSnapshot: bit 524288, chain mask 0x902c081.
                dirtyFlags_1 |= overlayEnabled ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x80ac081L) != 0L) {
                // Same scheme for isOnline: bit 2^33, chain mask 0x80ac081.
                dirtyFlags_1 |= overlayEnabled ? 8589934592L : 4294967296L;
            }
            // Mask 0x802c081 is the lock-button chain: overlay off, not muted, not playing, not
            // loading, battery not low.
            long overlayLockDirty = dirtyFlags & 0x802c081L;
            if (overlayLockDirty != 0L) {
                overlayDisabled = !overlayEnabled;
                if (overlayLockDirty != 0L) {
                    if (!overlayEnabled) {
                        // Overlay off sets 0x8000000000, which later forces a fresh read of
                        // isMuted for this chain.
                        dirtyFlags_1 |= 0x8000000000L;
                    } else {
                        dirtyFlags_1 |= 0x4000000000L;
                    }
                }
            } else {
                overlayDisabled = false;
            }
        } else {
            overlayEnabled = false;
            overlayDisabled = false;
        }
        boolean playing;
        // isPlaying is read when playing, recording or muted change (mask 0x80080a0), since both
        // the status flags and the name/fullscreen flags use it.
        if ((dirtyFlags & 0x80080a0L) != 0L) {
            if (isPlaying != null) {
                playing = isPlaying.get();
            } else {
                playing = false;
            }
            if ((dirtyFlags & 0x8008020L) != 0L) {
                if (playing) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            // Playing sets bit 2^59 in the first word and 2^51 in the second; either one later
            // forces isMuted to be read, because those views split on muted only while playing.
            if ((dirtyFlags & 0x8008080L) != 0L) {
                if (playing) {
                    dirtyFlags |= 0x800000000000000L;
                    dirtyFlags_1 |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                    dirtyFlags_1 |= 0x4000000000000L;
                }
            }
        } else {
            playing = false;
        }
        String ptzTextValue;
        if ((dirtyFlags & 0x8010000L) != 0L && ptzText != null) {
            ptzTextValue = (String) ptzText.get();
        } else {
            ptzTextValue = null;
        }
        // Mask 0x8020001 is isLoading or isBatteryLow, the two inputs of the mic button and the
        // loading animation.
        long loadingDirty = dirtyFlags & 0x8020001L;
        boolean loading;
        boolean notLoading;
        if (loadingDirty != 0L) {
            if (isLoading != null) {
                loading = isLoading.get();
            } else {
                loading = false;
            }
            notLoading = !loading;
            if (loadingDirty != 0L) {
                if (!loading) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        } else {
            loading = false;
            notLoading = false;
        }
        // Title text comes from videoUrl, or null when its bit is clean; in that case the
        // title-text write is skipped.
        String videoUrlValue = (dirtyFlags & 0x8040000L) != 0L && videoUrl != null ? (String) videoUrl.get() : noText;
        // Mask 0x8228103 holds every input of the live-surface chain: stream ready, PTZ visible,
        // night vision, playing, loading, battery.
        long streamReadyDirty = dirtyFlags & 0x8228103L;
        boolean streamReady;
        if (streamReadyDirty != 0L) {
            if (isStreamReady != null) {
                streamReady = isStreamReady.get();
            } else {
                streamReady = false;
            }
            if (streamReadyDirty != 0L) {
                // Ready sets 0x800000000 and not ready sets 0x400000000; only the latter lets
                // isPtzVisible be read.
                dirtyFlags |= streamReady ? 34359738368L : 17179869184L;
            }
        } else {
            streamReady = false;
        }
        boolean ptzVisible;
        if ((dirtyFlags & 0x400000000L) != 0L && isPtzVisible != null) {
            ptzVisible = isPtzVisible.get();
        } else {
            ptzVisible = false;
        }
        boolean locked;
        // isLocked is read only with the overlay on (bit 512). With the overlay off, the locked
        // term becomes false anyway.
        if ((dirtyFlags_1 & 0x200L) != 0L && isLocked != null) {
            locked = isLocked.get();
        } else {
            locked = false;
        }
        // The overlay-off chain needs NOT muted, but the first read of isMuted ran only if isMuted
        // or isLoading were dirty. This re-read covers a change of isOverlayEnabled alone; without
        // it muted would stay at its default false.
        if ((dirtyFlags_1 & 0x8000000000L) != 0L) {
            if (isMuted != null) {
                muted = isMuted.get();
            }
            if ((dirtyFlags & 0x8000080L) != 0L) {
                dirtyFlags_1 |= muted ? 134217728L : 67108864L;
            }
            notMuted = !muted;
            if ((dirtyFlags & 0x8020080L) != 0L) {
                if (!muted) {
                    dirtyFlags_1 |= 0x800000000000L;
                } else {
                    dirtyFlags_1 |= 0x400000000000L;
                }
            }
        }
        boolean snapshotShown;
        // showSnapshot is unboxed only when the overlay-on bit 0x80000 was set; a null Boolean
        // becomes false.
        if ((dirtyFlags_1 & 0x80000L) != 0L) {
            snapshotShown = ViewDataBinding.safeUnbox(showSnapshot);
        } else {
            snapshotShown = false;
        }
        boolean notPlaying;
        // Bit 8 (recording true) re-reads isPlaying and derives NOT playing for the recording-idle
        // flag.
        if ((dirtyFlags_1 & 8L) != 0L) {
            if (isPlaying != null) {
                playing = isPlaying.get();
            }
            if ((dirtyFlags & 0x8008020L) != 0L) {
                if (playing) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x8008080L) != 0L) {
                if (playing) {
                    dirtyFlags |= 0x800000000000000L;
                    dirtyFlags_1 |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                    dirtyFlags_1 |= 0x4000000000000L;
                }
            }
            notPlaying = !playing;
        } else {
            notPlaying = false;
        }
        boolean online;
        // isOnline is read only with the overlay on (bit 2^33).
        if ((dirtyFlags_1 & 0x200000000L) != 0L && isOnline != null) {
            online = isOnline.get();
        } else {
            online = false;
        }
        // isFullscreen is read only when talking is true (bit 2^41).
        boolean fullscreen = (dirtyFlags & 0x20000000000L) != 0L && isFullscreen != null ? isFullscreen.get() : false;
        boolean controlsShown;
        // showControls is unboxed only with the overlay on (bit 32768).
        if ((dirtyFlags_1 & 0x8000L) != 0L) {
            controlsShown = ViewDataBinding.safeUnbox(showControls);
        } else {
            controlsShown = false;
        }
        // ptzVisible becomes isStreamReady OR isPtzVisible. For example, ready true with
        // isPtzVisible false gives true, and both false gives false.
        long ptzDirty = dirtyFlags & 0x8228103L;
        if (ptzDirty != 0L) {
            if (streamReady) {
                ptzVisible = true;
            }
            if (ptzDirty != 0L) {
                if (ptzVisible) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
        } else {
            ptzVisible = false;
        }
        boolean talkingFullscreen;
        if ((dirtyFlags & 0x8100200L) != 0L) {
            // Loading-mask flag is talking AND fullscreen.
            talkingFullscreen = !talking ? false : fullscreen;
        } else {
            talkingFullscreen = false;
        }
        boolean recordingIdle;
        if ((dirtyFlags & 0x8008020L) != 0L) {
            // Recording-idle flag is isRecording AND NOT playing, taken from isRecording alone
            // before recording is widened further down. For example, recording with playback
            // stopped gives true.
            recordingIdle = recording ? notPlaying : false;
        } else {
            recordingIdle = false;
        }
        // locked becomes overlayEnabled AND isLocked. Its branch bits are the sign bit
        // (Long.MIN_VALUE) for true and 2^62 for false.
        long lockDirty = dirtyFlags & 0xd0ac089L;
        if (lockDirty != 0L) {
            if (!overlayEnabled) {
                locked = false;
            }
            if (lockDirty != 0L) {
                dirtyFlags |= locked ? Long.MIN_VALUE : 4611686018427387904L;
            }
        } else {
            locked = false;
        }
        // overlayControls is overlayEnabled AND showControls; true sets 2^41 in the second word,
        // which re-reads isMuted below.
        long controlsDirty = dirtyFlags & 0xc02c081L;
        boolean overlayControls;
        if (controlsDirty != 0L) {
            if (overlayEnabled) {
                overlayControls = controlsShown;
            } else {
                overlayControls = false;
            }
            if (controlsDirty != 0L) {
                dirtyFlags_1 |= overlayControls ? 2199023255552L : 1099511627776L;
            }
        } else {
            overlayControls = false;
        }
        // overlaySnapshot is overlayEnabled AND showSnapshot; true sets 2^49 in the second word.
        long snapshotDirty = dirtyFlags & 0x902c081L;
        boolean overlaySnapshot;
        if (snapshotDirty != 0L) {
            if (overlayEnabled) {
                overlaySnapshot = snapshotShown;
            } else {
                overlaySnapshot = false;
            }
            if (snapshotDirty != 0L) {
                dirtyFlags_1 |= overlaySnapshot ? 562949953421312L : 281474976710656L;
            }
        } else {
            overlaySnapshot = false;
        }
        // overlayOnline is overlayEnabled AND isOnline; true sets 2^31 in the second word.
        long onlineDirty = dirtyFlags & 0x80ac081L;
        boolean overlayOnline;
        if (onlineDirty != 0L) {
            if (overlayEnabled) {
                overlayOnline = online;
            } else {
                overlayOnline = false;
            }
            if (onlineDirty != 0L) {
                dirtyFlags_1 |= overlayOnline ? 2147483648L : 1073741824L;
            }
        } else {
            overlayOnline = false;
        }
        // Lock-button chain begins: NOT overlayEnabled AND NOT muted. True sets 2^29 in the second
        // word, which triggers a re-read of isPlaying.
        long unlockedDirty = dirtyFlags & 0x802c081L;
        boolean unlockedNotMuted;
        if (unlockedDirty != 0L) {
            if (overlayDisabled) {
                unlockedNotMuted = notMuted;
            } else {
                unlockedNotMuted = false;
            }
            if (unlockedDirty != 0L) {
                dirtyFlags_1 |= unlockedNotMuted ? 536870912L : 268435456L;
            }
        } else {
            unlockedNotMuted = false;
        }
        // Re-reads isMuted when locked is true (sign bit) or any of overlayOnline, overlayControls
        // or overlaySnapshot is true (second-word bits 2^31, 2^41, 2^49). Each of these chains
        // ANDs in NOT muted next, and the first read may have been skipped.
        if ((dirtyFlags & 0x8000000000000000L) != 0L || (dirtyFlags_1 & 0x2020080000000L) != 0L) {
            if (isMuted != null) {
                muted = isMuted.get();
            }
            if ((dirtyFlags & 0x8000080L) != 0L) {
                dirtyFlags_1 |= muted ? 134217728L : 67108864L;
            }
            notMuted = !muted;
            if ((dirtyFlags & 0x8020080L) != 0L) {
                if (!muted) {
                    dirtyFlags_1 |= 0x800000000000L;
                } else {
                    dirtyFlags_1 |= 0x400000000000L;
                }
            }
        }
        // Re-reads isPlaying when ptzVisible (2^47) or unlockedNotMuted (second-word 2^29) is
        // true, since the next term of both chains is NOT playing.
        if ((dirtyFlags & 0x800000000000L) != 0L || (dirtyFlags_1 & 0x20000000L) != 0L) {
            if (isPlaying != null) {
                playing = isPlaying.get();
            }
            if ((dirtyFlags & 0x8008020L) != 0L) {
                if (playing) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x8008080L) != 0L) {
                if (playing) {
                    dirtyFlags |= 0x800000000000000L;
                    dirtyFlags_1 |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                    dirtyFlags_1 |= 0x4000000000000L;
                }
            }
            notPlaying = !playing;
        }
        // ptzIdle is ptzVisible AND NOT playing; true sets 2^25 in the second word.
        long ptzIdleDirty = dirtyFlags & 0x8228103L;
        boolean ptzIdle;
        if (ptzIdleDirty != 0L) {
            if (ptzVisible) {
                ptzIdle = notPlaying;
            } else {
                ptzIdle = false;
            }
            if (ptzIdleDirty != 0L) {
                dirtyFlags_1 |= ptzIdle ? 33554432L : 16777216L;
            }
        } else {
            ptzIdle = false;
        }
        // lockedNotMuted is locked AND NOT muted; true sets 2^31 in the first word.
        long lockMutedDirty = dirtyFlags & 0xd0ac089L;
        boolean lockedNotMuted;
        if (lockMutedDirty != 0L) {
            if (locked) {
                lockedNotMuted = notMuted;
            } else {
                lockedNotMuted = false;
            }
            if (lockMutedDirty != 0L) {
                dirtyFlags |= lockedNotMuted ? 2147483648L : 1073741824L;
            }
        } else {
            lockedNotMuted = false;
        }
        // unlockedIdle is unlockedNotMuted AND NOT playing; true sets 128 in the second word,
        // which re-reads isLoading below.
        long unlockedIdleDirty = dirtyFlags & 0x802c081L;
        boolean unlockedIdle;
        if (unlockedIdleDirty != 0L) {
            if (unlockedNotMuted) {
                unlockedIdle = notPlaying;
            } else {
                unlockedIdle = false;
            }
            if (unlockedIdleDirty != 0L) {
                dirtyFlags_1 |= unlockedIdle ? 128L : 64L;
            }
        } else {
            unlockedIdle = false;
        }
        // onlineNotMuted is overlayOnline AND NOT muted; true sets 2^23 in the second word.
        long onlineMutedDirty = dirtyFlags & 0x80ac081L;
        boolean onlineNotMuted;
        if (onlineMutedDirty != 0L) {
            if (overlayOnline) {
                onlineNotMuted = notMuted;
            } else {
                onlineNotMuted = false;
            }
            if (onlineMutedDirty != 0L) {
                dirtyFlags_1 |= onlineNotMuted ? 8388608L : 4194304L;
            }
        } else {
            onlineNotMuted = false;
        }
        // controlsNotMuted is overlayControls AND NOT muted; true sets 32 in the second word.
        long controlsMutedDirty = dirtyFlags & 0xc02c081L;
        boolean controlsNotMuted;
        if (controlsMutedDirty != 0L) {
            if (overlayControls) {
                controlsNotMuted = notMuted;
            } else {
                controlsNotMuted = false;
            }
            if (controlsMutedDirty != 0L) {
                dirtyFlags_1 |= controlsNotMuted ? 32L : 16L;
            }
        } else {
            controlsNotMuted = false;
        }
        // snapshotNotMuted is overlaySnapshot AND NOT muted; true sets 2^21 in the second word.
        long snapshotMutedDirty = dirtyFlags & 0x902c081L;
        boolean snapshotNotMuted;
        if (snapshotMutedDirty != 0L) {
            if (overlaySnapshot) {
                snapshotNotMuted = notMuted;
            } else {
                snapshotNotMuted = false;
            }
            if (snapshotMutedDirty != 0L) {
                dirtyFlags_1 |= snapshotNotMuted ? 2097152L : 1048576L;
            }
        } else {
            snapshotNotMuted = false;
        }
        // Re-reads isPlaying for the lock (first-word 2^31), controls (32), snapshot (2^21) and
        // online (2^23) chains, whose next term is NOT playing.
        if ((dirtyFlags & 0x80000000L) != 0L || (dirtyFlags_1 & 0xa00020L) != 0L) {
            if (isPlaying != null) {
                playing = isPlaying.get();
            }
            if ((dirtyFlags & 0x8008020L) != 0L) {
                if (playing) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x8008080L) != 0L) {
                if (playing) {
                    dirtyFlags |= 0x800000000000000L;
                    dirtyFlags_1 |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                    dirtyFlags_1 |= 0x4000000000000L;
                }
            }
            notPlaying = !playing;
        }
        // Re-reads isLoading when unlockedIdle (128) or ptzIdle (2^25) is true, since the next
        // term is NOT loading.
        if ((dirtyFlags_1 & 0x2000080L) != 0L) {
            if (isLoading != null) {
                loading = isLoading.get();
            }
            notLoading = !loading;
            if ((dirtyFlags & 0x8020001L) != 0L) {
                if (!loading) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        }
        // lockedIdle is lockedNotMuted AND NOT playing; true sets 8192 in the second word.
        long lockIdleDirty = dirtyFlags & 0xd0ac089L;
        boolean lockedIdle;
        if (lockIdleDirty != 0L) {
            if (lockedNotMuted) {
                lockedIdle = notPlaying;
            } else {
                lockedIdle = false;
            }
            if (lockIdleDirty != 0L) {
                dirtyFlags_1 |= lockedIdle ? 8192L : 4096L;
            }
        } else {
            lockedIdle = false;
        }
        // controlsIdle is controlsNotMuted AND NOT playing; true sets 2^37 in the second word.
        long controlsIdleDirty = dirtyFlags & 0xc02c081L;
        boolean controlsIdle;
        if (controlsIdleDirty != 0L) {
            if (controlsNotMuted) {
                controlsIdle = notPlaying;
            } else {
                controlsIdle = false;
            }
            if (controlsIdleDirty != 0L) {
                dirtyFlags_1 |= controlsIdle ? 137438953472L : 68719476736L;
            }
        } else {
            controlsIdle = false;
        }
        // unlockedReady is unlockedIdle AND NOT loading; true sets 2^55, which lets isBatteryLow
        // be read.
        long unlockedReadyDirty = dirtyFlags & 0x802c081L;
        boolean unlockedReady;
        if (unlockedReadyDirty != 0L) {
            if (unlockedIdle) {
                unlockedReady = notLoading;
            } else {
                unlockedReady = false;
            }
            if (unlockedReadyDirty != 0L) {
                dirtyFlags |= unlockedReady ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            unlockedReady = false;
        }
        // snapshotIdle is snapshotNotMuted AND NOT playing; true sets 2 in the second word.
        long snapshotIdleDirty = dirtyFlags & 0x902c081L;
        boolean snapshotIdle;
        if (snapshotIdleDirty != 0L) {
            if (snapshotNotMuted) {
                snapshotIdle = notPlaying;
            } else {
                snapshotIdle = false;
            }
            if (snapshotIdleDirty != 0L) {
                dirtyFlags_1 |= snapshotIdle ? 2L : 1L;
            }
        } else {
            snapshotIdle = false;
        }
        // From here on, notPlaying holds onlineNotMuted AND NOT playing. Only the online chain
        // reads it after this point; every other chain took its NOT playing term earlier, so
        // moving any of them below this point would change its result.
        long onlineIdleDirty = dirtyFlags & 0x80ac081L;
        if (onlineIdleDirty != 0L) {
            if (!onlineNotMuted) {
                notPlaying = false;
            }
            if (onlineIdleDirty != 0L) {
                dirtyFlags_1 |= notPlaying ? 34359738368L : 17179869184L;
            }
        } else {
            notPlaying = false;
        }
        // ptzReady is ptzIdle AND NOT loading; true sets 2^61.
        long ptzReadyDirty = dirtyFlags & 0x8228103L;
        boolean ptzReady;
        if (ptzReadyDirty != 0L) {
            if (ptzIdle) {
                ptzReady = notLoading;
            } else {
                ptzReady = false;
            }
            if (ptzReadyDirty != 0L) {
                dirtyFlags |= ptzReady ? 2305843009213693952L : 1152921504606846976L;
            }
        } else {
            ptzReady = false;
        }
        boolean batteryLow;
        boolean batteryOk;
        // isBatteryLow is read when ptzReady (2^61) or unlockedReady (2^55) is true, because their
        // last term is battery not low.
        if ((dirtyFlags & 0x2080000000000000L) != 0L) {
            if (isBatteryLow != null) {
                batteryLow = isBatteryLow.get();
            } else {
                batteryLow = false;
            }
            batteryOk = !batteryLow;
        } else {
            batteryLow = false;
            batteryOk = false;
        }
        // The status-mask flag widens to isRecording OR isPlaying. This runs after recordingIdle
        // took the narrower value, so the order matters.
        if ((dirtyFlags & 0x8008020L) != 0L) {
            if (playing) {
                recording = true;
            }
        } else {
            recording = false;
        }
        // Re-reads isMuted for the playing-true bits (first-word 2^59, second-word 2^51), so the
        // name, speed and fullscreen flags see a current muted value.
        if ((dirtyFlags & 0x800000000000000L) != 0L || (dirtyFlags_1 & 0x8000000000000L) != 0L) {
            if (isMuted != null) {
                muted = isMuted.get();
            }
            if ((dirtyFlags & 0x8000080L) != 0L) {
                dirtyFlags_1 |= muted ? 134217728L : 67108864L;
            }
            if ((dirtyFlags_1 & 0x8000000000000L) != 0L) {
                notMuted = !muted;
                if ((dirtyFlags & 0x8020080L) != 0L) {
                    if (!muted) {
                        dirtyFlags_1 |= 0x800000000000L;
                    } else {
                        dirtyFlags_1 |= 0x400000000000L;
                    }
                }
            }
        }
        // Re-reads isLoading for the true branches of snapshotIdle (2), lockedIdle (8192), the
        // online idle flag (2^35) and controlsIdle (2^37).
        if ((dirtyFlags_1 & 0x2800002002L) != 0L) {
            if (isLoading != null) {
                loading = isLoading.get();
            }
            notLoading = !loading;
            if ((dirtyFlags & 0x8020001L) != 0L) {
                if (!loading) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        }
        // Lock-button flag is unlockedReady AND NOT battery low. For example, with overlay off,
        // sound on, not playing, not loading and battery fine the flag is true; any one failing
        // makes it false.
        boolean lockButtonVisible = (dirtyFlags & 0x802c081L) != 0L ? unlockedReady ? batteryOk : false : false;
        boolean playingMuted;
        boolean playingUnmuted;
        // While playing, the name and speed texts take NOT muted and the fullscreen button takes
        // muted. When not playing, all three are false.
        if ((dirtyFlags & 0x8008080L) != 0L) {
            playingUnmuted = playing ? notMuted : false;
            playingMuted = !playing ? false : muted;
        } else {
            playingMuted = false;
            playingUnmuted = false;
        }
        // ptzBatteryOk is ptzReady AND NOT battery low; true sets 2^53, the bit that allows night
        // vision to be read for the surface.
        long ptzBatteryDirty = dirtyFlags & 0x8228103L;
        boolean ptzBatteryOk;
        if (ptzBatteryDirty != 0L) {
            if (ptzReady) {
                ptzBatteryOk = batteryOk;
            } else {
                ptzBatteryOk = false;
            }
            if (ptzBatteryDirty != 0L) {
                dirtyFlags |= ptzBatteryOk ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            ptzBatteryOk = false;
        }
        // snapshotReady is snapshotIdle AND NOT loading; true sets 2^45 in the second word.
        long snapshotReadyDirty = dirtyFlags & 0x902c081L;
        boolean snapshotReady;
        if (snapshotReadyDirty != 0L) {
            if (snapshotIdle) {
                snapshotReady = notLoading;
            } else {
                snapshotReady = false;
            }
            if (snapshotReadyDirty != 0L) {
                dirtyFlags_1 |= snapshotReady ? 35184372088832L : 17592186044416L;
            }
        } else {
            snapshotReady = false;
        }
        // lockedReady is lockedIdle AND NOT loading; true sets 2^51 in the first word.
        long lockReadyDirty = dirtyFlags & 0xd0ac089L;
        boolean lockedReady;
        if (lockReadyDirty != 0L) {
            if (lockedIdle) {
                lockedReady = notLoading;
            } else {
                lockedReady = false;
            }
            if (lockReadyDirty != 0L) {
                if (lockedReady) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
        } else {
            lockedReady = false;
        }
        // onlineReady is the online idle flag AND NOT loading; true sets 2^57.
        long onlineReadyDirty = dirtyFlags & 0x80ac081L;
        boolean onlineReady;
        if (onlineReadyDirty != 0L) {
            if (notPlaying) {
                onlineReady = notLoading;
            } else {
                onlineReady = false;
            }
            if (onlineReadyDirty != 0L) {
                dirtyFlags |= onlineReady ? 144115188075855872L : 72057594037927936L;
            }
        } else {
            onlineReady = false;
        }
        // controlsReady is controlsIdle AND NOT loading; true sets 2^45 in the first word.
        long controlsReadyDirty = dirtyFlags & 0xc02c081L;
        boolean controlsReady;
        if (controlsReadyDirty != 0L) {
            if (controlsIdle) {
                controlsReady = notLoading;
            } else {
                controlsReady = false;
            }
            if (controlsReadyDirty != 0L) {
                dirtyFlags |= controlsReady ? 35184372088832L : 17592186044416L;
            }
        } else {
            controlsReady = false;
        }
        // Re-reads isBatteryLow for the true branches of onlineReady, lockedReady, controlsReady
        // and snapshotReady, whose last term is battery not low.
        if ((dirtyFlags & 0x208208000000000L) != 0L || (dirtyFlags_1 & 0x200000000000L) != 0L) {
            if (isBatteryLow != null) {
                batteryLow = isBatteryLow.get();
            }
            if ((dirtyFlags & 0x208200000000000L) != 0L || (dirtyFlags_1 & 0x200000000000L) != 0L) {
                batteryOk = !batteryLow;
            }
        }
        boolean nightVisionOff;
        // NOT night vision is computed only when ptzBatteryOk is true (bit 2^53), which is the
        // only case in which the surface flag needs it.
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            if (isNightVision != null) {
                nightVision = isNightVision.get();
            }
            if ((dirtyFlags & 0x8000110L) != 0L) {
                dirtyFlags |= nightVision ? 562949953421312L : 281474976710656L;
            }
            nightVisionOff = !nightVision;
        } else {
            nightVisionOff = false;
        }
        // With sound on (second-word 0x800000000000), isLoading is read fresh; otherwise the
        // earlier loading value is used.
        boolean loadingVisible = (dirtyFlags_1 & 0x800000000000L) != 0L && isLoading != null ? isLoading.get() : loading;
        boolean idleBatteryLow;
        // Mic and loading-animation flag is NOT loading AND battery low. For example, loading
        // finished and battery low gives true.
        if ((dirtyFlags & 0x8020001L) != 0L) {
            idleBatteryLow = !notLoading ? false : batteryLow;
        } else {
            idleBatteryLow = false;
        }
        boolean controlsBarVisible;
        // Bottom-bar flag: overlay on, showControls, not muted, not playing, not loading, battery
        // not low.
        if ((dirtyFlags & 0xc02c081L) != 0L) {
            controlsBarVisible = controlsReady ? batteryOk : false;
        } else {
            controlsBarVisible = false;
        }
        long lockBatteryDirty = dirtyFlags & 0xd0ac089L;
        boolean lockedBatteryOk;
        // lockedBatteryOk is lockedReady AND NOT battery low. True sets 0x20000000 in the first
        // word and 2^43 in the second, which cause showControls to be unboxed again.
        if (lockBatteryDirty != 0L) {
            if (lockedReady) {
                lockedBatteryOk = batteryOk;
            } else {
                lockedBatteryOk = false;
            }
            if (lockBatteryDirty != 0L) {
                if (lockedBatteryOk) {
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags_1 |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                    dirtyFlags_1 |= 0x40000000000L;
                }
            }
        } else {
            lockedBatteryOk = false;
        }
        boolean surfaceVisible;
        // Surface flag is (stream ready OR PTZ visible) AND NOT playing AND NOT loading AND
        // battery not low AND NOT night vision. For example, a ready stream, stopped, loaded,
        // battery fine and night vision off gives true.
        if ((dirtyFlags & 0x8228103L) != 0L) {
            surfaceVisible = !ptzBatteryOk ? false : nightVisionOff;
        } else {
            surfaceVisible = false;
        }
        boolean onlineBarVisible;
        // Top-bar flag: overlay on, online, not muted, not playing, not loading, battery not low.
        if ((dirtyFlags & 0x80ac081L) != 0L) {
            onlineBarVisible = onlineReady ? batteryOk : false;
        } else {
            onlineBarVisible = false;
        }
        // Bottom-controls flag: overlay on, showSnapshot, not muted, not playing, not loading,
        // battery not low.
        boolean snapshotBarVisible = (dirtyFlags & 0x902c081L) != 0L ? !snapshotReady ? false : batteryOk : false;
        // Quality-text flag is NOT muted AND the loading value.
        boolean unmutedLoading = (dirtyFlags & 0x8020080L) != 0L ? notMuted ? loadingVisible : false : false;
        // isSpeakerOn is read only while night vision is on (2^49).
        boolean speakerOn = (dirtyFlags & 0x2000000000000L) != 0L && isSpeakerOn != null ? isSpeakerOn.get() : false;
        boolean controlsHidden;
        if ((dirtyFlags & 0x20000000L) != 0L || (dirtyFlags_1 & 0x80000000000L) != 0L) {
            controlsShown = ViewDataBinding.safeUnbox(showControls);
            // With the lock chain satisfied (second-word 2^43), the hidden flag is NOT
            // showControls; its branch bits 2048 and 1024 steer the snapshot-hidden step.
            long controlsHiddenDirty = dirtyFlags_1 & 0x80000000000L;
            if (controlsHiddenDirty != 0L) {
                controlsHidden = !controlsShown;
                if (controlsHiddenDirty != 0L) {
                    dirtyFlags_1 |= !controlsShown ? 2048L : 1024L;
                }
            } else {
                controlsHidden = false;
            }
        } else {
            controlsHidden = false;
        }
        long lockControlsDirty = dirtyFlags & 0xd0ac089L;
        // controlsShown now means lockedBatteryOk AND showControls, and its true branch (131072)
        // allows showSnapshot to be unboxed.
        if (lockControlsDirty != 0L) {
            if (!lockedBatteryOk) {
                controlsShown = false;
            }
            if (lockControlsDirty != 0L) {
                dirtyFlags_1 |= controlsShown ? 131072L : 65536L;
            }
        } else {
            controlsShown = false;
        }
        // Title visibility flag is night vision AND speaker on.
        boolean nightVisionSpeaker = (dirtyFlags & 0x8000110L) != 0L ? !nightVision ? false : speakerOn : false;
        boolean snapshotHidden;
        // With controls shown (second-word 1024), snapshotHidden is NOT showSnapshot; otherwise it
        // starts false.
        if ((dirtyFlags_1 & 0x20400L) != 0L) {
            snapshotShown = ViewDataBinding.safeUnbox(showSnapshot);
            if ((dirtyFlags_1 & 0x400L) != 0L) {
                snapshotHidden = !snapshotShown;
            } else {
                snapshotHidden = false;
            }
        } else {
            snapshotHidden = false;
        }
        long hiddenDirty = dirtyFlags_1 & 0x80000000000L;
        // snapshotHidden becomes NOT showControls OR NOT showSnapshot. False sets 2^32, the bit
        // that lets the offline flag be formed.
        if (hiddenDirty != 0L) {
            if (controlsHidden) {
                snapshotHidden = true;
            }
            if (hiddenDirty != 0L) {
                dirtyFlags |= snapshotHidden ? 8589934592L : 4294967296L;
            }
        } else {
            snapshotHidden = false;
        }
        long lockSnapshotDirty = dirtyFlags & 0xd0ac089L;
        // snapshotShown becomes lockedBatteryOk AND showControls AND showSnapshot.
        if (lockSnapshotDirty != 0L) {
            if (!controlsShown) {
                snapshotShown = false;
            }
            if (lockSnapshotDirty != 0L) {
                dirtyFlags |= snapshotShown ? 137438953472L : 68719476736L;
            }
        } else {
            snapshotShown = false;
        }
        boolean offline;
        // offline is NOT isOnline, formed only in the snapshot-not-hidden branch (2^32).
        if ((dirtyFlags & 0x2100000000L) != 0L) {
            if (isOnline != null) {
                online = isOnline.get();
            }
            if ((dirtyFlags & 0x100000000L) != 0L) {
                offline = !online;
            } else {
                offline = false;
            }
        } else {
            offline = false;
        }
        // onlineVisible becomes snapshotHidden OR offline.
        if (hiddenDirty != 0L) {
            if (!snapshotHidden) {
                onlineVisible = offline;
            }
        } else {
            onlineVisible = false;
        }
        long liveDirty = dirtyFlags & 0xd0ac089L;
        boolean onlineLive;
        // Right-panel flag is snapshotShown AND online.
        if (liveDirty != 0L) {
            onlineLive = !snapshotShown ? false : online;
        } else {
            onlineLive = false;
        }
        // Left-panel flag is lockedBatteryOk AND onlineVisible. With the lock chain satisfied, the
        // left and right panels are exact complements. For example, controls and snapshot shown
        // and online gives right true and left false, while going offline swaps them; otherwise
        // both are false.
        boolean liveVisible = liveDirty != 0L && lockedBatteryOk ? onlineVisible : fallbackVisible;
        // Each write runs only when its mask meets a dirty bit. For example, setting only isMuted
        // (0x80) reaches this write, the name/speed/fullscreen write (0x8008080), the quality text
        // (0x8020080) and the chains whose masks include 0x80.
        if ((dirtyFlags & 0x8000080L) != 0L) {
            BindingAdapters.setVisible(this.snapshotButton, notMuted);
            BindingAdapters.setPaddingBottom(this.titleText, titlePadding);
            BindingAdapters.setPaddingStart(this.titleText, titlePadding);
        }
        // Mask 0xa000000 is videoQuality or a full rebind, and the int is passed through
        // unchanged.
        if ((dirtyFlags & 0xa000000L) != 0L) {
            BindingAdapters.setBatteryLevel(this.batteryView, videoQuality);
        }
        if ((dirtyFlags & 0x8400000L) != 0L) {
            BindingAdapters.setBatteryState(this.batteryView, orientation);
        }
        if ((dirtyFlags & 0x8001000L) != 0L) {
            BindingAdapters.setBatteryText(this.batteryView, timestampTextValue);
        }
        // Written when any top-bar input changes (0x80ac081).
        if ((dirtyFlags & 0x80ac081L) != 0L) {
            BindingAdapters.setVisible(this.topBar, onlineBarVisible);
        }
        if ((dirtyFlags & 0x8100200L) != 0L) {
            BindingAdapters.setVisible(this.loadingMask, talkingFullscreen);
        }
        // The mic button and the loading animation share one flag, so they always change together.
        if ((dirtyFlags & 0x8020001L) != 0L) {
            BindingAdapters.setVisible(this.micButton, idleBatteryLow);
            BindingAdapters.setAnimating(this.loadingAnimation, idleBatteryLow);
        }
        // Mask 0x8020000 is isLoading alone; the control mask and the play button share the same
        // flag.
        if ((dirtyFlags & 0x8020000L) != 0L) {
            BindingAdapters.setVisible(this.controlMask, loadingVisible);
            BindingAdapters.setVisible(this.playButton, loadingVisible);
        }
        if ((dirtyFlags & 0xc02c081L) != 0L) {
            BindingAdapters.setVisible(this.bottomBar, controlsBarVisible);
        }
        if ((dirtyFlags & 0x8000004L) != 0L) {
            BindingAdapters.setVisible(this.ptzPanel, motionDetected);
        }
        // Both panels share the lock-chain mask, so they are always rewritten together and stay
        // complementary.
        if (liveDirty != 0L) {
            BindingAdapters.setVisible(this.leftPanel, liveVisible);
            BindingAdapters.setVisible(this.rightPanel, onlineLive);
        }
        // The status mask gets the widened recording OR playing value, while the second status
        // text gets the narrower recording-idle value.
        if ((dirtyFlags & 0x8008020L) != 0L) {
            BindingAdapters.setVisible(this.statusMask, recording);
            BindingAdapters.setVisible(this.statusText2, recordingIdle);
        }
        if ((dirtyFlags & 0x8228103L) != 0L) {
            BindingAdapters.setVisible(this.liveSurfaceContainer, surfaceVisible);
        }
        // All three views take the same streamType value as their tint.
        if ((dirtyFlags & 0x8800000L) != 0L) {
            BindingAdapters.setTint(this.leftIcon, streamType);
            BindingAdapters.setTint(this.rightIcon, streamType);
            BindingAdapters.setTint(this.lockButton, streamType);
        }
        if ((dirtyFlags & 0x8040000L) != 0L) {
            // The title receives both text (videoUrl) and a visibility flag (night vision and
            // speaker), each under its own mask.
            TextViewBindingAdapter.setText(this.titleText, videoUrlValue);
        }
        if ((dirtyFlags & 0x8000110L) != 0L) {
            BindingAdapters.setVisible(this.titleText, nightVisionSpeaker);
        }
        if ((dirtyFlags & 0x8000800L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, deviceNameValue);
        }
        // Mask 0x8008080 is isPlaying or isMuted. The name and speed texts share a flag, and the
        // fullscreen button gets the muted counterpart.
        if ((dirtyFlags & 0x8008080L) != 0L) {
            BindingAdapters.setVisible(this.nameText, playingUnmuted);
            BindingAdapters.setVisible(this.fullscreenButton, playingMuted);
            BindingAdapters.setVisible(this.speedText, playingUnmuted);
        }
        if ((dirtyFlags & 0x8002000L) != 0L) {
            BindingAdapters.setVisible(this.recordButton, recordVisible);
        }
        if ((dirtyFlags & 0x902c081L) != 0L) {
            BindingAdapters.setVisible(this.bottomControls, snapshotBarVisible);
        }
        if ((dirtyFlags & 0x8020080L) != 0L) {
            BindingAdapters.setVisible(this.qualityText, unmutedLoading);
        }
        if ((dirtyFlags & 0x8010000L) != 0L) {
            TextViewBindingAdapter.setText(this.speedText, ptzTextValue);
        }
        // The same status string goes to both the error text and the live text.
        if ((dirtyFlags & 0x8000400L) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, statusTextValue);
            TextViewBindingAdapter.setText(this.liveText, statusTextValue);
        }
        if ((dirtyFlags & 0x8000040L) != 0L) {
            TextViewBindingAdapter.setText(this.offlineText, errorMessageValue);
        }
        // Written when any lock-button input changes (0x802c081): overlay, muted, playing, loading
        // or battery.
        if ((dirtyFlags & 0x802c081L) != 0L) {
            BindingAdapters.setVisible(this.lockButton, lockButtonVisible);
        }
    }
}
