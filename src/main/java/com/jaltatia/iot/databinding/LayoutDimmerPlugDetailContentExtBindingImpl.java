/*
 * Binds the dimmer plug content layout to a DimmerPlugDetailViewModel and a click listener, and
 * keeps the views in step with two ObservableBoolean fields of the model: brightnessSupported and
 * powerState. Each setter and observable callback ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears the flags under the lock and recomputes only
 * the views whose bits were set. Observable field 0 is brightnessSupported and field 1 is
 * powerState; updateRegistration and onFieldChange must agree on these indexes.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugDetailViewModel;
import com.jaltatia.iot.devices.wifiswitch.widget.BrightnessControllerLayout;
import com.jaltatia.iot.widget.DiffuseViewV2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.BulbPresetsView;

public class LayoutDimmerPlugDetailContentExtBindingImpl extends LayoutDimmerPlugDetailContentExtBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 10 are for views found by id; the root and the six expression-bound views
        // take slots 0 to 6, which is why mapBindings is asked for 11 entries.
        sViewsWithIds.put(R.id.diffuse_view, 7);
        sViewsWithIds.put(R.id.ll_switch_bg, 8);
        sViewsWithIds.put(R.id.brightness_preset_view, 9);
        sViewsWithIds.put(R.id.brightness_controller, 10);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;
    public LayoutDimmerPlugDetailContentExtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutDimmerPlugDetailContentExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding tracks, matching indexes 0 and 1
        // in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (BrightnessControllerLayout) bindings[10]
            , (BulbPresetsView) bindings[9]
            , (DiffuseViewV2) bindings[7]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
        );
        this.powerIcon.setTag(null);
        this.controlsContainer.setTag(null);
        this.offStateContainer.setTag(null);
        this.switchBackground.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stateLabel.setTag(null);
        this.actionLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask executeBindings tests (0x15, 0x16, 0x17 and
                // 0x18), so a full invalidate refreshes both container visibilities, both labels
                // and both click listeners.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((DimmerPlugDetailViewModel) variable);
        }
        else if (151 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DimmerPlugDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0x15 and 0x16, so a new view model rereads both observables and
            // redoes visibility and labels, but leaves the click listeners untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x18, so a new listener is reattached to powerIcon and
            // switchBackground without rereading the model or touching the texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for brightnessSupported and 1
        // for powerState. A true return tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onFirstObservableChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSecondObservableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFirstObservableChanged(ObservableBoolean Observable, int fieldId) {
        // Only fieldId 0, the id a whole-value change of an ObservableBoolean carries, marks bit
        // 0x1, which feeds the visibility branch through mask 0x15.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondObservableChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds mask 0x16, so a power change redoes only the two labels and
                    // leaves visibility as it is.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPowerStateGetBoolean = false;
        String viewModelPowerStateActionText = null;
        String viewModelPowerStateText = null;
        boolean viewModelBrightnessSupportedGetBoolean = false;
        boolean notViewModelBrightnessSupportedGetBoolean = false;
        ObservableBoolean viewModelBrightnessSupported = null;
        DimmerPlugDetailViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelPowerState = null;
        View.OnClickListener clickHandler = this.clickHandler;

        // 0x17 is the union of the two value masks below, so when only the click-listener bit 0x8
        // is set, no model field is read.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brightnessSupported
                        viewModelBrightnessSupported = viewModel.getBrightnessSupported();
                    }
                    // Registration also runs when the value is null, so switching to a null model,
                    // or to one without the field, drops the listener left on the old observable.
                    updateRegistration(0, viewModelBrightnessSupported);


                    // A null model or field leaves the flag false, which selects offStateContainer
                    // over controlsContainer.
                    if (viewModelBrightnessSupported != null) {
                        // read viewModel.brightnessSupported.get()
                        viewModelBrightnessSupportedGetBoolean = viewModelBrightnessSupported.get();
                    }


                    // read !viewModel.brightnessSupported.get()
                    notViewModelBrightnessSupportedGetBoolean = !viewModelBrightnessSupportedGetBoolean;
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.powerState
                        viewModelPowerState = viewModel.getPowerState();
                    }
                    updateRegistration(1, viewModelPowerState);


                    if (viewModelPowerState != null) {
                        // read viewModel.powerState.get()
                        viewModelPowerStateGetBoolean = viewModelPowerState.get();
                    }
                if((dirtyFlags & 0x16L) != 0) {
                    if(viewModelPowerStateGetBoolean) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.powerState.get() ? @string/tap_turn_off : @string/tap_turn_on
                    viewModelPowerStateActionText = ((viewModelPowerStateGetBoolean) ? (actionLabel.getResources().getString(R.string.tap_turn_off)) : (actionLabel.getResources().getString(R.string.tap_turn_on)));
                    // read viewModel.powerState.get() ? @string/common_on : @string/common_off
                    viewModelPowerStateText = ((viewModelPowerStateGetBoolean) ? (stateLabel.getResources().getString(R.string.common_on)) : (stateLabel.getResources().getString(R.string.common_off)));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The same listener serves both the icon and the switch background; a null handler
            // clears both.
            this.powerIcon.setOnClickListener(clickHandler);
            this.switchBackground.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The two containers always receive opposite booleans, so which one is shown follows
            // brightnessSupported alone.
            BindingAdaptersKt.setVisibleOrGone(this.controlsContainer, viewModelBrightnessSupportedGetBoolean);
            BindingAdaptersKt.setVisibleOrGone(this.offStateContainer, notViewModelBrightnessSupportedGetBoolean);
        }
        // Example: powerState true gives stateLabel the common_on string and actionLabel
        // tap_turn_off; false, or a missing field, gives common_off and tap_turn_on.
        if ((dirtyFlags & 0x16L) != 0) {

            TextViewBindingAdapter.setText(this.stateLabel, viewModelPowerStateText);
            TextViewBindingAdapter.setText(this.actionLabel, viewModelPowerStateActionText);
        }
    }
}
