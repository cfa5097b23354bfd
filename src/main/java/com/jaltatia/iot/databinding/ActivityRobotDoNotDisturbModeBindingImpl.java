/*
 * Connects the do-not-disturb layout to its view model and click listener through a dirty-bit
 * mask. Setters and loading-flag notifications set bits; executeBindings later takes and clears
 * the mask and updates only the views whose inputs changed. The loading view follows the view
 * model's observable loading flag, and five views share the click listener. Setting the listener
 * touches only the click handlers, while setting the view model or changing its loading flag
 * touches only the loading view.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jaltatia.iot.robot.setting.viewmodel.RobotDoNotDisturbModeViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityRobotDoNotDisturbModeBindingImpl extends ActivityRobotDoNotDisturbModeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get slots 7 to 12 in the bindings array; slots 0
        // to 6 hold the root and the six views the layout tags for expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_toolbar, 7);
        sViewsWithIds.put(R.id.layout_switch, 8);
        sViewsWithIds.put(R.id.tv_msg, 9);
        sViewsWithIds.put(R.id.layout_time_select, 10);
        sViewsWithIds.put(R.id.tv_time_start, 11);
        sViewsWithIds.put(R.id.tv_time_end, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * catch-all flag 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityRobotDoNotDisturbModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root, six tagged views and six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRobotDoNotDisturbModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of watched observables, the loading flag in local slot 0; each cast
        // takes the slot recorded for that view.
        super(bindingComponent, root, 1
            , (com.jaltatia.libbaseui.base.widget.InnerTimePicker) bindings[5]
            , (com.jaltatia.libbaseui.base.widget.InnerTimePicker) bindings[3]
            , (LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.jaltatia.iot.widget.ToolBar) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Clears the tags the layout used to mark these seven views for lookup, now that they are
        // found.
        this.innerTimeSelectViewEnd.setTag(null);
        this.innerTimeSelectViewStart.setTag(null);
        this.layoutTimeStart.setTag(null);
        this.layoutTimeEnd.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchEnable.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so views get their bound values even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both masks tested in executeBindings, 0xd and 0xa, so every block
                // runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including one left by a loading change that has not been applied
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 151 and 221 are the layout's ids for clickListener and viewModel. Any other id returns
        // false so the caller knows it was not handled here.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((RobotDoNotDisturbModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 1 alone passes only the 0xa test, so the listeners are reattached and the
            // loading view is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    public void setViewModel(@Nullable RobotDoNotDisturbModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 makes the next pass fetch loading again from the new view model and move the
            // watch onto it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one filled by updateRegistration(0, ...) in executeBindings, so
                // the object here is the view model's loading flag.
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Field id 0 is the whole-value change an ObservableBoolean reports when set. Any other id
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean viewModelLoadingGet = false;
        com.jaltatia.iot.robot.setting.viewmodel.RobotDoNotDisturbModeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;

        // 0xd covers the loading change, a new view model, or full invalidation. For example, a
        // loading change sets 0x1: 0x1 & 0xd is nonzero so the flag is reread, while 0x1 & 0xa is
        // zero so the listeners are untouched.
        if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Runs even when the view model is null, which drops the watch on any earlier
                    // loading flag; with no flag, the value stays false.
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
        }
        // 0xa covers a new listener or full invalidation; a null listener is passed through
        // unchanged.
        if ((dirtyFlags & 0xaL) != 0) {

            this.innerTimeSelectViewEnd.setOnClickListener(clickListener);
            this.innerTimeSelectViewStart.setOnClickListener(clickListener);
            this.layoutTimeStart.setOnClickListener(clickListener);
            this.layoutTimeEnd.setOnClickListener(clickListener);
            this.switchEnable.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives false when there is no view model or no loading flag.
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
