/*
 * Describes a request for a device's stream over a start-to-end time range and serves as a map
 * key. Equality uses device id, start, end and stream type. hashCode uses only start, end and
 * device id, a subset of those, so equal requests always hash alike. Channel, sequence number and
 * levels are outside both, so changing them on a request already used as a key keeps lookups
 * working.
 */
package app.media.stream;

public class StreamRequest {

    private String deviceId;
    private int channel;
    private long startTime;
    private long endTime;
    private int sequenceNo;
    private int[] levels;
    private int streamType;

    public StreamRequest(String deviceId, int channel, long startTime, long endTime) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sequenceNo = 0;
        this.streamType = 0;
    }

    public int getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Null until setLevels is called; the stored array itself is returned, not a copy.
     */
    public int[] getLevels() {
        return levels;
    }

    public int getStreamType() {
        return streamType;
    }

    /**
     * Joins the fields with underscores; for example, device cam1, type 0 and times 1000 and 2000
     * give cam1_0_1000_2000.
     */
    public String buildKey() {
        return deviceId + "_" + streamType + "_" + startTime + "_" + endTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamRequest)) {
            return false;
        }

        StreamRequest other = (StreamRequest) obj;
        // Device id must be non-null, or this throws NullPointerException; hashCode has the same
        // need.
        if (!this.getDeviceId().equals(other.getDeviceId())) {
            return false;
        }
        if ((this.getStartTime() != other.getStartTime())) {
            return false;
        }
        if (this.getEndTime() != other.getEndTime()) {
            return false;
        }
        if (this.getStreamType() != other.getStreamType()) {
            return false;
        }
        return true;
    }


    public long getStartTime() {
        return startTime;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 0;
        String time = this.getStartTime() + "_" + this.getEndTime();
        result = prime * result + time.hashCode();
        result = prime * result + this.getDeviceId().hashCode();
        return result;
    }

    public void setLevels(int[] levels) {
        this.levels = levels;
    }
}
