/*
 * Holds the views of a row that shows an SSID label with a signal icon and a type icon, plus the
 * ssid text and click listener that the implementation binds. The abstract setters let code that
 * holds only this base type update both values.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCameraSsidLayoutBinding extends ViewDataBinding {

    protected String mSsid;
    protected View.OnClickListener mClickListener;
    public final ImageView imgSignal;
    public final ImageView imgType;
    public final TextView ssidLabel;
    public final RelativeLayout row;

    protected ItemCameraSsidLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgSignal
        , ImageView imgType
        , TextView ssidLabel
        , RelativeLayout row
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSignal = imgSignal;
        this.imgType = imgType;
        this.ssidLabel = ssidLabel;
        this.row = row;
    }

    /**
     * On the next bind the listener is attached to the row view; null removes click handling.
     */
    public abstract void setClickListener(View.OnClickListener ClickListener);

    /**
     * The text is written to ssidLabel on the next bind.
     */
    public abstract void setSsid(String Ssid);
}
