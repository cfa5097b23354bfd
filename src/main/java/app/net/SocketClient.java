/*
 * Blocking TLS client that wraps an SSLSocket with buffered streams for writing raw bytes and
 * reading raw data or a complete HTTP response. A constructor prepares the socket, bound to a
 * local port or carrying an SNI name; then connect, connectSecure or connectWithAuth opens it,
 * creates the streams and marks the client open. Read and write calls do nothing useful until one
 * of those has succeeded, and close tears the streams and socket down once. Errors from write are
 * kept in _error until takeError collects them.
 */
package app.net;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import okhttp3.internal.tls.OkHostnameVerifier;

import app.support2.SslClientFactory;
import app.tls.TextPair;
import app.tls.TlsConfig;
import app.tls.socket.CustomSslSocket;
import app.tls.socket.CustomSslSocketFactory;
import app.util8.AppLogger;

/**
 * Blocking TLS socket client with simple HTTP response reading.
 */
public class SocketClient {
    private SSLSocket _socket;
    /**
     * Starts true so that close before any connect does nothing; cleared by each successful
     * connect variant.
     */
    private boolean _closed = true;
    private DataInputStream _input;
    private BufferedOutputStream _output;
    private String _error;
    /**
     * Lazily created 512-byte scratch buffer reused by every readBytes call.
     */
    private byte[] buffer;
    private int _contentLength = 0;

    /** Creates an unconnected TLS socket bound to the given local port. */
    public SocketClient(int localPort) {
        // Failures are only printed, so _socket may stay null and a later connect would fail.
        try {
            _socket = (SSLSocket) new SslClientFactory().createSslContext().getSocketFactory().createSocket();
            _socket.setKeepAlive(true);
            _socket.bind(new InetSocketAddress(localPort));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Creates an unconnected TLS socket that sends the given name as SNI. */
    public SocketClient(String serverName) {
        try {
            _socket = (SSLSocket) new SslClientFactory().createSslContext().getSocketFactory().createSocket();
            _socket.setKeepAlive(true);
            // SNI is set only when a non-empty name is given; otherwise the socket's default
            // parameters are kept.
            if (!TextUtils.isEmpty(serverName)) {
                SSLParameters sslParams = _socket.getSSLParameters();
                List<SNIServerName> serverNames = Collections.singletonList(new SNIHostName(serverName));
                sslParams.setServerNames(serverNames);
                _socket.setSSLParameters(sslParams);
            }
        } catch (Exception e) {
            AppLogger.logException(e,"");
        }
    }

    public void close() {
        // Each stream and the socket is closed in its own try block so that one failure does not
        // stop the others from closing.
        if (_closed) return;

        // close all stream
        try {
            if (_socket != null && !_socket.isClosed() && _input != null) _input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (_socket != null && !_socket.isClosed() && _output != null) _output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (_socket != null && !_socket.isClosed())
                _socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        _closed = true;
    }

    public boolean connect(String host, int port) throws IOException {
        // Waits at most 10 seconds for the TCP connection; a timeout surfaces as an IOException.
        _socket.connect(new InetSocketAddress(host, port), 10000);
        if (_socket.isConnected()) {
            _closed = false;
           _input = new DataInputStream(_socket.getInputStream());
            _output = new BufferedOutputStream(_socket.getOutputStream());
            return true;
        }
        return false;
    }

    /**
     * Connects over TLS and verifies the server's hostname when one is given.
     * @param host server host
     * @param port server port
     */
    public void connectSecure(String host, int port) throws Exception {
        _socket.connect(new InetSocketAddress(host, port), 10000);
        // getSession runs the TLS handshake if it has not happened yet, so the session is ready
        // for hostname verification.
        SSLSession session = _socket.getSession();
        if (_socket.isConnected()) {
            if (!TextUtils.isEmpty(host)) {
                // Checks the certificate against the dialed host rather than the SNI name; on
                // failure the socket is closed before throwing.
                if (!OkHostnameVerifier.INSTANCE.verify(host, session)) {
                    _socket.close();
                    throw new Exception("hostname verify fail");
                }
                AppLogger.logDebug("hostname verify success");
            }
            _closed = false;
            _input = new DataInputStream(_socket.getInputStream());
            _output = new BufferedOutputStream(_socket.getOutputStream());
        }
    }

    public boolean connectWithAuth(String host, int port, String user, String pass) throws IOException {
        TextPair authentication = new TextPair(user, pass);
        // Timeouts are 10 seconds to connect and 15 seconds per read, applied by the custom
        // factory.
        CustomSslSocketFactory factory = new CustomSslSocketFactory(TlsConfig.tlsVersions, TlsConfig.cipherSuites, authentication, 23);
        factory.setConnectTimeoutMillis(10 * 1000);
        factory.setReadTimeoutMillis(15 * 1000);
        // Closes and replaces any socket made by the constructor.
        try {
            if (_socket != null && !_socket.isClosed()) _socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        _socket = (CustomSslSocket) factory.createSocket(host, port);
        ((CustomSslSocket) _socket).connect();
        _closed = false;
        _input = new DataInputStream(_socket.getInputStream());
        _output = new BufferedOutputStream(_socket.getOutputStream());
        return true;
    }

    /**
     * Returns the last write error message and clears it, so each error is reported once; null
     * means no error since the last call.
     */
    public String takeError() {
        String error = _error;
        _error = null;
        return error;
    }

    public int read(byte[] buffer) throws IOException {
        // Returns 0 when not connected, distinct from the -1 a stream returns at its end.
        if(_input!=null) return _input.read(buffer);
        else return 0;
    }

    /**
     * Reads header lines up to the blank line, copying each into the result with CRLF and noting
     * Content-Length and chunked Transfer-Encoding, then appends the body decoded with the
     * platform charset. For "Content-Length: 12", splitting on ": " gives "12" and exactly 12 body
     * bytes are read. Returns "" when not connected.
     */
    public String readHttpResponse() throws IOException {
        if (_input == null)
            return "";
        StringBuilder response = new StringBuilder("");
        int read;
        String line;
        int responseContentLength = 0;
        boolean chunked = false;
        while(!TextUtils.isEmpty((line = _input.readLine()))) {
            response.append(line).append("\r\n");
            if(line.contains("Content-Length") || line.contains("content-length")) {
                String[] headerLine = line.split(": ");
                String contentLengthStr = headerLine[1];
                // This value is Long.MAX_VALUE and is treated as no declared length, so no body is
                // read.
                if("9223372036854775807".equals(contentLengthStr)) {
                    responseContentLength = 0;
                } else {
                    responseContentLength = Integer.parseInt(contentLengthStr);
                }
            }
            if(line.contains("Transfer-Encoding") || line.contains("transfer-encoding")) {
                String[] headerLine = line.split(": ");
                String transferEncoding = headerLine[1];
                chunked = "chunked".equals(transferEncoding);
            }
        }
        response.append("\r\n");
        if(chunked) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (!TextUtils.isEmpty((line = _input.readLine()))) {
                // Chunk sizes are hexadecimal: "1a" means 26 bytes, after which the CRLF ending
                // the chunk data is consumed by the next readLine.
                int chunkSize = Integer.parseInt(line, 16);
                if(chunkSize > 0) {
                    byte[] chunk = readBytes(chunkSize);
                    body.write(chunk, 0, chunk.length);
                    _input.readLine();
                } else {
                    // A zero-size chunk ends the body; the following line, normally the blank line
                    // after the last chunk, is consumed before stopping.
                    if(chunkSize == 0) {
                        _input.readLine();
                    }
                    break;
                }
            }
            response.append(new String(body.toByteArray()));
        } else if (responseContentLength > 0) {
            response.append(new String(readBytes(responseContentLength)));
        }
        return response.toString();
    }

    /**
     * Loops because a single read may return fewer bytes than asked for; stops early at end of
     * stream, so the result can be shorter than length. For length 1200 the reads take 512, 512
     * and then 176 bytes.
     */
    private byte[] readBytes(int length) throws IOException {
        if (buffer == null) {
            buffer = new byte[1024 / 2];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, buffer.length));
        int remaining = length;
        while (remaining > 0) {
            int read = _input.read(buffer, 0, Math.min(remaining, buffer.length));
            if (read < 0) {
                break;
            }
            out.write(buffer, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    /**
     * Flushes after every write so that the data leaves the buffered stream at once; failures are
     * swallowed and their message kept for takeError.
     */
    public void write(byte[] buffer) {

        try {
            if (_output != null) {
                _output.write(buffer);
                _output.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            _error = e.getMessage();
        }
    }

    /**
     * Sets the blocking read timeout on the socket; 0 means wait indefinitely.
     */
    public void setTimeout(int millisecond) {
        try {
            if (_socket != null)
                _socket.setSoTimeout(millisecond);
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }
}
