/*
 * Binds the robot detail extended panel layout to a RobotDetailViewModel and a click listener.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the LiveData whose bit or the
 * view model bit is set, and pushes colors, backgrounds, texts and visibilities to the views. Five
 * LiveData values are observed through local field ids 0 to 4, and onFieldChange maps each id to
 * one low bit. Some visibilities combine several values, so executeBindings computes them in two
 * stages and uses extra bits in its local copy of the flags to remember which branches were taken.
 */
package com.jaltatia.iot.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.BindingAdapters;

import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel;
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType;
import com.yinglan.scrolllayout.content.ContentScrollView;

/**
 * mDirtyFlags bits: 0x1 getCleanModeIndex, 0x2 getHasMap, 0x4 getAdvancedCleanEnabled, 0x8
 * getExtendedPanelReady, 0x10 getCleanMode, 0x20 click listener, 0x40 view model, 0x80 full
 * invalidation. Every mask that guards a computed value includes 0x40 and 0x80, so a new view
 * model or invalidateAll recomputes that value. Bit 0x20 appears only in mask 0xa0, which guards
 * the click listeners.
 */
public class LayoutRobotDetailExtendedPanelBindingImpl extends LayoutRobotDetailExtendedPanelBinding  {

    /**
     * No included layouts carry their own binding here, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression of their own, keyed to their slot in the mapBindings array.
     * Slots 0 to 19 are views that carry binding tags, and 20 to 35 are these ids.
     */
    private static final SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.scroll_switch_view, 20);
        sViewIdMap.put(R.id.iv_robot_clean_configuration_title, 21);
        sViewIdMap.put(R.id.tv_robot_clean_configuration_title, 22);
        sViewIdMap.put(R.id.barrier_clean_mode_tab_layout_bottom, 23);
        sViewIdMap.put(R.id.guideline_clean_mode_tab_layout_bottom, 24);
        sViewIdMap.put(R.id.scroll_view_robot_detail_extended, 25);
        sViewIdMap.put(R.id.recycler_view_robot_custom_shortcut, 26);
        sViewIdMap.put(R.id.barrier_robot_map_clean_setting_top, 27);
        sViewIdMap.put(R.id.layout_advanced_clean_overview_map_view, 28);
        sViewIdMap.put(R.id.layout_robot_advanced_clean_edit, 29);
        sViewIdMap.put(R.id.layout_custom_clean_overview_map_view, 30);
        sViewIdMap.put(R.id.iv_robot_edit_custom_rule, 31);
        sViewIdMap.put(R.id.tv_robot_edit_custom_rule, 32);
        sViewIdMap.put(R.id.barrier_white_stub_top, 33);
        sViewIdMap.put(R.id.view_white_stub, 34);
        sViewIdMap.put(R.id.tv_home_clean_mode_advanced_switch, 35);
    }
    /**
     * Tagged views that the base class does not expose; executeBindings sets their visibility or
     * click listener directly.
     */
    private final LinearLayout rootLayout;
    private final Group advancedSettingsGroup;
    private final Group advancedTipsGroup;
    private final Group customModeGroup;
    private final Group roomModeGroup;
    private final Group tipsGroup;
    private final TextView tvRobotDetailExtendActionButton;

    public LayoutRobotDetailExtendedPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 36 must match the highest slot in sViewIdMap plus one. Otherwise
        // bindings[35] would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewIdMap));
    }
    /**
     * The index and the cast at each position must agree with the base constructor's parameter
     * order, or construction fails with ClassCastException or binds the wrong view. The 5 is the
     * number of observed fields and must cover local ids 0 to 4, which onFieldChange and
     * updateLiveDataRegistration use.
     */
    private LayoutRobotDetailExtendedPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (Barrier) bindings[23]
            , (Barrier) bindings[27]
            , (Barrier) bindings[33]
            , (View) bindings[24]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[21]
            , (ImageView) bindings[31]
            , (ImageView) bindings[12]
            , (FrameLayout) bindings[28]
            , (FrameLayout) bindings[30]
            , (LinearLayout) bindings[29]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[17]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[19]
            , (RecyclerView) bindings[26]
            , (ContentScrollView) bindings[20]
            , (NestedScrollView) bindings[25]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[22]
            , (TextView) bindings[32]
            , (TextView) bindings[13]
            , (RobotMapCleanConfigView) bindings[14]
            , (View) bindings[34]
            );
        // Each view's tag is cleared once it is taken from bindings, so no layout tag is left on
        // it and setTag is free for other use.
        this.advancedSettingsGroup = (Group) bindings[7];
        this.advancedSettingsGroup.setTag(null);
        this.advancedTipsGroup = (Group) bindings[15];
        this.advancedTipsGroup.setTag(null);
        this.areaText.setTag(null);
        this.cleanCountText.setTag(null);
        this.layoutCleanModeTab.setTag(null);
        this.customModeGroup = (Group) bindings[11];
        this.customModeGroup.setTag(null);
        this.layoutAdvancedClean.setTag(null);
        this.footerLayout.setTag(null);
        this.layoutPanelHeader.setTag(null);
        this.iconSecondary.setTag(null);
        this.viewCleanConfig.setTag(null);
        this.roomModeGroup = (Group) bindings[18];
        this.roomModeGroup.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.layoutStandardClean.setTag(null);
        this.timeText.setTag(null);
        this.tipsGroup = (Group) bindings[2];
        this.tipsGroup.setTag(null);
        this.titleText.setTag(null);
        this.tvRobotDetailExtendActionButton = (TextView) bindings[35];
        this.tvRobotDetailExtendActionButton.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first executeBindings pass with every expression dirty.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x80 is in every mask, so the next
                // pass recomputes all values whatever other bits were pending.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; this layout has no included bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable ids 151 and 221 go to the typed setters. Any other id returns false, so the
        // caller knows this layout does not declare it.
        boolean variableSet = true;
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((RobotDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x20 only appears in mask 0xa0, so a new listener re-sets the click listeners
            // and nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RobotDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every value mask, so a new view model re-reads all five LiveData
            // getters and re-registers their observers.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings; ids 0 to
        // 4 match bits 0x1 to 0x10 in order. Returning true makes the base class schedule a
        // rebind, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onTabIndexChanged((LiveData) object, fieldId);
            case 1 :
                return onOverlayVisibleChanged((LiveData) object, fieldId);
            case 2 :
                return onAdvancedFlagChanged((LiveData) object, fieldId);
            case 3 :
                return onSwitchChanged((LiveData) object, fieldId);
            case 4 :
                return onCleanModeChanged((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value itself, marks bit 0x1; other field ids return
     * false and cause no rebind. The four handlers below follow the same pattern for bits 0x2,
     * 0x4, 0x8 and 0x10.
     */
    private boolean onTabIndexChanged(LiveData ViewModelTabIndex, int fieldId) {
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
    private boolean onOverlayVisibleChanged(LiveData ViewModelOverlayVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAdvancedFlagChanged(LiveData ViewModelAdvancedCleanFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSwitchChanged(LiveData ViewModelSwitch, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCleanModeChanged(LiveData ViewModelCleanMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets a fresh bit and triggers another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both are read once so that a setter called during the pass cannot mix old and new values
        // within one pass.
        View.OnClickListener clickListener = mClickListener;
        RobotDetailViewModel viewModel = mViewModel;
        // Each value below keeps its default only when its guarding mask is clear, and then the
        // view update at the end that uses it is skipped under the same mask.
        int titleTextColor = 0;
        Drawable titleTextBackground = null;
        int subtitleTextColor = 0;
        Drawable subtitleTextBackground = null;
        int statusTextColor = 0;
        Drawable statusTextBackground = null;
        int mapCleanConfigVisibility = 0;
        LiveData advancedCleanLiveData = null;
        Boolean advancedCleanValue = null;
        boolean advancedClean = false;
        int advancedTipsVisibility = 0;
        String cleaningTipsText = null;
        String cleaningTitleText = null;
        boolean cleanModesShown = false;
        int tipsGroupVisibility = 0;
        int controlsVisibility = 0;
        LiveData cleanModeLiveData = null;
        RobotCleanModeType cleanMode = null;
        boolean isCustomType = false;
        boolean isRoomType = false;
        String cleanModeTips = null;

        // the bits above 0x80 in dirtyFlags record which branch each expression took
        if ((dirtyFlags & 0xdfL) != 0L) {
            // Tab styling depends only on getCleanModeIndex, the view model and full invalidation.
            long tabFlags = dirtyFlags & 0xc1L;
            if (tabFlags != 0L) {
                // With no view model or an empty LiveData, safeUnbox turns null into 0, so the
                // first tab is styled as selected.
                LiveData tabLiveData = viewModel != null ? viewModel.getCleanModeIndex() : null;
                updateLiveDataRegistration(0, tabLiveData);
                int tabIndex = ViewDataBinding.safeUnbox(tabLiveData != null ? (Integer) tabLiveData.getValue() : null);
                // At most one of these is true. Example: index 2 gives statusText white on
                // bg_robot_tab_indicator, while titleText and subtitleText get the gray color on
                // bg_common_transparent. An index outside 0 to 2 leaves all three unselected.
                boolean firstTabSelected = tabIndex == 0;
                boolean thirdTabSelected = tabIndex == 2;
                boolean secondTabSelected = tabIndex == 1;
                if (tabFlags != 0L) {
                    dirtyFlags |= firstTabSelected ? 0x8800L : 0x4400L;
                }
                if ((dirtyFlags & 0xc1L) != 0L) {
                    dirtyFlags |= thirdTabSelected ? 0x800000080000L : 0x400000040000L;
                }
                if ((dirtyFlags & 0xc1L) != 0L) {
                    dirtyFlags |= secondTabSelected ? 0x200002000000L : 0x100001000000L;
                }
                titleTextColor = firstTabSelected ? ViewDataBinding.getColorFromResource(titleText, R.color.white)
                        : ViewDataBinding.getColorFromResource(titleText, R.color.robot_light_gray_text_color);
                Context titleContext = titleText.getContext();
                titleTextBackground = firstTabSelected ? AppCompatResources.getDrawable(titleContext, R.drawable.bg_robot_tab_indicator)
                        : AppCompatResources.getDrawable(titleContext, R.drawable.bg_common_transparent);
                statusTextColor = thirdTabSelected ? ViewDataBinding.getColorFromResource(statusText, R.color.white)
                        : ViewDataBinding.getColorFromResource(statusText, R.color.robot_light_gray_text_color);
                Context statusContext = statusText.getContext();
                statusTextBackground = thirdTabSelected ? AppCompatResources.getDrawable(statusContext, R.drawable.bg_robot_tab_indicator)
                        : AppCompatResources.getDrawable(statusContext, R.drawable.bg_common_transparent);
                subtitleTextColor = secondTabSelected ? ViewDataBinding.getColorFromResource(subtitleText, R.color.white)
                        : ViewDataBinding.getColorFromResource(subtitleText, R.color.robot_light_gray_text_color);
                Context subtitleContext = subtitleText.getContext();
                subtitleTextBackground = secondTabSelected ? AppCompatResources.getDrawable(subtitleContext, R.drawable.bg_robot_tab_indicator)
                        : AppCompatResources.getDrawable(subtitleContext, R.drawable.bg_common_transparent);
            }

            long recordsFlags = dirtyFlags & 0xc2L;
            if (recordsFlags != 0L) {
                // A null view model, LiveData or value reads as false, which hides
                // viewCleanConfig.
                LiveData cleanRecordsLiveData = viewModel != null ? viewModel.getHasMap() : null;
                updateLiveDataRegistration(1, cleanRecordsLiveData);
                boolean cleanRecordsShown = ViewDataBinding.safeUnbox(cleanRecordsLiveData != null ? (Boolean) cleanRecordsLiveData.getValue() : null);
                if (recordsFlags != 0L) {
                    dirtyFlags |= cleanRecordsShown ? 0x80000000L : 0x40000000L;
                }
                mapCleanConfigVisibility = !cleanRecordsShown ? View.GONE : View.VISIBLE;
            }

            long advancedFlags = dirtyFlags & 0xc4L;
            if (advancedFlags != 0L) {
                // Stored in method-level locals so the second stage below can fall back to them.
                advancedCleanLiveData = viewModel != null ? viewModel.getAdvancedCleanEnabled() : null;
                updateLiveDataRegistration(2, advancedCleanLiveData);
                advancedCleanValue = advancedCleanLiveData != null ? (Boolean) advancedCleanLiveData.getValue() : null;
                advancedClean = ViewDataBinding.safeUnbox(advancedCleanValue);
                if (advancedFlags != 0L) {
                    dirtyFlags |= advancedClean ? 0x28800000000L : 0x14400000000L;
                }
                // Example: true shows advancedTipsGroup with the advanced tips and title strings;
                // false or null hides it and uses the standard strings.
                advancedTipsVisibility = advancedClean ? View.VISIBLE : View.GONE;
                cleaningTipsText = advancedClean ? timeText.getResources().getString(R.string.robot_advanced_cleaning_tips)
                        : timeText.getResources().getString(R.string.robot_standard_cleaning_tips);
                cleaningTitleText = advancedClean ? areaText.getResources().getString(R.string.robot_advanced_cleaning)
                        : areaText.getResources().getString(R.string.robot_standard_cleaning);
            }

            if ((dirtyFlags & 0xdcL) != 0L) {
                // Read under 0xdc, not only when 0x8 changes, because the advanced settings
                // visibility at the end also depends on the advanced flag and clean mode and needs
                // cleanModesShown whenever those change.
                LiveData cleanModesLiveData = viewModel != null ? viewModel.getExtendedPanelReady() : null;
                updateLiveDataRegistration(3, cleanModesLiveData);
                cleanModesShown = ViewDataBinding.safeUnbox(cleanModesLiveData != null ? (Boolean) cleanModesLiveData.getValue() : null);
                if ((dirtyFlags & 0xc8L) != 0L) {
                    dirtyFlags |= cleanModesShown ? 0x20000200L : 0x10000100L;
                }
                if ((dirtyFlags & 0xdcL) != 0L) {
                    // Bit 0x2000000000 set here means the panel is ready, which starts the
                    // StandardType check in the second stage.
                    dirtyFlags |= cleanModesShown ? 0x2000000000L : 0x1000000000L;
                }
                if ((dirtyFlags & 0xc8L) != 0L) {
                    // The tips group and the clean mode tab are never shown together: ready shows
                    // the tab, not ready shows the tips.
                    tipsGroupVisibility = cleanModesShown ? View.GONE : View.VISIBLE;
                    controlsVisibility = cleanModesShown ? View.VISIBLE : View.GONE;
                }
            }

            if ((dirtyFlags & 0xd4L) != 0L) {
                // Mask 0xd4 includes the advanced flag bit because the mode group visibility below
                // combines the mode with that flag.
                cleanModeLiveData = viewModel != null ? viewModel.getCleanMode() : null;
                updateLiveDataRegistration(4, cleanModeLiveData);
                cleanMode = cleanModeLiveData != null ? (RobotCleanModeType) cleanModeLiveData.getValue() : null;
                isCustomType = cleanMode instanceof RobotCleanModeType.CustomType;
                isRoomType = cleanMode instanceof RobotCleanModeType.RoomType;
                if ((dirtyFlags & 0x1000000d4L) != 0L) {
                    // Bit 0x2000 marks a CustomType mode, and only then does the second stage read
                    // the advanced flag for customNotAdvanced.
                    dirtyFlags |= isCustomType ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xd0L) != 0L) {
                    dirtyFlags |= isCustomType ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0xd4L) != 0L) {
                    dirtyFlags |= isRoomType ? 0x200000000L : 0x100000000L;
                }
                if ((dirtyFlags & 0xd0L) != 0L) {
                    // Any mode other than CustomType, including null, gets the room mode tips
                    // text.
                    cleanModeTips = isCustomType ? cleanCountText.getResources().getString(R.string.robot_custom_clean_mode_tips)
                            : cleanCountText.getResources().getString(R.string.robot_room_clean_mode_tips);
                }
            }
        }

        // Second stage: values that need two inputs are finished here, driven by the branch bits
        // set above.
        boolean customNotAdvanced = false;
        boolean isStandardType = false;
        if ((dirtyFlags & 0x2000002000L) != 0L) {
            if ((dirtyFlags & 0x2000L) != 0L) {
                if (viewModel != null) {
                    advancedCleanLiveData = viewModel.getAdvancedCleanEnabled();
                }
                updateLiveDataRegistration(2, advancedCleanLiveData);
                if (advancedCleanLiveData != null) {
                    advancedCleanValue = (Boolean) advancedCleanLiveData.getValue();
                }
                advancedClean = ViewDataBinding.safeUnbox(advancedCleanValue);
                if ((dirtyFlags & 0xc4L) != 0L) {
                    dirtyFlags |= advancedClean ? 0x28800000000L : 0x14400000000L;
                }
                // A null advanced flag unboxes to false, so a CustomType mode with no flag value
                // counts as not advanced.
                customNotAdvanced = !advancedClean;
            }
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                // With no view model this falls back to the earlier local, and a null LiveData
                // falls back to cleanMode; a null mode is not a StandardType.
                LiveData standardModeLiveData = viewModel != null ? viewModel.getCleanMode() : cleanModeLiveData;
                updateLiveDataRegistration(4, standardModeLiveData);
                isStandardType = (standardModeLiveData != null ? (RobotCleanModeType) standardModeLiveData.getValue() : cleanMode)
                        instanceof RobotCleanModeType.StandardType;
                // Bit 0x10000 marks a ready panel whose mode is not StandardType, and it makes the
                // block below read the advanced flag.
                dirtyFlags |= isStandardType ? 0x20000L : 0x10000L;
            }
        }

        int roomModeVisibility = 0;
        int customModeVisibility = 0;
        if ((dirtyFlags & 0x1000000d4L) != 0L) {
            // customNotAdvanced is only meaningful for CustomType, so any other mode clears it.
            if (!isCustomType) {
                customNotAdvanced = false;
            }
            if ((dirtyFlags & 0xd4L) != 0L) {
                dirtyFlags |= customNotAdvanced ? 0x80000000000L : 0x40000000000L;
            }
            long modeFlags = dirtyFlags & 0xd4L;
            if (modeFlags != 0L) {
                // Example: CustomType with advanced clean off shows both groups, and CustomType
                // with it on hides both. RoomType shows customModeGroup only, and StandardType or
                // null hides both.
                boolean roomOrCustomNotAdvanced = isRoomType || customNotAdvanced;
                roomModeVisibility = customNotAdvanced ? View.VISIBLE : View.GONE;
                if (modeFlags != 0L) {
                    dirtyFlags |= roomOrCustomNotAdvanced ? 0x200000L : 0x100000L;
                }
                customModeVisibility = roomOrCustomNotAdvanced ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x10000L) != 0L) {
            if (viewModel != null) {
                advancedCleanLiveData = viewModel.getAdvancedCleanEnabled();
            }
            updateLiveDataRegistration(2, advancedCleanLiveData);
            // Falls back to the value read in the first stage when the LiveData is null, and null
            // still unboxes to false.
            advancedClean = ViewDataBinding.safeUnbox(advancedCleanLiveData != null ? (Boolean) advancedCleanLiveData.getValue() : advancedCleanValue);
            if ((dirtyFlags & 0xc4L) != 0L) {
                dirtyFlags |= advancedClean ? 0x28800000000L : 0x14400000000L;
            }
        }
        // from here advancedClean holds: clean modes shown && (standard type || advanced clean)
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            if (isStandardType) {
                advancedClean = true;
            }
        } else {
            advancedClean = false;
        }
        // Example: a ready panel with StandardType shows advancedSettingsGroup whatever the
        // advanced flag is. A ready panel with RoomType shows it only when the flag is true, and a
        // panel that is not ready hides it.
        long settingsFlags = dirtyFlags & 0xdcL;
        int advancedSettingsVisibility = 0;
        if (settingsFlags != 0L) {
            if (!cleanModesShown) {
                advancedClean = false;
            }
            if (settingsFlags != 0L) {
                dirtyFlags |= advancedClean ? 0x8000000L : 0x4000000L;
            }
            advancedSettingsVisibility = advancedClean ? View.VISIBLE : View.GONE;
        }

        // Views are written only under the same mask that guarded their value, so a pass triggered
        // by one LiveData leaves unrelated views untouched. The same listener is set on all nine
        // clickable views.
        if ((dirtyFlags & 0xa0L) != 0L) {
            this.layoutPanelHeader.setOnClickListener(clickListener);
            this.iconSecondary.setOnClickListener(clickListener);
            this.layoutAdvancedClean.setOnClickListener(clickListener);
            this.layoutStandardClean.setOnClickListener(clickListener);
            this.footerLayout.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
            this.subtitleText.setOnClickListener(clickListener);
            this.statusText.setOnClickListener(clickListener);
            this.tvRobotDetailExtendActionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            this.layoutCleanModeTab.setVisibility(controlsVisibility);
            this.tipsGroup.setVisibility(tipsGroupVisibility);
        }
        if ((dirtyFlags & 0xd4L) != 0L) {
            this.customModeGroup.setVisibility(customModeVisibility);
            this.roomModeGroup.setVisibility(roomModeVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.advancedTipsGroup.setVisibility(advancedTipsVisibility);
            TextViewBindingAdapter.setText(this.timeText, cleaningTipsText);
            TextViewBindingAdapter.setText(this.areaText, cleaningTitleText);
        }
        if ((dirtyFlags & 0xdcL) != 0L) {
            this.advancedSettingsGroup.setVisibility(advancedSettingsVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            BindingAdapters.setTextColor(this.titleText, titleTextColor);
            ViewBindingAdapter.setBackground(this.titleText, titleTextBackground);
            BindingAdapters.setTextColor(this.subtitleText, subtitleTextColor);
            ViewBindingAdapter.setBackground(this.subtitleText, subtitleTextBackground);
            BindingAdapters.setTextColor(this.statusText, statusTextColor);
            ViewBindingAdapter.setBackground(this.statusText, statusTextBackground);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.cleanCountText, cleanModeTips);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            this.viewCleanConfig.setVisibility(mapCleanConfigVisibility);
        }
    }
    /**
     * Starts with every bit set. The field initializer runs before the constructor body, whose
     * invalidateAll call then replaces the value with 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
