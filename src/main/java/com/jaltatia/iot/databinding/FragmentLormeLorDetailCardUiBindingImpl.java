package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.iot.widget.ItemSmartSettingLayout;
import com.jaltatia.iot.widget.viewgroup.InnerTimeHMSPicker;
import com.jaltatia.kasa_android.R;

/**
 * Binding for the smart action detail card layout, driven by one ActionSetupViewModel variable and
 * five LiveData fields it observes.
 */
public class FragmentLormeLorDetailCardUiBindingImpl extends FragmentLormeLorDetailCardUiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.toolbar_title, 14);
        sViewsWithIds.put(R.id.cv_local_smart_disabled_hint, 15);
        sViewsWithIds.put(R.id.tv_local_smart_offline_hint, 16);
        sViewsWithIds.put(R.id.ll_detail_content, 17);
        sViewsWithIds.put(R.id.tv_condition_met_all_warning, 18);
        sViewsWithIds.put(R.id.ll_name, 19);
        sViewsWithIds.put(R.id.tv_smart_action_name, 20);
        sViewsWithIds.put(R.id.iv_edit_name, 21);
        sViewsWithIds.put(R.id.condition_type_tv, 22);
        sViewsWithIds.put(R.id.iv_add_conditions_in_head, 23);
        sViewsWithIds.put(R.id.condition_type_spinner, 24);
        sViewsWithIds.put(R.id.iv_warning, 25);
        sViewsWithIds.put(R.id.tv_condition_add_tips, 26);
        sViewsWithIds.put(R.id.rl_add_conditions, 27);
        sViewsWithIds.put(R.id.iv_add_actions_in_head, 28);
        sViewsWithIds.put(R.id.cy_action_tasks, 29);
        sViewsWithIds.put(R.id.rl_add_tasks, 30);
        sViewsWithIds.put(R.id.layout_action_tasks_delay, 31);
        sViewsWithIds.put(R.id.iv_action_tasks_delay, 32);
        sViewsWithIds.put(R.id.tv_action_tasks_delay_title, 33);
        sViewsWithIds.put(R.id.switch_action_tasks_delay, 34);
        sViewsWithIds.put(R.id.guideline, 35);
        sViewsWithIds.put(R.id.divider_time_picker, 36);
        sViewsWithIds.put(R.id.time_picker, 37);
        sViewsWithIds.put(R.id.tv_local_smart_hint, 38);
        sViewsWithIds.put(R.id.view_detail_mask, 39);
    }
    @NonNull
    private final ConstraintLayout mLayoutActionsAdd;
    @NonNull
    private final ConstraintLayout mLayoutConditionsAdd;
    @NonNull
    private final LinearLayout mRootView;
    @NonNull
    private final Group mGroupEffectiveTime;
    // Bits 0..4 mark the observed LiveData fields, bit 5 the view model, bit 6 a full rebind
    private  long mDirtyFlags = -1L;

    public FragmentLormeLorDetailCardUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the total slot count, so it must stay one above the highest index used here (39).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentLormeLorDetailCardUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local LiveData fields; it must match the registration ids 0 to 4
        // used in executeBindings and onFieldChange.
        super(bindingComponent, root, 5
            , (AppCompatButton) bindings[12]
            , (AppCompatSpinner) bindings[24]
            , (TextView) bindings[22]
            , (CardView) bindings[15]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[29]
            , (View) bindings[36]
            , (View) bindings[35]
            , (ImageView) bindings[32]
            , (ImageView) bindings[28]
            , (ImageView) bindings[23]
            , (ImageView) bindings[21]
            , (ImageView) bindings[25]
            , (ConstraintLayout) bindings[31]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[19]
            , (ItemSmartSettingLayout) bindings[27]
            , (ItemSmartSettingLayout) bindings[30]
            , (SwitchCompat) bindings[34]
            , (InnerTimeHMSPicker) bindings[37]
            , (Toolbar) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[33]
            , (TextView) bindings[26]
            , (TextView) bindings[18]
            , (TextView) bindings[38]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[20]
            , (TextView) bindings[8]
            , (View) bindings[39]
            );
        // Clearing the tags set at layout inflation keeps mapBindings' markers from staying on the
        // live views.
        this.mDeleteButton.setTag(null);
        this.mAddActionsButton.setTag(null);
        this.mAddConditionsButton.setTag(null);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mLayoutConditionsAdd = (ConstraintLayout) bindings[5];
        this.mLayoutConditionsAdd.setTag(null);
        this.mLayoutActionsAdd = (ConstraintLayout) bindings[7];
        this.mLayoutActionsAdd.setTag(null);
        this.mGroupEffectiveTime = (Group) bindings[9];
        this.mGroupEffectiveTime.setTag(null);
        this.mTvConditionName.setTag(null);
        this.mTvDescription.setTag(null);
        this.mLayoutTimeOptions.setTag(null);
        this.mLayoutCustomTime.setTag(null);
        this.mTvLormeLorName.setTag(null);
        this.mTvActionTitle.setTag(null);
        setRootTag(root);
        // Starts with only the full rebind bit (0x40) set, so the first executeBindings evaluates
        // every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the "rebind everything" bit; every mask tested in executeBindings
                // includes it, so each branch runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a LiveData change, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 (the model) belongs to this layout; any other id returns false so the
        // caller can report an unknown variable.
        if (2 == variableId) {
            setModel((ActionSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ActionSetupViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x20 makes every LiveData branch re-fetch its LiveData from the new model and
            // re-register it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration; each maps to one dirty bit:
        // 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10.
        switch (localFieldId) {
            case 0 :
                return onCustomTimeVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onDescriptionChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onNameChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onActionTypeChanged((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onActionTitleChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onActionTypeChanged(MutableLiveData<Integer> ViewModelActionType, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; anything else is ignored and
        // schedules no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onActionTitleChanged(LiveData<String> ViewModelActionTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onCustomTimeVisibleChanged(MutableLiveData<Boolean> ViewModelCustomTimeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(MutableLiveData<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(MutableLiveData<String> ViewModelDescription, int fieldId) {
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
            // The flags are copied and cleared under the lock so a change arriving during the bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionSetupViewModel viewModel = mViewModel;
        int groupEffectiveTimeVisibility = 0;
        String viewModelDescription = null;
        String viewModelName = null;
        String viewModelActionTitle = null;
        boolean typeIsOne = false;
        boolean typeIsTwo = false;
        boolean typeIsThree = false;
        boolean typeIsFour = false;
        int layoutActionsAddVisibility = 0;
        int layoutTimeOptionsVisibility = 0;
        int layoutCustomTimeVisibility = 0;
        int tvLormeLorNameVisibility = 0;
        String deleteButtonText = null;
        String actionTitleText = null;

        // 0x7f is the union of all seven real dirty bits.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is custom-time LiveData (0x1), model (0x20) or full rebind (0x40); the same
            // pattern gives 0x62, 0x64, 0x68 and 0x70.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Boolean> viewModelCustomTimeVisible = null;
                if (viewModel != null) {
                    viewModelCustomTimeVisible = viewModel.getCustomTimeVisible();
                }
                // Registering, even with null, drops the observer on any earlier LiveData so a
                // replaced model's data no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelCustomTimeVisible);
                // safeUnbox turns a null LiveData or value into false, so the effective time group
                // is hidden until a value arrives.
                boolean customTimeVisible = ViewDataBinding.safeUnbox(viewModelCustomTimeVisible != null ? viewModelCustomTimeVisible.getValue() : null);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (customTimeVisible) {
                            // The high bits set here and below only record which branch of a
                            // ternary was taken; no later check reads them.
                            dirtyFlags |= 4294967296L;
                    }
                    else {
                            dirtyFlags |= 2147483648L;
                    }
                }
                groupEffectiveTimeVisibility = customTimeVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<String> viewModelDescriptionData = null;
                if (viewModel != null) {
                    viewModelDescriptionData = viewModel.getDescription();
                }
                updateLiveDataRegistration(1, viewModelDescriptionData);
                if (viewModelDescriptionData != null) {
                    viewModelDescription = viewModelDescriptionData.getValue();
                }
            }

            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> viewModelNameData = null;
                if (viewModel != null) {
                    viewModelNameData = viewModel.getName();
                }
                updateLiveDataRegistration(2, viewModelNameData);
                if (viewModelNameData != null) {
                    viewModelName = viewModelNameData.getValue();
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<Integer> viewModelActionType = null;
                if (viewModel != null) {
                    viewModelActionType = viewModel.getActionType();
                }
                updateLiveDataRegistration(3, viewModelActionType);
                // A null action type unboxes to 0, which matches none of 1 to 4, so every type
                // flag stays false.
                int actionType = ViewDataBinding.safeUnbox(viewModelActionType != null ? viewModelActionType.getValue() : null);
                typeIsFour = actionType == 4;
                typeIsOne = actionType == 1;
                typeIsTwo = actionType == 2;
                typeIsThree = actionType == 3;
                if ((dirtyFlags & 0x68L) != 0) {
                    dirtyFlags |= typeIsFour ? 4198400L : 2099200L;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    dirtyFlags |= typeIsOne ? 67125248L : 33562624L;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    dirtyFlags |= typeIsTwo ? 1073742848L : 536871424L;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    dirtyFlags |= typeIsThree ? 1310976L : 655488L;
                }
                tvLormeLorNameVisibility = typeIsFour ? View.VISIBLE : View.GONE;
                layoutCustomTimeVisibility = typeIsOne ? View.VISIBLE : View.GONE;
                // Type 1 hides the actions add layout; every other value, including 0, shows it.
                layoutActionsAddVisibility = typeIsOne ? View.GONE : View.VISIBLE;
                layoutTimeOptionsVisibility = typeIsTwo ? View.VISIBLE : View.GONE;
                // Only type 3 gets the shortcut strings; any other value falls back to the
                // automation ones.
                deleteButtonText = mDeleteButton.getResources().getString(typeIsThree ? R.string.smart_shortcut_delete_button : R.string.smart_automation_delete_button);
                actionTitleText = mTvActionTitle.getResources().getString(typeIsThree ? R.string.smart_shortcut_action_title : R.string.smart_action_then);
            }

            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<String> viewModelActionTitleData = null;
                if (viewModel != null) {
                    // Read straight from the actionTitle field rather than a getter.
                    viewModelActionTitleData = viewModel.actionTitle;
                }
                updateLiveDataRegistration(4, viewModelActionTitleData);
                if (viewModelActionTitleData != null) {
                    viewModelActionTitle = viewModelActionTitleData.getValue();
                }
            }
        }

        int layoutConditionsAddVisibility = 0;
        int addConditionsButtonVisibility = 0;
        int addActionsButtonVisibility = 0;
        // Uses the type flags from above, which are only current when a 0x68 bit is set; otherwise
        // they stay at their false defaults and these views are left untouched.
        if ((dirtyFlags & 0x68L) != 0) {
            boolean typeIsThreeOrFour = typeIsThree || typeIsFour;
            boolean typeIsTwoOrFour = typeIsFour || typeIsTwo;
            dirtyFlags |= typeIsThreeOrFour ? 16777216L : 8388608L;
            dirtyFlags |= typeIsTwoOrFour ? 65536L : 32768L;
            dirtyFlags |= typeIsTwoOrFour ? 268435456L : 134217728L;
            // Types 2 and 4 show both the conditions add layout and the add actions button; types
            // 3 and 4 show the add conditions button.
            layoutConditionsAddVisibility = typeIsTwoOrFour ? View.VISIBLE : View.GONE;
            addConditionsButtonVisibility = typeIsThreeOrFour ? View.VISIBLE : View.GONE;
            addActionsButtonVisibility = typeIsTwoOrFour ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mDeleteButton, deleteButtonText);
            mAddActionsButton.setVisibility(addActionsButtonVisibility);
            mAddConditionsButton.setVisibility(addConditionsButtonVisibility);
            mLayoutConditionsAdd.setVisibility(layoutConditionsAddVisibility);
            mLayoutActionsAdd.setVisibility(layoutActionsAddVisibility);
            mLayoutTimeOptions.setVisibility(layoutTimeOptionsVisibility);
            mLayoutCustomTime.setVisibility(layoutCustomTimeVisibility);
            // mTvLormeLorName gets its visibility from the action type (0x68) but its text from
            // the action title (0x70), so either change updates it on its own.
            mTvLormeLorName.setVisibility(tvLormeLorNameVisibility);
            TextViewBindingAdapter.setText(this.mTvActionTitle, actionTitleText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.mGroupEffectiveTime.setVisibility(groupEffectiveTimeVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.mTvConditionName, viewModelName);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mTvDescription, viewModelDescription);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.mTvLormeLorName, viewModelActionTitle);
        }
    }
}
