/*
 * Holds handles for a rules-editing screen: a circular schedule editor, several text views, and
 * two nested bindings for an included rule card and an included toolbar. The constructor stores
 * each handle in a final field. The view model sits in a protected field that subclasses fill.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel;
import com.jaltatia.iot.widget.trv.CircleScheduleEditView;

public abstract class ActivityKasaTrvEditRulesBinding extends ViewDataBinding {
    public final CircleScheduleEditView circleScheduleEditView;
    public final ViewKasaTrvCurrentSelectRuleCardBinding currentRuleCard;
    public final TextViewPlus addRuleTv;
    public final TextViewPlus tvHint;
    public final TextViewPlus currentSelectRuleTv;
    public final TextViewPlus editDayTv;
    public final LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding vgToolbar;
    /**
     * Protected and without a setter here, so only a subclass assigns it.
     */
    protected TRVSmartControlScheduleViewModel viewModel;

    protected ActivityKasaTrvEditRulesBinding(Object bindingComponent, View root, int localFieldCount, TextViewPlus addRuleTv, CircleScheduleEditView circleScheduleEditView, ViewKasaTrvCurrentSelectRuleCardBinding currentRuleCard, TextViewPlus currentSelectRuleTv, TextViewPlus editDayTv, TextViewPlus tvHint, LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding vgToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.addRuleTv = addRuleTv;
        this.circleScheduleEditView = circleScheduleEditView;
        this.currentRuleCard = currentRuleCard;
        this.currentSelectRuleTv = currentSelectRuleTv;
        this.editDayTv = editDayTv;
        this.tvHint = tvHint;
        this.vgToolbar = vgToolbar;
    }
}
