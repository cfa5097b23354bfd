package com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff;

/**
 * Preset gentle-off durations. fromValue and resolveGentleOffTime must stay inverse for the five
 * presets: 3000, 10000, 30000, 60000 and 300000 ms.
 */
public enum GentleOffTime {
    THREE_SECONDS,
    TEN_SECONDS,
    THIRTY_SECONDS,
    ONE_MINUTE,
    FIVE_MINUTES,
    CUSTOM;

    /**
     * Every millisecond value outside the five presets, including 0 and negative numbers, maps to
     * CUSTOM, so this never returns null.
     */
    public static GentleOffTime fromValue(int millis) {
        switch (millis) {
            case 3000:
                return THREE_SECONDS;
            case 10000:
                return TEN_SECONDS;
            case 30000:
                return THIRTY_SECONDS;
            case 60000:
                return ONE_MINUTE;
            case 300000:
                return FIVE_MINUTES;
            default:
                return CUSTOM;
        }
    }

    /**
     * Resolve and return the {@link GentleOffTime} into the millisecond represented by it.
     *
     * @param GentleOffTime (one of [3 secs, 10 secs, 30 secs, 1 min, 5 min]).
     * @return millisecond representing the respective time. If no mapping is found for the
     * given time, -1 is returned.
     */
    public static int resolveGentleOffTime(GentleOffTime GentleOffTime) {
        int timeInMillisecond;
        switch (GentleOffTime) {
            case THREE_SECONDS:
                timeInMillisecond = 3000;
                break;
            case TEN_SECONDS:
                timeInMillisecond = 10000;
                break;
            case THIRTY_SECONDS:
                timeInMillisecond = 30000;
                break;
            case ONE_MINUTE:
                timeInMillisecond = 60000;
                break;
            case FIVE_MINUTES:
                timeInMillisecond = 300000;
                break;
            default:
                // CUSTOM has no fixed duration, so it yields -1. A null argument would throw
                // instead, because switching on null fails.
                timeInMillisecond = -1;
                break;
        }
        return timeInMillisecond;
    }

}
