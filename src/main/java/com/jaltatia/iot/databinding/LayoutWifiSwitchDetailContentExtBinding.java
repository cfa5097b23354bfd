/*
 * Abstract binding for the Wi-Fi switch detail content. It stores ten views, handed in by an
 * implementing constructor in parameter order, as public final fields. It also keeps the view
 * model and click handler variables that the implementation binds to those views. The local
 * observable count goes straight to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchDetailViewModel;
import com.jaltatia.iot.devices.wifiswitch.widget.BrightnessControllerLayout;
import com.jaltatia.iot.widget.DiffuseViewV2;
import com.jaltatia.libbaseui.base.widget.BulbPresetsView;

public abstract class LayoutWifiSwitchDetailContentExtBinding extends ViewDataBinding {

    /**
     * Protected so the implementation can read both values while binding; its setters assign them.
     */
    protected WiFiSwitchDetailViewModel mViewModel;
    protected View.OnClickListener mClickHandler;

    protected LayoutWifiSwitchDetailContentExtBinding(Object _bindingComponent, View _root, int _localFieldCount, BrightnessControllerLayout brightnessControllerLayout, BulbPresetsView bulbPresetsView, DiffuseViewV2 diffuseView, ImageView switchImage, LinearLayout switchLayout, ConstraintLayout constraintLayout, LinearLayout switchBgLayout, LinearLayout linearLayout, TextView statusTextView, TextView actionTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brightnessControllerLayout = brightnessControllerLayout;
        this.bulbPresetsView = bulbPresetsView;
        this.diffuseView = diffuseView;
        this.switchImage = switchImage;
        this.switchLayout = switchLayout;
        this.constraintLayout = constraintLayout;
        this.switchBgLayout = switchBgLayout;
        this.linearLayout = linearLayout;
        this.statusTextView = statusTextView;
        this.actionTextView = actionTextView;
    }

    /**
     * Each field is set once in the constructor. A caller must pass the views in exactly the
     * parameter order, or views of the same type, such as the four LinearLayouts, land in the
     * wrong fields.
     */
    public final BrightnessControllerLayout brightnessControllerLayout;
    public final BulbPresetsView bulbPresetsView;
    public final DiffuseViewV2 diffuseView;
    public final ImageView switchImage;
    public final LinearLayout switchLayout;
    public final ConstraintLayout constraintLayout;
    public final LinearLayout switchBgLayout;
    public final LinearLayout linearLayout;
    public final TextView statusTextView;
    public final TextView actionTextView;
}
