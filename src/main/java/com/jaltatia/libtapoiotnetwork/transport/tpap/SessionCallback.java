/*
 * Single-method callback taking no arguments and returning nothing, invoked on completion.
 */
package com.jaltatia.libtapoiotnetwork.transport.tpap;

public interface SessionCallback {

    void onComplete();
}
