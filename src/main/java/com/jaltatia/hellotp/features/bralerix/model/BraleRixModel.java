/*
 * Classifies device placement from the 2.4 GHz and 5 GHz uplink state into a BraleRixEnum value.
 * fromDeviceState copies the device's flags and RSSI values into the fields. getLocation first
 * reduces each band to a BandStatus, and only bands with VALID_RSSI have their RSSI scored, on the
 * 0–100 scale from normalizeRssi. The setters and both constructors only store values, and nothing
 * is computed until getLocation is called, so its result follows the fields as they are at that
 * moment.
 */
package com.jaltatia.hellotp.features.bralerix.model;

import android.text.TextUtils;

import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

import org.apache.commons.lang.BooleanUtils;

public class BraleRixModel {

    /**
     * Per-band verdict: NOT_VALID when the band has no SSID or is disabled, NOT_CONNECTED when it
     * is set up but has no uplink, and VALID_RSSI when its RSSI may be scored.
     */
    enum BandStatus {
        VALID_RSSI,
        NOT_VALID,
        NOT_CONNECTED
    }


    private boolean enabled2G;

    private boolean enabled5G;

    private boolean hasSsid2G;

    private boolean hasSsid5G;

    private boolean connected2G;

    private boolean connected5G;

    private int rssi2G;

    private int rssi5G;


    /**
     * Leaves every flag false and both RSSI values 0, so getLocation gives TOO_FAR until the
     * setters fill the fields in.
     */
    public BraleRixModel() {

    }

    /**
     * Scores one band: below 30 is TOO_FAR, above 80 is TOO_CLOSE, and 30 to 80 inclusive is
     * GOOD_LOCATION; for example -76 dBm becomes 28 and gives TOO_FAR, while -49 dBm becomes 82
     * and gives TOO_CLOSE.
     */
    private BraleRixEnum evaluateSignal(int signalStrength) {
        if(normalizeRssi(signalStrength) < 30) {
            return BraleRixEnum.TOO_FAR;
        }

        if(normalizeRssi(signalStrength) > 80) {
            return BraleRixEnum.TOO_CLOSE;
        }

        return BraleRixEnum.GOOD_LOCATION;
    }

    /**
     * Either band being weak is enough for TOO_FAR, but both must be strong for TOO_CLOSE; for
     * example -45 and -60 dBm become 90 and 60, so the result is GOOD_LOCATION.
     */
    private BraleRixEnum evaluateDualSignal(int signal2G, int signal5G) {
        if( (normalizeRssi(signal2G) < 30) || (normalizeRssi(signal5G) < 30) ) {
            return BraleRixEnum.TOO_FAR;
        }

        if( (normalizeRssi(signal2G) > 80) && (normalizeRssi(signal5G) > 80) ) {
            return BraleRixEnum.TOO_CLOSE;
        }

        return BraleRixEnum.GOOD_LOCATION;
    }

    public static BraleRixModel fromDeviceState(BrivaLorDeviceState deviceState) {

        // An empty or null SSID counts as no SSID for that band.
        boolean hasSsid2G = !TextUtils.isEmpty(deviceState.getSsid2g());

        boolean hasSsid5G = !TextUtils.isEmpty(deviceState.getSsid5g());

        // Null flags become false, and 0 is passed as the fallback RSSI; 0 normalizes to 100,
        // which scores as TOO_CLOSE if that band is valid.
        return new BraleRixModel(
                BooleanUtils.isTrue(deviceState.getEnabledUplink2G()),
                BooleanUtils.isTrue(deviceState.getEnabledUplink5G()),
                hasSsid2G,
                hasSsid5G,
                BooleanUtils.isTrue(deviceState.getConnectedUplink2G()),
                BooleanUtils.isTrue(deviceState.getConnectedUplink5G()),
                Utils.get(deviceState.getRssi2G(), 0),
                Utils.get(deviceState.getRssi5G(), 0));
    }

    /**
     * A missing SSID is checked before the enabled flag, and both give NOT_VALID, so the connected
     * flag decides only when the band has an SSID and is enabled.
     */
    private BandStatus resolveBandStatus(boolean hasSsid, boolean isEnabled, boolean isConnected) {
        if(!hasSsid) {
            return BandStatus.NOT_VALID;
        }

        if(!isEnabled) {
            return BandStatus.NOT_VALID;
        }

        if(!isConnected) {
            return BandStatus.NOT_CONNECTED;
        }

        return BandStatus.VALID_RSSI;
    }

    private int normalizeRssi(int rssi) {
        // Maps dBm to a 0–100 score at 2 points per dB: -90 gives 0 and -40 gives 100, and
        // anything outside that range is clamped, so -95 gives 0 and -30 gives 100.
        int normalizedRssi = (rssi+90)*2;

        return normalizedRssi > 100 ? 100 : normalizedRssi < 0 ? 0 : normalizedRssi;
    }


    public BraleRixEnum getLocation() {
        // All nine pairs of band statuses are handled below. Any pair with a NOT_CONNECTED band
        // ends as NOT_CONNECTED, whatever the other band's status, so only pairs made of
        // VALID_RSSI and NOT_VALID reach the RSSI scoring.
        final BandStatus resolvedBandStatus2G = resolveBandStatus(hasSsid2G(), isEnabled2G(), isConnected2G());

        final BandStatus resolvedBandStatus5G = resolveBandStatus(hasSsid5G(), isEnabled5G(), isConnected5G());

        //Both are not connected
        if((resolvedBandStatus2G.equals(BandStatus.NOT_CONNECTED)) && (resolvedBandStatus5G.equals(BandStatus.NOT_CONNECTED))) {
            return BraleRixEnum.NOT_CONNECTED;
        }

        //if 2G is not valid AND 5G is not connected
        if (resolvedBandStatus2G.equals(BandStatus.NOT_VALID) && (resolvedBandStatus5G.equals(BandStatus.NOT_CONNECTED))) {
            return BraleRixEnum.NOT_CONNECTED;
        }

        //if 5G is not valid AND 2G is not connected
        if ((resolvedBandStatus2G.equals(BandStatus.NOT_CONNECTED)) && (resolvedBandStatus5G.equals(BandStatus.NOT_VALID))) {
            return BraleRixEnum.NOT_CONNECTED;
        }

        //if both 2G and 5G are connected and enabled
        if((resolvedBandStatus2G.equals(BandStatus.VALID_RSSI)) && (resolvedBandStatus5G.equals(BandStatus.VALID_RSSI))) {
            return evaluateDualSignal(rssi2G, rssi5G);
        }

        //If 2G is valid but 5G is not connected
        if( (resolvedBandStatus2G.equals(BandStatus.VALID_RSSI)) && (resolvedBandStatus5G.equals(BandStatus.NOT_CONNECTED)) ) {
            return BraleRixEnum.NOT_CONNECTED;
        }

        //If 2G is not connected but 5G is
        if( (resolvedBandStatus2G.equals(BandStatus.NOT_CONNECTED)) && (resolvedBandStatus5G.equals(BandStatus.VALID_RSSI)) ) {
            return BraleRixEnum.NOT_CONNECTED;
        }

        // By this point a VALID_RSSI 2G band can only be paired with a NOT_VALID 5G band, so only
        // the 2G RSSI is scored; the next check is the mirror case.
        if( (resolvedBandStatus2G.equals(BandStatus.VALID_RSSI)) && (!resolvedBandStatus5G.equals(BandStatus.VALID_RSSI)) ) {
            return evaluateSignal(rssi2G);
        }

        // Falling past this check means both bands are NOT_VALID, which gives TOO_FAR.
        if( (!resolvedBandStatus2G.equals(BandStatus.VALID_RSSI)) && (resolvedBandStatus5G.equals(BandStatus.VALID_RSSI)) ) {
            return evaluateSignal(rssi5G);
        }

        //default location is too far
        return BraleRixEnum.TOO_FAR;
    }


    public boolean hasSsid2G() {
        return hasSsid2G;
    }

    public boolean isConnected2G() {
        return connected2G;
    }

    public boolean isEnabled2G() {
        return enabled2G;
    }

    public boolean hasSsid5G() {
        return hasSsid5G;
    }

    public boolean isConnected5G() {
        return connected5G;
    }

    public boolean isEnabled5G() {
        return enabled5G;
    }

    public void setRssi2G(int rssi2G) {
        this.rssi2G = rssi2G;
    }

    public void setRssi5G(int rssi5G) {
        this.rssi5G = rssi5G;
    }

    public void setHasSsid2G(boolean hasSsid2G) {
        this.hasSsid2G = hasSsid2G;
    }

    public void setConnected2G(boolean connected2G) {
        this.connected2G = connected2G;
    }

    public void setEnabled2G(boolean enabled2G) {
        this.enabled2G = enabled2G;
    }

    public void setHasSsid5G(boolean hasSsid5G) {
        this.hasSsid5G = hasSsid5G;
    }

    public void setConnected5G(boolean connected5G) {
        this.connected5G = connected5G;
    }

    public void setEnabled5G(boolean enabled5G) {
        this.enabled5G = enabled5G;
    }

    /**
     * Stores the arguments as given; fromDeviceState builds its instances through this
     * constructor.
     */
    public BraleRixModel(boolean enabled2G, boolean enabled5G, boolean hasSsid2G, boolean hasSsid5G, boolean connected2G, boolean connected5G, int rssi2G, int rssi5G) {
        this.enabled2G = enabled2G;
        this.enabled5G = enabled5G;
        this.hasSsid2G = hasSsid2G;
        this.hasSsid5G = hasSsid5G;
        this.connected2G = connected2G;
        this.connected5G = connected5G;
        this.rssi2G = rssi2G;
        this.rssi5G = rssi5G;
    }
}
