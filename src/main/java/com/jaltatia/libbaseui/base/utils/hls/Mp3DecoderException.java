/*
 * Declares a DecoderException subtype whose two constructors pass a message, and optionally a
 * cause, straight to the superclass.
 */
package com.jaltatia.libbaseui.base.utils.hls;

import com.google.android.exoplayer2.decoder.DecoderException;

public class Mp3DecoderException extends DecoderException {

    public Mp3DecoderException(String message) {
        super(message);
    }

    public Mp3DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
