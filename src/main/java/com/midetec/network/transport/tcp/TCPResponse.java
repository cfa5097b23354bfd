/*
 * Result of one exchange: the client sets data on success or the caught exception on failure, and
 * both stay null when no frame was read.
 */
package com.midetec.network.transport.tcp;

public class TCPResponse {
    private Exception exception;
    private byte[] data;

    public TCPResponse(Exception exception, byte[] data) {
        this.exception = exception;
        this.data = data;
    }


    public byte[] getData() {
        return this.data;
    }

    public Exception getException() {
        return this.exception;
    }

    public void setData(byte[] data) {
        this.data = data;
    }


    public void setException(Exception exception) {
        this.exception = exception;
    }
}
