/*
 * Binds a custom-sound edit screen to a QuickRespViewModel and a click listener, tracking what
 * needs redrawing in a long bitmask. Setters and observable callbacks OR bits into mDirtyFlags
 * under the object's lock and request a rebind. executeBindings later takes and clears the mask,
 * rereads only the observables whose bits are set, and updates only the views those bits touch.
 * Bits 0x1 to 0x80 stand for the eight observables, 0x100 for the listener, 0x200 for the view
 * model and 0x400 for a full rebind. Higher bits are derived inside executeBindings from the
 * values it reads. Text typed into etContent flows back through soundNameListener into
 * viewModel.name, which is itself bound to etContent under bit 0x20.
 */
package com.jaltatia.iot.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindings.BindingAdapters;
import com.jaltatia.iot.viewmodel.ipcamera.play.QuickRespViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.base.widget.RippleLayout;

public class FragmentCustomSoundEditBindingImpl extends FragmentCustomSoundEditBinding  {

    /**
     * The layout has no included layouts, so there is nothing for mapBindings to inflate into
     * child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array;
     * these slots must match the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings is sized 15 below, so these slots, 11 to 14, together with the tagged views
        // 0 to 10 fill indices 0 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.tv_sound_name_title, 12);
        sViewsWithIds.put(R.id.tv_click_to_listen, 13);
        sViewsWithIds.put(R.id.live_loading_view, 14);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * The text view in slot 5 has no id, so it is held only here; it shows viewModel.text under
     * mask 0x604.
     */
    @NonNull
    private final TextView mboundView5;
    /**
     * The text view in slot 6 shows viewModel.title under mask 0x608.
     */
    @NonNull
    private final TextView mboundView6;
    // listeners
    private ClickListenerWrapper mClickListenerWrapper;
    // Inverse Binding Event Handlers

    // Copies the edited sound name back into the view model.
    private InverseBindingListener soundNameListener = new InverseBindingListener() {
        // Runs when the edit text changes; a null view model or a null name field drops the edit
        // without error.
        @Override
        public void onChange() {

            String callbackArg_0 = BindingAdapters.getTextString(etContent);
            QuickRespViewModel viewModel = mViewModel;
            if (viewModel != null) {

                ObservableField<String> viewModelName = viewModel.name;
                if (viewModelName != null) {
                    viewModelName.set(callbackArg_0);
                }
            }
        }
    };


    /**
     * mapBindings walks the inflated tree into a 15-slot array, using sViewsWithIds for the
     * id-only views and layout tags for the rest.
     */
    public FragmentCustomSoundEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCustomSoundEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the local field count, one slot for each observable that executeBindings
        // registers with updateRegistration ids 0 to 7; the cast order must match the base class
        // constructor's parameters.
        super(bindingComponent, root, 8
            , (TextView) bindings[1]
            , (ImageView) bindings[9]
            , (CameraLoadingView) bindings[14]
            , (ImageView) bindings[8]
            , (RippleLayout) bindings[4]
            , (DrawableEditText) bindings[3]
            , (ImageView) bindings[7]
            , (Toolbar) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            );
        // Clears the layout tags that mapBindings used to find these bound views.
        this.tvTitle.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.ivPlay.setTag(null);
        this.rippleLayout.setTag(null);
        this.etContent.setTag(null);
        this.ivClear.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCount.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind; without it no view would receive its values until some
        // variable was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 is part of every mask executeBindings
                // tests, so this one bit rebinds everything; 0x400 on its own is also what
                // attaches the text watcher.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings exist, so pending work is just a non-zero mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 125 routes to the click listener and 221 to the view model; any other id
        // returns false, telling the caller this layout has no such variable.
        if (125 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((QuickRespViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x100 makes executeBindings reapply every click listener under mask 0x500 and
            // recompute the back button's click state under 0x711.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable QuickRespViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Each value mask in executeBindings includes 0x200, so replacing the view model
            // rereads and re-registers all eight observables.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 primary, 1 enabled, 2 text, 3
        // title, 4 hold, 5 name, 6 label, 7 selected; other ids return false and request nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimary((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelText((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelHold((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelName((ObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelLabel((ObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimary(ObservableBoolean ViewModelPrimary, int fieldId) {
        // Field id 0 is the whole-value change that ObservableBoolean and ObservableField send on
        // set; returning true tells the base class to schedule a rebind. Bit 0x1 is read under
        // masks 0x711 and 0x611.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        // Bit 0x2 feeds mask 0x612 for the back, play and cancel visibility and mask 0x602 for the
        // clear icon's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableField ViewModelText, int fieldId) {
        // Bit 0x4 is read under mask 0x604, which sets the text of the view in slot 5.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField ViewModelTitle, int fieldId) {
        // Bit 0x8 is read under mask 0x608, which sets the text of the view in slot 6.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHold(ObservableBoolean ViewModelHold, int fieldId) {
        // Bit 0x10 is in masks 0x611, 0x610 and 0x612, so a hold change touches alpha, ripple, the
        // play and clear icons, and control visibility.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField ViewModelName, int fieldId) {
        // Bit 0x20 is read under mask 0x620, which pushes the name into etContent.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(ObservableField ViewModelLabel, int fieldId) {
        // Bit 0x40 is read under mask 0x640, which sets tvCount's text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        // Bit 0x80 is read under mask 0x680, which sets tvTitle's enabled state and color.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the mask in one locked step means a bit set by another thread during
        // this pass is kept for the next pass, not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = mClickListener;
        QuickRespViewModel viewModel = mViewModel;
        // Mask 0x711 covers primary, hold, listener, view model and full rebind.
        long primaryDirty = dirtyFlags & 0x711L;
        ClickListenerWrapper clickListenerWrapper;
        // A single wrapper is created once and reused; it is only refreshed when the listener or
        // full-rebind bit is set and the listener is non-null, otherwise tvTitle is given null.
        if (primaryDirty != 0L && (dirtyFlags & 0x500L) != 0L && clickListener != null) {
            ClickListenerWrapper wrapper = mClickListenerWrapper;
            if (wrapper == null) {
                wrapper = new ClickListenerWrapper();
                mClickListenerWrapper = wrapper;
            }
            clickListenerWrapper = wrapper.setListener(clickListener);
        } else {
            clickListenerWrapper = null;
        }
        boolean hold;
        boolean selected;
        Drawable clearDrawable;
        boolean notPrimary;
        ObservableBoolean viewModelHold;
        String viewModelText;
        String viewModelName;
        String viewModelTitle;
        boolean enabled;
        int selectedTextColor;
        boolean notEnabled;
        boolean primary;
        String viewModelLabel;
        // Mask 0x7ff covers every directly set bit; when none is set, all reads are skipped and
        // the defaults in the else branch are used.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            if (primaryDirty != 0L) {
                ObservableBoolean viewModelPrimary = viewModel != null ? viewModel.primary : null;
                // Moves slot 0's observer onto the current field, or drops it when the field is
                // null, so later set calls on it reach onFieldChange case 0.
                updateRegistration(0, viewModelPrimary);
                primary = viewModelPrimary != null ? viewModelPrimary.get() : false;
                if ((dirtyFlags & 0x611L) != 0L) {
                    // Bits above 0x7ff record which branch a boolean took; for example, primary
                    // true with 0x611 dirty adds 0x1000000.
                    dirtyFlags |= primary ? 0x1000000L : 0x800000L;
                }
                if ((dirtyFlags & 0x200000L) != 0L) {
                    dirtyFlags |= primary ? 0x4000000L : 0x2000000L;
                }
                notPrimary = !primary;
                if ((dirtyFlags & 0x711L) != 0L) {
                    // Setting 0x10000000 when primary is false is what later makes the second hold
                    // read run for the back button.
                    dirtyFlags |= !primary ? 0x10000000L : 0x8000000L;
                }
            } else {
                primary = false;
                notPrimary = false;
            }
            // With a null view model, enabled reads as false, so the controls are hidden.
            long enabledDirty = dirtyFlags & 0x612L;
            if (enabledDirty != 0L) {
                ObservableBoolean viewModelEnabled = viewModel != null ? viewModel.enabled : null;
                updateRegistration(1, viewModelEnabled);
                enabled = viewModelEnabled != null ? viewModelEnabled.get() : false;
                if (enabledDirty != 0L) {
                    dirtyFlags |= enabled ? 0x40000L : 0x20000L;
                }
                // notEnabled is only needed for the clear icon, so it is computed only when that
                // view's mask 0x602 is dirty.
                if ((dirtyFlags & 0x602L) != 0L) {
                    notEnabled = !enabled;
                } else {
                    notEnabled = false;
                }
            } else {
                enabled = false;
                notEnabled = false;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                // A null view model or field yields null text, which is then passed to setText.
                ObservableField viewModelTextField = viewModel != null ? viewModel.text : null;
                updateRegistration(2, viewModelTextField);
                viewModelText = viewModelTextField != null ? (String) viewModelTextField.get() : null;
            } else {
                viewModelText = null;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                ObservableField viewModelTitleField = viewModel != null ? viewModel.title : null;
                updateRegistration(3, viewModelTitleField);
                viewModelTitle = viewModelTitleField != null ? (String) viewModelTitleField.get() : null;
            } else {
                viewModelTitle = null;
            }
            if ((dirtyFlags & 0x611L) != 0L) {
                // Mask 0x611 includes the primary bit, so a primary change also rereads hold.
                viewModelHold = viewModel != null ? viewModel.hold : null;
                updateRegistration(4, viewModelHold);
                hold = viewModelHold != null ? viewModelHold.get() : false;
                if ((dirtyFlags & 0x610L) != 0L) {
                    dirtyFlags |= hold ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x611L) != 0L) {
                    dirtyFlags |= hold ? 0x404000L : 0x202000L;
                }
                // The clear icon shows icon_hold_on while holding and otherwise a drawable given
                // by raw resource id; it is only resolved when ivClear's mask 0x610 is dirty.
                if ((dirtyFlags & 0x610L) != 0L) {
                    Context context = ivClear.getContext();
                    if (hold) {
                        clearDrawable = AppCompatResources.getDrawable(context, R.drawable.icon_hold_on);
                    } else {
                        clearDrawable = AppCompatResources.getDrawable(context, 2131236081);
                    }
                } else {
                    clearDrawable = null;
                }
            } else {
                viewModelHold = null;
                clearDrawable = null;
                hold = false;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                // A null name reaches etContent as null under mask 0x620.
                ObservableField viewModelNameField = viewModel != null ? viewModel.name : null;
                updateRegistration(5, viewModelNameField);
                viewModelName = viewModelNameField != null ? (String) viewModelNameField.get() : null;
            } else {
                viewModelName = null;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                ObservableField viewModelLabelField = viewModel != null ? viewModel.label : null;
                updateRegistration(6, viewModelLabelField);
                viewModelLabel = viewModelLabelField != null ? (String) viewModelLabelField.get() : null;
            } else {
                viewModelLabel = null;
            }
            // The 0 color is never applied, because setTextColor runs only under the same 0x680
            // mask.
            long selectedDirty = dirtyFlags & 0x680L;
            if (selectedDirty != 0L) {
                ObservableBoolean viewModelSelected = viewModel != null ? viewModel.selected : null;
                updateRegistration(7, viewModelSelected);
                selected = viewModelSelected != null ? viewModelSelected.get() : false;
                if (selectedDirty != 0L) {
                    dirtyFlags |= selected ? 0x10000L : 0x8000L;
                }
                // The color is resolved through tvTitle's resources: dark black when selected,
                // light gray when not.
                selectedTextColor = ViewDataBinding.getColorFromResource(tvTitle,
                        selected ? R.color.common_iot_dark_black : R.color.common_iot_light_gray);
            } else {
                selectedTextColor = 0;
                selected = false;
            }
        } else {
            // Defaults for a pass with no direct bits; the derived blocks below still test their
            // own masks.
            clearDrawable = null;
            notEnabled = false;
            selected = false;
            selectedTextColor = 0;
            viewModelName = null;
            viewModelLabel = null;
            viewModelText = null;
            enabled = false;
            primary = false;
            viewModelTitle = null;
            viewModelHold = null;
            notPrimary = false;
            hold = false;
        }
        boolean notHold;
        // Mask 0x10840000 covers the derived bits 0x10000000 (not primary), 0x800000 and 0x40000
        // (enabled true), so hold is re-registered and reread whenever control visibility or the
        // back button's click state needs it.
        if ((dirtyFlags & 0x10840000L) != 0L) {
            if (viewModel != null) {
                viewModelHold = viewModel.hold;
            }
            updateRegistration(4, viewModelHold);
            if (viewModelHold != null) {
                hold = viewModelHold.get();
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                dirtyFlags |= hold ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x611L) != 0L) {
                dirtyFlags |= hold ? 0x404000L : 0x202000L;
            }
            if ((dirtyFlags & 0x10040000L) != 0L) {
                // notHold is computed only when 0x10000000 or 0x40000 is set; for example, enabled
                // true with 0x612 dirty sets 0x40000, so notHold becomes !hold.
                notHold = !hold;
            } else {
                notHold = false;
            }
        } else {
            notHold = false;
        }
        boolean controlsVisible;
        // The controls show only when enabled and not holding: enabled true with hold false gives
        // true, and hold true gives false.
        if ((dirtyFlags & 0x612L) != 0L && enabled) {
            controlsVisible = notHold;
        } else {
            controlsVisible = false;
        }
        long busyDirty = dirtyFlags & 0x611L;
        float alpha;
        if (busyDirty != 0L) {
            // Busy means playing or holding; for example, primary true and hold false gives 0.5,
            // and both false give 1.0.
            boolean busy = primary || hold;
            if (busyDirty != 0L) {
                dirtyFlags |= busy ? 0x100000L : 0x80000L;
            }
            alpha = busy ? 0.5F : 1.0F;
        } else {
            // The 0.0 value is never applied, because setAlpha runs only under the same 0x611
            // mask.
            alpha = 0.0F;
        }
        long backClickDirty = dirtyFlags & 0x711L;
        // The back button is only clickable while neither playing nor holding.
        if (backClickDirty == 0L || !notPrimary) {
            // notHold now becomes the back button's clickable flag, so this must come after
            // controlsVisible has read it; primary false and hold false leaves true, and primary
            // true forces false.
            notHold = false;
        }
        boolean busyChanged = (dirtyFlags & 0x611L) != 0L;
        boolean rippleEnabled;
        if (busyChanged) {
            // The ripple is enabled under the same condition that dims the back and cancel views.
            rippleEnabled = hold || primary;
        } else {
            rippleEnabled = false;
        }
        Drawable playDrawable;
        // While playing, the play view uses icon_hold_stop, and otherwise play_normal.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (primary) {
                playDrawable = AppCompatResources.getDrawable(ivPlay.getContext(), R.drawable.icon_hold_stop);
            } else {
                playDrawable = AppCompatResources.getDrawable(ivPlay.getContext(), R.drawable.play_normal);
            }
        } else {
            playDrawable = null;
        }
        if (busyChanged) {
            // Holding overrides the icon chosen above with icon_hold_on; outside mask 0x611 the
            // drawable is dropped, since the background is only set in the 0x611 block below.
            if (hold) {
                playDrawable = AppCompatResources.getDrawable(ivPlay.getContext(), R.drawable.icon_hold_on);
            }
        } else {
            playDrawable = null;
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            // An unselected title is both disabled and light gray.
            this.tvTitle.setEnabled(selected);
            this.tvTitle.setTextColor(selectedTextColor);
        }
        if ((dirtyFlags & 0x500L) != 0L) {
            // Only tvTitle gets the wrapper; the play, ripple and clear views receive the raw
            // listener, and a null listener clears all four handlers.
            this.tvTitle.setOnClickListener(clickListenerWrapper);
            this.ivPlay.setOnClickListener(clickListener);
            this.rippleLayout.setOnClickListener(clickListener);
            this.ivClear.setOnClickListener(clickListener);
        }
        if (busyChanged) {
            // View.setAlpha needs API level 11, hence the runtime check through getBuildSdkInt.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.ivBack.setAlpha(alpha);
                this.tvCancel.setAlpha(alpha);
            }
            ViewBindingAdapter.setBackground(this.ivPlay, playDrawable);
            BindingAdapters.setRippleEnabled(this.rippleLayout, rippleEnabled);
        }
        if ((dirtyFlags & 0x612L) != 0L) {
            // Back, play and cancel share one visibility; the clear icon follows notEnabled
            // separately below.
            BindingAdapters.setVisible(this.ivBack, controlsVisible);
            BindingAdapters.setVisible(this.ivPlay, controlsVisible);
            BindingAdapters.setVisible(this.tvCancel, controlsVisible);
        }
        if (backClickDirty != 0L) {
            // Sets both the listener and the clickable flag computed above, so the back button
            // ignores taps while playing or holding.
            ViewBindingAdapter.setOnClick(this.ivBack, clickListener, notHold);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelText);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelTitle);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            // Pushes viewModel.name into the field that soundNameListener reads back from.
            BindingAdapters.setTextIfDifferent(this.etContent, viewModelName);
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            // Runs only on the full-rebind bit, so the watcher is attached on each invalidateAll
            // rather than on each name change; only the after-change listener is supplied.
            BindingAdapters.setTextWatcher(this.etContent, null, null, null, soundNameListener);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            ViewBindingAdapter.setBackground(this.ivClear, clearDrawable);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            // The clear icon is visible only while enabled is false.
            BindingAdapters.setVisible(this.ivClear, notEnabled);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            TextViewBindingAdapter.setText(this.tvCount, viewModelLabel);
        }
    }
    // Forwards clicks to the wrapped listener; setListener returns null when no listener is given.
    public static class ClickListenerWrapper implements View.OnClickListener {
        /**
         * Holds the listener last given to setListener; executeBindings reuses one instance across
         * passes.
         */
        private View.OnClickListener mListener;
        public ClickListenerWrapper setListener(View.OnClickListener listener) {
            this.mListener = listener;
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            // executeBindings installs this wrapper on a view only after it has been given a
            // non-null listener.
            this.mListener.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
