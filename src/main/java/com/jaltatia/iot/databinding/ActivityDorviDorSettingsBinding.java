/*
 * Declares a device settings screen binding. It exposes its buttons, setting rows, info layout,
 * switch and navigation icons to screen code, and holds three protected variables whose setters a
 * subclass implements. The constructor only stores views that the subclass has already located and
 * cast, so each view field is final and set once; the variables stay null until their setters run.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorSettingsViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.DiagnoseSettingViewModel;

public abstract class ActivityDorviDorSettingsBinding extends ViewDataBinding {

    // variables
    protected DorviDorSettingsViewModel mViewModel;
    /**
     * A second view model of another type, with its own setter and held separately from
     * mViewModel.
     */
    protected DiagnoseSettingViewModel mDiagnoseViewModel;
    /**
     * The click listener, set through setClickListener and null until then.
     */
    protected View.OnClickListener mClickListener;

    // views
    @NonNull
    public final android.widget.Button btnFirst;
    @NonNull
    public final android.widget.Button btnRemove;
    @NonNull
    public final android.view.View divider;
    /**
     * Nine fields share the ItemSettingLayout type: itemFirst through itemEighth, plus
     * itemUserManual.
     */
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemFirst;
    /**
     * layoutContent and llLayoutContent are separate views of different types, a ConstraintLayout
     * and a LinearLayout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemSecond;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemThird;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemFourth;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemFifth;
    @NonNull
    public final android.widget.TextView layoutTitle;
    @NonNull
    public final android.widget.RelativeLayout llBottomLayout;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemSix;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemSeven;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemEighth;
    @NonNull
    public final com.jaltatia.iot.widget.viewgroup.ItemInfoLayout llDorviDorInfo;
    @NonNull
    public final android.widget.LinearLayout llLayoutContent;
    @NonNull
    public final android.widget.ImageView navigationCloseIcon;
    @NonNull
    public final android.widget.ImageView navigationMoreIcon;
    /**
     * Typed as the TPSwitchCompat widget, so screen code can call that widget's own methods
     * without a cast.
     */
    @NonNull
    public final com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat switchControl;
    @NonNull
    public final android.widget.TextView tvSwitch;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemUserManual;

    /**
     * Nine parameters share the ItemSettingLayout type, so a subclass that passes them out of this
     * order still compiles but stores rows in the wrong fields.
     */
    protected ActivityDorviDorSettingsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                               int _localFieldCount, @NonNull android.widget.Button btnFirst,
                                               @NonNull android.widget.Button btnRemove, @NonNull android.view.View divider,
                                               @NonNull com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemFirst,
                                               @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutContent,
                                               @NonNull com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemSecond,
                                               @NonNull com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemThird,
                                               @NonNull com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemFourth,
                                               @NonNull com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemFifth,
                                               @NonNull android.widget.TextView layoutTitle, @NonNull android.widget.RelativeLayout llBottomLayout,
                                               @NonNull com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemSix,
                                               @NonNull com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemSeven,
                                               @NonNull com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemEighth,
                                               @NonNull com.jaltatia.iot.widget.viewgroup.ItemInfoLayout llDorviDorInfo,
                                               @NonNull android.widget.LinearLayout llLayoutContent, @NonNull android.widget.ImageView navigationCloseIcon,
                                               @NonNull android.widget.ImageView navigationMoreIcon,
                                               @NonNull com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat switchControl,
                                               @NonNull android.widget.TextView tvSwitch,
                                               @NonNull com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemUserManual) {
        // _localFieldCount tells the base how many observed slots the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFirst = btnFirst;
        this.btnRemove = btnRemove;
        this.divider = divider;
        this.itemFirst = itemFirst;
        this.layoutContent = layoutContent;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.itemFifth = itemFifth;
        this.layoutTitle = layoutTitle;
        this.llBottomLayout = llBottomLayout;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEighth = itemEighth;
        this.llDorviDorInfo = llDorviDorInfo;
        this.llLayoutContent = llLayoutContent;
        this.navigationCloseIcon = navigationCloseIcon;
        this.navigationMoreIcon = navigationMoreIcon;
        this.switchControl = switchControl;
        this.tvSwitch = tvSwitch;
        this.itemUserManual = itemUserManual;
    }
    /**
     * Implementations store the view model; any rebind or observation that follows is up to the
     * subclass.
     */
    public abstract void setViewModel(@Nullable DorviDorSettingsViewModel viewModel);

    /**
     * Kept separate from setViewModel, so each view model can be set or replaced on its own.
     */
    public abstract void setDiagnoseViewModel(@Nullable DiagnoseSettingViewModel diagnoseViewModel);

    /**
     * Implementations decide which views receive the listener when they rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
