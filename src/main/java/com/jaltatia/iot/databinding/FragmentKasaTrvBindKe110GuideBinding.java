/*
 * An abstract binding base for a guide layout with a bind Button, a done link, a back arrow, a
 * title and a subtitle. It stores the click listener, returns it from getClickListener and leaves
 * setClickListener to the subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentKasaTrvBindKe110GuideBinding extends ViewDataBinding {
    public final android.widget.Button buttonBind;
    public final com.jaltatia.design.text.UnderlineTextView buttonDone;
    public final android.widget.ImageView imageNavBack;
    public final com.jaltatia.hellotp.ui.TextViewPlus textSubtitle;
    public final com.jaltatia.hellotp.ui.TextViewPlus textTitle;
    /**
     * Null until the subclass's setClickListener stores a value.
     */
    protected android.view.View.OnClickListener mClickListener;
    /**
     * The subclass passes in views already resolved from its bindings array.
     */
    protected FragmentKasaTrvBindKe110GuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonBind
        , com.jaltatia.design.text.UnderlineTextView buttonDone
        , android.widget.ImageView imageNavBack
        , com.jaltatia.hellotp.ui.TextViewPlus textSubtitle
        , com.jaltatia.hellotp.ui.TextViewPlus textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBind = buttonBind;
        this.buttonDone = buttonDone;
        this.imageNavBack = imageNavBack;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }
    /**
     * Views only pick up the new listener on the next executeBindings.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
