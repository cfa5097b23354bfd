/*
 * Binds the advanced-clean-guidance screen to a RobotAdvancedCleanGuidanceBottomFragment. The
 * fragment's operation LiveData selects room-list, tips-group and guidance-frame visibility and
 * the texts of the next, tips and action views. A single click listener goes to titleText,
 * closeButton and nextButton. Changes only set bits in mDirtyFlags (0x1 operation, 0x2 fragment,
 * 0x4 listener, 0x8 full invalidation) and request a rebind; executeBindings takes and clears them
 * under the lock and applies the recomputed values, using mask 0xb for operation-driven views and
 * 0xc for listeners.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.widget.RobotAdvancedCleanGuidanceBottomFragment;
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.kasa_android.R;

public class FragmentRobotAdvancedCleanGuidanceBindingImpl extends FragmentRobotAdvancedCleanGuidanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by layout id fill slots 9 to 16; slots 0 to 8 come from the layout's binding
        // tags.
        sViewsWithIds.put(R.id.layout_robot_add_custom_clean_toolbar, 9);
        sViewsWithIds.put(R.id.tv_robot_advanced_clean_guidance_title, 10);
        sViewsWithIds.put(R.id.tv_robot_advanced_clean_guidance_subtitle, 11);
        sViewsWithIds.put(R.id.iv_robot_advanced_clean_guidance, 12);
        sViewsWithIds.put(R.id.group_robot_advanced_clean_guidance_config, 13);
        sViewsWithIds.put(R.id.tv_robot_advanced_clean_guidance_room_name, 14);
        sViewsWithIds.put(R.id.scroll_view_robot_advanced_clean_guidance_config, 15);
        sViewsWithIds.put(R.id.view_robot_advanced_clean_guidance_config, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentRobotAdvancedCleanGuidanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A 17-slot array, indices 0 to 16, matches the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRobotAdvancedCleanGuidanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observer slot count 1 leaves room for the single operation LiveData, registered at index
        // 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (Group) bindings[13]
            , (Group) bindings[4]
            , (ImageView) bindings[12]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (FrameLayout) bindings[7]
            , (RecyclerView) bindings[8]
            , (NestedScrollView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (AppCompatTextView) bindings[2]
            , (RobotMapCleanConfigView) bindings[16]
            );
        // Tags are cleared only on tag-mapped views; id-mapped ones such as configGroup and
        // guidanceImage keep theirs.
        this.titleText.setTag(null);
        this.tipsGroup.setTag(null);
        this.closeButton.setTag(null);
        this.guidanceFrame.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cleanRoomList.setTag(null);
        this.nextButton.setTag(null);
        this.tipsText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Queues the first full bind so the views get their operation-derived state even while no
        // fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing; since 0x8 lies in both masks, the next pass still
                // refreshes every view.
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
        // Id 53 is routed to setFragment and 151 to setClickListener; unknown ids return false,
        // and a value of the wrong type throws at the cast.
        if (53 == variableId) {
            setFragment((RobotAdvancedCleanGuidanceBottomFragment) variable);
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
    public void setFragment(@Nullable RobotAdvancedCleanGuidanceBottomFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x2 lies in mask 0xb, so the next pass fetches getOperation() from the new fragment
            // and moves the LiveData observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x4 lies only in mask 0xc, so only the click listeners are reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the operation LiveData, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onOperationChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onOperationChanged(LiveData operation, int fieldId) {
        // Field id 0 is a change of the LiveData value; returning true makes the base class
        // request a rebind.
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
        // Snapshot and reset happen together under the lock, so a change that arrives mid-pass
        // sets new bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RobotAdvancedCleanGuidanceBottomFragment fragment = mFragment;
        View.OnClickListener clickListener = mClickListener;
        // Null when there is no fragment, LiveData or value. Then all three flags are false: room
        // list gone, action shows preferences, guidance frame and content visible, tips group
        // gone, next reads "next" and tips show the choose-room text.
        RobotAdvancedCleanGuidanceBottomFragment.RobotAdvancedCleanOperation operation = null;
        String nextString = null;
        String tipsString = null;
        String actionString = null;
        int tipsGroupVisibility = 0;
        int guidanceFrameVisibility = 0;
        int roomListVisibility = 0;
        int contentVisibility = 0;

            if ((dirtyFlags & 0xbL) != 0) {
                LiveData operationLiveData = null;
                if (fragment != null) {
                    operationLiveData = fragment.getOperation();
                }
                // Observes the current LiveData, or unregisters when it is null, so a replaced
                // fragment no longer drives rebinds.
                updateLiveDataRegistration(0, operationLiveData);

                if (operationLiveData != null) {
                    operation = (RobotAdvancedCleanGuidanceBottomFragment.RobotAdvancedCleanOperation) operationLiveData.getValue();
                }

                boolean isOrderRoom = operation == RobotAdvancedCleanGuidanceBottomFragment.RobotAdvancedCleanOperation.OPERATION_ORDER_CLEAN_ROOM;
                boolean isIntroduce = operation == RobotAdvancedCleanGuidanceBottomFragment.RobotAdvancedCleanOperation.OPERATION_INTRODUCE;
                boolean isConfigureRoom = operation == RobotAdvancedCleanGuidanceBottomFragment.RobotAdvancedCleanOperation.OPERATION_CONFIGURE_CLEAN_ROOM;

                // Branch bits set only in the local mask; below, just its low bits are tested.
                if((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= isOrderRoom ? 0x28000L : 0x14000L;
                }
                if((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= isIntroduce ? 0xa80L : 0x540L;
                }
                if((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= isConfigureRoom ? 0x2020L : 0x1010L;
                }

                // For OPERATION_ORDER_CLEAN_ROOM the room list appears and the action text reads
                // cleaning order, while next and tips keep their default strings.
                roomListVisibility = isOrderRoom ? View.VISIBLE : View.GONE;
                actionString = isOrderRoom ? (actionText.getResources().getString(R.string.robot_cleaning_order)) : (actionText.getResources().getString(R.string.robot_cleaning_preferences));
                // For OPERATION_INTRODUCE the guidance frame turns INVISIBLE and keeps its space,
                // the next, tips and action views turn GONE, and the tips group shows.
                guidanceFrameVisibility = isIntroduce ? View.INVISIBLE : View.VISIBLE;
                contentVisibility = isIntroduce ? View.GONE : View.VISIBLE;
                tipsGroupVisibility = isIntroduce ? View.VISIBLE : View.GONE;
                // For OPERATION_CONFIGURE_CLEAN_ROOM the next button reads "done" and the tips
                // switch to the cleaning-preferences text.
                nextString = isConfigureRoom ? (nextButton.getResources().getString(R.string.common_done)) : (nextButton.getResources().getString(R.string.common_next));
                tipsString = isConfigureRoom ? (tipsText.getResources().getString(R.string.robot_cleaning_preferences_tips)) : (tipsText.getResources().getString(R.string.robot_choose_clean_room_tips));
            }

            // Reapplied on a listener change (0x4) or a full invalidation (0x8); a null listener
            // replaces the previous one.
            if ((dirtyFlags & 0xcL) != 0) {
                    this.titleText.setOnClickListener(clickListener);
                    this.closeButton.setOnClickListener(clickListener);
                    this.nextButton.setOnClickListener(clickListener);
            }
            if (((dirtyFlags & 0xbL) != 0)) {
                this.tipsGroup.setVisibility(tipsGroupVisibility);
                this.guidanceFrame.setVisibility(guidanceFrameVisibility);
                this.cleanRoomList.setVisibility(roomListVisibility);
                TextViewBindingAdapter.setText(this.nextButton, nextString);
                // contentVisibility is shared by the next, tips and action views, so all three
                // hide together during the intro.
                this.nextButton.setVisibility(contentVisibility);
                TextViewBindingAdapter.setText(this.tipsText, tipsString);
                this.tipsText.setVisibility(contentVisibility);
                TextViewBindingAdapter.setText(this.actionText, actionString);
                this.actionText.setVisibility(contentVisibility);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
