package app.util4;

import java.io.File;
import java.io.IOException;

/** The local analytics event file: its path, a placeholder until a storage folder is set, and its creation. */
public class EventLogger {

    /** Path of the local event file; "empty_root_folder_name" means no storage folder has been set. */
    public static String defaultRootFolderName = "empty_root_folder_name";

    /** Creates the file and its missing parent folders; an existing file is left as it is. */
    public static void createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
    }
}
