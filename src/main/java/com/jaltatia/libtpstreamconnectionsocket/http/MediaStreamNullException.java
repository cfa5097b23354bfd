/*
 * Subclass of IOException, so existing IOException handlers catch it; STREAM_EMPTY_EXCEPTION is a
 * fixed message text to pass in.
 */
package com.jaltatia.libtpstreamconnectionsocket.http;

import java.io.IOException;

public class MediaStreamNullException extends IOException {

    public static final String STREAM_EMPTY_EXCEPTION = "unexpected end of stream";

    public MediaStreamNullException(String msg) {
        super(msg);
    }

    public MediaStreamNullException(String message, Throwable cause) {
        super(message, cause);
    }

    public MediaStreamNullException(Throwable cause) {
        super(cause);
    }
}
