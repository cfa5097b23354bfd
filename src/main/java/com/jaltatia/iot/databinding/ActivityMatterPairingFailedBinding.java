/*
 * Holds the views of a pairing-failure screen: a close image, a status image, two numbered reset
 * steps with their message text, a bottom button and a contact text inside a content layout. A
 * subclass passes them in through the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

public abstract class ActivityMatterPairingFailedBinding extends ViewDataBinding {

    /**
     * Each view field is final and public, so callers reach the views directly and cannot replace
     * them.
     */
    public final Button bottomButton;
    public final TextView failedToConnectOneTv;
    public final TextView failedToConnectTwoTv;
    public final ImageView bleStateImage;
    public final ImageView closeImage;
    public final LinearLayout contentLayout;
    public final TextView contactUsTv;
    public final PointTextView resetTitle1Tv;
    public final PointTextView resetTitle2Tv;

    /**
     * The fields are assigned once here, in the same order as the parameters. _localFieldCount
     * goes to the base class for observable tracking.
     */
    protected ActivityMatterPairingFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 Button bottomButton, TextView failedToConnectOneTv, TextView failedToConnectTwoTv,
                                                 ImageView bleStateImage, ImageView closeImage, LinearLayout contentLayout,
                                                 TextView contactUsTv, PointTextView resetTitle1Tv,
                                                 PointTextView resetTitle2Tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButton = bottomButton;
        this.failedToConnectOneTv = failedToConnectOneTv;
        this.failedToConnectTwoTv = failedToConnectTwoTv;
        this.bleStateImage = bleStateImage;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.contactUsTv = contactUsTv;
        this.resetTitle1Tv = resetTitle1Tv;
        this.resetTitle2Tv = resetTitle2Tv;
    }
}
