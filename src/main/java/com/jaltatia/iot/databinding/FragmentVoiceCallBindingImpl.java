/*
 * Drives the call screen from a click listener and four observable fields of a TalkViewModel:
 * status text, speaker, call and mic state. Setters and field-change callbacks only OR a bit into
 * dirtyFlags and ask for a rebind. executeBindings then takes the bits under the lock and reads
 * only the observables those bits need. It re-registers those observables so later changes return
 * through onFieldChange, and updates only the views tied to the set bits. Call state sets the
 * hang-up label, alpha and clickability, and it decides whether the state mark shows the status
 * text or a fixed string.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel;
import com.jaltatia.kasa_android.R;

public class FragmentVoiceCallBindingImpl extends FragmentVoiceCallBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the two guidelines are found by id, at slots 9 and 10. Slots 1 to 8 come from
        // tagged views and slot 0 is the root.
        viewIdMap.put(R.id.guide_line1, 9);
        viewIdMap.put(R.id.guide_line2, 10);
    }
    /**
     * Created on first need and reused on every later pass; only its delegate changes.
     */
    private ClickListenerWrapper clickListenerWrapper;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark changes to the status text, speaker, call and mic
     * observables. Bit 0x10 marks the click listener, 0x20 the view model and 0x40 a full rebind.
     * executeBindings also sets higher bits while it runs.
     */
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;

    public FragmentVoiceCallBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private FragmentVoiceCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 reserves registration slots 0 to 3 for the four observables read in
        // executeBindings.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.ivLeftAction.setTag(null);
        this.ivRightAction.setTag(null);
        this.tvSpeakerLabel.setTag(null);
        this.tvHangUpLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivHangUpButton.setTag(null);
        this.tvMicLabel.setTag(null);
        this.ivSpeakerButton.setTag(null);
        this.tvStateMark.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask below 0x80 that executeBindings tests, so a full rebind
            // refreshes every bound view.
            dirtyFlags = 0x40L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 125 selects the click listener and 205 the view model; any other id is refused with
        // false.
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (205 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // 0x10 causes the listener to be re-wrapped and re-applied to every clickable view.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x20 sits in every per-view mask, so a new view model re-reads and re-registers each
            // observable those views need.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateRegistration: 0 is the status text, 1 the
        // speaker, 2 the call and 3 the mic.
        switch (localFieldId) {
            case 0:
                return onStatusTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onSpeakerStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onCallStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onMicStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onStatusTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelgetStatusText, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set. Other ids return
        // false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSpeakerStateChanged(androidx.databinding.ObservableBoolean ViewModelgetSpeakerState, int fieldId) {
        // Sets 0x2, which reaches only the speaker label and button, through mask 0x62.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCallStateChanged(androidx.databinding.ObservableBoolean ViewModelgetCallState, int fieldId) {
        // Sets 0x4, which masks 0x75, 0x64, 0x65 and 0x74 pick up. A call change can therefore
        // redo the hang-up label, alpha and clickability, and the state mark.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onMicStateChanged(androidx.databinding.ObservableBoolean ViewModelgetMicState, int fieldId) {
        // Sets 0x8, which only mask 0x68 tests.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags together means a change that arrives during this pass sets
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.mClickListener;
        TalkViewModel viewModel = this.mViewModel;
        ClickListenerWrapper clickWrapper;
        // 0x74 matches the mask used for setOnClick below. Including the call bit keeps a pass
        // triggered only by call state from handing a null wrapper there. A null listener leaves
        // clickWrapper null.
        if ((dirtyFlags & 0x74L) != 0L && clickListener != null) {
            ClickListenerWrapper wrapper = this.clickListenerWrapper;
            if (wrapper == null) {
                wrapper = new ClickListenerWrapper();
                this.clickListenerWrapper = wrapper;
            }
            clickWrapper = wrapper.wrap(clickListener);
        } else {
            clickWrapper = null;
        }
        String speakerText;
        String micText;
        String hangUpText;
        Drawable micDrawable;
        boolean callStateBoolean;
        Drawable speakerDrawable;
        float hangUpAlpha;
        // 0x7f matches any of the seven change bits; with none set, every value below keeps its
        // default.
        if ((dirtyFlags & 0x7fL) != 0L) {
            long speakerFlags = dirtyFlags & 0x62L;
            if (speakerFlags != 0L) {
                ObservableBoolean speakerState;
                if (viewModel != null) {
                    speakerState = viewModel.speakerState;
                } else {
                    speakerState = null;
                }
                // Registering slot 1 keeps the speaker field observed, so its changes come back as
                // local field 1. With no view model the field is null and is read as false.
                updateRegistration(1, speakerState);
                boolean speakerStateBoolean;
                if (speakerState != null) {
                    speakerStateBoolean = speakerState.get();
                } else {
                    speakerStateBoolean = false;
                }
                if (speakerFlags != 0L) {
                    dirtyFlags |= speakerStateBoolean ? 1114112L : 557056L;
                }
                // The drawable and the label both follow speakerStateBoolean. True picks the first
                // drawable and voice_speaker_off; false picks the second drawable and
                // voice_speaker_on.
                speakerDrawable = AppCompatResources.getDrawable(this.ivSpeakerButton.getContext(),
                        speakerStateBoolean ? 2131235992 : 2131235993);
                if (speakerStateBoolean) {
                    speakerText = tvSpeakerLabel.getResources().getString(R.string.voice_speaker_off);
                } else {
                    speakerText = tvSpeakerLabel.getResources().getString(R.string.voice_speaker_on);
                }
            } else {
                speakerText = null;
                speakerDrawable = null;
            }
            // 0x75 adds the status-text and listener bits to the call mask, because the state mark
            // and setOnClick both need callStateBoolean.
            if ((dirtyFlags & 0x75L) != 0L) {
                ObservableBoolean callState;
                if (viewModel != null) {
                    callState = viewModel.callState;
                } else {
                    callState = null;
                }
                updateRegistration(2, callState);
                if (callState != null) {
                    callStateBoolean = callState.get();
                } else {
                    callStateBoolean = false;
                }
                if ((dirtyFlags & 0x64L) != 0L) {
                    dirtyFlags |= callStateBoolean ? 263168L : 131584L;
                }
                // 0x4000 records an active call; the status-text read further down runs only when
                // it is set.
                if ((dirtyFlags & 0x65L) != 0L) {
                    if (callStateBoolean) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x64L) != 0L) {
                    // During a call the hang-up button is fully opaque and labelled voice_hang_up.
                    // Otherwise it has alpha 0.3 and the label action_cancel.
                    hangUpAlpha = callStateBoolean ? 1.0F : 0.3F;
                    if (callStateBoolean) {
                        hangUpText = this.tvHangUpLabel.getResources().getString(R.string.voice_hang_up);
                    } else {
                        hangUpText = this.tvHangUpLabel.getResources().getString(R.string.action_cancel);
                    }
                } else {
                    hangUpText = null;
                    // This 0.0 never reaches the view. The alpha is set only under 0x64, and that
                    // mask always lands in the branch above.
                    hangUpAlpha = 0.0F;
                }
            } else {
                callStateBoolean = false;
                hangUpText = null;
                hangUpAlpha = 0.0F;
            }
            long micFlags = dirtyFlags & 0x68L;
            if (micFlags != 0L) {
                ObservableBoolean micState;
                if (viewModel != null) {
                    micState = viewModel.micState;
                } else {
                    micState = null;
                }
                // Slot 3 keeps the mic field observed; a missing view model reads as false.
                updateRegistration(3, micState);
                boolean micStateBoolean;
                if (micState != null) {
                    micStateBoolean = micState.get();
                } else {
                    micStateBoolean = false;
                }
                if (micFlags != 0L) {
                    dirtyFlags |= micStateBoolean ? 4352L : 2176L;
                }
                micDrawable = AppCompatResources.getDrawable(this.ivHangUpButton.getContext(),
                        micStateBoolean ? 2131235180 : 2131235181);
                if (micStateBoolean) {
                    micText = this.tvMicLabel.getResources().getString(R.string.voice_mic_off);
                } else {
                    micText = this.tvMicLabel.getResources().getString(R.string.voice_mic_on);
                }
            } else {
                micDrawable = null;
                micText = null;
            }
        } else {
            callStateBoolean = false;
            speakerText = null;
            hangUpAlpha = 0.0F;
            speakerDrawable = null;
            micDrawable = null;
            hangUpText = null;
            micText = null;
        }
        String stateMarkText;
        // The status text is read, and observed in slot 0, only during an active call.
        if ((0x4000L & dirtyFlags) != 0L) {
            ObservableField statusText;
            if (viewModel != null) {
                statusText = viewModel.statusText;
            } else {
                statusText = null;
            }
            updateRegistration(0, statusText);
            if (statusText != null) {
                stateMarkText = (String) statusText.get();
            } else {
                stateMarkText = null;
            }
        } else {
            stateMarkText = null;
        }
        // On any 0x65 bit the mark is rebuilt. During an active call it shows the status text,
        // which is null if the view model has none. Otherwise it shows the state_connection_mark
        // string. Without those bits the mark is left untouched.
        long stateMarkFlags = dirtyFlags & 0x65L;
        if (stateMarkFlags != 0L) {
            if (!callStateBoolean) {
                stateMarkText = this.tvStateMark.getResources().getString(R.string.state_connection_mark);
            }
        } else {
            stateMarkText = null;
        }
        // 0x50 means a new listener or a full rebind. clickWrapper is current for these bits,
        // since 0x74 contains 0x50.
        if ((0x50L & dirtyFlags) != 0L) {
            this.ivLeftAction.setOnClickListener(clickWrapper);
            this.ivRightAction.setOnClickListener(clickWrapper);
            this.ivSpeakerButton.setOnClickListener(clickWrapper);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.tvSpeakerLabel, speakerText);
            ImageViewBindingAdapter.setImageDrawable(this.ivSpeakerButton, speakerDrawable);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.tvHangUpLabel, hangUpText);
            // setAlpha exists from API 11, hence the build check.
            if (getBuildSdkInt() >= 11) {
                this.ivHangUpButton.setAlpha(hangUpAlpha);
            }
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivHangUpButton, micDrawable);
            TextViewBindingAdapter.setText(this.tvMicLabel, micText);
        }
        if ((dirtyFlags & 0x74L) != 0L) {
            // setOnClick attaches the wrapper and makes the hang-up button clickable only while
            // callStateBoolean is true.
            ViewBindingAdapter.setOnClick(this.ivHangUpButton, clickWrapper, callStateBoolean);
        }
        if (stateMarkFlags != 0L) {
            TextViewBindingAdapter.setText(this.tvStateMark, stateMarkText);
        }
    }

    // Reusable listener that forwards clicks to the bound click listener.
    public static class ClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener delegate;

        /**
         * Returns this wrapper for a non-null callback and null otherwise, so a view given the
         * result gets no listener when none is bound.
         */
        public ClickListenerWrapper wrap(View.OnClickListener callback) {
            this.delegate = callback;
            return callback == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Views that already hold this same wrapper follow a later listener change, because
            // the call goes to the current delegate.
            this.delegate.onClick(view);
        }
    }

}
