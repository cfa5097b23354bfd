/*
 * Exposes the four views of a sign-out bottom sheet layout, title, message and confirm text plus
 * an icon, as non-null final fields. It declares no variables or observed values, so the
 * constructor only stores the views and forwards the local field count to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class LayoutSignOutBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final TextViewPlus titleView;
    @NonNull
    public final TextViewPlus messageView;
    @NonNull
    public final TextViewPlus confirmView;
    @NonNull
    public final ImageView iconView;

    protected LayoutSignOutBottomSheetBinding(@NonNull Object _bindingComponent
        , @NonNull View _root
        , int _localFieldCount
        , @NonNull TextViewPlus titleView
        , @NonNull TextViewPlus messageView
        , @NonNull TextViewPlus confirmView
        , @NonNull ImageView iconView
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.titleView = titleView;
            this.messageView = messageView;
            this.confirmView = confirmView;
            this.iconView = iconView;

        }
}
