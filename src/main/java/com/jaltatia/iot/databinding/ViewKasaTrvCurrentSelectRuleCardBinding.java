package com.jaltatia.iot.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_kasa_trv_current_select_rule_card, the rule card included by the TRV edit-rules
 * screen; it binds no views of its own.
 */
public abstract class ViewKasaTrvCurrentSelectRuleCardBinding extends ViewDataBinding {

    protected ViewKasaTrvCurrentSelectRuleCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
