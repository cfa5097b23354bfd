/*
 * Runs TPDeviceUDPBroadcastClient against a device played by a loopback socket on a worker thread,
 * and checks TDPPacket's framing and checksum. The responder answers only a discovery request
 * whose checksum and payload hold, so a reply shows that all three arrived intact. The client must
 * be opened before receive and closed afterwards.
 */
package com.midetec.tpcommon.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.midetec.iot.IOTMain;
import com.midetec.tpcommon.discovery.tdp.TDPDefine;
import com.midetec.tpcommon.discovery.tdp.TDPPacket;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Local discovery's datagram leg: a TDP request out through the configured UDP socket provider, a device's reply back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TPDeviceUDPBroadcastClientTest {

    @Before
    public void setUp() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("sdkconfig.xml")) {
            IOTMain.initializer().usingConfig(new String(in.readAllBytes(), StandardCharsets.UTF_8)).init();
        }
    }

    private static boolean checksumHolds(byte[] frame) {
        // The checksum is the int field at offset 12 of the header.
        int stated = TDPPacket.readIntField(frame, 12);
        byte[] copy = Arrays.copyOf(frame, frame.length);
        // The sum is taken with that field holding TDP_CHECKSUM_DEFAULT, written big-endian as
        // ByteBuffer does, so the copy is put back into that state before hashing.
        System.arraycopy(ByteBuffer.allocate(4).putInt(TDPDefine.TDP_CHECKSUM_DEFAULT).array(), 0, copy, 12, 4);
        CRC32 crc = new CRC32();
        crc.update(copy);
        // CRC32 gives an unsigned 32-bit value in a long; the int cast keeps its low 32 bits for
        // comparison with the field.
        return (int) crc.getValue() == stated;
    }

    @Test
    public void requestReachesTheDeviceAndItsReplyComesBack() throws Exception {
        String query = "{\"params\":{\"rsa_key\":\"k\"}}";
        String answer = "{\"result\":{\"device_id\":\"d1\",\"device_type\":\"SMART.PLUG\"}}";
        // Port 0 lets the system pick a free port, which is read back below with getLocalPort.
        try (DatagramSocket device = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            Thread responder = new Thread(() -> {
                try {
                    DatagramPacket in = new DatagramPacket(new byte[2048], 2048);
                    device.receive(in);
                    byte[] request = Arrays.copyOf(in.getData(), in.getLength());
                    TDPPacket header = new TDPPacket(ByteBuffer.wrap(request));
                    // Any mismatch sends nothing and errors are swallowed, so a bad request shows
                    // only as a missing reply.
                    if (header.getOperationCode() == TDPDefine.TDP_V2_OP_DISCOVERY && checksumHolds(request)
                            && query.equals(TDPPacket.readStringField(request, TDPDefine.TDP_HDR_SIZE, header.getPayloadLen()))) {
                        byte[] reply = new TDPPacket(TDPDefine.TDP_VERSION_V2, TDPDefine.TDP_FLAG_REPLY, answer).getData();
                        // Replies to the address the request came from, which is the client's own
                        // socket.
                        device.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
                    }
                } catch (Exception ignored) {
                }
            });
            responder.start();

            TPDeviceUDPBroadcastClient client = new TPDeviceUDPBroadcastClient("discovery-1");
            client.open();
            client.broadcast(new TDPPacket(TDPDefine.TDP_VERSION_V2, TDPDefine.TDP_FLAG_BROADCAST, query).getData(),
                    device.getLocalPort(), "127.0.0.1");
            byte[] reply = client.receive(5000);
            // The join is bounded so that a responder still blocked in receive cannot hang the
            // test.
            responder.join(5000);

            TDPPacket header = new TDPPacket(ByteBuffer.wrap(reply));
            assertEquals(TDPDefine.TDP_FLAG_REPLY, header.getFlags());
            assertEquals(answer, TDPPacket.readStringField(reply, TDPDefine.TDP_HDR_SIZE, header.getPayloadLen()));
            // The client records the sender address of the datagram it received.
            assertEquals("127.0.0.1", client.getPeerIp());
            client.close();
        }
    }

    @Test
    public void checksumCoversHeaderAndPayload() {
        byte[] frame = new TDPPacket(TDPDefine.TDP_VERSION_V1, TDPDefine.TDP_FLAG_REQUEST, "{}").getData();
        // The header plus the 2-byte payload "{}", with no padding added.
        assertEquals(TDPDefine.TDP_HDR_SIZE + 2, frame.length);
        assertEquals(TDPDefine.TDP_V1_OP_DISCOVERY, new TDPPacket(ByteBuffer.wrap(frame)).getOperationCode());
        assertTrue(checksumHolds(frame));

        byte[] tampered = Arrays.copyOf(frame, frame.length);
        // Flipping one payload bit must break the sum, so the payload is covered and not just the
        // header.
        tampered[tampered.length - 1] ^= 1;
        assertFalse(checksumHolds(tampered));
    }

    @Test
    public void unopenedClientRefusesAndSilentNetworkGivesNothing() throws Exception {
        TPDeviceUDPBroadcastClient client = new TPDeviceUDPBroadcastClient("discovery-2");
        assertThrows(IllegalStateException.class, () -> client.receive(10));

        client.open();
        // Nothing is sent here, so the 200 ms wait ends with null rather than an exception.
        assertNull("nothing arrives before the timeout", client.receive(200));
        client.close();
    }
}
