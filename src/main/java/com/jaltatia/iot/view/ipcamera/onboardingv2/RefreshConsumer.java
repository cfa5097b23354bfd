/*
 * Timer subscriber that passes each tick value to RxAutoRefreshTimer.onTick with no interval
 * provider.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import app.functional.ThrowingConsumer;

public final class RefreshConsumer implements ThrowingConsumer<Long/*Nullable*/> {
    public RefreshConsumer(RxAutoRefreshTimer.IntervalProvider provider) {
    }

    @Override
    public final void accept(final Long t) {
        RxAutoRefreshTimer.onTick(null, t);
    }
}
