/*
 * Binds the add-custom-clean screen to a RobotAddCustomCleanBottomFragment. The fragment's
 * operation LiveData decides which views are visible and which strings the title, tips and next
 * button show. One click listener is shared by the intro, close and next buttons. Setters and the
 * LiveData callback only set bits in mDirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits under the lock, recomputes every derived value from the current operation,
 * and writes them to the views. Bit 0x1 marks an operation change, 0x2 a new fragment, 0x4 a new
 * listener and 0x8 a full invalidation, so mask 0xb covers the operation-driven views and 0xc the
 * listener.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.widget.RobotAddCustomCleanBottomFragment;
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public class FragmentRobotAddCustomCleanBindingImpl extends FragmentRobotAddCustomCleanBinding  {

    /**
     * No included layouts, so null is passed through to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by layout id fill slots 10 to 17 of the array that mapBindings returns;
        // slots 0 to 9 come from the layout's own binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_robot_add_custom_clean_toolbar, 10);
        sViewsWithIds.put(R.id.tv_robot_add_custom_clean_intro_title, 11);
        sViewsWithIds.put(R.id.tv_robot_add_custom_clean_subtitle, 12);
        sViewsWithIds.put(R.id.iv_robot_add_custom_clean_guidance, 13);
        sViewsWithIds.put(R.id.group_robot_add_custom_clean_config, 14);
        sViewsWithIds.put(R.id.tv_robot_add_custom_clean_room_name, 15);
        sViewsWithIds.put(R.id.scroll_view_robot_add_custom_clean_config, 16);
        sViewsWithIds.put(R.id.view_robot_add_custom_clean_config, 17);
    }
    /**
     * Root ConstraintLayout from slot 0, kept here because the base class has no field for it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentRobotAddCustomCleanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 18-slot array, indices 0 to 17, which
        // the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRobotAddCustomCleanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which updateLiveDataRegistration and
        // onFieldChange use for the operation LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (DrawableEditText) bindings[9]
            , (Group) bindings[14]
            , (Group) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[13]
            , (FrameLayout) bindings[7]
            , (ConstraintLayout) bindings[10]
            , (RecyclerView) bindings[8]
            , (NestedScrollView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (RobotMapCleanConfigView) bindings[17]
            );
        // Only views that were found through binding tags get their tag cleared; the views found
        // by id in slots 10 to 17 are left alone.
        this.introButton.setTag(null);
        this.ruleNameEdit.setTag(null);
        this.introGroup.setTag(null);
        this.closeButton.setTag(null);
        this.configContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roomList.setTag(null);
        this.nextButton.setTag(null);
        this.tipsText.setTag(null);
        this.titleText.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind, so every view is set even before any variable is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Nothing is lost, because 0x8 lies in both masks, 0xb and 0xc,
        // so the next pass reapplies every view.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock, because setters and the LiveData callback change mDirtyFlags under
        // the same monitor.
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
        if (53 == variableId) {
            setFragment((RobotAddCustomCleanBottomFragment) variable);
        }
        else if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable RobotAddCustomCleanBottomFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOperationChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onOperationChanged(LiveData object, int fieldId) {
        // Field id 0 means the LiveData value itself changed. Setting 0x1 and returning true makes
        // the base class schedule a rebind.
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
        // Copying and clearing in one locked step means a change that arrives during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RobotAddCustomCleanBottomFragment fragment = mFragment;
        View.OnClickListener clickListener = mClickListener;
        // Stays null when there is no fragment, no LiveData or no value yet. All four flags are
        // then false: tips show the choose-room text, the room list is gone, the next button reads
        // "next", and the title shows the add title.
        RobotAddCustomCleanBottomFragment.RobotCustomCleanOperation operation = null;
        boolean isNamingRule = false;
        boolean isIntroduce = false;
        String titleString = null;
        String nextString = null;
        String tipsString = null;
        // A default of 0 equals View.VISIBLE, but these values reach the views only when a 0xb bit
        // is set, and in that case all of them are computed first.
        int ruleNameVisibility = 0;
        int introGroupVisibility = 0;
        int roomListVisibility = 0;
        int nextVisibility = 0;
        int tipsVisibility = 0;
        int configContainerVisibility = 0;

        if ((dirtyFlags & 0xbL) != 0) {
            LiveData operationState = null;
            if (fragment != null) {
                operationState = fragment.getOperationState();
            }
            // Moves observation to the current LiveData, or drops it when the LiveData is null, so
            // the previous fragment's LiveData stops triggering rebinds.
            updateLiveDataRegistration(0, operationState);

            if (operationState != null) {
                operation = (RobotAddCustomCleanBottomFragment.RobotCustomCleanOperation) operationState.getValue();
            }

            boolean isConfigureRoom = operation == RobotAddCustomCleanBottomFragment.RobotCustomCleanOperation.OPERATION_CONFIGURE_CLEAN_ROOM;
            boolean isSelectedRoom = operation == RobotAddCustomCleanBottomFragment.RobotCustomCleanOperation.OPERATION_SELECTED_CLEAN_ROOM;
            isNamingRule = operation == RobotAddCustomCleanBottomFragment.RobotCustomCleanOperation.OPERATION_NAME_CUSTOM_RULE;
            isIntroduce = operation == RobotAddCustomCleanBottomFragment.RobotCustomCleanOperation.OPERATION_INTRODUCE;

            // Branch bits set only in the local mask; below, just its low bits are tested.
            if((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= isConfigureRoom ? 0x8000L : 0x4000L;
            }
            if((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= isSelectedRoom ? 0x80L : 0x40L;
            }
            if((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= isNamingRule ? 0x880200L : 0x440100L;
            }
            if((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= isIntroduce ? 0x22800L : 0x11400L;
            }

            // For OPERATION_CONFIGURE_CLEAN_ROOM the tips switch to the cleaning-preference text,
            // while the room list stays gone and the config container stays visible.
            tipsString = isConfigureRoom ? (tipsText.getResources().getString(R.string.robot_modify_cleaning_preference_tips)) : (tipsText.getResources().getString(R.string.robot_choose_clean_room_tips));
            roomListVisibility = isSelectedRoom ? View.VISIBLE : View.GONE;
            // For OPERATION_NAME_CUSTOM_RULE the next button reads "save", the title switches to
            // the naming title and the rule-name edit becomes visible.
            nextString = isNamingRule ? (nextButton.getResources().getString(R.string.common_save)) : (nextButton.getResources().getString(R.string.common_next));
            titleString = isNamingRule ? (titleText.getResources().getString(R.string.robot_custom_clean_name_title)) : (titleText.getResources().getString(R.string.robot_add_custom_clean_title));
            ruleNameVisibility = isNamingRule ? View.VISIBLE : View.GONE;
            introGroupVisibility = isIntroduce ? View.VISIBLE : View.GONE;
            // During OPERATION_INTRODUCE the next button is hidden, and the title is hidden with
            // it further down.
            nextVisibility = isIntroduce ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0xbL) != 0) {
            // Tips and the config container hide together in intro or naming mode. INVISIBLE keeps
            // the container's layout space, whereas GONE would remove it.
            boolean introOrNaming = isIntroduce || isNamingRule;
            dirtyFlags |= introOrNaming ? 0x200020L : 0x100010L;
            tipsVisibility = introOrNaming ? View.GONE : View.VISIBLE;
            configContainerVisibility = introOrNaming ? View.INVISIBLE : View.VISIBLE;
        }

        // The listener is reapplied when it changes (0x4) or on full invalidation (0x8); a null
        // listener replaces the previous one.
        if ((dirtyFlags & 0xcL) != 0) {
            this.introButton.setOnClickListener(clickListener);
            this.closeButton.setOnClickListener(clickListener);
            this.nextButton.setOnClickListener(clickListener);
        }
        if (((dirtyFlags & 0xbL) != 0)) {
            this.ruleNameEdit.setVisibility(ruleNameVisibility);
            this.introGroup.setVisibility(introGroupVisibility);
            this.configContainer.setVisibility(configContainerVisibility);
            this.roomList.setVisibility(roomListVisibility);
            TextViewBindingAdapter.setText(this.nextButton, nextString);
            this.nextButton.setVisibility(nextVisibility);
            TextViewBindingAdapter.setText(this.tipsText, tipsString);
            this.tipsText.setVisibility(tipsVisibility);
            TextViewBindingAdapter.setText(this.titleText, titleString);
            // titleText shares nextVisibility, so the title and the next button show and hide
            // together.
            this.titleText.setVisibility(nextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
