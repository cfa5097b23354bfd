/*
 * Holds only a class-level logger; it declares no methods or other state.
 */
package com.midetec.router.iotrouter.common;

import com.midetec.common.logging.SDKLogger;

public class SynchronizerHandlerHelper {
    private static final SDKLogger logger = SDKLogger.getLogger(SynchronizerHandlerHelper.class);
}
