package com.jaltatia.libtapocameranetwork.model;

/** A day of the week with its bit in a camera schedule's day set (bit 0 Sunday to bit 6 Saturday; 0x7f every day, 0x3e Monday to Friday). */
public enum BitwiseWeekDay {
    SUNDAY(1),
    MONDAY(1 << 1),
    TUESDAY(1 << 2),
    WEDNESDAY(1 << 3),
    THURSDAY(1 << 4),
    FRIDAY(1 << 5),
    SATURDAY(1 << 6);

    private final int bit;

    BitwiseWeekDay(int bit) {
        this.bit = bit;
    }

    public int getBit() {
        return bit;
    }
}
