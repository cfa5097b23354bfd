/*
 * Binds the baby-cry detection settings screen to an AIDetectionViewModel and two listeners.
 * Setting a variable, or a change in one of three observed LiveData, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose masks overlap them. The baby-crying LiveData drives the checkbox and the visibility of the
 * title, content and divider, the switch-loading LiveData drives the loading view, and the
 * sensitivity LiveData drives the seek bar progress and which of the three level labels is dark
 * rather than grey.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityBabyCryDetectionSettingBindingImpl extends ActivityBabyCryDetectionSettingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 11, the photo image, is the last of the 12 slots that mapBindings fills. Slots 1 to
        // 10 are located through their layout tags instead, and the constructor clears those tags.
        sViewsWithIds.put(R.id.iv_md_photo, 11);
    }
    /**
     * These four views have no public field. Only contentLayout and dividerView get bound values;
     * the root and timeLayout are just held.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout timeLayout;
    private final android.widget.RelativeLayout contentLayout;
    private final android.view.View dividerView;

    public ActivityBabyCryDetectionSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: slot 0 for the root and slots 1 to 11 for the views cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBabyCryDetectionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so slot 3 (title) comes
        // before slot 2 (checkbox). The 3 is the number of observed LiveData slots, matching cases
        // 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[10]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The tags used to locate these views are cleared once the super call has set the fields.
        this.titleText.setTag(null);
        this.enableCheckBox.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeLayout = (android.widget.LinearLayout) bindings[1];
        this.timeLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[9];
        this.dividerView.setTag(null);
        this.sensitivitySeekBar.setTag(null);
        this.lowLevelText.setTag(null);
        this.mediumLevelText.setTag(null);
        this.highLevelText.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first pass sets all views from the current variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit. Every mask tested in executeBindings includes
                // it, so one pass refreshes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by an observed LiveData, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An id that matches none of the three leaves every variable unchanged, and the method
        // returns false.
        boolean variableSet = true;
        if (196 == variableId) {
            setStopTrackingListener((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // The field is stored before its bit is set, so the pass that bit starts reads the new
        // listener. Bit 0x10 reaches only the click-listener block (mask 0x50).
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setStopTrackingListener(androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch StopTrackingListener) {
        // Bit 0x8 reaches only the seek-bar listener block (mask 0x48), so changing this listener
        // does not recompute colours or visibility.
        this.mStopTrackingListener = StopTrackingListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel ViewModel) {
        // Bit 0x20 is in masks 0x67 and 0x60, so a new view model refreshes every LiveData
        // registration, the range values and the seek bar maximum.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for baby crying, 1 for
        // switch loading, 2 for sensitivity. Returning true asks the base class for a rebind; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCheckedLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLevelLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EnableLiveData, int fieldId) {
        // A LiveData change arrives with field id 0 and maps to bit 0x1, which reaches the 0x61
        // blocks (title, checkbox, content and divider).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CheckedLiveData, int fieldId) {
        // Bit 0x2 reaches only the loading-view block, mask 0x62.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLevelLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> LevelLiveData, int fieldId) {
        // Bit 0x4 reaches the progress and colour blocks (mask 0x64) but not the seek bar maximum
        // (mask 0x60).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands during this pass sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener = mStopTrackingListener;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel viewModel = mViewModel;
        // These defaults stand whenever a block is skipped. Each view write below uses the same
        // mask as the block that computed its value.
        java.lang.Boolean viewModelLEnableLiveDataValue = null;
        boolean boolean$viewModelLEnableLiveDataValue = false;
        int viewModelVLowRangeDescLanguage = 0;
        int viewModelXHighRangeDescLanguage = 0;
        int viewModelWMediumRangeDescLanguage = 0;
        java.lang.Boolean viewModelLCheckedLiveDataValue = null;
        boolean levelStateWMediumRangeDescLang = false;
        boolean levelStateVLowRangeDescLanguage = false;
        boolean levelStateXHighRangeDescLanguage = false;
        java.lang.Integer viewModelLLevelLiveDataValue = null;
        boolean boolean$viewModelLCheckedLiveDataValue = false;
        int viewModelLLevelLiveDataValue$int = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLEnableLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLCheckedLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLLevelLiveData = null;
        int colorViewModelLLevelLiveDataValue$androidxDatabindingViewDataBindingSafeUnboxViewModelLLevelLiveDataValue$intTransparentGreyColorCommonIotDarkBlack = 0;
        int lowLevelTextColor = 0;
        int highLevelTextColor = 0;

        // 0x67 covers the three LiveData bits plus the view-model and invalidate-all bits. A
        // change to a listener alone skips every read from the view model.
        if ((dirtyFlags & 0x67L) != 0) {


            if ((dirtyFlags & 0x64L) != 0) {

                    // With no view model, the three range values stay 0 and the LiveData stays
                    // null.
                    if (viewModel != null) {
                        viewModelVLowRangeDescLanguage = viewModel.getSensitivityMinimum();
                        viewModelXHighRangeDescLanguage = viewModel.getSensitivityHigh();
                        viewModelWMediumRangeDescLanguage = viewModel.getSensitivityMedium();
                        viewModelLLevelLiveData = viewModel.getSensitivityLiveData();
                    }
                    // Keeps the binding observing the current sensitivity LiveData. Passing null
                    // drops any earlier registration in slot 2, and a new view model's LiveData
                    // replaces the old one.
                    updateLiveDataRegistration(2, viewModelLLevelLiveData);


                    if (viewModelLLevelLiveData != null) {
                        viewModelLLevelLiveDataValue = viewModelLLevelLiveData.getValue();
                    }


                    // A null value unboxes to 0. With no view model every range is also 0, so all
                    // three comparisons below are true and all three labels are dark.
                    viewModelLLevelLiveDataValue$int = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLLevelLiveDataValue);


                    // Example: with minimum 0, medium 50, high 100 and level 50, only the medium
                    // test is true. If two ranges held equal values, both labels would match.
                    levelStateWMediumRangeDescLang = (viewModelLLevelLiveDataValue$int == viewModelWMediumRangeDescLanguage);
                    levelStateVLowRangeDescLanguage = (viewModelLLevelLiveDataValue$int == viewModelVLowRangeDescLanguage);
                    levelStateXHighRangeDescLanguage = (viewModelLLevelLiveDataValue$int == viewModelXHighRangeDescLanguage);
                // These bits are set on the local copy only, so they never reach mDirtyFlags.
                if((dirtyFlags & 0x64L) != 0) {
                    if(levelStateWMediumRangeDescLang) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(levelStateVLowRangeDescLanguage) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(levelStateXHighRangeDescLanguage) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // the text of the currently selected level is highlighted, the others are greyed out
                    colorViewModelLLevelLiveDataValue$androidxDatabindingViewDataBindingSafeUnboxViewModelLLevelLiveDataValue$intTransparentGreyColorCommonIotDarkBlack = ((levelStateWMediumRangeDescLang) ? (getColorFromResource(mediumLevelText, R.color.common_iot_dark_black)) : (getColorFromResource(mediumLevelText, R.color.transparent_grey)));
                    lowLevelTextColor = ((levelStateVLowRangeDescLanguage) ? (getColorFromResource(lowLevelText, R.color.common_iot_dark_black)) : (getColorFromResource(lowLevelText, R.color.transparent_grey)));
                    highLevelTextColor = ((levelStateXHighRangeDescLanguage) ? (getColorFromResource(highLevelText, R.color.common_iot_dark_black)) : (getColorFromResource(highLevelText, R.color.transparent_grey)));
            }

            // Slot 0 is registered here, so onChangeEnableLiveData sees later changes to the
            // baby-crying LiveData.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        viewModelLEnableLiveData = viewModel.getBabyCryingLiveData();
                    }
                    updateLiveDataRegistration(0, viewModelLEnableLiveData);


                    if (viewModelLEnableLiveData != null) {
                        viewModelLEnableLiveDataValue = viewModelLEnableLiveData.getValue();
                    }


                    // A null value, or no LiveData at all, unboxes to false.
                    boolean$viewModelLEnableLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLEnableLiveDataValue);
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        viewModelLCheckedLiveData = viewModel.getSwitchLoadingLiveData();
                    }
                    // Slot 1 watches the switch-loading LiveData, and its changes set bit 0x2.
                    updateLiveDataRegistration(1, viewModelLCheckedLiveData);


                    if (viewModelLCheckedLiveData != null) {
                        viewModelLCheckedLiveDataValue = viewModelLCheckedLiveData.getValue();
                    }


                    // null becomes false, so the loading view shows as not loading.
                    boolean$viewModelLCheckedLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLCheckedLiveDataValue);
            }
        }
        // One boolean feeds all four views, so the title, content and divider follow the same
        // value as the checkbox's checked state.
        if ((dirtyFlags & 0x61L) != 0) {

            BindingAdapters.setVisible(this.titleText, boolean$viewModelLEnableLiveDataValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableCheckBox, boolean$viewModelLEnableLiveDataValue);
            BindingAdapters.setVisible(this.contentLayout, boolean$viewModelLEnableLiveDataValue);
            BindingAdapters.setVisible(this.dividerView, boolean$viewModelLEnableLiveDataValue);
        }
        // All four views share one listener, so setting it to null clears the listener on all of
        // them together.
        if ((dirtyFlags & 0x50L) != 0) {

            this.enableCheckBox.setOnClickListener(clickListener);
            this.lowLevelText.setOnClickListener(clickListener);
            this.mediumLevelText.setOnClickListener(clickListener);
            this.highLevelText.setOnClickListener(clickListener);
        }
        // Runs when only the loading value changed, leaving the views bound to the baby-crying
        // value untouched.
        if ((dirtyFlags & 0x62L) != 0) {

            BindingAdapters.setLoading(this.loadingView, boolean$viewModelLCheckedLiveDataValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The seek bar maximum is the high range value, and it is set only when the
            // view model or everything changes, not when the level changes.
            this.sensitivitySeekBar.setMax(viewModelXHighRangeDescLanguage);
        }
        // In a full pass the maximum is set just above, before the progress, so SeekBar does not
        // clamp a level up to the high value against an older maximum.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sensitivitySeekBar, viewModelLLevelLiveDataValue$int);
            this.lowLevelText.setTextColor(lowLevelTextColor);
            this.mediumLevelText.setTextColor(colorViewModelLLevelLiveDataValue$androidxDatabindingViewDataBindingSafeUnboxViewModelLLevelLiveDataValue$intTransparentGreyColorCommonIotDarkBlack);
            this.highLevelText.setTextColor(highLevelTextColor);
        }
        // Only the stop-tracking callback is passed; the start-tracking, progress and
        // inverse-binding callbacks stay null, so the binding reports a drag only when the touch
        // ends.
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sensitivitySeekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, stopTrackingListener, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // 0x1/0x2/0x4: enable, checked and level live data; 0x8: stop tracking listener;
    // 0x10: click listener; 0x20: view model; 0x40: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
