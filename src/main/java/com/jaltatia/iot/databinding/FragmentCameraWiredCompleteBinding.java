/*
 * Declares the variables and public view fields of a screen with three buttons, an image, hint and
 * title texts, a root container and a toolbar. The binding subclass supplies the views through the
 * constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraWiredCompleteViewModel;
import com.jaltatia.iot.widget.button.TPAutoTextSizeRefreshableButton;

public abstract class FragmentCameraWiredCompleteBinding extends ViewDataBinding {

    // variables
    protected CameraOnBoardingViewModel mOnBoardingViewModel;
    /**
     * The subclass's setters fill these. No view reads the view models during binding.
     */
    protected CameraWiredCompleteViewModel mWiredCompleteViewModel;
    protected ClickHandler mClickListener;



    /**
     * Constructor parameters are named after layout ids, and the field names differ. For example,
     * connectRouterIv becomes mImageConnect and layoutBulbInstall becomes mLayoutRoot.
     */
    protected FragmentCameraWiredCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button buttonRetry, TPAutoTextSizeRefreshableButton mButtonConnect, Button mButtonCancel
            , ImageView connectRouterIv, TextView hint, RelativeLayout layoutBulbInstall, TextView title, Toolbar toolbar) {




            // The base class keeps _localFieldCount observable slots. Zero means nothing is
            // observed.
            super(_bindingComponent, _root, _localFieldCount);
        this.mButtonRetry = buttonRetry;
        this.mButtonConnect = mButtonConnect;
        this.mButtonCancel = mButtonCancel;
        this.mImageConnect = connectRouterIv;
        this.mTextHint = hint;
        this.mLayoutRoot = layoutBulbInstall;
        this.mTextTitle = title;
        this.mToolbar = toolbar;
        }

    // views
    public final Button mButtonRetry;
    /**
     * This field uses the custom refreshable button type instead of a plain Button, so the connect
     * action keeps that widget's behavior.
     */
    public final TPAutoTextSizeRefreshableButton mButtonConnect;
    public final Button mButtonCancel;
    public final ImageView mImageConnect;
    public final TextView mTextHint;
    public final RelativeLayout mLayoutRoot;
    public final TextView mTextTitle;
    public final Toolbar mToolbar;

}
