/*
 * Holds the save-setting layout's five views plus two variables, a view model and a click handler,
 * that its subclass sets; the views are assigned once in the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import app.bindings.ClickHandler;

public abstract class FragmentSubGSaveSettingBinding extends ViewDataBinding {
    public final ImageView imageStar;
    public final ImageView imageAction;
    public final ImageView deviceImage;
    public final TPRippleBackground rippleBackground;
    public final TextView statusText;
    /**
     * Set through setViewModel in the subclass.
     */
    protected SubGViewModel viewModel;
    /**
     * The subclass reads this each time the action image is clicked, so a later assignment takes
     * effect on the next click.
     */
    protected ClickHandler clickHandler;

    protected FragmentSubGSaveSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageStar
        , ImageView imageAction
        , ImageView deviceImage
        , TPRippleBackground rippleBackground
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageStar = imageStar;
        this.imageAction = imageAction;
        this.deviceImage = deviceImage;
        this.rippleBackground = rippleBackground;
        this.statusText = statusText;
    }
}
