/*
 * Binds the firmware-update layout, maps ten view slots and pushes the click listener onto
 * buttonWithProgress. The constructor runs mapBindings with size 10, casts each slot to one of the
 * superclass's view fields, clears the tags on buttonWithProgress and the root, and invalidates so
 * that a first pass applies the listener. setClickListener sets bit 0x1 and invalidateAll sets
 * 0x2. executeBindings takes the bits out under the lock and sets the listener when either bit is
 * present.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Only buttonWithProgress, slot 1, takes the click listener.
 */
public class FragmentKasaSubgQsFirmwareBindingImpl extends FragmentKasaSubgQsFirmwareBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Slots 0 and 1, the root and buttonWithProgress, are not listed. The constructor clears their
        // tags.
        viewIds.put(R.id.image_svg_background, 2);
        viewIds.put(R.id.view_animation, 3);
        viewIds.put(R.id.image_svg_foreground, 4);
        viewIds.put(R.id.text_title, 5);
        viewIds.put(R.id.text_subtitle, 6);
        viewIds.put(R.id.btn_update, 7);
        viewIds.put(R.id.button_primary, 8);
        viewIds.put(R.id.progress_indicator, 9);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1, and the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    /**
     * Size 10 is one above the highest slot, 9, so a new slot 10 would need a larger array.
     */
    public FragmentKasaSubgQsFirmwareBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    /**
     * Indexes must match viewIds: 7 is btn_update, 8 is button_primary and 9 is
     * progress_indicator. A wrong index casts the wrong view or fails with ClassCastException.
     */
    private FragmentKasaSubgQsFirmwareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.jaltatia.iot.kasadevicescommon.widget.KasaSquareProgressBarButton) bindings[7]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
                , (com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress) bindings[1]
                , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[2]
                , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[4]
                , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[9]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
                , (com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView) bindings[3]
                );
        this.buttonWithProgress.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every field that executeBindings reads is already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 151 is the only id this binding handles; any other id returns false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // ORing keeps a pending 0x2 bit from invalidateAll.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // to the superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        View.OnClickListener listener = this.mClickListener;

        // 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the
        // listener is set, even if it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonWithProgress.setOnClickListener(listener);
        }
    }

    /* flag mapping
        flag 0 (0x1): clickListener
        flag 1 (0x2): invalidateAll
    flag mapping end*/
}
