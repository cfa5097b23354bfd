/*
 * Request body carrying the privacy codes whose agreement status is asked for. The array is stored
 * and returned as given, not copied.
 */
package com.jaltatia.iot.privacypolicy.network.bean.params;

import java.util.Arrays;

public class PrivacyCodeParams {
    private int[] privacyCodes;

    public int[] getPrivacyCodes() {
        return privacyCodes;
    }

    public void setPrivacyCodes(int[] privacyCodes) {
        this.privacyCodes = privacyCodes;
    }

    @Override
    public String toString() {
        return "PrivacyCodeParams{" +
                "privacyCodes=" + Arrays.toString(privacyCodes) +
                '}';
    }
}
