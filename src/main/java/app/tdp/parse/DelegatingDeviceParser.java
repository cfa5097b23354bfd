/*
 * Decodes a raw byte payload into an instance of the configured class through one TlvDecoder
 * shared by all instances, then casts the result to BaseTDPDevice.
 */
package app.tdp.parse;

import com.jaltatia.tdp.bean.BaseTDPDevice;

import app.tlv.TlvDecoder;

public class DelegatingDeviceParser implements DeviceParser {

    private static final TlvDecoder parser = new TlvDecoder();

    private Class resultType;

    public DelegatingDeviceParser(Class resultType) {
        this.resultType = resultType;
    }

    @Override
    public BaseTDPDevice parseDevice(byte[] data) {
        return (BaseTDPDevice) parser.decode(data, this.resultType);
    }
}
