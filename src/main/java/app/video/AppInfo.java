package app.video;

import com.jaltatia.libtpmediaother.database.model.FileMemoryInfo;

import java.io.File;

import cloud.DatabaseHolder;

/**
 * Records the photos and videos the camera screens save in the app's memories table
 * (FILE_MEMORY_INFO).
 */
public class AppInfo {

    /**
     * Adds a saved file of a camera: keyed by its timestamp, with the camera's id MD5, name and
     * model; category is a FileMemoryInfo.FileCategory code (-1 for a photo).
     */
    public static void addSnapshot(String deviceIdMd5, String deviceName, String deviceModel, String timestamp,
                                   String path, int category) {
        File file = new File(path);
        FileMemoryInfo info = new FileMemoryInfo(timestamp, path, deviceIdMd5, file.getParent(), deviceName,
                deviceModel, null, null, false, false, null, 0, category, null, (int) file.length());
        DatabaseHolder.getDatabase().getFileMemoryInfoDao().insertOrReplace(info);
    }
}
