package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.iot.widget.trv.ItemSettingLayout4;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Base binding for the TRV settings feature list; it only exposes the row views, and a subclass
 * maps and binds them.
 */
public abstract class LayoutTrvKasaSettingsFeatureExtBinding extends ViewDataBinding {

    /**
     * Holds the click listener and settings model that a subclass binds to the rows; this class
     * itself reads neither.
     */
    protected View.OnClickListener mClickListener;
    protected TRVSettingsViewModel mViewModel;
    /**
     * Rows use three different widget types, so a row's field type must stay the same as the view
     * declared in the layout or the subclass cast fails.
     */
    public final ItemSettingLayout4 itemSetting4A;
    public final ItemSettingLayout2 itemSetting2B;
    public final ItemSettingLayout2 itemSetting2C;
    public final ItemSettingLayout2 itemSetting2D;
    public final ItemSettingLayout2 itemSetting2E;
    public final ItemSettingLayout2 itemSetting2F;
    public final ItemSettingLayout4 itemSetting4G;
    public final ItemSettingLayout2 itemSetting2H;
    public final ItemSettingLayout2 itemSetting2I;
    public final ItemInfoLayout itemInfo;
    public final ItemSettingLayout2 itemSetting2K;
    public final ItemSettingLayout2 itemSetting2L;
    public final ItemSettingLayout2 itemSetting2M;
    public final ItemSettingLayout itemSettingN;
    public final ItemSettingLayout itemSettingO;
    public final ItemSettingLayout2 itemSetting2P;
    public final ItemSettingLayout4 itemSetting4Q;

    /**
     * Argument order must match the order the subclass passes its mapped views in, because every
     * row sits next to others of the same type and a swap would still compile.
     */
    protected LayoutTrvKasaSettingsFeatureExtBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemSettingLayout4 itemSetting4A, ItemSettingLayout2 itemSetting2B, ItemSettingLayout2 itemSetting2C, ItemSettingLayout2 itemSetting2D, ItemSettingLayout2 itemSetting2E, ItemSettingLayout2 itemSetting2F, ItemSettingLayout4 itemSetting4G, ItemSettingLayout2 itemSetting2H, ItemSettingLayout2 itemSetting2I, ItemInfoLayout itemInfo, ItemSettingLayout2 itemSetting2K, ItemSettingLayout2 itemSetting2L, ItemSettingLayout2 itemSetting2M, ItemSettingLayout itemSettingN, ItemSettingLayout itemSettingO, ItemSettingLayout2 itemSetting2P, ItemSettingLayout4 itemSetting4Q) {
        // The local field count tells the base class how many observable fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemSetting4A = itemSetting4A;
        this.itemSetting2B = itemSetting2B;
        this.itemSetting2C = itemSetting2C;
        this.itemSetting2D = itemSetting2D;
        this.itemSetting2E = itemSetting2E;
        this.itemSetting2F = itemSetting2F;
        this.itemSetting4G = itemSetting4G;
        this.itemSetting2H = itemSetting2H;
        this.itemSetting2I = itemSetting2I;
        this.itemInfo = itemInfo;
        this.itemSetting2K = itemSetting2K;
        this.itemSetting2L = itemSetting2L;
        this.itemSetting2M = itemSetting2M;
        this.itemSettingN = itemSettingN;
        this.itemSettingO = itemSettingO;
        this.itemSetting2P = itemSetting2P;
        this.itemSetting4Q = itemSetting4Q;
    }
}
