/*
 * Builds slash-joined strings for per-user module directories, exported JSON file paths and
 * storage keys, and reads one feature flag. The four-argument getExportJsonFilePath first calls
 * getModuleDirname and then applies the same pattern as the two-argument form, so both produce
 * paths of the same shape.
 */
package com.midetec.iot.compliance.utils;

import com.midetec.common.flags.Flags;

import java.io.File;

public class ComplianceUtils {
  private static final String COMPLIANCE_FLAG_NAME = "compliance.enabled";

  private static String DIRNAME_FORMAT = "%s/%s/%s";

  private static String S3KEY_FORMAT = "%s/%s";

  private static String FILEPATH_EXPORT_JSON_FORMAT = "%s/%s.json";

  /**
   * For example, ("/data", "u1", "logs") gives "/data/u1/logs". Arguments are inserted as given,
   * so a null becomes the text "null", and a baseDir ending in a slash gives "//".
   */
  public static String getModuleDirname(String baseDir, String userId, String moduleName) {
    return String.format(DIRNAME_FORMAT, baseDir, userId, moduleName);
  }

  public static String getExportJsonFilePath(String baseDir,
                                             String userId,
                                             String moduleName,
                                             String exportId) {
    String dirName = getModuleDirname(baseDir, userId, moduleName);
    return String.format(FILEPATH_EXPORT_JSON_FORMAT, dirName, exportId);
  }

  public static String getExportJsonFilePath(String dirName, String exportId) {
    return String.format(FILEPATH_EXPORT_JSON_FORMAT, dirName, exportId);
  }

  /**
   * Only the file's last name segment is kept, so file "/tmp/a/x.json" under dirName "d" gives
   * "d/x.json".
   */
  public static String getS3Key(String dirName, File file) {
    return String.format(S3KEY_FORMAT, dirName, file.getName());
  }

  public static String getS3Key(String dirName, String key) {
    return String.format(S3KEY_FORMAT, dirName, key);
  }

  /**
   * The flag is queried on every call; nothing here caches it.
   */
  public static boolean isComplianceEnabled() {
    return Flags.isEnabled(COMPLIANCE_FLAG_NAME);
  }

  public static class Extensions {

    public static final String JSON = "json";

  }

}
