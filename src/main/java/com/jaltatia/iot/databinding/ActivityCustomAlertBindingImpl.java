/*
 * Binds the custom alert screen's views to a CustomAlertViewModel and a click listener. The
 * setters and the observable-field callbacks set bits in the shared dirtyFlags word under the
 * object lock and then request a rebind. executeBindings takes and clears those bits, reads only
 * the view-model fields whose bits are set, and registers those fields so later changes come back
 * through onFieldChange. It then pushes the results to the views. Bits 0x1 to 0x80 stand for the
 * eight observed fields in registration-slot order, 0x100 for the listener, 0x200 for the view
 * model and 0x400 for a full rebind. Higher bits are set only on executeBindings' local copy, to
 * record which way a boolean went. Editor text flows back into the view model through
 * textChangeListener, and all clicks go through one reused ClickDelegate.
 */
package com.jaltatia.iot.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindings.BindingAdapters;

import com.jaltatia.iot.viewmodel.ipcamera.setting.CustomAlertViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.base.widget.RippleLayout;

public class ActivityCustomAlertBindingImpl extends ActivityCustomAlertBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps ids of views that have no binding expressions to slots 13, 14 and 15 of the bindings
     * array, so mapBindings can place them by id.
     */
    private static final SparseIntArray SPARSE_ID_MAP = new SparseIntArray();
    /**
     * Created on the first executeBindings that has a non-null listener, then kept and pointed at
     * whichever listener is current on each later pass.
     */
    private ClickDelegate clickWrapper;
    /**
     * These views have expressions but no field in the base class; their names do not match their
     * slots, for example mboundView1 comes from slot 10 and mboundView2 from slot 12.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView4;
    private final TextView mboundView8;
    private final TextView mboundView9;
    private final ConstraintLayout rootLayout1;
    private InverseBindingListener textChangeListener;
    /**
     * Pending-update bits; every read and write outside executeBindings' local copy holds the lock
     * on this binding.
     */
    private long dirtyFlags;

    static {
        INCLUDED_LAYOUTS = null;
        SPARSE_ID_MAP.put(R.id.toolbar, 13);
        SPARSE_ID_MAP.put(R.id.editor_title, 14);
        SPARSE_ID_MAP.put(R.id.record_layout, 15);
    }

    public ActivityCustomAlertBindingImpl(DataBindingComponent component, View view) {
        // mapBindings walks the view tree and fills a 16-slot array, placing each view either by
        // its binding tag or through SPARSE_ID_MAP.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, INCLUDED_LAYOUTS, SPARSE_ID_MAP));
    }

    private ActivityCustomAlertBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // The 8 is the number of observable slots this binding may register, matching slots 0 to 7
        // used by updateRegistration; the array indices must match the layout's slot order.
        super(component, view, 8, (TextView) objArr[1], (TextView) objArr[2], (TextView) objArr[14], (DrawableEditText) objArr[3], (ConstraintLayout) objArr[15], (ImageView) objArr[11], (ImageView) objArr[8], (RippleLayout) objArr[4], (ImageView) objArr[6], (Toolbar) objArr[13]);
        // Two-way binding for the editor: each text change is written back into
        // viewModel.soundName. It is skipped when there is no view model or its soundName field
        // is null.
        this.textChangeListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                String textString = BindingAdapters.getTextString(ActivityCustomAlertBindingImpl.this.editText);
                CustomAlertViewModel customAlertViewModel = ActivityCustomAlertBindingImpl.this.mViewModel;
                if (!(customAlertViewModel == null || (customAlertViewModel.soundName) == null)) {
                    customAlertViewModel.soundName.set(textString);
                }
            }
        };
        // Overwritten at once by invalidateAll, which sets 0x400, so the first executeBindings is
        // a full pass.
        this.dirtyFlags = -1;
        // The tags were only used by mapBindings to find these views, so they are cleared once the
        // views are held in fields.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.rootLayout1 = (ConstraintLayout) objArr[0];
        this.rootLayout1.setTag(null);
        this.mboundView1 = (TextView) objArr[10];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) objArr[12];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) objArr[5];
        this.mboundView4.setTag(null);
        this.mboundView8 = (TextView) objArr[7];
        this.mboundView8.setTag(null);
        this.editText.setTag(null);
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        this.mboundView9 = (TextView) objArr[9];
        this.mboundView9.setTag(null);
        this.rippleLayout.setTag(null);
        this.thirdImageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CustomAlertViewModel customAlertViewModel) {
        this.mViewModel = customAlertViewModel;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (125 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        } else if (221 != variableId) {
            return false;
        } else {
            setViewModel((CustomAlertViewModel) variable);
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onRecordingChanged((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 1) {
            return onPrimaryTextChanged((ObservableField) object, fieldId);
        }
        if (localFieldId == 2) {
            return onHintTextChanged((ObservableField) object, fieldId);
        }
        if (localFieldId == 3) {
            return onSecondaryTextChanged((ObservableField) object, fieldId);
        }
        if (localFieldId == 4) {
            return onPlayStateChanged((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 5) {
            return onEditorTextChanged((ObservableField) object, fieldId);
        }
        if (localFieldId == 6) {
            return onColorStateChanged((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 7) {
            return false;
        }
        return onSecondaryToggleChanged((ObservableBoolean) object, fieldId);
    }

    /**
     * Only fieldId 0 marks the slot's bit (here 0x1) and returns true; other ids change nothing.
     * The seven handlers below follow the same pattern with bits 0x2 through 0x80.
     */
    private boolean onRecordingChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onPrimaryTextChanged(ObservableField observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onHintTextChanged(ObservableField observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onSecondaryTextChanged(ObservableField observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onPlayStateChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onEditorTextChanged(ObservableField observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onColorStateChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onSecondaryToggleChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.mClickListener;
        CustomAlertViewModel viewModel = this.mViewModel;
        // 0x711 covers isRecording (0x1), isPlaying (0x10), the listener (0x100), the view model
        // (0x200) and a full rebind (0x400).
        long clickDirty = dirtyFlags & 0x711L;
        ClickDelegate clickDelegate;
        // wrap returns null for a null listener, so the views below are given no listener in that
        // case.
        if (clickDirty != 0L && clickListener != null) {
            ClickDelegate wrapper = this.clickWrapper;
            if (wrapper == null) {
                wrapper = new ClickDelegate();
                this.clickWrapper = wrapper;
            }
            clickDelegate = wrapper.wrap(clickListener);
        } else {
            clickDelegate = null;
        }
        int rippleVisibility;
        String primaryText;
        boolean recording;
        boolean colorState;
        Drawable playDrawable;
        boolean notToggled;
        int textColor;
        Drawable recordDrawable;
        ObservableBoolean recordingField;
        String hintText;
        String editorText;
        boolean notRecording;
        String secondaryText;
        int toggleVisibility;
        ObservableBoolean playingField;
        boolean notPlaying;
        boolean playing;
        // 0x7ff covers all eleven input bits; when none is set, the else branch gives every
        // derived value a neutral default.
        if ((0x7ffL & dirtyFlags) != 0L) {
            int stopDrawableId = R.drawable.talk_stop;
            // isRecording is read under the 0x711 mask, so a change to isPlaying or to the
            // listener also re-reads it.
            if (clickDirty != 0L) {
                if (viewModel != null) {
                    recordingField = viewModel.isRecording;
                } else {
                    recordingField = null;
                }
                // Registering slot 0 routes later isRecording changes to onRecordingChanged;
                // passing null clears the slot.
                updateRegistration(0, recordingField);
                if (recordingField != null) {
                    recording = recordingField.get();
                } else {
                    recording = false;
                }
                // These high bits only record which way recording went. Later, 0x2000000 and
                // 0x10000000 (both set when not recording) decide whether isPlaying must be read
                // for alpha and clickability.
                if ((dirtyFlags & 0x601L) != 0L) {
                    if (recording) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x611L) != 0L) {
                    if (recording) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // Example: recording true gives firstImageView the talk_stop drawable, false gives
                // talk_play_nomal.
                if ((dirtyFlags & 0x601L) != 0L) {
                    Context context = this.firstImageView.getContext();
                    if (recording) {
                        recordDrawable = AppCompatResources.getDrawable(context, R.drawable.talk_stop);
                    } else {
                        recordDrawable = AppCompatResources.getDrawable(context, R.drawable.talk_play_nomal);
                    }
                } else {
                    recordDrawable = null;
                }
                notRecording = !recording;
                if ((dirtyFlags & 0x711L) != 0L) {
                    if (!recording) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                recording = false;
                notRecording = false;
                recordingField = null;
                recordDrawable = null;
            }
            // Each text field follows the same pattern. It is read only when its own bit or 0x600
            // is set, registered in its slot, and becomes null when the view model or the field is
            // null.
            if ((dirtyFlags & 0x602L) != 0L) {
                ObservableField primaryTextField;
                if (viewModel != null) {
                    primaryTextField = viewModel.remainingTimeText;
                } else {
                    primaryTextField = null;
                }
                updateRegistration(1, primaryTextField);
                if (primaryTextField != null) {
                    primaryText = (String) primaryTextField.get();
                } else {
                    primaryText = null;
                }
            } else {
                primaryText = null;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                ObservableField hintTextField;
                if (viewModel != null) {
                    hintTextField = viewModel.progressText;
                } else {
                    hintTextField = null;
                }
                updateRegistration(2, hintTextField);
                if (hintTextField != null) {
                    hintText = (String) hintTextField.get();
                } else {
                    hintText = null;
                }
            } else {
                hintText = null;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                ObservableField secondaryTextField;
                if (viewModel != null) {
                    secondaryTextField = viewModel.timeLimitText;
                } else {
                    secondaryTextField = null;
                }
                updateRegistration(3, secondaryTextField);
                if (secondaryTextField != null) {
                    secondaryText = (String) secondaryTextField.get();
                } else {
                    secondaryText = null;
                }
            } else {
                secondaryText = null;
            }
            // isPlaying (slot 4) is read here when its bit, the view model or a full rebind is
            // dirty.
            long playingDirty = dirtyFlags & 0x610L;
            if (playingDirty != 0L) {
                if (viewModel != null) {
                    playingField = viewModel.isPlaying;
                } else {
                    playingField = null;
                }
                updateRegistration(4, playingField);
                if (playingField != null) {
                    playing = playingField.get();
                } else {
                    playing = false;
                }
                if (playingDirty != 0L) {
                    if (playing) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                notPlaying = !playing;
                // Playing shows talk_stop on thirdImageView; otherwise the drawable is looked up
                // by a numeric resource id literal.
                playDrawable = AppCompatResources.getDrawable(this.thirdImageView.getContext(), !playing ? 2131236081 : stopDrawableId);
            } else {
                playDrawable = null;
                playingField = null;
                notPlaying = false;
                playing = false;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                ObservableField editorTextField;
                if (viewModel != null) {
                    editorTextField = viewModel.soundName;
                } else {
                    editorTextField = null;
                }
                updateRegistration(5, editorTextField);
                if (editorTextField != null) {
                    editorText = (String) editorTextField.get();
                } else {
                    editorText = null;
                }
            } else {
                editorText = null;
            }
            // isAudioMuted (slot 6) selects firstTextView's color and enabled state.
            long colorDirty = dirtyFlags & 0x640L;
            if (colorDirty != 0L) {
                ObservableBoolean colorStateField;
                if (viewModel != null) {
                    colorStateField = viewModel.isAudioMuted;
                } else {
                    colorStateField = null;
                }
                updateRegistration(6, colorStateField);
                if (colorStateField != null) {
                    colorState = colorStateField.get();
                } else {
                    colorState = false;
                }
                dirtyFlags = colorDirty != 0L ? dirtyFlags | (colorState ? 65536L : 32768L) : dirtyFlags;
                // Example: isAudioMuted true gives the dark black color and, further down, enables
                // firstTextView; false gives light gray and disables it.
                textColor = ViewDataBinding.getColorFromResource(this.firstTextView,
                        colorState ? R.color.common_iot_dark_black : R.color.common_iot_light_gray);
            } else {
                colorState = false;
                textColor = 0;
            }
            // The 0x681 mask includes isRecording's bit as well as isRecordButtonShown's, because
            // labelShown depends on both.
            if ((dirtyFlags & 0x681L) != 0L) {
                ObservableBoolean toggleField;
                if (viewModel != null) {
                    toggleField = viewModel.isRecordButtonShown;
                } else {
                    toggleField = null;
                }
                updateRegistration(7, toggleField);
                boolean toggled;
                if (toggleField != null) {
                    toggled = toggleField.get();
                } else {
                    toggled = false;
                }
                if ((dirtyFlags & 0x680L) != 0L) {
                    dirtyFlags |= toggled ? 1048576L : 524288L;
                }
                notToggled = !toggled;
                if ((dirtyFlags & 0x681L) != 0L) {
                    // 0x1000 is set when the record button is hidden and drives the later block
                    // that reads isRecording if this pass has not read it yet.
                    dirtyFlags |= !toggled ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x680L) != 0L) {
                    dirtyFlags |= !toggled ? 16384L : 8192L;
                }
                long toggleDirty = dirtyFlags & 0x680L;
                // Example: toggled true gives 4 (View.INVISIBLE) to the four record views and 0
                // (View.VISIBLE) to rippleLayout; false reverses the two.
                toggleVisibility = toggleDirty != 0L && toggled ? 4 : 0;
                if (toggleDirty != 0L) {
                    rippleVisibility = toggled ? 0 : 4;
                } else {
                    rippleVisibility = 0;
                }
            } else {
                notToggled = false;
                rippleVisibility = 0;
                toggleVisibility = 0;
            }
        } else {
            primaryText = null;
            textColor = 0;
            rippleVisibility = 0;
            editorText = null;
            toggleVisibility = 0;
            playDrawable = null;
            hintText = null;
            playingField = null;
            colorState = false;
            recordingField = null;
            secondaryText = null;
            recording = false;
            recordDrawable = null;
            notRecording = false;
            playing = false;
            notPlaying = false;
            notToggled = false;
        }
        // Needed when only isRecordButtonShown changed. Bit 0x80 is outside 0x711, so the first
        // block skipped isRecording, but a hidden button sets 0x1000 and labelShown then needs
        // notRecording.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (viewModel != null) {
                recordingField = viewModel.isRecording;
            }
            updateRegistration(0, recordingField);
            if (recordingField != null) {
                recording = recordingField.get();
            }
            if ((dirtyFlags & 0x601L) != 0L) {
                if (recording) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x611L) != 0L) {
                if (recording) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            notRecording = !recording;
            if ((dirtyFlags & 0x711L) != 0L) {
                if (!recording) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        // Example: button hidden (toggled false) and recording false give true, which shows
        // mboundView2; any other combination hides it.
        boolean labelShown = (dirtyFlags & 0x681L) != 0L && notToggled ? notRecording : false;
        // Runs only when not recording. When recording, alpha is 0.5 and the button is not
        // clickable regardless of isPlaying, so the field is read only when its value matters.
        if ((dirtyFlags & 0x12000000L) != 0L) {
            if (viewModel != null) {
                playingField = viewModel.isPlaying;
            }
            updateRegistration(4, playingField);
            if (playingField != null) {
                playing = playingField.get();
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                if (playing) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0L) {
                notPlaying = !playing;
            }
        }
        long alphaDirty = dirtyFlags & 0x611L;
        float alpha;
        // Example: recording false and playing true give dimmed and an alpha of 0.5; both false
        // give 1.0.
        if (alphaDirty != 0L) {
            boolean dimmed;
            if (recording) {
                dimmed = true;
            } else {
                dimmed = playing;
            }
            if (alphaDirty != 0L) {
                dirtyFlags |= dimmed ? 4194304L : 2097152L;
            }
            if (dimmed) {
                alpha = 0.5F;
            } else {
                alpha = 1.0F;
            }
        } else {
            alpha = 0.0F;
        }
        long onClickDirty = dirtyFlags & 0x711L;
        // clickable only while neither recording nor playing
        boolean clickable = onClickDirty != 0L ? notRecording ? notPlaying : false : false;
        if ((dirtyFlags & 0x640L) != 0L) {
            this.firstTextView.setTextColor(textColor);
            this.firstTextView.setEnabled(colorState);
        }
        // 0x500 means the listener or a full rebind; these four views share the one delegate,
        // while secondImageView gets it further down together with its clickable state.
        if ((dirtyFlags & 0x500L) != 0L) {
            this.firstTextView.setOnClickListener(clickDelegate);
            this.firstImageView.setOnClickListener(clickDelegate);
            this.rippleLayout.setOnClickListener(clickDelegate);
            this.thirdImageView.setOnClickListener(clickDelegate);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            TextViewBindingAdapter.setText(this.secondTextView, secondaryText);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, hintText);
        }
        // One visibility is shared by four views, and rippleLayout always gets the opposite value.
        if ((dirtyFlags & 0x680L) != 0L) {
            this.mboundView1.setVisibility(toggleVisibility);
            this.mboundView9.setVisibility(toggleVisibility);
            this.firstImageView.setVisibility(toggleVisibility);
            this.secondImageView.setVisibility(toggleVisibility);
            this.rippleLayout.setVisibility(rippleVisibility);
        }
        if ((dirtyFlags & 0x681L) != 0L) {
            BindingAdapters.setVisible(this.mboundView2, labelShown);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, primaryText);
        }
        // isPlaying drives three views: mboundView8 is shown when not playing, the ripple is
        // enabled while playing, and thirdImageView gets the play drawable.
        if ((dirtyFlags & 0x610L) != 0L) {
            BindingAdapters.setVisible(this.mboundView8, notPlaying);
            BindingAdapters.setRippleEnabled(this.rippleLayout, playing);
            ImageViewBindingAdapter.setImageDrawable(this.thirdImageView, playDrawable);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            // Pushes soundName into the editor; edits made by the user travel back through
            // textChangeListener.
            BindingAdapters.setTextIfDifferent(this.editText, editorText);
        }
        // Bit 0x400 is set only by invalidateAll, so the watcher is attached on full rebinds and
        // not on each soundName change.
        if ((dirtyFlags & 0x400L) != 0L) {
            BindingAdapters.setTextWatcher(this.editText, null, null, null, this.textChangeListener);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.firstImageView, recordDrawable);
        }
        // setAlpha is applied only on build SDK 11 or higher.
        if ((dirtyFlags & 0x611L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.secondImageView.setAlpha(alpha);
        }
        if (onClickDirty != 0L) {
            // Sets the listener and the clickable state together, so secondImageView stays
            // unclickable while recording or playing even when a listener exists.
            ViewBindingAdapter.setOnClick(this.secondImageView, clickDelegate, clickable);
        }
    }

    /**
     * Forwards clicks to a swappable listener, so a rebind changes only its target and the views
     * keep the same listener object.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener delegate;

        /**
         * Returns null for a null listener, so callers assign null to their views rather than a
         * delegate with nothing to forward to.
         */
        public ClickDelegate wrap(View.OnClickListener onClickListener) {
            this.delegate = onClickListener;
            if (onClickListener == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
