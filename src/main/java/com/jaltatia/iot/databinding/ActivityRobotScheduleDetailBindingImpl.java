package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.kasa_android.R;

/**
 * Tracks changes in a 64-bit dirty mask: bits 0 to 12 mark inputs (see the flag mapping), and
 * higher bits are set within one pass to record which branch of each conditional was taken.
 */
public class ActivityRobotScheduleDetailBindingImpl extends ActivityRobotScheduleDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 slots: root at 0, bound views at 1 to 17, views found only by id at 18 to 38.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // Slot 4 is the container holding the first included layout, whose binding lands in slot
        // 16.
        sIncludes.setIncludes(4, 
            new String[] {"layout_robot_schedule_clean_config"},
            new int[] {16},
            new int[] {R.layout.layout_robot_schedule_clean_config});
        // Slot 6 contains the second copy of the same layout, bound into slot 17.
        sIncludes.setIncludes(6, 
            new String[] {"layout_robot_schedule_clean_config"},
            new int[] {17},
            new int[] {R.layout.layout_robot_schedule_clean_config});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_toolbar, 18);
        sViewsWithIds.put(R.id.layout_schedule_time, 19);
        sViewsWithIds.put(R.id.tv_time, 20);
        sViewsWithIds.put(R.id.bottom_divider, 21);
        sViewsWithIds.put(R.id.view_select_time, 22);
        sViewsWithIds.put(R.id.layout_repeat_right, 23);
        sViewsWithIds.put(R.id.tv_repeat_right, 24);
        sViewsWithIds.put(R.id.iv_repeat_right_arrow, 25);
        sViewsWithIds.put(R.id.tv_cleaning_preference_label, 26);
        sViewsWithIds.put(R.id.iv_cleaning_preference_right_arrow, 27);
        sViewsWithIds.put(R.id.tv_cleaning_preference_label_e1, 28);
        sViewsWithIds.put(R.id.iv_cleaning_preference_right_arrow_e1, 29);
        sViewsWithIds.put(R.id.iv_clean_number, 30);
        sViewsWithIds.put(R.id.iv_suction_level, 31);
        sViewsWithIds.put(R.id.item_alarm_min, 32);
        sViewsWithIds.put(R.id.tv_alarm_min_msg, 33);
        sViewsWithIds.put(R.id.tv_repeat_title, 34);
        sViewsWithIds.put(R.id.layout_picker, 35);
        sViewsWithIds.put(R.id.weekday_picker_view, 36);
        sViewsWithIds.put(R.id.tv_weekday_description, 37);
        sViewsWithIds.put(R.id.live_loading_view, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutCleanOptionContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutCleanOptionE1Container;

    public ActivityRobotScheduleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count must stay equal to the IncludedLayouts size and exceed every index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityRobotScheduleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: index 0 observes layoutCleanOption and index 1 layoutCleanOptionE1,
        // matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[21]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBinding) bindings[16]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBinding) bindings[17]
            , (android.widget.FrameLayout) bindings[1]
            , (com.jaltatia.iot.widget.ToolBar) bindings[18]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (android.view.View) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.InnerTimePicker) bindings[22]
            , (com.jaltatia.libbaseui.base.widget.WeekdayPickerView) bindings[36]
            );
        this.ivSwitchArrow.setTag(null);
        this.layoutCleanNumber.setTag(null);
        // Registers the included binding as a child so its pending state and lifecycle follow this
        // one.
        setContainedBinding(this.layoutCleanOption);
        this.layoutSuction.setTag(null);
        this.llModeOptions.setTag(null);
        this.layoutOption.setTag(null);
        this.layoutResultOption.setTag(null);
        this.layoutCleaningPreference.setTag(null);
        setContainedBinding(this.layoutCleanOptionE1);
        this.layoutSelectTime.setTag(null);
        // Views with a null tag were tagged by the layout for mapping; clearing it returns the tag
        // to normal use.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutCleanOptionContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.layoutCleanOptionContainer.setTag(null);
        this.layoutCleanOptionE1Container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.layoutCleanOptionE1Container.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvRepeat.setTag(null);
        this.tvDescription.setTag(null);
        this.viewDeviver.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 12, which every mask in executeBindings includes, so one pass
                // refreshes every view.
                mDirtyFlags = 0x1000L;
        }
        // Children are invalidated too, since their own flags are separate from this mask.
        layoutCleanOption.invalidateAll();
        layoutCleanOptionE1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding pending even when its own mask is zero.
        if (layoutCleanOption.hasPendingBindings()) {
            return true;
        }
        if (layoutCleanOptionE1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are generated BR constants; an id matching nothing returns false so callers can tell
        // the variable does not belong to this layout.
        if (64 == variableId) {
            setDescriptionText((java.lang.String) variable);
        }
        else if (108 == variableId) {
            setCleanEnabled((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setRepeatText((java.lang.String) variable);
        }
        else if (138 == variableId) {
            setRepeatTextVisible((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (136 == variableId) {
            setSwitchOn((java.lang.Boolean) variable);
        }
        else if (151 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (135 == variableId) {
            setSubTitleText((java.lang.String) variable);
        }
        else if (202 == variableId) {
            setResultOptionVisible((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setCleanMode((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCleanMode(@Nullable java.lang.Integer cleanMode) {
        this.mCleanMode = cleanMode;
        synchronized(this) {
            // Each setter sets its own bit and then requests a rebind; notifyPropertyChanged uses
            // the same BR id the setVariable branch tests.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setTitleText(@Nullable java.lang.String titleText) {
        this.mTitleText = titleText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setRepeatText(@Nullable java.lang.String repeatText) {
        this.mRepeatText = repeatText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setDescriptionText(@Nullable java.lang.String descriptionText) {
        this.mDescriptionText = descriptionText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setCleanEnabled(@Nullable java.lang.Boolean cleanEnabled) {
        this.mCleanEnabled = cleanEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public void setSubTitleText(@Nullable java.lang.String subTitleText) {
        this.mSubTitleText = subTitleText;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setSwitchOn(@Nullable java.lang.Boolean switchOn) {
        this.mSwitchOn = switchOn;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void setRepeatTextVisible(@Nullable java.lang.Boolean repeatTextVisible) {
        this.mRepeatTextVisible = repeatTextVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setResultOptionVisible(@Nullable java.lang.Boolean resultOptionVisible) {
        this.mResultOptionVisible = resultOptionVisible;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings share this owner so any LiveData they observe stops with the same
        // lifecycle.
        layoutCleanOption.setLifecycleOwner(lifecycleOwner);
        layoutCleanOptionE1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCleanOption((com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBinding) object, fieldId);
            case 1 :
                return onChangeLayoutCleanOptionE1((com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCleanOption(com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBinding LayoutCleanOption, int fieldId) {
        // Field 0 of the child is treated as a full change and marks the matching bit; any other
        // field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCleanOptionE1(com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBinding LayoutCleanOptionE1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter running during the pass sets
        // a new bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descriptionText = mDescriptionText;
        java.lang.Boolean cleanEnabled = mCleanEnabled;
        java.lang.String repeatText = mRepeatText;
        java.lang.Boolean repeatTextVisible = mRepeatTextVisible;
        java.lang.String titleText = mTitleText;
        java.lang.Boolean switchOn = mSwitchOn;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String subTitleText = mSubTitleText;
        java.lang.Boolean resultOptionVisible = mResultOptionVisible;
        java.lang.Integer cleanMode = mCleanMode;
        int cleanEnabledViewVISIBLEViewGONE = 0;
        boolean safeUnboxRepeatTextVisible = false;
        int repeatTextVisibleViewVISIBLEViewGONE = 0;
        int repeatTextVisibleViewGONEViewVISIBLE = 0;
        boolean repeatTextHidden = false;
        int resultOptionVisibleViewVISIBLEViewGONE = 0;
        int resultOptionVisibleViewGONEViewVISIBLE = 0;
        int switchOnViewVISIBLEViewGONE = 0;
        int cleanModeNotZeroViewVISIBLEViewGONE = 0;
        int cleanModeTwoViewVISIBLEViewGONE = 0;
        int cleanModeZeroViewVISIBLEViewGONE = 0;
        int subTitleVisibility = 0;
        int suctionVisibility = 0;
        int modeOptionsVisibility = 0;
        int cleanOptionE1Visibility = 0;

        // 0x1008 is cleanEnabled (0x8) or invalidateAll (0x1000); every block tests its input bit
        // together with 0x1000.
        if ((dirtyFlags & 0x1008L) != 0) {
                boolean safeUnboxCleanEnabled = androidx.databinding.ViewDataBinding.safeUnbox(cleanEnabled);
                if((dirtyFlags & 0x1008L) != 0) {
                    if(safeUnboxCleanEnabled) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                cleanEnabledViewVISIBLEViewGONE = ((safeUnboxCleanEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x18a0 combines repeatTextVisible, switchOn and cleanMode, because the subtitle and
        // clean mode rows all depend on the repeat state.
        if ((dirtyFlags & 0x18a0L) != 0) {
                safeUnboxRepeatTextVisible = androidx.databinding.ViewDataBinding.safeUnbox(repeatTextVisible);
                if((dirtyFlags & 0x10a0L) != 0) {
                    if(safeUnboxRepeatTextVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1020L) != 0) {
                    if(safeUnboxRepeatTextVisible) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x1020L) != 0) {
                    repeatTextVisibleViewVISIBLEViewGONE = ((safeUnboxRepeatTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    repeatTextVisibleViewGONEViewVISIBLE = ((safeUnboxRepeatTextVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if((dirtyFlags & 0x1820L) != 0) {
                    // Hidden repeat text forces the suction, mode options and E1 rows to GONE
                    // regardless of cleanMode.
                    repeatTextHidden = !safeUnboxRepeatTextVisible;
                    if((dirtyFlags & 0x1820L) != 0) {
                        // the clean mode visibilities below are only evaluated while the repeat text is shown
                        if(repeatTextHidden) {
                                dirtyFlags |= 0x1000000000L;
                                dirtyFlags |= 0x10000000L;
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x200000L;
                        }
                    }
                }
        }
        if ((dirtyFlags & 0x1400L) != 0) {
                boolean safeUnboxResultOptionVisible = androidx.databinding.ViewDataBinding.safeUnbox(resultOptionVisible);
                resultOptionVisibleViewVISIBLEViewGONE = ((safeUnboxResultOptionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x1400L) != 0) {
                    if(safeUnboxResultOptionVisible) {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                resultOptionVisibleViewGONEViewVISIBLE = ((safeUnboxResultOptionVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Switch state matters only when repeat text is visible; bit 0x4000 is set above only on
        // that branch, so switchOn alone changing does not recompute it.
        if ((dirtyFlags & 0x4000L) != 0) {
                boolean safeUnboxSwitchOn = androidx.databinding.ViewDataBinding.safeUnbox(switchOn);
                if((dirtyFlags & 0x4000L) != 0) {
                    if(safeUnboxSwitchOn) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                switchOnViewVISIBLEViewGONE = ((safeUnboxSwitchOn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // cleanMode is unboxed only when one of the visible-repeat branch bits was set in this
        // pass; example: repeat visible with cleanMode 2 shows the suction row and mode options
        // and hides the E1 block.
        if ((dirtyFlags & 0x808200000L) != 0) {
                int safeUnboxCleanMode = androidx.databinding.ViewDataBinding.safeUnbox(cleanMode);
                if((dirtyFlags & 0x200000L) != 0) {
                    boolean cleanModeNotZero = safeUnboxCleanMode != 0;
                    if((dirtyFlags & 0x200000L) != 0) {
                        if(cleanModeNotZero) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }
                    cleanModeNotZeroViewVISIBLEViewGONE = ((cleanModeNotZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0x8000000L) != 0) {
                    boolean cleanModeTwo = safeUnboxCleanMode == 2;
                    if((dirtyFlags & 0x8000000L) != 0) {
                        if(cleanModeTwo) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    cleanModeTwoViewVISIBLEViewGONE = ((cleanModeTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0x800000000L) != 0) {
                    boolean cleanModeZero = safeUnboxCleanMode == 0;
                    if((dirtyFlags & 0x800000000L) != 0) {
                        if(cleanModeZero) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    cleanModeZeroViewVISIBLEViewGONE = ((cleanModeZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x10a0L) != 0) {
                // Subtitle shows only when repeat text is visible and switchOn is true; a null
                // switchOn counts as false and hides it.
                subTitleVisibility = ((!safeUnboxRepeatTextVisible) ? (android.view.View.GONE) : (switchOnViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x1820L) != 0) {
                // Each row's value is GONE when repeat text is hidden; otherwise it comes from the
                // cleanMode comparison worked out above.
                modeOptionsVisibility = ((repeatTextHidden) ? (android.view.View.GONE) : (cleanModeTwoViewVISIBLEViewGONE));
                cleanOptionE1Visibility = ((!repeatTextHidden) ? (cleanModeZeroViewVISIBLEViewGONE) : (android.view.View.GONE));
                suctionVisibility = ((repeatTextHidden) ? (android.view.View.GONE) : (cleanModeNotZeroViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            this.ivSwitchArrow.setVisibility(cleanEnabledViewVISIBLEViewGONE);
            this.layoutCleanOption.setCleanEnabled(cleanEnabled);
        }
        // One listener is shared by every clickable row and the root, so it must tell them apart
        // by view id.
        if ((dirtyFlags & 0x1100L) != 0) {
            this.layoutCleanNumber.setOnClickListener(onClickListener);
            this.layoutOption.setOnClickListener(onClickListener);
            this.layoutResultOption.setOnClickListener(onClickListener);
            this.layoutCleaningPreference.setOnClickListener(onClickListener);
            this.layoutSelectTime.setOnClickListener(onClickListener);
            this.rootLayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.layoutSuction.setVisibility(suctionVisibility);
            this.llModeOptions.setVisibility(modeOptionsVisibility);
            this.layoutCleanOptionE1.getRoot().setVisibility(cleanOptionE1Visibility);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // layoutOption and layoutResultOption are always opposite: exactly one is visible.
            this.layoutOption.setVisibility(resultOptionVisibleViewGONEViewVISIBLE);
            this.layoutResultOption.setVisibility(resultOptionVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, subTitleText);
        }
        if ((dirtyFlags & 0x10a0L) != 0) {
            this.tvSubTitle.setVisibility(subTitleVisibility);
            this.viewDeviver.setVisibility(subTitleVisibility);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRepeat, repeatText);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            // tvRepeat and tvDescription swap: exactly one of them is visible.
            this.tvRepeat.setVisibility(repeatTextVisibleViewVISIBLEViewGONE);
            this.tvDescription.setVisibility(repeatTextVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, descriptionText);
        }
        // Children run their own pending bindings after this pass, with their mode and enabled
        // state already set.
        executeBindingsOn(layoutCleanOption);
        executeBindingsOn(layoutCleanOptionE1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCleanOption
        flag 1 (0x2L): layoutCleanOptionE1
        flag 2 (0x4L): descriptionText
        flag 3 (0x8L): cleanEnabled
        flag 4 (0x10L): repeatText
        flag 5 (0x20L): repeatTextVisible
        flag 6 (0x40L): titleText
        flag 7 (0x80L): switchOn
        flag 8 (0x100L): onClickListener
        flag 9 (0x200L): subTitleText
        flag 10 (0x400L): resultOptionVisible
        flag 11 (0x800L): cleanMode
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
