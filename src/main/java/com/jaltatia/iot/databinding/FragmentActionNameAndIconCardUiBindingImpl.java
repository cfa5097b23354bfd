/*
 * Binds an ActionSetupViewModel to the card-style name-and-icon screen, setting the name hint, the
 * visibility of the mode and effective-time groups, and the title and name texts. setViewModel,
 * invalidateAll and the observer callbacks OR bits into dirtyFlags; executeBindings swaps them out
 * under the lock and refreshes only the views whose masks match. Name, effective-time flag and
 * title are LiveData registered under local ids 0, 1 and 3. The mode, by contrast, is read as a
 * plain int, so its views are recomputed on passes that carry bit 0x10 or 0x20, that is after
 * setViewModel or invalidateAll.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentActionNameAndIconCardUiBindingImpl extends FragmentActionNameAndIconCardUiBinding {

    /**
     * No included layouts are declared, so mapBindings gets null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }
    private static final android.util.SparseIntArray viewIdMap;

    static
    {
        // Gives the id-only views, including the three CardViews, slots 8 to 20; slots 0 to 7 are
        // the root and the tagged views bound below.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.toolbar_action_name_and_icon, 8);
        viewIdMap.put(R.id.btn_action_name_and_icon_done, 9);
        viewIdMap.put(R.id.toolbar_action_name_and_icon_title, 10);
        viewIdMap.put(R.id.cv_action_name, 11);
        viewIdMap.put(R.id.tv_action_icon_title, 12);
        viewIdMap.put(R.id.cv_action_icon, 13);
        viewIdMap.put(R.id.recycler_view_action_icon, 14);
        viewIdMap.put(R.id.tv_action_effective_time_title, 15);
        viewIdMap.put(R.id.cv_effective_time_item, 16);
        viewIdMap.put(R.id.layout_effective_time_item, 17);
        viewIdMap.put(R.id.iv_effective_time_more, 18);
        viewIdMap.put(R.id.guideline_effective_time_item, 19);
        viewIdMap.put(R.id.tv_effective_time_tips, 20);
    }

    /**
     * These are not exposed by the base class; they are filled from slots 2, 3, 5 and 0 in the
     * constructor.
     */
    private final androidx.constraintlayout.widget.Group shortcutGroup;
    private final androidx.constraintlayout.widget.Group automationGroup;
    private final androidx.constraintlayout.widget.Group effectiveTimeGroup;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Guarded by synchronized (this) wherever it is touched; the constructor's invalidateAll
     * replaces the all-ones start value with 0x20.
     */
    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFl;

    public FragmentActionNameAndIconCardUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 is the slot count, one more than the highest slot in viewIdMap.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 21, sIncludes, viewIdMap));
    }

    private FragmentActionNameAndIconCardUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observable slots are reserved, matching the ids in onFieldChange; each cast's
        // slot index must agree with viewIdMap and the layout's tags.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[19]
                , (android.widget.ImageView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        // Binding tags are cleared from the captured views once mapping is done.
        this.nameEditText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shortcutGroup = (androidx.constraintlayout.widget.Group) bindings[2];
        this.shortcutGroup.setTag(null);
        this.automationGroup = (androidx.constraintlayout.widget.Group) bindings[3];
        this.automationGroup.setTag(null);
        this.effectiveTimeGroup = (androidx.constraintlayout.widget.Group) bindings[5];
        this.effectiveTimeGroup.setTag(null);
        this.titleText.setTag(null);
        this.warningText.setTag(null);
        this.nameText.setTag(null);
        // Links the root to this binding before the first full refresh is queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, since 0x20 lies inside every mask executeBindings tests.
            dirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a pass is still queued.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one handled; other ids return false without changing anything.
        if (2 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel ViewModel) {
        // A null view model clears all registrations on the next pass and leaves the mode at 0.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10l;
        }
        // Fires change notification for property 2 on this binding before the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the ids given to updateLiveDataRegistration; an unmatched slot returns false
        // and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onEffectiveChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onModeChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        // LiveData observers report fieldId 0; returning true tells the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onEffectiveChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        // Sets 0x2 for the effective-time flag under the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onModeChanged(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Sets 0x4 for the mode; executeBindings here makes no registration under id 2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        // Sets 0x8 for the title under the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the field inside one lock means a change during the pass queues
        // another pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // One local read keeps the pass on a single view model instance.
        com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel viewModel = this.mViewModel;
        java.lang.String viewModelNameTextValue = null;
        java.lang.String viewModelTitleTextValue = null;
        int effectiveTimeVisibility = 0;
        int warningTextVisibility = 0;
        int viewModelModeValue = 0;
        boolean isModeOne = false;
        boolean isModeTwo = false;

        // Skips all value reads when none of the six source bits is set.
        if ((dirtyFlags & 0x3fl) != 0) {

            if ((dirtyFlags & 0x31l) != 0) {
                androidx.lifecycle.LiveData viewModelNameText = null;
                if (viewModel != null) {
                    viewModelNameText = viewModel.nameText;
                }
                // Registration under id 0 routes later updates to onNameChanged; null unregisters
                // whatever was there.
                updateLiveDataRegistration(0, viewModelNameText);

                if (viewModelNameText != null) {
                    viewModelNameTextValue = (java.lang.String) viewModelNameText.getValue();
                }
            }
            if ((dirtyFlags & 0x32l) != 0) {
                androidx.lifecycle.LiveData viewModelShowEffectiveTime = null;
                if (viewModel != null) {
                    viewModelShowEffectiveTime = viewModel.showEffectiveTime;
                }
                updateLiveDataRegistration(1, viewModelShowEffectiveTime);

                // A missing LiveData or null value unboxes to false: warning visible,
                // effective-time views GONE.
                boolean showEffectiveTime = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelShowEffectiveTime != null ? (java.lang.Boolean) viewModelShowEffectiveTime.getValue() : null);
                // These bits are set only on the local copy and do not affect the field.
                if((dirtyFlags & 0x32l) != 0) {
                    if(showEffectiveTime) {
                            dirtyFlags |= 0x280l;
                    }
                    else {
                            dirtyFlags |= 0x140l;
                    }
                }

                effectiveTimeVisibility = ((showEffectiveTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The warning text is always the opposite of the other effective-time views.
                warningTextVisibility = ((showEffectiveTime) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Runs on passes that carry 0x10 or 0x20, and on 0x4 if that bit is ever set.
            if ((dirtyFlags & 0x34l) != 0) {
                // The mode is the view model's plain int, read when the view model is set; a
                // missing view model gives 0, so neither group shows and the hint falls back to
                // smart_shortcut_name.
                if (viewModel != null) {
                    viewModelModeValue = viewModel.getMode();
                }

                isModeOne = (viewModelModeValue) == (1);
                isModeTwo = (viewModelModeValue) == (2);
                // 0x10000 records that the mode is not 1 and 0x40000 that it is not 2; the mode 3
                // and mode 4 checks below use them.
                if((dirtyFlags & 0x34l) != 0) {
                    if(isModeOne) {
                            dirtyFlags |= 0x20000l;
                    }
                    else {
                            dirtyFlags |= 0x10000l;
                    }
                }
                if((dirtyFlags & 0x34l) != 0) {
                    if(isModeTwo) {
                            dirtyFlags |= 0x80000l;
                    }
                    else {
                            dirtyFlags |= 0x40000l;
                    }
                }
            }
            if ((dirtyFlags & 0x38l) != 0) {
                androidx.lifecycle.LiveData viewModelTitleText = null;
                if (viewModel != null) {
                    viewModelTitleText = viewModel.titleText;
                }
                updateLiveDataRegistration(3, viewModelTitleText);

                if (viewModelTitleText != null) {
                    viewModelTitleTextValue = (java.lang.String) viewModelTitleText.getValue();
                }
            }
        }
        // Example: mode 4 sets 0x10000 and 0x40000, giving automationMode true and shortcutMode
        // false, so the automation group shows with the automation hint.
        boolean automationMode = (dirtyFlags & 0x40000l) != 0 && viewModelModeValue == 4;
        boolean shortcutMode = (dirtyFlags & 0x10000l) != 0 && viewModelModeValue == 3;
        int shortcutGroupVisibility = 0;
        int automationGroupVisibility = 0;
        java.lang.String nameEditTextHint = null;
        if ((dirtyFlags & 0x34l) != 0) {
            // Modes 1 and 3 show the shortcut group, modes 2 and 4 the automation group and hint
            if (isModeOne) {
                shortcutMode = true;
            }
            if (isModeTwo) {
                automationMode = true;
            }
            if((dirtyFlags & 0x34l) != 0) {
                if(shortcutMode) {
                        dirtyFlags |= 0x800l;
                }
                else {
                        dirtyFlags |= 0x400l;
                }
            }
            if((dirtyFlags & 0x34l) != 0) {
                if(automationMode) {
                        dirtyFlags |= 0xa000l;
                }
                else {
                        dirtyFlags |= 0x5000l;
                }
            }
            shortcutGroupVisibility = ((shortcutMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Modes outside 2 and 4, including 0, get smart_shortcut_name.
            nameEditTextHint = nameEditText.getResources().getString((automationMode) ? (R.string.smart_automation_name) : (R.string.smart_shortcut_name));
            automationGroupVisibility = ((automationMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Only views whose masks were recomputed are touched; the others keep their previous
        // state.
        if ((dirtyFlags & 0x34l) != 0) {
            this.nameEditText.setHint(nameEditTextHint);
            this.shortcutGroup.setVisibility(shortcutGroupVisibility);
            this.automationGroup.setVisibility(automationGroupVisibility);
        }
        if ((dirtyFlags & 0x32l) != 0) {
            // The group, titleText and nameText share one visibility, and warningText gets its
            // opposite.
            this.effectiveTimeGroup.setVisibility(effectiveTimeVisibility);
            this.titleText.setVisibility(effectiveTimeVisibility);
            this.warningText.setVisibility(warningTextVisibility);
            this.nameText.setVisibility(effectiveTimeVisibility);
        }
        if ((dirtyFlags & 0x38l) != 0) {
            // TextViewBindingAdapter.setText does nothing when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextValue);
        }
        if ((dirtyFlags & 0x31l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelNameTextValue);
        }
    }
}
