/*
 * Fills four views of the setup card from one MatterSetupCodeViewModel: the category icon, the
 * display name, the model name and the MAC label. The QR image, setup code and expiry views are
 * only found by id and passed to the base class. setViewModel and invalidateAll set dirty bits and
 * request a rebind. The library later calls executeBindings, which takes and clears those bits
 * under the object lock before it reads the getters and writes the views. hasPendingBindings
 * reports whether such a pass is still owed.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds the Matter setup info card (the card saved as an image) to a MatterSetupCodeViewModel:
 * the device's category icon, name, model and MAC label, read by the same getters the pages use.
 * The QR code, setup code and expiry are set by the pages through the fields mapped by id.
 */
public class LayoutMatterSetupInfoCardBindingImpl extends LayoutMatterSetupInfoCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 5 to 7 of the bindings array to the views found by id. Slots 0 to 4 hold the
     * root and the four views with binding expressions, which mapBindings finds by their layout
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_matter_qr_code, 5);
        sViewsWithIds.put(R.id.tv_matter_setup_code, 6);
        sViewsWithIds.put(R.id.tv_expire_time1, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The icon, name, model and MAC label views in slots 1 to 4, written only by executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayoutMatterSetupInfoCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, four bound views (0 to 4) and three id-mapped views (5 to 7). The
        // count must stay above the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMatterSetupInfoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are tracked. The id-mapped views are passed in the order of
        // the base constructor's parameters: QR image 5, setup code 6, expiry 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) returns
        // it.
        setRootTag(root);
        // Marks the card dirty so the first pass fills the views even if no view model is ever
        // set. In that case the icon gets resource id 0 and the texts get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit can be replaced. Nothing is lost,
                // because executeBindings tests 0x1 and 0x2 together with the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. The library skips executeBindings when this is false.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 221 is the view model's id, as in the pages that include this card.
        if (221 == variableId) {
            setViewModel((com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel) variable);
        }
        else {
            // Returning false tells the caller that this id is not a variable of this layout and
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This bit alone makes the next pass reread all four getters. If no pass has run since
            // construction, the flags go from 0x2 to 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners of this binding that the view model variable changed. It
        // runs before the views are refreshed.
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered (the count given to super is
        // 0). No field change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setViewModel that arrives during
            // the pass then sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every getter in this pass comes from the same model.
        com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel viewModel = mViewModel;
        int viewModelDeviceCategory = 0;
        java.lang.String viewModelDisplayName = null;
        java.lang.String viewModelModelName = null;
        java.lang.String viewModelMacLabel = null;

        // The getters are not observed: the card follows the view model when it is set and on
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // The category value goes unchanged to setImageResource below, so it must be a
                    // drawable resource id.
                    viewModelDeviceCategory = viewModel.getDeviceCategory();
                    viewModelDisplayName = viewModel.getDisplayName();
                    viewModelModelName = viewModel.getModelName();
                    viewModelMacLabel = viewModel.getMacLabel();
                }
        }
        // This is the same test as above. With flags at 0, neither the getters nor the views are
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setImageResource(viewModelDeviceCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMacLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
