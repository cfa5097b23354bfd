package app.connection;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SocketFactory;
import com.jcraft.jsch.TPSSession;

import io.reactivex.Observable;

class SshSessionTask {
    // client
    private String host;
    private int port;
    private String user;
    private String password;
    private final String clientVersion;

    // server
    private int aliveInterval;

    // proxy
    private final SocketFactory socketFactory; // proxy only
    /**
     * Set by the retry predicate after a proxy socket failure; the second attempt reads it and
     * connects without the factory.
     */
    private boolean fallbackToDirect = false;

    // private
    private int forwardPort;
    private Session session;

    SshSessionTask(String host, int port, final String user, final String password, int aliveInterval, SocketFactory socketFactory, final String clientVersion) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        this.socketFactory = socketFactory;
        this.aliveInterval = aliveInterval;
        this.clientVersion = clientVersion;
    }

    private Observable authenticate(Session session) {
        return Observable.just(session)
                .map(item -> {
                    Session target = (Session) item;
                    // Stored before connecting so that the forwarding step and disconnect() reach
                    // this session.
                    this.session = target;

                    // user info
                    SshUserInfo userinfo = new SshUserInfo();
                    userinfo.setPassword(password);
                    target.setUserInfo(userinfo);

                    // server monitoring
                    int alive = aliveInterval;
                    // A negative interval leaves JSch's default; zero and positive values are
                    // passed on.
                    if (alive >= 0) {
                        target.setServerAliveInterval(alive);
                    }

                    // allow at most two authentication attempts
                    target.setConfig("MaxAuthTries", "2");

                    // session socket factory
                    if (socketFactory != null) {
                        target.setSocketFactory(fallbackToDirect ? null : socketFactory);
                    }

                    // Customize client version
                    if (clientVersion != null && !clientVersion.isEmpty()) {
                        // The given version has a fixed suffix appended; an empty or null version
                        // leaves JSch's own version string.
                        String clientVersionWithJschIdentifier = clientVersion + "-2.0-JSCH-0.1.54";
                        target.setClientVersion(clientVersionWithJschIdentifier);
                    }

                    // connect
                    target.connect();

                    return new SshResult(0);
                })
                .retry(1L, item -> { // proxy setup fail. retry without proxy
                    Throwable e = (Throwable) item;
                    if (socketFactory != null && e instanceof JSchException) {
                        fallbackToDirect = e.getMessage() != null && e.getMessage().contains("Session.connect: java.net.SocketException");
                        return fallbackToDirect;
                    }
                    return false;
                })
                .onErrorReturn(item -> {
                    Throwable e = (Throwable) item;
                    String message = e.getMessage();
                    if (message != null) {
                        if (message.contains("Auth fail")) {
                            return new SshResult(11, e.toString());
                        } else if (message.contains("Connection time out") || message.contains("timeout")) {
                            return new SshResult(12, e.toString());
                        }
                    }
                    return new SshResult(1, e.toString());
                })
                .flatMap(item -> {
                    SshResult sshResult = (SshResult) item;
                    if (sshResult.getCode() == 0) {
                        // Local port 0 lets the system pick a free port; setupPortForward stores
                        // the one it picked.
                        return setupPortForward(session, 0, "127.0.0.1", 20002);
                    }
                    return Observable.just(sshResult);
                });
    }

    private Observable createSession(final JSch jsch) {
        return Observable.fromCallable(() -> new TPSSession(jsch.getSession(user, host, port)));
    }

    private Observable setupPortForward(final Session session, final int lport, final String host, final int rport) {
        return Observable.fromCallable(() -> {
            forwardPort = session.setPortForwardingL(lport, host, rport);
            return new SshResult(0);
        }).onErrorReturn(e -> new SshResult(2, e.toString()));
    }

    /**
     * The forward is removed only while the session is connected. The session is cleared
     * afterwards on success and on error.
     */
    Observable disconnect() {
        return Observable.fromCallable(() -> {
            if (session != null && session.isConnected()) {
                if (session.getPortForwardingL() != null) {
                    session.delPortForwardingL(forwardPort);
                }
                session.disconnect();
            }
            return new SshResult(0);
        }).onErrorReturn(e -> new SshResult(3, e.toString()))
                .doOnNext(sshResult -> session = null);
    }

    int getForwardPort() {
        return forwardPort;
    }

    /**
     * Errors from jsch.getSession are not mapped to a result code and reach the subscriber as
     * errors.
     */
    Observable connect(final JSch jsch) {
        return createSession(jsch).flatMap(o -> authenticate((Session) o));
    }
}
