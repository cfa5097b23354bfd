package vodclient;

import stream.StreamClient;

/**
 * The player of one device's recordings (video on demand) inside the VOD media manager. It keeps
 * the same stream state as a live stream's client and stops, records and releases as it does.
 */
public class VodClient extends StreamClient {

    public VodClient(String deviceId) {
        super(deviceId);
    }
}
