/*
 * Builds one BleConfig from the client config's BLE options when the factory is created, then
 * gives every channel it creates that same config and a null parent.
 */
package app.ble2;

import com.jaltatia.tls.session.TlaClientConfig;

import ble.BleConfig;

import io.netty.channel.ChannelFactory;

import bleconfig.BleOptions;

public class BleChannelFactory implements ChannelFactory {

    private final BleConfig bleConfig;

    public BleChannelFactory(TlaClientConfig config) {
        this.bleConfig = this.buildBleConfig(config);
    }

    private BleConfig buildBleConfig(TlaClientConfig config) {
        BleOptions bleConfig = config.getBle();
        return new BleConfig(bleConfig.getAddress(), bleConfig.getServiceUuid(), bleConfig.getWriteUuid(),
                bleConfig.getNotifyUuid(), bleConfig.getTimeout());
    }

    @Override
    public BleChannel newChannel() {
        return new BleChannel(null, this.bleConfig);
    }
}
