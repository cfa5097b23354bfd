/*
 * Binds a doorbell two-way talk screen to a DoorbellViewModel and a ClickHandler. Each of six
 * observable fields of the view model (playing, talkConnecting, statusMessage, audioMuted,
 * talkConnected, recordAudioMuted) owns one low bit of dirtyFlags. Setters and field callbacks
 * only set bits and request a rebind; executeBindings later takes and clears the flags, reads just
 * the dirty fields, and pushes alpha, visibility, drawables, text and click state onto the views.
 * Choices derived during that pass are recorded as extra high bits on a local copy, so later steps
 * know which branch was taken. Six BindingClickListener instances route clicks back through
 * _internalCallbackOnClick to the one ClickHandler.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.play.DoorbellViewModel;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

/**
 * Implements BindingClickListener.ClickCallback so each wrapped listener reports its numeric id
 * back to _internalCallbackOnClick.
 */
public class FragmentDoorbellTalkBindingImpl extends FragmentDoorbellTalkBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id.tv_toast to slot 14 of the bindings array, the only view this class maps by id;
     * slot 14 becomes the ToastTipBarView constructor argument.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_toast, 14);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener1;
    /**
     * Bit layout: 1 playing, 2 talkConnecting, 4 statusMessage, 8 audioMuted, 16 talkConnected, 32
     * recordAudioMuted, 64 listener, 128 viewModel, 256 full refresh. Bits from 512 up are set
     * only on the local copy inside executeBindings, to record which branch a derived value took.
     * Outside the constructor every write happens under synchronized(this).
     */
    private long dirtyFlags;

    public FragmentDoorbellTalkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the number of view slots mapBindings fills, indices 0 to 14, and the resulting
        // array goes straight to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentDoorbellTalkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observable local fields, matching localFieldId 0 to 5 in
        // onFieldChange; bindings[0] is the root ConstraintLayout, which is kept separately below.
        super(bindingComponent, root, 6, (ImageView) bindings[3], (ImageView) bindings[8], (TextView) bindings[13], (ImageView) bindings[4], (TextView) bindings[11], (ImageView) bindings[10], (TextView) bindings[12], (ImageView) bindings[2], (ImageView) bindings[9], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6], (ToastTipBarView) bindings[14]);
        // -1 marks everything dirty during construction; invalidateAll at the end replaces it with
        // the single bit 256, which every view-update check in executeBindings includes.
        this.dirtyFlags = -1;
        // Clears the layout tag each bound view carried, once mapBindings has placed it in its
        // slot.
        this.imageViewA.setTag(null);
        this.imageViewB.setTag(null);
        this.textViewC.setTag(null);
        this.imageViewD.setTag(null);
        this.textViewE.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageViewF.setTag(null);
        this.textViewG.setTag(null);
        this.imageViewH.setTag(null);
        this.imageViewI.setTag(null);
        this.textViewJ.setTag(null);
        this.textViewK.setTag(null);
        this.textViewL.setTag(null);
        this.textViewM.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.clickListener6 = new BindingClickListener(this, 6);
        this.clickListener2 = new BindingClickListener(this, 2);
        this.clickListener3 = new BindingClickListener(this, 3);
        this.clickListener4 = new BindingClickListener(this, 4);
        this.clickListener5 = new BindingClickListener(this, 5);
        this.clickListener1 = new BindingClickListener(this, 1);
        // Schedules the first full bind; the views show no bound values until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of OR-ing, so pending bits are dropped; they are not needed
            // because 256 alone passes every view-update check.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the listener bit 64, which no update step
            // in executeBindings reads.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 163 and 221 are the only variable ids accepted here; any other id returns false, so the
        // caller knows the variable was not set on this binding.
        if (163 == variableId) {
            setListener((ClickHandler) variable);
        } else if (221 == variableId) {
            setViewModel((DoorbellViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(ClickHandler Listener) {
        // Sets bit 64, but no check in executeBindings reads it. The listener is looked up only
        // when a click arrives, so a new listener takes effect without rebinding any view.
        this.listener = Listener;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DoorbellViewModel ViewModel) {
        // Bit 128 is in every field mask, so a new view model re-reads and re-registers the
        // observables, with talkConnecting read only while talk is not connected. A null view
        // model leaves each value at its false or null default.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and the cast
        // for each case must match the type registered in that slot.
        switch (localFieldId) {
            case 0:
                return onPlayingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTalkConnectingChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onStatusMessageChanged((ObservableField) object, fieldId);
            case 3:
                return onAudioMutedChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onTalkConnectedChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onRecordAudioMutedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onPlayingChanged(ObservableBoolean observableBoolean, int fieldId) {
        // fieldId 0 is the whole-object change an observable reports when it is set. Other ids
        // return false, so no rebind is requested for them.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onTalkConnectingChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusMessageChanged(ObservableField observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onAudioMutedChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onTalkConnectedChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onRecordAudioMutedChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once for the whole pass and may be null; every field access below checks for that.
        DoorbellViewModel viewModel = this.viewModel;
        float talkAlpha = 0.0f;
        String callText = null;
        boolean playing;
        String statusMessage;
        Drawable speakerDrawable;
        boolean talkConnected;
        boolean notConnected;
        Drawable micDrawable;
        float playingAlpha;
        // 447 covers bits 0 to 5 plus 128 and 256, that is, everything except the listener bit 64.
        // A listener-only change therefore skips all field reads and falls to the defaults in the
        // else branch.
        if ((447 & dirtyFlags) != 0) {
            // 385 = 256 + 128 + 1: a full refresh, a new view model or a change to playing.
            long playingDirty = dirtyFlags & 385;
            if (playingDirty != 0) {
                ObservableBoolean playingField = viewModel != null ? viewModel.playing : null;
                // Moves the slot 0 observer to the current field, or drops it when the field is
                // null, so later set() calls reach onPlayingChanged.
                updateRegistration(0, playingField);
                playing = playingField != null ? playingField.get() : false;
                if (playingDirty != 0) {
                    // Records the branch on the local copy: 65536 when playing, 32768 otherwise.
                    dirtyFlags = playing ? dirtyFlags | 65536 : dirtyFlags | 32768;
                }
                // Example: playing false gives alpha 0.3 on the five playback views updated below;
                // playing true gives 1.0.
                playingAlpha = playing ? 1.0f : 0.3f;
            } else {
                playing = false;
                playingAlpha = 0.0f;
            }
            // 388 = 256 + 128 + 4, the triggers for the status text.
            if ((dirtyFlags & 388) != 0) {
                ObservableField statusMessageField = viewModel != null ? viewModel.statusMessage : null;
                updateRegistration(2, statusMessageField);
                statusMessage = statusMessageField != null ? (String) statusMessageField.get() : null;
            } else {
                statusMessage = null;
            }
            long audioMutedDirty = dirtyFlags & 392;
            if (audioMutedDirty != 0) {
                ObservableBoolean audioMutedField = viewModel != null ? viewModel.audioMuted : null;
                updateRegistration(3, audioMutedField);
                boolean audioMuted = audioMutedField != null ? audioMutedField.get() : false;
                if (audioMutedDirty != 0) {
                    dirtyFlags = audioMuted ? dirtyFlags | 4096 : dirtyFlags | 2048;
                }
                // Chooses one of two drawables by audioMuted, resolved against the context of
                // imageViewI.
                speakerDrawable = AppCompatResources.getDrawable(this.imageViewI.getContext(), audioMuted ? 2131235338 : 2131235339);
            } else {
                speakerDrawable = null;
            }
            // 402 adds the talkConnecting bit 2 to the talkConnected triggers, because showTalking
            // and showIdle depend on both. The 400 checks leave it out, because alpha and click
            // state depend only on talkConnected.
            if ((dirtyFlags & 402) != 0) {
                ObservableBoolean talkConnectedField = viewModel != null ? viewModel.talkConnected : null;
                updateRegistration(4, talkConnectedField);
                talkConnected = talkConnectedField != null ? talkConnectedField.get() : false;
                if ((dirtyFlags & 400) != 0) {
                    dirtyFlags = talkConnected ? dirtyFlags | 1024 : dirtyFlags | 512;
                }
                if ((dirtyFlags & 402) != 0) {
                    dirtyFlags = talkConnected ? dirtyFlags | 16384 : dirtyFlags | 8192;
                }
                if ((dirtyFlags & 400) != 0) {
                    talkAlpha = talkConnected ? 1.0f : 0.3f;
                }
                notConnected = !talkConnected;
                if ((dirtyFlags & 402) != 0) {
                    // 262144 marks talk as not connected; together with 8192, also set in that
                    // case, it enables the talkConnecting read below.
                    dirtyFlags = !talkConnected ? dirtyFlags | 262144 : dirtyFlags | 131072;
                }
            } else {
                talkConnected = false;
                notConnected = false;
            }
            long recordAudioMutedDirty = dirtyFlags & 416;
            if (recordAudioMutedDirty != 0) {
                ObservableBoolean recordAudioMutedField = viewModel != null ? viewModel.recordAudioMuted : null;
                updateRegistration(5, recordAudioMutedField);
                boolean recordAudioMuted = recordAudioMutedField != null ? recordAudioMutedField.get() : false;
                if (recordAudioMutedDirty != 0) {
                    dirtyFlags = recordAudioMuted ? dirtyFlags | 1048576 : dirtyFlags | 524288;
                }
                micDrawable = AppCompatResources.getDrawable(this.imageViewF.getContext(), recordAudioMuted ? 2131235182 : 2131235179);
            } else {
                micDrawable = null;
            }
        } else {
            talkAlpha = 0.0f;
            playingAlpha = 0.0f;
            statusMessage = null;
            speakerDrawable = null;
            micDrawable = null;
            playing = false;
            talkConnected = false;
            notConnected = false;
        }
        boolean showTalking = true;
        boolean talkConnecting;
        boolean notConnecting;
        // 270336 = 262144 + 8192. Both bits are set only when talkConnected was read as false in
        // this pass, so talkConnecting is read and registered only while talk is not connected.
        if ((dirtyFlags & 270336) != 0) {
            ObservableBoolean talkConnectingField = viewModel != null ? viewModel.talkConnecting : null;
            updateRegistration(1, talkConnectingField);
            talkConnecting = talkConnectingField != null ? talkConnectingField.get() : false;
            if ((dirtyFlags & 262144) != 0) {
                notConnecting = !talkConnecting;
            } else {
                notConnecting = false;
            }
        } else {
            talkConnecting = false;
            notConnecting = false;
        }
        // Trace: connected gives showTalking true and showIdle false. Not connected but connecting
        // gives showTalking true and showIdle false. Neither gives showTalking false and showIdle
        // true. Exactly one of the two flags is true.
        long talkDirty = dirtyFlags & 402;
        boolean showIdle;
        if (talkDirty != 0) {
            if (!talkConnected) {
                showTalking = talkConnecting;
            }
            showIdle = notConnected ? notConnecting : false;
            if (talkDirty != 0) {
                dirtyFlags = showTalking ? dirtyFlags | 4194304 : dirtyFlags | 2097152;
            }
            // The label of textViewE is chosen by showTalking and read from that view's resources.
            callText = this.textViewE.getResources().getString(showTalking ? R.string.mode_edit_end_time : R.string.video_control_voice_call);
        } else {
            showIdle = false;
            showTalking = false;
        }
        // View.setAlpha exists from API 11, hence the guard. setOnClick also sets clickable from
        // playing, so imageViewA, imageViewH and imageViewI cannot be clicked while playing is
        // false.
        if ((385 & dirtyFlags) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.imageViewA.setAlpha(playingAlpha);
                this.imageViewH.setAlpha(playingAlpha);
                this.imageViewI.setAlpha(playingAlpha);
                this.textViewK.setAlpha(playingAlpha);
                this.textViewM.setAlpha(playingAlpha);
            }
            ViewBindingAdapter.setOnClick(this.imageViewA, this.clickListener2, playing);
            ViewBindingAdapter.setOnClick(this.imageViewH, this.clickListener1, playing);
            ViewBindingAdapter.setOnClick(this.imageViewI, this.clickListener5, playing);
        }
        if ((dirtyFlags & 402) != 0) {
            BindingAdapters.setVisible(this.imageViewA, showIdle);
            BindingAdapters.setVisible(this.imageViewB, showTalking);
            BindingAdapters.setVisible(this.textViewC, showTalking);
            BindingAdapters.setVisible(this.imageViewD, showIdle);
            TextViewBindingAdapter.setText(this.textViewE, callText);
            BindingAdapters.setVisible(this.textViewE, showTalking);
            BindingAdapters.setVisible(this.imageViewF, showTalking);
            BindingAdapters.setVisible(this.textViewG, showTalking);
            BindingAdapters.setVisible(this.imageViewH, showIdle);
            BindingAdapters.setVisible(this.imageViewI, showTalking);
            BindingAdapters.setVisible(this.textViewK, showIdle);
            BindingAdapters.setVisible(this.textViewL, showIdle);
            BindingAdapters.setVisible(this.textViewM, showIdle);
        }
        // Plain listeners are set only on a full refresh, which leaves imageViewB and imageViewD
        // clickable regardless of playing or talk state.
        if ((dirtyFlags & 256) != 0) {
            this.imageViewB.setOnClickListener(this.clickListener4);
            this.imageViewD.setOnClickListener(this.clickListener3);
        }
        // imageViewF and textViewG are dimmed to 0.3 until talk connects, and imageViewF is not
        // clickable until then.
        if ((400 & dirtyFlags) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.imageViewF.setAlpha(talkAlpha);
                this.textViewG.setAlpha(talkAlpha);
            }
            ViewBindingAdapter.setOnClick(this.imageViewF, this.clickListener6, talkConnected);
        }
        if ((416 & dirtyFlags) != 0) {
            // imageViewF also takes its drawable from recordAudioMuted, on a separate mask from
            // its alpha and click state.
            ImageViewBindingAdapter.setImageDrawable(this.imageViewF, micDrawable);
        }
        if ((dirtyFlags & 392) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageViewI, speakerDrawable);
        }
        if ((dirtyFlags & 388) != 0) {
            TextViewBindingAdapter.setText(this.textViewJ, statusMessage);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        ClickHandler clickHandler;
        switch (sourceId) {
            case 1:
                clickHandler = this.listener;
                if (clickHandler != null) {
                    clickHandler.onClick(view);
                    return;
                }
                break;
            case 2:
                clickHandler = this.listener;
                if (clickHandler != null) {
                    clickHandler.onClick(view);
                    return;
                }
                break;
            case 3:
                clickHandler = this.listener;
                if (clickHandler != null) {
                    clickHandler.onClick(view);
                    return;
                }
                break;
            case 4:
                clickHandler = this.listener;
                if (clickHandler != null) {
                    clickHandler.onClick(view);
                    return;
                }
                break;
            case 5:
                clickHandler = this.listener;
                if (clickHandler != null) {
                    clickHandler.onClick(view);
                    return;
                }
                break;
            case 6:
                clickHandler = this.listener;
                if (clickHandler != null) {
                    clickHandler.onClick(view);
                    return;
                }
                break;
        }
    }
}
