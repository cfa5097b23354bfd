/*
 * Binds the battery camera alarm duration screen: it gives one click listener to four option rows
 * and passes the view model's loading flag to a loading view. setClickListener, setViewModel and a
 * change of the watched loading value only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later copies and clears those bits and updates just the views whose bits are
 * set. The loading observable is watched in listener slot 0, so onFieldChange can mark it dirty
 * when its value changes.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityBatteryCamAlarmDurationSettingBindingImpl extends ActivityBatteryCamAlarmDurationSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with these ids fill slots 7 to 14 of the array that mapBindings builds; the other
        // slots, 0 to 6, hold the views this binding retags or updates.
        sViewsWithIds.put(R.id.tv_five_sec, 7);
        sViewsWithIds.put(R.id.bat_cam_alarm_duration_setting_five_sec_check, 8);
        sViewsWithIds.put(R.id.tv_ten_sec, 9);
        sViewsWithIds.put(R.id.bat_cam_alarm_duration_setting_ten_sec_check, 10);
        sViewsWithIds.put(R.id.tv_thirty_sec, 11);
        sViewsWithIds.put(R.id.bat_cam_alarm_duration_setting_thirty_sec_check, 12);
        sViewsWithIds.put(R.id.bat_cam_alarm_duration_setting_custom_check, 13);
        sViewsWithIds.put(R.id.npv_duration_sec, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityBatteryCamAlarmDurationSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a 15-slot array, which the private constructor then
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryCamAlarmDurationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0, which holds the loading flag, is
        // used.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[6]
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Resets the tag of each view the binding touches to null once mapBindings has found it.
        this.option1Layout.setTag(null);
        this.option2Layout.setTag(null);
        this.option3Layout.setTag(null);
        this.option4Layout.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to the root view; invalidateAll then marks the whole binding dirty so
        // the first executeBindings sets every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 is in both masks that executeBindings
                // tests (0xd and 0xa), so this one bit makes every view update on the next pass.
                mDirtyFlags = 0x8L;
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
        // Ids other than 151 and 221 return false, which tells the caller this binding has no such
        // variable. A value of the wrong type throws ClassCastException at the cast.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 matches only mask 0xa in executeBindings, so a new listener is attached to
            // the four rows and the loading view is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd, so a new view model has its loading observable re-read
            // and the slot 0 registration moved to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the observable passed to updateRegistration(0, ...) in
                // executeBindings, which is viewModel.loading.
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        // Field id 0 is the whole-value change that an ObservableBoolean reports from set().
        // Returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean viewModelSelected = false;
        com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;

        // Mask 0xd covers loading (0x1), viewModel (0x4) and the full refresh (0x8). With a null
        // view model the registration call gets null and the value stays false, so the loading
        // view is given false.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Re-pointing slot 0 at the current observable means that after a view model swap,
                // the new view model's loading flag is watched.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelSelected = viewModelLoading.get();
                }
        }
        // Mask 0xa is the listener bit (0x2) or the full refresh (0x8). For example, setViewModel
        // alone leaves dirtyFlags at 0x4, and 0x4 & 0xa is 0, so the listeners are not reassigned.
        if ((dirtyFlags & 0xaL) != 0) {

            this.option1Layout.setOnClickListener(clickListener);
            this.option2Layout.setOnClickListener(clickListener);
            this.option3Layout.setOnClickListener(clickListener);
            this.option4Layout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
