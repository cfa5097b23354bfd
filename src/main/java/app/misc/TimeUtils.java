/*
 * Creates and compares epoch-millisecond timestamp strings to test expiry in whole days.
 */
package app.misc;

public class TimeUtils {
  public static String currentTimestamp() {
    return Long.toString(System.currentTimeMillis());
  }

  public static boolean isExpired(String startTime, String endTime, int days) {
    long storeTimeLong = 0;
    long currentTimeLong = 0;

    try {
      storeTimeLong = Long.parseLong(startTime);
      currentTimeLong = Long.parseLong(endTime);
      // Partial days truncate: 1.5 days (129600000 ms) counts as 1. Unparsable input counts as
      // expired.
      return (currentTimeLong - storeTimeLong) / (60 * 60 * 24 * 1000) >= days;
    } catch (Exception e) {
      IamLogger.logDebug("url存储时间计算出错了\n" + e.getMessage());
      return true;
    }
  }
}
