/*
 * Produces request signatures. digestBody gives a Base64 MD5 of the body, and signRequest signs
 * method, timestamp, resource and that digest with HMAC-SHA1 keyed by the secret key.
 */
package com.jaltatia.libtpp2pcommon.util;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.util8.AppLogger;
import app.util8.HashUtils;

public class SignatureHelper {
    private final String accessKey;
    private final String secretKey;

    public SignatureHelper(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public String digestBody(String body) throws NoSuchAlgorithmException {
        // A null or empty body is hashed as the two characters {}, so both give the same digest as
        // an empty JSON object.
        if (body == null || body.getBytes().length <= 0) {
            body = "{}";
        }

        byte[] digest = HashUtils.md5(body.getBytes());
        String base64Digest = HashUtils.encodeBase64(digest);
        AppLogger.logDebugWithTag("SignatureHelper", base64Digest);
        return base64Digest;
    }

    public String signRequest(String method, long timestamp, String resource, String contentMd5) throws
            InvalidKeyException, NoSuchAlgorithmException {
        // Parts are joined by newlines. A null method or resource drops its whole line, so the
        // string can start at the timestamp or run from the timestamp straight to contentMd5. For
        // example, GET, 100, /a and X give the four lines GET, 100, /a and X.
        StringBuilder toSign = new StringBuilder();
        if (method != null) {
            toSign.append(method).append("\n");
        }
        toSign.append(timestamp).append("\n");
        if (resource != null) {
            toSign.append(resource).append("\n");
        }
        toSign.append(contentMd5);
        Key key = new SecretKeySpec(secretKey.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(key);
        // The MAC bytes are written as hex, unlike the Base64 body digest.
        String signature = HashUtils.toHex(mac.doFinal(toSign.toString().getBytes()));
        AppLogger.logDebugWithTag("SignatureHelper", signature);
        return signature;
    }
}
