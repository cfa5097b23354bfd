/*
 * Wraps one UDP datagram socket for broadcast sends and timed receives. The socket comes from a
 * SocketProvider: either a class named in the UDP configuration and loaded by reflection, or the
 * default UDPSocketProvider. open must run before broadcast or receive, which otherwise throw
 * IllegalStateException. Received datagrams land in one reused 8192-byte buffer and are returned
 * as trimmed copies, and getPeerIp reports the sender of the latest one. Errors are logged under
 * the request id given at construction.
 */
package com.midetec.tpcommon.discovery;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.network.transport.SocketProvider;
import com.midetec.network.transport.udp.UDPSocketProvider;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class TPDeviceUDPBroadcastClient {
  /**
   * Size of the reusable receive buffer; a datagram longer than this is cut to this length by
   * DatagramSocket.receive.
   */
  private static final int MAX_LEN = 8192;
  private static final SDKLogger logger = SDKLogger.getLogger(TPDeviceUDPBroadcastClient.class);
  private byte[] rBuffer = new byte[MAX_LEN];
  /**
   * Created on the first receive and then reused, so getPeerIp reflects the most recent receive.
   */
  private DatagramPacket rPacket;
  private DatagramSocket mDatagramSocket;
  private boolean isOpen;
  private String requestId;
  private int mLocalPort;

  public TPDeviceUDPBroadcastClient(String requestId) {
    // -1 means no fixed local port, and open then asks the provider for a socket without a port.
    this(requestId, -1);
  }

  public TPDeviceUDPBroadcastClient(String requestId, int localPort) {
    this.requestId = requestId;
    this.mLocalPort = localPort;
    isOpen = false;
  }

  private SocketProvider getSocketProvider()
      throws ClassNotFoundException, InvocationTargetException, IllegalAccessException,
      NoSuchMethodException {
    // A non-empty configured name must be a class with a public static no-argument getInstance
    // method. It is invoked with a null target, and any lookup or invocation failure propagates to
    // open.
    String fullyQualifiedClassName =
        Configuration.getConfig().getNetwork().getUDPConfig().getUDPSocketProvider();
    if (!Utils.isEmpty(fullyQualifiedClassName)) {
      Class clazz = Class.forName(fullyQualifiedClassName);
      Method method = clazz.getMethod("getInstance", new Class[]{});
      return (SocketProvider) method.invoke(null, null);
    }
    return UDPSocketProvider.getInstance();
  }

  public void broadcast(byte[] aData, int aLocalPort, String aLocalAddress) throws IOException {
    if (mDatagramSocket == null) {
      throw new IllegalStateException("must invoke open function first to create socket.");
    }
    try {
      // A null or empty payload is skipped silently: nothing is sent and no error is raised.
      if (aData != null && aData.length > 0) {
        // The packet goes to the address and port passed in; enabling broadcast in open lets this
        // be a broadcast address.
        InetSocketAddress remoteAddress = new InetSocketAddress(aLocalAddress, aLocalPort);
        DatagramPacket sPacket =
            new DatagramPacket(aData, aData.length, remoteAddress);
        mDatagramSocket.send(sPacket);
      }
    } catch (SocketTimeoutException e) {
    } catch (IOException e) {
      // A send timeout is swallowed and other IOExceptions are logged and rethrown. Any other
      // exception, such as the IllegalArgumentException InetSocketAddress throws for a port
      // outside 0 to 65535, is only logged.
      logger.logErrorWithException(requestId, e);
      throw e;
    } catch (Exception e) {
      logger.logErrorWithException(requestId, e);
    }
  }

  public void close() {
    if (mDatagramSocket != null) {
      mDatagramSocket.close();
      // Clearing the field makes later broadcast or receive calls fail with IllegalStateException
      // until open runs again.
      mDatagramSocket = null;
      isOpen = false;
    }
  }

  public String getPeerIp() {
    if (rPacket != null && rPacket.getAddress() != null) {
      return rPacket.getAddress().getHostAddress();
    } else {
      // Returns an empty string, not null, when nothing has been received yet.
      return "";
    }
  }

  public boolean isOpen() {
    return isOpen;
  }

  public void open()
      throws SocketException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
      InvocationTargetException {
    // The provider is looked up before close, so a reflection failure leaves any existing socket
    // in place.
    SocketProvider socketProvider = getSocketProvider();
    // Any earlier socket is closed first, so calling open twice replaces the socket instead of
    // keeping two.
    close();
    try {
      if (mLocalPort != -1) {
        mDatagramSocket = (DatagramSocket) socketProvider.getSocket(mLocalPort);
      } else {
        mDatagramSocket = (DatagramSocket) socketProvider.getSocket();
      }
      // Sending to a broadcast address requires this flag on the socket.
      mDatagramSocket.setBroadcast(true);
      isOpen = true;
    } catch (Exception e) {
      isOpen = false;
      // On failure isOpen stays false and the exception reaches the caller.
      throw e;
    }
  }

  public byte[] receive(int aTimeout) {
    if (mDatagramSocket == null) {
      throw new IllegalStateException("must invoke open function first to create socket.");
    }
    if (rPacket == null) {
      rPacket = new DatagramPacket(rBuffer, rBuffer.length);
    }

    try {
      // The timeout in milliseconds applies to this call only, and 0 means wait without limit. A
      // failure to set it is logged and the receive still goes ahead.
      mDatagramSocket.setSoTimeout(aTimeout);
    } catch (SocketException e) {
      logger.logErrorWithException(requestId, e);
    }
    try {
      // receive resets the packet length to the size of the incoming datagram, so each call sees
      // only its own bytes.
      mDatagramSocket.receive(rPacket);
      int nReadLength = rPacket.getLength();
      if (nReadLength > 0) {
        // Copies out of the shared buffer so the next receive cannot overwrite the returned array;
        // a 5-byte reply yields a new 5-byte array.
        byte[] rData = new byte[nReadLength];
        for (int i = 0; i < nReadLength; i++) {
          rData[i] = rPacket.getData()[i];

        }

        return rData;
      }
    } catch (SocketTimeoutException e) {
    } catch (Exception e) {
      logger.logErrorWithException(requestId, e);
    }
    // null covers a timeout, an empty datagram and any logged error alike.
    return null;
  }
}
