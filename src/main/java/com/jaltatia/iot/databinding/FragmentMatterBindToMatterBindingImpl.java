/*
 * Binds a Matter setup-code view model and one click listener to a layout that nests an included
 * info-card binding. Setters and LiveData observers each set a bit in the shared mDirtyFlags mask
 * under a lock on this object and then ask for a rebind. executeBindings copies and clears the
 * mask, reads only the view-model values that the set bits cover, updates the matching views, and
 * finally runs the included card's own pending bindings. Two LiveData booleans drive visibility:
 * one for the commissioned view and one for the setup-info view and the secondary action.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class FragmentMatterBindToMatterBindingImpl extends FragmentMatterBindToMatterBinding  {

    /**
     * Describes the include: the view in slot 1 hosts the info-card layout, whose binding lands in
     * slot 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 37 is the number of binding slots, which must equal the size passed to mapBindings in
        // the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(1, 
            new String[] {"layout_matter_setup_info_card"},
            new int[] {10},
            new int[] {R.layout.layout_matter_setup_info_card});
        // Slots 11 to 36 hold views that are found by id only; they get no bound expression, just
        // a reference for the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_bound_title, 11);
        sViewsWithIds.put(R.id.cv_bind_platforms, 12);
        sViewsWithIds.put(R.id.rv_bind_platforms, 13);
        sViewsWithIds.put(R.id.tv_bind_title, 14);
        sViewsWithIds.put(R.id.tv_hint, 15);
        sViewsWithIds.put(R.id.tv_number1, 16);
        sViewsWithIds.put(R.id.tv_step1, 17);
        // This id comes from a different package's R class than the others, and its view becomes
        // the first Barrier argument of the super call.
        sViewsWithIds.put(com.midetec.R.id.barrier, 18);
        sViewsWithIds.put(R.id.tv_number2, 19);
        sViewsWithIds.put(R.id.tv_step2, 20);
        sViewsWithIds.put(R.id.barrier1, 21);
        sViewsWithIds.put(R.id.card_info, 22);
        sViewsWithIds.put(R.id.cl_device_info, 23);
        sViewsWithIds.put(R.id.overlay_a11y_device_info, 24);
        sViewsWithIds.put(R.id.barrier_divider, 25);
        sViewsWithIds.put(R.id.divider, 26);
        sViewsWithIds.put(R.id.tv_expire_time, 27);
        sViewsWithIds.put(R.id.tv_expire_hint, 28);
        sViewsWithIds.put(R.id.layout_matter_info, 29);
        sViewsWithIds.put(R.id.iv_matter_logo, 30);
        sViewsWithIds.put(R.id.iv_qr_code, 31);
        sViewsWithIds.put(R.id.layout_matter_image, 32);
        sViewsWithIds.put(R.id.rect_loading_view, 33);
        sViewsWithIds.put(R.id.tv_numeric_code, 34);
        sViewsWithIds.put(R.id.tv_failed_hint, 35);
        sViewsWithIds.put(R.id.toast_tip_bar, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the inflated tree once and fills a 37-entry array, indexed by the slot
     * numbers set up above.
     */
    public FragmentMatterBindToMatterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentMatterBindToMatterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: ids 0 and 2 are the LiveData booleans and id 1
        // is the info card, as dispatched in onFieldChange. Each cast relies on its slot index, so
        // a view placed in the wrong slot fails here with a ClassCastException while the layout is
        // inflated.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (com.jaltatia.iot.databinding.LayoutMatterSetupInfoCardBinding) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.view.View) bindings[24]
            , (com.jaltatia.iot.devicefeature.matter.widget.RectLoadingView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[36]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            );
        // Registers the included card as a child binding so its changes reach this one.
        setContainedBinding(this.infoCardBinding);
        // Clears the layout tag that mapBindings used to find this view, so the tag is free again
        // at run time.
        this.commissionedView.setTag(null);
        this.setupInfoView.setTag(null);
        this.qrCodeImage.setTag(null);
        this.categoryImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.displayNameText.setTag(null);
        this.macLabelText.setTag(null);
        this.modelNameText.setTag(null);
        this.secondaryActionView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind, so every block in executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, and every mask tested in executeBindings (0x35, 0x31, 0x34,
                // 0x30, 0x28, 0x20) contains it, so this one bit reruns every block. It replaces
                // the mask instead of OR-ing into it, which loses nothing because 0x20 already
                // covers all the rest.
                mDirtyFlags = 0x20L;
        }
        // The child card is invalidated as well, so a full rebind also refreshes the nested
        // layout.
        infoCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means either this binding's mask is non-zero or the included card still has
        // work. The mask starts as all ones, so this is true before the first bind.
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
        // Dispatches by variable id; these are the same ids passed to notifyPropertyChanged in the
        // two setters. Any other id returns false and changes nothing.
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
        // The field is written before the flag is raised, so the next executeBindings reads the
        // new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x8 is covered only by mask 0x28, so a new listener re-attaches it to the QR image
            // and the secondary action and touches nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in masks 0x35, 0x31, 0x34 and 0x30, so a new view model re-reads both
            // LiveData fields and the four plain getters.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the updateLiveDataRegistration ids (0 for commissioned state, 2 for
        // setup-info state) plus id 1 for the card. Returning true reports that a flag was set and
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommissionedState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInfoCard((com.jaltatia.iot.databinding.LayoutMatterSetupInfoCardBinding) object, fieldId);
            case 2 :
                return onChangeViewModelSetupInfoState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the commissioned state dirty (0x1); any other id leaves the mask
     * untouched and returns false.
     */
    private boolean onChangeViewModelCommissionedState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCommissionedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which no mask in executeBindings contains, so this change only makes bindings
     * pending and lets the final executeBindingsOn call run the card's bindings.
     */
    private boolean onChangeInfoCard(com.jaltatia.iot.databinding.LayoutMatterSetupInfoCardBinding InfoCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 for fieldId 0, and masks 0x34 and 0x35 then re-read the setup-info state.
     */
    private boolean onChangeViewModelSetupInfoState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSetupInfoState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoCardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed inside the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMacLabel = null;
        java.lang.String viewModelModelName = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean viewModelSetupInfoStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCommissionedState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSetupInfoState = null;
        java.lang.String viewModelDisplayName = null;
        boolean viewModelCommissionedStateGetValue = false;
        int categoryImageViewModelDeviceCategory = 0;
        int viewModelSetupInfoStateViewVISIBLEViewINVISIBLE = 0;
        com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel viewModel = mViewModel;

        // 0x35 covers commissioned state, setup-info state, the view model and the full-invalidate
        // bit, which are the only inputs to the two LiveData reads.
        if ((dirtyFlags & 0x35L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.commissionedState
                        viewModelCommissionedState = viewModel.getCommissionedState();
                    }
                    // Moves the observer for local id 0 to the current LiveData instance. With a
                    // null view model the value stays null and the old source is no longer
                    // observed.
                    updateLiveDataRegistration(0, viewModelCommissionedState);


                    // A null LiveData leaves the value false, and safeUnbox maps a null Boolean to
                    // false as well.
                    if (viewModelCommissionedState != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.commissionedState.getValue())
                        viewModelCommissionedStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCommissionedState.getValue());
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.setupInfoState
                        viewModelSetupInfoState = viewModel.getSetupInfoState();
                    }
                    // Uses local id 2, matching case 2 in onFieldChange, so updates from this
                    // LiveData set flag 0x4.
                    updateLiveDataRegistration(2, viewModelSetupInfoState);


                    if (viewModelSetupInfoState != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.setupInfoState.getValue())
                        viewModelSetupInfoStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSetupInfoState.getValue());
                    }
                // Bits 0x80 and 0x40 record which branch was taken, and they are set only in the
                // local copy of the mask.
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelSetupInfoStateGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.setupInfoState.getValue())? View.VISIBLE:View.INVISIBLE
                    viewModelSetupInfoStateViewVISIBLEViewINVISIBLE = viewModelSetupInfoStateGetValue ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
    
            // These getters are not observable, so they are re-read only when the view model is
            // replaced or everything is invalidated. A change inside the same view model does not
            // refresh these texts.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {


                    // read com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel.getDisplayName()
                    viewModelDisplayName = viewModel.getDisplayName();
                    // read com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel.getMacLabel()
                    viewModelMacLabel = viewModel.getMacLabel();
                    // read com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel.getModelName()
                    viewModelModelName = viewModel.getModelName();
                    // read com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel.getDeviceCategory()
                    categoryImageViewModelDeviceCategory = viewModel.getDeviceCategory();
                }
            }

        if ((dirtyFlags & 0x31L) != 0) {

                // setVisibleOrGone takes the unboxed boolean, so the commissioned view follows the
                // LiveData value, with false for a null state.
                com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.commissionedView, viewModelCommissionedStateGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                // The setup-info view and the secondary action are driven by the same boolean in
                // one pass, so they always change together.
                this.setupInfoView.setVisibility(viewModelSetupInfoStateViewVISIBLEViewINVISIBLE);
                com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.secondaryActionView, viewModelSetupInfoStateGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // Runs only on a full invalidation, so these accessibility labels are applied once
                // and not on every listener change.
                AccessibilityViewUtils.setButtonClickLabel(this.qrCodeImage, true);
                AccessibilityViewUtils.setButtonClickLabel(this.secondaryActionView, true);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // One listener serves both the QR image and the secondary action, so it must tell
            // clicks apart by the view it receives; passing null detaches it from both.
            this.qrCodeImage.setOnClickListener(clickListener);
            this.secondaryActionView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // With a null view model, the card receives null, the image gets resource id 0 and the
            // three texts get null.
            this.infoCardBinding.setViewModel(viewModel);
            this.categoryImage.setImageResource(categoryImageViewModelDeviceCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameText, viewModelDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.macLabelText, viewModelMacLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelNameText, viewModelModelName);
        }
        // Runs after setViewModel above, so the card binds against the view model that was just
        // handed to it.
        executeBindingsOn(infoCardBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.commissionedState
        flag 1 (0x2L): infoCard
        flag 2 (0x4L): viewModel.setupInfoState
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.setupInfoState.getValue()? View.VISIBLE:View.INVISIBLE
        flag 7 (0x80L): viewModel.setupInfoState.getValue()? View.VISIBLE:View.INVISIBLE
    flag mapping end*/
}
