/*
 * Declares a DecoderException subtype whose three constructors take a message, a nullable cause,
 * or both, and pass them unchanged to the superclass constructor of the same shape.
 */
package com.jaltatia.libbaseui.base.utils.hls.render.video;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderException;

public class ExoVideoDecoderException extends DecoderException {
    public ExoVideoDecoderException(String message) {
        super(message);
    }

    public ExoVideoDecoderException(@Nullable Throwable cause) {
        super(cause);
    }

    public ExoVideoDecoderException(String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
