/*
 * Abstract holder for a screen with a loading view, a background view, a CheckBox and two
 * TextViews, plus the variables a subclass binds to them. A subclass maps the views from its
 * layout and implements the two setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.viewmodel.ipcamera.play.LensMaskViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityPrivacyModeBinding extends ViewDataBinding {
    public final CameraLoadingView loadingView;
    public final View privacyModeItemBg;
    public final CheckBox switchCompat;
    public final TextView textView8;
    public final TextView textView9;
    /**
     * These variables are set through the subclass's setters and stay null until then.
     */
    protected String mText;
    protected LiveData mLiveData;
    protected LensMaskViewModel mViewModel;

    /**
     * Each view is assigned once to its final public field.
     */
    protected ActivityPrivacyModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CameraLoadingView loadingView, View privacyModeItemBg, CheckBox switchCompat,
        TextView textView8, TextView textView9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.privacyModeItemBg = privacyModeItemBg;
        this.switchCompat = switchCompat;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }
    public abstract void setText(String text);
    public abstract void setViewModel(LensMaskViewModel viewModel);
}
