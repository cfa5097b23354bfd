/*
 * Carries a BLE robot's address as transport configuration; the address is set once, at
 * construction.
 */
package app.ble.robot;

import app.robot.TransportConfig;

public class BleRobotConfig extends TransportConfig {
    private String address;

    public BleRobotConfig(String address) {
        this.address = address;
    }
}
