/*
 * Checks TsMuxer.muxFrame byte by byte. Each output is whole 188-byte packets: two table packets,
 * then the PES packets. Payloads read past any adaptation field and the 14-byte PES header rebuild
 * the input. Helpers give a patterned frame, a packet's 13-bit PID, and an MSB-first CRC-32 over a
 * byte range.
 */
package com.jaltatia.libtpmux.tsmux;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import org.junit.Test;

/** The MPEG-TS muxer for talk-back audio: PAT, PMT and a PES split over 188-byte packets. */
public class TsMuxerTest {

    private static byte[] frame(int len) {
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = (byte) (i * 7);
        }
        return data;
    }

    private static int pid(byte[] ts, int packet) {
        return ((ts[packet * 188 + 1] & 0x1F) << 8) | (ts[packet * 188 + 2] & 0xFF);
    }

    private static int mpegCrc(byte[] ts, int from, int to) {
        int crc = 0xFFFFFFFF;
        for (int i = from; i < to; i++) {
            crc ^= (ts[i] & 0xFF) << 24;
            for (int b = 0; b < 8; b++) {
                // Shifts left one bit, folding in the polynomial when the top bit was set; run
                // over a section including its trailing CRC, the result is 0.
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    @Test
    public void frameSplitsIntoPaddedPacketsAfterTables() {
        byte[] data = frame(400);
        byte[] ts = new TsMuxer().muxFrame(data, 400, 90000L);

        // 400 data bytes plus the 14-byte PES header make 414, which needs three 184-byte payloads
        // (552), leaving 138 bytes of padding; with the two table packets, that makes five
        // packets.
        assertEquals(5 * 188, ts.length);
        int[] pids = {0, 0x1000, 0x44, 0x44, 0x44};
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (int p = 0; p < 5; p++) {
            int at = p * 188;
            assertEquals(0x47, ts[at] & 0xFF);
            assertEquals(pids[p], pid(ts, p));
            if (p < 2) {
                continue;
            }
            assertEquals(p - 2, ts[at + 3] & 0x0F);
            // Flag 0x20 marks an adaptation field, whose length byte and that many bytes come
            // before the payload.
            int start = at + 4 + ((ts[at + 3] & 0x20) != 0 ? 1 + (ts[at + 4] & 0xFF) : 0);
            if (p == 2) {
                assertEquals(0xC0, ts[start + 3] & 0xFF);
                // The PES length counts the 8 header bytes after it plus the data: 400 + 8 = 408.
                assertEquals(408, ((ts[start + 4] & 0xFF) << 8) | (ts[start + 5] & 0xFF));
                start += 14;
            }
            payload.write(ts, start, at + 188 - start);
        }
        assertArrayEquals(data, payload.toByteArray());
    }

    @Test
    public void shortFrameKeepsItsPesHeaderWithPtsIn90kHzTicks() {
        byte[] data = frame(100);
        byte[] ts = new TsMuxer().muxFrame(data, 100, 20L);

        // 100 + 14 = 114 bytes fit in one packet, and the other 70 payload bytes go to the
        // adaptation field.
        assertEquals(3 * 188, ts.length);
        int at = 2 * 188;
        assertEquals(0x44, pid(ts, 2));
        int start = at + 4 + ((ts[at + 3] & 0x20) != 0 ? 1 + (ts[at + 4] & 0xFF) : 0);
        assertEquals(0x000001C0, ((ts[start] & 0xFF) << 24) | ((ts[start + 1] & 0xFF) << 16)
                | ((ts[start + 2] & 0xFF) << 8) | (ts[start + 3] & 0xFF));
        long pts = ((long) (ts[start + 9] & 0x0E) << 29) | ((ts[start + 10] & 0xFF) << 22)
                | ((ts[start + 11] & 0xFE) << 14) | ((ts[start + 12] & 0xFF) << 7) | ((ts[start + 13] & 0xFE) >> 1);
        // The timestamp argument is in milliseconds: 20 ms at 90 ticks each gives 1800.
        assertEquals(20 * 90, pts);
        assertArrayEquals(data, Arrays.copyOfRange(ts, start + 14, at + 188));
    }

    @Test
    public void tableSectionsCarryValidCrc() {
        byte[] ts = new TsMuxer().muxFrame(frame(400), 400, 0L);
        for (int p = 0; p < 2; p++) {
            // Skips the 4-byte packet header and the one-byte pointer field.
            int section = p * 188 + 5;
            int length = ((ts[section + 1] & 0x0F) << 8) | (ts[section + 2] & 0xFF);
            assertEquals(0, mpegCrc(ts, section, section + 3 + length));
        }
        ts[5 + 9] ^= 0x01;
        // 13 is the first table's section length here, and the flipped byte lies inside it.
        assertTrue(mpegCrc(ts, 5, 5 + 3 + 13) != 0);
    }

    @Test
    public void frameIsCutToFrameNumAndNullGivesNull() {
        byte[] ts = new TsMuxer().muxFrame(frame(400), 300, 0L);
        // This offset puts the PES start two bytes past the packet header, the size of an
        // adaptation field whose length byte is 1.
        int pes = 2 * 188 + 4 + 2;
        // Only frameNum bytes are taken: 300 + 8 = 308.
        assertEquals(308, ((ts[pes + 4] & 0xFF) << 8) | (ts[pes + 5] & 0xFF));
        assertNull(new TsMuxer().muxFrame(null, 300, 0L));
    }
}
