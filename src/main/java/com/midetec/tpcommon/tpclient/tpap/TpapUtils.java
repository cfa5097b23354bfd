/*
 * Returns null when no signed-in password is held. Otherwise the password's MD5 hex, a random salt
 * and the iteration count feed SessionParams, and the salt, both scalars and L go out in Base64.
 */
package com.midetec.tpcommon.tpclient.tpap;

import app.util2.Codec;
import appcontext.AppContextHolder;
import com.midetec.iot.devices.common.PakeVerify;
import crypto.exchange.SessionParams;
import crypto.params.Spake2Suite;
import java.math.BigInteger;
import java.security.SecureRandom;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Base64;

/**
 * The local-control verifier that setLocalCtrl gives a device: the SPAKE2+ w0 and w1 of the
 * signed-in account's hashed password over a fresh salt, and L = w1 * G, each in Base64.
 */
public final class TpapUtils {
    private static final String SUITE = "SPAKE2+-P256-SHA256-HKDF-SHA256-HMAC-SHA256";
    private static final int ITERATIONS = 10000;
    private static final int SALT_LENGTH = 16;
    private static final int SCALAR_LENGTH = 32;

    private TpapUtils() {
    }

    public static PakeVerify getLocalCtrlSetting() {
        String password = AppContextHolder.getPassword();
        if (password == null) {
            return null;
        }
        byte[] salt = new byte[SALT_LENGTH];
        // A fresh salt per call gives a different verifier each time for the same password.
        new SecureRandom().nextBytes(salt);
        SessionParams params = new SessionParams(new Spake2Suite(SUITE), Codec.md5Hex(password), salt, ITERATIONS);
        // normalize gives affine coordinates, which getEncoded(false) writes as the 65-byte
        // uncompressed P-256 point.
        ECPoint verifierL = params.getCurve().getG().multiply(params.getScalarB()).normalize();
        return new PakeVerify(ITERATIONS, Base64.toBase64String(salt), encode(params.getScalarA()),
                Base64.toBase64String(verifierL.getEncoded(false)), encode(params.getScalarB()));
    }

    private static String encode(BigInteger scalar) {
        // asUnsignedByteArray left-pads to 32 bytes, so a small scalar still gives 32 bytes, 44
        // Base64 characters.
        return Base64.toBase64String(BigIntegers.asUnsignedByteArray(SCALAR_LENGTH, scalar));
    }
}
