/*
 * Declares the views and variables for the battery power-save setting layout. It has three rows,
 * each a RelativeLayout with an icon and a text, plus a loading view. A subclass supplies the
 * views through the constructor and implements the setters for a BatterySettingsViewModel and a
 * click listener, which are held in the protected viewModel and clickListener fields.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.battery.BatterySettingsViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityBatteryPowerSaveSettingBinding extends ViewDataBinding {

    public final ImageView firstIcon;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final CameraLoadingView loadingView;
    public final ImageView secondIcon;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final TextView thirdText;
    protected BatterySettingsViewModel viewModel;
    protected View.OnClickListener clickListener;
    @NonNull
    public final RelativeLayout firstRow;
    @NonNull
    public final RelativeLayout secondRow;
    @NonNull
    public final RelativeLayout thirdRow;

    /**
     * Parameters group all icons first, then the loading view, the rows and the texts, which
     * differs from the order of the fields above. A subclass must pass views in this parameter
     * order; a swap within a group still compiles but binds the wrong view.
     */
    protected ActivityBatteryPowerSaveSettingBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                                     final ImageView firstIcon, final ImageView secondIcon, final ImageView thirdIcon, final CameraLoadingView loadingView,
                                                     final RelativeLayout firstRow, final RelativeLayout secondRow, final RelativeLayout thirdRow,
                                                     final TextView firstText, final TextView secondText, final TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.loadingView = loadingView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * These setters have no body here, so the concrete binding decides how a new view model or
     * listener reaches the views.
     */
    public abstract void setViewModel(@Nullable final BatterySettingsViewModel viewModel);

    public abstract void setClickListener(@Nullable final View.OnClickListener clickListener);

}
