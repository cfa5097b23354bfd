/*
 * Declares the hub detail screen's binding: thirty-three public final view fields plus two data
 * variables, a HubDetailViewModel and a click listener. The views range from cards, frame
 * containers and image views to a PAG animation view and five info text views. The protected
 * constructor passes the component, root and local field count to ViewDataBinding and stores each
 * view once in the matching field. Nothing here reads or writes the variable fields; the abstract
 * setters leave their handling to a concrete subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityKasaHubDetailBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cardViewTop;
    public final androidx.cardview.widget.CardView cardViewBottom;
    public final TextView textViewHeader;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final com.jaltatia.libbaseui.base.widget.RippleLayout rppleDiffuseView;
    public final FrameLayout frameContainerA;
    public final FrameLayout frameContainerB;
    public final FrameLayout frameContainerC;
    public final FrameLayout frameContainerD;
    public final FrameLayout frameContainerE;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutMain;
    public final ImageView imageViewIcon;
    public final LinearLayout linearLayoutTop;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBottom;
    public final android.view.View viewDivider;
    public final ImageView imageViewLeft;
    public final ImageView imageViewRight;
    public final com.jaltatia.hellotp.ui.svg.AppSVGImageView svgImageView;
    public final ImageView imageViewTop;
    public final ImageView imageViewMiddle;
    public final ImageView imageViewLower;
    public final ImageView imageViewBottom;
    public final LinearLayout linearLayoutSecond;
    public final android.view.View viewSpacer;
    /**
     * The only field whose type comes from org.libpag rather than the platform, androidx or the
     * app's own UI packages.
     */
    public final org.libpag.PAGView pagAnimationView;
    public final LinearLayout linearLayoutThird;
    public final TextView titleText;
    public final com.jaltatia.hellotp.ui.TextViewPlus tipText;
    public final TextView infoTextOne;
    public final TextView infoTextTwo;
    public final TextView infoTextThree;
    public final TextView infoTextFour;
    public final TextView infoTextFive;
    // variables
    protected com.jaltatia.iot.devices.iothub.viewmodel.HubDetailViewModel mViewModel;
    /**
     * Same arrangement as mViewModel: declared here for a subclass to assign through
     * setOnClickHandler.
     */
    protected android.view.View.OnClickListener mOnClickHandler;

    /**
     * The thirty-three views arrive in the same order as the field declarations, so a subclass has
     * to cast its slots into exactly this sequence; the views are stored without null checks.
     */
    protected ActivityKasaHubDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardViewTop
        , androidx.cardview.widget.CardView cardViewBottom
        , TextView textViewHeader
        , androidx.core.widget.NestedScrollView scrollView
        , com.jaltatia.libbaseui.base.widget.RippleLayout rppleDiffuseView
        , FrameLayout frameContainerA
        , FrameLayout frameContainerB
        , FrameLayout frameContainerC
        , FrameLayout frameContainerD
        , FrameLayout frameContainerE
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayoutMain
        , ImageView imageViewIcon
        , LinearLayout linearLayoutTop
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBottom
        , android.view.View viewDivider
        , ImageView imageViewLeft
        , ImageView imageViewRight
        , com.jaltatia.hellotp.ui.svg.AppSVGImageView svgImageView
        , ImageView imageViewTop
        , ImageView imageViewMiddle
        , ImageView imageViewLower
        , ImageView imageViewBottom
        , LinearLayout linearLayoutSecond
        , android.view.View viewSpacer
        , org.libpag.PAGView pagAnimationView
        , LinearLayout linearLayoutThird
        , TextView titleText
        , com.jaltatia.hellotp.ui.TextViewPlus tipText
        , TextView infoTextOne
        , TextView infoTextTwo
        , TextView infoTextThree
        , TextView infoTextFour
        , TextView infoTextFive
        ) {
        // Java requires the super call to come first, so the fields are assigned only after
        // ViewDataBinding has taken the root and the field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewTop = cardViewTop;
        this.cardViewBottom = cardViewBottom;
        this.textViewHeader = textViewHeader;
        this.scrollView = scrollView;
        this.rppleDiffuseView = rppleDiffuseView;
        this.frameContainerA = frameContainerA;
        this.frameContainerB = frameContainerB;
        this.frameContainerC = frameContainerC;
        this.frameContainerD = frameContainerD;
        this.frameContainerE = frameContainerE;
        this.constraintLayoutMain = constraintLayoutMain;
        this.imageViewIcon = imageViewIcon;
        this.linearLayoutTop = linearLayoutTop;
        this.constraintLayoutBottom = constraintLayoutBottom;
        this.viewDivider = viewDivider;
        this.imageViewLeft = imageViewLeft;
        this.imageViewRight = imageViewRight;
        this.svgImageView = svgImageView;
        this.imageViewTop = imageViewTop;
        this.imageViewMiddle = imageViewMiddle;
        this.imageViewLower = imageViewLower;
        this.imageViewBottom = imageViewBottom;
        this.linearLayoutSecond = linearLayoutSecond;
        this.viewSpacer = viewSpacer;
        this.pagAnimationView = pagAnimationView;
        this.linearLayoutThird = linearLayoutThird;
        this.titleText = titleText;
        this.tipText = tipText;
        this.infoTextOne = infoTextOne;
        this.infoTextTwo = infoTextTwo;
        this.infoTextThree = infoTextThree;
        this.infoTextFour = infoTextFour;
        this.infoTextFive = infoTextFive;
    }

    /**
     * Abstract setter for mViewModel; a subclass decides how the model is stored and what bind
     * work it triggers.
     */
    public abstract void setViewModel(com.jaltatia.iot.devices.iothub.viewmodel.HubDetailViewModel viewModel);

    /**
     * Abstract setter for mOnClickHandler; as with setViewModel, its handling belongs to the
     * concrete subclass.
     */
    public abstract void setOnClickHandler(android.view.View.OnClickListener onClickHandler);
}
