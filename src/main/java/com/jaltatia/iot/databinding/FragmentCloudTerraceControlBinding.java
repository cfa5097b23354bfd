/*
 * Declares the views of a cloud terrace control layout (three arrow images, a sensitivity image, a
 * setting text, a loading view, a control panel and their root layout) and two bindable variables,
 * a CloudTerraceControlViewModel and a Boolean panel-visibility flag. A concrete subclass supplies
 * the views once through the constructor and implements both setters so that a change leads to a
 * rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerraceControlViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.CloudTerraceControlPanel;

public abstract class FragmentCloudTerraceControlBinding extends ViewDataBinding {
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final CameraLoadingView loadingView;
    public final ImageView topImage;
    public final CloudTerraceControlPanel controlPanel;
    public final ImageView sensitivityImage;
    public final TextView settingText;
    public final ConstraintLayout rootLayout;
    protected CloudTerraceControlViewModel mViewModel;
    /**
     * Held as a Boolean object, so it may be null; the subclass unboxes null as false.
     */
    protected Boolean mPanelVisible;

    protected FragmentCloudTerraceControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, ImageView leftImage, ImageView rightImage, CameraLoadingView loadingView, ImageView topImage, CloudTerraceControlPanel controlPanel, ImageView sensitivityImage, TextView settingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.loadingView = loadingView;
        this.topImage = topImage;
        this.controlPanel = controlPanel;
        this.sensitivityImage = sensitivityImage;
        this.settingText = settingText;
    }
    public abstract void setViewModel(CloudTerraceControlViewModel viewModel);
    public abstract void setPanelVisible(Boolean panelVisible);
}
