/*
 * Produces a per-install terminal identifier and caches it in a static field for the life of the
 * process. On the first call, getTerminalUuid looks for a NEW_INSTALLATION file in the app's files
 * directory. If the file is absent, it writes an uppercase MD5 hex digest of a build-derived
 * signature plus the Android ID, then reads the file back as the identifier. readFile is
 * package-visible and is also used by DeviceIdProvider.
 */
package app.resources4;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * 获取设备信息的类
 */
public class DeviceId {

    /**
     * Cached result; it stays null until a read yields non-empty text, so after a failed call the
     * next call retries from the file.
     */
    private static String terminalUuid = null;

    /**
     * Hashes the build signature followed by the Android ID with MD5 and returns the 16 digest
     * bytes as 32 uppercase hex characters; if digesting throws, the raw concatenation,
     * uppercased, is returned instead.
     */
    private static String buildDeviceHash(Context context) {
        String androidId = getAndroidId(context);
        String hardWareSig = getHardwareSignature();
        String deviceId = hardWareSig + androidId;
        byte[] hash;

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(deviceId.getBytes(), 0, deviceId.length());
            hash = md5.digest();

            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                int i = (b & 0xFF);
                // Pads single-digit values: a byte of 0x0A gives i = 10, so "0" plus "a" yields
                // "0a", keeping exactly two characters per byte.
                if (i <= 0xF) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(i));
            }
            // Capitalize all the characters in the the id
            return builder.toString().toUpperCase(Locale.ENGLISH);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Falls back to an empty string when the lookup throws, so the hash input still holds the
     * build signature.
     */
    private static String getAndroidId(Context context) {
        String androidID = "";
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // ignore
        }
        return androidID;
    }

    /**
     * Builds a 15-character string: the literal 35 followed by 13 digits, each the length mod 10
     * of one Build field; for example, a BOARD value of length 12 contributes the digit 2.
     */
    private static String getHardwareSignature() {
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13 digits
        return m_szDevIDShort;
    }

    /**
     * Synchronized so concurrent first calls cannot both create the file. When the read throws or
     * yields empty text, the file is deleted so a later call regenerates it, and a
     * RuntimeException is thrown.
     */
    public synchronized static String getTerminalUuid(Context context) {
        if (terminalUuid == null) {
            File installation = new File(context.getFilesDir(), "NEW_INSTALLATION");
            try {
                if (!installation.exists()) {
                    writeInstallationId(installation, context);
                }

                terminalUuid = readFile(installation);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // throws
            if (TextUtils.isEmpty(terminalUuid)) {
                if (installation.exists()) {
                    installation.delete();//delete bad installation file
                }

                throw new RuntimeException("terminalUUID is empty.");
            }
        }
        return terminalUuid;
    }

    /**
     * Reads the whole file into an array sized from its length and decodes it with the platform
     * default charset; the file is closed even if reading fails.
     */
    static String readFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes;
        try {
            bytes = new byte[(int) f.length()];
            f.readFully(bytes);
        } finally {
            f.close();
        }

        return new String(bytes);
    }

    /**
     * Opening the stream creates or truncates the file before the id is computed; a random UUID is
     * written only when the hash comes back empty.
     */
    private static void writeInstallationId(File installation, Context context) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            String terminalUUID = buildDeviceHash(context);
            if (TextUtils.isEmpty(terminalUUID)) {
                terminalUUID = UUID.randomUUID().toString();
            }
            out.write(terminalUUID.getBytes());
        } finally {
            out.close();
        }
    }
}
