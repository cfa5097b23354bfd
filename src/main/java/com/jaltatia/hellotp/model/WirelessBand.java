package com.jaltatia.hellotp.model;

/**
 * <h1>Radio Band</h1>
 * <p> <b>Radio Band</b> </p>
 */
public enum WirelessBand {
    BAND_2G("2G"),
    BAND_5G("5G"),
    UNKNOWN("UNKNOWN");

    /**
     * Holds the short label, "2G" or "5G", which toString returns in place of the constant name.
     */
    private final String mBand;

    /**
     * Constructor.
     * @param band
     */
    WirelessBand(String band) {
        mBand = band;
    }

    /**
     * Gets the wireless band enum equivalent of the string source
     * @param source -the string representation of the band
     * @return WirelessBand
     */
    public static WirelessBand getWirelessBand(String source) {
        WirelessBand band;
        try {
            // A null source becomes "BAND_null", which matches no constant, so it falls through to
            // UNKNOWN.
            band = WirelessBand.valueOf("BAND_" + source);
        } catch (Exception e) {
            band = WirelessBand.UNKNOWN;
        }

        return band;
    }

    /* (non-Javadoc)
     * @see java.lang.Enum#toString()
     */
    @Override
    public String toString() {
        return mBand;
    }
}
