/*
 * Contract for a congestion-control policy. Callers report sent packets, acknowledgements with
 * round-trip times, and loss lists, then read back the send period, window, sequence positions and
 * loss rate. UdtClientSession calls init once connected.
 */
package app.udt;

import java.util.List;

public abstract interface CongestionController {
    public abstract double getSendPeriod();

    public abstract long getCongestionWindow();

    public abstract void onAck(long sequenceNumber, long rtt);

    public abstract void onLossReport(List losses);

    public abstract void onPacketSent(long sequenceNumber, long timestamp);

    public abstract void init();

    public abstract void setPacketSize(long packetSize);

    public abstract long getLastAckSequence();

    public abstract long getNextSequence();

    public abstract double getLossRate();

}
