/*
 * Declares the click-handler variable and five view fields (three images, a ripple background and
 * a status text) for one layout. The subclass supplies the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.libtpcontrols.TPRippleBackground;

public abstract class FragmentCameraWiredConnectApBinding extends ViewDataBinding {

    // variables
    protected ClickHandler mClickListener;



    /**
     * Parameters follow layout ids. For example, qsDevice is stored as mImageSecond and qsTvStatus
     * as mTextStatus.
     */
    protected FragmentCameraWiredConnectApBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageStar, ImageView imageConnect, ImageView qsDevice
            , TPRippleBackground qsM5RippleBg, TextView qsTvStatus) {




            // A local field count of zero here means nothing is observed.
            super(_bindingComponent, _root, _localFieldCount);
        this.mImageStar = imageStar;
        this.mImageConnect = imageConnect;
        this.mImageSecond = qsDevice;
        this.mRippleBackground = qsM5RippleBg;
        this.mTextStatus = qsTvStatus;
        }

    // views
    public final ImageView mImageStar;
    public final ImageView mImageConnect;
    public final ImageView mImageSecond;
    public final TPRippleBackground mRippleBackground;
    public final TextView mTextStatus;

}
