/*
 * Callback with one method, signalling that an operation has completed.
 */
package com.jaltatia.hellotp.features.lanmetro;

public interface LanmeTroListener {
    void onComplete();
}
