package com.jaltatia.libtpp2pstun.bean;

/**
* Description :打洞时端口是否需要预留
*/

public class PunchMode {
    /**  打洞端口都不预留 */
    public static final int P2P_PUNCH_PORT_RESERVED_MODE_NONE = 0;

    /** 本端打洞端口预留 */
    public static final int P2P_PUNCH_PORT_RESERVED_MODE_SELF = 1;
    /**  对端打洞端口预留 */
    public static final int P2P_PUNCH_PORT_RESERVED_MODE_PEER = 2;

    /** 两端打洞端口都预留 */
    public static final int P2P_PUNCH_PORT_RESERVED_MODE_BOTH = 3;
}
