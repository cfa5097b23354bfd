/*
 * Declares the binding for the bottom detail panel: the sixteen views it exposes, its two bound
 * variables, and abstract setters that LayoutDorviDorDetailBottomBindingImpl implements to store a
 * variable and schedule a rebind. Views arrive already located, so callers read them from these
 * public fields instead of looking them up by id. Every view field is final and is set once in the
 * constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorDetailViewModel;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.yinglan.scrolllayout.content.ContentScrollView;

public abstract class LayoutDorviDorDetailBottomBinding extends ViewDataBinding {

    public final ImageView arrowShare;

    public final View bottomDivider;

    public final TPSwitchCompat favoriteSwitch;

    public final ItemSettingLayout individualSetting;

    public final ItemInfoLayout itemDeviceInfo;

    public final RelativeLayout itemDeviceShare;

    public final ItemInfoLayout itemInfoFirst;

    public final ItemInfoLayout itemInfoSecond;

    public final ItemInfoLayout itemInfoThird;

    public final ImageView itemLocationDetail;

    public final ImageView ivPullUpDown;

    public final MultiFeaturesGridView multiFeaturesGrid;

    public final RelativeLayout rlCommonDevice;

    public final ContentScrollView scrollView;

    public final TextView tvPerson;

    public final View viewWhiteStub;

    /**
     * Read only while bindings execute, so assigning it directly skips the rebind that
     * setViewModel requests.
     */
    protected DorviDorDetailViewModel mViewModel;

    /**
     * One listener shared by every clickable item in the panel; the implementation hands the same
     * instance to each of those views.
     */
    protected View.OnClickListener mClickListener;

    /**
     * _localFieldCount is the number of observables the binding can track at once and goes
     * straight to ViewDataBinding.
     */
    protected LayoutDorviDorDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowShare, View bottomDivider, TPSwitchCompat favoriteSwitchButton, ItemSettingLayout individualSetting, ItemInfoLayout itemDeviceInfo, RelativeLayout itemDeviceShare, ItemInfoLayout itemInfoFirst, ItemInfoLayout itemInfoSecond, ItemInfoLayout itemInfoThird, ImageView itemLocationDetail, ImageView ivPullUpDown, MultiFeaturesGridView multiFeaturesGrid, RelativeLayout rlCommonDevice, ContentScrollView scrollView, TextView tvPerson, View viewWhiteStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowShare = arrowShare;
        this.bottomDivider = bottomDivider;
        this.favoriteSwitch = favoriteSwitchButton;
        this.individualSetting = individualSetting;
        this.itemDeviceInfo = itemDeviceInfo;
        this.itemDeviceShare = itemDeviceShare;
        this.itemInfoFirst = itemInfoFirst;
        this.itemInfoSecond = itemInfoSecond;
        this.itemInfoThird = itemInfoThird;
        this.itemLocationDetail = itemLocationDetail;
        this.ivPullUpDown = ivPullUpDown;
        this.multiFeaturesGrid = multiFeaturesGrid;
        this.rlCommonDevice = rlCommonDevice;
        this.scrollView = scrollView;
        this.tvPerson = tvPerson;
        this.viewWhiteStub = viewWhiteStub;
    }

    /**
     * Implementations store the view model and mark every expression that depends on it as dirty.
     */
    public abstract void setViewModel(DorviDorDetailViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
