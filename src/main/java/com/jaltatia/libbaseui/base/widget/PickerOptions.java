/*
 * Produces string arrays for picker wheels: zero-padded numbers, small counts, AM/PM markers, and
 * labelled time ranges. Range builders turn a slot index into minutes since midnight and format
 * them through formatHour12 or formatTime24. Both formatters wrap at 24 hours, so the last slot
 * ends at midnight. No state is kept between calls, and AM/PM text comes from the default locale's
 * DateFormatSymbols.
 */
package com.jaltatia.libbaseui.base.widget;

import android.content.Context;

import app.resources.StringIds;

import java.text.DateFormatSymbols;
import java.util.Formatter;
import java.util.Locale;

public class PickerOptions {

    public static String[] getMonths(){
        // Index i holds i + 1 padded to two digits, giving "01" through "12".
        String[] strArr = new String[12];
        for (int i = 0; i < 12; i++) {
            Formatter fmt = new Formatter();
            strArr[i] = fmt.format("%02d", i + 1).toString();
            fmt.close();
        }
        return strArr;
    }

    public static String[] getTwoDigitHours(){
        String[] strArr = new String[24];
        for (int i =0; i<24; i++){
            Formatter fmt = new Formatter();
            strArr[i] = fmt.format("%02d", i).toString();
            fmt.close();
        }
        return strArr;
    }

    /**
     * Produces the same "00" through "23" labels as getTwoDigitHours.
     */
    public static String[] getHourLabels(){
        String[] strArr = new String[24];
        for (int i =0; i<24; i++){
            Formatter fmt = new Formatter();
            strArr[i] = fmt.format("%02d", i).toString();
            fmt.close();
        }
        return strArr;
    }

    public static  String[] getAmPmStrings2(){
        String[] str;
        // getAmPmStrings returns the AM marker at index 0 and the PM marker at index 1.
        DateFormatSymbols dfs = DateFormatSymbols.getInstance(Locale.getDefault());
        str = dfs.getAmPmStrings();

        return str;
    }

    public static String[] getHourRangesWithAmPm(){
            String[] strArr = new String[24];
            DateFormatSymbols dfs = DateFormatSymbols.getInstance(Locale.getDefault());
            String am = dfs.getAmPmStrings()[0];
            String pm = dfs.getAmPmStrings()[1];

            for (int i = 0; i < strArr.length; i++) {
                int startMinute = i * 60;
                // Each slot spans two hours, so neighbouring slots overlap by one hour. For
                // example, i = 22 gives 22:00 to (24 % 24) * 60 = 0, which is midnight.
                int endMinute = ((i + 2) % strArr.length) * 60;
                String startMin = i < 12 ? am : pm;
                // The end marker follows the wrapped end hour. For example, i = 10 gives "10:00 AM
                // - 12:00 PM", and i = 23 gives "11:00 PM - 1:00 AM".
                String endMin = (i + 2) % 24 < 12 ? am : pm;
                strArr[i] = String.format("%s %s - %s %s", formatHour12(startMinute), startMin, formatHour12(endMinute), endMin);
            }
        return strArr;
    }

    public static String[] getHourRanges(){
        String[] strArr = new String[24];
        for (int i = 0; i < strArr.length; i++) {
            int startMinute = i * 60;
            int endMinute = ((i + 2) % strArr.length) * 60;
            strArr[i] = String.format("%s - %s", formatTime24(startMinute), formatTime24(endMinute));
        }
        return strArr;
    }

    public static String[] getCountStrings(){
        String[] strArr = new String[3];
        for (int i = 0; i < 3; i++) {
            // Yields "1", "2", "3".
            strArr[i] = String.format("%d", i+1);
        }
        return strArr;
    }

    public static  String[] getMinuteLabels(){
        String[] minuteLabels = new String[60];
        for (int i = 0; i < minuteLabels.length; i++) {
            Formatter fmt = new Formatter();
            minuteLabels[i] = fmt.format("%02d", i).toString();
            fmt.close();
        }
        return minuteLabels;
    }

    public static String[] getIntervalLabels(int maxInterval, int intervalGap){
        // Slot 0 is always "1", followed by each multiple of intervalGap up to maxInterval. For
        // example, max 30 and gap 10 give {"1","10","20","30"}. intervalGap must be non-zero,
        // since zero throws ArithmeticException here.
        String[] intervalLabels = new String[maxInterval/intervalGap+1];
        Formatter fmt0 = new Formatter();
        intervalLabels[0] = fmt0.format("%d", 1).toString();
        fmt0.close();
        // j tracks the output slot. With max 25 and gap 10 the length is 3, and the array is
        // filled as {"1","10","20"}.
        for (int i = intervalGap, j =1; i <= maxInterval; i+= intervalGap, j++) {
            Formatter fmt = new Formatter();
            intervalLabels[j] = fmt.format("%d", i).toString();
            fmt.close();
        }
        return intervalLabels;
    }

    public static String[] getMinuteNumbers(){
        String[] minuteLabels = new String[60];
        for (int i = 0; i < minuteLabels.length; i++) {
            Formatter fmt = new Formatter();
            minuteLabels[i] = fmt.format("%02d", i).toString();
            fmt.close();
        }
        return minuteLabels;
    }

    public static String[] getHalfHourRanges(){
        String[] strArr = new String[48];
        for (int i = 0; i < strArr.length; i++) {
            int startMinute = i * 30;
            // Thirty-minute slots. The last one, i = 47, runs from 23:30 to (48 % 48) * 30 = 0,
            // printed as 00:00.
            int endMinute = ((i + 1) % strArr.length) * 30;
            strArr[i] = String.format("%s - %s", formatTime24(startMinute), formatTime24(endMinute));
        }
        return strArr;
    }

    public static  String[] getHalfHourRangesWithAmPm(){
        String[] strArr = new String[48];
        DateFormatSymbols dfs = DateFormatSymbols.getInstance(Locale.getDefault());
        String am = dfs.getAmPmStrings()[0];
        String pm = dfs.getAmPmStrings()[1];
        for (int i = 0; i < strArr.length; i++) {
            // The first 24 slots are morning. i = 23 ends at 12:00 PM, and i = 47 ends at (47 + 1)
            // * 30 = 1440 minutes, which formatHour12 prints as 12:00 with the AM marker.
            if(i < 24) {
                strArr[i] = String.format("%s %s - %s %s", formatHour12(i * 30), am,
                        formatHour12((i + 1) * 30),
                        i == 23 ? pm : am);
            } else {
                strArr[i] = String.format("%s %s - %s %s", formatHour12(i * 30), pm,
                        formatHour12((i + 1) * 30),
                        i == 47 ? am : pm);
            }
        }
        return strArr;
    }

    private static String formatHour12(int minute) {
        // Hours 0 and 12 both print as 12. For example, 1440 minutes gives "12:00" and 780 gives
        // "1:00".
        int hour = minute / 60 % 24;
        hour %= 12;
        if (hour == 0) {
            hour = 12;
        }
        minute %= 60;
        Formatter fmt = new Formatter();
        String s = fmt.format("%d:%02d", hour, minute).toString();
        return s;
    }

    private static String formatTime24(int minute) {
        // Wraps a full day back to zero. For example, 1440 gives "00:00" and 90 gives "01:30".
        int hour = minute / 60 % 24;

        hour %= 24;

        minute %= 60;
        Formatter fmt = new Formatter();
        String s = fmt.format("%02d:%02d", hour, minute).toString();
        return s;
    }

    public static String[] getMinutes(){
        return getMinuteLabels();
    }

    public static String[] getHourNumbers(){
        return getHourLabels();
    }

    public static String[] getIndexLabels(int count){
        String[] indexLabels;
        // A count of 0 returns {"0"} unpadded. A negative count yields six labels, "00" to "05",
        // and a positive n yields "00" to n - 1.
        if (count == 0){
            indexLabels = new String[1];
            indexLabels[0] = String.valueOf(0);
            return indexLabels;
        }else if(count <=0) {
            indexLabels = new String[6];
        } else {
            indexLabels = new String[count];
        }

        for (int i = 0; i < indexLabels.length; i++) {
            Formatter fmt = new Formatter();
            indexLabels[i] = fmt.format("%02d", i).toString();
            fmt.close();
        }
        return indexLabels;
    }

    public static String[] getBeforeAfterLabels(Context context){
        String[] beforeAfterLabels = new String[2];
        // Order is fixed: index 0 is the "before" string and index 1 is "after", both localized
        // through the given context.
        beforeAfterLabels[0] = context.getString(StringIds.before);
        beforeAfterLabels[1] = context.getString(StringIds.after);
        return beforeAfterLabels;
    }

}
