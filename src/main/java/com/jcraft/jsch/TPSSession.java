/*
 * Wraps an existing Session and forwards its configuration, forwarding, channel and I/O calls to
 * it, so the wrapper can stand wherever a Session is expected. Its own logic is in connect: when
 * the client version begins with "TPS-", it runs its own connect sequence against the wrapped
 * session's state; otherwise it calls the wrapped session's connect. That sequence sets up a
 * socket or proxy, exchanges version lines (accepting a server line starting with "SSH-" or
 * "TPS-"), runs key exchange, checks the host key, exchanges NEWKEYS, authenticates and starts the
 * session thread. It reads the wrapped session's package fields directly, sets its private fields
 * through setParam and getProxyParams, and calls its private protocol steps by reflection, so
 * every packet goes through the wrapped session's buffer, packet and IO. The steps must run in
 * protocol order, since each one expects the packet the previous step made the server send.
 */
package com.jcraft.jsch;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Extends Session so it can replace one, but forwards calls to sessionProxy instead of using its
 * own inherited connection state.
 */
public class TPSSession extends Session{

  /**
   * The session every call is forwarded to; connectWithBannerPrefix also reads and writes its
   * fields directly and by reflection, so it holds all connection state.
   */
  private final Session sessionProxy;

  /**
   * Builds the base Session from the wrapped session's JSch instance, user name, host and port,
   * reading them before storing the reference, so the wrapped session must not be null.
   */
  public TPSSession(Session wrappedSession) throws JSchException {
    super(wrappedSession.jsch, wrappedSession.username, wrappedSession.getHost(), wrappedSession.getPort());
    sessionProxy = wrappedSession;
  }

  /**
   * Config lookups go to the wrapped session, so connectWithBannerPrefix sees the same "random",
   * "userauth.*", "MaxAuthTries" and "PreferredAuthentications" values the wrapped connect would.
   */
  public String getConfig(String name) {
    return sessionProxy.getConfig(name);
  }

  public boolean isConnected() {
    return sessionProxy.isConnected();
  }

  /**
   * Send a packet (comprising data as well as length)
   */
  public void write(Packet p) throws Exception {
    sessionProxy.write(p);
  }

  /**
   * Package-private channel write, forwarded so channel code holding this object writes through
   * the wrapped session's transport.
   */
  void write(Packet p, Channel c, int length) throws Exception {
    sessionProxy.write(p, c, length);
  }

  /**
   * Serves as the body of the connect thread started in connectWithBannerPrefix, which is built
   * with this object as its Runnable, so the session loop runs on the wrapped session.
   */
  public void run() {
    sessionProxy.run();
  }

  public void sendIgnore() throws Exception {
    sessionProxy.sendIgnore();
  }

  public void setConfig(Hashtable newConfig) {
    sessionProxy.setConfig(newConfig);
  }

  public void setConfig(Properties newConfig) {
    sessionProxy.setConfig(newConfig);
  }

  public void setConfig(String name, String value) {
    sessionProxy.setConfig(name, value);
  }

  public void setPassword(byte[] password) {
    sessionProxy.setPassword(password);
  }

  @Override
  public void setPassword(String password) {
    sessionProxy.setPassword(password);
  }

  public void rekey() throws Exception {
    sessionProxy.rekey();
  }

  public int setPortForwardingL(String spec) throws JSchException {
    return sessionProxy.setPortForwardingL(spec);
  }

  @Override
  public int setPortForwardingL(int lport, String host, int rport) throws JSchException {
    return sessionProxy.setPortForwardingL(lport, host, rport);
  }

  public int setPortForwardingL(String bind_address,
                                int lport, String host, int rport)
      throws JSchException {
    return sessionProxy.setPortForwardingL(bind_address, lport, host, rport);
  }

  @Override
  public int setPortForwardingL(String bind_address,
                                int lport, String host, int rport,
                                ServerSocketFactory ssf)
      throws JSchException {
    return sessionProxy.setPortForwardingL(bind_address, lport, host, rport, ssf);
  }

  public void delPortForwardingL(String bind_address,
                                 int lport) throws JSchException {
    sessionProxy.delPortForwardingL(bind_address, lport);
  }

  public void delPortForwardingL(int lport) throws JSchException {
    sessionProxy.delPortForwardingL(lport);
  }

  public String[] getPortForwardingL() throws JSchException {
    return sessionProxy.getPortForwardingL();
  }

  public void disconnect() {
    sessionProxy.disconnect();
  }

  public void encode(Packet packet) throws Exception {
    sessionProxy.encode(packet);
  }

  public void sendKeepAliveMsg() throws Exception {
    sessionProxy.sendKeepAliveMsg();
  }

  @Override
  public void noMoreSessionChannels() throws Exception {
    sessionProxy.noMoreSessionChannels();
  }

  public Channel openChannel(String type) throws JSchException {
    return sessionProxy.openChannel(type);
  }

  public Channel getStreamForwarder(String host, int port)
      throws JSchException {
    return sessionProxy.getStreamForwarder(host, port);
  }

  public void setSocketFactory(SocketFactory sf) {
    sessionProxy.setSocketFactory(sf);
  }

  public int setPortForwardingR(String spec) throws JSchException {
    return sessionProxy.setPortForwardingR(spec);
  }

  @Override
  public void setPortForwardingR(int rport, String daemon) throws JSchException {
    sessionProxy.setPortForwardingR(rport, daemon);
  }

  public void setPortForwardingR(String bind_address, int rport, String host, int lport) throws JSchException {
    sessionProxy.setPortForwardingR(bind_address, rport, host, lport);
  }

  public void setPortForwardingR(int rport, String host,int lport) throws JSchException {
    sessionProxy.setPortForwardingR(rport, host, lport);
  }

  public void delPortForwardingR(int rport) throws JSchException {
    sessionProxy.delPortForwardingR(rport);
  }

  public void delPortForwardingR(String bind_address, int rport) throws JSchException {
    sessionProxy.delPortForwardingR(bind_address, rport);
  }

  public String[] getPortForwardingR() throws JSchException {
    return sessionProxy.getPortForwardingR();
  }

  /**
   * Sets the HostKeyRepository of the wrapped session.
   */
  public void setHostKeyRepository(HostKeyRepository foo) {
    sessionProxy.setHostKeyRepository(foo);
  }

  public HostKeyRepository getHostKeyRepository() {
    return sessionProxy.getHostKeyRepository();
  }

  public void setHostKeyAlias(String hostKeyAlias) {
    sessionProxy.setHostKeyAlias(hostKeyAlias);
  }

  public String getHostKeyAlias() {
    return sessionProxy.getHostKeyAlias();
  }

  public void setDaemonThread(boolean enable) {
    sessionProxy.setDaemonThread(enable);
  }

  public void setInputStream(InputStream in) {
    sessionProxy.setInputStream(in);
  }

  public void setOutputStream(OutputStream out) {
    sessionProxy.setOutputStream(out);
  }

  public void setX11Host(String host) {
    sessionProxy.setX11Host(host);
  }

  public void setX11Port(int port) {
    sessionProxy.setX11Port(port);
  }

  public void setX11Cookie(String cookie) {
    sessionProxy.setX11Cookie(cookie);
  }

  @Override
  public void setPort(int port) {
    // Changes only the wrapped session's port; getPort reads it back from there, not from the base
    // fields set by the constructor.
    sessionProxy.setPort(port);
  }

  @Override
  public void setHost(String host) {
    sessionProxy.setHost(host);
  }

  void setUserName(String username) {
    sessionProxy.setUserName(username);
  }

  public void setTimeout(int timeout) throws JSchException {
    sessionProxy.setTimeout(timeout);
  }

  public void setUserInfo(UserInfo userinfo) {
    sessionProxy.setUserInfo(userinfo);
  }

  public UserInfo getUserInfo() {
    return sessionProxy.getUserInfo();
  }

  public void setServerAliveInterval(int interval) throws JSchException {
    sessionProxy.setServerAliveInterval(interval);
  }

  public int getServerAliveInterval() {
    return sessionProxy.getServerAliveInterval();
  }

  public void setServerAliveCountMax(int count) {
    sessionProxy.setServerAliveCountMax(count);
  }

  public int getServerAliveCountMax() {
    return sessionProxy.getServerAliveCountMax();
  }

  public int getTimeout() {
    return sessionProxy.getTimeout();
  }

  @Override
  public String getServerVersion() {
    return sessionProxy.getServerVersion();
  }

  @Override
  public String getClientVersion() {
    return sessionProxy.getClientVersion();
  }

  @Override
  public void setClientVersion(String cv) {
    sessionProxy.setClientVersion(cv);
  }

  public void setProxy(Proxy proxy) {
    sessionProxy.setProxy(proxy);
  }

  public void setIdentityRepository(IdentityRepository identityRepository) {
    sessionProxy.setIdentityRepository(identityRepository);
  }

  public HostKey getHostKey() {
    return sessionProxy.getHostKey();
  }

  public String getHost() {
    // Host, port and user name are read from the wrapped session, so later setHost, setPort or
    // setUserName calls show up here.
    return sessionProxy.getHost();
  }

  public int getPort() {
    return sessionProxy.getPort();
  }

  public String getUserName() {
    return sessionProxy.getUserName();
  }

  IdentityRepository getIdentityRepository() {
    return sessionProxy.getIdentityRepository();
  }

  byte[] getSessionId() {
    return sessionProxy.getSessionId();
  }

  public Buffer read(Buffer buf) throws Exception {
    // Reads the next packet through the wrapped session; connectWithBannerPrefix stores the
    // returned Buffer back into sessionProxy.buf after each read.
    return sessionProxy.read(buf);
  }

  /**
   * The private accessors below reach named private fields of the wrapped session by reflection; a
   * name that does not match makes the get return null and the set leave the field unchanged after
   * printing the error.
   */
  private IO getIO() {
    return (IO) getProxyParams("io");
  }

  private void setIo(IO io) {
    setParam("io", io);
  }

  private Object getLock() {
    return getProxyParams("lock");
  }

  private void setSocket(Socket socket) {
    setParam("socket", socket);
  }

  private Proxy getProxy() {
    return (Proxy) getProxyParams("proxy");
  }

  private void setInKex(boolean b) {
    // in_kex is cleared on each failure path of connectWithBannerPrefix before it throws.
    setParam("in_kex", b);
  }

  private void setServiceVersion(byte[] version) {
    setParam("V_S",version);
  }

  /**
   * Failures are printed and the underlying exception is rethrown, so connect stops here instead of
   * waiting for a reply to a KEXINIT that was never sent.
   */
  private void proxySendKexinit() throws Exception {
    try {
      // setAccessible lets the reflective call reach a method of the wrapped session that is not
      // public.
      Method method = sessionProxy.getClass().getDeclaredMethod("send_kexinit");
      method.setAccessible(true);
      method.invoke(sessionProxy);
    } catch (Exception e) {
      e.printStackTrace();
      rethrowCause(e);
    }
  }

  /**
   * Rethrows what the wrapped method threw, unwrapped from InvocationTargetException, so the
   * connect failure path handles it as Session.connect would.
   */
  private static void rethrowCause(Exception e) throws Exception {
    // For example, an InvocationTargetException wrapping a JSchException rethrows that
    // JSchException, one wrapping an Error rethrows the Error, and a NoSuchMethodException, having
    // no target cause, is rethrown as it is.
    Throwable cause = (e instanceof InvocationTargetException && e.getCause() != null) ? e.getCause() : e;
    if (cause instanceof Error) {
      throw (Error) cause;
    }
    // A cause that is a Throwable but neither an Error nor an Exception falls back to throwing the
    // original exception.
    throw (cause instanceof Exception) ? (Exception) cause : e;
  }

  /**
   * Processes the server KEXINIT held in buf and returns the KeyExchange that then drives the
   * exchange loop in connectWithBannerPrefix.
   */
  private KeyExchange proxyReceiveKexinit(Buffer buf) throws Exception {
    try {
      Method method = sessionProxy.getClass().getDeclaredMethod("receive_kexinit", Buffer.class);
      method.setAccessible(true);
      return (KeyExchange) method.invoke(sessionProxy, buf);
    } catch (Exception e) {
      e.printStackTrace();
      rethrowCause(e);
    }
    // rethrowCause throws on every path, so this return is never reached; Java still requires it.
    return null;
  }

  private void setKexStartTime(long kex_start_time) {
    setParam("kex_start_time", kex_start_time);
  }

  private void setInPrompt(boolean in_prompt) {
    setParam("in_prompt", in_prompt);
  }

  /**
   * This helper does not swallow errors. A JSchException thrown
   * inside checkHost, such as a rejected host key, is unwrapped and rethrown unchanged, and any
   * other failure is wrapped, so connect always stops here on a host check failure.
   */
  private void proxyCheckHost(String chost, int port, KeyExchange kex) throws JSchException {
    try {
      // The argument types must match the wrapped method's declared signature exactly, including
      // the primitive int, or getDeclaredMethod fails and the outer catch wraps that failure.
      Method method = sessionProxy.getClass().getDeclaredMethod("checkHost", String.class, int.class, KeyExchange.class);
      method.setAccessible(true);
      method.invoke(sessionProxy, chost, port, kex);
    } catch (InvocationTargetException e) {
      e.printStackTrace();
      Throwable cause = e.getCause();
      if (cause instanceof JSchException) {
        throw (JSchException) cause;
      }
      // String.valueOf turns a missing cause into the text "null" instead of failing while the
      // exception is built.
      throw new JSchException(String.valueOf(cause), cause);
    } catch (Exception e) {
      e.printStackTrace();
      throw new JSchException(e.toString(), e);
    }
  }

  private void proxySendNewkeys() throws Exception {
    try {
      Method method = sessionProxy.getClass().getDeclaredMethod("send_newkeys");
      method.setAccessible(true);
      method.invoke(sessionProxy);
    } catch (Exception e) {
      e.printStackTrace();
      rethrowCause(e);
    }
  }

  private void proxyReceiveNewkeys(Buffer buf, KeyExchange kex) throws Exception {
    try {
      Method method = sessionProxy.getClass().getDeclaredMethod("receive_newkeys", Buffer.class, KeyExchange.class);
      method.setAccessible(true);
      method.invoke(sessionProxy, buf, kex);
    } catch (Exception e) {
      e.printStackTrace();
      rethrowCause(e);
    }
  }

  private void setConnectThread(Thread connectThread) {
    setParam("connectThread", connectThread);
  }

  private void setConnected(boolean isConnected) {
    setParam("isConnected",isConnected);
  }

  private void setAuthed(boolean isAuthed) {
    setParam("isAuthed", isAuthed);
  }

  private void proxyRequestPortForwarding() {
    try {
      // Runs after the connect thread has started, asking the wrapped session to set up its
      // configured port forwardings.
      Method method = sessionProxy.getClass().getDeclaredMethod("requestPortForwarding");
      method.setAccessible(true);
      method.invoke(sessionProxy);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setParam(String param, Object object) {
    try {
      Field field = sessionProxy.getClass().getDeclaredField(param);
      field.setAccessible(true);
      // Field.set unboxes Boolean or Long values into primitive fields such as in_kex or
      // kex_start_time.
      field.set(sessionProxy, object);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private Object getProxyParams(String param) {
    try {
      Field field = sessionProxy.getClass().getDeclaredField(param);
      field.setAccessible(true);
      return field.get(sessionProxy);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached only when the lookup or read failed, so getIO, getLock and getProxy pass null on to
    // their callers.
    return null;
  }

  /**
   * Connects the wrapped session like Session.connect, but also accepts a
   * server version line starting with "TPS-".
   */
  private void connectWithBannerPrefix(int connectTimeout) throws JSchException {
    // isConnected reads the wrapped session's flag, so a session already connected by either path
    // is refused.
    if (isConnected()) {
      throw new JSchException("session is already connected");
    }
    // A fresh IO is stored in the wrapped session and read back, so the streams set below belong
    // to the object its read and write use.
    setIo(new IO());
    IO io = getIO();

    // The random generator class is named by the "random" config entry and created only if none
    // exists yet; Packet.setRandom then installs it.
    if (random == null) {
      try {
        random = (Random) Class.forName(getConfig("random")).newInstance();
      } catch (Exception e) {
        throw new JSchException(e.toString(), e);
      }
    }
    Packet.setRandom(random);

    if (JSch.getLogger().isEnabled(Logger.INFO)) {
      JSch.getLogger().log(Logger.INFO, "Connecting to " + sessionProxy.host + " port " + sessionProxy.port);
    }

    try {
      try {
        int i, j;
        Socket socket;

        // A configured Proxy supplies the streams and socket; without one a direct socket is made,
        // through the socket factory when one is set.
        Proxy proxy = getProxy();

        if (proxy == null) {
          InputStream inputStream;
          OutputStream outputStream;

          if (sessionProxy.socket_factory == null) {
            socket = Util.createSocket(sessionProxy.host, sessionProxy.port, connectTimeout);
            setSocket(socket);
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
          } else {
            socket = sessionProxy.socket_factory.createSocket(sessionProxy.host, sessionProxy.port);
            setSocket(socket);
            inputStream = sessionProxy.socket_factory.getInputStream(socket);
            outputStream = sessionProxy.socket_factory.getOutputStream(socket);
          }
          // TCP_NODELAY sends the small handshake writes at once instead of holding them back to
          // batch.
          socket.setTcpNoDelay(true);
          io.setInputStream(inputStream);
          io.setOutputStream(outputStream);
        } else {
          synchronized (proxy) {
            proxy.connect(sessionProxy.socket_factory, sessionProxy.host, sessionProxy.port, connectTimeout);
            io.setInputStream(proxy.getInputStream());
            io.setOutputStream(proxy.getOutputStream());
            setSocket(proxy.getSocket());
            // socket stays null on the proxy path, so neither socket timeout below is applied to
            // the proxy's socket.
            socket = null;
          }
        }
        // During the handshake the read timeout is the connect timeout; after authentication it is
        // replaced by the session timeout.
        if (connectTimeout > 0 && socket != null) {
          socket.setSoTimeout(connectTimeout);
        }
        // From here the connected flag is true, which the failure path uses to decide whether to
        // send a disconnect message.
        setConnected(true);
        if (JSch.getLogger().isEnabled(Logger.INFO)) {
          JSch.getLogger().log(Logger.INFO, "Connection established");
        }
        // The wrapped session is registered with JSch, so its disconnect removes it again.
        sessionProxy.jsch.addSession(sessionProxy);

        {
          // Send the client version line terminated by '\n' in a single write.
          byte[] foo = Util.str2byte(getClientVersion());
          byte[] bar = new byte[foo.length + 1];
          System.arraycopy(foo, 0, bar, 0, foo.length);
          bar[bar.length - 1] = '\n';
          io.put(bar, 0, bar.length);
        }

        // Reads server lines byte by byte into the wrapped buffer until one is accepted as a
        // version line; other lines are dropped and the next line overwrites the buffer from index
        // 0.
        while (true) {
          i = 0;
          j = 0;
          while (i < sessionProxy.buf.buffer.length) {
            // getByte returns a negative value at end of stream, which ends the line and then the
            // connect attempt.
            j = io.getByte();
            if (j < 0)
              break;
            sessionProxy.buf.buffer[i] = (byte) j;
            i++;
            if (j == '\n')
              break;
          }
          if (j < 0) {
            throw new JSchException("connection is closed by foreign host");
          }

          // Strips the line ending so i becomes the content length; for "SSH-2.0-x\r\n" the loop
          // stops at i = 11, and removing '\n' then '\r' leaves i = 9.
          if (sessionProxy.buf.buffer[i - 1] == '\n') { // 0x0a
            i--;
            if (i > 0 && sessionProxy.buf.buffer[i - 1] == '\r') { // 0x0d
              i--;
            }
          }

          // Lines not starting with "SSH-" or "TPS-" are skipped; a line filling the whole buffer is rejected.
          if (i > 3
              && (i == sessionProxy.buf.buffer.length
              || (sessionProxy.buf.buffer[0] == 'S' && sessionProxy.buf.buffer[1] == 'S' && sessionProxy.buf.buffer[2] == 'H' && sessionProxy.buf.buffer[3] == '-')
              || (sessionProxy.buf.buffer[0] == 'T' && sessionProxy.buf.buffer[1] == 'P' && sessionProxy.buf.buffer[2] == 'S' && sessionProxy.buf.buffer[3] == '-'))) {
            // Rejects lines that filled the buffer, lines shorter than 7 bytes and protocol 1
            // lines other than 1.99: "SSH-1.5-x" has '1' at index 4 and '5' at index 6 and fails,
            // "SSH-1.99-x" has '9' at index 6 and passes, and "SSH-2.0-x" and "TPS-2.0-x" pass.
            if (i == sessionProxy.buf.buffer.length ||
                i < 7 ||                         // SSH-1.99
                (sessionProxy.buf.buffer[4] == '1' && sessionProxy.buf.buffer[6] != '9')   // SSH-1.5
                ) {
              throw new JSchException("invalid server's version string");
            }
            break;
          }
        }
        // Only the i content bytes, without the line ending, are stored as the server version V_S
        // used later in key exchange.
        byte[] foo = new byte[i];
        System.arraycopy(sessionProxy.buf.buffer, 0, foo, 0, i);
        setServiceVersion(foo);

        if (JSch.getLogger().isEnabled(Logger.INFO)) {
          JSch.getLogger().log(Logger.INFO, "Remote version string: " + Util.byte2str(foo));
          JSch.getLogger().log(Logger.INFO, "Local version string: " + Util.byte2str(Util.str2byte(getClientVersion())));
        }

        // KEXINIT is sent first, and the first packet read afterwards must be the server's
        // KEXINIT, or connect fails with the received command number in the message.
        proxySendKexinit();
        sessionProxy.buf=read(sessionProxy.buf);
        if (sessionProxy.buf.getCommand() != SSH_MSG_KEXINIT) {
          setInKex(false);
          throw new JSchException("invalid protocol: " + sessionProxy.buf.getCommand());
        }
        if (JSch.getLogger().isEnabled(Logger.INFO)) {
          JSch.getLogger().log(Logger.INFO, "SSH_MSG_KEXINIT received");
        }

        KeyExchange kex = proxyReceiveKexinit(sessionProxy.buf);

        long kexStartTime = 0;
        // Each packet must carry the command the KeyExchange is waiting for; kex.next consumes it
        // and advances the state until STATE_END, while a false result or any other command ends
        // connect.
        while (true) {
          sessionProxy.buf=read(sessionProxy.buf);
          if (kex.getState() == sessionProxy.buf.getCommand()) {
            // kex_start_time is refreshed in the wrapped session at each key exchange step.
            kexStartTime = System.currentTimeMillis();
            setKexStartTime(kexStartTime);
            boolean result = kex.next(sessionProxy.buf);
            if (!result) {
              setInKex(false);
              throw new JSchException("verify: " + result);
            }
          } else {
            setInKex(false);
            throw new JSchException("invalid protocol(kex): " + sessionProxy.buf.getCommand());
          }
          if (kex.getState() == KeyExchange.STATE_END) {
            break;
          }
        }
        try {
          // in_prompt is true while checkHost runs, which may ask the user about the host key; the
          // stored start time then moves forward by that duration, e.g. a start of 1000 ms plus a
          // 300 ms check stores 1300.
          long startTime = System.currentTimeMillis();
          setInPrompt(true);
          proxyCheckHost(sessionProxy.host, sessionProxy.port, kex);
          setInPrompt(false);
          setKexStartTime(kexStartTime+(System.currentTimeMillis()-startTime));
        } catch (JSchException ee) {
          setInKex(false);
          setInPrompt(false);
          throw ee;
        }

        // New keys are sent only after the host key was accepted, and the server's NEWKEYS must be
        // the very next packet.
        proxySendNewkeys();

        // receive SSH_MSG_NEWKEYS(21)
        sessionProxy.buf=read(sessionProxy.buf);
        if (sessionProxy.buf.getCommand() == SSH_MSG_NEWKEYS) {
          if (JSch.getLogger().isEnabled(Logger.INFO)) {
            JSch.getLogger().log(Logger.INFO, "SSH_MSG_NEWKEYS received");
          }
          proxyReceiveNewkeys(sessionProxy.buf, kex);
        } else {
          setInKex(false);
          throw new JSchException("invalid protocol(newkyes): " + sessionProxy.buf.getCommand());
        }

        try {
          // MaxAuthTries, when set, must parse as an integer, or connect fails naming the bad
          // value.
          String s = getConfig("MaxAuthTries");
          if (s != null) {
            sessionProxy.max_auth_tries = Integer.parseInt(s);
          }
        } catch (NumberFormatException e) {
          throw new JSchException("MaxAuthTries: " + getConfig("MaxAuthTries"), e);
        }

        boolean auth = false;
        boolean auth_cancel = false;

        UserAuth ua = null;
        try {
          // The "none" method runs first; its class must be a UserAuthNone, since its method list
          // is read through that cast when it does not succeed.
          ua = (UserAuth) Class.forName(getConfig("userauth.none")).newInstance();
        } catch (Exception e) {
          throw new JSchException(e.toString(), e);
        }

        auth = ua.start(sessionProxy);

        String cmethods = getConfig("PreferredAuthentications");
        String[] cmethoda = Util.split(cmethods, ",");

        String smethods = null;
        // The lowercased server list limits which preferred methods are tried; when the server
        // listed none, every preferred method is allowed.
        if (!auth) {
          smethods = ((UserAuthNone) ua).getMethods();
          if (smethods != null) {
            smethods = smethods.toLowerCase();
          } else {
            // the server listed no methods, so try the preferred ones
            smethods = cmethods;
          }
        }

        String[] smethoda = Util.split(smethods, ",");

        int methodi = 0;

        loop:
        while (true) {
          // Walks PreferredAuthentications in order, skipping methods the server did not list;
          // methodi keeps its place when the outer loop restarts.
          while (!auth &&
              cmethoda != null && methodi < cmethoda.length) {
            String method = cmethoda[methodi++];
            boolean acceptable = false;
            for (int k = 0; k < smethoda.length; k++) {
              if (smethoda[k].equals(method)) {
                acceptable = true;
                break;
              }
            }
            if (!acceptable) {
              continue;
            }

            if (JSch.getLogger().isEnabled(Logger.INFO)) {
              String str = "Authentications that can continue: ";
              // The log line lists the current method and every preferred method after it.
              for (int k = methodi - 1; k < cmethoda.length; k++) {
                str += cmethoda[k];
                if (k + 1 < cmethoda.length)
                  str += ",";
              }
              JSch.getLogger().log(Logger.INFO, str);
              JSch.getLogger().log(Logger.INFO, "Next authentication method: " + method);
            }

            // A method with no "userauth.<method>" config entry, or whose class fails to load,
            // leaves ua null and is skipped.
            ua = null;
            try {
              if (getConfig("userauth." + method) != null) {
                ua = (UserAuth) Class.forName(getConfig("userauth." + method)).newInstance();
              }
            } catch (Exception e) {
              if (JSch.getLogger().isEnabled(Logger.WARN)) {
                JSch.getLogger().log(Logger.WARN, "failed to load " + method + " method");
              }
            }

            if (ua != null) {
              auth_cancel = false;
              try {
                auth = ua.start(sessionProxy);

                if (auth &&
                    JSch.getLogger().isEnabled(Logger.INFO)) {
                  JSch.getLogger().log(Logger.INFO, "Authentication succeeded (" + method + ").");
                }
              } catch (JSchAuthCancelException ee) {
                auth_cancel = true;
              } catch (JSchPartialAuthException ee) {
                // Partial success replaces the server's method list, and the preferred list is
                // walked again from its start only when that list changed, e.g.
                // "publickey,password" becoming "password".
                String tmp = smethods;
                smethods = ee.getMethods();
                smethoda = Util.split(smethods, ",");
                if (!tmp.equals(smethods)) {
                  methodi = 0;
                }
                auth_cancel = false;
                continue loop;
              } catch (RuntimeException ee) {
                throw ee;
              } catch (JSchException ee) {
                throw ee;
              } catch (Exception ee) {
                if (JSch.getLogger().isEnabled(Logger.WARN)) {
                  JSch.getLogger().log(Logger.WARN,
                      "an exception during authentication\n"
                          + ee.toString());
                }
                break loop;
              }
            }
          }
          // Reached when auth succeeds or the preferred list runs out; the labelled loop repeats
          // only through continue loop.
          break;
        }

        // auth_cancel is reset each time a method starts, so a cancel followed by another method
        // that starts and fails reports "Auth fail".
        if (!auth) {
          if (sessionProxy.auth_failures >= sessionProxy.max_auth_tries) {
            if (JSch.getLogger().isEnabled(Logger.INFO)) {
              JSch.getLogger().log(Logger.INFO, "Login trials exceeds " + sessionProxy.max_auth_tries);
            }
          }
          if (auth_cancel)
            throw new JSchException("Auth cancel");
          throw new JSchException("Auth fail");
        }

        // The session timeout replaces the handshake timeout only when one of the two is positive,
        // so a socket that never got a timeout keeps none.
        if (socket != null &&
            (connectTimeout > 0 || sessionProxy.getTimeout() > 0)) {
          socket.setSoTimeout(sessionProxy.getTimeout());
        }

        setAuthed(true);

        // Under the wrapped session's lock, the connected flag is checked again so the thread and
        // port forwarding start only for a session still connected at this point.
        synchronized (getLock()) {
          if (isConnected()) {
            Thread connectThread = new Thread(this);
            setConnectThread(connectThread);
            connectThread.setName("Connect thread " + sessionProxy.host + " session");
            if (sessionProxy.daemon_thread) {
              connectThread.setDaemon(sessionProxy.daemon_thread);
            }
            connectThread.start();

            proxyRequestPortForwarding();
          }
        }
        return;
      } catch (Exception e) {
        // On any failure, a disconnect message carrying the exception text is sent if the
        // transport is up, then the session is torn down; errors in both steps are ignored so the
        // original exception is the one thrown.
        setInKex(false);
        try {
          if (isConnected()) {
            String message = e.toString();
            sessionProxy.packet.reset();
            // The buffer is grown to hold the message text plus the fixed fields before they are
            // written.
            sessionProxy.buf.checkFreeSize(message.length() + 143);
            sessionProxy.buf.putByte((byte) SSH_MSG_DISCONNECT);
            sessionProxy.buf.putInt(3);
            sessionProxy.buf.putString(Util.str2byte(message));
            sessionProxy.buf.putString(Util.str2byte("en"));
            write(sessionProxy.packet);
          }
        } catch (Exception ee) {
        }
        try {
          disconnect();
        } catch (Exception ee) {
        }
        setConnected(false);
        // RuntimeException and JSchException keep their type; anything else is wrapped with a
        // "Session.connect: " prefix.
        if (e instanceof RuntimeException) throw (RuntimeException) e;
        if (e instanceof JSchException) throw (JSchException) e;
        throw new JSchException("Session.connect: " + e);
      }
    } finally {
      // The wrapped password is zeroed with Util.bzero and dropped after every attempt, whether it
      // succeeded or failed.
      Util.bzero(sessionProxy.password);
      sessionProxy.password = null;
    }
  }

  @Override
  public void connect() throws JSchException {
    // Uses the wrapped session's timeout as the connect timeout.
    connect(getTimeout());
  }

  @Override
  public void connect(int connectTimeout) throws JSchException {
    // Only a client version starting with "TPS-" takes the custom sequence; any other, such as
    // "SSH-2.0-x", goes straight to the wrapped session's connect.
    if (getClientVersion().startsWith("TPS-")) {
      connectWithBannerPrefix(connectTimeout);
    } else {
      sessionProxy.connect(connectTimeout);
    }
  }

  @Override
  public int setPortForwardingL(String bind_address,
                                int lport,
                                String host,
                                int rport,
                                ServerSocketFactory ssf, int connectTimeout)
      throws JSchException {
    return sessionProxy.setPortForwardingL(bind_address, lport, host, rport, ssf, connectTimeout);
  }

  @Override
  public void setPortForwardingR(int rport,
                                 String host,
                                 int lport,
                                 SocketFactory sf)
      throws JSchException {
    sessionProxy.setPortForwardingR(rport, host, lport, sf);
  }

  @Override
  public void setPortForwardingR(String bind_address,
                                 int rport,
                                 String host,
                                 int lport,
                                 SocketFactory sf)
      throws JSchException {
    sessionProxy.setPortForwardingR(bind_address, rport, host, lport, sf);
  }

  @Override
  public void setPortForwardingR(int rport,
                                 String daemon,
                                 Object[] forward)
      throws JSchException {
    sessionProxy.setPortForwardingR(rport, daemon, forward);
  }

  @Override
  public void setPortForwardingR(String bind_address, int rport,
                                 String daemon,
                                 Object[] forward)
      throws JSchException {
    sessionProxy.setPortForwardingR(bind_address, rport, daemon, forward);
  }

  @Override
  void addChannel(Channel channel) {
    // Channels are registered with the wrapped session, the one that owns the transport and its
    // session loop.
    sessionProxy.addChannel(channel);
  }
}
