/*
 * Answers a discovery probe on port 5353 with a fixed packet header and turns each JSON reply into
 * a BrivaLor device record. The constructor sets the port and retry count in the inherited agent
 * state, and createDiscoveryPacket supplies the bytes the base agent sends. parseDevice converts a
 * reply from a given host into a device marked as locally online, or returns null when the reply
 * does not parse.
 */
package app.discovery;

import com.jaltatia.hellotp.model.BaseDevice;
import com.jaltatia.hellotp.model.BrivaLor;
import com.jaltatia.hellotp.model.rest.RestBrivaLor;
import com.jaltatia.hellotp.util.AppLog;
import app.config.RuleManager;
import app.core.MessageListener;
import app.notify.Timeouts;

/**
 * Discovers range extender devices.
 */
public class BrivaLorDiscoveryProtocol extends LocalDiscoveryAgent {

    private final String logTag = getClass().getSimpleName();
    /**
     * Instantiates this object
     */
    public BrivaLorDiscoveryProtocol(RuleManager ruleManager, int currentHost,
                                          MessageListener connectivityListener,
                                          DeviceListUtils deviceListUtils) {
        super(ruleManager, currentHost, connectivityListener, deviceListUtils);
        // The port and retry count are fields of the base agent, so these values govern how it
        // sends probes.
        this.port = 5353;
        retries = 3;
    }

    @Override
    byte[] createDiscoveryPacket() {
        return Timeouts.PACKET_HEADER;
    }

    @Override
    public BaseDevice parseDevice(byte[] response, String hostAddress) {
        String responseString = new String(response);
        AppLog.info(logTag,"from :" + hostAddress + " msg length : " + responseString.length());
        AppLog.info(logTag,responseString);
        // Tabs and newlines are stripped before parsing, and a null parse result yields null
        // instead of a device.
        RestBrivaLor brivaLor = (RestBrivaLor) json.JsonUtils.fromJson(responseString.replaceAll("\t|\n", ""), RestBrivaLor.class);
        if (brivaLor != null) {
            BaseDevice baseDevice = new BrivaLor(brivaLor);
            baseDevice.setLocalOnline(true);
            baseDevice.setType("IOT.BRIVALOR");
            baseDevice.setMac(brivaLor.mac);
            baseDevice.setModel(brivaLor.model);
            baseDevice.setIp(hostAddress);
            return baseDevice;
        } else {
            return null;
        }
    }
}
