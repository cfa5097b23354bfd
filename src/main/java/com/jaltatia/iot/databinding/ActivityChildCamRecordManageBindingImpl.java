/*
 * Binds a layout's views to a StoreManageViewModel and a click handler, and re-applies only the
 * parts whose inputs changed. The setters and the observable enabled field each set a bit in
 * mDirtyFlags and then request a rebind. executeBindings later takes those bits and clears them
 * under the instance lock, reads the current values, and pushes them into the views. The view
 * model's enabled flag drives the loading view through BindingAdapters.setLoading, and the click
 * handler goes on the setting item and on the first-segment text view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bindings.BindingAdapters;

import com.jaltatia.kasa_android.R;

public class ActivityChildCamRecordManageBindingImpl extends ActivityChildCamRecordManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no expression, mapped to their slots in the bindings array.
        // Slots 0 to 4 hold the root, the inner LinearLayout and the three views the constructor
        // binds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_used_space, 5);
        sViewsWithIds.put(R.id.record_plan_setting, 6);
        sViewsWithIds.put(R.id.record_switch, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityChildCamRecordManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 8-element array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChildCamRecordManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, which matches the single updateRegistration
        // slot 0 used in executeBindings.
        super(bindingComponent, root, 1
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Bound views have their tags cleared once they are captured. The id-only views in slots 5
        // to 7 are not touched here.
        this.ilSetting.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvFirstSegment.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the still-null variables before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which both executeBindings masks (0xd and 0xa) include. It
                // assigns rather than ORs, because a full bind covers every other pending bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not know returns false and changes nothing. A value of the wrong
        // type fails the cast with ClassCastException.
        if (151 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to snapshot and clear
            // the flags, so a bit set after that snapshot survives for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the viewModel.enabled ObservableBoolean registered in executeBindings. Any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which lets the base class schedule a
        // rebind. Any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that arrives while this
        // method runs sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel viewModel = this.viewModel;
        boolean viewModelEnabledJavaLangBooleanFalseViewModel1 = false;
        boolean viewModelEnabled1 = false;

        // Mask 0xd covers enabled (0x1), viewModel (0x4) and full invalidation (0x8). Example:
        // after setViewModel only 0x4 is set, so 0x4 & 0xd is nonzero and enabled is re-read,
        // while 0x4 & 0xa is zero and the click listeners are left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.enabled;
                }
                // Registering slot 0 again on each pass moves the observation to the current view
                // model's field, or drops it when the view model is null.
                updateRegistration(0, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabled1 = viewModelEnabled.get();
                }
            // With no view model or no field, the value stays false, so setLoading receives false.
            viewModelEnabledJavaLangBooleanFalseViewModel1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabled1);
        }
        // Mask 0xa is clickHandler (0x2) plus full invalidation (0x8). A null handler is passed to
        // setOnClickListener as it is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.ilSetting.setOnClickListener(clickHandler);
            this.tvFirstSegment.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelEnabledJavaLangBooleanFalseViewModel1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
