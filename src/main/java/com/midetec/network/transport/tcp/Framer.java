/*
 * Contract for reading one message frame and writing one framed message.
 */
package com.midetec.network.transport.tcp;

import java.io.IOException;
import java.io.OutputStream;

public interface Framer
{
    byte[] readFrame() throws IOException;

    void writeFrame(byte[] data, OutputStream out) throws IOException;
}
