package sun.times;

import java.math.BigDecimal;

/**
 * Zenith angle of the sun.
 */
public class SunZenith {

    /** The "official" sunrise/sunset time.*/
    public static final SunZenith OFFICIAL = new SunZenith(90.8333);

    /** Civil twilight.*/
    public static final SunZenith CIVIL = new SunZenith(96);

    /** Nautical twilight.*/
    public static final SunZenith NAUTICAL = new SunZenith(102);

    /** Astronomical twilight.*/
    public static final SunZenith ASTRONOMICAL = new SunZenith(108);

    /** The zenith angle in degrees.*/
    private final BigDecimal degrees;

    public SunZenith(double degrees) {
        // BigDecimal.valueOf goes through the double's string form, so 90.8333 stays 90.8333
        // rather than its binary expansion.
        this.degrees = BigDecimal.valueOf(degrees);
    }

    /**
     * Returned as BigDecimal so the calculator can do its trigonometry setup without further
     * double rounding.
     */
    public BigDecimal getDegrees() {
        return degrees;
    }
}
