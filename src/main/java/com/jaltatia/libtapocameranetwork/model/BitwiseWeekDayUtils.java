package com.jaltatia.libtapocameranetwork.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Converts between a schedule's raw day set (one bit a day) and lists of BitwiseWeekDay. */
public final class BitwiseWeekDayUtils {

    private BitwiseWeekDayUtils() {
    }

    /** Every day, Sunday first, in bit order. */
    public static List<BitwiseWeekDay> getAllDays() {
        return new ArrayList<>(Arrays.asList(BitwiseWeekDay.values()));
    }

    public static List<BitwiseWeekDay> daysFromRawSet(int rawSet) {
        List<BitwiseWeekDay> days = new ArrayList<>();
        for (BitwiseWeekDay day : BitwiseWeekDay.values()) {
            if ((rawSet & day.getBit()) != 0) {
                days.add(day);
            }
        }
        return days;
    }

    public static int daysToRawSet(List<BitwiseWeekDay> days) {
        int rawSet = 0;
        for (BitwiseWeekDay day : days) {
            rawSet |= day.getBit();
        }
        return rawSet;
    }
}
