/*
 * Binds the battery power-save settings screen to a BatterySettingsViewModel and a click listener.
 * The view model's tipText string fills the title text view, its loading flag drives the loading
 * view, and the one listener is attached to all three option rows. Setters and observable
 * callbacks only OR bits into powerSaveDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates just the views whose bits are set. The
 * bits are 0x1 tipText, 0x2 loading, 0x4 click listener, 0x8 view model and 0x10 full
 * invalidation, so each view's mask joins its own bit with 0x8 and 0x10.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.iot.viewmodel.ipcamera.setting.battery.BatterySettingsViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityBatteryPowerSaveSettingBindingImpl extends ActivityBatteryPowerSaveSettingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts powerSaveIncludes = null;
    /**
     * Maps the ids of views found by resource id to slots 7 to 12 of the array that mapBindings
     * fills; slots 0 to 6 are found by their binding tags.
     */
    private static final android.util.SparseIntArray powerSaveViewIds = new android.util.SparseIntArray();

    static {
        powerSaveViewIds.put(R.id.bat_cam_power_save_always_on_check, 7);
        powerSaveViewIds.put(R.id.bat_cam_power_save_auto_check, 8);
        powerSaveViewIds.put(R.id.bat_cam_power_save_always_off_check, 9);
        powerSaveViewIds.put(R.id.tv_bat_cam_power_save_always_on, 10);
        powerSaveViewIds.put(R.id.tv_bat_cam_power_save_auto, 11);
        powerSaveViewIds.put(R.id.tv_bat_cam_power_save_always_off, 12);
    }
    /**
     * Views only this class keeps: their tags are cleared in the constructor, and of the three
     * only the title view is bound.
     */
    private final android.widget.LinearLayout powerSaveContentRow;
    private final android.widget.RelativeLayout powerSaveRoot;
    private final android.widget.TextView powerSaveTitleView;

    // Dirty bits of the bindings still to be evaluated; -1 marks all of them.
    private long powerSaveDirtyFlags = -1L;

    public ActivityBatteryPowerSaveSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 13 entries, one for each index 0 to 12 that the private constructor reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, powerSaveIncludes, powerSaveViewIds));
    }

    private ActivityBatteryPowerSaveSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observable slots 0 (tipText) and 1 (loading) for
        // updateRegistration; each cast must match the view type at its index or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
        );
        // Clearing a tag removes the marker the view was located by once it is held in a field.
        this.loadingView.setTag(null);
        this.powerSaveRoot = (android.widget.RelativeLayout) bindings[0];
        this.powerSaveRoot.setTag(null);
        this.powerSaveContentRow = (android.widget.LinearLayout) bindings[1];
        this.powerSaveContentRow.setTag(null);
        this.powerSaveTitleView = (android.widget.TextView) bindings[2];
        this.powerSaveTitleView.setTag(null);
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        setRootTag(root);
        // Queues the first bind; hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 alone is enough to refresh every view, because each mask in
            // executeBindings contains 0x10, so any bits already set add nothing.
            powerSaveDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so a bit set
        // from another thread is seen.
        synchronized (this) {
            if (powerSaveDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the two accepted variable ids to their setters; any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (221 == variableId) {
            setViewModel((BatterySettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Stores the listener before setting bit 0x4, so the next executeBindings attaches it to
        // the three rows.
        this.clickListener = ClickListener;
        synchronized (this) {
            powerSaveDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setViewModel(BatterySettingsViewModel ViewModel) {
        // Bit 0x8 is in the masks for both the title and the loading view, so swapping or clearing
        // the view model re-reads both observables and moves their slot registrations.
        this.viewModel = ViewModel;
        synchronized (this) {
            powerSaveDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is tipText and 1 is loading; any
        // other slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0:
                return onBatteryLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onAutoPowerSaveChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Called for slot 0, the tipText observable: only field id 0 sets bit 0x1 and returns true,
     * which makes the base class request a rebind.
     */
    private boolean onBatteryLabelChanged(androidx.databinding.ObservableField<java.lang.String> viewModelTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                powerSaveDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 1, the loading observable: field id 0 sets bit 0x2, which refreshes only the
     * loading view.
     */
    private boolean onAutoPowerSaveChanged(androidx.databinding.ObservableBoolean viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                powerSaveDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that arrives during the
        // view updates sets fresh bits for the next pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = powerSaveDirtyFlags;
            powerSaveDirtyFlags = 0;
        }
        java.lang.String viewModelTipText = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.battery.BatterySettingsViewModel viewModel = this.viewModel;
        boolean viewModelLoadingGet = false;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipText1 = null;

        // Mask 0x1b leaves out only 0x4, so a listener-only change skips every observable read.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                // With a null view model the observable stays null: updateRegistration then drops
                // slot 0's old registration and the title gets null text.
                if (viewModel != null) {
                    // read viewModel.tipText
                    viewModelTipText1 = viewModel.tipText;
                }
                updateRegistration(0, viewModelTipText1);


                if (viewModelTipText1 != null) {
                    // read viewModel.tipText.get()
                    viewModelTipText = viewModelTipText1.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Example: after setViewModel(vm) the flags are 0x8; 0x8 & 0x1a is non-zero, so
                // loading is registered in slot 1 and read, while 0x8 & 0x14 is zero, so the row
                // listeners are left alone.
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }


                viewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.powerSaveTitleView, viewModelTipText);
        }
        // Mask 0x14 holds only the listener bit and full invalidation, so a view-model change
        // never re-sets the rows; a null listener clears their click listeners.
        if ((dirtyFlags & 0x14L) != 0) {

            this.firstRow.setOnClickListener(clickListener);
            this.secondRow.setOnClickListener(clickListener);
            this.thirdRow.setOnClickListener(clickListener);
        }
    }
}
