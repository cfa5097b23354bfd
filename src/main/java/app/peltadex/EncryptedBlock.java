/*
 * Holds one stored record: a file name, a text content field, and a data byte array with its
 * length. The String constructor passes the text through Codec.deflate and encrypts it with the
 * shared static cipher after generating a new key. It then stores that key, encrypted by a second
 * static cipher and Base64-encoded, as the content. writeTo saves the record as a length-prefixed
 * file, and readFile parses such a file back.
 */
package app.peltadex;

import android.util.Base64;

import com.jaltatia.libtputility.security.PlainEncryptKeyDelegate;

import app.crypto.CipherConfig;
import app.crypto.KeyCipher;
import app.util2.Codec;
import fileutil.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;

public class EncryptedBlock {
    private static final KeyCipher keyCipher;
    /**
     * Shared by all instances; each String construction sets a new key on it.
     */
    private static volatile CipherConfig cipher;
    private byte[] data;
    private String content;
    private int length;
    private String fileName;

    public EncryptedBlock(String fileName, String content, int length, byte[] data) {
        this.fileName = fileName;
        this.content = content;
        this.length = length;
        this.data = data;
    }

    /**
     * Returns 0 for null or for arrays under four bytes. Bytes 1–3 fill the low 24 bits
     * big-endian.
     */
    private static int readHeaderLength(byte[] b) {
        if (b == null) {
            return 0;
        } else if (b.length < 4) {
            return 0;
        } else {
            int i = b[0] << 32 & -16777216;
            i |= b[1] << 16 & 16711680;
            i |= b[2] << 8 & '\uff00';
            i |= b[3] & 255;
            return i;
        }
    }

    private byte[] encryptAes(byte[] rawData) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
        if (cipher != null) {
            // A new key is generated and set on every call, so the key must be read back from
            // cipher before another encryption replaces it.
            SecretKey key = cipher.generateKey();
            cipher.setKey(key);
            return cipher.encrypt(rawData);
        } else {
            return null;
        }
    }

    private String encryptToBase64(byte[] rawString) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        // Flag 2 is Base64.NO_WRAP. With no keyCipher the result is an empty string.
        return keyCipher != null ? new String(Base64.encode(keyCipher.encrypt(rawString), 2), "UTF-8") : "";
    }

    // File layout: 4-byte content length, content (UTF-8), then the encrypted data
    public static EncryptedBlock readFile(File file) {
        try (FileInputStream inputStream = new FileInputStream(file)) {
            // The whole file is read into memory, with its size cast to int.
            byte[] buffer = new byte[(int)file.length()];
            byte[] bb = new byte[1024];
            int offset = 0;
            int count;
            while ((count = inputStream.read(bb)) != -1) {
                System.arraycopy(bb, 0, buffer, offset, count);
                offset += count;
            }

            inputStream.close();
            byte[] headerLenBuf = new byte[4];
            System.arraycopy(buffer, 0, headerLenBuf, 0, 4);
            // Example: a 100-byte file with header value 20 yields 20 content bytes at offsets
            // 4–23 and 76 data bytes starting at offset 24.
            int headerLength = readHeaderLength(headerLenBuf);
            byte[] contentBuf = new byte[headerLength];
            System.arraycopy(buffer, 4, contentBuf, 0, headerLength);
            String contentBuf1 = new String(contentBuf, "UTF-8");
            int dataLength = (int)(file.length() - (long)headerLength - 4L);
            byte[] buf = new byte[dataLength];
            System.arraycopy(buffer, headerLength + 4, buf, 0, dataLength);
            return new EncryptedBlock(file.getName(), contentBuf1, dataLength, buf);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] intToBytes(int value) {
        // Big-endian, matching what readHeaderLength reads: 300 becomes 00 00 01 2C.
        byte[] b = new byte[]{(byte)(value >> 24 & 255), (byte)(value >> 16 & 255), (byte)(value >> 8 & 255), (byte)(value & 255)};
        return b;
    }

    public String getContent() {
        return this.content;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getLength() {
        return this.length;
    }

    public byte[] getData() {
        return this.data;
    }

    public void writeTo(String filePath) {
        // Creates the target directory before opening the file named fileName inside it.
        FileUtils2.createDirectory(filePath);

        try (FileOutputStream outputStream = new FileOutputStream(new File(filePath, this.fileName))) {
            byte[] contentBuf = this.content.getBytes("UTF-8");
            int contentLength = contentBuf.length;
            int dataLength = this.data.length;
            byte[] headerLengthBuf = intToBytes(contentLength);
            byte[] buf = new byte[contentLength + 4 + dataLength];
            System.arraycopy(headerLengthBuf, 0, buf, 0, 4);
            System.arraycopy(contentBuf, 0, buf, 4, contentLength);
            System.arraycopy(this.data, 0, buf, 4 + contentLength, dataLength);
            outputStream.write(buf);
            outputStream.flush();
        } catch (Exception e) {
            // Failures, including a null content or data, surface as this unchecked exception.
            throw new RuntimeException("Failed to write block " + this.fileName, e);
        }

    }

    public EncryptedBlock(String content) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
        byte[] message = content.getBytes("UTF-8");
        // The text is UTF-8 encoded and passed through Codec.deflate before encryption.
        byte[] gzDeflate = Codec.deflate(message);
        this.data = this.encryptAes(gzDeflate);
        // Read after encryptAes so it returns the key just generated for this block.
        byte[] rawKey = cipher.getKeyBytes();
        this.content = this.encryptToBase64(rawKey);
        if (this.data != null) {
            this.length = this.data.length;
        }

        // The name uses the current time in milliseconds, so two blocks made in the same
        // millisecond get the same name.
        this.fileName = "block_" + System.currentTimeMillis() + ".dat";
    }

    static {
        cipher = new CipherConfig("AES/ECB/PKCS7Padding");
        // Both ciphers are set up once, when the class loads.
        keyCipher = new KeyCipher.Builder().setKeyDelegate(PlainEncryptKeyDelegate.getInstance()).build();
    }
}
