/*
 * Binds an action-setup view model to the smart detail screen's views, keeping their text and
 * visibility in step with five LiveData values. Setting the model, a LiveData change, or
 * invalidateAll sets bits in mDirtyFlags under a lock and asks for a rebind. executeBindings then
 * takes and clears those bits, reads only the LiveData whose bits are set, re-registers observers
 * on them, and writes each group of views guarded by the same bit mask. The condition-type value
 * picks which containers, recyclers and labels are shown, and the all-conditions-met flag shows or
 * hides one Group.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.kasa_android.R;

/**
 * Reads model state only through the LiveData getters and the title field it registers, so views
 * update on any of those changes without the fragment pushing values.
 */
public class FragmentLormeLorDetailBindingImpl extends FragmentLormeLorDetailBinding {

    /**
     * Null means the layout brings in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 14 to 36 of the bindings array, for views found by id rather than by
     * a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.toolbar_title, 15);
        sViewsWithIds.put(R.id.cv_local_smart_disabled_hint, 16);
        sViewsWithIds.put(R.id.ll_detail_content, 17);
        sViewsWithIds.put(R.id.tv_condition_met_all_warning, 18);
        sViewsWithIds.put(R.id.tv_smart_action_name, 19);
        sViewsWithIds.put(R.id.condition_type_tv, 20);
        sViewsWithIds.put(R.id.iv_add_conditions_in_head, 21);
        sViewsWithIds.put(R.id.condition_type_spinner, 22);
        sViewsWithIds.put(R.id.iv_warning, 23);
        sViewsWithIds.put(R.id.rl_add_conditions, 24);
        sViewsWithIds.put(R.id.tv_condition_add_tips, 25);
        sViewsWithIds.put(R.id.iv_add_actions_in_head, 26);
        sViewsWithIds.put(R.id.cy_action_tasks, 27);
        sViewsWithIds.put(R.id.rl_add_tasks, 28);
        sViewsWithIds.put(R.id.layout_action_tasks_delay, 29);
        sViewsWithIds.put(R.id.iv_action_tasks_delay, 30);
        sViewsWithIds.put(R.id.tv_action_tasks_delay_title, 31);
        sViewsWithIds.put(R.id.switch_action_tasks_delay, 32);
        sViewsWithIds.put(R.id.guideline, 33);
        sViewsWithIds.put(R.id.time_picker, 34);
        sViewsWithIds.put(R.id.tv_local_smart_hint, 35);
        sViewsWithIds.put(R.id.view_detail_mask, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Its visibility follows allConditionsMet, so every view the Group references is shown or
     * hidden at once.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group group;
    /**
     * Shown only for condition types 2 and 4, together with conditionsDivider.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout conditionsLayout;
    /**
     * Kept in step with conditionsLayout, since both take typeTwoOrFourVisibility.
     */
    @NonNull
    private final android.view.View conditionsDivider;
    /**
     * Hidden only when the condition type is 1 and visible for every other value, including 0 when
     * no type is set.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout actionsLayout;
    /**
     * Its text switches between the shortcut title and the "then" title by whether the condition
     * type is 3.
     */
    @NonNull
    private final android.widget.TextView actionsTitleView;

    /**
     * mapBindings fills a 37-slot array (indices 0 to 36) from the inflated root, and the private
     * constructor reads every view out of it.
     */
    public FragmentLormeLorDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super matches the five local field ids, 0 to 4, that onFieldChange and
     * updateLiveDataRegistration use.
     */
    private FragmentLormeLorDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[13]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.view.View) bindings[33]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (com.jaltatia.iot.widget.ItemSmartSettingLayout) bindings[24]
            , (com.jaltatia.iot.widget.ItemSmartSettingLayout) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[32]
            , (com.jaltatia.iot.widget.viewgroup.InnerTimeHMSPicker) bindings[34]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[36]
            );
        // Views found by binding tag get their tag set to null once found.
        this.deleteButton.setTag(null);
        this.conditionsRecycler.setTag(null);
        this.actionsRecycler.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.group = (androidx.constraintlayout.widget.Group) bindings[10];
        this.group.setTag(null);
        this.conditionsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.conditionsLayout.setTag(null);
        this.conditionsDivider = (android.view.View) bindings[7];
        this.conditionsDivider.setTag(null);
        this.actionsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.actionsLayout.setTag(null);
        this.actionsTitleView = (android.widget.TextView) bindings[9];
        this.actionsTitleView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.typeTwoContainer.setTag(null);
        this.typeOneContainer.setTag(null);
        this.nameView.setTag(null);
        // The root is tagged before the first bind, and invalidateAll then schedules a pass that
        // fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of OR-ing it in, because every section mask in executeBindings includes
     * 0x40, so that one bit makes the next pass refresh all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use, so a bit set on another thread is seen
     * here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, the id setModel reports to notifyPropertyChanged, and returns
     * false for any other id so callers know it was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is part of every section mask, so a new model, or null, re-reads and re-registers
     * all five LiveData. With null, each registration is cleared, the booleans become false and
     * the type becomes 0: the Group hides, only actionsLayout stays visible among the typed views,
     * and the automation strings are used.
     */
    public void setModel(@Nullable com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration index given to updateLiveDataRegistration, so case N
     * handles the LiveData registered at slot N. A true result means a dirty bit was set and a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAllConditionsMetChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onTitleTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onConditionTypeChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, is handled. It sets bit 0x1, which is inside
     * mask 0x61, so only the Group's visibility is recomputed.
     */
    private boolean onAllConditionsMetChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> allConditionsMet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls only in mask 0x62, so a subtitle change rewrites subtitleView alone.
     */
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 falls only in mask 0x64, so just titleView's text is redone.
     */
    private boolean onTitleTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 falls in mask 0x68, the widest section: all type-dependent visibilities and both
     * button and header texts are recomputed.
     */
    private boolean onConditionTypeChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> conditionType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 falls only in mask 0x70, which rewrites nameView's text and leaves its visibility
     * as it is.
     */
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared inside the lock, so a change that arrives while views are
     * being written sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass even if setModel runs on another thread.
        com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel viewModel = this.viewModel;
        int allConditionsMetVisibility = 0;
        java.lang.String subtitle = null;
        java.lang.String titleText = null;
        java.lang.String title = null;
        boolean conditionType1 = false;
        boolean conditionType2 = false;
        boolean conditionType3 = false;
        boolean conditionType4 = false;
        int typeOneVisibility = 0;
        int typeOneGoneVisibility = 0;
        int typeTwoVisibility = 0;
        int typeFourVisibility = 0;
        java.lang.String deleteButtonText = null;
        java.lang.String actionsTitleText = null;

        // 0x7f covers bits 0 to 6, so the pass reads nothing from the model unless some tracked
        // input changed.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 combines the allConditionsMet bit, the model bit and the invalidate-all bit.
            if ((dirtyFlags & 0x61L) != 0) {

                    LiveData allConditionsMet = null;
                    if (viewModel != null) {
                        allConditionsMet = viewModel.getAllConditionsMet();
                    }
                    // Registering at slot 0 moves the observer to whatever LiveData the current
                    // model returns; passing null drops the old observer.
                    updateLiveDataRegistration(0, allConditionsMet);

                    // safeUnbox turns a null LiveData or a null value into false, so the Group
                    // stays hidden until a true value arrives.
                    boolean allMet = ViewDataBinding.safeUnbox(allConditionsMet != null ? (java.lang.Boolean) allConditionsMet.getValue() : null);
                if ((dirtyFlags & 0x61L) != 0) {
                    if(allMet) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                    // the group is only shown while all conditions are met
                    allConditionsMetVisibility = allMet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // The subtitle LiveData is re-registered at slot 1, and subtitle stays null
                    // when there is no model or no value yet.
                    LiveData subtitleData = ((viewModel) != null) ? viewModel.getSubtitle() : null;
                    updateLiveDataRegistration(1, subtitleData);

                    if (subtitleData != null) {
                        subtitle = (java.lang.String) subtitleData.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // Slot 2 holds the title-text LiveData, and a null value clears titleView's
                    // text.
                    LiveData titleTextData = ((viewModel) != null) ? viewModel.getTitleText() : null;
                    updateLiveDataRegistration(2, titleTextData);

                    if (titleTextData != null) {
                        titleText = (java.lang.String) titleTextData.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // Slot 3 tracks the condition type, which drives most of the layout.
                    LiveData conditionTypeData = ((viewModel) != null) ? viewModel.getConditionType() : null;
                    updateLiveDataRegistration(3, conditionTypeData);

                    // A missing value unboxes to 0, which matches none of 1 to 4. In that case
                    // every typed container is hidden except actionsLayout.
                    int conditionType = ViewDataBinding.safeUnbox(conditionTypeData != null ? (java.lang.Integer) conditionTypeData.getValue() : null);
                    conditionType4 = conditionType == 4;
                    conditionType1 = conditionType == 1;
                    conditionType2 = conditionType == 2;
                    conditionType3 = conditionType == 3;
                if ((dirtyFlags & 0x68L) != 0) {
                    if(conditionType4) {
                            dirtyFlags |= 0x401000L;
                    }
                    else {
                            dirtyFlags |= 0x200800L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if(conditionType1) {
                            dirtyFlags |= 0x4004000L;
                    }
                    else {
                            dirtyFlags |= 0x2002000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if(conditionType2) {
                            dirtyFlags |= 0x40000400L;
                    }
                    else {
                            dirtyFlags |= 0x20000200L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if(conditionType3) {
                            dirtyFlags |= 0x140100L;
                    }
                    else {
                            dirtyFlags |= 0xA0080L;
                    }
                }

                    // Worked case, type 4: typeFourVisibility is VISIBLE, so nameView shows, while
                    // typeOneContainer and typeTwoContainer are GONE and actionsLayout stays
                    // VISIBLE.
                    typeFourVisibility = conditionType4 ? View.VISIBLE : View.GONE;
                    typeOneVisibility = conditionType1 ? View.VISIBLE : View.GONE;
                    typeOneGoneVisibility = conditionType1 ? View.GONE : View.VISIBLE;
                    typeTwoVisibility = conditionType2 ? View.VISIBLE : View.GONE;

                    // Type 3 picks the shortcut delete label and any other type the automation
                    // label. The strings are looked up through each view's resources on every pass
                    // that touches this section.
                    deleteButtonText = conditionType3 ? deleteButton.getResources().getString(R.string.smart_shortcut_delete_button) : deleteButton.getResources().getString(R.string.smart_automation_delete_button);
                    actionsTitleText = conditionType3 ? actionsTitleView.getResources().getString(R.string.smart_shortcut_action_title) : actionsTitleView.getResources().getString(R.string.smart_action_then);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // The title is read from the model's field directly rather than through a
                    // getter, and registered at slot 4.
                    LiveData titleData = ((viewModel) != null) ? viewModel.title : null;
                    updateLiveDataRegistration(4, titleData);

                    if (titleData != null) {
                        title = (java.lang.String) titleData.getValue();
                    }
            }
        }

        // These start at 0, which is View.VISIBLE, but they reach the views only under the same
        // 0x68 mask that computes them, so the defaults are never applied.
        int typeTwoOrFourVisibility = 0;
        int typeThreeOrFourVisibility = 0;
        int conditionsRecyclerVisibility = 0;
        if ((dirtyFlags & 0x68L) != 0) {
            // Worked case, type 2: typeThreeOrFour is false and the two-or-four checks are true.
            // conditionsRecycler, conditionsLayout and the divider show, actionsRecycler hides,
            // and typeTwoContainer and actionsLayout show.
            boolean typeThreeOrFour = conditionType3 || conditionType4;
            boolean typeFourOrTwo = conditionType4 || conditionType2;
            boolean typeTwoOrFour = conditionType4 || conditionType2;

            if((dirtyFlags & 0x68L) != 0) {
                if(typeThreeOrFour) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x68L) != 0) {
                if(typeFourOrTwo) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x68L) != 0) {
                if(typeTwoOrFour) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }

            // Types 3 and 4 both show actionsRecycler, and types 2 and 4 both show the conditions
            // views, so type 4 shows both lists.
            typeTwoOrFourVisibility = typeFourOrTwo ? View.VISIBLE : View.GONE;
            typeThreeOrFourVisibility = typeThreeOrFour ? View.VISIBLE : View.GONE;
            conditionsRecyclerVisibility = typeTwoOrFour ? View.VISIBLE : View.GONE;
        }
        // All views that depend on the condition type are written together, so a type change never
        // leaves some of them showing the old type.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteButton, deleteButtonText);
            this.conditionsRecycler.setVisibility(conditionsRecyclerVisibility);
            this.actionsRecycler.setVisibility(typeThreeOrFourVisibility);
            this.conditionsLayout.setVisibility(typeTwoOrFourVisibility);
            this.conditionsDivider.setVisibility(typeTwoOrFourVisibility);
            this.actionsLayout.setVisibility(typeOneGoneVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionsTitleView, actionsTitleText);
            this.typeTwoContainer.setVisibility(typeTwoVisibility);
            this.typeOneContainer.setVisibility(typeOneVisibility);
            this.nameView.setVisibility(typeFourVisibility);
        }
        // The Group changes only when the all-met bit, the model or invalidate-all marked its
        // section, so unrelated changes leave it alone.
        if ((dirtyFlags & 0x61L) != 0) {

            this.group.setVisibility(allConditionsMetVisibility);
        }
        // A title-text change writes only titleView, even though other sections may run in the
        // same pass.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        // A subtitle change writes only subtitleView, and a null value clears its text.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // nameView gets its text here from the title LiveData and its visibility from the type
        // section, so the two can update on separate passes.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getAllConditionsMet()
        flag 1 (0x2L): viewModel.getSubtitle()
        flag 2 (0x4L): viewModel.getTitleText()
        flag 3 (0x8L): viewModel.getConditionType()
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
