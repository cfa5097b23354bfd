/*
 * Binds the Wi-Fi switch detail content to a WiFiSwitchDetailViewModel. brightnessSupported
 * chooses which of two containers is shown, deviceOn chooses the status and action strings, and
 * the click handler goes to the switch image and one row. Observable changes and the two setters
 * set bits in mDirtyFlags and request a rebind. executeBindings copies and clears those bits, then
 * updates only the views whose bits were set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchDetailViewModel;
import com.jaltatia.iot.devices.wifiswitch.widget.BrightnessControllerLayout;
import com.jaltatia.iot.widget.DiffuseViewV2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.BulbPresetsView;

public class LayoutWifiSwitchDetailContentExtBindingImpl extends LayoutWifiSwitchDetailContentExtBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found only by id fill slots 7 to 10. Slots 1 to 6 are tagged views that the
        // bindings update, and slot 0 is the root, making eleven slots in all.
        sViewsWithIds.put(R.id.diffuse_view, 7);
        sViewsWithIds.put(R.id.ll_switch_bg, 8);
        sViewsWithIds.put(R.id.brightness_preset_view, 9);
        sViewsWithIds.put(R.id.brightness_controller, 10);
    }
    // views
    private final FrameLayout rootLayout;
    /**
     * Bits: 0x1 brightnessSupported, 0x2 deviceOn, 0x4 view model, 0x8 click handler, 0x10 full
     * invalidation. It starts at -1 until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public LayoutWifiSwitchDetailContentExtBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutWifiSwitchDetailContentExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for brightnessSupported and 1 for deviceOn.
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
        // Only the tagged views (slots 1 to 6) and the root have their tags cleared; views found
        // by id keep theirs.
        this.switchImage.setTag(null);
        this.switchLayout.setTag(null);
        this.constraintLayout.setTag(null);
        this.linearLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusTextView.setTag(null);
        this.actionTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A slot without a case falls through to false, so it triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBrightnessSupported((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceOn((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBrightnessSupported(ObservableBoolean ViewModelBrightnessSupported, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the slot dirty and asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceOn(ObservableBoolean ViewModelDeviceOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during binding marks
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WiFiSwitchDetailViewModel viewModel = mViewModel;
        View.OnClickListener clickHandler = mClickHandler;
        boolean viewModelBrightnessSupported = false;
        boolean viewModelBrightnessNotSupported = false;
        boolean viewModelDeviceOn_1 = false;
        String statusText = null;
        String actionText = null;

        // 0x17 covers invalidation, the view model and both observables. A click handler change
        // (0x8) on its own does not re-read the view model.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableBoolean viewModelBrightnessSupported1 = null;
                if (viewModel != null) {
                    // read viewModel.brightnessSupported
                    viewModelBrightnessSupported1 = viewModel.getBrightnessSupported();
                }
                // Registers slot 0 so changes reach onFieldChange. With a null view model
                // brightnessSupported stays false, which makes brightnessNotSupported true.
                updateRegistration(0, viewModelBrightnessSupported1);
                if (viewModelBrightnessSupported1 != null) {
                    // read viewModel.brightnessSupported.get()
                    viewModelBrightnessSupported = viewModelBrightnessSupported1.get();
                }
                // The negation gives the two containers opposite visibility in every pass.
                viewModelBrightnessNotSupported = !viewModelBrightnessSupported;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableBoolean viewModelDeviceOn = null;
                if (viewModel != null) {
                    // read viewModel.deviceOn
                    viewModelDeviceOn = viewModel.getDeviceOn();
                }
                updateRegistration(1, viewModelDeviceOn);
                if (viewModelDeviceOn != null) {
                    // read viewModel.deviceOn.get()
                    viewModelDeviceOn_1 = viewModelDeviceOn.get();
                }

                if((dirtyFlags & 0x16L) != 0) {
                    if(viewModelDeviceOn_1) {
                            dirtyFlags |= 0x140L;
                    }
                    else {
                            dirtyFlags |= 0xa0L;
                    }
                }

                // For example, deviceOn true gives the action R.string.tap_turn_off and the status
                // R.string.common_on; false gives tap_turn_on and common_off. A null view model
                // reads as off.
                actionText = actionTextView.getResources().getString(viewModelDeviceOn_1 ? R.string.tap_turn_off : R.string.tap_turn_on);
                statusText = statusTextView.getResources().getString(viewModelDeviceOn_1 ? R.string.common_on : R.string.common_off);
            }
        }
        // 0x18 means click handler or invalidation. The same listener, which may be null, is set
        // on both views.
        if ((dirtyFlags & 0x18L) != 0) {
            this.switchImage.setOnClickListener(clickHandler);
            this.linearLayout.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // brightnessSupported true shows switchLayout and hides constraintLayout; false does
            // the reverse.
            BindingAdaptersKt.setVisibleOrGone(this.switchLayout, viewModelBrightnessSupported);
            BindingAdaptersKt.setVisibleOrGone(this.constraintLayout, viewModelBrightnessNotSupported);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.statusTextView, statusText);
            TextViewBindingAdapter.setText(this.actionTextView, actionText);
        }
    }
    public void setViewModel(WiFiSwitchDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside masks 0x15 and 0x16, so a new view model makes the next pass re-read
            // and re-register both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x8 only reaches the 0x18 mask, so the text and visibility bindings are not redone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 35 and 151 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false.
        if (35 == variableId) {
            setViewModel((WiFiSwitchDetailViewModel) variable);
        }
        else if (151 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
