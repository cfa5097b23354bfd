/*
 * Binds the clip playback dialog to two view models and two listeners. Each setter stores its
 * variable, sets one dirty bit and requests a rebind. Each observable the views read is registered
 * in one of 14 slots, and a change there sets that slot's bit. executeBindings takes and clears
 * the bits, then re-reads and re-registers only the observables whose masks overlap them. It
 * pushes the values into the texts, the action button and the clip time axis. Clicks on the image
 * and the button reach the current click handler through two callback objects.
 */
package com.jaltatia.iot.databinding;

import android.util.Pair;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

import com.jaltatia.iot.view.ipcamera.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackClipViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;

import java.util.List;

import callback.BindingClickListener;

/**
 * Implements ClickCallback so the two BindingClickListener objects made in the constructor can
 * call _internalCallbackOnClick with their source id.
 */
public class DialogFragmentClipPlaybackBindingImpl extends DialogFragmentClipPlaybackBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the hint is located by id, at index 6. mapBindings fills the other entries, 0 to 5,
        // of the seven-slot array.
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.clip_hint, 6);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor with source ids 1 and 2, and attached to the image and the
     * action button on a full bind.
     */
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback36;

    public DialogFragmentClipPlaybackBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogFragmentClipPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots. It matches cases 0 to 13 in onFieldChange and the
        // slot numbers passed to updateRegistration.
        super(bindingComponent, root, 14
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.view.ipcamera.widget.timeaxis.ClipTimeAxisLayout) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The bound views' tags are cleared once mapping has found them.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.clipTimeAxisLayout.setTag(null);
        this.actionButton.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The second argument is the sourceId that _internalCallbackOnClick later switches on: 1
        // for the image, 2 for the action button.
        mCallback35 = new BindingClickListener(this, 1);
        mCallback36 = new BindingClickListener(this, 2);
        // Field initializers run before this body, so this call replaces the all-ones start value
        // of mDirtyFlags with the single full-bind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40000 is the full-bind bit. It is part of the mask guarding every view update
                // in executeBindings, so one rebind re-reads all observables and also redoes the
                // listener and zoom setup.
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or observable change until executeBindings takes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each known variable id is routed to its setter. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else if (25 == variableId) {
            setClipViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackClipViewModel) variable);
        }
        else if (208 == variableId) {
            setTimeAxisListener((com.jaltatia.iot.view.ipcamera.widget.timeaxis.TimeAxisLayout.TimeAxisCallback) variable);
        }
        else if (223 == variableId) {
            setControlViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClipViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackClipViewModel ClipViewModel) {
        this.mClipViewModel = ClipViewModel;
        synchronized(this) {
            // 0x8000 is in each clip mask (0x48001, 0x48002, 0x48810, 0x48200, 0x48400), so a new
            // clip model re-reads and re-registers all its observables. Example: passing null
            // leaves every read at its default, so the title and description are set to null and
            // the button is disabled.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setControlViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel ControlViewModel) {
        this.mControlViewModel = ControlViewModel;
        synchronized(this) {
            // 0x20000 is in each control mask, so a new control model refreshes cursor, detected
            // areas, exit values and panel range. With null, the numbers fall back to 0, the list
            // and range to null, and the cursor is hidden.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }
    @Override
    public void setClickListener(ClickHandler ClickListener) {
        // The handler takes effect at click time, because _internalCallbackOnClick reads
        // mClickListener on each click.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setTimeAxisListener(com.jaltatia.iot.view.ipcamera.widget.timeaxis.TimeAxisLayout.TimeAxisCallback TimeAxisListener) {
        this.mTimeAxisListener = TimeAxisListener;
        synchronized(this) {
            // 0x10000 appears only in mask 0x50000, which reattaches this listener to the time
            // axis.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration when the observable was read, and
        // each handler sets bit 1 << slot. Example: slot 9, the clip position, sets 0x200, which
        // is in mask 0x48200 and leads to setScrollToTime. Returning true makes the runtime
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onClipTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onClipFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onControlIndexChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onControlListChanged((androidx.databinding.ObservableField<java.util.List<android.graphics.Rect>>) object, fieldId);
            case 4 :
                return onClipCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onControlEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onControlFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onControlSpanChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onControlOffsetChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onClipPositionChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onClipTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onClipIndexChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onControlRangeChanged((androidx.databinding.ObservableField<android.util.Pair<java.lang.Long, java.lang.Long>>) object, fieldId);
            case 13 :
                return onControlTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onClipTitleChanged(androidx.databinding.ObservableField<java.lang.String> ClipViewModelTitle, int fieldId) {
        // Only fieldId 0, the id these observables report when their value is replaced, marks the
        // slot dirty. Any other id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 is covered only by the 0x48002 branch and update, which enable or disable the action
     * button.
     */
    private boolean onClipFlagChanged(androidx.databinding.ObservableBoolean ClipViewModelCanClip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onControlIndexChanged(androidx.databinding.ObservableInt ControlViewModelCurrentIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 leads to the detected areas being re-read and passed to setDetectedAreas.
     */
    private boolean onControlListChanged(androidx.databinding.ObservableField<java.util.List<android.graphics.Rect>> ControlViewModelDetectedAreas, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 is in mask 0x48810, so a new clip length re-reads the info index too, because
     * setClipTimeRange takes both.
     */
    private boolean onClipCountChanged(androidx.databinding.ObservableInt ClipViewModelClipLength, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20 is in both 0x62064 and 0x601a0, so a change to the enable flag redraws both the cursor
     * and the exit range.
     */
    private boolean onControlEnabledChanged(androidx.databinding.ObservableBoolean ControlViewModelIsCursorEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onControlFlagChanged(androidx.databinding.ObservableBoolean ControlViewModelCursorIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Span (0x80) and start time (0x100) share mask 0x601a0, so a change to either re-reads both
     * before setExitDst.
     */
    private boolean onControlSpanChanged(androidx.databinding.ObservableInt ControlViewModelExitContentSpan, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onControlOffsetChanged(androidx.databinding.ObservableInt ControlViewModelExitContentStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onClipPositionChanged(androidx.databinding.ObservableInt ClipViewModelClipPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onClipTextChanged(androidx.databinding.ObservableField<java.lang.String> ClipViewModelClipText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onClipIndexChanged(androidx.databinding.ObservableInt ClipViewModelClipInfoIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x1000 leads to the panel range being re-read and passed to setTimelineData.
     */
    private boolean onControlRangeChanged(androidx.databinding.ObservableField<android.util.Pair<java.lang.Long, java.lang.Long>> ControlViewModelPanelRange, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2000 is in mask 0x62064, so a new cursor text also re-reads the index, the enable flag and
     * the visibility before setCursorTime.
     */
    private boolean onControlTextChanged(androidx.databinding.ObservableField<java.lang.String> ControlViewModelCursorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock. A change arriving during this pass sets fresh
        // bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the variables to locals means a setter running mid-pass cannot mix an old and a
        // new model in one bind.
        PlayBackClipViewModel clipViewModel = mClipViewModel;
        TimeAxisLayout.TimeAxisCallback timeAxisListener = mTimeAxisListener;
        PlayBackControlViewModel controlViewModel = mControlViewModel;
        // These defaults stand whenever a model or observable is null or not re-read: null for
        // text, list and range, 0 for numbers and false for flags.
        java.lang.String clipViewModelTitleGet = null;
        boolean clipViewModelCanClipGet = false;
        int clipViewModelClipLengthGet = 0;
        int clipViewModelClipInfoIndexGet = 0;
        int clipViewModelClipPositionGet = 0;
        java.lang.String clipViewModelClipTextGet = null;
        int controlViewModelCurrentIndexGet = 0;
        java.lang.String controlViewModelCursorTextGet = null;
        List controlViewModelDetectedAreasGet = null;
        boolean controlViewModelIsCursorEnableGet = false;
        int controlViewModelExitContentSpanGet = 0;
        int controlViewModelExitContentStartTimeGet = 0;
        Pair controlViewModelPanelRangeGet = null;
        boolean controlViewModelCursorIsVisibleGet = false;
        ObservableField clipViewModelTitle = null;
        ObservableBoolean clipViewModelCanClip = null;
        ObservableInt clipViewModelClipLength = null;
        ObservableInt clipViewModelClipInfoIndex = null;
        ObservableInt clipViewModelClipPosition = null;
        ObservableField clipViewModelClipText = null;
        ObservableInt controlViewModelCurrentIndex = null;
        ObservableField controlViewModelCursorText = null;
        ObservableField controlViewModelDetectedAreas = null;
        ObservableBoolean controlViewModelIsCursorEnable = null;
        ObservableInt controlViewModelExitContentSpan = null;
        ObservableInt controlViewModelExitContentStartTime = null;
        ObservableField controlViewModelPanelRange = null;
        ObservableBoolean controlViewModelCursorIsVisible = null;

        // 0x48e13 is the union of the five clip masks below. Each of those masks pairs the
        // full-bind and clip-model bits with the bits of the observables it reads.
        if ((dirtyFlags & 0x48e13L) != 0) {
            if ((dirtyFlags & 0x48001L) != 0) {
                if (clipViewModel != null) {
                    // read clipViewModel.title
                    clipViewModelTitle = clipViewModel.title;
                }
                // Registering even a null observable in slot 0 drops the watch on a previous
                // model's title. After that, only the current model's title can mark the slot
                // dirty.
                updateRegistration(0, clipViewModelTitle);
                if (clipViewModelTitle != null) {
                    clipViewModelTitleGet = (java.lang.String) clipViewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x48002L) != 0) {
                if (clipViewModel != null) {
                    // read clipViewModel.canClip
                    clipViewModelCanClip = clipViewModel.canClip;
                }
                updateRegistration(1, clipViewModelCanClip);
                if (clipViewModelCanClip != null) {
                    clipViewModelCanClipGet = clipViewModelCanClip.get();
                }
            }
            // Length and info index are read together because setClipTimeRange needs both. A
            // change to either (0x10 or 0x800) refreshes the pair.
            if ((dirtyFlags & 0x48810L) != 0) {
                if (clipViewModel != null) {
                    // read clipViewModel.clipLength and clipViewModel.clipInfoIndex
                    clipViewModelClipLength = clipViewModel.clipLength;
                    clipViewModelClipInfoIndex = clipViewModel.clipInfoIndex;
                }
                updateRegistration(4, clipViewModelClipLength);
                updateRegistration(11, clipViewModelClipInfoIndex);
                if (clipViewModelClipLength != null) {
                    clipViewModelClipLengthGet = clipViewModelClipLength.get();
                }
                if (clipViewModelClipInfoIndex != null) {
                    clipViewModelClipInfoIndexGet = clipViewModelClipInfoIndex.get();
                }
            }
            if ((dirtyFlags & 0x48200L) != 0) {
                if (clipViewModel != null) {
                    // read clipViewModel.clipPosition
                    clipViewModelClipPosition = clipViewModel.clipPosition;
                }
                updateRegistration(9, clipViewModelClipPosition);
                if (clipViewModelClipPosition != null) {
                    clipViewModelClipPositionGet = clipViewModelClipPosition.get();
                }
            }
            if ((dirtyFlags & 0x48400L) != 0) {
                if (clipViewModel != null) {
                    // read clipViewModel.clipText
                    clipViewModelClipText = clipViewModel.clipText;
                }
                updateRegistration(10, clipViewModelClipText);
                if (clipViewModelClipText != null) {
                    clipViewModelClipTextGet = (java.lang.String) clipViewModelClipText.get();
                }
            }
        }
        // 0x631ec is the union of the control masks below.
        if ((dirtyFlags & 0x631ecL) != 0) {
            // Index and cursor text share mask 0x62064 with the enable bit 0x20 and the visibility
            // bit 0x40. A change to any of the four re-runs setCursorTime with fresh values.
            if ((dirtyFlags & 0x62064L) != 0) {
                if (controlViewModel != null) {
                    // read controlViewModel.currentIndex and controlViewModel.cursorText
                    controlViewModelCurrentIndex = controlViewModel.currentIndex;
                    controlViewModelCursorText = controlViewModel.cursorText;
                }
                updateRegistration(2, controlViewModelCurrentIndex);
                updateRegistration(13, controlViewModelCursorText);
                if (controlViewModelCurrentIndex != null) {
                    controlViewModelCurrentIndexGet = controlViewModelCurrentIndex.get();
                }
                if (controlViewModelCursorText != null) {
                    controlViewModelCursorTextGet = (java.lang.String) controlViewModelCursorText.get();
                }
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                if (controlViewModel != null) {
                    // read controlViewModel.detectedAreas
                    controlViewModelDetectedAreas = controlViewModel.detectedAreas;
                }
                updateRegistration(3, controlViewModelDetectedAreas);
                if (controlViewModelDetectedAreas != null) {
                    controlViewModelDetectedAreasGet = (List) controlViewModelDetectedAreas.get();
                }
            }
            // 0x621e4 includes every bit of both 0x62064 and 0x601a0, so the enable flag is
            // re-read whenever setCursorTime or setExitDst will run.
            if ((dirtyFlags & 0x621e4L) != 0) {
                if (controlViewModel != null) {
                    // read controlViewModel.isCursorEnable
                    controlViewModelIsCursorEnable = controlViewModel.isCursorEnable;
                }
                updateRegistration(5, controlViewModelIsCursorEnable);
                if (controlViewModelIsCursorEnable != null) {
                    controlViewModelIsCursorEnableGet = controlViewModelIsCursorEnable.get();
                }
                // When the cursor inputs are dirty and the cursor is enabled, local bit 0x100000
                // is set and the next step reads visibility. Example: the cursor text changes
                // (0x2000) while the cursor is enabled, so 0x100000 is set and cursorIsVisible is
                // read. While the cursor is disabled, visibility is not read and stays false.
                if ((dirtyFlags & 0x62064L) != 0) {
                    if (controlViewModelIsCursorEnableGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // Span and start time feed setExitDst together with the enable flag read in the step
            // above.
            if ((dirtyFlags & 0x601a0L) != 0) {
                if (controlViewModel != null) {
                    // read controlViewModel.exitContentSpan and controlViewModel.exitContentStartTime
                    controlViewModelExitContentSpan = controlViewModel.exitContentSpan;
                    controlViewModelExitContentStartTime = controlViewModel.exitContentStartTime;
                }
                updateRegistration(7, controlViewModelExitContentSpan);
                updateRegistration(8, controlViewModelExitContentStartTime);
                if (controlViewModelExitContentSpan != null) {
                    controlViewModelExitContentSpanGet = controlViewModelExitContentSpan.get();
                }
                if (controlViewModelExitContentStartTime != null) {
                    controlViewModelExitContentStartTimeGet = controlViewModelExitContentStartTime.get();
                }
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                if (controlViewModel != null) {
                    // read controlViewModel.panelRange
                    controlViewModelPanelRange = controlViewModel.panelRange;
                }
                updateRegistration(12, controlViewModelPanelRange);
                if (controlViewModelPanelRange != null) {
                    controlViewModelPanelRangeGet = (Pair) controlViewModelPanelRange.get();
                }
            }
        }
        // 0x100000 is set only in the enabled branch above, so cursorIsVisible is read and
        // registered in slot 6 only while the cursor is enabled.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (controlViewModel != null) {
                // read controlViewModel.cursorIsVisible
                controlViewModelCursorIsVisible = controlViewModel.cursorIsVisible;
            }
            updateRegistration(6, controlViewModelCursorIsVisible);
            if (controlViewModelCursorIsVisible != null) {
                controlViewModelCursorIsVisibleGet = controlViewModelCursorIsVisible.get();
            }
        }
        // the cursor is only shown while it is enabled
        if ((dirtyFlags & 0x62064L) == 0 || !controlViewModelIsCursorEnableGet) {
            controlViewModelCursorIsVisibleGet = false;
        }

        // Setup done only on a full bind: attach both click callbacks, fix the time axis zoom
        // ratio at 72.0f and turn zooming off.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.imageView.setOnClickListener(mCallback35);
            BindingAdapters.setZoomRatio(this.clipTimeAxisLayout, 72.0f);
            BindingAdapters.setEnableZoom(this.clipTimeAxisLayout, false);
            this.actionButton.setOnClickListener(mCallback36);
        }
        // Each update is guarded by the same mask as the read of its inputs, so it runs only with
        // values read in this pass.
        if ((dirtyFlags & 0x48200L) != 0) {
            BindingAdapters.setScrollToTime(this.clipTimeAxisLayout, clipViewModelClipPositionGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            BindingAdapters.setTimelineData(this.clipTimeAxisLayout, controlViewModelPanelRangeGet);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            BindingAdapters.setDetectedAreas(this.clipTimeAxisLayout, controlViewModelDetectedAreasGet);
        }
        if ((dirtyFlags & 0x50000L) != 0) {
            // Reattached on a full bind or after setTimeAxisListener. A null listener is passed on
            // as it is.
            BindingAdapters.setOnTimeChangedListener(this.clipTimeAxisLayout, timeAxisListener);
        }
        if ((dirtyFlags & 0x62064L) != 0) {
            // Visibility here is already forced to false unless the cursor is enabled.
            BindingAdapters.setCursorTime(this.clipTimeAxisLayout, controlViewModelCurrentIndexGet, controlViewModelCursorTextGet, controlViewModelCursorIsVisibleGet);
        }
        if ((dirtyFlags & 0x601a0L) != 0) {
            BindingAdapters.setExitDst(this.clipTimeAxisLayout, controlViewModelIsCursorEnableGet, controlViewModelExitContentStartTimeGet, controlViewModelExitContentSpanGet);
        }
        if ((dirtyFlags & 0x48810L) != 0) {
            BindingAdapters.setClipTimeRange(this.clipTimeAxisLayout, clipViewModelClipLengthGet, clipViewModelClipInfoIndexGet);
        }
        if ((dirtyFlags & 0x48002L) != 0) {
            // canClip false, including from a null model or observable, disables the button.
            this.actionButton.setEnabled(clipViewModelCanClipGet);
        }
        if ((dirtyFlags & 0x48400L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, clipViewModelClipTextGet);
        }
        if ((dirtyFlags & 0x48001L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, clipViewModelTitleGet);
        }
    }

    /**
     * Both source ids forward the clicked view to the same handler, so the handler tells the image
     * from the button by the view. With no handler set, the click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ClickHandler clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    clickListener.onClick(callbackArg_0);
                    break;
                }
                case 2: {
                    clickListener.onClick(callbackArg_0);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
