/*
 * Callback contract for status changes, each paired with an SshResult, and for received byte
 * chunks.
 */
package app.connection;

import com.jaltatia.ssh2.EnumSSH2Status;

public interface SshListener {
    void onStatus(SshResult error, EnumSSH2Status status);

    void onData(byte[] data);
}
