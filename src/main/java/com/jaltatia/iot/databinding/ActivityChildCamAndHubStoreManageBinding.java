/*
 * Holds the views of a screen layout together with the click listener and StoreManageViewModel it
 * is bound to. Each view is passed in once through the constructor and kept in a final field. The
 * click listener and view model come later through the two abstract setters. The subclass below
 * stores them, marks its dirty bits and schedules a rebind that pushes values into these views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel;
import com.jaltatia.iot.widget.progress.MultistageProgress;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

/**
 * Subclasses supply the mapping from the inflated view tree to these fields, plus the change
 * tracking behind the two setters.
 */
public abstract class ActivityChildCamAndHubStoreManageBinding extends ViewDataBinding {

    public final TextView bottomPrimaryButton;
    public final TextView bottomSecondaryButton;
    public final RelativeLayout layoutBottom;
    /**
     * This field is a nested binding for an included layout, not a plain view. Its invalidation,
     * lifecycle owner and pending bindings have to be forwarded to it explicitly, which the
     * subclass does.
     */
    public final LayoutCameraSdCardHintBinding sdCardHintLayout;
    public final CameraLoadingView loadingView;
    public final LinearLayout llChildInfomation;
    public final LinearLayout llContent;
    public final LinearLayout llHubChildsStoreManage;
    public final CheckBox selectCheckBox;
    public final RecyclerView rvChildCameraList;
    public final TextView actionText;
    public final MultistageProgress storageProgress;
    public final Toolbar toolbar;
    public final TextView topActionText;
    /**
     * One listener is shared by several views; the subclass attaches it to both bottom buttons and
     * to topActionText.
     */
    protected View.OnClickListener clickHandler;
    protected StoreManageViewModel viewModel;

    /**
     * _localFieldCount sizes the base class's table of observed fields. The subclass passes 9,
     * matching local ids 0 to 8 in its onFieldChange.
     */
    protected ActivityChildCamAndHubStoreManageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView bottomPrimaryButton, TextView bottomSecondaryButton, RelativeLayout layoutBottom,
        LayoutCameraSdCardHintBinding sdCardHintLayout, CameraLoadingView loadingView, LinearLayout llChildInfomation, LinearLayout llContent,
        LinearLayout llHubChildsStoreManage, CheckBox selectCheckBox, RecyclerView rvChildCameraList, TextView actionText, MultistageProgress storageProgress, Toolbar toolbar,
        TextView topActionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomPrimaryButton = bottomPrimaryButton;
        this.bottomSecondaryButton = bottomSecondaryButton;
        this.layoutBottom = layoutBottom;
        this.sdCardHintLayout = sdCardHintLayout;
        this.loadingView = loadingView;
        this.llChildInfomation = llChildInfomation;
        this.llContent = llContent;
        this.llHubChildsStoreManage = llHubChildsStoreManage;
        this.selectCheckBox = selectCheckBox;
        this.rvChildCameraList = rvChildCameraList;
        this.actionText = actionText;
        this.storageProgress = storageProgress;
        this.toolbar = toolbar;
        this.topActionText = topActionText;
    }
    /**
     * Implementations store the value and request a rebind. Writing the protected field alone
     * would leave the views unchanged until some other change triggers a pass.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);
    public abstract void setViewModel(StoreManageViewModel viewModel);
}
