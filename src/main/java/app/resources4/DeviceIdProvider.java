/*
 * Supplies a second, independent install identifier: a random UUID stored in an INSTALLATION file
 * in the app's files directory and cached statically after the first read. Any failure to create
 * or read the file surfaces as a RuntimeException that wraps the cause.
 */
package app.resources4;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 获取设备信息的类
 */
public class DeviceIdProvider {
    private static String installationId = null;

    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    writeRandomUuid(installation);
                }

                installationId = DeviceId.readFile(installation);

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    /**
     * On a write failure the stream is closed and the partial file deleted before rethrowing, so
     * the next call starts again with a fresh UUID.
     */
    private static void writeRandomUuid(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
            out.close();
        } catch (IOException e) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            installation.delete();
            throw e;
        }
    }
}
