package com.midetec.network.transport.tcp;

import com.midetec.common.logging.SDKLogger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Frames carry a 4-byte big-endian length before the payload, matching DataInputStream.readInt.
 */
public class LengthFramer implements Framer {
    private DataInputStream in;

    SDKLogger logger = SDKLogger.getLoggerByName(LengthFramer.class.getName());

    private String tag;


    public LengthFramer(String tag, InputStream in) {
        this.in = new DataInputStream(in);
        this.tag = tag;
    }

    @Override
    public byte[] readFrame() throws IOException {
        int frameLength = 0;
        try {
            // A stream that ends before four length bytes arrive yields null rather than an
            // exception.
            frameLength = in.readInt();
        } catch (EOFException e) {
            logger.logErrorWithException(tag, e);
            return null;
        }
        // Zero, negative and lengths over 65535 give null without reading the payload, so an
        // empty frame can't be told apart from a missing one.
        if (frameLength <= 0 || frameLength > 65535)
            return null;

        byte[] frameData = new byte[frameLength];
        // Blocks until all frameLength bytes arrive; a stream ending early throws EOFException
        // here.
        in.readFully(frameData);
        return frameData;
    }

    @Override
    public void writeFrame(byte[] data, OutputStream out) throws IOException {
        // Writing accepts up to 65535 bytes, the same limit readFrame applies.
        if (data.length > 65535)
            throw new IOException("Message length cannot be greater than 65535");
        int messageLength = data.length;

        // 4-byte big-endian length prefix followed by the payload
        byte[] frameData = new byte[messageLength + 4];
        // Example: a length of 300 becomes the bytes 0, 0, 1, 44.
        frameData[0] = (byte) ((messageLength >> 24) & 0xff);
        frameData[1] = (byte) ((messageLength >> 16) & 0xff);
        frameData[2] = (byte) ((messageLength >> 8) & 0xff);
        frameData[3] = (byte) (messageLength & 0xff);
        for (int i = 4; i < frameData.length; i++) {
            frameData[i] = data[i - 4];
        }
        DataOutputStream frameOut = new DataOutputStream(out);
        frameOut.write(frameData);
        frameOut.flush();
    }
}
