/*
 * Names five firmware-series states, running from idle through checking, downloading and
 * installing to success.
 */
package com.jaltatia.iot.model.firmware;

public enum EnumIoTSeriesState {
    IDLE,
    CHECKING,
    DOWNLOADING,
    INSTALLING,
    SUCCESS
}
