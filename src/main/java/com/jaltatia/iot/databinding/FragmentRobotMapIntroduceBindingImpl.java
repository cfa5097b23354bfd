/*
 * Drives the robot map introduce screen from four nullable variables. Each setter stores its
 * value, ORs one bit into mDirtyFlags under the instance lock and asks for a rebind.
 * executeBindings later takes and clears those bits in one locked step, then computes its results
 * in stages: isLastStep visibility, tab state from type, row visibility from currentStep, and
 * finally the room or no-go zone choice for each row. Only after all stages does it write to
 * views, each group under the dirty bits it depends on. A null Boolean or Integer is unboxed to
 * false or 0 rather than skipped.
 */
package com.jaltatia.iot.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaltatia.kasa_android.R;

/**
 * Binds the robot map introduce layout. Four variables (isLastStep, tipText, type, current step)
 * drive tab colours, panel visibility and per-map-type rows; each setter marks one dirty bit and
 * executeBindings applies only what those bits touch.
 */
public class FragmentRobotMapIntroduceBindingImpl extends FragmentRobotMapIntroduceBinding  {

    /**
     * No included layouts are bound, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry gives the slot in the 34-entry bindings array where mapBindings stores the
        // view with that id; slots 19 to 33 come from this table, while slots 0 to 18 are the
        // views found by binding tag, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_got_it, 19);
        sViewsWithIds.put(R.id.tv_got_it, 20);
        sViewsWithIds.put(R.id.layout_robot_map_edit_panel, 21);
        sViewsWithIds.put(R.id.guide_line, 22);
        sViewsWithIds.put(R.id.layout_robot_map_edit_item, 23);
        sViewsWithIds.put(R.id.layout_robot_map_edit_room_split, 24);
        sViewsWithIds.put(R.id.iv_robot_map_edit_room_split, 25);
        sViewsWithIds.put(R.id.layout_robot_map_edit_room_merge, 26);
        sViewsWithIds.put(R.id.iv_robot_map_edit_room_merge, 27);
        sViewsWithIds.put(R.id.layout_robot_map_edit_room_more, 28);
        sViewsWithIds.put(R.id.iv_robot_map_edit_room_more, 29);
        sViewsWithIds.put(R.id.layout_robot_map_edit_virtual_wall, 30);
        sViewsWithIds.put(R.id.iv_robot_map_edit_virtual_wall, 31);
        sViewsWithIds.put(R.id.layout_robot_map_edit_exclusion_area, 32);
        sViewsWithIds.put(R.id.iv_robot_map_edit_exclusion_area, 33);
    }
    // views
    @NonNull
    private final android.view.View mboundView13;
    /**
     * These mboundView views have no public field, and executeBindings sets only their visibility:
     * 6 and 8 follow the room items, 7 and 9 the no-go zone items, 13 to 15 the room rows for
     * currentStep 1 to 3, and 17 and 18 the no-go zone rows for currentStep 1 and 2.
     */
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final android.view.View mboundView18;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.view.View mboundView9;
    /**
     * The root layout has no bound attribute; it only has its tag cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts as -1L, but the constructor's invalidateAll replaces it with 0x10 before any pass, so
     * the first pass recomputes everything. Bits above 0x10 never live here, because
     * executeBindings adds them only to its local copy.
     */
    private long mDirtyFlags = -1L;

    public FragmentRobotMapIntroduceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views by slot; the private constructor below
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentRobotMapIntroduceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (org.libpag.PAGView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it;
        // setRootTag then attaches this binding to root.
        this.mIvIntroduce.setTag(null);
        this.mLayoutNoGoZoneItems.setTag(null);
        this.mLayoutRoomItems.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.mPagIntroduce.setTag(null);
        this.learnMoreText.setTag(null);
        this.mTvNoGoZoneTab.setTag(null);
        this.mTvRoomTab.setTag(null);
        this.mTvTitle.setTag(null);
        this.mTvManagementTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full pass. All four fields are still null here, so unless setters
        // run first, that pass sees isLastStep false, type 0 (room tab) and currentStep 0 (every
        // row GONE).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x10 is in every apply guard (0x11, 0x14,
                // 0x1c, 0x12), so any pending setter bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, even one from a setter given its current value, since
            // setters never compare the old and new values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false and changes nothing; a value of the wrong type for a known id
        // fails its cast with ClassCastException.
        boolean variableSet = true;
        if (115 == variableId) {
            setIsLastStep((Boolean) variable);
        }
        else if (209 == variableId) {
            setTipText((String) variable);
        }
        else if (213 == variableId) {
            setType((Integer) variable);
        }
        else if (195 == variableId) {
            setCurrentStep((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLastStep(@Nullable Boolean IsLastStep) {
        // Bit 0x1 = isLastStep, 0x2 = tipText, 0x4 = type, 0x8 = current step, 0x10 = all.
        this.mIsLastStep = IsLastStep;
        // The bit is set under the same lock that executeBindings uses to take and clear the
        // flags, so a call made during a pass is kept for the next pass rather than lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified with the same id that setVariable matches; requestRebind only
        // schedules executeBindings, so several setters called in a row can share one pass.
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void setTipText(@Nullable String TipText) {
        // Uses bit 0x2; a null tipText is stored as is and clears mTvTitle on the next pass.
        this.mTipText = TipText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable Integer type) {
        // Uses bit 0x4; the tab and row groups read a null type as 0, which selects the room tab.
        this.mType = type;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }
    @Override
    public void setCurrentStep(@Nullable Integer currentStep) {
        // Uses bit 0x8, which is in the 0x1c row guard but not in the 0x14 tab guard, so a change
        // of currentStep alone never redraws the tabs or item layouts.
        this.mCurrentStep = currentStep;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable here is observable, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // From here on, the pass works only from the local copy; bits that setters add after the
        // clear stay in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, after the bits are taken, so every group in this pass uses the
        // same values.
        java.lang.Boolean isLastStep = mIsLastStep;
        java.lang.String tipText = mTipText;
        java.lang.Integer type = mType;
        java.lang.Integer currentStep = mCurrentStep;
        // 0x11 means isLastStep or all.
        long editingFlags = dirtyFlags & 0x11L;
        int editingVisibility;
        int notEditingVisibility;
        if (editingFlags != 0) {
            // safeUnbox turns a null Boolean into false, so a null isLastStep value shows the
            // not-isLastStep views.
            boolean editingValue = ViewDataBinding.safeUnbox(isLastStep);
            if (editingFlags != 0) {
                // These ORs change only the local copy, adding bits for one branch or the other.
                // They can widen which later guards fire in this pass, but they never reach
                // mDirtyFlags.
                dirtyFlags |= editingValue ? 68157440L : 34078720L;
            }
            if (editingValue) {
                editingVisibility = View.VISIBLE;
            } else {
                editingVisibility = View.GONE;
            }
            if (editingValue) {
                notEditingVisibility = View.GONE;
            } else {
                notEditingVisibility = View.VISIBLE;
            }
        } else {
            // These are placeholders: they are applied only under the same 0x11 guard, so the 0
            // (equal to View.VISIBLE) is never written.
            notEditingVisibility = 0;
            editingVisibility = 0;
        }
        int noGoZoneTabTextColor;
        boolean isRoomTab;
        int roomTabTextColor;
        int roomItemsVisibility;
        Drawable noGoZoneTabBackground;
        String managementTitle;
        int roomTabVisibility;
        Drawable roomTabBackground;
        int noGoZoneTabVisibility;
        int noGoZoneItemsVisibility;
        // 0x1c = type, current step or all. Map type is included because the per-type rows below
        // also depend on the tab.
        if ((dirtyFlags & 0x1cL) != 0) {
            // For a null type, safeUnbox yields 0, so isRoomTab below is true and the room tab is
            // shown selected.
            int cleanModeValue = ViewDataBinding.safeUnbox(type);
            // When currentStep alone (0x8) opens this block, tabFlags is 0; the tab values keep
            // their zero or null defaults and are not applied, because the 0x14 guard below is off
            // too.
            long tabFlags = dirtyFlags & 0x14L;
            // The room tab stays INVISIBLE unless isRoomTab sets it VISIBLE below.
            roomTabVisibility = View.INVISIBLE;
            if (tabFlags != 0) {
                // Clean mode 1 selects the no-go zone tab. Any value other than 0 or 1 leaves both
                // tabs unselected and uses the no-go zone tipText.
                boolean isNoGoZoneTab = cleanModeValue == 1;
                if (tabFlags != 0) {
                    // This is the same local-only widening as above, keyed here on the no-go zone
                    // choice.
                    dirtyFlags |= isNoGoZoneTab ? 4399120318720L : 2199560159360L;
                }
                Context context = this.mTvNoGoZoneTab.getContext();
                if (isNoGoZoneTab) {
                    noGoZoneTabBackground = AppCompatResources.getDrawable(context, R.drawable.bg_robot_tab_indicator);
                } else {
                    noGoZoneTabBackground = AppCompatResources.getDrawable(context, R.drawable.bg_common_transparent);
                }
                if (isNoGoZoneTab) {
                    noGoZoneTabVisibility = View.VISIBLE;
                } else {
                    noGoZoneTabVisibility = View.INVISIBLE;
                }
                if (isNoGoZoneTab) {
                    noGoZoneItemsVisibility = View.VISIBLE;
                } else {
                    noGoZoneItemsVisibility = View.GONE;
                }
                // Worked example: type 1 gives the no-go tab the indicator background, white text
                // and VISIBLE, and shows its item layout. Type 0 gives it the transparent
                // background, light grey text and INVISIBLE, and hides its items with GONE.
                noGoZoneTabTextColor = isNoGoZoneTab ? ViewDataBinding.getColorFromResource(this.mTvNoGoZoneTab, R.color.white)
                        : ViewDataBinding.getColorFromResource(this.mTvNoGoZoneTab, R.color.robot_light_gray_text_color);
            } else {
                noGoZoneTabBackground = null;
                noGoZoneTabTextColor = 0;
                noGoZoneTabVisibility = 0;
                noGoZoneItemsVisibility = 0;
            }
            // isRoomTab is computed on every run of this block, including passes where only
            // currentStep changed, because the row choice further down needs it.
            isRoomTab = cleanModeValue == 0;
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= isRoomTab ? 21491875904L : 10745937952L;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // This is the only OR above that a currentStep-only change (0x8) reaches, so in
                // that case it alone can open the currentStep block below.
                dirtyFlags |= isRoomTab ? 272651264L : 136325632L;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                roomTabBackground = isRoomTab ? AppCompatResources.getDrawable(this.mTvRoomTab.getContext(), R.drawable.bg_robot_tab_indicator)
                        : AppCompatResources.getDrawable(this.mTvRoomTab.getContext(), R.drawable.bg_common_transparent);
                roomTabTextColor = isRoomTab ? ViewDataBinding.getColorFromResource(this.mTvRoomTab, R.color.white)
                        : ViewDataBinding.getColorFromResource(this.mTvRoomTab, R.color.robot_light_gray_text_color);
                // Any type other than 0 takes the no-go zone string. For example, type 2 leaves
                // both tabs INVISIBLE and both item layouts GONE, yet titles the panel as no-go
                // zone management.
                managementTitle = this.mTvManagementTitle.getResources()
                        .getString(isRoomTab ? R.string.robot_map_room_management
                        : R.string.robot_map_no_go_zone_management);
                if (isRoomTab) {
                    roomTabVisibility = View.VISIBLE;
                }
                if (isRoomTab) {
                    roomItemsVisibility = View.VISIBLE;
                } else {
                    roomItemsVisibility = View.GONE;
                }
            } else {
                roomTabBackground = null;
                managementTitle = null;
                roomTabVisibility = 0;
                roomTabTextColor = 0;
                roomItemsVisibility = 0;
            }
        } else {
            roomTabBackground = null;
            noGoZoneTabBackground = null;
            managementTitle = null;
            isRoomTab = false;
            roomTabVisibility = 0;
            roomTabTextColor = 0;
            roomItemsVisibility = 0;
            noGoZoneTabTextColor = 0;
            noGoZoneTabVisibility = 0;
            noGoZoneItemsVisibility = 0;
        }
        int typeThreeVisibility;
        int typeTwoVisibility;
        int typeOneVisibility;
        // None of the setter bits 0x1 to 0x10 is in this mask, so this block runs only on bits
        // that the ORs above added to the local copy.
        if ((dirtyFlags & 0x10403200L) != 0) {
            // A null currentStep unboxes to 0, which matches none of 1, 2 or 3, so any row
            // visibility computed here is GONE.
            int mapTypeValue = ViewDataBinding.safeUnbox(currentStep);
            long typeOneFlags = dirtyFlags & 0x3000L;
            if (typeOneFlags != 0) {
                // For currentStep 3, isTypeOne and isTypeTwo are false, so those rows get GONE and
                // only the type-three row can be VISIBLE.
                boolean isTypeOne = mapTypeValue == 1;
                if (typeOneFlags != 0) {
                    dirtyFlags |= isTypeOne ? 1099511627776L : 549755813888L;
                }
                if (!isTypeOne) {
                    typeOneVisibility = View.GONE;
                } else {
                    typeOneVisibility = View.VISIBLE;
                }
            } else {
                typeOneVisibility = 0;
            }
            long typeThreeFlags = dirtyFlags & 0x10000000L;
            if (typeThreeFlags != 0) {
                boolean isTypeThree = mapTypeValue == 3;
                if (typeThreeFlags != 0) {
                    dirtyFlags |= isTypeThree ? 68719476736L : 34359738368L;
                }
                if (!isTypeThree) {
                    typeThreeVisibility = View.GONE;
                } else {
                    typeThreeVisibility = View.VISIBLE;
                }
            } else {
                typeThreeVisibility = 0;
            }
            long typeTwoFlags = dirtyFlags & 0x400200L;
            if (typeTwoFlags != 0) {
                boolean isTypeTwo = mapTypeValue == 2;
                if (typeTwoFlags != 0) {
                    dirtyFlags |= isTypeTwo ? 274877906944L : 137438953472L;
                }
                if (!isTypeTwo) {
                    typeTwoVisibility = View.GONE;
                } else {
                    typeTwoVisibility = View.VISIBLE;
                }
            } else {
                typeTwoVisibility = 0;
            }
        } else {
            typeThreeVisibility = 0;
            typeTwoVisibility = 0;
            typeOneVisibility = 0;
        }
        long cleanModeFlags = dirtyFlags & 0x1cL;
        int noGoZoneTypeTwoVisibility;
        int roomTypeThreeVisibility;
        int roomTypeOneVisibility;
        int noGoZoneTypeOneVisibility;
        int roomTypeTwoVisibility;
        if (cleanModeFlags != 0) {
            // the map-type rows of the room panel show only on the room tab, those of the no-go zone panel otherwise
            noGoZoneTypeTwoVisibility = isRoomTab ? View.GONE : typeTwoVisibility;
            // Worked example: with type 1 and currentStep 2, isRoomTab is false, so all three room
            // rows are GONE and only the no-go zone type-two row takes typeTwoVisibility. The
            // no-go zone panel has no type-three row.
            roomTypeOneVisibility = isRoomTab ? typeOneVisibility : View.GONE;
            noGoZoneTypeOneVisibility = isRoomTab ? View.GONE : typeOneVisibility;
            roomTypeTwoVisibility = isRoomTab ? typeTwoVisibility : View.GONE;
            roomTypeThreeVisibility = isRoomTab ? typeThreeVisibility : View.GONE;
        } else {
            noGoZoneTypeOneVisibility = 0;
            noGoZoneTypeTwoVisibility = 0;
            roomTypeOneVisibility = 0;
            roomTypeThreeVisibility = 0;
            roomTypeTwoVisibility = 0;
        }
        // IsLastStep swaps the static image and isLastStep hint in for the animated PAG view and the
        // management tipText.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mIvIntroduce.setVisibility(editingVisibility);
            this.mPagIntroduce.setVisibility(notEditingVisibility);
            this.learnMoreText.setVisibility(editingVisibility);
            this.mTvManagementTitle.setVisibility(notEditingVisibility);
        }
        // Tab views, item layouts and the management title are rewritten only for type or all,
        // never for currentStep alone.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mLayoutNoGoZoneItems.setVisibility(noGoZoneItemsVisibility);
            this.mLayoutRoomItems.setVisibility(roomItemsVisibility);
            this.mboundView6.setVisibility(roomItemsVisibility);
            this.mboundView7.setVisibility(noGoZoneItemsVisibility);
            this.mboundView8.setVisibility(roomItemsVisibility);
            this.mboundView9.setVisibility(noGoZoneItemsVisibility);
            ViewBindingAdapter.setBackground(this.mTvNoGoZoneTab, noGoZoneTabBackground);
            this.mTvNoGoZoneTab.setTextColor(noGoZoneTabTextColor);
            this.mTvNoGoZoneTab.setVisibility(noGoZoneTabVisibility);
            ViewBindingAdapter.setBackground(this.mTvRoomTab, roomTabBackground);
            this.mTvRoomTab.setTextColor(roomTabTextColor);
            this.mTvRoomTab.setVisibility(roomTabVisibility);
            TextViewBindingAdapter.setText(this.mTvManagementTitle, managementTitle);
        }
        // Row visibilities follow type, currentStep or all, so a step change re-applies all five
        // rows.
        if (cleanModeFlags != 0) {
            this.mboundView13.setVisibility(roomTypeOneVisibility);
            this.mboundView14.setVisibility(roomTypeTwoVisibility);
            this.mboundView15.setVisibility(roomTypeThreeVisibility);
            this.mboundView17.setVisibility(noGoZoneTypeOneVisibility);
            this.mboundView18.setVisibility(noGoZoneTypeTwoVisibility);
        }
        // 0x12 = tipText or all; a null tipText clears the text through TextViewBindingAdapter.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mTvTitle, tipText);
        }
    }
}
