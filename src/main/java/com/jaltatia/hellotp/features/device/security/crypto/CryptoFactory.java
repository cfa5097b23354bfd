/*
 * Maps a data version to a Crypto. Versions 2 and 3 both get AES-CBC keyed by the old terminal id
 * from the app config, and any other version gets null, which callers must handle.
 */
package com.jaltatia.hellotp.features.device.security.crypto;

import com.midetec.common.crypto.Crypto;

import app.config.AppConfig;
import app.core.AppController;

/**
 * Factory to provide a Crypto based on the given version
 */
public class CryptoFactory {

    private static final int VERSION_2 = 2;
    private static final int VERSION_3 = 3;

    private static AesCbcCrypto toCrypto(AppConfig appConfig) {
        return new AesCbcCrypto(appConfig.getOldTerminalId());
    }

    public static Crypto create(int version, AppController application) {
        switch (version) {
            case VERSION_2:
            case VERSION_3:
                return toCrypto(AppConfig.getInstanceFromApp(application));
            default:
                return null;
        }
    }
}
