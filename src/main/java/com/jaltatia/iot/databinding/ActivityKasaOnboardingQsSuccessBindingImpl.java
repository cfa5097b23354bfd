/*
 * Binds the onboarding success layout and attaches one click listener to the progress button. The
 * constructor maps a ten-slot array, passes slots 1 to 9 to the parent, keeps slot 0 as the root,
 * and sets bit 0x2. Calling setClickListener, or setVariable with id 151, stores the listener,
 * sets bit 0x1 and requests a rebind. executeBindings swaps mDirtyFlags to 0 under the lock and
 * sets the listener on buttonWithProgress if either bit was present.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.kasa_android.R;

public class ActivityKasaOnboardingQsSuccessBindingImpl extends ActivityKasaOnboardingQsSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 9 come from view ids. Slot 1 (buttonWithProgress) is found by its binding
        // tag, and slot 0 is the root, giving ten slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_svg_background, 2);
        sViewsWithIds.put(R.id.image_svg_foreground, 3);
        sViewsWithIds.put(R.id.image_nav_back, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.text_subtitle, 6);
        sViewsWithIds.put(R.id.tv_tip_check, 7);
        sViewsWithIds.put(R.id.button_primary, 8);
        sViewsWithIds.put(R.id.progress_indicator, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityKasaOnboardingQsSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityKasaOnboardingQsSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[8], mapped from R.id.button_primary, becomes buttonPrimaryText. bindings[4]
        // becomes imageNavBack and bindings[7] becomes tvTipCheck.
        super(bindingComponent, root, 0
            , (TextViewPlus) bindings[8]
            , (ButtonWithProgress) bindings[1]
            , (ImageView) bindings[4]
            , (AppSVGImageView) bindings[2]
            , (AppSVGImageView) bindings[3]
            , (CircularProgressView) bindings[9]
            , (TextViewPlus) bindings[6]
            , (TextViewPlus) bindings[5]
            , (TextView) bindings[7]
            );
        // Drops the binding tag that mapBindings used to find the progress button.
        this.buttonWithProgress.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be fetched from that view.
        setRootTag(root);
        // Leaves only bit 0x2 set and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // 151 is the binding variable id of the click listener
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            // Unknown ids are rejected with false, and nothing is stored for them.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Changed under the monitor so this bit is not lost if executeBindings is clearing the
            // flags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the field while still holding the lock makes any later setter's bit trigger
            // a fresh pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // For example, flags of 0x2 right after construction give 0x2 & 0x3 = 0x2, so the listener
        // is set even before any click listener has been given.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonWithProgress.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
