/*
 * Binds the progress-button page variant: an animation, texts, a primary button with progress
 * indicator, two icons, a link text and a view stub. The constructor resolves eleven slots. Each
 * rebind pass gives the link text, primary button and both icons the shared click listener.
 * setClickListener sets bit 0 and invalidateAll sets bit 1 of mDirtyFlags. executeBindings clears
 * the bits and applies listeners on either bit and accessibility labels only on bit 1. Last, the
 * pass rebinds the stub's child binding if the stub is inflated.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.kasa_android.R;

public class LayoutKasaCommonPageWithAnimationTemplateProgressButtonBindingImpl extends LayoutKasaCommonPageWithAnimationTemplateProgressButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 5 to 10. Slots 1 to 4 are found through binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_animation, 5);
        sViewsWithIds.put(R.id.text_title, 6);
        sViewsWithIds.put(R.id.text_subtitle, 7);
        sViewsWithIds.put(R.id.view_stub_content, 8);
        sViewsWithIds.put(R.id.button_primary, 9);
        sViewsWithIds.put(R.id.progress_indicator, 10);
    }

    public LayoutKasaCommonPageWithAnimationTemplateProgressButtonBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the root, 1 to 4 are the tappable views, and 5 to 10 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LayoutKasaCommonPageWithAnimationTemplateProgressButtonBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Slot 4 goes to linkText,
        // 3 to primaryButton, 2 to iconLeft and 1 to iconRight.
        super(bindingComponent, root, 0,
                (UnderlineTextView) bindings[4],
                (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9],
                (com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress) bindings[3],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[1],
                (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[10],
                (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7],
                (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6],
                (com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView) bindings[5],
                new ViewStubProxy(((android.view.ViewStub) bindings[8])));    // pass ViewDataBinding components to super
        // Clears the binding tags used to locate these views and the root during mapBindings.
        this.linkText.setTag(null);
        this.primaryButton.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Lets the stub's child binding, once inflated, be attached to this one so executeBindings
        // can rebind it.
        this.contentStub.setContainingBinding(this);

        setRootTag(root);
        // Sets bit 1 and schedules the first pass, which sets the labels and assigns the
        // still-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation needs only bit 1, because the listener block's 0x3 mask includes
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 151 is handled, by passing it to setClickListener. Other ids return false. A
        // value that is not an OnClickListener fails the cast.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0 only: the next pass reassigns listeners without reapplying labels.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy then clear under the lock, so a change made while binding sets new bits and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Flags 0x1 (listener change) or 0x2 (invalidation) both pass this mask. For example, 0x1
        // & 0x3 = 1 reassigns the listener on all four views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.linkText.setOnClickListener(clickListener);
            this.primaryButton.setOnClickListener(clickListener);
            this.iconLeft.setOnClickListener(clickListener);
            this.iconRight.setOnClickListener(clickListener);
        }
        // Runs only when bit 1 is set. The primary button gets the listener above but no label
        // here.
        if ((dirtyFlags & 0x2L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.linkText, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.iconLeft, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.iconRight, Boolean.TRUE);
        }
        // Nested work is done only once the stub has been inflated and has a binding.
        if(contentStub.getBinding() != null) {
            executeBindingsOn(contentStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
