/*
 * Binds a hub settings screen to a HubSettingsViewModel and one click listener. Five view model
 * observables (four LiveData and one ObservableBoolean) map to dirty bits 0x1 to 0x10. The view
 * model and listener setters map to 0x20 and 0x40, and invalidateAll maps to 0x80. Setters and
 * change callbacks only record bits and request a rebind. executeBindings then re-reads the
 * flagged values and applies an icon resource, load text, visibility, enabled state and alpha,
 * plus listeners and one accessibility label.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.accessibility.AccessibilityViewUtils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.iothub.viewmodel.HubSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public class ActivityKasaHubSettingsBindingImpl extends ActivityKasaHubSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 state, 0x2 load text, 0x4 load active, 0x8 local connection, 0x10 unsupported,
     * 0x20 view model, 0x40 listener, 0x80 full rebind. The starting -1 is replaced by 0x80 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout mboundView0;
    /**
     * These tagged views have no public field in the base class; they are held here so their tags
     * can be cleared and mboundView7 can be bound.
     */
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView5;
    private final LinearLayout mboundView6;
    /**
     * mboundView7 receives the same connection value as itemBindToMatter.
     */
    private final View mboundView7;

    // views that have an id but no binding tag
    static {
        // Slots 14 to 26 hold views found by id; slots 0 to 13 come from binding tags.
        sViewsWithIds.put(R.id.item_name, 14);
        sViewsWithIds.put(R.id.item_location, 15);
        sViewsWithIds.put(R.id.item_led, 16);
        sViewsWithIds.put(R.id.item_bind_to_matter, 17);
        sViewsWithIds.put(R.id.item_user_manual, 18);
        sViewsWithIds.put(R.id.item_device_info, 19);
        sViewsWithIds.put(R.id.ll_content, 20);
        sViewsWithIds.put(R.id.item_icon_hint, 21);
        sViewsWithIds.put(R.id.right_arrow, 22);
        sViewsWithIds.put(R.id.divider_user_manual, 23);
        sViewsWithIds.put(R.id.tv_item_memory_load_title, 24);
        sViewsWithIds.put(R.id.tv_load_hint, 25);
        sViewsWithIds.put(R.id.progress_indicator, 26);
    }

    public ActivityKasaHubSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the 27 views into one array in a single walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityKasaHubSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots handled in onFieldChange, and each cast must
        // match the view type at its slot.
        super(bindingComponent, root, 5
            , (ButtonWithProgress) bindings[12]
            , (TextViewPlus) bindings[13]
            , (View) bindings[23]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[3]
            , (View) bindings[17]
            , (View) bindings[19]
            , (ItemSettingLayout) bindings[8]
            , (TextViewPlus) bindings[21]
            , (View) bindings[16]
            , (View) bindings[15]
            , (ConstraintLayout) bindings[9]
            , (View) bindings[14]
            , (View) bindings[18]
            , (LinearLayout) bindings[20]
            , (ImageView) bindings[4]
            , (CircularProgressView) bindings[26]
            , (ImageView) bindings[22]
            , (TextView) bindings[11]
            , (TitleBarView) bindings[1]
            , (TextViewPlus) bindings[24]
            , (TextView) bindings[25]
            );
        this.btnRemove.setTag(null);
        this.headerText.setTag(null);
        this.iconMore.setTag(null);
        this.itemAvatar.setTag(null);
        this.itemFirmware.setTag(null);
        this.itemMemoryLoad.setTag(null);
        // Index 0 is the root LinearLayout, kept as a field so its tag can be cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.iconView.setTag(null);
        this.tvHubLoad.setTag(null);
        this.titleBarView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 on its own is enough, because every mask in executeBindings includes it.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 181 routes to the view model and id 151 routes to the click listener; any other id
        // leaves variableSet false.
        if (181 == variableId) {
            setViewModel((HubSettingsViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(HubSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every observable mask (0xa1 to 0xb0). The next pass therefore
            // re-reads all five values from the new view model and moves their registrations to
            // it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x40 matches only mask 0xc0, so swapping the listener leaves view model values
            // untouched.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These cases must match the slot numbers used in the registration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeStateLiveData((LiveData) object, fieldId);
            case 1 :
                return onChangeLoadLevelText((LiveData) object, fieldId);
            case 2 :
                return onChangeLoadActive((LiveData) object, fieldId);
            case 3 :
                return onChangeLocalConnected((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeUnsupported((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateLiveData(LiveData data, int fieldId) {
        // Only field id 0 marks a slot dirty and returns true, which makes the base class request
        // a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadLevelText(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadActive(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean slot 3 follows the same rule and sets bit 0x8.
     */
    private boolean onChangeLocalConnected(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnsupported(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets changes that arrive mid-pass set new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HubSettingsViewModel viewModel = mViewModel;
        // With a null view model or value, these defaults give resource 0, null text and false
        // booleans.
        int viewModelStateLiveDataGetValueUnboxed = 0;
        View.OnClickListener clickListener = mClickListener;
        boolean viewModelLocalConnectedGet = false;
        String viewModelLoadLevelTextLiveDataGetValue = null;
        boolean viewModelUnsupportedLiveDataGetValueNot = false;
        int viewModelLoadActiveLiveDataGetValueUnboxedViewViewGONEViewVISIBLE = 0;
        float viewModelUnsupportedLiveDataGetValueUnboxedFloat05Float1f = 0;

        // 0xbf spans the five observable bits, the view model bit and the full-rebind bit, so a
        // listener-only change (0x40) skips this whole block.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                LiveData viewModelStateLiveData = null;
                if (viewModel != null) {
                    viewModelStateLiveData = viewModel.getStateLiveData();
                }
                updateLiveDataRegistration(0, viewModelStateLiveData);
                // A null Integer unboxes to 0, and that 0 is what iconView.setImageResource
                // receives below.
                viewModelStateLiveDataGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelStateLiveData != null ? (Integer) viewModelStateLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                LiveData viewModelLoadLevelTextLiveData = null;
                if (viewModel != null) {
                    viewModelLoadLevelTextLiveData = viewModel.getLoadLevelTextLiveData();
                }
                updateLiveDataRegistration(1, viewModelLoadLevelTextLiveData);
                if (viewModelLoadLevelTextLiveData != null) {
                    viewModelLoadLevelTextLiveDataGetValue = (String) viewModelLoadLevelTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                LiveData viewModelLoadActiveLiveData = null;
                if (viewModel != null) {
                    viewModelLoadActiveLiveData = viewModel.getLoadActiveLiveData();
                }
                updateLiveDataRegistration(2, viewModelLoadActiveLiveData);
                // A null value unboxes to false.
                boolean viewModelLoadActiveLiveDataGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelLoadActiveLiveData != null ? (Boolean) viewModelLoadActiveLiveData.getValue() : null);
                if((dirtyFlags & 0xa4L) != 0) {
                    if(viewModelLoadActiveLiveDataGetValueUnboxed) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Example: true gives View.VISIBLE for iconMore, while false or null gives
                // View.GONE.
                viewModelLoadActiveLiveDataGetValueUnboxedViewViewGONEViewVISIBLE = ((viewModelLoadActiveLiveDataGetValueUnboxed) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableBoolean viewModelLocalConnected = null;
                if (viewModel != null) {
                    viewModelLocalConnected = viewModel.getLocalConnected();
                }
                // Slot 3 uses updateRegistration because ObservableBoolean is not a LiveData.
                updateRegistration(3, viewModelLocalConnected);
                if (viewModelLocalConnected != null) {
                    viewModelLocalConnectedGet = viewModelLocalConnected.get();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                LiveData viewModelUnsupportedLiveData = null;
                if (viewModel != null) {
                    viewModelUnsupportedLiveData = viewModel.getUnsupportedLiveData();
                }
                updateLiveDataRegistration(4, viewModelUnsupportedLiveData);
                boolean viewModelUnsupportedLiveDataGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelUnsupportedLiveData != null ? (Boolean) viewModelUnsupportedLiveData.getValue() : null);
                if((dirtyFlags & 0xb0L) != 0) {
                    if(viewModelUnsupportedLiveDataGetValueUnboxed) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: unsupported true gives alpha 0.5 and enabled false; false or null gives
                // alpha 1 and enabled true.
                viewModelUnsupportedLiveDataGetValueUnboxedFloat05Float1f = ((viewModelUnsupportedLiveDataGetValueUnboxed) ? (0.5f) : (1f));
                // This inverse feeds setEnabled, so the five items are enabled exactly when the
                // view model does not report unsupported.
                viewModelUnsupportedLiveDataGetValueNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelUnsupportedLiveDataGetValueUnboxed));
            }
        }

        // One listener is set on nine views, and a null listener is applied too.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.btnRemove.setOnClickListener(clickListener);
            this.iconMore.setOnClickListener(clickListener);
            this.itemAvatar.setOnClickListener(clickListener);
            this.itemBindToMatter.setOnClickListener(clickListener);
            this.itemDeviceInfo.setOnClickListener(clickListener);
            this.itemFirmware.setOnClickListener(clickListener);
            this.itemLocation.setOnClickListener(clickListener);
            this.itemName.setOnClickListener(clickListener);
            this.itemUserManual.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The label is applied only on a full rebind, since nothing observable feeds it.
            AccessibilityViewUtils.setButtonClickLabel(this.headerText, Boolean.TRUE);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.iconMore.setVisibility(viewModelLoadActiveLiveDataGetValueUnboxedViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            this.itemAvatar.setEnabled(viewModelUnsupportedLiveDataGetValueNot);
            this.itemLed.setEnabled(viewModelUnsupportedLiveDataGetValueNot);
            this.itemLocation.setEnabled(viewModelUnsupportedLiveDataGetValueNot);
            this.itemMemoryLoad.setEnabled(viewModelUnsupportedLiveDataGetValueNot);
            this.itemName.setEnabled(viewModelUnsupportedLiveDataGetValueNot);
            // View.setAlpha requires API level 11, so on older builds only the enabled state
            // changes.
            if (getBuildSdkInt() >= 11) {

                    this.itemAvatar.setAlpha(viewModelUnsupportedLiveDataGetValueUnboxedFloat05Float1f);
                    this.itemLed.setAlpha(viewModelUnsupportedLiveDataGetValueUnboxedFloat05Float1f);
                    this.itemLocation.setAlpha(viewModelUnsupportedLiveDataGetValueUnboxedFloat05Float1f);
                    this.itemMemoryLoad.setAlpha(viewModelUnsupportedLiveDataGetValueUnboxedFloat05Float1f);
                    this.itemName.setAlpha(viewModelUnsupportedLiveDataGetValueUnboxedFloat05Float1f);
            }
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // Both views get the same local-connection value, so they follow each other.
            BindingAdaptersKt.setVisibleOrGone(this.itemBindToMatter, viewModelLocalConnectedGet);
            BindingAdaptersKt.setVisibleOrGone(this.mboundView7, viewModelLocalConnectedGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The integer from the state LiveData is used directly as a drawable resource id.
            this.iconView.setImageResource(viewModelStateLiveDataGetValueUnboxed);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.tvHubLoad, viewModelLoadLevelTextLiveDataGetValue);
        }
    }
}
