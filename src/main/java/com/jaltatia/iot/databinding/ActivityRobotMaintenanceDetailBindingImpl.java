/*
 * Binds the maintenance detail screen. Each setter stores its variable, ORs in one dirty bit and
 * requests a rebind, and the model's loading ObservableBoolean feeds the same bits through
 * onFieldChange. executeBindings snapshots the bits and computes only the values whose bits are
 * set: hour labels, title, progress and explanation from the Maintenance record; a drawable and
 * advice text from needsReplace; the icon value from backgroundColor; and the loading flag from
 * the model. It then pushes each group to its views under the same masks. Bit 0x20, set by
 * invalidateAll, is part of every mask, so a full invalidation refreshes everything.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityRobotMaintenanceDetailBindingImpl extends ActivityRobotMaintenanceDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // This screen has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10 to 15 are views found by id, slots 1 to 9 are the views that carry bindings,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.layout_remaining_detail, 10);
        sViewsWithIds.put(R.id.iv_remaining_label, 11);
        sViewsWithIds.put(R.id.iv_used_label, 12);
        sViewsWithIds.put(R.id.layout_state, 13);
        sViewsWithIds.put(R.id.layout_reset, 14);
        sViewsWithIds.put(R.id.item_reset, 15);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Shows the needsReplace drawable, while the public ivStatusIcon receives the backgroundColor
     * value.
     */
    private final androidx.appcompat.widget.AppCompatImageView ivStatusIcon2;

    public ActivityRobotMaintenanceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRobotMaintenanceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is enough, slot 0 for viewModel.loading. Slots 11 and 12, from the
        // ids iv_remaining_label and iv_used_label, become tvRemainingHours and tvUsedHours, which
        // nothing here binds.
        super(bindingComponent, root, 1
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.jaltatia.iot.widget.ToolBar) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[9]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.ivStatusIcon.setTag(null);
        this.tvRemainingLabel.setTag(null);
        this.tvUsedLabel.setTag(null);
        this.toolBar.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivStatusIcon2 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.ivStatusIcon2.setTag(null);
        this.progressBar.setTag(null);
        this.tvState.setTag(null);
        this.tvStateAdvice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x20 alone, and every mask in executeBindings includes
                // that bit.
                mDirtyFlags = 0x20L;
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
        // 133, 148, 134 and 221 are the ids of maintenanceInfo, needsReplace, backgroundColor and
        // viewModel. Any other id returns false, and a value of the wrong type fails the cast.
        if (133 == variableId) {
            setMaintenanceInfo((com.jaltatia.iot.robot.setting.model.Maintenance) variable);
        }
        else if (148 == variableId) {
            setNeedsReplace((Boolean) variable);
        }
        else if (134 == variableId) {
            setBackgroundColor((Integer) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMaintenanceInfo(com.jaltatia.iot.robot.setting.model.Maintenance MaintenanceInfo) {
        this.mMaintenanceInfo = MaintenanceInfo;
        synchronized(this) {
            // Bit 0x2 triggers only mask 0x22, so the record-derived texts and progress are
            // recomputed but the state drawable and loading are not.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setBackgroundColor(Integer BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    public void setNeedsReplace(Boolean NeedsReplace) {
        this.mNeedsReplace = NeedsReplace;
        synchronized(this) {
            // Bit 0x4 triggers only mask 0x24, the drawable and advice group.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls inside mask 0x31, which moves the loading registration to the new
            // model's observable.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration, made in executeBindings for
                // viewModel.getLoading().
                return onShowStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onShowStateChanged(androidx.databinding.ObservableBoolean viewModelLoading, int fieldId) {
        // fieldId 0 is the whole-object change, and its bit 0x1 is matched only by mask 0x31.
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
        // Copying and clearing under the lock means a setter that runs during this pass leaves its
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.iot.robot.setting.model.Maintenance maintenanceInfo = mMaintenanceInfo;
        int maintenanceInfoProgress = 0;
        java.lang.String maintenanceInfoName = null;
        Boolean needsReplaceValue = mNeedsReplace;
        boolean needsReplace = false;
        Integer backgroundColor = mBackgroundColor;
        int androidxDatabindingViewDataBindingSafeUnboxBackgroundColor = 0;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        java.lang.String tvStateAdviceAndroidStringRobotMaintenanceWorksWellTvStateAdviceAndroidStringRobotMaintenanceAdviceCleaninRobotMaintenanceDetailStrRobotMaintenanceAdviceCleanin = null;
        java.lang.String maintenanceInfoUsedTvUsedLabelAndroidStringHours = null;
        double maintenanceInfoUsed = 0.0;
        com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel viewModel = mViewModel;
        java.lang.String maintenanceInfoRemainingTvRemainingLabelAndroidStringHours = null;
        double maintenanceInfoRemaining = 0.0;
        java.lang.String maintenanceInfoExplain = null;
        int robotMaintenanceDetailStrRobotMaintenanceEnoughRobotMaintenanceDetailStrRobotMaintenanceNeedReplace = 0;
        boolean viewModelLoadingGet = false;

        // 0x22 means the record changed or a full refresh. Hours are built with String.valueOf on
        // a double, so 12.5 gives "12.5" and 3 gives "3.0", followed directly by the hours string
        // with no separator.
        if ((dirtyFlags & 0x22L) != 0) {


                // With a null record the defaults stand: progress 0, name and explanation null,
                // and both hours 0.0, giving "0.0" labels.
                if (maintenanceInfo != null) {
                    // read maintenanceInfo.progress
                    maintenanceInfoProgress = maintenanceInfo.getProgress();
                    // read maintenanceInfo.name
                    maintenanceInfoName = maintenanceInfo.getName();
                    // read maintenanceInfo.used
                    maintenanceInfoUsed = maintenanceInfo.getUsed();
                    // read maintenanceInfo.remaining
                    maintenanceInfoRemaining = maintenanceInfo.getRemaining();
                    // read maintenanceInfo.explain
                    maintenanceInfoExplain = maintenanceInfo.getExplain();
                }


                // read maintenanceInfo.used + @string/hours
                maintenanceInfoUsedTvUsedLabelAndroidStringHours = java.lang.String.valueOf(maintenanceInfoUsed) + tvUsedLabel.getResources().getString(R.string.hours);
                // read maintenanceInfo.remaining + @string/hours
                maintenanceInfoRemainingTvRemainingLabelAndroidStringHours = java.lang.String.valueOf(maintenanceInfoRemaining) + tvRemainingLabel.getResources().getString(R.string.hours);
        }
        // safeUnbox turns a null needsReplace into false. Example: setNeedsReplace(true) sets 0x4;
        // 0x4 & 0x24 is nonzero, so the need_replace drawable and the advice_cleaning text are
        // chosen, while masks 0x22, 0x28 and 0x31 all miss.
        if ((dirtyFlags & 0x24L) != 0) {

                // read needsReplace
                needsReplace = androidx.databinding.ViewDataBinding.safeUnbox(needsReplaceValue);

                if (needsReplace) {
                    dirtyFlags |= 0x280L;
                }
                else {
                    dirtyFlags |= 0x140L;
                }


                // read needsReplace ? @drawable/shape_robot_maintenance_state_need_replace : @drawable/shape_robot_maintenance_state_enough
                robotMaintenanceDetailStrRobotMaintenanceEnoughRobotMaintenanceDetailStrRobotMaintenanceNeedReplace = (needsReplace) ? R.drawable.shape_robot_maintenance_state_need_replace : R.drawable.shape_robot_maintenance_state_enough;
                // read needsReplace ? @string/robot_maintenance_advice_cleaning : @string/robot_maintenance_works_well
                tvStateAdviceAndroidStringRobotMaintenanceWorksWellTvStateAdviceAndroidStringRobotMaintenanceAdviceCleaninRobotMaintenanceDetailStrRobotMaintenanceAdviceCleanin = (needsReplace) ? tvStateAdvice.getResources().getString(R.string.robot_maintenance_advice_cleaning) : tvStateAdvice.getResources().getString(R.string.robot_maintenance_works_well);
        }
        // 0x28 means backgroundColor changed or a full refresh, and a null Integer unboxes to 0.
        if ((dirtyFlags & 0x28L) != 0) {

                // read backgroundColor
                androidxDatabindingViewDataBindingSafeUnboxBackgroundColor = androidx.databinding.ViewDataBinding.safeUnbox(backgroundColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // Handle Observable
                    viewModelLoading = viewModel.getLoading();
                }
            // With a null model the registration in slot 0 is cleared and viewModelLoadingGet
            // stays false.
            updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
        // Views are written only after every value is computed, each group under the mask that
        // computed it, so an unchanged group leaves its views alone.
        if ((dirtyFlags & 0x28L) != 0) {

            BindingAdapters.setImageResource2(this.ivStatusIcon, androidxDatabindingViewDataBindingSafeUnboxBackgroundColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemainingLabel, maintenanceInfoRemainingTvRemainingLabelAndroidStringHours);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsedLabel, maintenanceInfoUsedTvUsedLabelAndroidStringHours);
            // The toolbar title and state text receive null when no record is set.
            this.toolBar.setToolBarTitle(maintenanceInfoName);
            this.progressBar.setProgress(maintenanceInfoProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, maintenanceInfoExplain);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Both the drawable and the advice string follow the same needsReplace outcome, with
            // the strings read from tvStateAdvice's resources.
            BindingAdapters.setImageResource2(this.ivStatusIcon2, robotMaintenanceDetailStrRobotMaintenanceEnoughRobotMaintenanceDetailStrRobotMaintenanceNeedReplace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStateAdvice, tvStateAdviceAndroidStringRobotMaintenanceWorksWellTvStateAdviceAndroidStringRobotMaintenanceAdviceCleaninRobotMaintenanceDetailStrRobotMaintenanceAdviceCleanin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): maintenanceInfo
        flag 2 (0x4L): needsReplace
        flag 3 (0x8L): backgroundColor
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L), flag 8 (0x100L): needsReplace == false
        flag 7 (0x80L), flag 9 (0x200L): needsReplace == true
    flag mapping end*/
}
