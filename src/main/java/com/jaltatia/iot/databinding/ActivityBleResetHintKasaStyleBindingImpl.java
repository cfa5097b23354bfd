/*
 * Binds the styled reset hint screen. One click handler is attached to the action button, the
 * close icon and the learn-more text. A full bind also applies theme tinting, text color and
 * accessibility click labels to these views. There are no observables; the dirty bits are 0x1 for
 * the handler and 0x2 for full invalidation. Any binding inflated from the content stub runs
 * together with this one.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.accessibility.AccessibilityViewUtils;
import app.accessibility.ViewThemeHelper;

import com.jaltatia.kasa_android.R;

public class ActivityBleResetHintKasaStyleBindingImpl extends ActivityBleResetHintKasaStyleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts bleKasaIncludes = null;
    /**
     * Views found by id take slots 4 to 8; slots 0 to 3 are found by tag and are the ones whose
     * tags are cleared below.
     */
    private static final android.util.SparseIntArray bleKasaViewIds = new android.util.SparseIntArray();

    static {
        bleKasaViewIds.put(R.id.background_animation, 4);
        bleKasaViewIds.put(R.id.svg_image_view, 5);
        bleKasaViewIds.put(R.id.tv_guide_title, 6);
        bleKasaViewIds.put(R.id.tv_guide_desc, 7);
        bleKasaViewIds.put(R.id.view_stub_content, 8);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout bleKasaRoot;

    // Dirty bits of the bindings still to be evaluated; -1 marks all of them.
    private long bleKasaDirtyFlags = -1L;

    public ActivityBleResetHintKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine entries, one for each index 0 to 8.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, bleKasaIncludes, bleKasaViewIds));
    }

    private ActivityBleResetHintKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; the casts follow the superclass parameter order, so index 7
        // becomes guideDescription and index 6 becomes tvGuideTitle.
        super(bindingComponent, root, 0
                , (com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView) bindings[4]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[5]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
        );
        this.actionButton.setTag(null);
        this.closeIcon.setTag(null);
        this.bleKasaRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.bleKasaRoot.setTag(null);
        this.learnMoreText.setTag(null);
        this.contentStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 is enough, because the handler mask 0x3 includes it and the listeners
            // are re-set too.
            bleKasaDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (bleKasaDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 125 is accepted; any other id returns false.
        if (125 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        // Sets 0x1, which matches only the 0x3 mask, so the theme and label calls are not
        // repeated.
        this.clickHandler = ClickHandler;
        synchronized (this) {
            bleKasaDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = bleKasaDirtyFlags;
            bleKasaDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;

        // The same handler serves all three views, so it has to tell them apart from the View
        // argument it receives; a null handler clears all three.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionButton.setOnClickListener(clickHandler);
            this.closeIcon.setOnClickListener(clickHandler);
            this.learnMoreText.setOnClickListener(clickHandler);
        }
        // These calls take only constant arguments, so they run on full invalidation alone.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewThemeHelper.setBackgroundTintByState(this.actionButton, true);
            AccessibilityViewUtils.setButtonClickLabel(this.actionButton, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.closeIcon, Boolean.TRUE);
            ViewThemeHelper.setTextColorWhenEnabled(this.learnMoreText, true);
            AccessibilityViewUtils.setButtonClickLabel(this.learnMoreText, Boolean.TRUE);
        }
        // Bindings of content inflated from the stub run here, after this binding's own views have
        // been updated.
        if (contentStub.getBinding() != null) {
            executeBindingsOn(contentStub.getBinding());
        }
    }
}
