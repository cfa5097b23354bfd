/*
 * Holds the per-pid state of a transport demuxer: sequence and payload tracking, a sync flag, two
 * frame descriptors, and preallocated buffers that are reused rather than reallocated for each
 * packet.
 */
package com.jaltatia.libtpdemux.tsdemux;

import java.nio.ByteBuffer;

public class DemuxContext {
    public int pid;
    public int lastSequence;
    public int lastPayloadIndex;
    public boolean synced;
    public final FrameInfo currentFrame;
    public final FrameInfo pendingFrame;

    public final ByteBuffer frameBuffer;

    public final ByteBuffer pesBuffer;

    public final byte[] packetBuffer;

    public final byte[] prevPacket;
    public final byte[] tempPacket;


    public DemuxContext(int pid) {
        this.pid = pid;
        // -1 in both trackers marks that no packet has been seen yet for this pid.
        lastPayloadIndex = -1;
        lastSequence = -1;
        currentFrame = new FrameInfo();
        pendingFrame = new FrameInfo();
        synced = false;
        frameBuffer = ByteBuffer.allocate(1024000);
        pesBuffer = ByteBuffer.allocate(102400);
        packetBuffer = new byte[188];
        prevPacket = new byte[188];
        tempPacket = new byte[188];
    }

}
