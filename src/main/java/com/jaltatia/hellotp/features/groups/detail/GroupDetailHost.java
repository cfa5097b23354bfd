package com.jaltatia.hellotp.features.groups.detail;

import com.jaltatia.hellotp.features.device.StatelessPowerButtonView;

/**
 * The activity that holds the group control pages: a page tells it the group's power state, which
 * its background shows.
 */
public interface GroupDetailHost {

    void updatePowerState(StatelessPowerButtonView.PowerState powerState, boolean animate);
}
