/*
 * Declares the view references and the two bound variables for a screen with a settings item, a
 * loading view, a content container, a check box and two texts. All six views arrive through the
 * constructor and stay fixed. The click listener and StoreManageViewModel are set afterwards
 * through abstract setters whose implementations are expected to trigger a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Holds only view references and variable slots; any change tracking belongs to a subclass.
 */
public abstract class ActivityChildCamRecordManageBinding extends ViewDataBinding {

    public final ItemSettingLayout recordSettingItem;
    public final CameraLoadingView loadingView;
    public final FrameLayout contentContainer;
    public final CheckBox recordCheckBox;
    public final TextView infoText;
    public final TextView actionText;
    protected View.OnClickListener clickHandler;
    protected StoreManageViewModel viewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields;
     * the views follow in the order the fields are declared.
     */
    protected ActivityChildCamRecordManageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ItemSettingLayout recordSettingItem, CameraLoadingView loadingView, FrameLayout contentContainer,
        CheckBox recordCheckBox, TextView infoText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordSettingItem = recordSettingItem;
        this.loadingView = loadingView;
        this.contentContainer = contentContainer;
        this.recordCheckBox = recordCheckBox;
        this.infoText = infoText;
        this.actionText = actionText;
    }
    public abstract void setClickHandler(View.OnClickListener clickHandler);
    public abstract void setViewModel(StoreManageViewModel viewModel);

}
