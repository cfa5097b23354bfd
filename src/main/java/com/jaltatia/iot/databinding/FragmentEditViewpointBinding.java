/*
 * Declares the typed view fields and the two variable setters for a viewpoint edit screen. A
 * subclass constructor passes in views already mapped from the layout, and they are stored
 * unchanged as public final fields. The subclass implements setClickListener and setViewModel to
 * store the variables and schedule a rebind that applies them to the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.setting.WheelPicker;
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.ViewPointSettingViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public abstract class FragmentEditViewpointBinding extends ViewDataBinding {

    public final View divider;

    public final View secondDivider;

    public final CameraLoadingView loadingView;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    public final FrameLayout patrolAreaLayout;

    public final LinearLayout clickableLayout;

    public final ImageView patrolViewpointImage;

    public final ImageView patrolViewpointNoImage;

    public final WheelPicker wheelPicker;

    public final TextView editNameText;

    public final TextView confirmText;

    public final DrawableEditText viewpointNameEditor;

    public final LinearLayout viewpointSetNameLayout;

    public final TextView settingDescription;

    public final TextView nameText;

    /**
     * Stored by setClickListener and read by the subclass when it attaches click handlers during a
     * bind.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Stored by setViewModel; the subclass reads its observable fields during a bind and may find
     * it null.
     */
    protected ViewPointSettingViewModel mViewModel;

    protected FragmentEditViewpointBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, View secondDivider, CameraLoadingView loadingView, Toolbar toolbar, TextView toolbarTitle, FrameLayout patrolAreaLayout, LinearLayout clickableLayout, ImageView patrolViewpointImage, ImageView patrolViewpointNoImage, WheelPicker wheelPicker, TextView editNameText, TextView confirmText, DrawableEditText viewpointNameEditor, LinearLayout viewpointSetNameLayout, TextView settingDescription, TextView nameText) {
        // _localFieldCount sets how many observables the subclass may register; the subclass in
        // this code passes 3. A null view argument simply leaves its field null.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.secondDivider = secondDivider;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.patrolAreaLayout = patrolAreaLayout;
        this.clickableLayout = clickableLayout;
        this.patrolViewpointImage = patrolViewpointImage;
        this.patrolViewpointNoImage = patrolViewpointNoImage;
        this.wheelPicker = wheelPicker;
        this.editNameText = editNameText;
        this.confirmText = confirmText;
        this.viewpointNameEditor = viewpointNameEditor;
        this.viewpointSetNameLayout = viewpointSetNameLayout;
        this.settingDescription = settingDescription;
        this.nameText = nameText;
    }

    /**
     * Implementations store the listener and mark it dirty; views receive it on the next bind, not
     * during this call.
     */
    public abstract void setClickListener(View.OnClickListener ClickListener);

    /**
     * Implementations store the view model and mark it dirty, so its observables are re-read on
     * the next bind.
     */
    public abstract void setViewModel(ViewPointSettingViewModel ViewModel);
}
