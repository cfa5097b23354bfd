/*
 * Declares the cloud connect screen binding: public references to the views that screen code
 * touches, and a protected connect-state LiveData whose setter the subclass implements so that it
 * also observes the value.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class ActivityCameraCloudConnectBinding extends ViewDataBinding {

    // variables
    protected MutableLiveData<Boolean> mConnectState;

    // views
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.TPRefreshableButton2 btnCloudConnect;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.LinearLayout llConnectStatus;
    @NonNull
    public final android.widget.TextView tvErrorCode;

    /**
     * Stores views that the subclass has already located and cast; _localFieldCount tells the base
     * how many observed slots to keep.
     */
    protected ActivityCameraCloudConnectBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                                int _localFieldCount, @NonNull com.jaltatia.libbaseui.base.widget.TPRefreshableButton2 btnCloudConnect,
                                                @NonNull android.widget.ImageView imgBack, @NonNull android.widget.LinearLayout llConnectStatus,
                                                @NonNull android.widget.TextView tvErrorCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCloudConnect = btnCloudConnect;
        this.imgBack = imgBack;
        this.llConnectStatus = llConnectStatus;
        this.tvErrorCode = tvErrorCode;
    }
    /**
     * The subclass implementation registers the LiveData for observation as well as storing it.
     */
    public abstract void setConnectState(@Nullable MutableLiveData<Boolean> connectState);
}
