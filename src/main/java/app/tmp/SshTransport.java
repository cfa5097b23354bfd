/*
 * Runs the transport over an SSH session built from the TransportConfig and translates session
 * results into ErrorResponse values and transport status changes. The SshClient reports back
 * through onStatus and onData because this object is passed to it as its listener. connect and
 * send map each SshResult, with failures moving the status to disconnected.
 */
package app.tmp;

import com.jaltatia.ssh2.EnumSSH2Status;
import com.jaltatia.tmp.enumerate.EnumTMPTransportStatus;
import com.jaltatia.tmp.enumerate.EnumTMPTransportType;

import app.connection.SshClient;
import app.connection.SshListener;
import app.connection.SshResult;
import app.response.ErrorResponse;
import io.reactivex.Flowable;
import app.tmp.config.TransportConfig;

/**
 * SSH传输层
 */
public class SshTransport extends BaseTransport implements SshListener {

    private SshClient sshSession;

    SshTransport(EnumTMPTransportType type, TransportConfig config) {
        super(
            type,
            config
        );

        // This object is passed as the session's listener, so status changes and incoming data
        // come back through onStatus and onData.
        sshSession = new SshClient(
            config.getHost(),
            config.getPort(),
            config.getUsername(),
            config.getPassword(),
            config.getTimeout(),
            this,
            config.getPrivateKey(),
            config.getPassphrase()
        );
    }

    /**
     * Codes 1 to 13 map to -1400 down to -1412 (code n becomes -1399 - n, so 5 becomes -1404).
     * Every other code, including 0, passes through unchanged.
     */
    private int mapErrorCode(int errCode) {
        switch (errCode) {
        case 1:
            return -1400;

        case 2:
            return -1401;

        case 3:
            return -1402;

        case 4:
            return -1403;

        case 5:
            return -1404;

        case 6:
            return -1405;

        case 7:
            return -1406;

        case 8:
            return -1407;

        case 9:
            return -1408;

        case 10:
            return -1409;

        case 11:
            return -1410;

        case 12:
            return -1411;

        case 13:
            return -1412;

        default:
            return errCode;
        }
    }

    private ErrorResponse toErrorInfo(SshResult result) {
        return new ErrorResponse(
            mapErrorCode(result.getCode()),
            result.getMessage()
        );
    }

    /**
     * Only the disconnected status is acted on; every other session status is ignored here.
     */
    @Override
    public void onStatus(SshResult result, EnumSSH2Status status) {
        if (status == EnumSSH2Status.SSH2_STATUS_DISCONNECTED) {
            setStatusWithError(
                toErrorInfo(result),
                EnumTMPTransportStatus.TMP_TRANSPORT_STATUS_DISCONNECTED
            );
        }
    }

    @Override
    public void onData(byte[] payload) {
        receiveData(payload);
    }

    /**
     * The base transport is disconnected before the SSH session is closed.
     */
    @Override
    public void disconnect() {
        super.disconnect();

        sshSession.disconnect();
    }

    /**
     * Status becomes connecting when the Flowable is subscribed, not when connect is called. The
     * success test uses the raw code; the mapped ErrorResponse is returned either way, so the
     * caller sees code 0 on success.
     */
    @Override
    public Flowable connect() {
        return sshSession.connect()
            .map(value -> {
                final SshResult r = (SshResult) value;
                final ErrorResponse errorInfo = toErrorInfo(r);
                if (r.getCode() == 0) {
                    setStatus(
                        EnumTMPTransportStatus.TMP_TRANSPORT_STATUS_CONNECTED
                    );
                } else {
                    setStatusWithError(
                        errorInfo,
                        EnumTMPTransportStatus.TMP_TRANSPORT_STATUS_DISCONNECTED
                    );

                    // A failed connect also closes the session through disconnect.
                    disconnect();
                }

                return errorInfo;
            })
            .doOnSubscribe(c -> {
                setStatus(
                    EnumTMPTransportStatus.TMP_TRANSPORT_STATUS_CONNECTING
                );
            });
    }

    /**
     * Any non-zero result marks the transport disconnected, but the session is not closed here.
     */
    @Override
    public Flowable send(byte[] payload) {
        return sshSession.send(payload)
            .map(value -> {
                final SshResult r = (SshResult) value;
                final ErrorResponse errorInfo = toErrorInfo(r);
                if (r.getCode() != 0) {
                    setStatusWithError(
                        errorInfo,
                        EnumTMPTransportStatus.TMP_TRANSPORT_STATUS_DISCONNECTED
                    );
                }

                return errorInfo;
            });
    }

}
