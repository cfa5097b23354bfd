/*
 * Binds the avatar step layout. The constructor resolves seventeen slots and hands sixteen views
 * to the base class. Each rebind pass then gives continueButton and avatarImage the shared click
 * listener. mDirtyFlags carries bit 0 from setClickListener and bit 1 from invalidateAll.
 * executeBindings snapshots and clears those bits, then reassigns the listener if either is set.
 * It applies no accessibility labels and has no view stub to rebind.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutKasaOnboardingQsAvatarBindingImpl extends LayoutKasaOnboardingQsAvatarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 3 to 16. Slots 0 to 2 are the root, avatarImage and
        // continueButton, which gives the 17 slots passed to mapBindings.
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.text_subtitle, 4);
        sViewsWithIds.put(R.id.rv_image_icons, 5);
        sViewsWithIds.put(R.id.layout_custom_icon_panel, 6);
        sViewsWithIds.put(R.id.layout_image_album_container, 7);
        sViewsWithIds.put(R.id.image_album_photo, 8);
        sViewsWithIds.put(R.id.tv_album, 9);
        sViewsWithIds.put(R.id.layout_image_camera_container, 10);
        sViewsWithIds.put(R.id.image_camera_photo, 11);
        sViewsWithIds.put(R.id.tv_camera, 12);
        sViewsWithIds.put(R.id.button_primary, 13);
        sViewsWithIds.put(R.id.progress_indicator, 14);
        sViewsWithIds.put(R.id.button_skip, 15);
        sViewsWithIds.put(R.id.image_nav_back, 16);
    }


    public LayoutKasaOnboardingQsAvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LayoutKasaOnboardingQsAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Slot 2 goes to
        // continueButton and slot 1 to avatarImage, and every other view comes from the id table.
        super(bindingComponent, root, 0
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[13]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[15]
                , (com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[12]
                , (android.widget.ImageView) bindings[16]
        );
        // These two views and the root were located by binding tag; clearing the tags once they
        // are held leaves them untagged.
        this.continueButton.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Links the root view to this binding so the binding can be found from it later.
        setRootTag(root);
        // Sets bit 1 and schedules the first pass, which assigns the still-null listener to both
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 1 alone; the 0x3 mask in executeBindings treats it as a reason to
            // reassign the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's bits count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 151 goes to setClickListener. Any other id returns false and leaves state unchanged.
        // A non-listener value throws ClassCastException at the cast.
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
            // Marks the listener dirty. notifyPropertyChanged then tells observers, and
            // requestRebind schedules the pass that applies it.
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
        // Copying and clearing under one lock means a listener set during the pass raises bit 0
        // again, so the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // After construction the flags are 0x2, and 0x2 & 0x3 is nonzero; after setClickListener
        // they are 0x1, and 0x1 & 0x3 is also nonzero. Either way both views get the current
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing a null listener here removes the click handler from both views.
            this.continueButton.setOnClickListener(clickListener);
            this.avatarImage.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
