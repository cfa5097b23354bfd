/*
 * Declares the view references and the two variables of a night-mode settings layout. A generated
 * subclass looks up the views and supplies them through the constructor in one fixed order. The
 * views are public finals so screen code can reach each one directly. The view model and click
 * listener are protected, so only the subclass setters change them and mark the binding dirty.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivityKasaTrvNightModeBinding extends ViewDataBinding {

    public final View bottomDivider;

    public final View divideLine;

    public final ConstraintLayout toggleLayout;

    public final ConstraintLayout clickableLayout;

    public final TextViewPlus itemLeftInfoText;

    public final TextViewPlus itemTitleHint;

    public final ConstraintLayout itemTitleHintLayout;

    public final ImageView rightArrow;

    public final RelativeLayout rlSwitch;

    public final TPSwitchCompat switchButton;

    public final TextViewPlus switchTipsText;

    public final TextViewPlus titleText;

    /**
     * Set through setViewModel. The subclass reads its night-mode LiveData to decide the
     * visibility value passed for toggleLayout.
     */
    protected TRVSettingsViewModel mViewModel;

    /**
     * A single listener shared by the clickable layout; replacing it marks only the listener bit
     * dirty in the subclass.
     */
    protected View.OnClickListener mClickListener;

    /**
     * _localFieldCount sizes the observed-field slots in ViewDataBinding. The subclass passes 1,
     * for its one night-mode LiveData.
     */
    protected ActivityKasaTrvNightModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomDivider, View divideLine, ConstraintLayout toggleLayout,
        ConstraintLayout clickableLayout, TextViewPlus itemLeftInfoText, TextViewPlus itemTitleHint,
        ConstraintLayout itemTitleHintLayout, ImageView rightArrow, RelativeLayout rlSwitch,
        TPSwitchCompat switchButton, TextViewPlus switchTipsText, TextViewPlus titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.divideLine = divideLine;
        this.toggleLayout = toggleLayout;
        this.clickableLayout = clickableLayout;
        this.itemLeftInfoText = itemLeftInfoText;
        this.itemTitleHint = itemTitleHint;
        this.itemTitleHintLayout = itemTitleHintLayout;
        this.rightArrow = rightArrow;
        this.rlSwitch = rlSwitch;
        this.switchButton = switchButton;
        this.switchTipsText = switchTipsText;
        this.titleText = titleText;
    }
}
