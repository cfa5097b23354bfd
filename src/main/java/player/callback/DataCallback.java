/*
 * Delivers a ByteBuffer of data together with its did string.
 */
package player.callback;

import java.nio.ByteBuffer;

public interface DataCallback {
    void onData(String did, ByteBuffer byteBuffer);
}
