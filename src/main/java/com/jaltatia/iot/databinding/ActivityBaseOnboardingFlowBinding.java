/*
 * Declares the abstract binding for an onboarding layout; it only holds a final reference to its
 * content FrameLayout.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseOnboardingFlowBinding extends ViewDataBinding {
    public final FrameLayout content;

    protected ActivityBaseOnboardingFlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout content
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }
}
