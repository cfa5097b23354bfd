/*
 * Abstract binding for the robot edit layout: it exposes the edit icon view and holds the click
 * listener that its generated subclass stores and later forwards icon clicks to.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRobotEditBinding extends ViewDataBinding {

    public final AppCompatImageView ivEdit;
    protected View.OnClickListener mClickListener;
    protected LayoutRobotEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEdit = ivEdit;
    }

    public abstract void setClickListener(View.OnClickListener ClickListener);
}
