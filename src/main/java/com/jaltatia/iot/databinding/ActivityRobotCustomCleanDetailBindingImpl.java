/*
 * Keeps the custom-clean detail screen's views in step with a RobotCustomCleanDetailViewModel and
 * one shared click listener. The setters and the LiveData callbacks in onFieldChange only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads and re-observes only the LiveData whose bits are set, and pushes text,
 * visibility, enabled state and listeners to the views. The show-type value drives most of the
 * layout, and the room id is read and observed only when that value is 2. All access to
 * mDirtyFlags is synchronized on this binding, so changes that arrive during a pass schedule
 * another pass instead of being lost.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.robot.customclean.viewmodel.RobotCustomCleanDetailViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityRobotCustomCleanDetailBindingImpl extends ActivityRobotCustomCleanDetailBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are mapped here to slots 14 to 21 of
        // the bindings array, so mapBindings can find them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_robot_custom_clean_detail_toolbar, 14);
        sViewsWithIds.put(R.id.layout_robot_custom_clean_edit, 15);
        sViewsWithIds.put(R.id.layout_robot_custom_clean_edit_toolbar, 16);
        sViewsWithIds.put(R.id.barrier_robot_map_container_top, 17);
        sViewsWithIds.put(R.id.layout_robot_map_container, 18);
        sViewsWithIds.put(R.id.group_robot_custom_clean_config, 19);
        sViewsWithIds.put(R.id.scroll_view_robot_custom_clean_config, 20);
        sViewsWithIds.put(R.id.view_robot_custom_clean_setting, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView8;

    public ActivityRobotCustomCleanDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 22 slots, one more than the highest index (21) that the private constructor
        // reads, so every index it casts exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityRobotCustomCleanDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells the base class how many LiveData observer slots to keep; these are the
        // localFieldId values 0 to 3 handled in onFieldChange. The casts must follow the base
        // class constructor's parameter order, since each slot is handed over as the view type
        // expected there.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.jaltatia.iot.robot.widget.RobotMapCleanConfigView) bindings[21]
            );
        // Each bound view's tag is cleared, and setRootTag below then tags the root so the binding
        // can later be looked up from it.
        this.ivConfigAction.setTag(null);
        this.ivTitleAction.setTag(null);
        this.layoutFirstEntry.setTag(null);
        this.layoutSecondEntry.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.Group) bindings[8];
        this.mboundView8.setTag(null);
        this.rvCleanOrder.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvTitle.setTag(null);
        this.tvRoomHint.setTag(null);
        this.tvEntryAction.setTag(null);
        this.tvConfigTips.setTag(null);
        this.tvConfigTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x40 is contained in every mask
                // executeBindings tests except 0x100. A full pass therefore recomputes all values,
                // while the room id is still read only through the mode == 2 branch.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value of mDirtyFlags, means a bind is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 151: clickListener
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        // 221: viewModel
        else if (221 == variableId) {
            setViewModel((RobotCustomCleanDetailViewModel) variable);
        }
        else {
            // Ids other than clickListener and viewModel do not belong to this layout; returning
            // false tells the caller the value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x10 is only part of the 0x50 mask, so a new listener rebinds the click
            // listeners and nothing else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RobotCustomCleanDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 falls into the 0x61, 0x62, 0x6c and 0x68 masks but not 0x50. A new view
            // model therefore causes every LiveData to be re-read and re-registered, while the
            // listeners stay as they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // the rule name, 1 has-items, 2 the room id and 3 the show type. An unknown slot returns
        // false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMode((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // A LiveData change arrives with fieldId 0; any other id is ignored and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 lies inside the 0x6c mask, so a room-id change also re-reads the
                    // show type and recomputes the room hint. Bit 0x100 is then set again only if
                    // the mode is still 2.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMode(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is in both 0x6c and 0x68, so a mode change recomputes the group and
                    // list visibility, the config texts and the room hint.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means updates that arrive while views
            // are being set mark a new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMode = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelModeGetValue = 0;
        java.lang.String ViewModelTitleGetValue = null;
        // The listener and view model are read once into locals, so the whole pass works on one
        // pair even if a setter runs meanwhile.
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle = null;
        RobotCustomCleanDetailViewModel viewModel = mViewModel;
        boolean modeIsFirst = false;
        boolean modeIsOrder = false;
        boolean modeIsCustom = false;
        int firstModeGroupVisibility = 0;
        int otherModeGroupVisibility = 0;
        int orderListVisibility = 0;
        java.lang.String configTitle = null;
        java.lang.String configTips = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelRoomId = null;
        boolean hasRoomId = false;
        int roomHintVisibility = 0;

        // 0x6f is the union of the masks for the three LiveData read in this block.
        if ((dirtyFlags & 0x6fL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getRuleNameData()
                            ViewModelTitle = viewModel.getRuleNameData();
                        }
                        // Registering whatever LiveData was just read replaces the observer in
                        // slot 0; with a null view model the slot is cleared and the title becomes
                        // null.
                        updateLiveDataRegistration(0, ViewModelTitle);

                        if (ViewModelTitle != null) {
                            ViewModelTitleGetValue = ViewModelTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getHasItemsData()
                            ViewModelEnabled = viewModel.getHasItemsData();
                        }
                        updateLiveDataRegistration(1, ViewModelEnabled);

                        if (ViewModelEnabled != null) {
                            // safeUnbox turns a missing value into false, so the confirm button
                            // stays disabled until the has-items LiveData holds true.
                            androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelEnabled.getValue());
                        }
                }
                if ((dirtyFlags & 0x6cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getShowTypeData()
                            ViewModelMode = viewModel.getShowTypeData();
                        }
                        updateLiveDataRegistration(3, ViewModelMode);

                        if (ViewModelMode != null) {
                            // safeUnbox maps a null mode to 0, so a view model without a show-type
                            // value is laid out like mode 0.
                            androidxDatabindingViewDataBindingSafeUnboxViewModelModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelMode.getValue());
                        }

                        // Mask 0x68 leaves out the room-id bit 0x4, so a room-id change alone does
                        // not touch the groups, the list or the config texts.
                        if ((dirtyFlags & 0x68L) != 0) {
                            modeIsFirst = androidxDatabindingViewDataBindingSafeUnboxViewModelModeGetValue == 0;
                            modeIsOrder = androidxDatabindingViewDataBindingSafeUnboxViewModelModeGetValue == 1;
                            if (modeIsFirst) {
                                    dirtyFlags |= 0x11000L;
                            }
                            else {
                                    dirtyFlags |= 0x8800L;
                            }
                            if (modeIsOrder) {
                                    dirtyFlags |= 0x140400L;
                            }
                            else {
                                    dirtyFlags |= 0xa0200L;
                            }
                            // Worked values: mode 0 gives the first group VISIBLE, the other group
                            // GONE, the order list GONE and the preferences title and tips. Mode 1
                            // gives INVISIBLE, VISIBLE, VISIBLE and the cleaning-order texts. Mode
                            // 2 gives INVISIBLE, VISIBLE, GONE and the preferences texts.
                            firstModeGroupVisibility = modeIsFirst ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                            otherModeGroupVisibility = modeIsFirst ? android.view.View.GONE : android.view.View.VISIBLE;
                            configTitle = modeIsOrder ? tvConfigTitle.getResources().getString(R.string.robot_cleaning_order) : tvConfigTitle.getResources().getString(R.string.robot_cleaning_preferences);
                            orderListVisibility = modeIsOrder ? android.view.View.VISIBLE : android.view.View.GONE;
                            configTips = modeIsOrder ? tvConfigTips.getResources().getString(R.string.robot_cleaning_order_tips) : tvConfigTips.getResources().getString(R.string.robot_cleaning_preferences_tips);
                        }

                        // This check sits outside the 0x68 branch, so it also runs when only the
                        // room id changed (bit 0x4).
                        modeIsCustom = androidxDatabindingViewDataBindingSafeUnboxViewModelModeGetValue == 2;
                        // flag 0x100 makes the room id below be read and observed
                        if (modeIsCustom) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
        }
            // The room-id LiveData is read, and its observer registered in slot 2, only in this
            // branch. With any mode other than 2, this pass neither reads nor re-registers it.
            if ((dirtyFlags & 0x100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRoomIdData()
                        ViewModelRoomId = viewModel.getRoomIdData();
                    }
                    updateLiveDataRegistration(2, ViewModelRoomId);

                    if (ViewModelRoomId != null) {
                        // Only presence counts: any non-null value, whatever its content, makes
                        // hasRoomId true.
                        hasRoomId = ViewModelRoomId.getValue() != null;
                    }
            }
        if ((dirtyFlags & 0x6cL) != 0) {

                // Forces false outside mode 2; for example, mode 1 with a room id present still
                // hides tvRoomHint.
                hasRoomId = modeIsCustom ? hasRoomId : false;
                if (hasRoomId) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                roomHintVisibility = hasRoomId ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // 0x50 covers a new listener or a full rebind. All seven clickable views receive the same
        // listener, so any distinction between them rests on the View passed to onClick.
        if ((dirtyFlags & 0x50L) != 0) {

            this.ivConfigAction.setOnClickListener(clickListener);
            this.ivTitleAction.setOnClickListener(clickListener);
            this.layoutFirstEntry.setOnClickListener(clickListener);
            this.layoutSecondEntry.setOnClickListener(clickListener);
            this.tvConfirm.setOnClickListener(clickListener);
            this.tvTitle.setOnClickListener(clickListener);
            this.tvEntryAction.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView1.setVisibility(firstModeGroupVisibility);
            this.mboundView8.setVisibility(otherModeGroupVisibility);
            this.rvCleanOrder.setVisibility(orderListVisibility);
            TextViewBindingAdapter.setText(this.tvConfigTips, configTips);
            TextViewBindingAdapter.setText(this.tvConfigTitle, configTitle);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.tvConfirm.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null title, from a missing view model or a missing value, clears the text.
            TextViewBindingAdapter.setText(this.tvTitle, ViewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            // This block shares the 0x6c mask with the mode block, so roomHintVisibility was
            // computed in this same pass.
            this.tvRoomHint.setVisibility(roomHintVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getRuleNameData()
        flag 1 (0x2L): viewModel.getHasItemsData()
        flag 2 (0x4L): viewModel.getRoomIdData()
        flag 3 (0x8L): viewModel.getShowTypeData()
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): mode != 2
        flag 8 (0x100L): mode == 2
    flag mapping end*/
}
