package fileutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static file helpers built on java.io.File. Most of them report failure through their return
 * value instead of throwing.
 */
public class FileUtils2 {

    /**
     * Copies a file (or directory) and all its contents to another directory. The file
     * name is the same as the original unless there exists a file with that name in
     * the directory, in which case it appears as "file-copy#". For example "file-copy1",
     * "book-copy4".
     *
     * @param src source file
     * @param dst directory in which file will be copied
     * @return false if the source does not exist, true otherwise
     */
    public static boolean copyRecursively(File src, File dst) {
        if (!src.exists()) {
            return false;
        }

        if (!dst.exists()) {
            dst.mkdirs();
        }

        // Failures inside copyFile and mkdirs are not checked, so true here means only that the
        // source existed.
        if (src.isFile()) {
            copyFile(src, dst);
        } else {
            // Find a unique directory name to copy to.
            String name = src.getName();
            File copy = new File(dst, name);
            // Tries the plain name, then "-copy1", "-copy2" and so on. For example, if "photos"
            // and "photos-copy1" both exist, the copy becomes "photos-copy2".
            for (int i = 0; copy.exists(); ++i) {
                copy = new File(dst, name + "-copy" + (i + 1));
            }
            copy.mkdirs();
            // listFiles gives null when the directory cannot be read, and then the copy stays an
            // empty directory.
            File[] files = src.listFiles();
            if (files != null) {
                for (File f : files) {
                    copyRecursively(f, copy);
                }
            }
        }

        return true;
    }

    /**
     * Copies a file to another directory. The file name is the same as the original
     * unless there exists a file with that name in the directory, in which case it
     * appears as "file-copy#". For example "file-copy1".
     *
     * @param src source file
     * @param dst directory in which file will be copied
     * @return true if the operation succeeded, false otherwise
     */
    public static boolean copyFile(File src, File dst) {
        if (!src.exists() || src.isDirectory()) {
            return false;
        }

        if (!dst.exists()) {
            dst.mkdirs();
        }

        // Find a unique file name to copy to.
        String name = src.getName();
        // Splits the name at the first dot followed by word characters. "archive.tar.gz" becomes
        // "archive" plus ".tar.gz", so its copy is "archive-copy1.tar.gz", and ".bashrc" gets an
        // empty base name.
        Matcher matcher = Pattern.compile("\\.\\w+").matcher(name);
        String baseName, extension;

        if (matcher.find()) {
            baseName = name.substring(0, matcher.start());
            extension = name.substring(matcher.start());
        } else {
            // The src file has no extension so pretend it's an empty string rather
            // than null so that "null" doesn't appear when concatenating
            // the extension later.
            baseName = name;
            extension = "";
        }

        File copy = new File(dst, name);
        for (int i = 0; copy.exists(); ++i) {
            copy = new File(dst, baseName + "-copy" + (i + 1) + extension);
        }

        // Both channels are closed by try-with-resources, even when the transfer fails.
        try (FileChannel input = new FileInputStream(src).getChannel();
             FileChannel output = new FileOutputStream(copy).getChannel()) {
            // A single transferTo call from offset 0 for the whole source size.
            input.transferTo(0, input.size(), output);

        } catch (IOException e) {
            return false;
        }

        return true;
    }

    /**
     * Deletes a file or directory. <b>Directory deletion is recursive.</b>
     *
     * @param filePath path to file or directory
     * @return whether operation succeeded
     */
    public static boolean deleteRecursively(File filePath) {
        boolean success = false;
        try {
            if (filePath == null || !filePath.exists()) {
                return false;
            }

            // Children are removed first because File.delete fails on a directory that is not
            // empty. A child that cannot be deleted is not reported on its own; it only makes the
            // delete of its parent fail.
            if (!filePath.isFile()) {
                File[] files = filePath.listFiles();
                if (files != null) {
                    for (File file : files) {
                        deleteRecursively(file);
                    }
                }
            }

            success = filePath.delete();

        } catch (SecurityException e) {
            success = false;
        }

        return success;
    }

    /**
     * Whether a file or directory exists at the path; false for a null path.
     */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Creates a directory at the specified path if it doesn't already exist.
     *
     * @param path directory path
     * @return whether a directory was created
     */
    public static boolean createDirectory(String path) {
        if (path == null) {
            return false;
        }

        File dir = new File(path);
        // If the path exists but is a plain file, mkdirs fails and false is returned.
        if (dir.exists() && dir.isDirectory()) {
            // Already exists, so technically it's not newly created.
            return false;
        } else {
            return dir.mkdirs();
        }
    }

    /**
     * Computes the file or directory size. <b>Directory size calculation is recursive.</b>
     *
     * @param filePath file or directory path
     * @return number of bytes in the file or directory tree.
     */
    public static long getSize(File filePath) {
        long totalSize = 0;

        // A path that does not exist counts as 0 bytes, and so does an unreadable directory.
        if (filePath.exists()) {
            if (filePath.isFile()) {
                totalSize += filePath.length();
            } else {
                File[] files = filePath.listFiles();
                if (files != null) {
                    for (File file : files) {
                        totalSize += getSize(file);
                    }
                }
            }
        }

        return totalSize;
    }

    /**
     * Sorts files by file name; null entries are placed first.
     *
     * @param files array of File objects
     * @return sorted list of File objects
     */
    public static List<File> sortByName(File[] files) {
        // Always returns a new mutable list, which is empty for a null or empty array.
        List<File> fileList = new ArrayList<>();
        if (files != null && files.length > 0) {
            fileList.addAll(Arrays.asList(files));
        }

        Collections.sort(fileList, (file1, file2) -> {
            if (file1 == null) {
                return -1;
            } else if (file2 == null) {
                return 1;
            } else {
                // Uses String.compareTo, so the order is case sensitive, with "B" before "a".
                return file1.getName().compareTo(file2.getName());
            }
        });

        return fileList;
    }

}
