/*
 * Connects the emptying settings layout to a settings view model and click listener through a
 * dirty-bit mask that setters and loading-flag notifications fill and executeBindings drains. The
 * loading view follows the view model's observable loading flag. The click listener is attached
 * only to the auto-empty switch; the list, note and mode label are found by id but receive nothing
 * here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityRobotEmptyingSettingsBindingImpl extends ActivityRobotEmptyingSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 are views that have ids but no expressions; slots 0 to 2 are the root, the
        // switch and the loading view.
        sViewsWithIds.put(R.id.layout_toolbar, 3);
        sViewsWithIds.put(R.id.tv_emptying_mode, 4);
        sViewsWithIds.put(R.id.rv_auto_emptying, 5);
        sViewsWithIds.put(R.id.layout_switch, 6);
        sViewsWithIds.put(R.id.tv_auto_empty_enable_note, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityRobotEmptyingSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, two tagged views and five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRobotEmptyingSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched observable, the loading flag in local slot 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[6]
            , (com.jaltatia.iot.widget.ToolBar) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Only the three views the layout tagged for expressions have their lookup tags cleared.
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchAutoEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0xd and 0xa tests, so the first pass sets the loading view
                // and the switch listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 151 routes to the listener and 221 to the view model; other ids return false.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((RobotSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 1 only passes the 0xa test, so just the switch listener is reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    public void setViewModel(@Nullable RobotSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 passes the 0xd test, so loading is fetched again from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local slot 0 is the registration made in executeBindings for the loading flag.
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only a whole-value change of the flag (field id 0) marks bit 0 dirty; anything else
        // returns false and requests no rebind.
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
        // Taking and clearing the mask under the lock lets a change that arrives mid-pass schedule
        // a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean viewModelLoadingGet = false;
        com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;

        // For example, after setViewModel the mask is 0x4: 0x4 & 0xd is nonzero, so loading is
        // read from the new view model, while 0x4 & 0xa is zero, so the switch keeps its listener.
        if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Called even when the view model is null, which releases the old flag; the
                    // value then stays false.
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
        }
        // Same mask as the read above, so the loading view only changes when its value was
        // recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        // The switch is the only view that receives the listener; a null listener is passed on as
        // is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.switchAutoEmpty.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
