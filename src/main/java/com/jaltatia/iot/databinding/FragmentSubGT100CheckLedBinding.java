/*
 * Holds the views of a setup screen that asks the user to check an LED, including a tappable LED
 * image, a layout of images and several tip texts, together with the bound view model and click
 * handler. A subclass finds the views in the inflated layout and passes them to this constructor,
 * which only stores them. The subclass's setters write the two protected variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentSubGT100CheckLedBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final ImageView ledImage;
    public final VariousImageViewLayout imageLayout;
    public final RelativeLayout installLayout;
    public final LinearLayout infoLayout;
    public final UnderlineTextView bottomTipText;
    public final TextView tipText;
    public final TextView tipText2;
    public final TextView titleText;
    /**
     * Both variables start null and are written only by subclass setters. The subclass's binding
     * pass does not read mViewModel.
     */
    protected SubGViewModel mViewModel;
    protected ClickHandler mClickHandler;

    protected FragmentSubGT100CheckLedBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, ImageView ledImage, VariousImageViewLayout imageLayout, RelativeLayout installLayout, LinearLayout infoLayout, UnderlineTextView bottomTipText, TextView tipText, TextView tipText2, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.ledImage = ledImage;
        this.imageLayout = imageLayout;
        this.installLayout = installLayout;
        this.infoLayout = infoLayout;
        this.bottomTipText = bottomTipText;
        this.tipText = tipText;
        this.tipText2 = tipText2;
        this.titleText = titleText;
    }
}
