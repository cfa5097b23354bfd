/*
 * Drives the cleaning preferences screen's loading spinner from the schedule view model's loading
 * flag. setScheduleViewModel stores the view model and marks bit 2. A toggle of the registered
 * loading flag marks bit 1 through onFieldChange. invalidateAll marks bit 4. executeBindings takes
 * and clears those bits, re-registers the flag, and passes its value to
 * BindingAdapters.setLoading. The toolbar and clean-setting view are only looked up here.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityRobotScheduleCleaningPreferencesBindingImpl extends ActivityRobotScheduleCleaningPreferencesBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // The toolbar and the clean-setting view get slots 2 and 3 by id. The spinner (slot 1) and
        // the root (slot 0) are found through their tags.
        viewIdToIndex.put(R.id.layout_toolbar, 2);
        viewIdToIndex.put(R.id.view_clean_setting, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0   in liveLoading  flag mapping
    // bit 1   in ScheduleViewModel  flag mapping
    private long dirtyFlags = -1L;

    public ActivityRobotScheduleCleaningPreferencesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }
    private ActivityRobotScheduleCleaningPreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the loading flag, registered in slot 0.
        super(bindingComponent, root, 1
            , (com.jaltatia.iot.widget.ToolBar) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[1]
            , (com.jaltatia.iot.robot.widget.RobotScheduleCleanSettingView) bindings[3]
            );
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. Mask 0x7 in executeBindings includes it, so the
                // first pass sets the spinner.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 221 is handled. Any other id returns false and changes no flag.
        if (221 == variableId) {
            setScheduleViewModel((com.jaltatia.iot.robot.setting.viewmodel.RobotScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScheduleViewModel(com.jaltatia.iot.robot.setting.viewmodel.RobotScheduleViewModel ScheduleViewModel) {
        this.ScheduleViewModel = ScheduleViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Observers are told of the change first; the spinner only updates in the next
        // executeBindings pass.
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onObservableBooleanChanged(androidx.databinding.ObservableBoolean ScheduleViewModelLiveLoading, int fieldId) {
        // Only fieldId 0 counts as a change, setting bit 1. Other ids return false and trigger no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a change during the pass
            // sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RobotSettingViewModel scheduleViewModel = this.ScheduleViewModel;
        boolean scheduleViewModelLiveLoading1 = false;
        androidx.databinding.ObservableBoolean scheduleViewModelLiveLoadingGetScheduleViewModel = null;

        // Mask 0x7 covers loading, view model and full invalidate, so every kind of change takes
        // the same path.
        if ((dirtyFlags & 0x7L) != 0) {
                scheduleViewModelLiveLoadingGetScheduleViewModel = ((scheduleViewModel) == (null)) ? (null) : (scheduleViewModel.getLoading());

                // Registers the current flag in slot 0, or null when there is no view model. Later
                // toggles then come back through onObservableBooleanChanged.
                updateRegistration(0, scheduleViewModelLiveLoadingGetScheduleViewModel);

                // A missing view model or flag leaves loading false, so the spinner is set to not
                // loading.
                if (scheduleViewModelLiveLoadingGetScheduleViewModel != null) {
                    scheduleViewModelLiveLoading1 = scheduleViewModelLiveLoadingGetScheduleViewModel.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setLoading(this.loadingView, scheduleViewModelLiveLoading1);
        }
    }
}
