/*
 * Computes a file's MD5 as lowercase hex by streaming the file in 8 KB chunks, and compares that
 * digest with an expected hash for a cached image. Path and file inputs funnel into fileMd5, which
 * returns an empty string on any problem. matchImageHash treats an absent expected hash as a pass.
 */
package app.misc;

import app.logging2.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    private static String logTag = "MD5Utils";

    private static String toHex(byte[] bytes) {
        // Each byte is masked to 0-255 and padded to two digits: 0x0A gives "a", padded to "0a",
        // and -1 gives "ff". The 16 digest bytes therefore yield 32 characters.
        StringBuilder sb = new StringBuilder();
        for (byte str : bytes) {
            String s = Integer.toHexString(str & 0xFF);
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 获取文件MD5
     * 文件不存在或读取失败时返回空字符串
     */
    public static String fileMd5(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return "";
        }
        //任何文件 读取文件的MD5
        MessageDigest md = null;
        FileInputStream in = null;

        try {
            md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of stream and may fill less than the buffer, so only the
            // first len bytes go to the digest.
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            return toHex(md.digest());

        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on success and failure alike; a close error is only printed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    public static String fileMd5ByPath(String path) {
        if (path != null && !path.isEmpty()) {
            return fileMd5(new File(path));
        }
        return "";
    }


    /**
     * A null path fails first; then a null or empty expected hash passes without reading the file.
     * The comparison is case-sensitive against lowercase hex, so an uppercase expected hash never
     * matches, and an unreadable file yields "" and fails.
     */
    public static boolean matchImageHash(String imageHash, String filePath) {
        AppLog.logCustom(logTag, "imageHash" + imageHash + "filePath" + filePath);
        if (filePath == null) {
            return false;
        }
        if (imageHash != null && !imageHash.isEmpty()) {
            String md5 = fileMd5ByPath(filePath);
            if (imageHash.equals(md5)) {
                return true;
            } else {
                String info = "图片MD5匹配不通过,图片的MD5:" + imageHash + ",缓存中图片的MD5:" + fileMd5ByPath(filePath);
                AppLog.logCustom(logTag, info);
                return false;
            }
        } else {
            return true;
        }
    }
}
