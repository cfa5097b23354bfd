/*
 * Binds a page made of an animation, title and subtitle texts, four tappable views and a view
 * stub. The constructor resolves the nine view slots once. Each rebind pass copies the shared
 * click listener onto the tappable views. State lives in mDirtyFlags: setClickListener sets bit 0
 * and invalidateAll sets bit 1. executeBindings snapshots and clears those bits and does only the
 * work they ask for, then rebinds the stub's child binding if the stub has been inflated.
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

public class LayoutKasaCommonPageWithAnimationTemplateBindingImpl extends LayoutKasaCommonPageWithAnimationTemplateBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 to 8. Slots 1 to 4 are absent, so mapBindings finds those views by
     * their binding tags instead of by id.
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
    }


    public LayoutKasaCommonPageWithAnimationTemplateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root, 1 to 4 are the tappable views, and 5 to 8 are the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutKasaCommonPageWithAnimationTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (UnderlineTextView) bindings[4]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
                , (com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView) bindings[5]
                , new ViewStubProxy(((android.view.ViewStub) bindings[8])));    // pass ViewDataBinding components to super
        // These views and the root were found through binding tags. Clearing the tags once the
        // views are held leaves them untagged.
        this.linkText.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Ties the stub's child binding, once inflated, to this binding, so executeBindings can
        // rebind it in the same pass.
        this.stubView.setContainingBinding(this);

        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets bit 1 and schedules the first pass. That pass applies the accessibility labels and
        // the listener, which is still null here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 1 alone is enough, because the 0x3 mask in
            // executeBindings also reapplies the listener on it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's bits; pending work inside the stub's child binding is not
        // reported here.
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
        // Id 151 is the one this binding routes to setClickListener; any other id returns false
        // and changes nothing. A value that is not an OnClickListener throws ClassCastException at
        // the cast.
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
            // Sets only bit 0, so the next pass reassigns listeners but skips the accessibility
            // labels.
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
        // Snapshot and clear under the lock. A setter that runs during this pass then sets fresh
        // bits and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all four views receive the same listener even if the field changes
        // mid-pass.
        android.view.View.OnClickListener clickListener = this.clickListener;
        // After construction the flags are 0x2, so both blocks run. After only setClickListener
        // they are 0x1: 0x1 & 0x2 is 0, so labels are skipped, and 0x1 & 0x3 is 1, so listeners
        // are reassigned.
        if ((dirtyFlags & 0x2L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.linkText, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.title, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.icon, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.secondaryIcon, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.linkText.setOnClickListener(clickListener);
            this.title.setOnClickListener(clickListener);
            this.icon.setOnClickListener(clickListener);
            this.secondaryIcon.setOnClickListener(clickListener);
        }
        // The stub has a binding only after it has been inflated; until then there is nothing
        // nested to rebind.
        if(stubView.getBinding() != null) {
            executeBindingsOn(stubView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
