/*
 * Holds the views of a camera onboarding introduction screen, such as a toolbar, a cover image, an
 * action button and several texts, plus three bound variables: an introduction view model, an
 * onboarding view model and a click handler. The constructor only stores views that a subclass has
 * already found in the inflated layout. The subclass's code is what writes the three protected
 * variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraTapoCareIntroduceViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentSubgCameraV2IntroduceTapoCareBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView subtitleText;
    public final ImageView coverImage;
    public final LinearLayout contentLayout;
    public final Toolbar toolbar;
    public final TextView learnMoreText;
    public final TextView tipText;
    /**
     * The two view models and the handler start null; nothing in this class assigns them, so
     * subclass code must set them before they are used.
     */
    protected CameraTapoCareIntroduceViewModel mIntroduceViewModel;
    protected CameraOnBoardingViewModel mOnBoardingViewModel;
    protected ClickHandler mClickHandler;

    protected FragmentSubgCameraV2IntroduceTapoCareBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, TextView titleText, TextView bodyText, TextView subtitleText, ImageView coverImage, LinearLayout contentLayout, Toolbar toolbar, TextView learnMoreText, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.learnMoreText = learnMoreText;
        this.tipText = tipText;
    }
}
