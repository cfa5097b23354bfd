package com.jaltatia.ssh2;

/**
 * State of an SSH2 connection as reported to its listeners.
 */
public enum EnumSSH2Status {
    SSH2_STATUS_DISCONNECTED
}
