/*
 * Fills 39 view slots, two of which are included clean-config bindings. It stores ten bound values
 * and turns them into texts, one click listener and row visibilities. Each setter stores its
 * value, ORs in its dirty bit and requests a rebind. executeBindings then takes the bits under the
 * lock and runs only the blocks whose masks match: it first derives visibility ints, then writes
 * them to views, and finally runs the two included bindings. scheduleValid gates most rows. Bit
 * 0x1000 (invalidateAll) is in every mask that writes to a view, so a full invalidation rewrites
 * everything.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.kasa_android.R;

public class ActivityRobotScheduleDetailBindingImpl extends ActivityRobotScheduleDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 equals the slot count later given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // The clean-config layout included inside the container at slot 4 gets slot 16
        // (layoutCleanConfig); the one inside slot 6 gets slot 17. This gives two independent
        // bindings of the same layout.
        sIncludes.setIncludes(4, 
            new String[] {"layout_robot_schedule_clean_config"},
            new int[] {16},
            new int[] {R.layout.layout_robot_schedule_clean_config});
        sIncludes.setIncludes(6, 
            new String[] {"layout_robot_schedule_clean_config"},
            new int[] {17},
            new int[] {R.layout.layout_robot_schedule_clean_config});
        // Slots 1–15 are not in this table; those are the views whose tags the constructor clears
        // after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_toolbar, 18);
        sViewsWithIds.put(R.id.layout_schedule_time, 19);
        sViewsWithIds.put(R.id.tv_time, 20);
        sViewsWithIds.put(R.id.bottom_divider, 21);
        sViewsWithIds.put(R.id.view_select_time, 22);
        sViewsWithIds.put(R.id.layout_repeat_right, 23);
        sViewsWithIds.put(R.id.tv_repeat_description, 24);
        sViewsWithIds.put(R.id.iv_repeat_right_arrow, 25);
        sViewsWithIds.put(R.id.tv_cleaning_preference_label, 26);
        sViewsWithIds.put(R.id.iv_cleaning_preference_right_arrow, 27);
        sViewsWithIds.put(R.id.tv_cleaning_preference_label_e1, 28);
        sViewsWithIds.put(R.id.iv_cleaning_preference_right_arrow_e1, 29);
        sViewsWithIds.put(R.id.iv_clean_times, 30);
        sViewsWithIds.put(R.id.iv_suction, 31);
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
    /**
     * Host containers at slots 4 and 6 that hold the two includes. They have no public field and
     * only have their tags cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutCleanConfigContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutStandardCleaningConfigContainer;

    public ActivityRobotScheduleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array layout is: 0 for the root, 1–15 for bound views, 16–17 for the included
        // bindings, and 18–38 for the views mapped by id. The private constructor casts each entry
        // to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityRobotScheduleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: index 0 observes layoutCleanConfig and index 1 layoutStandardCleaningConfig,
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
        // Clears the tags that identified these bound views during mapping, once the references
        // are held.
        this.ivMop.setTag(null);
        this.layoutCleanNumber.setTag(null);
        // Makes the include a child of this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.layoutCleanConfig);
        this.layoutSuction.setTag(null);
        this.llModeOptions.setTag(null);
        this.layoutCleanPreferences.setTag(null);
        this.layoutCleanMode.setTag(null);
        this.layoutRepeat.setTag(null);
        setContainedBinding(this.layoutStandardCleaningConfig);
        this.layoutStartTime.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutCleanConfigContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.layoutCleanConfigContainer.setTag(null);
        this.layoutStandardCleaningConfigContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.layoutStandardCleaningConfigContainer.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvRepeat.setTag(null);
        this.tvDescription.setTag(null);
        this.viewDeviver.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty so that the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidateAll bit is set. Because every view-writing mask contains
                // 0x1000, this one bit makes every block run.
                mDirtyFlags = 0x1000L;
        }
        // The includes keep their own dirty flags, so they must be invalidated separately.
        layoutCleanConfig.invalidateAll();
        layoutStandardCleaningConfig.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, because executeBindings runs both includes
        // at its end.
        if (layoutCleanConfig.hasPendingBindings()) {
            return true;
        }
        if (layoutStandardCleaningConfig.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the same one the matching setter passes to notifyPropertyChanged; for
        // example, 64 goes to setInvalidTip. An unknown id returns false and changes nothing. A
        // value of the wrong type throws ClassCastException at the cast.
        if (64 == variableId) {
            setInvalidTip((java.lang.String) variable);
        }
        else if (108 == variableId) {
            setSupportMopMode((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setCleanDetail((java.lang.String) variable);
        }
        else if (138 == variableId) {
            setScheduleValid((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setCleanTypeName((java.lang.String) variable);
        }
        else if (136 == variableId) {
            setShowMapName((java.lang.Boolean) variable);
        }
        else if (151 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (135 == variableId) {
            setMapName((java.lang.String) variable);
        }
        else if (202 == variableId) {
            setSupportMapManagement((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setCleanType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All ten setters follow the same order: store the field, OR in the bit from the flag map
     * while holding the lock, notify observers with the id setVariable uses, then request a
     * rebind.
     */
    @Override
    public void setCleanType(@Nullable java.lang.Integer cleanType) {
        this.mCleanType = cleanType;
        synchronized(this) {
            // 0x800 is inside the 0x18a0 and 0x1820 masks, so cleanType is re-read only through
            // the scheduleValid block.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setCleanTypeName(@Nullable java.lang.String cleanTypeName) {
        this.mCleanTypeName = cleanTypeName;
        synchronized(this) {
            // 0x40 feeds only the tvTitle block (mask 0x1040).
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setCleanDetail(@Nullable java.lang.String cleanDetail) {
        this.mCleanDetail = cleanDetail;
        synchronized(this) {
            // 0x10 feeds only tvRepeat's text (mask 0x1010).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setInvalidTip(@Nullable java.lang.String invalidTip) {
        this.mInvalidTip = invalidTip;
        synchronized(this) {
            // 0x4 reaches only tvDescription's text (mask 0x1004).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setSupportMopMode(@Nullable java.lang.Boolean supportMopMode) {
        this.mSupportMopMode = supportMopMode;
        synchronized(this) {
            // 0x8 drives ivMop and the cleanEnabled value given to layoutCleanConfig.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public void setMapName(@Nullable java.lang.String mapName) {
        this.mMapName = mapName;
        synchronized(this) {
            // 0x200 updates only tvSubTitle's text, not its visibility.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setShowMapName(@Nullable java.lang.Boolean showMapName) {
        this.mShowMapName = showMapName;
        synchronized(this) {
            // 0x80 is inside 0x10a0, so a change here re-derives the visibility of the subtitle
            // and the divider.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void setScheduleValid(@Nullable java.lang.Boolean scheduleValid) {
        this.mScheduleValid = scheduleValid;
        synchronized(this) {
            // 0x20 is in the 0x10a0, 0x1020 and 0x1820 masks, so this one value reaches the
            // repeat, description, subtitle and clean rows.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            // 0x100 re-attaches the listener to five rows and the root; a null listener is passed
            // on as it is.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setSupportMapManagement(@Nullable java.lang.Boolean supportMapManagement) {
        this.mSupportMapManagement = supportMapManagement;
        synchronized(this) {
            // 0x400 decides whether layoutCleanPreferences or layoutCleanMode is shown.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the includes observe with the same lifecycle as this binding.
        layoutCleanConfig.setLifecycleOwner(lifecycleOwner);
        layoutStandardCleaningConfig.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 1 are the two includes; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCleanConfig((com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBinding) object, fieldId);
            case 1 :
                return onChangeLayoutStandardCleaningConfig((com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCleanConfig(com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBinding LayoutCleanConfig, int fieldId) {
        // Only fieldId 0 sets the flag. 0x1 appears in no mask in executeBindings, so a pass
        // triggered by this flag reaches only the executeBindingsOn calls for the includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStandardCleaningConfig(com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBinding LayoutStandardCleaningConfig, int fieldId) {
        // Same as above for the second include, using bit 0x2.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying the flags and zeroing them under the lock means a setter called during this
            // pass marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Reads the fields into locals once, so every block in this pass sees the same values.
        java.lang.String invalidTip = mInvalidTip;
        java.lang.Boolean supportMopMode = mSupportMopMode;
        java.lang.String cleanDetail = mCleanDetail;
        java.lang.Boolean scheduleValid = mScheduleValid;
        java.lang.String cleanTypeName = mCleanTypeName;
        java.lang.Boolean showMapName = mShowMapName;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String mapName = mMapName;
        java.lang.Boolean supportMapManagement = mSupportMapManagement;
        java.lang.Integer cleanType = mCleanType;
        // A default of 0 equals View.VISIBLE. Each of these values is written to a view only under
        // the mask that computed it in the same pass.
        int supportMopModeViewVISIBLEViewGONE = 0;
        boolean safeUnboxScheduleValid = false;
        int scheduleValidViewVISIBLEViewGONE = 0;
        int scheduleValidViewGONEViewVISIBLE = 0;
        boolean scheduleInvalid = false;
        int supportMapManagementViewVISIBLEViewGONE = 0;
        int supportMapManagementViewGONEViewVISIBLE = 0;
        int showMapNameViewVISIBLEViewGONE = 0;
        int cleanTypeNotZeroViewVISIBLEViewGONE = 0;
        int cleanTypeTwoViewVISIBLEViewGONE = 0;
        int cleanTypeZeroViewVISIBLEViewGONE = 0;
        int subTitleVisibility = 0;
        int suctionVisibility = 0;
        int modeOptionsVisibility = 0;
        int cleanOptionE1Visibility = 0;

        // 0x1008 is supportMopMode (0x8) or invalidateAll (0x1000); every block tests its input bit
        // together with 0x1000.
        if ((dirtyFlags & 0x1008L) != 0) {
                // safeUnbox turns a null Boolean into false, so a null supportMopMode hides ivMop.
                boolean safeUnboxSupportMopMode = androidx.databinding.ViewDataBinding.safeUnbox(supportMopMode);
                if((dirtyFlags & 0x1008L) != 0) {
                    if(safeUnboxSupportMopMode) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                supportMopModeViewVISIBLEViewGONE = ((safeUnboxSupportMopMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x18a0 combines scheduleValid, showMapName and cleanType, because the subtitle and
        // clean mode rows all depend on the repeat state.
        if ((dirtyFlags & 0x18a0L) != 0) {
                // Unboxed once and reused by the subtitle and clean-row expressions below; a null
                // scheduleValid counts as false.
                safeUnboxScheduleValid = androidx.databinding.ViewDataBinding.safeUnbox(scheduleValid);
                if((dirtyFlags & 0x10a0L) != 0) {
                    // Bit 0x4000 makes the showMapName block run in this pass, and it is set only
                    // while the schedule is valid.
                    if(safeUnboxScheduleValid) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1020L) != 0) {
                    if(safeUnboxScheduleValid) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x1020L) != 0) {
                    // An opposite pair: a valid schedule shows tvRepeat and hides tvDescription,
                    // and an invalid one does the reverse.
                    scheduleValidViewVISIBLEViewGONE = ((safeUnboxScheduleValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    scheduleValidViewGONEViewVISIBLE = ((safeUnboxScheduleValid) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if((dirtyFlags & 0x1820L) != 0) {
                    // Hidden repeat text forces the suction, mode options and E1 rows to GONE
                    // regardless of cleanType.
                    scheduleInvalid = !safeUnboxScheduleValid;
                    if((dirtyFlags & 0x1820L) != 0) {
                        // the clean mode visibilities below are only evaluated while the repeat text is shown
                        if(scheduleInvalid) {
                                // Invalid schedule: none of these bits is in the cleanType block's
                                // mask (0x808200000), so that block is skipped and the three rows
                                // fall back to GONE.
                                dirtyFlags |= 0x1000000000L;
                                dirtyFlags |= 0x10000000L;
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                // Valid schedule: these three bits together make up exactly the
                                // cleanType block's mask, one bit for each row comparison.
                                dirtyFlags |= 0x800000000L;
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x200000L;
                        }
                    }
                }
        }
        if ((dirtyFlags & 0x1400L) != 0) {
                // null counts as false, which shows layoutCleanPreferences and hides
                // layoutCleanMode.
                boolean safeUnboxSupportMapManagement = androidx.databinding.ViewDataBinding.safeUnbox(supportMapManagement);
                supportMapManagementViewVISIBLEViewGONE = ((safeUnboxSupportMapManagement) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x1400L) != 0) {
                    if(safeUnboxSupportMapManagement) {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                supportMapManagementViewGONEViewVISIBLE = ((safeUnboxSupportMapManagement) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Switch state matters only when repeat text is visible; bit 0x4000 is set above only on
        // that branch, so showMapName alone changing does not recompute it.
        if ((dirtyFlags & 0x4000L) != 0) {
                boolean safeUnboxShowMapName = androidx.databinding.ViewDataBinding.safeUnbox(showMapName);
                if((dirtyFlags & 0x4000L) != 0) {
                    if(safeUnboxShowMapName) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                showMapNameViewVISIBLEViewGONE = ((safeUnboxShowMapName) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // cleanType is unboxed only when one of the visible-repeat branch bits was set in this
        // pass; example: repeat visible with cleanType 2 shows the suction row and mode options
        // and hides the E1 block.
        if ((dirtyFlags & 0x808200000L) != 0) {
                // A null cleanType unboxes to 0. Example with a valid schedule: cleanType 0 gives
                // suction GONE, mode options GONE and standard config VISIBLE; cleanType 1 gives
                // suction VISIBLE and the other two GONE.
                int safeUnboxCleanType = androidx.databinding.ViewDataBinding.safeUnbox(cleanType);
                if((dirtyFlags & 0x200000L) != 0) {
                    // Any non-zero value, negative ones included, shows the suction row.
                    boolean cleanTypeNotZero = safeUnboxCleanType != 0;
                    if((dirtyFlags & 0x200000L) != 0) {
                        if(cleanTypeNotZero) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }
                    cleanTypeNotZeroViewVISIBLEViewGONE = ((cleanTypeNotZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0x8000000L) != 0) {
                    // Only the exact value 2 shows llModeOptions.
                    boolean cleanTypeTwo = safeUnboxCleanType == 2;
                    if((dirtyFlags & 0x8000000L) != 0) {
                        if(cleanTypeTwo) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    cleanTypeTwoViewVISIBLEViewGONE = ((cleanTypeTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0x800000000L) != 0) {
                    // Only 0, which includes a null cleanType, shows the standard-config include.
                    boolean cleanTypeZero = safeUnboxCleanType == 0;
                    if((dirtyFlags & 0x800000000L) != 0) {
                        if(cleanTypeZero) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    cleanTypeZeroViewVISIBLEViewGONE = ((cleanTypeZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x10a0L) != 0) {
                // Subtitle shows only when repeat text is visible and showMapName is true; a null
                // showMapName counts as false and hides it.
                subTitleVisibility = ((!safeUnboxScheduleValid) ? (android.view.View.GONE) : (showMapNameViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x1820L) != 0) {
                // Each row's value is GONE when repeat text is hidden; otherwise it comes from the
                // cleanType comparison worked out above.
                modeOptionsVisibility = ((scheduleInvalid) ? (android.view.View.GONE) : (cleanTypeTwoViewVISIBLEViewGONE));
                // The test is written negated, but it gives the same GONE-when-invalid result as
                // the two lines beside it.
                cleanOptionE1Visibility = ((!scheduleInvalid) ? (cleanTypeZeroViewVISIBLEViewGONE) : (android.view.View.GONE));
                suctionVisibility = ((scheduleInvalid) ? (android.view.View.GONE) : (cleanTypeNotZeroViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            this.ivMop.setVisibility(supportMopModeViewVISIBLEViewGONE);
            // Passes the boxed value, null included, to the first include; that binding applies it
            // when executeBindingsOn runs it at the end of this pass.
            this.layoutCleanConfig.setCleanEnabled(supportMopMode);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            this.layoutCleanNumber.setOnClickListener(onClickListener);
            this.layoutCleanPreferences.setOnClickListener(onClickListener);
            this.layoutCleanMode.setOnClickListener(onClickListener);
            this.layoutRepeat.setOnClickListener(onClickListener);
            this.layoutStartTime.setOnClickListener(onClickListener);
            this.rootLayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.layoutSuction.setVisibility(suctionVisibility);
            this.llModeOptions.setVisibility(modeOptionsVisibility);
            // The second include is hidden through its root view; the include at slot 4 gets no
            // visibility write here.
            this.layoutStandardCleaningConfig.getRoot().setVisibility(cleanOptionE1Visibility);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // layoutCleanPreferences and layoutCleanMode are always opposite: exactly one is visible.
            this.layoutCleanPreferences.setVisibility(supportMapManagementViewGONEViewVISIBLE);
            this.layoutCleanMode.setVisibility(supportMapManagementViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // repeated passes do not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, cleanTypeName);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, mapName);
        }
        if ((dirtyFlags & 0x10a0L) != 0) {
            this.tvSubTitle.setVisibility(subTitleVisibility);
            // viewDeviver takes the same value as the subtitle, so the divider never shows without
            // it.
            this.viewDeviver.setVisibility(subTitleVisibility);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRepeat, cleanDetail);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            this.tvRepeat.setVisibility(scheduleValidViewVISIBLEViewGONE);
            this.tvDescription.setVisibility(scheduleValidViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            // invalidTip is written whether or not tvDescription is currently visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, invalidTip);
        }
        // Runs the includes last, after this pass has pushed setCleanEnabled into the first one.
        executeBindingsOn(layoutCleanConfig);
        executeBindingsOn(layoutStandardCleaningConfig);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCleanConfig
        flag 1 (0x2L): layoutStandardCleaningConfig
        flag 2 (0x4L): invalidTip
        flag 3 (0x8L): supportMopMode
        flag 4 (0x10L): cleanDetail
        flag 5 (0x20L): scheduleValid
        flag 6 (0x40L): cleanTypeName
        flag 7 (0x80L): showMapName
        flag 8 (0x100L): onClickListener
        flag 9 (0x200L): mapName
        flag 10 (0x400L): supportMapManagement
        flag 11 (0x800L): cleanType
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
