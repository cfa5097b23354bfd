/*
 * Binds an ActionSetupViewModel to the action name-and-icon screen, turning four of its LiveData
 * values into text and visibility updates and its mode into group visibility and the name hint.
 * Three things OR a bit into dirtyFlags and request a rebind: setting the view model, a LiveData
 * change routed through onFieldChange, and invalidateAll. executeBindings later takes and clears
 * those bits under the instance lock and recomputes only the views whose masks overlap them. The
 * bits are 0x1 name, 0x2 effective-time flag, 0x4 mode, 0x8 title, 0x10 view model and 0x20 full
 * refresh, so the last two reach every view. Each LiveData is registered again, under local field
 * ids 0 to 3, on every pass that reads it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentActionNameAndIconBindingImpl extends FragmentActionNameAndIconBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }
    private static final android.util.SparseIntArray viewIdMap;

    static
    {
        // Gives each view that has an id but no expression its slot, 8 to 19, in the array from
        // mapBindings; slots 0 to 7 hold the root and the tagged views this class binds.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.toolbar_action_name_and_icon, 8);
        viewIdMap.put(R.id.btn_action_name_and_icon_done, 9);
        viewIdMap.put(R.id.toolbar_action_name_and_icon_title, 10);
        viewIdMap.put(R.id.divider_toolbar, 11);
        viewIdMap.put(R.id.tv_action_icon_title, 12);
        viewIdMap.put(R.id.recycler_view_action_icon, 13);
        viewIdMap.put(R.id.tv_action_effective_time_title, 14);
        viewIdMap.put(R.id.layout_effective_time_item, 15);
        viewIdMap.put(R.id.iv_effective_time_more, 16);
        viewIdMap.put(R.id.guideline_effective_time_item, 17);
        viewIdMap.put(R.id.divider_effective_time, 18);
        viewIdMap.put(R.id.tv_effective_time_tips, 19);
    }

    /**
     * Views the base class does not expose, taken in the constructor from slots 2, 3, 5 and 0.
     */
    private final androidx.constraintlayout.widget.Group shortcutGroup;
    private final androidx.constraintlayout.widget.Group automationGroup;
    private final androidx.constraintlayout.widget.Group effectiveTimeGroup;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Pending-change bits, read and written only inside synchronized (this); the all-ones start
     * value is replaced with 0x20 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFl;

    public FragmentActionNameAndIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns 20 views indexed by slot, placing
        // views by viewIdMap or by their binding tags.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 20, sIncludes, viewIdMap));
    }

    private FragmentActionNameAndIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots and matches the four ids handled in
        // onFieldChange; the slot index in each cast decides which public view field the view
        // becomes, so these indexes must stay in step with viewIdMap and the layout.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[11]
                , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[17]
                , (android.widget.ImageView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        // Each bound view has its binding tag cleared once it has been captured.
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
        // setRootTag links the root view to this binding, and invalidateAll then forces the first
        // pass to set every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, because 0x20 lies in every mask executeBindings
            // tests, so this one bit refreshes all views.
            dirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial 0x20.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 goes to setViewModel; any other id is ignored and reported back as
        // false.
        if (2 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel ViewModel) {
        // A null view model is accepted: the next pass unregisters all four LiveData and shows
        // null texts, the warning text, both mode groups GONE and the shortcut hint.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10l;
        }
        // Notifies listeners of this binding's own property 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; any
        // other slot returns false, so no rebind is requested.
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
        // A LiveData change arrives with fieldId 0, meaning the whole value; returning true makes
        // the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onEffectiveChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        // Marks bit 0x2, the effective-time flag, under the same fieldId rule as onNameChanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onModeChanged(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Marks bit 0x4, the mode, under the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        // Marks bit 0x8, the title, under the same rule.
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
        // The bits are copied and cleared in one locked step, so a change that arrives while views
        // are being set marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works from a single
        // instance.
        com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel viewModel = this.viewModel;
        java.lang.String viewModelNameTextValue = null;
        java.lang.String viewModelTitleTextValue = null;
        int effectiveTimeVisibility = 0;
        int warningTextVisibility = 0;
        int viewModelModeValue = 0;
        boolean isModeOne = false;
        boolean isModeTwo = false;

        // 0x3f covers all six source bits; each inner block then tests its own value bit together
        // with 0x10 and 0x20.
        if ((dirtyFlags & 0x3fl) != 0) {

            if ((dirtyFlags & 0x31l) != 0) {
                androidx.lifecycle.LiveData viewModelNameText = null;
                if (viewModel != null) {
                    viewModelNameText = viewModel.nameText;
                }
                // Registering under id 0 sends later changes to onNameChanged; passing null, which
                // happens when there is no view model, drops the earlier observer.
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

                // safeUnbox turns a missing LiveData or a null value into false, which shows the
                // warning text and hides the effective-time views.
                boolean showEffectiveTime = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelShowEffectiveTime != null ? (java.lang.Boolean) viewModelShowEffectiveTime.getValue() : null);
                // Bits ORed here and in the mode block go only into the local copy and record
                // which branch was taken; they never reach the field.
                if((dirtyFlags & 0x32l) != 0) {
                    if(showEffectiveTime) {
                            dirtyFlags |= 0x280l;
                    }
                    else {
                            dirtyFlags |= 0x140l;
                    }
                }

                effectiveTimeVisibility = ((showEffectiveTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The two values are always opposite, so the warning text and the effective-time
                // views never show at the same time.
                warningTextVisibility = ((showEffectiveTime) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x34l) != 0) {
                androidx.lifecycle.LiveData viewModelMode = null;
                if (viewModel != null) {
                    viewModelMode = viewModel.getMode();
                }
                updateLiveDataRegistration(2, viewModelMode);

                // A null mode LiveData or a null value gives 0, which matches no mode, so both
                // groups end up GONE and the hint is the shortcut one.
                viewModelModeValue = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelMode != null ? (java.lang.Integer) viewModelMode.getValue() : null);

                isModeOne = (viewModelModeValue) == (1);
                isModeTwo = (viewModelModeValue) == (2);
                if((dirtyFlags & 0x34l) != 0) {
                    // Bit 0x10000 marks "not mode 1" and 0x40000 marks "not mode 2"; the mode 3
                    // and mode 4 tests below read them.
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
        // Worked case: mode 3 sets 0x10000 and 0x40000, so shortcutMode is true and automationMode
        // false; mode 4 gives the reverse. When the mode was not read on this pass, both stay
        // false, but they are then not applied.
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
            // Every mode other than 2 and 4, including 0, gets the smart_shortcut_name hint.
            nameEditTextHint = nameEditText.getResources().getString((automationMode) ? (R.string.smart_automation_name) : (R.string.smart_shortcut_name));
            automationGroupVisibility = ((automationMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views are written only under the masks whose values were recomputed; the other views
        // keep what an earlier pass set.
        if ((dirtyFlags & 0x34l) != 0) {
            this.nameEditText.setHint(nameEditTextHint);
            this.shortcutGroup.setVisibility(shortcutGroupVisibility);
            this.automationGroup.setVisibility(automationGroupVisibility);
        }
        if ((dirtyFlags & 0x32l) != 0) {
            this.effectiveTimeGroup.setVisibility(effectiveTimeVisibility);
            // titleText and nameText share the group's effective-time visibility, while
            // warningText takes the opposite value.
            this.titleText.setVisibility(effectiveTimeVisibility);
            this.warningText.setVisibility(warningTextVisibility);
            this.nameText.setVisibility(effectiveTimeVisibility);
        }
        if ((dirtyFlags & 0x38l) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextValue);
        }
        if ((dirtyFlags & 0x31l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelNameTextValue);
        }
    }
}
