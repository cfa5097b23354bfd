/*
 * Holds final references to ten views of the wifi list page: two buttons, the content layout, the
 * recycler, the toolbar and five text views. It also keeps three nullable variables for a concrete
 * subclass to bind. The views are set once through the protected constructor. The variables live
 * in protected fields changed by the abstract setters, and this class reads none of them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.bindings.ClickHandler;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraWifiListViewModel;

/**
 * Binding of the fragment_camera_v2_wifi_list layout: the views its Impl finds by id or tag, and the variables it binds.
 */
public abstract class FragmentCameraV2WifiListBinding extends ViewDataBinding {

    @NonNull
    public final Button mButtonFirst;
    @NonNull
    public final Button mButtonSecond;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final RecyclerView mRecyclerWifi;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView mTextThird;
    @NonNull
    public final TextView mTextSecond;
    @NonNull
    public final TextView mTextFirst;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as ClickHandler despite the listener name; setClickListener takes the same type.
     */
    @Nullable
    protected ClickHandler mClickListener;
    @Nullable
    protected CameraOnBoardingViewModel mOnBoardingViewModel;
    @Nullable
    protected CameraWifiListViewModel mWifiListViewModel;

    /**
     * Arguments are stored in order. The five TextView parameters share a type, so a subclass
     * passing them in the wrong order would compile and bind the wrong views.
     */
    protected FragmentCameraV2WifiListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button mButtonFirst
        , Button mButtonSecond
        , LinearLayout llContent
        , RecyclerView mRecyclerWifi
        , Toolbar toolbar
        , TextView mTextThird
        , TextView mTextSecond
        , TextView mTextFirst
        , TextView tvTip
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mButtonFirst = mButtonFirst;
        this.mButtonSecond = mButtonSecond;
        this.llContent = llContent;
        this.mRecyclerWifi = mRecyclerWifi;
        this.toolbar = toolbar;
        this.mTextThird = mTextThird;
        this.mTextSecond = mTextSecond;
        this.mTextFirst = mTextFirst;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    public abstract void setClickListener(@Nullable ClickHandler clickListener);

    /**
     * The onboarding and wifi list view models are separate variables, so each can be set or
     * replaced on its own.
     */
    public abstract void setOnBoardingViewModel(@Nullable CameraOnBoardingViewModel onBoardingViewModel);

    public abstract void setWifiListViewModel(@Nullable CameraWifiListViewModel wifiListViewModel);
}
