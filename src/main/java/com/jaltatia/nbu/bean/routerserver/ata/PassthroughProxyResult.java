package com.jaltatia.nbu.bean.routerserver.ata;

import com.jaltatia.nbu.bean.routerserver.RouterServerResult;

/**
 * Reply of the ATA proxy, in the router server's envelope (error code, message, result).
 */
public class PassthroughProxyResult<T> extends RouterServerResult<T> {
}
