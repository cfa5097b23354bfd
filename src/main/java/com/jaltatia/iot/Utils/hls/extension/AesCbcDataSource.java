/*
 * Decrypts an AES-CBC encrypted stream for ExoPlayer. open builds a decrypt cipher from the stored
 * key and IV, wraps the upstream DataSource in a CipherInputStream and opens upstream. read pulls
 * plaintext through that stream, and close releases upstream. open must come before read, and each
 * open builds a fresh cipher.
 */
package com.jaltatia.iot.Utils.hls.extension;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AesCbcDataSource implements DataSource {
    private final DataSource upstream;
    private final byte[] key;
    private final byte[] iv;
    /**
     * Non-null only between open and close; read asserts it, so calling read before open fails.
     */
    private CipherInputStream cipherInputStream;

    public AesCbcDataSource(DataSource upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        Assertions.checkNotNull(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        Cipher cipher;
        try {
            // Cipher lookup and init failures are rethrown unchecked, because open may only throw
            // IOException.
            cipher = createCipher();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }
        // The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init fails and surfaces as a
        // RuntimeException.
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
        DataSourceInputStream dataSourceInputStream = new DataSourceInputStream(upstream, dataSpec);
        cipherInputStream = new CipherInputStream(dataSourceInputStream, cipher);
        // Opening here makes upstream connection errors surface from open rather than from the
        // first read.
        dataSourceInputStream.open();
        // -1 reports the length as unknown. PKCS7 padding strips 1 to 16 bytes at the end, so the
        // plaintext is shorter than the ciphertext.
        return -1L;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        Assertions.checkNotNull(cipherInputStream);
        int bytesRead = cipherInputStream.read(buffer, offset, readLength);
        return bytesRead < 0 ? -1 : bytesRead;
    }

    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        if (cipherInputStream != null) {
            cipherInputStream = null;
            upstream.close();
        }
    }

    protected Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance("AES/CBC/PKCS7Padding");
    }
}
