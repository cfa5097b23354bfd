/*
 * Base type holding the views of a Wi-Fi detail screen: close and Wi-Fi images, a title, two
 * content texts and an OK button. It declares no variables and only keeps the references its
 * subclass constructor passes in.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

public abstract class FragmentRobotCannotFindWifiDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final PointTextView content1Text;
    @NonNull
    public final PointTextView content2Text;
    @NonNull
    public final AppCompatImageView wifiImage;
    @NonNull
    public final AppCompatTextView okButton;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameter order (closeButton, wifiImage, content1Text, content2Text, okButton,
     * titleText) differs from the field order; the subclass passes views by position in this
     * order.
     */
    protected FragmentRobotCannotFindWifiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView closeButton, AppCompatImageView wifiImage, PointTextView content1Text
        , PointTextView content2Text, AppCompatTextView okButton, AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.content1Text = content1Text;
        this.content2Text = content2Text;
        this.wifiImage = wifiImage;
        this.okButton = okButton;
        this.titleText = titleText;
    }
}
