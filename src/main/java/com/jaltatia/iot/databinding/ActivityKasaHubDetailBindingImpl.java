/*
 * Binds a hub detail screen's views to a HubDetailViewModel and one shared click handler. Six view
 * model observables (five LiveData and one ObservableBoolean) each own one bit in mDirtyFlags. The
 * view model and handler setters own two more bits, and invalidateAll owns the bit that forces a
 * full pass. Setters and change callbacks only set bits and request a rebind. executeBindings
 * later snapshots and clears the bits, re-reads only the flagged values, re-registers their
 * observers, and applies text, visibility, listeners and accessibility labels to the views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.iothub.viewmodel.HubDetailViewModel;
import com.jaltatia.libbaseui.base.widget.RippleLayout;
import com.jaltatia.kasa_android.R;

import org.libpag.PAGView;

public class ActivityKasaHubDetailBindingImpl extends ActivityKasaHubDetailBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array: slots 16 to 32 hold views found only by
     * id, while slots 0 to 15 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 to 0x20 are observable slots 0 to 5, 0x40 is the view model, 0x80 is the click
     * handler and 0x100 is a full rebind. The starting value -1 marks every bit, but the
     * constructor's call to invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    // views that have an id but no binding tag
    static {
        // Each entry pairs an id with the array slot that the constructor later casts and passes
        // to super, so a slot number changed here must match the index used there.
        sViewsWithIds.put(R.id.iv_bg, 16);
        sViewsWithIds.put(R.id.title_bar_view, 17);
        sViewsWithIds.put(R.id.ll_device_detail_title, 18);
        sViewsWithIds.put(R.id.iv_setting, 19);
        sViewsWithIds.put(R.id.fl_top_tip, 20);
        sViewsWithIds.put(R.id.img_more_local, 21);
        sViewsWithIds.put(R.id.card_user_device, 22);
        sViewsWithIds.put(R.id.content_scroll_view, 23);
        sViewsWithIds.put(R.id.fl_content_ext, 24);
        sViewsWithIds.put(R.id.diffuse_view, 25);
        sViewsWithIds.put(R.id.iv_alarm_bg, 26);
        sViewsWithIds.put(R.id.pag_ringing, 27);
        sViewsWithIds.put(R.id.footer_section_view, 28);
        sViewsWithIds.put(R.id.iv_smart_or_preset, 29);
        sViewsWithIds.put(R.id.iv_connect_device, 30);
        sViewsWithIds.put(R.id.tv_connect_device, 31);
        sViewsWithIds.put(R.id.connect_device_num, 32);
    }

    /**
     * Walks the inflated view tree once to collect the 33 views into an array, then hands that
     * array to the private constructor.
     */
    public ActivityKasaHubDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityKasaHubDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots that onFieldChange handles (0 to 5). Each cast
        // must match the view type at that slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 6
            , (CardView) bindings[6]
            , (CardView) bindings[22]
            , (TextView) bindings[32]
            , (NestedScrollView) bindings[23]
            , (RippleLayout) bindings[25]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[20]
            , (ConstraintLayout) bindings[28]
            , (ImageView) bindings[21]
            , (LinearLayout) bindings[14]
            , (ConstraintLayout) bindings[15]
            , (View) bindings[26]
            , (ImageView) bindings[11]
            , (ImageView) bindings[1]
            , (AppSVGImageView) bindings[16]
            , (ImageView) bindings[30]
            , (ImageView) bindings[5]
            , (ImageView) bindings[19]
            , (ImageView) bindings[29]
            , (LinearLayout) bindings[18]
            , (View) bindings[12]
            , (PAGView) bindings[27]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[10]
            , (TextViewPlus) bindings[31]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        // Clears the binding tag on each tagged view once mapBindings has captured it.
        this.cardViewTop.setTag(null);
        this.frameContainerA.setTag(null);
        this.frameContainerC.setTag(null);
        this.frameContainerD.setTag(null);
        this.linearLayoutTop.setTag(null);
        this.constraintLayoutBottom.setTag(null);
        this.imageViewLeft.setTag(null);
        this.imageViewRight.setTag(null);
        this.imageViewMiddle.setTag(null);
        this.viewSpacer.setTag(null);
        this.titleText.setTag(null);
        this.infoTextOne.setTag(null);
        this.infoTextTwo.setTag(null);
        this.infoTextThree.setTag(null);
        this.infoTextFour.setTag(null);
        this.infoTextFive.setTag(null);
        // Tags the root so this binding can be looked up again from the root view.
        setRootTag(root);
        // Schedules the first executeBindings pass with the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 on its own already matches every mask
                // tested in executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit from an observable change that has
            // not been applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids this layout does not declare return false, so callers can tell the variable was not
        // applied.
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((HubDetailViewModel) variable);
        }
        else if (151 == variableId) {
            setOnClickHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(HubDetailViewModel ViewModel) {
        // Bit 0x40 is part of every observable mask (0x141 to 0x160). A new view model therefore
        // makes the next pass re-read all six values from it and move each observer registration
        // to the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies this binding's own property listeners about variable 35 before the rebind runs.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setOnClickHandler(View.OnClickListener OnClickHandler) {
        this.mOnClickHandler = OnClickHandler;
        synchronized(this) {
            // Bit 0x80 matches only mask 0x180, so a new handler re-attaches listeners without
            // re-reading any view model value.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration or
        // updateRegistration in executeBindings, so these cases must stay in step with those
        // calls.
        switch (localFieldId) {
            case 0 :
                return onChangeRingtoneName((LiveData) object, fieldId);
            case 1 :
                return onChangeCloudUnsupported((LiveData) object, fieldId);
            case 2 :
                return onChangeDeviceIdMd5((LiveData) object, fieldId);
            case 3 :
                return onChangeSupportCloud((LiveData) object, fieldId);
            case 4 :
                return onChangeDeviceName((LiveData) object, fieldId);
            case 5 :
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
        }
        // Unknown slots return false, so no rebind is requested for them.
        return false;
    }
    private boolean onChangeRingtoneName(LiveData data, int fieldId) {
        // Only field id 0 marks the slot dirty; any other id is ignored and returns false.
        // Returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCloudUnsupported(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceIdMd5(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSupportCloud(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceName(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The ObservableBoolean slot follows the same rule and sets bit 0x20.
     */
    private boolean onChangeLoadingState(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both fields once into locals, so the whole pass works with a single view model and
        // a single handler.
        HubDetailViewModel viewModel = mViewModel;
        View.OnClickListener onClickHandler = mOnClickHandler;
        // These defaults stand when the view model or a LiveData is null: text stays null and
        // booleans stay false.
        String viewModelRingtoneNameLiveDataGetValue = null;
        boolean viewModelIsCloudUnsupportedLiveDataGetValue = false;
        boolean viewModelLoadingStateGetValueBooleanFalse = false;
        String viewModelDeviceIdMd5GetValue = null;
        String viewModelDeviceNameLiveDataGetValue = null;
        boolean viewModelLoadingStateGetValue = false;
        boolean viewModelSupportCloudLiveDataGetValue = false;

        // 0x17f covers the six observable bits, the view model bit and the full-rebind bit. A pass
        // triggered only by a handler change (0x80) skips every view model read.
        if ((dirtyFlags & 0x17fL) != 0) {
            // Example: a ringtone name change sets 0x1. That matches 0x141 but none of the other
            // masks, so only this block runs, and below only titleText gets new text.
            if ((dirtyFlags & 0x141L) != 0) {
                LiveData viewModelRingtoneNameLiveData = null;
                if (viewModel != null) {
                    viewModelRingtoneNameLiveData = viewModel.getRingtoneNameLiveData();
                }
                // Registers slot 0 on the current LiveData, or drops the slot's registration when
                // it is null, so a replaced view model no longer drives this binding.
                updateLiveDataRegistration(0, viewModelRingtoneNameLiveData);
                if (viewModelRingtoneNameLiveData != null) {
                    viewModelRingtoneNameLiveDataGetValue = (String) viewModelRingtoneNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                LiveData viewModelIsCloudUnsupportedLiveData = null;
                if (viewModel != null) {
                    viewModelIsCloudUnsupportedLiveData = viewModel.getCloudUnsupportedLiveData();
                }
                updateLiveDataRegistration(1, viewModelIsCloudUnsupportedLiveData);
                // safeUnbox turns a null Boolean into false, so an unset value sends false to
                // setVisibleOrGone for infoTextOne.
                viewModelIsCloudUnsupportedLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelIsCloudUnsupportedLiveData != null ? (Boolean) viewModelIsCloudUnsupportedLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x144L) != 0) {
                LiveData viewModelDeviceIdMd5 = null;
                if (viewModel != null) {
                    viewModelDeviceIdMd5 = viewModel.getDeviceIdMd5();
                }
                updateLiveDataRegistration(2, viewModelDeviceIdMd5);
                if (viewModelDeviceIdMd5 != null) {
                    viewModelDeviceIdMd5GetValue = (String) viewModelDeviceIdMd5.getValue();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                LiveData viewModelSupportCloudLiveData = null;
                if (viewModel != null) {
                    viewModelSupportCloudLiveData = viewModel.getSupportCloudLiveData();
                }
                updateLiveDataRegistration(3, viewModelSupportCloudLiveData);
                // The same null-to-false rule applies here, and the result is passed to
                // setVisibleOrGone for imageViewMiddle.
                viewModelSupportCloudLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelSupportCloudLiveData != null ? (Boolean) viewModelSupportCloudLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x150L) != 0) {
                LiveData viewModelDeviceNameLiveData = null;
                if (viewModel != null) {
                    viewModelDeviceNameLiveData = viewModel.getDeviceNameLiveData();
                }
                updateLiveDataRegistration(4, viewModelDeviceNameLiveData);
                if (viewModelDeviceNameLiveData != null) {
                    viewModelDeviceNameLiveDataGetValue = (String) viewModelDeviceNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                ObservableBoolean viewModelLoadingState = null;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // ObservableBoolean goes through updateRegistration rather than the LiveData
                // variant, which matches slot 5's case in onFieldChange.
                updateRegistration(5, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateGetValue = viewModelLoadingState.get();
                }
                // This inverse feeds the views tied to the not-loading state. With a null view
                // model, loading reads false, so the inverse is true.
                viewModelLoadingStateGetValueBooleanFalse = !viewModelLoadingStateGetValue;
            }
        }

        // The same handler is set on all nine clickable views, and a null handler is passed
        // through as well.
        if ((dirtyFlags & 0x180L) != 0) {
            this.cardViewTop.setOnClickListener(onClickHandler);
            this.frameContainerA.setOnClickListener(onClickHandler);
            this.frameContainerD.setOnClickListener(onClickHandler);
            this.linearLayoutTop.setOnClickListener(onClickHandler);
            this.constraintLayoutBottom.setOnClickListener(onClickHandler);
            this.imageViewLeft.setOnClickListener(onClickHandler);
            this.imageViewRight.setOnClickListener(onClickHandler);
            this.viewSpacer.setOnClickListener(onClickHandler);
            this.titleText.setOnClickListener(onClickHandler);
        }
        // Accessibility labels are set only on a full rebind, since no variable or observable
        // feeds them.
        if ((dirtyFlags & 0x100L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.frameContainerD, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.imageViewRight, Boolean.TRUE);
        }
        // The loading value goes to infoTextThree and infoTextFive, and its inverse goes to
        // imageViewLeft, titleText and infoTextFour. Example: loading true passes true, true,
        // false, false, false.
        if ((dirtyFlags & 0x160L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.imageViewLeft, viewModelLoadingStateGetValueBooleanFalse);
            BindingAdaptersKt.setVisibleOrGone(this.titleText, viewModelLoadingStateGetValueBooleanFalse);
            BindingAdaptersKt.setVisibleOrGone(this.infoTextThree, viewModelLoadingStateGetValue);
            BindingAdaptersKt.setVisibleOrGone(this.infoTextFour, viewModelLoadingStateGetValueBooleanFalse);
            BindingAdaptersKt.setVisibleOrGone(this.infoTextFive, viewModelLoadingStateGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.imageViewMiddle, viewModelSupportCloudLiveDataGetValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelRingtoneNameLiveDataGetValue);
        }
        // infoTextOne takes its text from the device id value and its visibility from the
        // cloud-unsupported value. Each is updated under its own bit.
        if ((dirtyFlags & 0x144L) != 0) {
            TextViewBindingAdapter.setText(this.infoTextOne, viewModelDeviceIdMd5GetValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.infoTextOne, viewModelIsCloudUnsupportedLiveDataGetValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            TextViewBindingAdapter.setText(this.infoTextTwo, viewModelDeviceNameLiveDataGetValue);
        }
    }
}
