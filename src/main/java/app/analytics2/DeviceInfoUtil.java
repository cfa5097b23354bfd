package app.analytics2;

import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfoUtil {

    /**
     * @return 获取国家
     */
    public static String getCountry2() {
        return Locale.getDefault().getCountry();
    }

    /**
     * @return 获取操作系统
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * @return 获取操作系统品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * @return 获取操作系统型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * @return 获取当前语言信息
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * @return 当前情况下的时间戳
     */
    public static String getTimestamp() {
        return Long.toString(System.currentTimeMillis());
    }

    /**
     * @return 当前时区相对格林尼治偏移量
     * 时区是以格林尼治为标准 +东时区 -西时区
     */
    public static int getTimeZoneOffset() {
        // Short non-daylight name, e.g. "GMT+05:30" or "GMT-08:00".
        String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);

        boolean isNegative = timeZone.contains("-");

        // 正则提取timeZone时区数字
        Pattern pattern = Pattern.compile(".*(\\d{2}):(\\d{2}).*");
        Matcher matcher = pattern.matcher(timeZone);

        // Uses the raw offset in whole hours when the name has no hh:mm part; minutes are ignored, so +05:30 gives 5.
        final int[] GMT_COMPENSATION = {8};

        if (matcher.matches()) {
            String targetValue = matcher.group(1);
            try {
                GMT_COMPENSATION[0] = targetValue != null ? Integer.parseInt(targetValue) : GMT_COMPENSATION[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return TimeZone.getDefault().getRawOffset() / (1000 * 60 * 60);
        }

        return isNegative ? -GMT_COMPENSATION[0] : GMT_COMPENSATION[0];
    }


    /**
     * @param startTime 开始时间戳
     * @param endTime   结束时间戳
     * @param expiration 过期间隔时间 / day
     * @return 当前情况下是否已经过期
     */
    public static boolean isExpired(String startTime, String endTime, int expiration) {

        try {
            long difference = Long.parseLong(endTime) - Long.parseLong(startTime);
            // Whole days, truncated: 47 hours gives 1.
            long days = (difference / (1000 * 60 * 60 * 24));
            return days >= expiration;
        } catch (Exception e) {
            TpaLog.logWarn("url存储时间计算出错了\n" + e.getMessage());
            // Unparsable timestamps count as expired.
            return true;
        }

    }

}
