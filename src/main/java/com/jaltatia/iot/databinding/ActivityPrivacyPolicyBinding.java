/*
 * Abstract holder for a screen built around a WebView, with two ImageViews and a ConstraintLayout.
 * It declares no bindable variables; a subclass maps the views and passes them to the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
    public final ImageView btnClosePrivacyPolicy;
    public final ImageView ivRetryPrivacyPolicy;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutErrorRetryPrivacyPolicy;
    public final WebView webViewPrivacyPolicy;

    /**
     * Each view is stored once in a final public field and never changes.
     */
    protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView btnClosePrivacyPolicy, ImageView ivRetryPrivacyPolicy,
        ConstraintLayout layoutErrorRetryPrivacyPolicy, WebView webViewPrivacyPolicy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClosePrivacyPolicy = btnClosePrivacyPolicy;
        this.ivRetryPrivacyPolicy = ivRetryPrivacyPolicy;
        this.layoutErrorRetryPrivacyPolicy = layoutErrorRetryPrivacyPolicy;
        this.webViewPrivacyPolicy = webViewPrivacyPolicy;
    }
}
