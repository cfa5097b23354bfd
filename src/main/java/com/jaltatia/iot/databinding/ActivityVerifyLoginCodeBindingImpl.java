/*
 * Maps the ten views of the sign-in code layout into slots and binds no expressions, so the rebind
 * cycle only clears a pending flag. The constructor puts the root in slot 0 and slots 1 to 9 by
 * id, then passes the nine views to the parent. It then clears the root's tag and invalidates. The
 * three listener setters store a listener and install it on its view at once, outside
 * executeBindings, so a listener takes effect the same way before or after the first rebind.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaltatia.iot.mfa.accountsetting.view.RefreshSendCodeView;
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth;
import com.jaltatia.iot.mfa.login.view.VerifyCodeView;
import com.jaltatia.kasa_android.R;
import java.lang.Boolean;

/**
 * A static layout: the binding caches its views by id; the page fills them itself.
 */
public class ActivityVerifyLoginCodeBindingImpl extends ActivityVerifyLoginCodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 until the constructor's invalidateAll sets it to 1; any nonzero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;
    private final View mboundView0;

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.nested_scroll_view, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.verify_code_subtitle, 6);
        sViewsWithIds.put(R.id.input_code_view, 7);
        sViewsWithIds.put(R.id.next_button, 8);
        sViewsWithIds.put(R.id.send_code_view, 9);
    }

    public ActivityVerifyLoginCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: index 0 for the root and the nine ids from the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is applied here, because the listener setters already put each listener on
            // its view.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No id is accepted, so the variables can only be set through the typed setters.
        return false;
    }

    @Override
    public void setNextClickListener(OnClickListener nextClickListener) {
        this.mNextClickListener = nextClickListener;
        // Passing null clears the next button's listener.
        nextButton.setOnClickListener(nextClickListener);
    }

    @Override
    public void setSubtitleClickListener(OnClickListener subtitleClickListener) {
        this.mSubtitleClickListener = subtitleClickListener;
        // The subtitle follows the same pattern: store the listener, then install it directly.
        subtitle.setOnClickListener(subtitleClickListener);
    }

    @Override
    public void setSendCodeClickListener(OnClickListener sendCodeClickListener) {
        this.mSendCodeClickListener = sendCodeClickListener;
        sendCodeView.setOnClickListener(sendCodeClickListener);
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // Only the field changes here. Unlike the listener setters, no view is updated and no
        // rebind is requested.
        this.mEnabled = enabled;
    }

    private ActivityVerifyLoginCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (Toolbar) bindings[3], (NestedScrollView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (VerifyCodeView) bindings[7], (TPRefreshableButtonFullScreenWidth) bindings[8], (RefreshSendCodeView) bindings[9]);
        mboundView0 = (View) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
