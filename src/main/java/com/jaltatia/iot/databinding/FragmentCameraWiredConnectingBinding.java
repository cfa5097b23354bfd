/*
 * Declares the click-handler variable and fifteen view fields of one layout: images, two hook
 * views, two ripple backgrounds, a status text and the root. The subclass supplies all of them
 * from its bindings array.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.libtpcontrols.TPHookView;
import com.jaltatia.libtpcontrols.TPRippleBackground;

public abstract class FragmentCameraWiredConnectingBinding extends ViewDataBinding {

    // variables
    protected ClickHandler mClickListener;



    /**
     * Parameter names follow layout ids, and several fields are renamed. For example, arrowLine
     * becomes mImageArrowLine, qsM5Move becomes mImageMove and qsMobileRippleBg becomes
     * mRippleBackgroundMobile.
     */
    protected FragmentCameraWiredConnectingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView arrowLine, TPHookView hookView, TPHookView hookViewPhone
            , ImageView imageArrowDown, ImageView imageArrowUp, ImageView imageStar
            , ImageView imageTarget, ImageView qsM5Move, TPRippleBackground qsM5RippleBgMove, TPRippleBackground qsMobileRippleBg
            , ImageView qsPhone, ImageView qsPhoneMove, ImageView qsPhoneWifi
            , TextView qsTvStatus, RelativeLayout layoutRoot) {




            // Zero local fields here means no observable is tracked.
            super(_bindingComponent, _root, _localFieldCount);
        this.mImageArrowLine = arrowLine;
        this.mHookView = hookView;
        this.mHookViewPhone = hookViewPhone;
        this.mImageArrowDown = imageArrowDown;
        this.mImageArrowUp = imageArrowUp;
        this.mImageStar = imageStar;
        this.mImageTarget = imageTarget;
        // Each view is stored exactly as it is passed in. The subclass has to keep the parameter
        // order matching its bindings slots.
        this.mImageMove = qsM5Move;
        this.mRippleBackgroundMove = qsM5RippleBgMove;
        this.mRippleBackgroundMobile = qsMobileRippleBg;
        this.mImagePhone = qsPhone;
        this.mImagePhoneMove = qsPhoneMove;
        this.mImagePhoneWifi = qsPhoneWifi;
        this.mTextStatus = qsTvStatus;
        this.mLayoutRoot = layoutRoot;
        }

    // views
    public final ImageView mImageArrowLine;
    public final TPHookView mHookView;
    public final TPHookView mHookViewPhone;
    public final ImageView mImageArrowDown;
    public final ImageView mImageArrowUp;
    public final ImageView mImageStar;
    public final ImageView mImageTarget;
    public final ImageView mImageMove;
    public final TPRippleBackground mRippleBackgroundMove;
    public final TPRippleBackground mRippleBackgroundMobile;
    public final ImageView mImagePhone;
    public final ImageView mImagePhoneMove;
    public final ImageView mImagePhoneWifi;
    public final TextView mTextStatus;
    public final RelativeLayout mLayoutRoot;

}
