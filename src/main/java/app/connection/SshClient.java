package app.connection;

import com.jcraft.jsch.JSch;
import com.jaltatia.ssh2.EnumSSH2Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.net.SocketFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class SshClient implements SshListener {
    // client
    private final JSch jsch = new JSch();
    private String user;
    private String password;
    private final SshListener listener;
    private final String clientVersion;
    // server
    private String host;
    private int port;
    private int aliveInterval;
    // proxy
    private SocketFactoryHandler socketFactoryHandler; // proxy

    private SshSessionTask sessionTask;
    private NioSocketClient socketClient;

    static {
        // These entries map algorithm names to implementation classes that JSch loads by name.
        // Because JSch.setConfig is static, they apply to every JSch instance.
        JSch.setConfig("userauth.password", "com.jaltatia.ssh2.TPUserAuthPasswordMethods");
        configureKex();
        JSch.setConfig("diffie-hellman-group14-sha256", "com.jcraft.jsch.TPDHG256");
        configureMacs();
    }

    public SshClient(String user, String password, String host, int port, int aliveInterval, SshListener listener, SocketFactory socketFactory, String clientVersion) {
        this.user = user;
        this.password = password;
        this.host = host;
        this.port = port;
        this.aliveInterval = aliveInterval;
        this.listener = listener;
        if (socketFactory != null) {
            this.socketFactoryHandler = new SocketFactoryHandler(socketFactory);
        }
        this.clientVersion = clientVersion;
    }

    private ObservableSource startSocket(Integer forwardPort) {
        // The socket client gets this object as its listener, so its callbacks pass through
        // onStatus and onData here.
        socketClient = new NioSocketClient("127.0.0.1", forwardPort, this);
        return Observable.just(socketClient)
                .flatMap(nioSocketClient -> ((NioSocketClient) nioSocketClient).connect());
    }

    // ecdh algorithms first, then diffie-hellman-group14-sha256, then the rest
    private static void configureKex() {
        // Example: "ecdh-sha2-nistp256,diffie-hellman-group14-sha1" becomes
        // "ecdh-sha2-nistp256,diffie-hellman-group14-sha256,diffie-hellman-group14-sha1". With no
        // non-ecdh entries, the list ends with the fixed entry.
        String[] kexAlgorithm = JSch.getConfig("kex").split(",");

        List<String> ecdhKex = new ArrayList<>();
        List<String> otherKex = new ArrayList<>();
        int count = 0;

        for (String kex : kexAlgorithm) {
            if (kex.startsWith("ecdh")) {
                ecdhKex.add(kex);
            } else {
                otherKex.add(kex);
            }
        }

        StringBuilder sb = new StringBuilder();

        for (String ecdh : ecdhKex) {
            sb.append(ecdh).append(",");
        }

        sb.append("diffie-hellman-group14-sha256");

        for (String other : otherKex) {
            // A comma goes before the first remaining entry, to separate it from the fixed entry,
            // and between later entries, but never after the last one.
            if (count == 0) {
                sb.append(",");
            }
            sb.append(other);
            if (count < otherKex.size() - 1) {
                sb.append(",");
            }
            count++;
        }

        JSch.setConfig("kex", sb.toString());
    }

    private static void configureMacs() {
        sortAlgorithms("mac.s2c");
        sortAlgorithms("mac.c2s");
    }


    // moves sha2 algorithms to the front of the configured list
    private static void sortAlgorithms(String key) {
        // Entries whose names contain "sha2" are moved ahead of the others, then the list is
        // rejoined with commas. Example: "hmac-md5,hmac-sha2-256,hmac-sha1" becomes
        // "hmac-sha2-256,hmac-md5,hmac-sha1".
        String[] algorithms = JSch.getConfig(key).split(",");
        Arrays.sort(algorithms, new Comparator<String>() {
            @Override
            public int compare(String a1, String a2) {
                if (a1.contains("sha2")) {
                    return -1;
                } else if (a2.contains("sha2")) {
                    return 1;
                }
                return 0;
            }
        });
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < algorithms.length; i++) {
            sb.append(algorithms[i]);
            if (i < algorithms.length - 1) {
                sb.append(",");
            }
        }

        JSch.setConfig(key, sb.toString());
    }


    @Override
    public void onStatus(SshResult error, EnumSSH2Status status) {
        // Tears down the socket and the session before the listener hears about the disconnect.
        if (status == EnumSSH2Status.SSH2_STATUS_DISCONNECTED) {
            disconnect();
        }
        if (listener != null) {
            listener.onStatus(error, status);
        }
    }

    @Override
    public void onData(byte[] data) {
        if (listener != null) {
            listener.onData(data);
        }
    }

    /**
     * Each close observable is subscribed right here, so the teardown runs on the calling thread
     * before the reference is dropped. The socket close can block for up to 1000 ms.
     */
    public void disconnect() {
        if (socketClient != null) {
            socketClient.close().subscribe();
            socketClient = null;
        }
        if (sessionTask != null) {
            sessionTask.disconnect().subscribe();
            sessionTask = null;
        }
    }

    public Observable connect() {
        // Each subscription replaces sessionTask. If the session result is nonzero, that result is
        // emitted and no socket is opened; otherwise the emitted result is the socket connect's
        // result.
        return Observable.fromCallable(() -> sessionTask = new SshSessionTask(host, port, user, password, aliveInterval, socketFactoryHandler, clientVersion))
                .flatMap(task -> {
                    final SshSessionTask sshSessionTask = (SshSessionTask) task;
                    return sshSessionTask.connect(jsch)
                            .flatMap(result -> {
                                SshResult error = (SshResult) result;
                                if (error.getCode() == 0) {
                                    return startSocket(sshSessionTask.getForwardPort());
                                } else {
                                    return Observable.just(error);
                                }
                            });
                });
    }

    /**
     * Returns code 6 when no socket client exists, either before a successful connect or after
     * disconnect().
     */
    public Observable send(final byte[] request) {
        return Observable.just(request)
                .flatMap(bytes -> {
                    if (socketClient != null) {
                        return socketClient.send((byte[]) bytes);
                    } else {
                        return Observable.just(new SshResult(6, "SSH2 nio Socket is null"));
                    }
                });
    }
}
