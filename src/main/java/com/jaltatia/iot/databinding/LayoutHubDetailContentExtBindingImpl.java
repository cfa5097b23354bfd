/*
 * Binds the hub-detail content layout to a HubDetailViewModel and a click listener. The
 * ringtone-name LiveData fills the title. The loading-state ObservableBoolean toggles the icons,
 * animation, button row, status text and hint between two states. The setters and the two
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits, reads again only the inputs whose bits are set, and updates the
 * views tied to them. Observable slot 0 is the ringtone LiveData and slot 1 is the loading state.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.iot.devices.iothub.viewmodel.HubDetailViewModel;
import com.jaltatia.iot.widget.DiffuseViewV2;
import com.jaltatia.kasa_android.R;

public class LayoutHubDetailContentExtBindingImpl extends LayoutHubDetailContentExtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the diffuse view (slot 10) and the alarm-type icon (slot 11) are found by id;
     * mapBindings locates the remaining slots through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.diffuse_view, 10);
        sViewsWithIds.put(R.id.iv_alarm_type, 11);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Twelve slots: 0 is the root, 1 the click container, 2–4 the icons, 5 the animation, 6 the
     * hint, 7 the status text, 8 the button row, 9 the title, and 10–11 come from the id map.
     */
    public LayoutHubDetailContentExtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LayoutHubDetailContentExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 3 feeds iconLeft and slot 2 feeds iconTop,
        // while slot 9 is the title and slot 6 the hint. A local field count of 2 covers the
        // ringtone LiveData and the loading state.
        super(bindingComponent, root, 2, (DiffuseViewV2) bindings[10], (FrameLayout) bindings[1],
                (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[11],
                (LottieAnimationView) bindings[5], (LinearLayout) bindings[8], (TextView) bindings[7],
                (TextView) bindings[9], (TextView) bindings[6]);
        // Tags are cleared only on views located by tag. The two id-mapped views are left
        // untouched.
        this.clickContainer.setTag(null);
        this.iconLeft.setTag(null);
        this.iconTop.setTag(null);
        this.iconRight.setTag(null);
        this.animationView.setTag(null);
        this.buttonLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Sets only bit 0x10, which every mask in executeBindings includes, so the first pass
        // reads both observables and sets every bound view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 35 goes to setViewModel and 151 to setClickListener; any other id returns false
     * without touching the flags.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((HubDetailViewModel) variable);
        } else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 falls inside both masks 0x15 and 0x16. As a result, both the ringtone LiveData and
     * the loading state are fetched from the new model and their registrations are moved.
     */
    public void setViewModel(@Nullable HubDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 0x8 appears only in mask 0x18, so a new listener re-applies the two click targets and
     * nothing else.
     */
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment rather than OR because 0x10 alone selects every branch.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observable slot: 0 is the ringtone LiveData and 1 is the loading
        // ObservableBoolean.
        switch (localFieldId) {
            case 0:
                return onLiveDataChanged((LiveData<String>) object, fieldId);
            case 1:
                return onObservableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 is tested only by masks 0x15 and 0x17, so a new ringtone name refreshes the title
     * without touching the loading-state views.
     */
    private boolean onLiveDataChanged(LiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 is picked up by masks 0x16 and 0x17, so only the loading-state views are refreshed.
     */
    private boolean onObservableChanged(ObservableBoolean observableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock lets changes during this pass schedule another
        // one instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelRingtoneNameLiveData = null;
        java.lang.String viewModelRingtoneNameLiveDataValue = null;
        androidx.databinding.ObservableBoolean viewModelLoadingState = null;
        com.jaltatia.iot.devices.iothub.viewmodel.HubDetailViewModel viewModel = mViewModel;
        boolean viewModelLoadingStateGet = false;
        android.view.View.OnClickListener clickListener = mClickListener;
        int viewModelLoadingStateViewVISIBLEViewGONE = 0;
        java.lang.String statusTextViewAndroidStringTapToSilenceHubStatusTextViewAndroidStringHubTapToRingUppercase = null;
        int viewModelLoadingStateViewGONEViewVISIBLE = 0;

        // 0x17 gathers every bit that needs a view-model read (0x1, 0x2, 0x4, 0x10). A
        // listener-only change (0x8) therefore skips all reads.
        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 is the ringtone LiveData, the view model or invalidateAll.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ringtoneNameLiveData
                        viewModelRingtoneNameLiveData = viewModel.getRingtoneNameLiveData();
                    }
                    // Registering null unregisters slot 0, so a replaced view model's LiveData
                    // stops driving rebinds.
                    updateLiveDataRegistration(0, viewModelRingtoneNameLiveData);


                // With no view model or no LiveData, the title value stays null.
                if (viewModelRingtoneNameLiveData != null) {
                    // read viewModel.ringtoneNameLiveData.getValue()
                    viewModelRingtoneNameLiveDataValue = viewModelRingtoneNameLiveData.getValue();
                }
            }

            // 0x16 is the loading state, the view model or invalidateAll.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    // Uses updateRegistration because this is an Observable rather than a
                    // LiveData; registering null unregisters slot 1.
                    updateRegistration(1, viewModelLoadingState);


                // With no view model or no observable, loading stays false and the non-loading
                // layout is bound.
                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.get()
                    viewModelLoadingStateGet = viewModelLoadingState.get();
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModelLoadingStateGet) {
                            dirtyFlags |= 0x440L;
                    }
                    else {
                            dirtyFlags |= 0x220L;
                    }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModelLoadingStateGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // Both strings are looked up from statusText's resources on every pass. For
                // example, loading true picks tap_to_silence_hub, and false picks
                // hub_tap_to_ring_uppercase.
                statusTextViewAndroidStringTapToSilenceHubStatusTextViewAndroidStringHubTapToRingUppercase = viewModelLoadingStateGet ? statusText.getResources().getString(R.string.tap_to_silence_hub) : statusText.getResources().getString(R.string.hub_tap_to_ring_uppercase);

                // While loading, the hint gets VISIBLE and the button row gets GONE; when not
                // loading, the two are reversed.
                viewModelLoadingStateViewVISIBLEViewGONE = viewModelLoadingStateGet ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelLoadingStateViewGONEViewVISIBLE = viewModelLoadingStateGet ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // 0x18 is a new listener or invalidateAll. The same listener is set on both the click
        // container and the button row.
        if ((dirtyFlags & 0x18L) != 0) {

            this.clickContainer.setOnClickListener(clickListener);
            this.buttonLayout.setOnClickListener(clickListener);
        }
        // With loading true, iconLeft and iconTop receive false, while iconRight and the animation
        // receive true; with loading false the values are mirrored.
        if ((dirtyFlags & 0x16L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.iconLeft, !viewModelLoadingStateGet);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.iconTop, !viewModelLoadingStateGet);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.iconRight, viewModelLoadingStateGet);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.animationView, viewModelLoadingStateGet);
            this.buttonLayout.setVisibility(viewModelLoadingStateViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextViewAndroidStringTapToSilenceHubStatusTextViewAndroidStringHubTapToRingUppercase);
            this.hintText.setVisibility(viewModelLoadingStateViewVISIBLEViewGONE);
        }
        // The title follows the latest LiveData value, and a null value is passed to setText as
        // null.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelRingtoneNameLiveDataValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ringtoneNameLiveData
        flag 1 (0x2L): viewModel.loadingState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
