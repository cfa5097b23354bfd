/*
 * Connects the soft-AP guide layout to its click-listener variable and to a fixed accessibility
 * label. Eleven slots are filled from the root. Slot 0 is the ConstraintLayout root, slots 1 and 2
 * hold the clickable image and the action button, and slots 3 to 10 hold views found by id through
 * sViewsWithIds. Setting the listener sets bit 0x1 and requests a rebind. executeBindings then
 * reads and clears the bits, gives the same listener to the button and the image, and marks the
 * image as a button for accessibility only on a full invalidation.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

public class ActivitySoftApCommonGuideBindingImpl extends ActivitySoftApCommonGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the view's slot in the bindings array; these views carry no expressions
        // and are only exposed as fields.
        sViewsWithIds.put(R.id.background_animation, 3);
        sViewsWithIds.put(R.id.tv_guide_title, 4);
        sViewsWithIds.put(R.id.tv_guide_desc, 5);
        sViewsWithIds.put(R.id.tv_guide_tips, 6);
        sViewsWithIds.put(R.id.fl_led_container, 7);
        sViewsWithIds.put(R.id.image_check_led, 8);
        sViewsWithIds.put(R.id.lottie_animation_view, 9);
        sViewsWithIds.put(R.id.tv_bottom_tip, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySoftApCommonGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 125 is the id setVariable matches, and it is used here to notify property observers.
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so both
        // views get the listener even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
            this.clickableImage.setOnClickListener(clickListener);
        }
        // Only invalidateAll sets 0x2, so this fixed label is applied on the first pass and after
        // later full invalidations, not on every listener change.
        if ((dirtyFlags & 0x2L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.clickableImage, Boolean.TRUE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writing 0x2 makes both checks in executeBindings treat everything as changed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so no observable is registered and there is
        // nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    private ActivitySoftApCommonGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow parameter order: the button comes from slot 2 and the clickable
        // image from slot 1, while the id-mapped views come from the slots set in sViewsWithIds.
        super(bindingComponent, root, 0
            , (KasaLottieAnimationView) bindings[3]
            , (TPRefreshableButton2) bindings[2]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (LottieAnimationView) bindings[9]
            , (UnderlineTextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        // Clears the tags these views held when the layout was mapped into the bindings array.
        this.actionButton.setTag(null);
        this.clickableImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
