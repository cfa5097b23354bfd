/*
 * Holds final references to the screen-orientation settings views: two selectable containers,
 * their icons, labels and selection marks, and a tip text. It also holds the settings view model
 * and the click listener that a subclass binds. A concrete subclass resolves the views from the
 * inflated layout and hands them to the protected constructor in its parameter order, which stores
 * each one once.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel;

public abstract class ActivityKasaTrvScreenSettingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutHorizontal;
    @NonNull
    public final ConstraintLayout layoutVertical;
    @NonNull
    public final ImageView horizontalSelectIv;
    @NonNull
    public final ImageView installHorizontalIv;
    @NonNull
    public final TextViewPlus installHorizontalTv;
    @NonNull
    public final ImageView installVerticalIv;
    @NonNull
    public final TextViewPlus installVerticalTv;
    @NonNull
    public final TextViewPlus trvDisplayChooseTipTv;
    @NonNull
    public final ImageView verticalSelectIv;
    /**
     * Stored by the subclass's setter; the concrete binding uses only the click listener when it
     * binds views.
     */
    protected TRVSettingsViewModel mViewModel;
    protected View.OnClickListener mClickListener;

    /**
     * Callers must pass views in exactly this order. Several parameters share the ImageView,
     * TextViewPlus and ConstraintLayout types, so a swap would compile yet store the wrong view.
     */
    protected ActivityKasaTrvScreenSettingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout layoutHorizontal, ConstraintLayout layoutVertical,
            ImageView horizontalSelectIv, ImageView installHorizontalIv,
            TextViewPlus installHorizontalTv, ImageView installVerticalIv,
            TextViewPlus installVerticalTv, TextViewPlus trvDisplayChooseTipTv,
            ImageView verticalSelectIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHorizontal = layoutHorizontal;
        this.layoutVertical = layoutVertical;
        this.horizontalSelectIv = horizontalSelectIv;
        this.installHorizontalIv = installHorizontalIv;
        this.installHorizontalTv = installHorizontalTv;
        this.installVerticalIv = installVerticalIv;
        this.installVerticalTv = installVerticalTv;
        this.trvDisplayChooseTipTv = trvDisplayChooseTipTv;
        this.verticalSelectIv = verticalSelectIv;
    }
}
