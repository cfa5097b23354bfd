package com.jaltatia.hellotp.features.groups.detail.control;

import com.jaltatia.hellotp.features.groups.detail.power.PowerControlFragment;

/**
 * One page of the group detail: the control it offers and the fragment that shows it.
 */
public enum GroupControlItem {

    POWER {
        @Override
        AbstractGroupControlFragment createFragment() {
            return new PowerControlFragment();
        }
    };

    abstract AbstractGroupControlFragment createFragment();
}
