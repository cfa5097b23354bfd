package com.jaltatia.libtapocameranetwork.util;

/** Daylight-saving data of a time zone: the periods read for each year. */
public class DaylightParser {

    /** One daylight-saving period, as start and end instants in epoch milliseconds. */
    public static class DstPeriod {
        private final long startMillis;
        private final long endMillis;

        public DstPeriod(long startMillis, long endMillis) {
            this.startMillis = startMillis;
            this.endMillis = endMillis;
        }

        public long getStartMillis() {
            return startMillis;
        }

        public long getEndMillis() {
            return endMillis;
        }
    }
}
