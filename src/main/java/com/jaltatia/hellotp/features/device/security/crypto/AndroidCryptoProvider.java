/*
 * Hands out one process-wide provider whose getCrypto picks a Crypto from the latest migration
 * version. getInstance uses double-checked locking on a volatile field, so only one instance is
 * built even when threads race.
 */
package com.jaltatia.hellotp.features.device.security.crypto;

import android.content.Context;

import com.midetec.common.crypto.Crypto;
import com.midetec.common.crypto.CryptoProvider;

import app.core.AppController;

import migration.MigrationRunner;

/**
 * Cryptor Provider
 */
public class AndroidCryptoProvider implements CryptoProvider {

    protected final static Object LOCK = new Object();

    private volatile static AndroidCryptoProvider INSTANCE;

    private AppController tpApplication;

    public AndroidCryptoProvider(Context context) {
        this.tpApplication = AppController.getInstance();
    }

    public static AndroidCryptoProvider getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new AndroidCryptoProvider(context);
                }
            }
        }

        return INSTANCE;
    }

    @Override
    public Crypto getCrypto() {
        // Each call goes through the factory, which for versions 2 and 3 builds a new AesCbcCrypto
        // and derives its key again; other versions yield null.
        int version = MigrationRunner.latestVersion();
        return CryptoFactory.create(version, tpApplication);
    }
}
