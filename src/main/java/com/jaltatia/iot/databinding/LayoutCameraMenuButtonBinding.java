/*
 * Holds the two label TextViews of a camera menu button layout, plus protected slots for one live
 * data value and eight ObservableBoolean flags for a concrete subclass to fill; no setters or
 * binding logic appear here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class LayoutCameraMenuButtonBinding extends ViewDataBinding {

    public final TextView buttonLabelFirst;

    public final TextView buttonLabelSecond;

    protected MutableLiveData mLiveData;

    protected ObservableBoolean mShowMenuFlag;

    protected ObservableBoolean mHideMenuFlag;

    protected ObservableBoolean mSelectedFlag;

    protected ObservableBoolean mPressedFlag;

    protected ObservableBoolean mDisabledFlag;

    protected ObservableBoolean mLoadingFlag;

    protected ObservableBoolean mExpandedFlag;

    protected ObservableBoolean mHiddenFlag;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it.
     */
    protected LayoutCameraMenuButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buttonLabelFirst, TextView buttonLabelSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLabelFirst = buttonLabelFirst;
        this.buttonLabelSecond = buttonLabelSecond;
    }
}
