/*
 * Declares the views of a cloud terrace preset layout (a preset list, a loading view, an icon and
 * a title text) and one bindable variable holding a CloudTerracePresetViewModel. A concrete
 * subclass supplies the views once through the constructor and implements setViewModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerracePresetViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class FragmentCloudTerracePresetBinding extends ViewDataBinding {
    public final RecyclerView presetList;
    public final CameraLoadingView loadingView;
    public final ImageView icon;
    public final TextView titleText;
    protected CloudTerracePresetViewModel mViewModel;

    protected FragmentCloudTerracePresetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView presetList, CameraLoadingView loadingView, ImageView icon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.presetList = presetList;
        this.loadingView = loadingView;
        this.icon = icon;
        this.titleText = titleText;
    }
    public abstract void setViewModel(CloudTerracePresetViewModel viewModel);
}
