/*
 * Declares the click-handler variable and seven view fields for one layout: a retry button, an
 * icon, a content container, two PointTextView items, a toolbar and a title. The binding subclass
 * supplies the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.libbaseui.base.widget.PointTextView;

public abstract class FragmentCameraWiredSetWirelessFailedBinding extends ViewDataBinding {

    // variables
    protected ClickHandler mClickListener;



    /**
     * Parameters follow layout ids, and the fields are renamed. For example, setFailedImageview
     * becomes mImageIcon and setFailedFirstPoint becomes mTextPointFirst.
     */
    protected FragmentCameraWiredSetWirelessFailedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button buttonRetry, ImageView setFailedImageview, LinearLayout layoutContent
            , PointTextView setFailedFirstPoint, PointTextView setFailedSecondPoint, Toolbar toolbar
            , TextView title) {




            // The base class reserves _localFieldCount observable slots.
            super(_bindingComponent, _root, _localFieldCount);
        this.mButtonRetry = buttonRetry;
        this.mImageIcon = setFailedImageview;
        this.mLayoutContent = layoutContent;
        // The two items use the PointTextView type from the base UI library, not a plain TextView.
        this.mTextPointFirst = setFailedFirstPoint;
        this.mTextPointSecond = setFailedSecondPoint;
        this.mToolbar = toolbar;
        this.mTextTitle = title;
        }

    // views
    public final Button mButtonRetry;
    public final ImageView mImageIcon;
    public final LinearLayout mLayoutContent;
    public final PointTextView mTextPointFirst;
    public final PointTextView mTextPointSecond;
    public final Toolbar mToolbar;
    public final TextView mTextTitle;

}
