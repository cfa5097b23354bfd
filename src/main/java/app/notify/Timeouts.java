/*
 * Collects shared numeric constants, mostly millisecond durations, many defined from others so
 * that a change to a base value spreads: TEN_SECONDS feeds DEFAULT_TIMEOUT,
 * DEFAULT_REQUEST_TIMEOUT, CONNECT_WAIT, QUICK_SETUP and THREE_SECONDS. The fields are boxed
 * Integer, so compare them with equals or after unboxing, because == checks object identity.
 */
package app.notify;

public class Timeouts {

    public static final Integer RETRY_LIMIT = 15;
    public static final Integer BUFFER_SIZE = 32;

    public static final Integer CONNECT_TIMEOUT = 15000;
    /**
     * 5 * 60 * 1000 = 300000, five minutes in milliseconds.
     */
    public static final Integer CACHE_EXPIRY = 5 * 60 * 1000;
    public static final Integer SHORT_DELAY = 1500;

    public static final Integer ONE_SECOND = 1000;
    /**
     * These multiples read ONE_SECOND, so they must stay below it; the results are 10000, 30000
     * and 60000.
     */
    public static final Integer TEN_SECONDS = 10 * ONE_SECOND;
    public static final Integer HALF_MINUTE = 30 * ONE_SECOND;
    public static final Integer ONE_MINUTE = 60 * ONE_SECOND;
    public static final Integer MINUTE_TIMEOUT = ONE_MINUTE;
    public static final Integer FORTY_SECONDS = 40000;
    public static final Integer MAX_ATTEMPTS = 5;
    public static final Integer SEVENTY_SECONDS = 70000;
    public static final Integer NINETY_SECONDS = 90000;

    public static final Integer FORTY_FIVE_SECONDS = 45000;

    /**
     * Integer arithmetic runs left to right: 3 * 10000 = 30000, then / 10 = 3000.
     */
    public static final Integer THREE_SECONDS = 3 * TEN_SECONDS/ 10;
    /**
     * 80 * 1000 = 80000, then / 10 = 8000.
     */
    public static final Integer EIGHT_SECONDS = 80*ONE_SECOND/10  ;
    public static final Integer DEFAULT_TIMEOUT = TEN_SECONDS;
    public static final Integer DEFAULT_CONNECT_TIMEOUT = CONNECT_TIMEOUT;
    public static final Integer FIVE_SECONDS = 5000;
    public static final Integer DEFAULT_REQUEST_TIMEOUT = DEFAULT_TIMEOUT;
    /**
     * Evaluates to 2700 and, unlike its neighbours, is not built from ONE_SECOND.
     */
    public static final Integer PING_INTERVAL = 45 * 60;

    public static final Integer ADDITIONAL_TIMEOUT = FIVE_SECONDS;
    public static final Integer CREDENTIAL_WAIT = FIVE_SECONDS;
    public static final Integer CONNECT_WAIT = TEN_SECONDS;
    /**
     * The wait after the device has been sent to the home network at the end of an SP quick setup,
     * the same wait as after connecting to a new host.
     */
    public static final Integer QUICK_SETUP = CONNECT_WAIT;
    public static final Integer SUBTASK_TIMEOUT = HALF_MINUTE;
    public static final Integer SLEEP_TIMEOUT_MARGIN = FIVE_SECONDS;
    public static final Integer NETWORK_REFRESH_INTERVAL = HALF_MINUTE;
    public static final Integer RE_REFRESH_INTERVAL = HALF_MINUTE;
    /**
     * Kelvin, not milliseconds: the fixed white of dimmable-only bulbs.
     */
    public static final Integer DIMMABLE_COLOR_TEMP = 2700;

    /**
     * A four-byte array; final fixes only the reference, not the bytes it holds.
     */
    public static final byte[] PACKET_HEADER = { 0x0A, (byte) 0xBA, 0x10, 0x00 };

}
