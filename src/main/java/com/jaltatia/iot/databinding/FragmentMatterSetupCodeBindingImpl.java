/*
 * Binds the same setup-code view model and click listener as the bind-to-Matter screen, but to a
 * smaller layout with one included info card and a single observed LiveData. Setters and the
 * LiveData observer raise bits in mDirtyFlags under this object's lock and request a rebind.
 * executeBindings takes and clears the mask, re-reads the setup-info state and the plain getters
 * when their bits are set, and updates the back and copy buttons, the status view, the image and
 * the text views before running the card's bindings.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentMatterSetupCodeBindingImpl extends FragmentMatterSetupCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 binding slots. The view in slot 1 hosts the included info card, whose binding is
        // stored in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"layout_matter_setup_info_card"},
            new int[] {9},
            new int[] {R.layout.layout_matter_setup_info_card});
        // Slots 10 to 19 are id-only views with no bound expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_info, 10);
        sViewsWithIds.put(R.id.barrier_divider, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.layout_content, 13);
        sViewsWithIds.put(R.id.iv_matter_logo, 14);
        sViewsWithIds.put(R.id.iv_qr_code, 15);
        sViewsWithIds.put(R.id.rect_loading_view, 16);
        sViewsWithIds.put(R.id.tv_numeric_code, 17);
        sViewsWithIds.put(R.id.tv_note, 18);
        sViewsWithIds.put(R.id.toast_tip_bar, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentMatterSetupCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 20 must match the IncludedLayouts size above, or mapBindings will not
        // cover every slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMatterSetupCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: the card at id 0 and the setup-info LiveData at id 1. Each cast
        // depends on its slot index, so a wrong type fails at inflation.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.jaltatia.iot.databinding.LayoutMatterSetupInfoCardBinding) bindings[9]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.jaltatia.iot.devicefeature.matter.widget.RectLoadingView) bindings[16]
            , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            );
        // Links the included card so its changes are reported through onFieldChange with local id
        // 0.
        setContainedBinding(this.infoCardBinding);
        // Clears the binding-lookup tag that the layout placed on each bound view.
        this.statusView.setTag(null);
        this.backButton.setTag(null);
        this.categoryImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.displayNameText.setTag(null);
        this.macLabelText.setTag(null);
        this.modelNameText.setTag(null);
        this.copyButton.setTag(null);
        setRootTag(root);
        // Triggers the initial full bind through flag 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, and it is part of every mask tested in executeBindings (0x1a,
                // 0x18, 0x14), so it alone reruns every block.
                mDirtyFlags = 0x10L;
        }
        infoCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this mask is non-zero or the nested card has unbound changes; the all-ones
        // start value makes it true until the first bind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the click-listener id and the view-model id are accepted; any other id returns
        // false and stores nothing.
        boolean variableSet = true;
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x4 is covered only by mask 0x14, which re-attaches the listener to the back and
            // copy buttons.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in masks 0x1a and 0x18, so a new view model re-reads setup-info state
            // and all four getters.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the card and case 1 is the setup-info LiveData, matching the ids in
        // setContainedBinding and updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoCard((com.jaltatia.iot.databinding.LayoutMatterSetupInfoCardBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSetupInfoState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which no executeBindings mask contains, so a card change only leads to the final
     * executeBindingsOn call.
     */
    private boolean onChangeInfoCard(com.jaltatia.iot.databinding.LayoutMatterSetupInfoCardBinding InfoCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * For fieldId 0 this sets 0x2, which mask 0x1a contains, so the status view and the copy
     * button are refreshed.
     */
    private boolean onChangeViewModelSetupInfoState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSetupInfoState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested card the same lifecycle owner, so its LiveData is observed under the
        // same lifecycle as this binding's.
        infoCardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared atomically, so changes raised during binding wait for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        int viewModelSetupInfoStateViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelSetupInfoStateGetValue = false;
        com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSetupInfoState = null;
        java.lang.String viewModelModelName = null;
        int categoryImageViewModelDeviceCategory = 0;
        java.lang.String viewModelDisplayName = null;
        java.lang.String viewModelMacLabel = null;

        if ((dirtyFlags & 0x1aL) != 0) {


            // This inner test repeats the outer mask 0x1a, so it is always true once the outer
            // block is entered.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.setupInfoState
                        viewModelSetupInfoState = viewModel.getSetupInfoState();
                    }
                    // Re-targets the observer for local id 1 to the current LiveData, and drops it
                    // when the view model is null.
                    updateLiveDataRegistration(1, viewModelSetupInfoState);


                    // A null LiveData or a null value both end up false through the default and
                    // safeUnbox.
                    if (viewModelSetupInfoState != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.setupInfoState.getValue())
                        viewModelSetupInfoStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSetupInfoState.getValue());
                    }
                // 0x40 and 0x20 are recorded only in the local copy of the mask.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelSetupInfoStateGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.setupInfoState.getValue())? View.VISIBLE:View.INVISIBLE
                    viewModelSetupInfoStateViewVISIBLEViewINVISIBLE = viewModelSetupInfoStateGetValue ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }


    
            // The plain getters are read only on a new view model or a full invalidation, not when
            // state inside the view model changes.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {


                    // read com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel.getModelName()
                    viewModelModelName = viewModel.getModelName();
                    // read com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel.getDeviceCategory()
                    categoryImageViewModelDeviceCategory = viewModel.getDeviceCategory();
                    // read com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel.getDisplayName()
                    viewModelDisplayName = viewModel.getDisplayName();
                    // read com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel.getMacLabel()
                    viewModelMacLabel = viewModel.getMacLabel();
                }
            }
        if ((dirtyFlags & 0x14L) != 0) {

            // Both buttons share one listener, and a null listener detaches it from both.
            this.backButton.setOnClickListener(clickListener);
            this.copyButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Image and texts are set before the visibility block here. A null view model yields
            // resource id 0 and null texts.
            this.infoCardBinding.setViewModel(viewModel);
            this.categoryImage.setImageResource(categoryImageViewModelDeviceCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelNameText, viewModelModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameText, viewModelDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.macLabelText, viewModelMacLabel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: setup-info true makes the status view visible and shows the copy button;
            // false hides the status view as INVISIBLE and passes false to setVisibleOrGone for
            // the button.
            this.statusView.setVisibility(viewModelSetupInfoStateViewVISIBLEViewINVISIBLE);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.copyButton, viewModelSetupInfoStateGetValue);
        }
        // The nested card binds last, after it has received the view model.
        executeBindingsOn(infoCardBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoCard
        flag 1 (0x2L): viewModel.setupInfoState
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.setupInfoState.getValue()? View.VISIBLE:View.INVISIBLE
        flag 6 (0x40L): viewModel.setupInfoState.getValue()? View.VISIBLE:View.INVISIBLE
    flag mapping end*/
}
